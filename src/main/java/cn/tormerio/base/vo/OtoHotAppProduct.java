/*
 * Plain holder for a hot group-buy product on the home page: its id, name, group price and
 * original price, thumbnail, and location as latitude and longitude strings.
 */
package cn.tormerio.base.vo;

/**
 * O2O首页热门团购商品
 */
public class OtoHotAppProduct implements VO {

	/** 主键 */
	private String id;

	/** 商品名称 */
	private String productName;

	/** 团购价 */
	private String price;

	/** 原价 */
	private String originalPrice;

	/** 缩略图 */
	private String thumbnail;

	/** 纬度 */
	private String latitude;

	/** 经度 */
	private String longitude;

	public String getId() {
		return id;
	}

	public String getProductName() {
		return productName;
	}

	/**
	 * Both prices are strings. Showing a saving, for example 100 minus 80 equals 20, requires
	 * parsing both values first.
	 */
	public String getPrice() {
		return price;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	/**
	 * The coordinates are strings, so distance calculations must parse them and handle null or
	 * empty values.
	 */
	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
