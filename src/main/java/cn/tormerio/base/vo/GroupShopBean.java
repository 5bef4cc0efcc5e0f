/*
 * Holds one shop record as plain mutable properties. Most fields are text; the rest are a list of
 * GroupShopListBean product entries, one CommentVoBean and a list of ImgConnBean images. Every
 * getter returns its field as stored, and every setter overwrites it with no checks, conversion or
 * copying. There is therefore no required call order, and any field not yet set reads as null.
 * Numbers, coordinates and flags are held as strings, which leaves parsing and validation to
 * whoever reads them.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;

/**
 * No constructor is declared, so instances come from the default constructor with every field null
 * and are filled through the setters.
 */
public class GroupShopBean implements VO {

	private String id;

	private String memberId;

	private String appId;

	private String smallCategoryId;

	private String bigcategoryId;

	private String shortDescription;

	private String longDescription;

	private String address;

	/**
	 * Held as a string, like longitude below. A caller that needs a number must parse it, for
	 * example "31.2" through Double.parseDouble, and must handle null or text that is not a
	 * number.
	 */
	private String latitude;

	private String longitude;

	/**
	 * Price is kept as text, so no rounding or arithmetic happens here, and an empty or
	 * non-numeric value is stored unchanged.
	 */
	private String price;

	private String unit;

	private String tel;

	private String imageUrl;

	private String createName;

	private String branchName;

	private String rating;

	private String sequence;

	private String keyword;

	private String readTimes;

	private String thumbnail;

	private String city;

	/**
	 * Held as a string, not a boolean. This class never interprets it, so which text counts as
	 * true is decided wherever it is set and read.
	 */
	private String hasAppProduct;

	private String androidUrl;

	private String iosUrl;

	private String version;

	private String country;

	private String province;

	private String discount;

	private String manager;

	private String email;

	private String phone;

	private String landline;

	private String fax;

	private String pic1;

	private String webUrl;

	private String customizetabId;

	private String area;

	private String postCode;

	private String serviceHours;

	private String discountType;

	/**
	 * Like hasAppProduct, this is a string this class never interprets.
	 */
	private String isAdvertisement;

	private String advertisingImage;

	/**
	 * A second longitude/latitude pair kept alongside latitude and longitude. The two pairs are
	 * stored independently and nothing here keeps them in step.
	 */
	private String ggLongitude;

	private String ggLatitude;

	private String currency;

	private String transport;

	/**
	 * 该店铺的所有商品明细
	 */
	private ArrayList<GroupShopListBean> productVOList;

	/**
	 * A single nested object rather than a list; it stays null until setCommentVO is called.
	 */
	private CommentVoBean commentVO;
	
	/**
	 * This image list is separate from imageUrl, thumbnail and pic1, and the bean never derives
	 * one from another.
	 */
	private ArrayList<ImgConnBean> imageList;

	public String getAddress() {
		return address;
	}

	public String getAdvertisingImage() {
		return advertisingImage;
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

	public CommentVoBean getCommentVO() {
		return commentVO;
	}

	public String getCountry() {
		return country;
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

	/**
	 * The identifier is a string; the bean puts no format or uniqueness rule on it.
	 */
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

	public String getLongitude() {
		return longitude;
	}

	public String getManager() {
		return manager;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getPhone() {
		return phone;
	}

	public String getPic1() {
		return pic1;
	}

	public String getPostCode() {
		return postCode;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through the result
	 * changes this bean's contents.
	 */
	public ArrayList<GroupShopListBean> getProductVOList() {
		return productVOList;
	}

	public String getProvince() {
		return province;
	}

	public String getRating() {
		return rating;
	}

	public String getReadTimes() {
		return readTimes;
	}

	public String getSequence() {
		return sequence;
	}

	public String getServiceHours() {
		return serviceHours;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getSmallCategoryId() {
		return smallCategoryId;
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

	public String getUnit() {
		return unit;
	}

	public String getVersion() {
		return version;
	}

	public String getWebUrl() {
		return webUrl;
	}

	/**
	 * Setters here accept null and empty strings alike and store them unchanged, overwriting any
	 * earlier value.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public void setAdvertisingImage(String advertisingImage) {
		this.advertisingImage = advertisingImage;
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

	/**
	 * Replaces the whole comment object; nothing is merged with a previous one.
	 */
	public void setCommentVO(CommentVoBean commentVO) {
		this.commentVO = commentVO;
	}

	public void setCountry(String country) {
		this.country = country;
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

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Stores the caller's list reference as is. Later changes to that list show through
	 * getProductVOList, and passing null clears the products.
	 */
	public void setProductVOList(ArrayList<GroupShopListBean> productVOList) {
		this.productVOList = productVOList;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setReadTimes(String readTimes) {
		this.readTimes = readTimes;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setServiceHours(String serviceHours) {
		this.serviceHours = serviceHours;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public void setSmallCategoryId(String smallCategoryId) {
		this.smallCategoryId = smallCategoryId;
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

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	/**
	 * Returns the stored reference, which is null until setImageList is called.
	 */
	public ArrayList<ImgConnBean> getImageList() {
		return imageList;
	}

	/**
	 * Keeps the given list reference without copying, so the caller and this bean share it.
	 */
	public void setImageList(ArrayList<ImgConnBean> imageList) {
		this.imageList = imageList;
	}

}
