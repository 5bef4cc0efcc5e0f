/*
 * Holds one branch's descriptive, contact and feature data as plain string properties. Each field
 * is read and written only through a matching getter and setter, with no logic between them. Every
 * field is typed as String, including yes/no style flags, the discount and the coordinates, so any
 * parsing or comparison is left to the caller. No field has an initializer, so each one reads as
 * null until its setter is called. Unlike the other classes shown in this package, it does not
 * implement VO.
 */
package cn.tormerio.base.vo;

/**
 * A flat value holder with no constructor logic, validation or derived values. Fields can be
 * filled in any order, and reading one never depends on another being set first.
 */
public class BranchInfoVO {

	
	/**
	 * Timestamps such as activationTime, createDate and modifyTime are kept as raw text, so their
	 * format is whatever the producer supplied. Nothing here checks or normalizes them.
	 */
	private String activationTime;
	private String address;
	private String advertisingImage;
	/**
	 * Flags such as allowCreditcard, allowEatin, enable, hasAppProduct and the have* fields are
	 * strings, not booleans. Callers must compare the text itself, and a null flag is distinct
	 * from any explicit value.
	 */
	private String allowCreditcard;
	private String allowEatin;
	private String androidUrl;
	private String appId;
	private String area;
	private String bigcategoryId;
	private String branchName;
	private String city;
	private String country;
	private String createDate;
	private String createName;
	private String currency;
	private String customizetabId;
	/**
	 * The discount amount and its type are stored separately as text and never related to each
	 * other here. Interpreting the amount according to the type is the caller's job.
	 */
	private String discount;
	private String discountType;
	private String email;
	private String enable;
	private String fax;
	/**
	 * This coordinate pair is stored independently of latitude. Setting one never updates the
	 * other, so each must be filled on its own.
	 */
	private String ggLatitude;
	private String ggLongitude;
	private String hasAppProduct;
	private String haveCarpark;
	private String haveTakeway;
	private String haveWC;
	private String haveWifi;
	/**
	 * Identifiers such as id, memberId, merchantId, appId, bigcategoryId and customizetabId are
	 * opaque strings. No format or uniqueness is checked.
	 */
	private String id;
	private String imageUrl;
	private String iosUrl;
	private String isAdvertisement;
	private String isRecommend;
	private String keyword;
	private String landline;
	private String latitude;
	private String longDescription;
	private String manager;
	private String memberId;
	private String merchantId;
	private String modifyName;
	private String modifyTime;
	private String phone;
	/**
	 * Exactly three fixed picture slots exist. There is no list form, so a fourth image has
	 * nowhere to go without adding a field.
	 */
	private String pic1;
	private String pic2;
	private String pic3;
	/**
	 * Every getter returns the stored reference unchanged, which is null for any property never
	 * set.
	 */
	public String getActivationTime() {
		return activationTime;
	}
	public String getAddress() {
		return address;
	}
	public String getAdvertisingImage() {
		return advertisingImage;
	}
	public String getAllowCreditcard() {
		return allowCreditcard;
	}
	public String getAllowEatin() {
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
	public String getBigcategoryId() {
		return bigcategoryId;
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
	public String getCreateDate() {
		return createDate;
	}
	public String getCreateName() {
		return createName;
	}
	public String getCurrency() {
		return currency;
	}
	public String getCustomizetabId() {
		return customizetabId;
	}
	public String getDiscount() {
		return discount;
	}
	public String getDiscountType() {
		return discountType;
	}
	public String getEmail() {
		return email;
	}
	public String getEnable() {
		return enable;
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
	public String getHasAppProduct() {
		return hasAppProduct;
	}
	public String getHaveCarpark() {
		return haveCarpark;
	}
	public String getHaveTakeway() {
		return haveTakeway;
	}
	public String getHaveWC() {
		return haveWC;
	}
	public String getHaveWifi() {
		return haveWifi;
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
	public String getIsAdvertisement() {
		return isAdvertisement;
	}
	public String getIsRecommend() {
		return isRecommend;
	}
	public String getKeyword() {
		return keyword;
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
	public String getManager() {
		return manager;
	}
	public String getMemberId() {
		return memberId;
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
	public String getPic1() {
		return pic1;
	}
	public String getPic2() {
		return pic2;
	}
	public String getPic3() {
		return pic3;
	}
	/**
	 * Every setter overwrites the field with whatever it receives, including null or an empty
	 * string. It performs no trimming or validation.
	 */
	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAdvertisingImage(String advertisingImage) {
		this.advertisingImage = advertisingImage;
	}
	public void setAllowCreditcard(String allowCreditcard) {
		this.allowCreditcard = allowCreditcard;
	}
	public void setAllowEatin(String allowEatin) {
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
	public void setBigcategoryId(String bigcategoryId) {
		this.bigcategoryId = bigcategoryId;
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
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setCreateName(String createName) {
		this.createName = createName;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setDiscountType(String discountType) {
		this.discountType = discountType;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setEnable(String enable) {
		this.enable = enable;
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
	public void setHasAppProduct(String hasAppProduct) {
		this.hasAppProduct = hasAppProduct;
	}
	public void setHaveCarpark(String haveCarpark) {
		this.haveCarpark = haveCarpark;
	}
	public void setHaveTakeway(String haveTakeway) {
		this.haveTakeway = haveTakeway;
	}
	public void setHaveWC(String haveWC) {
		this.haveWC = haveWC;
	}
	public void setHaveWifi(String haveWifi) {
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
	public void setIsAdvertisement(String isAdvertisement) {
		this.isAdvertisement = isAdvertisement;
	}
	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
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
	public void setManager(String manager) {
		this.manager = manager;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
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
	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}
	public void setPic2(String pic2) {
		this.pic2 = pic2;
	}
	public void setPic3(String pic3) {
		this.pic3 = pic3;
	}
	
	
	
	
	
	
}
