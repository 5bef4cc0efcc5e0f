/*
 * Serves as a forum post bean and as an ORMLite table row: only fields marked @DatabaseField are
 * stored as columns, twelve in all, while customizetabId, member, the three pictures, projectDB
 * and version exist only in memory and read back as null from the database. ForumId is the local
 * key that ORMLite generates on insert, separate from the string id.
 */
package cn.tormerio.base.vo;

import com.j256.ormlite.field.DatabaseField;

public class ForumListDetail implements VO {
	@DatabaseField
	private String appId;
	@DatabaseField
	private String content;
	@DatabaseField
	private String createDate;
	@DatabaseField
	private String createName;
	private String customizetabId;
	/**
	 * Generated by the database when a row is created and written back into this field; 0 until
	 * then unless set by hand.
	 */
	@DatabaseField(generatedId = true)
	private int ForumId;
	@DatabaseField
	private String id;
	/**
	 * Not a column; after loading from the database only memberId is kept.
	 */
	private MemBerVOBean member;
	@DatabaseField
	private String memberId;
	private String pic1;
	private String pic2;
	private String pic3;
	private String projectDB;
	/**
	 * Stored as a text column, so ordering by it in a query compares text: "100" sorts before
	 * "20".
	 */
	@DatabaseField
	private String readingTimes;
	@DatabaseField
	private String replyCount;
	@DatabaseField
	private String sectionId;
	@DatabaseField
	private String title;
	@DatabaseField
	private String top;
	private String version;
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
	public int getForumId() {
		return ForumId;
	}
	public String getId() {
		return id;
	}
	public MemBerVOBean getMember() {
		return member;
	}
	public String getMemberId() {
		return memberId;
	}
	public String getPic1() {
		return pic1;
	}
	public String getPic2() {
		return pic2;
	}
	public String getPic3() {
		return pic3;
	}
	public String getProjectDB() {
		return projectDB;
	}
	public String getReadingTimes() {
		return readingTimes;
	}
	public String getReplyCount() {
		return replyCount;
	}
	public String getSectionId() {
		return sectionId;
	}
	public String getTitle() {
		return title;
	}
	public String getTop() {
		return top;
	}
	public String getVersion() {
		return version;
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
	/**
	 * Setting this by hand changes which row an update or delete by id targets.
	 */
	public void setForumId(int forumId) {
		ForumId = forumId;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMember(MemBerVOBean member) {
		this.member = member;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}
	public void setPic2(String pic2) {
		this.pic2 = pic2;
	}
	public void setPic3(String pic3) {
		this.pic3 = pic3;
	}
	public void setProjectDB(String projectDB) {
		this.projectDB = projectDB;
	}
	public void setReadingTimes(String readingTimes) {
		this.readingTimes = readingTimes;
	}
	public void setReplyCount(String replyCount) {
		this.replyCount = replyCount;
	}
	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTop(String top) {
		this.top = top;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	
	
}
