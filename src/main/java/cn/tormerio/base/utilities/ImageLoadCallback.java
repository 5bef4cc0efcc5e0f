package cn.tormerio.base.utilities;

/**
 * 
 * {@link ImageLoadCallback}
 * <p>
 * 【功能说明】异步加载图片回调
 * </p>
 */
public interface ImageLoadCallback {

	/**
	 * result may be null. It is a Bitmap or a Drawable, depending on the task.
	 */
	public void imageLoaded(Object result, String url);
}
