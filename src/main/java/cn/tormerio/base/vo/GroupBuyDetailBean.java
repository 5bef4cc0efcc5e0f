/*
 * Plain holder for a group-buy product's detail, with getters and setters only. Prices, counts,
 * dates and the expiry flag are all kept as strings, and three lists carry images, applicable
 * merchants and related products.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;

/**
 * 团购商品详情
 */
public class GroupBuyDetailBean implements VO {

	/** 主键 */
	private String id;

	/** 商家标识 */
	private String memberId;

	/** 自定义标签标识 */
	private String customizeTabId;

	/** 商品名称 */
	private String productName;

	/** 商品编号 */
	private String productCode;

	/** 商品类型 */
	private String productType;

	/** 团购价 */
	private String price;

	/** 原价 */
	private String originalPrice;

	/** 已购买数 */
	private String buyCount;

	/** 规格 */
	private String sizes;

	/** 购买须知(html) */
	private String notice;

	/** 详情 */
	private String remark;

	/** 截止日期 */
	private String endDate;

	/** 是否已过期：1过期 */
	private String timeout;

	/** 商品图片 */
	private ArrayList<ImgConnBean> productImageVOList;

	/** 适用商家 */
	private ArrayList<GroupShopBean> branchInfoVOList;

	/** 更多团购 */
	private ArrayList<GroupShopListBean> relevantProduct;

	public String getId() {
		return id;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductType() {
		return productType;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * The original price is shown beside price. Both are strings, so any comparison or discount
	 * calculation needs the caller to parse them first.
	 */
	public String getOriginalPrice() {
		return originalPrice;
	}

	/**
	 * The purchase count is a string, not an int, so arithmetic on it requires parsing.
	 */
	public String getBuyCount() {
		return buyCount;
	}

	public String getSizes() {
		return sizes;
	}

	/**
	 * Per its field comment, this text is HTML, so it needs HTML rendering rather than plain text
	 * display.
	 */
	public String getNotice() {
		return notice;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * The end date is an unparsed string; no format is enforced or checked here.
	 */
	public String getEndDate() {
		return endDate;
	}

	/**
	 * The field comment marks "1" as expired. Any other value, including null, is not that marker.
	 */
	public String getTimeout() {
		return timeout;
	}

	/**
	 * This and the other two list getters return the stored reference, so a caller's edits change
	 * this object's list. Each list is null until its setter runs.
	 */
	public ArrayList<ImgConnBean> getProductImageVOList() {
		return productImageVOList;
	}

	public ArrayList<GroupShopBean> getBranchInfoVOList() {
		return branchInfoVOList;
	}

	/**
	 * Related products reuse GroupShopListBean, the same element type as GroupListBean's page
	 * list.
	 */
	public ArrayList<GroupShopListBean> getRelevantProduct() {
		return relevantProduct;
	}

	/**
	 * The setters store values exactly as given, with no validation or null checks.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public void setBuyCount(String buyCount) {
		this.buyCount = buyCount;
	}

	public void setSizes(String sizes) {
		this.sizes = sizes;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setTimeout(String timeout) {
		this.timeout = timeout;
	}

	/**
	 * The list is stored by reference, not copied.
	 */
	public void setProductImageVOList(ArrayList<ImgConnBean> productImageVOList) {
		this.productImageVOList = productImageVOList;
	}

	public void setBranchInfoVOList(ArrayList<GroupShopBean> branchInfoVOList) {
		this.branchInfoVOList = branchInfoVOList;
	}

	public void setRelevantProduct(ArrayList<GroupShopListBean> relevantProduct) {
		this.relevantProduct = relevantProduct;
	}
}
