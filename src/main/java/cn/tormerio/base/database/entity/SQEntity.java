/*
 * Persists a product-like record through ORMLite and converts it into an SQPageInfo for display
 * code. Fields map to columns under a generated int key, while the record's own product identifier
 * is kept separately in productId. toSQPageInfo copies a subset of the columns, duplicates some of
 * them into several SQPageInfo properties, and turns the string flags into booleans. key1 to key5
 * and Type are not carried over by that conversion.
 */
package cn.tormerio.base.database.entity;

import cn.tormerio.base.vo.SQPageInfo;

import com.j256.ormlite.field.DatabaseField;

public class SQEntity {

	/**
	 * Local generated key, separate from productId; toSQPageInfo exposes productId, not this
	 * value, as the page id.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String productId;

	@DatabaseField
	private String tabId;

	@DatabaseField
	private String title;

	@DatabaseField
	private String briefDescription;

	@DatabaseField
	private String detailDescription;

	@DatabaseField
	private String picture;

	@DatabaseField
	private String phone;

	/**
	 * key1 to key5 are stored and readable here, but toSQPageInfo ignores them.
	 */
	@DatabaseField
	private String key1;

	@DatabaseField
	private String key2;

	@DatabaseField
	private String key3;

	@DatabaseField
	private String key4;

	@DatabaseField
	private String key5;

	/**
	 * Both flags are strings defaulting to "false", so a newly built entity converts to false. Any
	 * value other than a case-insensitive "true", including null, also converts to false in
	 * toSQPageInfo.
	 */
	@DatabaseField
	private String isRecommend = "false";
	
	@DatabaseField
	private String isAdvertisement = "false";

	@DatabaseField
	private String address;
	
	/**
	 * The field name is capitalised. ORMLite derives the column name from the field name by
	 * default, so renaming this field changes the column unless a columnName is set.
	 */
	@DatabaseField
	private int Type;
	
	public String getAddress() {
		return address;
	}

	public String getBriefDescription() {
		return briefDescription;
	}

	public String getDetailDescription() {
		return detailDescription;
	}

	public int getId() {
		return id;
	}

	public String getIsAdvertisement() {
		return isAdvertisement;
	}

	public String getIsRecommend() {
		return isRecommend;
	}

	public String getKey1() {
		return key1;
	}

	public String getKey2() {
		return key2;
	}

	public String getKey3() {
		return key3;
	}

	public String getKey4() {
		return key4;
	}

	public String getKey5() {
		return key5;
	}

	public String getPhone() {
		return phone;
	}

	public String getPicture() {
		return picture;
	}

	public String getProductId() {
		return productId;
	}

	public String getTabId() {
		return tabId;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return Type;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}

	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsAdvertisement(String isAdvertisement) {
		this.isAdvertisement = isAdvertisement;
	}

	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}

	public void setKey1(String key1) {
		this.key1 = key1;
	}

	public void setKey2(String key2) {
		this.key2 = key2;
	}

	public void setKey3(String key3) {
		this.key3 = key3;
	}

	public void setKey4(String key4) {
		this.key4 = key4;
	}

	public void setKey5(String key5) {
		this.key5 = key5;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setTabId(String tabId) {
		this.tabId = tabId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		Type = type;
	}

	/**
	 * Builds a new SQPageInfo on every call, so edits to the result do not flow back into this
	 * entity.
	 */
	public SQPageInfo toSQPageInfo() {
		SQPageInfo page = new SQPageInfo();
		page.setTitle(this.title);
		page.setBriefDescription(this.briefDescription);
		page.setDetailDescription(this.detailDescription);
		// title is reused as the branch name, phone fills both phone and tel, and picture fills
		// both picture1 and pic1, so each of those pairs matches after conversion.
		page.setBranchName(this.title);
		page.setPhone(this.phone);
		page.setTel(this.phone);
		page.setPicture1(this.picture);
		page.setPic1(this.picture);
		// The page id comes from productId, not the generated id, so a null productId gives a null
		// page id.
		page.setId(this.productId);
		page.setCustomizetabId(this.tabId);
		// isRecommend drives both isNew and recommend: "True" gives true for both, while "yes"
		// gives false for both.
		page.setIsNew(Boolean.parseBoolean(isRecommend));
		page.setRecommend(Boolean.parseBoolean(isRecommend));
		page.setAdvertisement(Boolean.parseBoolean(isAdvertisement));
		page.setAddress(this.address);
		return page;
	}
	
	@Override
	public String toString() {
		// Joins tabId and productId with a separator: tabId "3" and productId "42" give "3 : 42",
		// and an unset field prints as null.
		return tabId + " : " + productId;
	}
	
}
