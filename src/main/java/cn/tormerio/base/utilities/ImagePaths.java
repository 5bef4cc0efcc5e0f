package cn.tormerio.base.utilities;

/**
 * 会员资料页与圈子评论页上传图片时的路径
 */
public final class ImagePaths {

	/** 会员资料页拍照保存的路径 */
	public static String capturePath;

	/** 圈子评论页拍照（或从相册复制）的图片路径 */
	public static String photoPath;

	/** 待上传的图片路径 */
	public static String uploadPath;
}
