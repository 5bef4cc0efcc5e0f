/* Stand-in for the Sina Weibo Android SDK (新浪微博SDK 的替身): no sign-in service here, authorization is refused. Obfuscated names kept as the callers use them. */
package com.weibo.sdk.android;

/**
 * 访问令牌：令牌、到期时间（毫秒）与用户 id
 */
public class a_2 {
	private final String token;
	private final long expiresTime;
	private final String uid;

	/** expiresIn 为从现在起的有效秒数 */
	public a_2(String token, String expiresIn, String uid) {
		this.token = token;
		long seconds = 0L;
		try {
			seconds = Long.parseLong(expiresIn);
		} catch (NumberFormatException e) {
			// 无有效期：即刻过期
		}
		this.expiresTime = System.currentTimeMillis() + seconds * 1000L;
		this.uid = uid;
	}

	/** 有令牌且未过期 */
	public boolean isSessionValid() {
		return token != null && token.length() > 0 && System.currentTimeMillis() < expiresTime;
	}

	public String getToken() {
		return token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public String getUid() {
		return uid;
	}
}
