package cn.tormerio.base.utilities;

/**
 * 自定义表单中选取图片的信息：拍照保存的路径、发起选图的控件位置
 */
public final class PhotoPickInfo {

	/** 拍照保存的路径 */
	public static String photoPath;

	/** 发起拍照/选图的控件在表单中的位置 */
	public static int viewPosition;
}
