/*
 * Holds one coupon record: when it was claimed, its app id, creation date, creating member id and
 * id, all as strings, plus the coupon object itself as an OfO2OsimpleCouponItem; it has only
 * getters and setters and no parsing of its own.
 */
package cn.tormerio.base.vo.nh;

public class O2OsimpleCouponVo {
	private String activationTime ;/*领取日期*/
	private String appId ;/*appid*/
	private String createDate ;/*创建日期*/
	private String createName ;/*创建会员id*/
	private String id ;/*id*/
	/**
	 * Held by reference: getSimpleCoupon returns this same object, so changes made through it show
	 * in this record.
	 */
	private OfO2OsimpleCouponItem  simpleCoupon  ;/*优惠券对像*/
	public String getActivationTime() {
		return activationTime;
	}
	public String getAppId() {
		return appId;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getCreateName() {
		return createName;
	}
	public String getId() {
		return id;
	}
	public OfO2OsimpleCouponItem getSimpleCoupon() {
		return simpleCoupon;
	}
	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setCreateName(String createName) {
		this.createName = createName;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setSimpleCoupon(OfO2OsimpleCouponItem simpleCoupon) {
		this.simpleCoupon = simpleCoupon;
	}
	
	
	
	
	
}
