/*
 * Plain holder for one product line in an order: the product id, name, quantity, unit price and
 * its images.
 */
package cn.tormerio.base.vo;

import java.util.List;

/**
 * 订单中的商品
 */
public class OrderItemBean implements VO {

	/** 商品标识 */
	private String productId;

	/** 商品名称 */
	private String productName;

	/** 数量 */
	private String amount;

	/** 单价 */
	private String price;

	/** 商品图片 */
	private List<ImgConnBean> productImageVOList;

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	/**
	 * Amount and price are strings, so a line total such as 2 × 9.50 = 19.00 must be computed
	 * after parsing both.
	 */
	public String getAmount() {
		return amount;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * Returns the stored list reference, which is null until set.
	 */
	public List<ImgConnBean> getProductImageVOList() {
		return productImageVOList;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductImageVOList(List<ImgConnBean> productImageVOList) {
		this.productImageVOList = productImageVOList;
	}
}
