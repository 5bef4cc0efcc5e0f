/*
 * Builds a tab category from JSON by reflection, copying each JSON value into the private field
 * with the same name.
 */
package cn.tormerio.base.vo;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoInfoTabCategory {
	private String code;
	private String customizeTabId;
	private String id;
	private String itemName;
	private String level;
	private String parentCode;
	private String projectId;
	private String sysTabName;

	public static PhotoInfoTabCategory createFromJSON(JSONObject json) throws JSONException {
		PhotoInfoTabCategory model = new PhotoInfoTabCategory();
		Field[] properties = PhotoInfoTabCategory.class.getDeclaredFields();
		for (Field proper : properties) {
			String name = proper.getName();
			// json.get returns the raw value and throws for a missing key, which ends the whole
			// parse. A value that is not a String, such as a number for level, makes Field.set
			// throw IllegalArgumentException. That is printed, and the field stays null.
			Object value = json.get(name);
			try {
				proper.setAccessible(true);
				proper.set(model, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return model;
	}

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

	public String getLevel() {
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
}
