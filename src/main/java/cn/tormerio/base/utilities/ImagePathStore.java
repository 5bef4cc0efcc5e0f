package cn.tormerio.base.utilities;

/**
 * 论坛发帖时的图片路径
 */
public final class ImagePathStore {

	/** 拍照保存的路径 */
	public static String capturePath;

	/** 待上传的图片路径 */
	public static String imagePath;
}
