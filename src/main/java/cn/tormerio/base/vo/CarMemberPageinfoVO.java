/*
 * Describes a member's page or storefront: contact data, location, feature flags, descriptions and
 * pictures, all exposed as JavaBean properties. It implements VO. Four feature flags are primitive
 * booleans that default to false, while allowCreditcard, allowEatin, recommend and advertisement
 * are boxed Booleans that start as null. Pictures exist twice: eight separate pic fields and a
 * list, PicArr, that starts empty. The two are never synchronized, so filling one leaves the other
 * untouched.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;

/**
 * Apart from the PicArr initializer, no field has a default, and no accessor validates or converts
 * its value.
 */
public class CarMemberPageinfoVO implements VO {

	private String id;
	private String memberId;
 
	private String manager; // 经理
	private String tel; // 电话
	private String address; // 地址
	
	private String province; // 省
	private String city; // 市
	private String area; // 区
	private String country; // 国家
	private String postCode; // 邮编
	
	private String phone; // 手机
	private String landline; // 固话
	private String email;
	private String fax; // 传真
	private String imageUrl; // 广告图片
	private String iosUrl; // ios图标
	private String androidUrl; // 安卓图标
	private String merchantId; // 商户Id
	
	private String customizetabId;
	private String appId;
	/**
	 * Primitive booleans default to false, so an unset flag cannot be told apart from an explicit
	 * false. Their accessors use the is prefix.
	 */
	private boolean haveTakeway;
	private boolean haveWC;
	private boolean haveCarpark;
	private boolean haveWifi;
	/**
	 * Longitude and latitude and the gg-prefixed pair are kept as strings and set independently.
	 * Setting one pair never derives or updates the other.
	 */
	private String longitude;
	private String latitude;
	private String ggLongitude;
	private String ggLatitude;
	
	private String branchName;  
	
	private String webUrl;
	private String serviceHours;
	private String transport;
	
	private String shortDescription;
	private String longDescription; 
	private String thumbnail;
	
 

	/**
	 * Boxed Boolean with three states: null until set, then true or false. Unboxing a null result
	 * throws NullPointerException.
	 */
	private Boolean allowCreditcard ; 
	
	/**
	 * 是否可以堂食
	 */
	private Boolean  allowEatin;
	
	/**
	 * Eight fixed picture slots, pic1 through pic8, separate from PicArr.
	 */
	private String pic1;
	
	private String pic2;
	private String pic3;
	private String pic4;

	private String pic5;
	
	private String pic6;
	
	private String pic7;
	
	private String pic8;
	
	/**
	 * Both are boxed Booleans, so an unset recommend or advertisement reads as null rather than
	 * false.
	 */
	private Boolean recommend;
	private Boolean advertisement;
	
	
	
	/**
	 * Starts as an empty list rather than null, so a fresh instance can be iterated or appended to
	 * at once. A later setPicArr(null) removes that guarantee.
	 */
	private ArrayList<String> PicArr = new  ArrayList<String>();
	
	public String getAddress() {
		return address;
	}
	 
	public Boolean getAdvertisement() {
		return advertisement;
	}

	public Boolean getAllowCreditcard() {
		return allowCreditcard;
	}

	public Boolean getAllowEatin() {
		return allowEatin;
	}

	public String getAndroidUrl() {
		return androidUrl;
	}
 
	public String getAppId() {
		return appId;
	}

	public String getArea() {
		return area;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}
 
	public String getCustomizetabId() {
		return customizetabId;
	}

	public String getEmail() {
		return email;
	}

	public String getFax() {
		return fax;
	}

	public String getGgLatitude() {
		return ggLatitude;
	}

	public String getGgLongitude() {
		return ggLongitude;
	}

	public String getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getIosUrl() {
		return iosUrl;
	}

	public String getLandline() {
		return landline;
	}

	public String getLatitude() {
		return latitude; 
	}

	public String getLongDescription() {
		return longDescription;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getManager() {
		return manager;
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
	public String getPic1() {
		return pic1;
	}
	public String getPic2() {
		return pic2;
	}
	public String getPic3() {
		return pic3;
	}

	public String getPic4() {
		return pic4;
	}

	
	
	public String getPic5() {
		return pic5;
	}

	public String getPic6() {
		return pic6;
	}

	public String getPic7() {
		return pic7;
	}

	public String getPic8() {
		return pic8;
	}

	/**
	 * Returns the live list itself, not a copy. Anything added or removed through the returned
	 * reference changes this object's state.
	 */
	public ArrayList<String> getPicArr() {
		return PicArr;
	}

	public String getPostCode() {
		return postCode;
	}

	public String getProvince() {
		return province;
	}

	public Boolean getRecommend() {
		return recommend;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getTel() {
		return tel;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	
	
	public String getTransport() {
		return transport;
	}

	public String getServiceHours() {
		return serviceHours;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public boolean isHaveCarpark() {
		return haveCarpark;
	}

	public boolean isHaveTakeway() {
		return haveTakeway;
	}

	public boolean isHaveWC() {
		return haveWC;
	}

	public boolean isHaveWifi() {
		return haveWifi;
	}

	public void setAddress(String address) {
		this.address = address;
	}
 
	public void setAdvertisement(Boolean advertisement) {
		this.advertisement = advertisement;
	}

	public void setAllowCreditcard(Boolean allowCreditcard) {
		this.allowCreditcard = allowCreditcard;
	}

	public void setAllowEatin(Boolean allowEatin) {
		this.allowEatin = allowEatin;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}
	 
	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}
 
	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setGgLatitude(String ggLatitude) {
		this.ggLatitude = ggLatitude;
	}

	public void setGgLongitude(String ggLongitude) {
		this.ggLongitude = ggLongitude;
	}

	public void setHaveCarpark(boolean haveCarpark) {
		this.haveCarpark = haveCarpark;
	}

	public void setHaveTakeway(boolean haveTakeway) {
		this.haveTakeway = haveTakeway;
	}

	public void setHaveWC(boolean haveWC) {
		this.haveWC = haveWC;
	}

	public void setHaveWifi(boolean haveWifi) {
		this.haveWifi = haveWifi;
	}

	public void setId(String id) {
		this.id = id;
	}
	 
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public void setIosUrl(String iosUrl) {
		this.iosUrl = iosUrl;
	}

	public void setLandline(String landline) {
		this.landline = landline;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setManager(String manager) {
		this.manager = manager;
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

	/**
	 * Assigning a slot does not add it to PicArr. A caller that wants both populated must fill
	 * each separately.
	 */
	public void setPic1(String pic1) {
		 
		this.pic1 = pic1; 
	}

	public void setPic2(String pic2) {
		this.pic2 = pic2; 
	}

	public void setPic3(String pic3) {
		this.pic3 = pic3; 
	}

	public void setPic4(String pic4) {
		this.pic4 = pic4; 
	}

	
	
	public void setPic5(String pic5) {
		this.pic5 = pic5; 
	}

	public void setPic6(String pic6) {
		this.pic6 = pic6; 
	}

	public void setPic7(String pic7) {
		this.pic7 = pic7; 
	}

	public void setPic8(String pic8) {
		this.pic8 = pic8; 
	}

	/**
	 * Stores the given list reference directly, so later changes by the caller show through
	 * getPicArr. Passing null makes getPicArr return null.
	 */
	public void setPicArr(ArrayList<String> picArr) {
		PicArr = picArr;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setRecommend(Boolean recommend) {
		this.recommend = recommend;
	}

	public void setServiceHours(String serviceHours) {
		this.serviceHours = serviceHours;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setTransport(String transport) {
		this.transport = transport;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	
	
	
}
