/*
 * Holds one category row and fills it by reflection: createFromJSON visits each field declared on
 * the class and assigns the JSON value stored under the field's exact name, so renaming a field
 * changes which key is read.
 */
package cn.tormerio.base.vo;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryVO {

	public static CategoryVO createFromJSON(JSONObject json) throws JSONException {
		CategoryVO bean = new CategoryVO();
		// Reflection does not promise field order, so after a failure it is not predictable which
		// fields were already filled.
		Field[] fields = CategoryVO.class.getDeclaredFields();
		for (Field f : fields) {
			// Outside the try, so a missing key throws JSONException out of the method and the
			// partly filled bean is lost.
			Object obj = json.get(f.getName());
			try {
				f.setAccessible(true);
				// A type mismatch, such as a JSON string for the int level, only prints a stack
				// trace and leaves that field at its default.
				f.set(bean, obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bean;
	}

	/**
	 * 数据的ID
	 */
	private String id;
	/**
	 * 数据的编号
	 */
	private String code;
	/**
	 * 数据所属子表
	 */
	private String customizeTabId;
	/**
	 * 上级编号
	 */
	private String parentCode;
	/**
	 * 层级
	 */
	private int level;
	/**
	 * 名称
	 */
	private String itemName;
	/**
	 * 所属模块名称
	 */
	private String sysTabName;
	/**
	 * 所属项目ID
	 */
	private String projectId;

	public String getCode() {
		return code;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public String getId() {
		return id;
	}

	public String getItemName() {
		return itemName;
	}

	public int getLevel() {
		return level;
	}

	public String getParentCode() {
		return parentCode;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getSysTabName() {
		return sysTabName;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setSysTabName(String sysTabName) {
		this.sysTabName = sysTabName;
	}

}
