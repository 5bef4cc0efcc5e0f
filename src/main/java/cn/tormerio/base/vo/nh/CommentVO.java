/*
 * Holds one comment with location strings, counters and an optional nested MemberVo, parsed from a
 * JSON object by the static factory. The factory reads twenty-one keys in a fixed order and then
 * the optional "memberVO" object; it catches JSONException and returns the instance filled so far,
 * so the result is never null but may be partial. CirclePages builds its pageList this way, one
 * CommentVO per array element. enable, modifyName, photoInfoTabId and version are never read from
 * JSON and keep their defaults unless set by hand.
 */
package cn.tormerio.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章评论返回数据封装类
 */
public class CommentVO {

    private String activationTime;

    private String address;

    private String appId;

    private String comment;

    private int commentNum;

    private String commentator;

    private String createDate;

    private String createName;

    private String customizeTabId;

    /**
     * An int: the factory's getInt cuts a fractional JSON value such as 12.7 down to 12, while
     * latitude and longitude beside it stay strings.
     */
    private int distance;

    private boolean enable;

    private String id;

    /**
     * Filled from the JSON key "isAudit" through setAudit, so the setter name does not match the
     * key.
     */
    private boolean isAudit;

    private String latitude;

    private String longitude;

    /**
     * Stays null when the JSON has no "memberVO" key or when parsing stopped before that key was
     * reached.
     */
    private MemberVo mMemberVo;

    private String modifyName;

    private String modifyTime;

    private String parentId;

    private String photoInfoTabId;

    private String pic;

    private int sequence;

    private String title;

    private int type;

    private String url;

    private int version;

    /**
     * Each getter call can throw JSONException on a missing key or an unconvertible value, which
     * ends the reads at that point. Example: with "distance" absent, the twelve fields from
     * activationTime to customizeTabId are set, while audit, modifyTime, parentId, pic, sequence,
     * title, type, url and the member stay false, null or 0. A null json causes
     * NullPointerException, which is not caught and reaches the caller.
     */
    public static CommentVO createFromJSON(JSONObject json) {
        CommentVO vo = new CommentVO();
        try {
            vo.setActivationTime(json.getString("activationTime"));
            vo.setAddress(json.getString("address"));
            vo.setAppId(json.getString("appId"));
            vo.setComment(json.getString("comment"));
            vo.setCommentNum(json.getInt("commentNum"));
            vo.setCommentator(json.getString("commentator"));
            vo.setId(json.getString("id"));
            vo.setLatitude(json.getString("latitude"));
            vo.setLongitude(json.getString("longitude"));
            vo.setCreateDate(json.getString("createDate"));
            vo.setCreateName(json.getString("createName"));

            vo.setCustomizeTabId(json.getString("customizeTabId"));

            vo.setDistance(json.getInt("distance"));
            vo.setAudit(json.getBoolean("isAudit"));

            vo.setModifyTime(json.getString("modifyTime"));
            vo.setParentId(json.getString("parentId"));
            vo.setPic(json.getString("pic"));
            vo.setSequence(json.getInt("sequence"));
            vo.setTitle(json.getString("title"));

            vo.setType(json.getInt("type"));
            vo.setUrl(json.getString("url"));

            // has only tests that the key exists; a key present with a JSON null or non-object
            // value makes getJSONObject throw, and the member stays unset.
            if (json.has("memberVO")) {
                JSONObject gemberJson = json.getJSONObject("memberVO");
                MemberVo mVo = new MemberVo();
                // The MemberVo built on the line above is replaced by this result, and whatever
                // MemberVo.createFromJSON returns is stored unchanged.
                mVo = MemberVo.createFromJSON(gemberJson);
                vo.setmMemberVo(mVo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vo;

    }

    public String getActivationTime() {
        return activationTime;
    }

    public String getAddress() {
        return address;
    }

    public String getAppId() {
        return appId;
    }

    public String getComment() {
        return comment;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCommentator() {
        return commentator;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCustomizeTabId() {
        return customizeTabId;
    }

    public int getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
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

    public String getPhotoInfoTabId() {
        return photoInfoTabId;
    }

    public String getPic() {
        return pic;
    }

    public int getSequence() {
        return sequence;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    /**
     * The accessor names keep the field's m prefix, getmMemberVo and setmMemberVo, so callers must
     * use that exact spelling.
     */
    public MemberVo getmMemberVo() {
        return mMemberVo;
    }

    public boolean isAudit() {
        return isAudit;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setActivationTime(String activationTime) {
        this.activationTime = activationTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAudit(boolean isAudit) {
        this.isAudit = isAudit;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCommentator(String commentator) {
        this.commentator = commentator;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setCustomizeTabId(String customizeTabId) {
        this.customizeTabId = customizeTabId;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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

    public void setPhotoInfoTabId(String photoInfoTabId) {
        this.photoInfoTabId = photoInfoTabId;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * createFromJSON never reads a version, so this setter is the only way the field changes from
     * 0.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public void setmMemberVo(MemberVo mMemberVo) {
        this.mMemberVo = mMemberVo;
    }

}
