/*
 * Holds one row of an ORMLite-mapped table. Each annotated field becomes a column, and the getters
 * and setters are plain field accessors with no checks or conversion. Every column except the key
 * is a String, so numeric-looking values such as price, rating and the coordinate pair are stored
 * and returned as text, and any parsing is left to callers. The class also implements
 * Serializable, so instances can pass through Java serialization.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ProductShopObject implements Serializable {

	/**
	 * Java compares this value when deserializing and rejects a stream whose value differs, so
	 * change it only when older serialized forms should stop being accepted.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * ORMLite fills this key when the row is created. Before an insert it holds the int default 0,
	 * and update or delete calls locate the row by this value.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String recordId;

	@DatabaseField
	private String discount;

	@DatabaseField
	private String indistance;

	@DatabaseField
	private String readTimes;

	@DatabaseField
	private String rating;

	@DatabaseField
	private String branchName;

	@DatabaseField
	private String address;

	/**
	 * Latitude and longitude are kept as separate strings. Nothing here checks that they parse as
	 * numbers or that both are set together.
	 */
	@DatabaseField
	private String ggLatitude;

	@DatabaseField
	private String ggLongitude;

	@DatabaseField
	private String price;

	@DatabaseField
	private String phone;

	@DatabaseField
	private String hasAppProduct;

	@DatabaseField
	private String discountType;

	@DatabaseField
	private String memberId;

	@DatabaseField
	private String customizeTabId;

	@DatabaseField
	private String longDescription;

	@DatabaseField
	private String pic1;
	
	/**
	 * Static accessor for the serialization version constant; it always returns 1 and reads no
	 * instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAddress() {
		return address;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public String getDiscount() {
		return discount;
	}

	public String getDiscountType() {
		return discountType;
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

	public int getId() {
		return id;
	}

	public String getIndistance() {
		return indistance;
	}

	public String getLongDescription() {
		return longDescription;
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

	public String getPrice() {
		return price;
	}

	public String getRating() {
		return rating;
	}

	public String getReadTimes() {
		return readTimes;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setDiscountType(String discountType) {
		this.discountType = discountType;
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

	/**
	 * Changing the id after the row exists makes later ORMLite update or delete calls target
	 * whichever row has the new key.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public void setIndistance(String indistance) {
		this.indistance = indistance;
	}

	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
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

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setReadTimes(String readTimes) {
		this.readTimes = readTimes;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
}
