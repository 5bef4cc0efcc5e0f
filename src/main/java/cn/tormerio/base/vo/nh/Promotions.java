/*
 * Holds one promotion record as twelve public String fields with matching getters and setters and
 * no logic of its own. Dates, ids and the phone number are kept as raw text, so nothing here
 * checks or parses their format. The class implements Serializable, so instances can go through
 * Java serialization as long as every field stays serializable.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;

public class Promotions implements Serializable{
	/**
	 * Fields are public, so callers may read or write them directly without going through the
	 * accessors, and renaming a field changes both paths.
	 */
	public String appId;
	public String briefDescription;
	/**
	 * The coupon start and end dates are stored as given, and nothing here keeps the start before
	 * the end.
	 */
	public String couponEndDate;
	public String couponStartDate;
	public String createDate;
	public String customizetabId;
	public String help;
	public String id;
	public String merchantId;
	public String phone;
	public String picture1;
	public String title;

	public String getAppId() {
		return appId;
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
	public String getPhone() {
		return phone;
	}
	public String getPicture1() {
		return picture1;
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
	public void setCouponStartDate(String couponStartDate) {
		this.couponStartDate = couponStartDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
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
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
