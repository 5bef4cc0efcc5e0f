/*
 * Plain holder for one coupon list entry: private fields reached only through getters and setters
 * that store values as given, without checks or copies. It nests a CouponListObect in
 * simpleCoupon, which repeats several of the same fields (appId, title, score, picture1 and
 * others). Nothing here keeps the two copies in step, so they can differ. The class has no parsing
 * method, so each field holds whatever a caller sets: null for strings and 0 for ints until then.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

public class CouponListItem implements VO {
	/**
	 * Timestamps such as activationTime, createDate and modifyTime are kept as strings; nothing
	 * here parses or compares them as dates.
	 */
	private String activationTime;
	private String appId;
	private String briefDescription;
	private String content;
	private String createDate;
	private String createName;
	private String customizetabId;
	private String help;
	private String id;
	private String merchantId;
	private String modifyName;
	private String modifyTime;
	private String phone;
	private String picture1;
	private String reason;
	/**
	 * score is a String, so any numeric use needs parsing by the caller.
	 */
	private String score;
	/**
	 * May be null while unset; callers reading it through getSimpleCoupon should check before
	 * dereferencing.
	 */
	private CouponListObect simpleCoupon;
	/**
	 * status and useCount are primitive ints, so an unset value reads as 0 and can't be told apart
	 * from a real 0.
	 */
	private int status;
	private String title;
	private int useCount;
	private String version;

	public String getActivationTime() {
		return activationTime;
	}

	public String getAppId() {
		return appId;
	}

	public String getBriefDescription() {
		return briefDescription;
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

	public String getHelp() {
		return help;
	}

	public String getId() {
		return id;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getModifyName() {
		return modifyName;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public String getPhone() {
		return phone;
	}

	public String getPicture1() {
		return picture1;
	}

	public String getReason() {
		return reason;
	}

	public String getScore() {
		return score;
	}

	public CouponListObect getSimpleCoupon() {
		return simpleCoupon;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public int getUseCount() {
		return useCount;
	}

	public String getVersion() {
		return version;
	}

	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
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

	public void setHelp(String help) {
		this.help = help;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSimpleCoupon(CouponListObect simpleCoupon) {
		this.simpleCoupon = simpleCoupon;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUseCount(int useCount) {
		this.useCount = useCount;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
}
