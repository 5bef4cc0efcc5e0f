/*
 * Turns one JSON object from a paged topic listing into a flat value object. The static factory
 * createForumPageList reads each field from the JSON key spelled the same way and passes it
 * through the matching setter. Most values are kept as text, even counts such as readingTimes and
 * replyCount. Only enable and top are booleans, and version is an int. Apart from that factory,
 * the getters and setters only store and return values, so the object has no other state and needs
 * no call order beyond being created first.
 */
package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class MyToppicByPagePageList implements VO {

    /**
     * Each field is filled from a JSON key spelled the same way. Those keys are literal strings in
     * createForumPageList, so a change to the incoming key names must be made there, not here.
     */
    private String activationTime;
    private String appId;
    private String content;
    private String createDate;
    private String createName;
    private String customizetabId;
    private boolean enable;
    private String id;
    private String memberId;
    private String modifyName;
    private String modifyTime;
    private String pic1;
    private String pic2;
    private String pic3;
    private String projectDB;
    private String readingTimes;
    private String replyCount;
    private String sectionId;
    private String sequence;
    private String title;
    private boolean top;
    private int version;


    /**
     * Reads the keys in the order listed and stops at the first one that is missing or has the
     * wrong type. The JSONException is printed and swallowed, so every field from that point on
     * keeps its default (null, false or 0), and the partly filled object is still returned. The
     * method never returns null and never lets JSONException out. A null json throws
     * NullPointerException at the first read, and that is not caught here.
     */
    public static MyToppicByPagePageList createForumPageList(JSONObject json) {


        MyToppicByPagePageList forumPageList=new MyToppicByPagePageList();

        try {
            forumPageList.setActivationTime(json.getString("activationTime"));
            forumPageList.setAppId(json.getString("appId"));
            forumPageList.setContent(json.getString("content"));
            forumPageList.setCreateDate(json.getString("createDate"));
            forumPageList.setCreateName(json.getString("createName"));
            forumPageList.setCustomizetabId(json.getString("customizetabId"));
            // getBoolean takes a JSON boolean or the text "true" or "false". A value such as 1
            // throws, which leaves this field and all the ones after it unset.
            forumPageList.setEnable(json.getBoolean("enable"));
            forumPageList.setId(json.getString("id"));
            forumPageList.setMemberId(json.getString("memberId"));
            forumPageList.setModifyName(json.getString("modifyName"));
            forumPageList.setModifyTime(json.getString("modifyTime"));
            forumPageList.setPic1(json.getString("pic1"));
            forumPageList.setPic2(json.getString("pic2"));
            forumPageList.setPic3(json.getString("pic3"));

            forumPageList.setProjectDB(json.getString("projectDB"));
            forumPageList.setReadingTimes(json.getString("readingTimes"));
            forumPageList.setReplyCount(json.getString("replyCount"));
            forumPageList.setSectionId(json.getString("sectionId"));

            forumPageList.setSequence(json.getString("sequence"));
            forumPageList.setTitle(json.getString("title"));
            forumPageList.setTop(json.getBoolean("top"));
            // version is read last, with getInt, which also accepts a numeric string such as "3".
            // A non-numeric value fails only here, leaving version at 0 while every earlier field
            // is already set.
            forumPageList.setVersion(json.getInt("version"));



        } catch (JSONException e) {
            e.printStackTrace();
        }


        return  forumPageList;
    }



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

    public String getMemberId() {
        return memberId;
    }

    public String getModifyName() {
        return modifyName;
    }

    public String getModifyTime() {
        return modifyTime;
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

    public String getSequence() {
        return sequence;
    }

    public String getTitle() {
        return title;
    }

    /**
     * getTop and isTop below return the same field, so either can be used to read it.
     */
    public boolean getTop() {
        return top;
    }

    public int getVersion() {
        return version;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isTop() {
        return top;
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

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
