/*
 * A Runnable that calls getZhifuBao on the activity given at construction, on whichever thread
 * runs it.
 */
package cn.tormerio.base;

/**
 * 调用getZhifuBao
 */
final class ZhifuBaoRunnable implements Runnable {
	
	/**上下文环境*/
	final AppsFragmentActivity activity;
	
	
	/**
	 * 构造函数
	 * @param activity 上下文
	 */
	ZhifuBaoRunnable(AppsFragmentActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.getZhifuBao();
	}
}
