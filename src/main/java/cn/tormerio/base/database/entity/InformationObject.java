/*
 * Information row stored by ORMLite: six text columns and a database-generated int key, read and
 * written through plain accessors. It is Serializable, so instances can also be passed outside the
 * database.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class InformationObject implements Serializable {
	private static final long serialVersionUID = 1L;
	@DatabaseField
	private String customizeTabId;
	/**
	 * Text columns have no length limit or uniqueness, so duplicate recordId values are accepted.
	 */
	@DatabaseField
	private String briefDescription;
	@DatabaseField
	private String memberId;
	@DatabaseField
	private String recordId;
	@DatabaseField
	private String title;
	@DatabaseField
	private String picture1;
	/**
	 * Assigned by the database on insert and copied back into the object. Calling setId before
	 * create is not needed.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	public String getBriefDescription() {
		return briefDescription;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public int getId() {
		return id;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getPicture1() {
		return picture1;
	}

	public String getRecordId() {
		return recordId;
	}

	public String getTitle() {
		return title;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
