package cn.tormerio.base.utilities;

/**
 * 图文评论页的图片路径
 */
public final class PhotoPathHolder {

	/** 拍照保存的路径 */
	public static String cameraPhotoPath;

	/** 待上传的图片路径 */
	public static String selectedPhotoPath;
}
