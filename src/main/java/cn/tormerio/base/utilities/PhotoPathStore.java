package cn.tormerio.base.utilities;

/**
 * 用户反馈页的图片路径
 */
public final class PhotoPathStore {

	/** 拍照保存的路径 */
	public static String cameraPhotoPath;

	/** 待上传的图片路径 */
	public static String uploadPhotoPath;
}
