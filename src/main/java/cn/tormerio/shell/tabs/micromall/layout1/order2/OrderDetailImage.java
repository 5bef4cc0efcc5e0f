/*
 * Wraps a single image URL read from the "imageURL" key of server JSON. A missing key makes
 * createFromJSON throw JSONException.
 */
package cn.tormerio.shell.tabs.micromall.layout1.order2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情中的商品图片
 */
public final class OrderDetailImage {

	private String imageURL;

	/**
	 * 从服务器接受的JSON格式数据转为对象
	 * @throws JSONException
	 */
	public static OrderDetailImage createFromJSON(JSONObject jsonObject) throws JSONException {
		OrderDetailImage image = new OrderDetailImage();
		image.imageURL = jsonObject.getString("imageURL");
		return image;
	}

	public final String getImageURL() {
		return imageURL;
	}
}
