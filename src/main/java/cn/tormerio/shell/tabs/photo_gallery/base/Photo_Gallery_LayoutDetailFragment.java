package cn.tormerio.shell.tabs.photo_gallery.base;

import cn.tormerio.base.AppsRootFragment;

/**
 * 相册详情页的基类：RefreshTimerTask 定时到点后，在界面线程调用 onRefreshTimer 刷新界面
 */
public abstract class Photo_Gallery_LayoutDetailFragment extends AppsRootFragment {

	/** 定时刷新（界面线程） */
	public abstract void onRefreshTimer();
}
