/* Stand-in for the Tencent Weibo Android SDK (腾讯微博SDK 的替身): no sign-in service here, authorization is refused. Obfuscated names kept as the callers use them. */
package com.tencent.weibo.sdk.android.component.sso;

/**
 * 授权得到的令牌：a 访问令牌，b 有效秒数，c 刷新令牌，d openid
 */
public class c_2 {
	public String a;
	public long b;
	public String c;
	public String d;
}
