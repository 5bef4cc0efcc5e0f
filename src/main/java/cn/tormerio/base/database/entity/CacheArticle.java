/*
 * ORMLite entity for the tb_CacheArticle table. Each annotated field is a column and id is
 * assigned by the database on insert. Setters fill the lookup columns and the page number, and
 * json is the only value with a getter.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 接口返回数据的缓存：按接口地址、tabId(及分类 key1)保存一份JSON
 */
@DatabaseTable(tableName = "tb_CacheArticle")
public class CacheArticle {
	/**
	 * Stays 0 until ORMLite creates the row and writes the generated key back into this field.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String url;
	@DatabaseField
	private String tabId;
	@DatabaseField
	private String key1;
	@DatabaseField
	private int currentPage;
	@DatabaseField
	private String json;

	public String getJson() {
		return json;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public void setKey1(String key1) {
		this.key1 = key1;
	}

	public void setTabId(String tabId) {
		this.tabId = tabId;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
