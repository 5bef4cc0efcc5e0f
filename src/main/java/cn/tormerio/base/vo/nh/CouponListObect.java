/*
 * Plain holder for a nested coupon record, the type of CouponListItem.simpleCoupon, with eleven
 * private string fields, each with one getter and one setter and no checks.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

/**
 * Unset fields read as null, since no constructor or factory fills them.
 */
public class CouponListObect implements VO {
	private String appId;
	private String briefDescription;
	/**
	 * couponEndDate and memberId appear here but not in CouponListItem; the end date is stored as
	 * a raw string and never parsed.
	 */
	private String couponEndDate;
	private String help;
	private String id;
	private String memberId;
	private String merchantId;
	private String phone;
	private String picture1;
	/**
	 * score is a String, like the one in CouponListItem, with no numeric conversion here.
	 */
	private String score;
	private String title;

	public String getAppId() {
		return appId;
	}

	public String getBriefDescription() {
		return briefDescription;
	}

	public String getCouponEndDate() {
		return couponEndDate;
	}

	public String getHelp() {
		return help;
	}

	public String getId() {
		return id;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getPhone() {
		return phone;
	}

	public String getPicture1() {
		return picture1;
	}

	public String getScore() {
		return score;
	}

	public String getTitle() {
		return title;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}

	public void setCouponEndDate(String couponEndDate) {
		this.couponEndDate = couponEndDate;
	}

	public void setHelp(String help) {
		this.help = help;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
