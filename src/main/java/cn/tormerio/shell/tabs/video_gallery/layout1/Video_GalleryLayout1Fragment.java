/*
 * Shows a pull-to-refresh list of one tab's videos, two per row. startRequestData posts the tab id
 * to the server's video list action. httpRequestDidFinish parses the JSON array into
 * videoInforsList, saves the raw response when caching is on, and regroups the flat list into
 * pairs with convertToListViewPageInfoList for the adapter. On failure or an empty reply,
 * DealCacheView falls back to cached data when caching is on; otherwise the empty view shows a
 * no-network or no-content state. onCreate must run before onCreateView, because the adapter is
 * built on the row list that onCreate creates.
 */
package cn.tormerio.shell.tabs.video_gallery.layout1;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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
import cn.tormerio.base.vo.nh.VideoInfors;
import cn.tormerio.base.vo.nh.VideoInforsList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class Video_GalleryLayout1Fragment extends AppsRootFragment implements
			View.OnClickListener, AdapterView.OnItemClickListener, HttpRequestListener,OnLoadMoreRefreshListener, LoadingCancelListener
{
	/** ListView 的适配器 */
	public VideoGalleryAdapter mImageAndTextListAdapter;

	/** Android 上下文Activity 实现类 */
	private Context mContext;

	private AppsEmptyView mAppsEmptyView;

	/**
	 * Request URL, rebuilt by each startRequestData call; together with the tab id it is also the
	 * cache key.
	 */
	protected String mUrl;

	protected String ServerUrL;

	private AppsRefreshListView mAppsRefreshListView;
	
	private Resources resources;

	/**
	 * Row groups given to the adapter when it is created; afterwards they are cleared and refilled
	 * in place rather than replaced.
	 */
	ArrayList<VideoInforsList> mVideoInforsList;
	
	/**
	 * Flat video list from the latest parsed response or from the cache.
	 */
	public ArrayList<VideoInfors>videoInforsList;
	protected HttpRequester request;

// 请求数据等待
	protected LoadingDialog loadingDialog;
	
	/**
	 * Read from preferences in onCreate. When true, responses are saved and failures or empty
	 * replies fall back to the cache.
	 */
	protected Boolean mOpenCache=false;
	/**
	 * With caching on, a non-empty cached list replaces videoInforsList; an empty or missing cache
	 * keeps the current list. When nothing is left to show, isEmpty picks the empty state: true
	 * gives no-content, as for an empty reply, and false gives no-network, as for a failed
	 * request.
	 */
	public void DealCacheView(boolean isEmpty){
		if(mOpenCache){
			ArrayList<VideoInfors>cached=ReadCacheDate();
			if(cached !=null&& cached.size()>0){
				videoInforsList.clear();
				videoInforsList.addAll(cached);
			}
		}
		if(mImageAndTextListAdapter != null && videoInforsList != null && videoInforsList.size() > 0) {
			mAppsEmptyView.setVisibility(View.GONE);
			mAppsRefreshListView.setVisibility(View.VISIBLE);
			// The rows are cleared and the adapter is notified before the refill; setCount then
			// hands the new rows to the adapter.
			mVideoInforsList.clear();
			mImageAndTextListAdapter.notifyDataSetChanged();
			mVideoInforsList.addAll(convertToListViewPageInfoList(videoInforsList));
			mImageAndTextListAdapter.setCount(mVideoInforsList);
		} else {
			mAppsRefreshListView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			if (isEmpty) {
				mAppsEmptyView.setEmptyContentShow();
			} else {
				mAppsEmptyView.setNotNetShow();
			}
		}
	}
	/**
	 * Returns null when caching is off. Otherwise it reads the cache stored under mUrl and the tab
	 * id.
	 */
	public ArrayList<VideoInfors> ReadCacheDate(){
		if(mOpenCache){
			return CacheManager.defaultManager().ReadVideoInforsCache(mContext,mUrl,fragmentInfo.getCustomizeTabId());
		}
		return null;
	}
	/**
	 * Pairs consecutive entries into rows. rowCount is the size divided by 2, rounded up. Each row
	 * takes two entries except the last, which takes what is left. For example, 5 entries give
	 * rowCount 3 and rows [0,1], [2,3], [4]. An empty list gives no rows.
	 */
	public ArrayList<VideoInforsList> convertToListViewPageInfoList(
			ArrayList<VideoInfors> videoInforsList) {
		int rowCount = 0;
		rowCount = (videoInforsList.size() + 1) / 2;
		ArrayList<VideoInforsList> mVideoInforsListList = new ArrayList<VideoInforsList>();
		// 装入视频列表(默认一行2项)
		int index = 2;
		for (int i = 0; i < rowCount; i++) {
			// 实例化对象
			VideoInforsList vil = new VideoInforsList();
			ArrayList<VideoInfors> vi = new ArrayList<VideoInfors>();
			// With only one row, index is the whole list size, either 1 or 2. For 1 entry, (1+1)/2
			// = 1 row holding one item.
			if (rowCount < 2) {
				index = videoInforsList.size();
			} else {
				// The last of several rows takes the remainder: for 5 entries and i = 2, index = 5
				// - 4 = 1.
				if (i == rowCount - 1) {
					index = videoInforsList.size() - (i * 2);
				}
			}
			for (int j = 0; j < index; j++) {
				vi.add(videoInforsList.get(i * 2 + j));

			}
			vil.setVideoInforsList(vi);
			mVideoInforsListList.add(vil);
		}
		return mVideoInforsListList;
	}
	@Override
	public void httpRequestDidFail(HttpRequester arg0, String url) {
		// The loading dialog and the refresh and load-more indicators are stopped before any view
		// change, so the list isn't left in a loading state.
		onCancelLoadingDialog();
		mAppsRefreshListView.stopLoadMore();
		mAppsRefreshListView.stopRefresh();
		if(mOpenCache){
			DealCacheView(false);
		}else{
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsRefreshListView.setVisibility(View.GONE);
			mAppsEmptyView.setNotNetShow();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequester arg0, String url, String response) {
		onCancelLoadingDialog();
		mAppsRefreshListView.stopLoadMore();
		mAppsRefreshListView.stopRefresh();
		// An empty reply with caching on falls back to the cache, and shows no-content if the
		// cache is empty too. With caching off, the views are left as they were.
		if (TextUtils.isEmpty(response)) {
				if(mOpenCache){
					DealCacheView(true);
				}
			return;
		}
		if (response != null) {
			try {
				// If parsing throws or gives no array, videoInforsList keeps its previous
				// contents, which are shown again when non-empty.
				JSONArray dataArray = AppsUtils.subStringToJSONArray(response);
				if (dataArray != null) {
					if(mOpenCache){
					CacheManager mCacheManager=CacheManager.defaultManager();
					// The raw response is cached before it is parsed, under mUrl and the tab id.
					mCacheManager.saveAndClear(mContext, mUrl, fragmentInfo.getCustomizeTabId(),response, 1);
				    }
					videoInforsList =VideoInfors.createFromJSON(dataArray);
				}
			} catch (Exception e) {
			    e.printStackTrace();
			}
			if(mImageAndTextListAdapter != null && videoInforsList != null && videoInforsList.size() > 0) {
				mAppsRefreshListView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setVisibility(View.GONE);
				mVideoInforsList.clear();
				mImageAndTextListAdapter.notifyDataSetChanged();
				mVideoInforsList.addAll(convertToListViewPageInfoList(videoInforsList));
				mImageAndTextListAdapter.setCount(mVideoInforsList);
			} else {
				mAppsRefreshListView.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setEmptyContentShow();
			}
		}
	}
	/**
	 * Fragment 关联到 Activity 时调用该方法
	 */

	public void onAttach(Activity activity) {

		super.onAttach(activity);
	}

	/**
	 * 在关闭等待dialog时执行
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		} 
	}

	@Override
	public void onClick(View v) {
	}
	/**
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Fields are set up before super.onCreate; mContext is the hosting activity.
		mContext  = getActivity();
		mVideoInforsList=new ArrayList<VideoInforsList>();
		// The cache switch comes from preferences and defaults to false.
		mOpenCache=(Boolean)PrefsConfig.readConfig(mContext,"cache.data", "OpenCache", false, 2);//打开缓存
		loadingDialog = new LoadingDialog(mContext,
				R.style.LoadingDialog,this);
		// Base server address that startRequestData prefixes to the request path.
		ServerUrL=AppsDataInfo.getInstance(mContext).getServer();				
		resources = mContext.getResources();
		videoInforsList = new ArrayList<VideoInfors>();
		super.onCreate(savedInstanceState);
	}

	/**
	 * onCreateView
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 得到布局加载器视图
		View rootView = inflater.inflate(R.layout.fragment_tabs_video_gallery_layout1,
				container, false);
		mAppsEmptyView = (AppsEmptyView) rootView.findViewById(R.id.video_mbase_gridView_emptyview_base); 
		mAppsRefreshListView=(AppsRefreshListView) rootView.findViewById(R.id.listView1);
		mAppsRefreshListView.setRefreshListViewListener(this);
		// Load-more is off, so only a pull-to-refresh calls onRefresh and starts a new request.
		mAppsRefreshListView.setPullLoadEnable(false);
		mAppsRefreshListView.setPullRefreshEnable(true);
		mAppsRefreshListView.setDividerHeight(0);
		// The adapter is built on the row list from onCreate, so that list must already exist.
		mImageAndTextListAdapter=new VideoGalleryAdapter(this,mVideoInforsList,mContext);
		mAppsRefreshListView.setAdapter(mImageAndTextListAdapter);
		return rootView;
	}
	
	/**
	 * onDestroy
	 */
	@Override
	public void onDestroy() {
		// 释放
		if (videoInforsList != null) {
			videoInforsList = null;
		}
		// release clears the adapter's items and image loader before the adapter is dropped.
		if (mImageAndTextListAdapter != null) {
			mImageAndTextListAdapter.release();
			mImageAndTextListAdapter = null;
		}
		super.onDestroy();
	}

	
	/**
	 * 此方法是在ListView item被点击时被调用
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		switch (parent.getId()) {
		case R.id.listView1:

			break;
		default:
			break;
		}
	}

	@Override
	public void onLoadMore() {
		
	}
	@Override
	public void onRefresh() {
		startRequestData();
	}

	/**
	 * 返回到前台时，已有数据则刷新适配器，否则重新请求数据
	 */
	@Override
	public void onResume() {
		// Rows that are already loaded go back to the adapter without a request. An empty list
		// starts a request, so the first resume after creation loads the data.
		if (mVideoInforsList != null && mVideoInforsList.size() > 0) {
			mImageAndTextListAdapter.setCount(mVideoInforsList);
		} else {
			startRequestData();
		}
		super.onResume();
	}

	
	/**
	 * 在Activitystop时调用该方法
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	protected void startRequestData() {
		// A single HttpRequester is created lazily and reused for later refreshes.
		if(request==null){
			request = new HttpRequester(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		// The tab id and a jsoncallback name are posted. The reply arrives through
		// httpRequestDidFinish or httpRequestDidFail, with this fragment as the listener.
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		StringBuffer sb = new StringBuffer();
		sb.append(ServerUrL).append("/Apps123/tabs_getVideoGalleryList.action");
		// mUrl is rebuilt on each call and also keys the cache reads and writes.
		mUrl = sb.toString();
		if(loadingDialog!=null)
			loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		request.post(this, mUrl, params);
	}
}
