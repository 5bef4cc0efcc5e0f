/*
 * Holds two constant int arrays: styleAttrs has four values and extraStyleAttrs has three.
 */
package cn.tormerio.shell.jiaodaipingtaiO2O;

public final class StyleAttrs {
	/**
	 * The styleAttrs.
	 */
	public static final int[] styleAttrs = new int[] {
		0x7f010000,
		0x7f010001,
		0x7f010002,
		0x7f010003,
	};
	
	/**
	 * The extraStyleAttrs.
	 */
	public static final int[] extraStyleAttrs = new int[] {
		0x7f010004,
		0x7f010005,
		0x7f010006,
	};
}
