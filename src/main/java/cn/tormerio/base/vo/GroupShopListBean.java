/*
 * Describes a single product entry as a mutable set of properties. These cover identifiers,
 * category codes, three price fields, display and ranking attributes, and two separate lists of
 * ImgConnBean images. Accessors read and write fields directly with no validation, conversion or
 * copying. Nothing ties related fields together, so callers decide which of the overlapping fields
 * to fill and read. Numbers and flags such as price, count, rating and isHot are kept as strings.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;

/**
 * Uses the implicit default constructor, so every field starts null until a setter runs.
 */
public class GroupShopListBean implements VO {
	private String id;

	private String appId;

	private String memberId;
	
	/**
	 * branchInfoId and branchInfoIds below are independent strings. The class neither splits
	 * branchInfoIds nor checks that it contains branchInfoId.
	 */
	private String branchInfoId;
	
	private String branchInfoIds;

	private String productId;

	private String productName;

	private String productCode;

	private String categoryCode;

	/**
	 * bigCateGoryCode and bigcategoryId are separate fields, with nothing linking the code to the
	 * id.
	 */
	private String bigCateGoryCode;

	private String categoryName;

	private String bigcategoryId;

	/**
	 * price, originalPrice and preferentialPrice are three independent strings, and none is
	 * computed from another. A difference, for example 100 against 80, must be worked out by the
	 * reader after parsing both.
	 */
	private String price;

	private String originalPrice;

	private String preferentialPrice;

	private String remark;

	private String thumbnail;

	private String rating;

	/**
	 * unit and unit_text are stored separately and never derived from one another here.
	 */
	private String unit;
	
	private String unit_text;

	private String currency;

	private String score;

	private String createName;

	private String productType;

	private String recommend;
	private String advertiseroll;

	/**
	 * Held as a string, so a caller doing arithmetic, say adding one to "3", has to parse it first
	 * and handle null.
	 */
	private String count;
	
	private String isHot;

	/**
	 * sizes and colors are single strings, with no parsing in this class.
	 */
	private String sizes;

	private String colors;

	private String version;

	private String sequence;

	private String modifyName;

	private String area;

	private String advertisement;

	private String ratingLable;

	private String microMartId;

	/**
	 * Spelled customizeTabId here with a capital T, unlike customizetabId in GroupShopBean. Code
	 * copying values between the two beans must map the names by hand.
	 */
	private String customizeTabId;

	/**
	 * 该商品的所有图片
	 */
	private ArrayList<ImgConnBean> productImageList;
	/**
	 * 该商品的所有图片
	 */
	private ArrayList<ImgConnBean> productImageVOList;

	public String getAdvertisement() {
		return advertisement;
	}

	public String getAdvertiseroll() {
		return advertiseroll;
	}

	public String getAppId() {
		return appId;
	}

	public String getArea() {
		return area;
	}

	public String getBigCateGoryCode() {
		return bigCateGoryCode;
	}

	public String getBigcategoryId() {
		return bigcategoryId;
	}

	public String getBranchInfoId() {
		return branchInfoId;
	}

	public String getBranchInfoIds() {
		return branchInfoIds;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getColors() {
		return colors;
	}

	public String getCount() {
		return count;
	}

	public String getCreateName() {
		return createName;
	}

	public String getCurrency() {
		return currency;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public String getId() {
		return id;
	}

	/**
	 * Returns the flag text as set, with no conversion to boolean.
	 */
	public String getIsHot() {
		return isHot;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMicroMartId() {
		return microMartId;
	}

	public String getModifyName() {
		return modifyName;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public String getPreferentialPrice() {
		return preferentialPrice;
	}

	public String getPrice() {
		return price;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductId() {
		return productId;
	}

	/**
	 * productImageList and productImageVOList are two independent fields with the same element
	 * type. This getter returns only the first, and nothing here copies one into the other.
	 */
	public ArrayList<ImgConnBean> getProductImageList() {
		return productImageList;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show in this bean. It
	 * is null until setProductImageVOList is called.
	 */
	public ArrayList<ImgConnBean> getProductImageVOList() {
		return productImageVOList;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductType() {
		return productType;
	}

	public String getRating() {
		return rating;
	}

	public String getRatingLable() {
		return ratingLable;
	}

	public String getRecommend() {
		return recommend;
	}

	public String getRemark() {
		return remark;
	}

	public String getScore() {
		return score;
	}

	public String getSequence() {
		return sequence;
	}

	public String getSizes() {
		return sizes;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getUnit() {
		return unit;
	}

	public String getUnit_text() {
		return unit_text;
	}

	public String getVersion() {
		return version;
	}

	public void setAdvertisement(String advertisement) {
		this.advertisement = advertisement;
	}

	public void setAdvertiseroll(String advertiseroll) {
		this.advertiseroll = advertiseroll;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBigCateGoryCode(String bigCateGoryCode) {
		this.bigCateGoryCode = bigCateGoryCode;
	}

	public void setBigcategoryId(String bigcategoryId) {
		this.bigcategoryId = bigcategoryId;
	}

	public void setBranchInfoId(String branchInfoId) {
		this.branchInfoId = branchInfoId;
	}

	public void setBranchInfoIds(String branchInfoIds) {
		this.branchInfoIds = branchInfoIds;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setColors(String colors) {
		this.colors = colors;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMicroMartId(String microMartId) {
		this.microMartId = microMartId;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public void setPreferentialPrice(String preferentialPrice) {
		this.preferentialPrice = preferentialPrice;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * Keeps the caller's list reference without copying; passing null clears it.
	 */
	public void setProductImageList(ArrayList<ImgConnBean> productImageList) {
		this.productImageList = productImageList;
	}

	public void setProductImageVOList(
			ArrayList<ImgConnBean> productImageVOList) {
		this.productImageVOList = productImageVOList;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setRatingLable(String ratingLable) {
		this.ratingLable = ratingLable;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setSizes(String sizes) {
		this.sizes = sizes;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setUnit_text(String unit_text) {
		this.unit_text = unit_text;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
}
