package cn.tormerio.shell.tabs.photo_gallery.base;

import android.view.View;

final class UiRefreshRunnable implements Runnable {

	final RefreshTimerTask task;

	UiRefreshRunnable(RefreshTimerTask task) {
		this.task = task;
	}

	public void run() {
		Photo_Gallery_LayoutDetailFragment f = task.fragment;
    	View view = task.view;
		f.onRefreshTimer();
	}

}
