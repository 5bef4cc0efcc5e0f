/*
 * Timer task that hands each tick to the fragment's UI thread. On every run it posts a
 * UiRefreshRunnable through the activity, so onRefreshTimer never runs on the timer thread.
 */
package cn.tormerio.shell.tabs.photo_gallery.base;

import android.view.View;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {

	/**
	 * Package-private so UiRefreshRunnable can reach the fragment through this task.
	 */
	final Photo_Gallery_LayoutDetailFragment fragment;
	final View view;

	RefreshTimerTask(Photo_Gallery_LayoutDetailFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void run() {
		fragment.getActivity().runOnUiThread(new UiRefreshRunnable(this));
	}

}
