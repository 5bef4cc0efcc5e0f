package cn.tormerio.base.b;

/**
*保存各种flag的信息
*
*/
public final class LayoutFlags {
	public static String flagA = "false";
	public static String flagB = "false";
	public static String flagC = "false";
	
	public static boolean flagD = false;
	
}
