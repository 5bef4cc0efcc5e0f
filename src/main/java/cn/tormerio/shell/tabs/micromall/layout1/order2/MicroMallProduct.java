/*
 * One product line of an order detail, parsed from server JSON. Its "productImageVOList" array
 * becomes OrderDetailImage objects in array order.
 */
package cn.tormerio.shell.tabs.micromall.layout1.order2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情中的商品
 */
public final class MicroMallProduct {

	private String productName;// 商品名称
	private int amount;// 商品数量
	private double price;
	private ArrayList<OrderDetailImage> mAppOrderDetailVOImageList;

	/**
	 * 从服务器接受的JSON格式数据转为对象
	 * @throws JSONException
	 */
	public static MicroMallProduct createFromJSON(JSONObject jsonObject) throws JSONException {
		MicroMallProduct product = new MicroMallProduct();
		product.productName = jsonObject.getString("productName");
		product.amount = jsonObject.getInt("amount");
		// price is a plain double here, while totalMoney in the order detail is a boxed Double.
		product.price = jsonObject.getDouble("price");
		product.mAppOrderDetailVOImageList = new ArrayList<OrderDetailImage>();
		// An empty image array gives an empty list. A missing key throws JSONException, and
		// because MicroMallOrderDetail calls this parser, that whole order detail fails too.
		JSONArray array = jsonObject.getJSONArray("productImageVOList");
		for (int i = 0; i < array.length(); i++) {
			product.mAppOrderDetailVOImageList.add(OrderDetailImage.createFromJSON(array.getJSONObject(i)));
		}
		return product;
	}

	public final String getProductName() {
		return productName;
	}

	public final int getAmount() {
		return amount;
	}

	public final double getPrice() {
		return price;
	}

	public final ArrayList<OrderDetailImage> getmAppOrderDetailVOImageList() {
		return mAppOrderDetailVOImageList;
	}
}
