/*
 * Holds one forum reply and, through subList of the same type, any replies beneath it, forming a
 * tree of any depth. All values except ischecked stay null until set, and parentId and subList are
 * independent fields, so nothing makes a child's parentId match the item that lists it.
 */
package cn.tormerio.base.vo;

import java.util.List;

public class ForumDetailCommentItem implements VO {

	private String activationTime;
	private String appId;
	private String content;
	private String createDate;
	private String createName;
	private String customizetabId;
	private String id;
	/**
	 * The only field with a start value; false on every new item.
	 */
	private boolean ischecked = false;
	/**
	 * Nested member object; it is not compared with memberId.
	 */
	private MemBerVOBean member;
	private String memberId;
	private String modifyName;
	private String modifyTime;
	private String parentId;
	private String projectDB;
	private String sectionId;
	/**
	 * Null until set, not an empty list, so walking the tree needs a null check at each level.
	 */
	private List<ForumDetailCommentItem> subList;
	private String title;
	private String topicId;
	
	public String getActivationTime() {
		return activationTime;
	}

	public String getAppId() {
		return appId;
	}

	public String getContent() {
		return content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCreateName() {
		return createName;
	}

	public String getCustomizetabId() {
		return customizetabId;
	}

	public String getId() {
		return id;
	}

	public boolean getIschecked() {
		return ischecked;
	}

	public MemBerVOBean getMember() {
		return member;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getModifyName() {
		return modifyName;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public String getParentId() {
		return parentId;
	}

	public String getProjectDB() {
		return projectDB;
	}

	public String getSectionId() {
		return sectionId;
	}

	/**
	 * Returns the stored list itself; changes to it alter this item's children.
	 */
	public List<ForumDetailCommentItem> getSubList() {
		return subList;
	}

	public String getTitle() {
		return title;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Changes only this item; sub-replies keep their own value.
	 */
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public void setMember(MemBerVOBean member) {
		this.member = member;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setProjectDB(String projectDB) {
		this.projectDB = projectDB;
	}

	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}

	/**
	 * Stores the reference as given; if the list contains this item or one of its ancestors, a
	 * recursive walk never ends.
	 */
	public void setSubList(List<ForumDetailCommentItem> subList) {
		this.subList = subList;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

}
