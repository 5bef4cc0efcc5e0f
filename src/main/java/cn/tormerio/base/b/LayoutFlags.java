/*
 * Shared mutable flags and settings kept as static fields. Most are the strings "true" or "false"
 * and are not booleans.
 */
package cn.tormerio.base.b;

/**
*保存各种flag的信息
*
*/
public final class LayoutFlags {
	public static String checkTimeOut = "false";
	public static String flagB = "false";
	public static String flagC = "false";
	
	public static boolean payKeyLoaded = false;

	/** 预设的flag，界面创建时设为当前flag */
	public static String preset = "false";
	/**
	 * Set once from preset's value when the class loads; later changes to preset do not change it.
	 */
	public static String current = preset;

	/** 是否开通在线支付 */
	public static boolean onlinePayEnabled = true;

	/** 是否使用data.info中的服务器地址(tomcatUrl) */
	public static String useDataInfoServer = "true";
	
}
