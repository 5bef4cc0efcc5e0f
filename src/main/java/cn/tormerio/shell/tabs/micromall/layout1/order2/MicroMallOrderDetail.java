/*
 * Order detail value object built from server JSON by createFromJSON. That method reads every
 * field with the strict JSONObject getters and converts each entry of "productOrderVOList" through
 * MicroMallProduct.createFromJSON. There are no setters, and the getters return what was parsed.
 */
package cn.tormerio.shell.tabs.micromall.layout1.order2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城订单详情
 */
public final class MicroMallOrderDetail {

	private String orderNO;// 订单号
	private String createDate;// 下单时间
	private int status;// 订单状态
	private String expressNO;// 快递单号
	private String personName;
	private String personMobilePhone;
	private String personAddress;
	private String postCode;
	private Double totalMoney;// 总额
	private ArrayList<MicroMallProduct> mAppOrderDetailVOList;

	/**
	 * 从服务器接受的JSON格式数据转为对象
	 * @throws JSONException
	 */
	public static MicroMallOrderDetail createFromJSON(JSONObject jsonObject) throws JSONException {
		MicroMallOrderDetail detail = new MicroMallOrderDetail();
		// Each getter throws JSONException when its key is missing or its value can't be
		// converted, so one absent field fails the whole parse.
		detail.orderNO = jsonObject.getString("orderNO");
		detail.createDate = jsonObject.getString("createDate");
		detail.status = jsonObject.getInt("status");
		detail.expressNO = jsonObject.getString("expressNO");
		detail.personName = jsonObject.getString("personName");
		detail.personMobilePhone = jsonObject.getString("personMobilePhone");
		detail.personAddress = jsonObject.getString("personAddress");
		detail.postCode = jsonObject.getString("postCode");
		// totalMoney is stored as a boxed Double, but getDouble always fills it, so after a
		// successful parse it is not null.
		detail.totalMoney = jsonObject.getDouble("totalMoney");
		detail.mAppOrderDetailVOList = new ArrayList<MicroMallProduct>();
		// The JSON key is productOrderVOList while the field is mAppOrderDetailVOList. An empty
		// array gives an empty list, and a missing key throws.
		JSONArray array = jsonObject.getJSONArray("productOrderVOList");
		for (int i = 0; i < array.length(); i++) {
			// A product that fails to parse aborts the whole detail, not just that product.
			detail.mAppOrderDetailVOList.add(MicroMallProduct.createFromJSON(array.getJSONObject(i)));
		}
		return detail;
	}

	public final String getOrderNO() {
		return orderNO;
	}

	public final String getCreateDate() {
		return createDate;
	}

	public final int getStatus() {
		return status;
	}

	public final String getExpressNO() {
		return expressNO;
	}

	public final String getPersonName() {
		return personName;
	}

	public final String getPersonMobilePhone() {
		return personMobilePhone;
	}

	public final String getPersonAddress() {
		return personAddress;
	}

	public final String getPostCode() {
		return postCode;
	}

	public final Double getTotalMoney() {
		return totalMoney;
	}

	public final ArrayList<MicroMallProduct> getmAppOrderDetailVOList() {
		return mAppOrderDetailVOList;
	}
}
