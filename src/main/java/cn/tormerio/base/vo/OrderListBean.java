/*
 * Carries one order record: buyer contact details, payment data, several times, and nested lists
 * of products, branches and group-purchase entries. Every scalar value, money and dates included,
 * is held as a String, so any arithmetic or date handling must parse it first. The class has no
 * factory and no checks of its own. Each field is set only through its setter, and fields that are
 * never set stay null. The getters return the very objects that were stored, so changes made to a
 * returned list show up in this order.
 */
package cn.tormerio.base.vo;

import java.util.List;

public class OrderListBean implements VO {
	private String activationTime;
	/**
	 * appProduct is a single nested product object. The three list fields below hold the branches,
	 * the group-purchase rows and the order items, and any of them may be null when not set.
	 */
	private GroupBuyDetailBean appProduct;
	private String bookingPeople;
	private String branchInfoId;
	private List<GroupShopBean> branchInfoList;
	private String cancelDate;

	private String createDate;
	private String expressNO;
	private List<GroupPurchasebean> groupPurchaseList;

	private String id;
	private String memberId;
	private String microMartId;
	private String orderNO;
	private String payDate;
	private String payIDS;
	/**
	 * payMoney and totalMoney are text, not numbers. Compare or add them only after parsing,
	 * because string order differs from numeric order: "10.00" sorts before "9.00".
	 */
	private String payMoney;
	private String payStatus;
	private String payType;
	private String personAddress;
	private String personEmail;
	private String personMobilePhone;
	private String personSex;
	private String personTel;
	private String postCode;
	/**
	 * productOrderVOList holds the order's item lines as OrderItemBean entries.
	 */
	private List<OrderItemBean> productOrderVOList;
	private String remark;
	private String status;
	/**
	 * timeOut and timeOver are likewise kept as raw strings. Nothing in this class relates them to
	 * createDate or payDate.
	 */
	private String timeOut;
	private String timeOver;
	private String totalMoney;

	public String getActivationTime() {
		return activationTime;
	}

	public GroupBuyDetailBean getAppProduct() {
		return appProduct;
	}

	public String getBookingPeople() {
		return bookingPeople;
	}

	public String getBranchInfoId() {
		return branchInfoId;
	}

	public List<GroupShopBean> getBranchInfoList() {
		return branchInfoList;
	}

	public String getCancelDate() {
		return cancelDate;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getExpressNO() {
		return expressNO;
	}

	public List<GroupPurchasebean> getGroupPurchaseList() {
		return groupPurchaseList;
	}

	public String getId() {
		return id;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMicroMartId() {
		return microMartId;
	}

	public String getOrderNO() {
		return orderNO;
	}

	public String getPayDate() {
		return payDate;
	}

	public String getPayIDS() {
		return payIDS;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public String getPayType() {
		return payType;
	}

	public String getPersonAddress() {
		return personAddress;
	}

	public String getPersonEmail() {
		return personEmail;
	}

	public String getPersonMobilePhone() {
		return personMobilePhone;
	}

	public String getPersonSex() {
		return personSex;
	}

	public String getPersonTel() {
		return personTel;
	}

	public String getPostCode() {
		return postCode;
	}

	public List<OrderItemBean> getProductOrderVOList() {
		return productOrderVOList;
	}

	public String getRemark() {
		return remark;
	}

	public String getStatus() {
		return status;
	}

	public String getTimeOut() {
		return timeOut;
	}

	public String getTimeOver() {
		return timeOver;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public void setAppProduct(GroupBuyDetailBean appProduct) {
		this.appProduct = appProduct;
	}

	public void setBookingPeople(String bookingPeople) {
		this.bookingPeople = bookingPeople;
	}

	public void setBranchInfoId(String branchInfoId) {
		this.branchInfoId = branchInfoId;
	}

	/**
	 * The list is stored as passed in, not copied, so later changes the caller makes to it are
	 * seen through getBranchInfoList.
	 */
	public void setBranchInfoList(List<GroupShopBean> branchInfoList) {
		this.branchInfoList = branchInfoList;
	}

	public void setCancelDate(String cancelDate) {
		this.cancelDate = cancelDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setExpressNO(String expressNO) {
		this.expressNO = expressNO;
	}

	public void setGroupPurchaseList(List<GroupPurchasebean> groupPurchaseList) {
		this.groupPurchaseList = groupPurchaseList;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMicroMartId(String microMartId) {
		this.microMartId = microMartId;
	}

	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public void setPayIDS(String payIDS) {
		this.payIDS = payIDS;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPersonAddress(String personAddress) {
		this.personAddress = personAddress;
	}

	public void setPersonEmail(String personEmail) {
		this.personEmail = personEmail;
	}

	public void setPersonMobilePhone(String personMobilePhone) {
		this.personMobilePhone = personMobilePhone;
	}

	public void setPersonSex(String personSex) {
		this.personSex = personSex;
	}

	public void setPersonTel(String personTel) {
		this.personTel = personTel;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	/**
	 * The same applies here: the caller's list becomes the order's item list.
	 */
	public void setProductOrderVOList(List<OrderItemBean> productOrderVOList) {
		this.productOrderVOList = productOrderVOList;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTimeOut(String timeOut) {
		this.timeOut = timeOut;
	}

	public void setTimeOver(String timeOver) {
		this.timeOver = timeOver;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

}
