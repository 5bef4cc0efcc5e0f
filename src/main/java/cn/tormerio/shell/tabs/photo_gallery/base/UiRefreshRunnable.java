/*
 * Runs on the UI thread and calls the task's fragment's onRefreshTimer.
 */
package cn.tormerio.shell.tabs.photo_gallery.base;

final class UiRefreshRunnable implements Runnable {

	final RefreshTimerTask task;

	UiRefreshRunnable(RefreshTimerTask task) {
		this.task = task;
	}

	public void run() {
		task.fragment.onRefreshTimer();
	}

}
