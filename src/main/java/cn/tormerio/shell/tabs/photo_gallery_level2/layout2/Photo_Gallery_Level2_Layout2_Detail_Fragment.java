/*
 * Shows the first pictures of one level-2 gallery as a list of two-picture rows. onResume posts a
 * request for the gallery id in the arguments unless rows are already held. The reply's JSON array
 * becomes pictureList, which convertToListViewPageInfoList regroups into rowList, the list the
 * adapter was built on. When caching is on, each non-empty reply is saved, and a failed or empty
 * reply falls back to the cached pictures through DealCacheView. Without data the empty view shows
 * "no content" for an empty reply and "no network" for a failure. Pull-to-refresh repeats the
 * request, and load-more is disabled.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.Photo_Gallery_FirstPictureVO;
import cn.tormerio.base.vo.nh.Photo_Gallery_FirstPictureVOList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public final class Photo_Gallery_Level2_Layout2_Detail_Fragment extends
		AppsRootFragment implements OnClickListener, HttpRequestListener,
		OnLoadMoreRefreshListener, LoadingCancelListener {

	private HttpRequester request;
	/**
	 * Built in onCreate over rowList, so refilling rowList and calling setCount updates the list;
	 * it is set to null in onDestroy, and after that the callbacks show the empty view.
	 */
	public PhotoGalleryDetailAdapter adapter;

	private AppsRefreshListView listView;
	private ArrayList<Photo_Gallery_FirstPictureVO> pictureList;
	private ArrayList<Photo_Gallery_FirstPictureVOList> rowList;
	/**
	 * Read from the "photoGalleryId" argument in onCreateView and used both as the request
	 * parameter and as part of the cache key.
	 */
	private String photoGalleryId; // 要传过来的
	private String serverUrl;

	private Context context;

	private int pageIndex = 1;
	// 是否开启缓存
	protected Boolean cacheEnabled = false;
	// 加载窗
	protected LoadingDialog loadingDialog;

	private Resources resources;

	private AppsEmptyView emptyView;
	/**
	 * Set by initDataView; it is also part of the cache key, so cache reads only find data once a
	 * request URL has been built.
	 */
	private String requestUrl;

	/**
	 * Redraws after a failed or empty reply. With caching on, cached pictures replace pictureList
	 * if there are any; any pictures are then regrouped into rows and shown. Otherwise the empty
	 * view says no content when isNodata is true and no network when it is false.
	 */
	public final void DealCacheView(boolean isNodata) {
		if (cacheEnabled) {
			ArrayList<Photo_Gallery_FirstPictureVO> temp = ReadCacheDate();
			if (temp != null && temp.size() > 0) {
				pictureList.clear();
				pictureList.addAll(temp);
			}
		}
		if (adapter != null && pictureList != null && pictureList.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			rowList.clear();
			adapter.notifyDataSetChanged();
			rowList.addAll(convertToListViewPageInfoList(pictureList));

			adapter.setCount(rowList);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.textView.setTextColor(Color.WHITE);
			if (isNodata) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
	}

	/**
	 * Returns null when caching is off, and DealCacheView treats that like an empty cache.
	 */
	public final ArrayList<Photo_Gallery_FirstPictureVO> ReadCacheDate() {
		if (cacheEnabled) {
			return CacheManager.defaultManager()
					.ReadPhoto_Gallery_FirstPictureVOfromDetailCache(context,
							requestUrl, photoGalleryId);
		} else {
			return null;
		}
	}

	/**
	 * 将拿到的数据转换成二层列表list类型
	 */
	public final ArrayList<Photo_Gallery_FirstPictureVOList> convertToListViewPageInfoList(
			ArrayList<Photo_Gallery_FirstPictureVO> result) {
		// The row count rounds up so that an odd count gets a last row of one. For example, 5
		// pictures give (5+1)/2 = 3 rows, and 0 pictures give no rows.
		int row = (result.size() + 1) / 2;
		int columns = 2;
		ArrayList<Photo_Gallery_FirstPictureVOList> mPages = new ArrayList<Photo_Gallery_FirstPictureVOList>();
		for (int i = 0; i < row; i++) {
			Photo_Gallery_FirstPictureVOList tPage = new Photo_Gallery_FirstPictureVOList();
			ArrayList<Photo_Gallery_FirstPictureVO> teams = new ArrayList<Photo_Gallery_FirstPictureVO>();
			// columns stays 2 except in two cases: a single row takes every picture (1 or 2), and
			// the last of several rows takes what remains. With 5 pictures, row 2 takes 5 - 4 = 1.
			if (row < 2) {
				columns = result.size();
			} else {
				if (i == row - 1) {
					columns = result.size() - (i * 2);
				}
			}
			for (int j = 0; j < columns; j++) {
				teams.add(result.get(i * 2 + j));
			}
			tPage.setmPhoto_Gallery_FirstPictureVOList(teams);
			mPages.add(tPage);
		}
		return mPages;
	}

	// 加载失败
	@Override
	public final void httpRequestDidFail(HttpRequester arg0, String url) {
		// Both request callbacks first close the dialog and stop the refresh and load-more
		// indicators.
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if (cacheEnabled) {
			DealCacheView(false);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setNotNetShow();// 没有数据时请求出错
			emptyView.textView.setTextColor(Color.WHITE);
		}
	}

	// 加载完成
	@Override
	public final void httpRequestDidFinish(HttpRequester arg0, String url,
			String result) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if (TextUtils.isEmpty(result)) {
			DealCacheView(true);
		} else {
			if (!TextUtils.isEmpty(result)) {
				try {
					// The raw reply is cached before parsing, so a reply that then fails to parse
					// is still stored.
					if (cacheEnabled) {
						CacheManager.defaultManager().saveAndClear(context,
								requestUrl, photoGalleryId, result, 1);
					}
					JSONArray mJSONArray = AppsUtils
							.subStringToJSONArray(result);
					if (mJSONArray != null) {
						// If an exception stops this loop, the pictures parsed before it stay in
						// pictureList and are still shown below.
						pictureList.clear();
						for (int i = 0; i < mJSONArray.length(); i++) {
							pictureList
									.add(Photo_Gallery_FirstPictureVO
											.createFromJSON(mJSONArray
													.getJSONObject(i)));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				if (adapter != null && pictureList != null
						&& pictureList.size() > 0) {
					listView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					rowList.clear();
					rowList.addAll(convertToListViewPageInfoList(pictureList));
					adapter.setCount(rowList);
				} else {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setEmptyContentShow();
					emptyView.textView.setTextColor(Color.WHITE);
				}
			}
		}
	}

	/**
	 * Builds the URL on each call but reuses one HttpRequester. The reply comes back through
	 * httpRequestDidFinish or httpRequestDidFail, and both close the dialog opened here.
	 */
	public final void initDataView() {
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("photoGalleryId", photoGalleryId);
		params.put("jsoncallback", "apps123callback");
		requestUrl = new StringBuffer().append(serverUrl).append(
				"/Apps123/tabs_getFirstPictureInTheLevel2.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		}
		request.post(Photo_Gallery_Level2_Layout2_Detail_Fragment.this,
				requestUrl, params);
	}

	@Override
	public final void onAttach(final Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public final void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		cacheEnabled = (Boolean) PrefsConfig.readConfig(context, "cache.data",
				"OpenCache", false, 2);
		resources = context.getResources();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		pictureList = new ArrayList<Photo_Gallery_FirstPictureVO>();
		rowList = new ArrayList<Photo_Gallery_FirstPictureVOList>();
		// The adapter and rowList are created once per fragment, not per view, so rows loaded
		// earlier survive when the view is rebuilt.
		adapter = new PhotoGalleryDetailAdapter(this, rowList, context);
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View v = inflater.inflate(
				R.layout.fragment_tabs_photo_gallery_level2_layout2_list_detail,
				container, false);
		// 获取传递过来的数据
		photoGalleryId = (String) getArguments().get("photoGalleryId");

		listView = (AppsRefreshListView) v.findViewById(R.id.listView);
		emptyView = (AppsEmptyView) v
				.findViewById(R.id.photo_gallery_level2_layout1_detail_emtyView);
		listView.setRefreshListViewListener(this);
		// Only pull-to-refresh is enabled; onLoadMore does nothing.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setHeadAndFootTextViewColor();
		listView.setDividerHeight(0);
		// 加载窗初始化
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		listView.setAdapter(adapter);
		return v;
	}

	@Override
	public final void onDestroy() {
		if (adapter != null) {
			adapter.release();
			adapter = null;
		}
		super.onDestroy();

	}

	@Override
	public final void onLoadMore() {
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	// 刷新
	@Override
	public final void onRefresh() {
		initDataView();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Rows already loaded, as when coming back from a later fragment, are shown again without
		// a new request. Otherwise the first load starts here.
		if (rowList != null && rowList.size() > 0) {
			adapter.setCount(rowList);
		} else {
			initDataView();
		}
	}

	@Override
	public final void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onStop() {
		super.onStop();
	}
}
