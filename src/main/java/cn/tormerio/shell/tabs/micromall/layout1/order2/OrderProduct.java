/*
 * Holds one ordered product parsed from a JSON object; createFromJSON reads each field in turn and
 * builds the image list from productImageVOList through ProductImage.createFromJSON.
 */
package cn.tormerio.shell.tabs.micromall.layout1.order2;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商城订单商品
 */
public final class OrderProduct {
	
	private int amount;//商品数量
	private String productCode;//商品条码
	private String productName;//商品名称
	private String productType;
	/**
	 * Boxed, so it stays null when parsing stops before the price key.
	 */
	private Double price;
	private String productId;
	private ArrayList<ProductImage> productImageVOList;

	/**
	 * 从服务器接受的JSON格式数据转为对象
	 */
	public static OrderProduct createFromJSON(JSONObject jsonObject) {
		// Never throws: a missing or mistyped key stops parsing there, the exception is printed,
		// and the partly filled product is returned. Without a price key, for example, amount,
		// productCode, productName, productType and productId are set, while price and
		// productImageVOList stay null.
		OrderProduct product = new OrderProduct();
		try {
			product.amount = jsonObject.getInt("amount");
			product.productCode = jsonObject.getString("productCode");
			// Logs the name under tag gg; a missing productName already fails here, before its
			// setter runs.
			Log.i("gg", "productName"+jsonObject.getString("productName"));
			product.setProductName(jsonObject.getString("productName"));
			product.setProductType(jsonObject.getString("productType"));
			product.setProductId(jsonObject.getString("productId"));
			product.setPrice(jsonObject.getDouble("price"));
			ArrayList<ProductImage> datas = new ArrayList<ProductImage>();
			JSONArray jsonArray = jsonObject.getJSONArray("productImageVOList");
			// One malformed image object aborts the loop, so productImageVOList stays null instead
			// of keeping the images parsed so far.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				datas.add(ProductImage.createFromJSON(obj));
			}
			product.setProductImageVOList(datas);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return product;
	}
	
	public final int getAmount() {
		return amount;
	}

	public final Double getPrice() {
		return price;
	}

	public final String getProductCode() {
		return productCode;
	}

	public final String getProductId() {
		return productId;
	}

	public final ArrayList<ProductImage> getProductImageVOList() {
		return productImageVOList;
	}

	public final String getProductName() {
		return productName;
	}

	public final String getProductType() {
		return productType;
	}

	public final void setAmount(int amount) {
		this.amount = amount;
	}

	public final void setPrice(Double price) {
		this.price = price;
	}

	public final void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public final void setProductId(String productId) {
		this.productId = productId;
	}

	public final void setProductImageVOList(
			ArrayList<ProductImage> productImageVOList) {
		this.productImageVOList = productImageVOList;
	}

	public final void setProductName(String productName) {
		this.productName = productName;
	}

	public final void setProductType(String productType) {
		this.productType = productType;
	}

}
