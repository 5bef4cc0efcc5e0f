/*
 * ORMLite entity for tb_ShoppingCart that is also Serializable. Each annotated field is a column
 * and id is generated on insert. Getters and setters expose the fields, except type and memberId,
 * which only have setters.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 购物车/收藏的商品记录，type 2 为购物车，其他值为收藏
 */
@DatabaseTable(tableName = "tb_ShoppingCart")
public class ShoppingCart implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Assigned by ORMLite when the row is created; 0 before that.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String recordId;
	/**
	 * Written only through setType; the cart-or-favorite choice is stored as this plain integer.
	 */
	@DatabaseField
	private int type;
	@DatabaseField
	private String memberId;
	@DatabaseField
	private String title;
	@DatabaseField
	private float price;
	/**
	 * setAmount checks no range, so zero or negative values are stored as given.
	 */
	@DatabaseField
	private int amount;
	@DatabaseField
	private String productCode;
	@DatabaseField
	private String imageUrl;
	/**
	 * Kept as text, so a rating is stored exactly as supplied with no numeric parsing or range.
	 */
	@DatabaseField
	private String rating;
	@DatabaseField
	private String currency;
	@DatabaseField
	private String unit;
	@DatabaseField
	private String unit_text;

	public int getAmount() {
		return amount;
	}

	public String getCurrency() {
		return currency;
	}

	public int getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public float getPrice() {
		return price;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getRating() {
		return rating;
	}

	public String getRecordId() {
		return recordId;
	}

	public String getTitle() {
		return title;
	}

	public String getUnit() {
		return unit;
	}

	public String getUnit_text() {
		return unit_text;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setUnit_text(String unit_text) {
		this.unit_text = unit_text;
	}
}
