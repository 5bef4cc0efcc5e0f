package cn.tormerio.base.utilities;

/**
 * 自定义表单中图片上传的状态
 */
public final class PhotoUploadState {

	/** 待上传的本地图片路径 */
	public static String localPath;

	/** 上传成功后服务器返回的图片地址 */
	public static String uploadedPath;
}
