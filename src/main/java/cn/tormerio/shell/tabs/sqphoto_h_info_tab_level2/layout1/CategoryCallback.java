/*
 * Handles the reply to the category request for the fragment. A non-empty reply that parses is
 * read as a JSON array into the fragment's category list, cached when caching is on, and the view
 * is redrawn. After any finished reply, the list request follows. On failure, cached categories
 * and list data are used instead, and the pull-to-refresh gesture is ended.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.vo.CategoryVO;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 分类模版列表项回调接口
 */
final class CategoryCallback implements HttpRequestListener {

	final SQPhoto_H_Info_Tab_Level2Layout1Fragment fragment;
	
	final String requestKey;
	
	CategoryCallback(SQPhoto_H_Info_Tab_Level2Layout1Fragment layout1Fragment, String requestKey) {
		fragment = layout1Fragment;
		this.requestKey = requestKey;
	}

	@Override
	public final void httpRequestDidFail(HttpRequester requester,
			String url) {
		// 关闭加载进度条
		fragment.loadingDialog.dismiss();
		
		// 加载error，尝试获取缓存
		if (fragment.categoryList.size() == 0) {
			// The cache is read only when no categories are in memory, so a failed refresh keeps
			// the categories already shown.
			fragment.DealCategoryCacheData();
			fragment.DealListCacheData();
		}
		fragment.listView.stopRefresh();
		fragment.refreshListViewUI(false, true);
	}

	@Override
	public final void httpRequestDidFinish(HttpRequester requester, String url,
			String responseString) {
		// 关闭加载进度条
		fragment.loadingDialog.dismiss();
		// 判断返回的字符串是否为空
		if (CommonUtils.stringIsEmpty(responseString)) {
			fragment.refreshListViewUI(true, true);
		} else {// 不为空
			try {
				JSONArray jsonArray = AppsUtils.subStringToJSONArray(responseString);
				if (jsonArray != null) {
					// The raw text is cached only after it has parsed as an array, so an
					// unparseable reply is never stored.
					if (fragment.cacheEnabled) {
						// 存储缓存并且清除之前缓存
						CacheManager.defaultManager().saveAndClear(fragment.getActivity(), fragment.categoryUrl, requestKey, responseString, 1);
					}
					fragment.categoryList.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						fragment.categoryList.add(CategoryVO.createFromJSON(jsonArray.getJSONObject(i)));
					}
					fragment.reFreshView();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// 获取数据列表
		// 已经有category选中后，则直接获取数据列表，没有选中则，选择默认的category
		if (fragment.categoryIndex != -1) {
			// This step also runs after an empty or unparseable reply, so the list request goes
			// out even when no categories arrived.
			fragment.initListData(false, true);
		} else {
			fragment.initListData(true, true);
		}
	}
}
