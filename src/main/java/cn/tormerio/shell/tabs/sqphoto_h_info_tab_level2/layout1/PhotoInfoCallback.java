/*
 * Handles the reply to the banner request for the fragment. It turns the parsed page into at most
 * five Advertisement entries and keeps one banner row, flagged first, at the head of itemList,
 * adding, replacing or removing it as needed. Outside refresh mode it then drives the loading
 * chain: categories if none are loaded, otherwise the item list if it is empty or the category
 * changed, otherwise just a redraw. On failure, cached banners are used and the same chain runs.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.Advertisement;

import java.util.List;

import org.json.JSONObject;

/**
 * 项目列表回调接口
 */
final class PhotoInfoCallback implements HttpRequestListener {

		final SQPhoto_H_Info_Tab_Level2Layout1Fragment fragment;
		final String requestKey;
		/**
		 * When false, this callback dismisses the loading dialog and, after a finished reply,
		 * starts the next request. When true, a finished reply only updates the banner.
		 */
		final boolean refreshMode;
		
		PhotoInfoCallback(SQPhoto_H_Info_Tab_Level2Layout1Fragment layout1Fragment, String requestKey, boolean refreshMode) {
			fragment = layout1Fragment;
			this.requestKey = requestKey;
			this.refreshMode = refreshMode;
		}

		@Override
		public final void httpRequestDidFail(HttpRequester requester,
				String url) {
			// 关闭加载进度条
			if (!refreshMode) {
				fragment.loadingDialog.dismiss();
			}
			
			// Cached banners are read only when none are in memory, so a failed refresh keeps the
			// current ones.
			if (fragment.advList.size() == 0) {
				fragment.DealAdvCacheView();
			}
			
			// Unlike the success path, this chain runs in refresh mode too.
			if (fragment.categoryList.size() == 0) {// 如果分类模版没加载出来
				fragment.initCategoryData();
			} else if (fragment.itemList.size() == 0) {
				fragment.initListData(false, true);
			} else {
				fragment.refreshListViewUI(false, true);
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public final void httpRequestDidFinish(HttpRequester requester, String url,
				String responseString) {
			if (CommonUtils.stringIsEmpty(responseString)) {
				fragment.refreshListViewUI(true, true);
			} else {
				try {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(responseString);
					{
						SQPageInfo pageInfo = SQPageInfo.createPhotoInfoTabFromJSON(jsonObject);
						if (pageInfo != null) {
							int currentPage = pageInfo.getCurrent();
							// 只在服务端告之是第一页时才缓存
							if (fragment.cacheEnabled) {
								if (currentPage == 1) {
									CacheManager.defaultManager().saveAndClear(fragment.getActivity(), fragment.advUrl, requestKey, responseString, 1);
								}
							}
							List<SQPageInfo> pageList = pageInfo.getPageInfolist();
							fragment.advList.clear();
							// At most five entries become banners: a page of eight gives five, and
							// an empty page gives none.
							for(int i = 0; i<pageList.size() && i< 5; i++){
								SQPageInfo sqPageInfo = pageList.get(i);
								Advertisement adv = new Advertisement();
								adv.setPhotoimage(sqPageInfo.getPicture1());
								adv.setTitle(sqPageInfo.getTitle());
								adv.setURL(sqPageInfo.getURL());
								fragment.advList.add(adv);
							}
							//======================================刷新广告条==============================================
							if (refreshMode) {
								if (fragment.advList.size() > 0) {
									SQPageInfo temp;
									temp = new SQPageInfo();
									temp.setFirst(true);
									temp.setAdvertisementList(fragment.advList);
									if (fragment.itemList.size()>0 && fragment.itemList.get(0).isFirst()) {
										fragment.itemList.set(0, temp);
									} else {
										fragment.itemList.addFirst(temp);
									}
								} else if (fragment.itemList.size() > 0 && fragment.itemList.get(0).isFirst()) {
									fragment.itemList.pollFirst();
								}
							}else{//==========================================刷新广告条或移除广告条==================================================
								if (fragment.advList.size() > 0) {
									SQPageInfo temp;
									temp = new SQPageInfo();
									temp.setFirst(true);
									temp.setAdvertisementList(fragment.advList);
									if (fragment.itemList.size()>0 && fragment.itemList.get(0).isFirst()) {
										fragment.itemList.set(0, temp);
									} else {
										fragment.itemList.addFirst(temp);
									}
								}else if (fragment.itemList.size()>0 && fragment.itemList.get(0).isFirst()) {
									fragment.itemList.pollFirst();
								}
							}
							//==========================================刷新广告条或移除广告条==================================================
							
							fragment.listAdapter.notifyDataSetChanged();
						}
					}
				} catch (Exception e) {
					// 关闭加载进度条
					if (!refreshMode) {
						// A parse error still dismisses the dialog, since the chain below may end
						// in a plain redraw.
						fragment.loadingDialog.dismiss();
					}
					e.printStackTrace();
				}
			}
			
			// 如果分类模版没加载出来
			if (!refreshMode) {
				// With categories and items loaded but lastCategoryId different from categoryId,
				// the list is requested again for the new category; with the same id, only a
				// redraw happens.
				if (fragment.categoryList.size() == 0) {
					fragment.initCategoryData();
				} else if (fragment.itemList.size() == 0) {
					fragment.initListData(false, true);
				} else if (!CommonUtils.isEqual(fragment.lastCategoryId, fragment.categoryId)){
					fragment.initListData(false, true);
				} else {
					fragment.refreshListViewUI(true, true);
				}
			}
		}
	}
