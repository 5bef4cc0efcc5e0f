/*
 * Shows a tab's picture list as rows of up to two photos. onResume either reuses rows it has
 * already built or calls initDataView, which posts the tab id to the server. httpRequestDidFinish
 * parses the JSON array into PhotoFristList, saves the raw response when caching is on, and pairs
 * the items into rows with convertToListViewPageInfoList. On an empty response or a failed
 * request, DealCacheView falls back to the cached list, or shows the empty view in "no content" or
 * "no network" mode. Pull-to-refresh runs the request again; load-more is switched off.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.AppsPhotoInfors;
import cn.tormerio.base.vo.nh.AppsPhotoInforsList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class Photo_GalleryLayout6Fragment extends AppsRootFragment implements
		HttpRequestListener, OnLoadMoreRefreshListener, LoadingCancelListener {
	private Context mContext;
	private LoadingDialog loadingDialog;
	private Resources resources;
	private AppsRefreshListView mAppsRefreshListView;
	PhotoGalleryLayout6Adapter mPhoto_Gallery_layout6Adapter;
	/**
	 * Rows of up to two photos; this same list object is handed to the adapter's constructor, so
	 * it is cleared and refilled in place rather than replaced.
	 */
	private ArrayList<AppsPhotoInforsList> mAppsPhotoInforsListToList;
	private HttpRequester request;
	private String ServerUrL;
	private String mUrl;
	/**
	 * Flat photo list from the latest parse or cache read; it is created in onCreate and replaced
	 * on each successful parse.
	 */
	public ArrayList<AppsPhotoInfors> PhotoFristList;
	private AppsEmptyView mAppsEmptyView;
	/**
	 * Read from preferences in onCreateView; it controls both writing the response to the cache
	 * and reading it back.
	 */
	protected Boolean mOpenCache = false;

	/**
	 * Clears PhotoFristList first, so with caching off or an empty cache it always ends in the
	 * empty view; isEmpty picks the "no content" message over the "no network" one.
	 */
	public void DealCacheView(boolean isEmpty) {
		PhotoFristList.clear();
		if (mOpenCache) {
			ArrayList<AppsPhotoInfors> list = ReadCacheDate();
			if (list != null && list.size() > 0) {
				PhotoFristList.clear();
				PhotoFristList.addAll(list);
			}
		}
		if (PhotoFristList != null && PhotoFristList.size() > 0) {
			mAppsRefreshListView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setVisibility(View.GONE);
			// The rows are cleared and the adapter notified before the new rows are built and
			// passed in through setCount.
			mAppsPhotoInforsListToList.clear();
			mPhoto_Gallery_layout6Adapter.notifyDataSetChanged();
			mAppsPhotoInforsListToList
					.addAll(convertToListViewPageInfoList(PhotoFristList));
			mPhoto_Gallery_layout6Adapter.setCount(mAppsPhotoInforsListToList);
		} else {
			mAppsRefreshListView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsEmptyView.textView.setTextColor(Color.WHITE);
			if (isEmpty) {
				mAppsEmptyView.setEmptyContentShow();
			} else {
				mAppsEmptyView.setNotNetShow();
			}
		}
	}

	public ArrayList<AppsPhotoInfors> ReadCacheDate() {

		// mUrl and the tab id form the cache key, the same pair that saveAndClear writes in
		// httpRequestDidFinish.
		return (mOpenCache ? CacheManager.defaultManager()
				.ReadPhotoGalleryCache(mContext, mUrl,
						fragmentInfo.getCustomizeTabId()) : null);

	}

	/**
	 * Pairs items in order into ceil(n/2) rows. For example, 5 items gives listCount 2+1=3: rows 0
	 * and 1 take two items each, and the last row takes 5-4=1. An empty list gives no rows.
	 */
	public ArrayList<AppsPhotoInforsList> convertToListViewPageInfoList(
			ArrayList<AppsPhotoInfors> list) {
		ArrayList<AppsPhotoInforsList> rows = new ArrayList<AppsPhotoInforsList>();
		int listCount = list.size() / 2;
		listCount += list.size() % 2;
		int data_item = 2;
		for (int i = 0; i < listCount; i++) {
			AppsPhotoInforsList row = new AppsPhotoInforsList();
			ArrayList<AppsPhotoInfors> rowItems = new ArrayList<AppsPhotoInfors>();

			// With only one row, that row takes every item, which is 1 or 2 of them; otherwise
			// only the last row can be short.
			if (listCount < 2) {
				data_item = list.size();
			} else {
				if (i == listCount - 1)
					data_item = list.size() - (i * 2);
			}

			for (int j = 0; j < data_item; j++) {
				rowItems.add(list.get((i * 2) + j));
			}
			row.setAppsPhotoInforsList(rowItems);
			rows.add(row);
		}

		return rows;
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// Stops the loading dialog and both pull indicators first, so the list is never left
		// spinning after a failure.
		onCancelLoadingDialog();
		mAppsRefreshListView.stopLoadMore();
		mAppsRefreshListView.stopRefresh();
		if (mOpenCache) {
			DealCacheView(false);
		} else {
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsRefreshListView.setVisibility(View.GONE);
			mAppsEmptyView.setNotNetShow();
			mAppsEmptyView.textView.setTextColor(Color.WHITE);
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url,
			String response) {
		onCancelLoadingDialog();
		mAppsRefreshListView.stopLoadMore();
		mAppsRefreshListView.stopRefresh();
		// An empty response counts as "no content" and falls back to the cache.
		if (TextUtils.isEmpty(response)) {
			DealCacheView(true);
		} else {

			if (response != null) {

				// Parse errors are swallowed, so bad JSON leaves PhotoFristList as it was, and the
				// code below shows the previous photos or the empty view.
				try {
					JSONArray jsonArray = AppsUtils
							.subStringToJSONArray(response);

					if (jsonArray != null) {
						// The raw response is cached before it is turned into objects, so a
						// response that parses as an array is cached even if building the list
						// then fails.
						if (mOpenCache) {
							CacheManager.defaultManager().saveAndClear(mContext,
									mUrl, fragmentInfo.getCustomizeTabId(),
									response, 1);
						}
						PhotoFristList = AppsPhotoInfors
								.createListFromJSONArray(jsonArray);
					}
				} catch (Exception e) {

				}

				// The adapter is set to null in onDestroy, so a response that arrives after that
				// goes to the empty-view branch.
				if (mPhoto_Gallery_layout6Adapter != null
						&& PhotoFristList != null
						&& PhotoFristList.size() > 0) {
					mAppsRefreshListView.setVisibility(View.VISIBLE);
					mAppsEmptyView.setVisibility(View.GONE);
					mAppsPhotoInforsListToList.clear();
					mPhoto_Gallery_layout6Adapter.notifyDataSetChanged();
					mAppsPhotoInforsListToList
							.addAll(convertToListViewPageInfoList(PhotoFristList));
					mPhoto_Gallery_layout6Adapter
							.setCount(mAppsPhotoInforsListToList);
				} else {
					mAppsRefreshListView.setVisibility(View.GONE);
					mAppsEmptyView.setVisibility(View.VISIBLE);
					mAppsEmptyView.setEmptyContentShow();
					mAppsEmptyView.textView.setTextColor(Color.WHITE);
				}
			}
		}
	}

	public void initDataView() {
		// One requester is created lazily and reused for every refresh.
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		// mUrl is also the cache key used by saveAndClear and ReadCacheDate, so it is set before
		// the request is posted.
		mUrl = new StringBuffer()
				.append(ServerUrL)
				.append("/Apps123/tabs_getTheFirstPicture.action")
				.toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext,
					R.string.str_loading));
		}
		request.post(this, mUrl, params);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAppsPhotoInforsListToList = new ArrayList<AppsPhotoInforsList>();
		PhotoFristList = new ArrayList<AppsPhotoInfors>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View outerView = inflater.inflate(
				R.layout.fragment_tabs_photo_gallery_layout6_view, container,
				false);

		mContext = getActivity();
		// Caching defaults to off when the preference is absent.
		mOpenCache = (Boolean) PrefsConfig.readConfig(mContext,
				"cache.data", "OpenCache",
				false, 2);
		mAppsEmptyView = (AppsEmptyView) outerView
				.findViewById(R.id.photo_gallery_base_emtyView);
		mAppsRefreshListView = (AppsRefreshListView) outerView
				.findViewById(R.id.listView);
		mAppsRefreshListView.setRefreshListViewListener(this);
		// 不启用加载更多
		mAppsRefreshListView.setPullLoadEnable(false);
		// 启用刷新
		mAppsRefreshListView.setPullRefreshEnable(true);
		mAppsRefreshListView.setHeadAndFootTextViewColor();
		mAppsRefreshListView.setDividerHeight(0);
		resources = mContext.getResources();
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		// The adapter gets the fragment and the shared row list; onResume and the response
		// handlers only refill that list and call setCount.
		mPhoto_Gallery_layout6Adapter = new PhotoGalleryLayout6Adapter(this,
				mAppsPhotoInforsListToList, mContext);
		mAppsRefreshListView.setAdapter(mPhoto_Gallery_layout6Adapter);
		return outerView;
	}

	@Override
	public void onDestroy() {
		if (mPhoto_Gallery_layout6Adapter != null) {
			mPhoto_Gallery_layout6Adapter.release();
			mPhoto_Gallery_layout6Adapter = null;
		}
		super.onDestroy();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onRefresh() {

		initDataView();
	}

	@Override
	public void onResume() {

		// When the fragment comes back with rows already built, it rebinds them instead of
		// fetching again; otherwise it requests data.
		if (mAppsPhotoInforsListToList != null
				&& mAppsPhotoInforsListToList.size() > 0) {
			mPhoto_Gallery_layout6Adapter.setCount(mAppsPhotoInforsListToList);
		} else {
			initDataView();
		}

		super.onResume();
	}

}
