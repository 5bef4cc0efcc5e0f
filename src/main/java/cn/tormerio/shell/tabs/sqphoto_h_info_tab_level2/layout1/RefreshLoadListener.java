/*
 * Maps the list view's gestures to fragment requests. Load-more fetches the next list page, and
 * pull-to-refresh requests the banner data and then the categories.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;

/**
 * 刷新回调接口
 */
final class RefreshLoadListener implements OnLoadMoreRefreshListener {

	final SQPhoto_H_Info_Tab_Level2Layout1Fragment fragment;
	
	RefreshLoadListener(SQPhoto_H_Info_Tab_Level2Layout1Fragment layout1Fragment) {
		fragment = layout1Fragment;
	}

	@Override
	public final void onLoadMore() {
		// With no category chosen, the first argument is true, the same value CategoryCallback
		// passes when categoryIndex is -1.
		if (CommonUtils.stringIsEmpty(fragment.categoryId)) {
			fragment.initListData(true, false);
		} else {
			fragment.initListData(false, false);
		}
	}

	@Override
	public final void onRefresh() {
		fragment.initAdvData(true);
		CommonUtils.stringIsEmpty(fragment.categoryId);
		fragment.initCategoryData();
	}
}
