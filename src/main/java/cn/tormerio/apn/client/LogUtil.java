/*
 * Builds log tags by putting the prefix in front of the class's simple name and cutting the result
 * to 23 characters; apn_PushClientManager has 21, so it is kept whole.
 */
package cn.tormerio.apn.client;

/**
 * 推送客户端的日志标签
 */
public final class LogUtil {
	private static final String LOG_TAG_PREFIX = "apn_";
	// Log 标签最长23个字符
	private static final int MAX_LOG_TAG_LENGTH = 23;

	public static String makeLogTag(Class<?> cls) {
		String tag = LOG_TAG_PREFIX + cls.getSimpleName();
		if (tag.length() > MAX_LOG_TAG_LENGTH) {
			return tag.substring(0, MAX_LOG_TAG_LENGTH);
		}
		return tag;
	}
}
