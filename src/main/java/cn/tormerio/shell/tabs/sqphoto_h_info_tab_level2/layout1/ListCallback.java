/*
 * Handles the reply to the content-list request for the fragment. On success it parses one page
 * and keeps the banner row (an item flagged first) at the head of itemList. It then either
 * replaces the other items (refresh) or appends the page after them (load more), and notifies the
 * adapter. Refresh replies are cached together with the category id. On failure it ends the
 * matching gesture and falls back to cached data only when no real items are shown.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.vo.SQPageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容列表回调接口
 */
final class ListCallback implements HttpRequestListener {

		final  SQPhoto_H_Info_Tab_Level2Layout1Fragment fragment;
		/**
		 * True for a refresh or first load, false for load-more. It decides whether the old rows
		 * are dropped and whether stopRefresh or stopLoadMore ends the gesture.
		 */
		final boolean refreshMode;
		final String requestKey;
		
		ListCallback(SQPhoto_H_Info_Tab_Level2Layout1Fragment layout1Fragment, boolean refreshMode, String requestKey) {
			fragment = layout1Fragment;
			this.refreshMode = refreshMode;
			this.requestKey = requestKey;
		}

		@Override
		public final void httpRequestDidFail(HttpRequester requester,
				String url) {
			// 关闭加载进度条
			fragment.loadingDialog.dismiss();
			if (refreshMode) {
				fragment.listView.stopRefresh();
			} else {
				fragment.listView.stopLoadMore();
			}
			
			//第一次加载失败尝试获取缓存
			if (fragment.itemList.size() == 0 || (fragment.itemList.size() == 1 && fragment.itemList.get(0).isFirst())) {
				fragment.DealListCacheData();
			}
			
			fragment.refreshListViewUI(false, true);
		}

		@SuppressWarnings("unchecked")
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
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(responseString);
					{
						// 把返回的json转换为数据实体类
						fragment.listPageInfo = SQPageInfo.createPhotoInfoTabFromJSON(jsonObject);
						if (fragment.listPageInfo != null) {
							fragment.currentPage = fragment.listPageInfo.getCurrent();
							//=======================获取现有数据，只保存非广告数据======================
							List<SQPageInfo> itemsSaved = new ArrayList<SQPageInfo>();
							for(int i = 0; i < fragment.itemList.size(); i++){
								if(!fragment.itemList.get(i).isFirst()){
									itemsSaved.add(fragment.itemList.get(i));
								}
							}
							List<SQPageInfo> pageList = fragment.listPageInfo.getPageInfolist();
							
							//=======================保存广告数据========================
							SQPageInfo adv = null;//广告列表数据
							if (fragment.itemList.size() > 0 && fragment.itemList.get(0).isFirst()) {
								adv = fragment.itemList.get(0);
							}
							// On refresh the old rows are dropped. With [banner, a, b] and a new
							// page [c, d], refresh gives [banner, c, d] and load-more gives
							// [banner, a, b, c, d].
							if(refreshMode){
								itemsSaved.clear();
							}
							fragment.itemList.clear();
							if(adv != null){
								fragment.itemList.add(adv);
							}
							//=======================写入数据========================
							LogUtils.e("====is null ? ====", fragment.itemList + " : " + itemsSaved + " : " + pageList);
							fragment.itemList.addAll(itemsSaved);
							fragment.itemList.addAll(pageList);//添加一页数据
							
							// 刷新界面
							fragment.refreshListViewUI(true, true);
							// 通知列表刷新
							fragment.listAdapter.notifyDataSetChanged();
						}
					}
					
					// Only refresh replies are cached, keyed with the category id, so a load-more
					// page never replaces the first page in the cache.
					if (refreshMode) {
						if (fragment.cacheEnabled) {
							CacheManager.defaultManager().saveHasCateGoryID(fragment.getActivity(), fragment.listUrl, requestKey, responseString, 1, fragment.categoryId);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// This also runs after an empty reply or a caught exception, so the refresh or
			// load-more gesture ends in those cases too.
			if (refreshMode) {
				fragment.listView.stopRefresh();			
			} else {
				fragment.listView.stopLoadMore();
			}
			fragment.refreshListViewUI(true, true);
		}
	}
