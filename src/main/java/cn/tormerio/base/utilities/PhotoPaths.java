package cn.tormerio.base.utilities;

/**
 * 会员页与圈子个人主页上传图片时的路径（拍照保存路径、待上传路径）
 */
public final class PhotoPaths {

	/** 会员页拍照保存的路径 */
	public static String capturedPath;

	/** 会员页待上传的图片路径 */
	public static String uploadPath;

	/** 圈子个人主页拍照保存的路径 */
	public static String capturedPhotoPath;

	/** 圈子个人主页待上传的图片路径 */
	public static String selectedPhotoPath;
}
