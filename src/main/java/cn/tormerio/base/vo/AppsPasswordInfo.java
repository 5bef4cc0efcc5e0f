/*
 * Holds one process-wide merchant private key for payments: getInstance lazily creates the single
 * shared instance, parseJSON fills the key from a server reply, and clear empties it.
 */
package cn.tormerio.base.vo;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方支付（支付宝）的商户密钥信息，程序运行期间只保存一份
 */
public class AppsPasswordInfo implements VO {

	private static AppsPasswordInfo instance;

	/** 商户私钥 */
	private String private_key;

	public static synchronized AppsPasswordInfo getInstance(Context context) {
		if (instance == null) {
			instance = new AppsPasswordInfo();
		}
		return instance;
	}

	/**
	 * 解析服务器返回的支付信息
	 * @param json 返回的json字符串
	 */
	public void parseJSON(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		// getString throws JSONException when private_key is missing, so in that case the
		// previously stored key is kept.
		private_key = object.getString("private_key");
	}

	/** 退出程序时清空 */
	public void clear() {
		private_key = null;
	}

	public String getPrivate_key() {
		return private_key;
	}
}
