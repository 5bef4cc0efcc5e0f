/*
 * Payment client singleton. payOrder builds a quoted key=value order string and starts
 * AlipayPayTask on a new thread; the task posts the result to AlipayResultHandler, which calls
 * onPayFinished on the main thread. onPayFinished splits the result into resultStatus, memo and
 * result, then tells the listener about success only for status 9000. The context and listener are
 * shared state set before payOrder, and each result replaces the previous one.
 */
package cn.tormerio.shell.base.alipay;

import android.content.Context;
import android.os.Handler;

import com.alipay.android.app.sdk.AliPay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付客户端：由订单拼出订单串，调起支付，解析支付结果串
 * resultStatus={9000};memo={...};result={...} 并回调监听器
 */
public final class AlipayResult {
	/** 支付成功的状态码 */
	private static final String STATUS_SUCCESS = "9000";
	/**
	 * Captures name={value} pairs. The lazy value ends only at a } followed by ;word={ or by the
	 * end of the text, so braces inside a value survive. For example,
	 * resultStatus={9000};memo={};result={a} yields three matches: 9000, an empty memo and a.
	 */
	private static final Pattern FIELD = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

	private static AlipayResult client;

	private Context context;
	private AlipayCallback listener;
	/** 结果在主线程上送回 */
	private final Handler handler = new AlipayResultHandler(this);

	/** 最近一次支付的结果 */
	private String resultStatus;
	private String memo;
	private String result;

	private AlipayResult() {
	}

	/**
	 * Reuses one instance but overwrites its context on every call, so the latest caller's context
	 * is the one used to build the next AliPay.
	 */
	public static synchronized AlipayResult defaultClient(Context context) {
		if (client == null) {
			client = new AlipayResult();
		}
		client.context = context;
		return client;
	}

	public void setAlipayClientListener(AlipayCallback listener) {
		this.listener = listener;
	}

	/**
	 * 支付订单：orderNo 订单号，orderTitle 标题，orderDesc 描述，orderPrice 金额，notifyURL 支付结果通知地址
	 */
	public void payOrder(Map<String, String> order) {
		// Only notifyURL is URL-encoded. The other values are placed between quotes exactly as
		// given.
		String orderInfo = "out_trade_no=\"" + order.get("orderNo") + "\""
				+ "&subject=\"" + order.get("orderTitle") + "\""
				+ "&body=\"" + order.get("orderDesc") + "\""
				+ "&total_fee=\"" + order.get("orderPrice") + "\""
				+ "&notify_url=\"" + encode(order.get("notifyURL")) + "\""
				+ "&service=\"mobile.securitypay.pay\""
				+ "&_input_charset=\"utf-8\""
				+ "&payment_type=\"1\"";
		// 支付会一直等到用户付完或取消，放到后台线程里
		new Thread(new AlipayPayTask(new AliPay(context), orderInfo, handler)).start();
	}

	/**
	 * A null URL becomes an empty string. UTF-8 support is guaranteed by the Java platform, so the
	 * fallback that returns the raw URL is not reached in practice.
	 */
	private static String encode(String url) {
		if (url == null) {
			return "";
		}
		try {
			return URLEncoder.encode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return url;
		}
	}

	/** 解析支付结果串并回调（主线程） */
	void onPayFinished(String payResult) {
		// The fields are reset first, so a key missing from this result stays null instead of
		// keeping the previous payment's value.
		resultStatus = null;
		memo = null;
		result = null;
		if (payResult != null) {
			Matcher m = FIELD.matcher(payResult);
			while (m.find()) {
				if ("resultStatus".equals(m.group(1))) {
					resultStatus = m.group(2);
				} else if ("memo".equals(m.group(1))) {
					memo = m.group(2);
				} else if ("result".equals(m.group(1))) {
					result = m.group(2);
				}
			}
		}
		// Parsing happens even without a listener, so the fields always reflect the latest
		// payment.
		if (listener == null) {
			return;
		}
		// Any status other than 9000 goes to the failure callback with that status. This includes
		// null, when the string is absent or has no resultStatus field.
		if (STATUS_SUCCESS.equals(resultStatus)) {
			listener.alipayClientDidPaySuccess(this, result);
		} else {
			listener.alipayClientDidPayFail(this, resultStatus);
		}
	}
}
