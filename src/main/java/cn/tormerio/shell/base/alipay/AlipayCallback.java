package cn.tormerio.shell.base.alipay;

/**
 * 支付宝支付结果的回调
 */
public interface AlipayCallback {
	/** 支付成功，data 为支付宝返回的 result 部分 */
	void alipayClientDidPaySuccess(AlipayResult result, String data);

	/** 支付未成功，errorCode 为支付宝返回的 resultStatus */
	void alipayClientDidPayFail(AlipayResult result, String errorCode);
}
