/*
 * Turns a paged category response from JSON into this object: createFromJSON reads four paging
 * values, then walks the pageList array, copying sixteen string keys of each element into a new
 * CategoryChild and gathering them into a list that is stored only after the loop ends. Any
 * failure inside stops the parse, prints the stack trace and still returns the object, so values
 * read before the failure are kept while the rest stay at 0, false or null.
 */
package cn.tormerio.base.vo;

import cn.tormerio.base.vo.nh.CategoryChild;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类VO
 */
public class Category implements VO {
	/**
	 * Never returns null and lets no Exception escape; a null list afterwards is the only sign
	 * that parsing stopped early.
	 */
	public static Category createFromJSON(JSONObject object) {
		Category bean = new Category();
		try {
			bean.setCount(object.getInt("count"));
			bean.setCurrent(object.getInt("current"));
			bean.setNotQueryCount(object.getBoolean("notQueryCount"));
			bean.setPageCount(object.getInt("pageCount"));
			// An empty array gives an empty list, not null.
			JSONArray array = object.getJSONArray("pageList");
			List<CategoryChild> categoryChild = new ArrayList<CategoryChild>();
			for (int i = 0; i < array.length(); i++) {
				CategoryChild bean2 = new CategoryChild();
				// Each setter fetches element i again, so all sixteen read the same object; a
				// value that getString rejects ends the whole parse.
				bean2.setActivationTime(array.getJSONObject(i).getString("activationTime"));
				bean2.setBriefDescription(array.getJSONObject(i).getString("briefDescription"));
				bean2.setCode(array.getJSONObject(i).getString("code"));
				bean2.setCreateDate(array.getJSONObject(i).getString("createDate"));
				bean2.setCreateName(array.getJSONObject(i).getString("createName"));
				bean2.setCustomizeTabId(array.getJSONObject(i).getString("customizeTabId"));
				bean2.setEnable(array.getJSONObject(i).getString("enable"));
				bean2.setId(array.getJSONObject(i).getString("id"));
				bean2.setItemName(array.getJSONObject(i).getString("itemName"));
				bean2.setLevel(array.getJSONObject(i).getString("level"));
				bean2.setModifyName(array.getJSONObject(i).getString("modifyName"));
				bean2.setModifyTime(array.getJSONObject(i).getString("modifyTime"));
				bean2.setParentCode(array.getJSONObject(i).getString("parentCode"));
				bean2.setProjectId(array.getJSONObject(i).getString("projectId"));
				bean2.setSysTabName(array.getJSONObject(i).getString("sysTabName"));
				bean2.setVersion(array.getJSONObject(i).getString("version"));
				categoryChild.add(bean2);
			}
			// Reached only when every element parsed, so the stored list is never half filled.
			bean.setListCategoryChild(categoryChild);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	// 分页当前页数
	private int current;
	// 分页总条数
	private int count;
	// 分页是否不查询数量
	private boolean notQueryCount;
	// 分页总页数
	private int pageCount;
	// 分页的内容
	private List<CategoryChild> listCategoryChild;

	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	public List<CategoryChild> getListCategoryChild() {
		return listCategoryChild;
	}

	public int getPageCount() {
		return pageCount;
	}

	public boolean isNotQueryCount() {
		return notQueryCount;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public void setListCategoryChild(List<CategoryChild> listCategoryChild) {
		this.listCategoryChild = listCategoryChild;
	}

	public void setNotQueryCount(boolean notQueryCount) {
		this.notQueryCount = notQueryCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

}
