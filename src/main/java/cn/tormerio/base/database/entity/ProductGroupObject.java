/*
 * Product record stored by ORMLite, with sixteen text columns and a database-generated int key,
 * read and written through plain accessors. Because price and count values are kept as strings,
 * anything numeric must be parsed by the caller.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ProductGroupObject  implements Serializable{
	private static final long serialVersionUID = 1L;
	@DatabaseField
	private String productName;
	/**
	 * price, originalPrice, preferentialPrice and buyCount are text columns. Sorting or comparing
	 * them in SQL is by characters, so "10" orders before "9"; parse the values before doing
	 * arithmetic.
	 */
	@DatabaseField
	private String price;
	@DatabaseField
	private String originalPrice;
	@DatabaseField
	private String preferentialPrice;
	@DatabaseField
	private String buyCount;
	@DatabaseField
	private String productCode;
	@DatabaseField
	private String customizeTabId;
	@DatabaseField
	private String productType;
	@DatabaseField
	private String memberId;
	@DatabaseField
	private String imageUrl;
	@DatabaseField
	private String advertisingImage;
	/**
	 * endDate is plain text, so date comparisons in queries only work if every stored value uses
	 * the same sortable format.
	 */
	@DatabaseField
	private String endDate;
	@DatabaseField
	private String notice;
	@DatabaseField
	private String recordId;
	/**
	 * colors and sizes are each a single text column, so several values, if present, have to share
	 * one string.
	 */
	@DatabaseField
	private String colors;
	@DatabaseField
	private String sizes;
	/**
	 * Only this field is a key. It is assigned on insert and written back by ORMLite, so a new
	 * object should leave it at 0.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	public String getAdvertisingImage() {
		return advertisingImage;
	}
	public String getBuyCount() {
		return buyCount;
	}
	public String getColors() {
		return colors;
	}
	public String getCustomizeTabId() {
		return customizeTabId;
	}
	public String getEndDate() {
		return endDate;
	}
	public int getId() {
		return id;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getMemberId() {
		return memberId;
	}
	public String getNotice() {
		return notice;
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
	public String getProductName() {
		return productName;
	}
	public String getProductType() {
		return productType;
	}
	public String getRecordId() {
		return recordId;
	}
	
	public String getSizes() {
		return sizes;
	}
	public void setAdvertisingImage(String advertisingImage) {
		this.advertisingImage = advertisingImage;
	}
	public void setBuyCount(String buyCount) {
		this.buyCount = buyCount;
	}
	public void setColors(String colors) {
		this.colors = colors;
	}
	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setNotice(String notice) {
		this.notice = notice;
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
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	public void setSizes(String sizes) {
		this.sizes = sizes;
	}
	
}
