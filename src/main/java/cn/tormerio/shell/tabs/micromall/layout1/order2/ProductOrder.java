/*
 * Holds one shop order parsed from a server JSON object, including buyer contact, payment and
 * product data. createFromJSON fills most fields with strict getters, so the first missing or
 * mistyped key aborts it with JSONException. It then parses productOrderVOList into OrderProduct
 * objects, whose own parser swallows its errors. The remaining fields, such as productType,
 * projectName and remark, are never read by createFromJSON and are filled only through their
 * setters.
 */
package cn.tormerio.shell.tabs.micromall.layout1.order2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城订单
 */
public final class ProductOrder {

	private String activationTime;
	private String bookingPeople;
	private String cancelDate;
	private String createDate;
	private String createName;
	private Boolean enable;
	private String expressNO;
	private String id;
	private String memberId;
	private String microMartId;
	private String modifyName;
	private String modifyTime;
	private String orderNO;
	
	private String payDate;
	private String payIDS;
	/**
	 * Kept as the raw JSON string, while totalMoney is parsed as a double; this class never
	 * derives one from the other.
	 */
	private String payMoney;
	/**
	 * payStatus and status are plain ints read with getInt; this class does not interpret their
	 * codes.
	 */
	private int payStatus;
	private String payType;
	private int status;

	private String personAddress;
	private String personEmail;
	private String personMobilePhone;
	private String personName;
	private String personSex;
	private String personTel;
	private String postCode;
	/**
	 * Read with getDouble, which also accepts a numeric string in the JSON.
	 */
	private double totalMoney;//总额
	private int version;

	/**
	 * These seven fields, productType through subject, are not read in createFromJSON and stay
	 * null unless their setters are called.
	 */
	private String productType;
	private String productVo;
	private String projectId;
	private String projectName;
	private String remark;
	private String sequence;
	private String subject;
	/**
	 * Always set by createFromJSON, and empty when the JSON array is empty.
	 */
	private ArrayList<OrderProduct> productOrderVOList;

	/**
	 * 从服务器接受的JSON格式数据转为对象
	 * @throws JSONException
	 */
	public static ProductOrder createFromJSON(JSONObject jsonObject)
			throws JSONException {
		// Builds the order field by field; an absent or mistyped key propagates JSONException, so
		// the caller gets no order at all, unlike OrderProduct, which returns a partial object.
		ProductOrder productOrder = new ProductOrder();
		productOrder.activationTime = jsonObject.getString("activationTime");
		productOrder.bookingPeople = jsonObject.getString("bookingPeople");
		productOrder.cancelDate = jsonObject.getString("cancelDate");
		productOrder.createDate = jsonObject.getString("createDate");
		productOrder.createName = jsonObject.getString("createName");
		// Stored boxed; on an instance built without parsing it stays null.
		productOrder.enable = jsonObject.getBoolean("enable");
		productOrder.expressNO = jsonObject.getString("expressNO");
		productOrder.id = jsonObject.getString("id");
		productOrder.memberId = jsonObject.getString("memberId");
		productOrder.microMartId = jsonObject.getString("microMartId");
		productOrder.modifyName = jsonObject.getString("modifyName");
		productOrder.modifyTime = jsonObject.getString("modifyTime");
		productOrder.orderNO = jsonObject.getString("orderNO");
		productOrder.payDate = jsonObject.getString("payDate");
		productOrder.payIDS = jsonObject.getString("payIDS");
		productOrder.payMoney = jsonObject.getString("payMoney");
		productOrder.payStatus = jsonObject.getInt("payStatus");
		productOrder.payType = jsonObject.getString("payType");
		productOrder.status = jsonObject.getInt("status");
		productOrder.personAddress = jsonObject.getString("personAddress");
		productOrder.personEmail = jsonObject.getString("personEmail");
		productOrder.personMobilePhone = jsonObject.getString("personMobilePhone");
		productOrder.personName = jsonObject.getString("personName");
		productOrder.personSex = jsonObject.getString("personSex");
		productOrder.personTel = jsonObject.getString("personTel");
		productOrder.postCode = jsonObject.getString("postCode");
		productOrder.totalMoney = jsonObject.getDouble("totalMoney");
		productOrder.version = jsonObject.getInt("version");
		// getJSONArray throws when the key is missing or is not an array; an empty array skips the
		// loop and leaves an empty list.
		JSONArray array = jsonObject.getJSONArray("productOrderVOList");
		ArrayList<OrderProduct> datas = new ArrayList<OrderProduct>();
		if (array != null && array.length() > 0) {
			for (int index = 0; index < array.length(); index++) {
				JSONObject productJsonObject = array.getJSONObject(index);
				// A malformed product does not fail the order: OrderProduct.createFromJSON catches
				// its own errors, and its partly filled result is still added, so each object
				// element adds one entry.
				OrderProduct product = OrderProduct.createFromJSON(productJsonObject);
				datas.add(product);
			}
		}
		productOrder.setProductOrderVOList(datas);
		return productOrder;
	}

	public final String getActivationTime() {
		return activationTime;
	}

	public final String getBookingPeople() {
		return bookingPeople;
	}

	public final String getCancelDate() {
		return cancelDate;
	}

	public final String getCreateDate() {
		return createDate;
	}

	public final String getCreateName() {
		return createName;
	}

	public final Boolean getEnable() {
		return enable;
	}

	public final String getExpressNO() {
		return expressNO;
	}

	public final String getId() {
		return id;
	}

	public final String getMemberId() {
		return memberId;
	}

	public final String getMicroMartId() {
		return microMartId;
	}

	public final String getModifyName() {
		return modifyName;
	}

	public final String getModifyTime() {
		return modifyTime;
	}

	public final String getOrderNO() {
		return orderNO;
	}

	public final String getPayDate() {
		return payDate;
	}

	public final String getPayIDS() {
		return payIDS;
	}

	public final String getPayMoney() {
		return payMoney;
	}

	/**
	 * 0 both when the JSON held 0 and on an instance that was never parsed.
	 */
	public final int getPayStatus() {
		return payStatus;
	}

	public final String getPayType() {
		return payType;
	}

	public final String getPersonAddress() {
		return personAddress;
	}

	public final String getPersonEmail() {
		return personEmail;
	}

	public final String getPersonMobilePhone() {
		return personMobilePhone;
	}

	public final String getPersonName() {
		return personName;
	}

	public final String getPersonSex() {
		return personSex;
	}

	public final String getPersonTel() {
		return personTel;
	}

	public final String getPostCode() {
		return postCode;
	}

	/**
	 * Returns the list object this order holds, not a copy, so changes made through it affect this
	 * order.
	 */
	public final ArrayList<OrderProduct> getProductOrderVOList() {
		return productOrderVOList;
	}

	public final String getProductType() {
		return productType;
	}

	/**
	 * Spelled getProductvo although the field is productVo; callers must use this exact name.
	 */
	public final String getProductvo() {
		return productVo;
	}

	public final String getProjectId() {
		return projectId;
	}

	public final String getProjectName() {
		return projectName;
	}

	public final String getRemark() {
		return remark;
	}

	public final String getSequence() {
		return sequence;
	}

	public final int getStatus() {
		return status;
	}

	public final String getSubject() {
		return subject;
	}

	/**
	 * Primitive, so it reads 0.0 until it is parsed or set.
	 */
	public final double getTotalMoney() {
		return totalMoney;
	}

	public final int getVersion() {
		return version;
	}

	public final void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public final void setBookingPeople(String bookingPeople) {
		this.bookingPeople = bookingPeople;
	}

	public final void setCancelDate(String cancelDate) {
		this.cancelDate = cancelDate;
	}

	public final void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public final void setCreateName(String createName) {
		this.createName = createName;
	}

	public final void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public final void setExpressNO(String expressNO) {
		this.expressNO = expressNO;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public final void setMicroMartId(String microMartId) {
		this.microMartId = microMartId;
	}

	public final void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public final void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public final void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
	}

	public final void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public final void setPayIDS(String payIDS) {
		this.payIDS = payIDS;
	}

	public final void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public final void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public final void setPayType(String payType) {
		this.payType = payType;
	}

	public final void setPersonAddress(String personAddress) {
		this.personAddress = personAddress;
	}

	public final void setPersonEmail(String personEmail) {
		this.personEmail = personEmail;
	}

	public final void setPersonMobilePhone(String personMobilePhone) {
		this.personMobilePhone = personMobilePhone;
	}

	public final void setPersonName(String personName) {
		this.personName = personName;
	}

	public final void setPersonSex(String personSex) {
		this.personSex = personSex;
	}

	public final void setPersonTel(String personTel) {
		this.personTel = personTel;
	}

	public final void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show through
	 * getProductOrderVOList.
	 */
	public final void setProductOrderVOList(
			ArrayList<OrderProduct> productOrderVOList) {
		this.productOrderVOList = productOrderVOList;
	}

	public final void setProductType(String productType) {
		this.productType = productType;
	}

	/**
	 * Pairs with getProductvo and writes the productVo field.
	 */
	public final void setProductvo(String productvo) {
		this.productVo = productvo;
	}

	public final void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public final void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * Takes a primitive double, so unlike price in OrderProduct it can never hold null.
	 */
	public final void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}

	/**
	 * Plain int copy of the parsed or given version.
	 */
	public final void setVersion(int version) {
		this.version = version;
	}

}
