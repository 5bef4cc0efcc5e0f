/*
 * Wraps a share activity and calls its finish() when run, closing that activity.
 */
package cn.tormerio.shell.base.share;

final class FinishActivityRunnable implements Runnable {
	final AppsWeiboActivity activity;

	FinishActivityRunnable(AppsWeiboActivity appsWeiboActivity) {
		this.activity = appsWeiboActivity;
	}

	@Override
	public final void run() {
		this.activity.finish();
	}

}
