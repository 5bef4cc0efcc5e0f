/*
 * Holds a coupon summary as strings. createFromJSON builds one from a JSON object by copying named
 * keys into the fields through the setters, and the other getters and setters give plain access.
 */
package cn.tormerio.base.vo;

import org.json.JSONObject;

public class SimpleCouponVO implements VO {

	private String id;
	private String picture1;
	private String title;
	private String briefDescription;
	private String couponStartDate;
	private String couponEndDate;
	private String merchantId;
	private String createDate;
	private String modifyTime;

	/**
	 * Returns a new coupon or null. A missing key makes getString throw, and a null argument
	 * throws on the first call. Both are caught below, so callers get null rather than a partly
	 * filled object. The createDate key is not read, so createDate stays null until setCreateDate
	 * is called.
	 */
	public static SimpleCouponVO createFromJSON(JSONObject jsonObject) {

		SimpleCouponVO coupon = null;

		try {
			coupon = new SimpleCouponVO();

			coupon.setId(jsonObject.getString("id"));
			coupon.setPicture1(jsonObject.getString("picture1"));
			coupon.setTitle(jsonObject.getString("title"));
			coupon.setCouponEndDate(jsonObject.getString("couponEndDate"));
			coupon.setBriefDescription(jsonObject.getString("briefDescription"));
			coupon.setCouponStartDate(jsonObject.getString("couponStartDate"));
			coupon.setMerchantId(jsonObject.getString("merchantId"));
			coupon.setModifyTime(jsonObject.getString("modifyTime"));

		} catch (Exception e) {
			// The stack trace is the only record of which key failed; the partly built object is
			// dropped and null is returned instead.
			e.printStackTrace();
			return null;

		}

		return coupon;
	}

	public String getBriefDescription() {
		return briefDescription;
	}

	public String getCouponEndDate() {
		return couponEndDate;
	}

	public String getCouponStartDate() {
		return couponStartDate;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getId() {
		return id;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public String getPicture1() {
		return picture1;
	}

	public String getTitle() {
		return title;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}

	public void setCouponEndDate(String couponEndDate) {
		this.couponEndDate = couponEndDate;
	}

	public void setCouponStartDate(String couponStartDate) {
		this.couponStartDate = couponStartDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
