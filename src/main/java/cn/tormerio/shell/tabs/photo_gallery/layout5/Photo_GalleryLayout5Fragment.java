/*
 * Shows one custom tab's photo entries in a list with two entries per row, loaded by posting
 * customizeTabId to the server's first-picture action. initDataView builds the URL, shows a
 * loading dialog and posts the request. httpRequestDidFinish or httpRequestDidFail then dismisses
 * the dialog and stops the pull-to-refresh header. On success the JSON array is parsed into
 * PhotoFristList; on an empty or failed response DealCacheView falls back to the local cache.
 * convertToListViewPageInfoList cuts the flat list into rows of two and refills the row list the
 * adapter was built with, and onItemClick opens the detail fragment for a tabContentId.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout5;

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
import cn.tormerio.base.vo.nh.AppsPhotoInfors;
import cn.tormerio.base.vo.nh.AppsPhotoInforsList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 
 * 宫格图片布局fragment
 */
public class Photo_GalleryLayout5Fragment extends AppsRootFragment implements
		OnClickListener,HttpRequestListener,OnLoadMoreRefreshListener, LoadingCancelListener{
	private Context mContext; 
	private AppsEmptyView mAppsEmptyView;
	private Resources resources;
	private HttpRequester request;
	private AppsRefreshListView mAppsRefreshListView;
	public  Photo_GalleryLayout5Adapter mImageAndTextListAdapter;
	/**
	 * This row list is given to the adapter in onCreateView and is afterwards only cleared and
	 * refilled, never reassigned, so the fragment and adapter keep working on the same object.
	 */
	private ArrayList<AppsPhotoInforsList> mAppsPhotoInforsListToList;//为适配器提供数据，需处理
	/**
	 * A successful parse replaces this whole object, while DealCacheView clears and refills it;
	 * onItemClick looks up the tapped position here.
	 */
	public  ArrayList<AppsPhotoInfors> PhotoFristList; //原始数据
	private AppsPhotoInfors mPhotoInfors;
	private String ServerUrL;
	/**
	 * Holds the URL of the last initDataView call and doubles as the cache key, so ReadCacheDate
	 * relies on a request having been started first.
	 */
	private String mUrl ;
	private LoadingDialog loadingDialog;
	/**
	 * Read from preferences in onCreateView; it gates both saving responses and reading the cache.
	 */
	protected Boolean mOpenCache = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate rather than onCreateView, so rows loaded earlier survive a rebuilt
		// view and onResume can show them without a new request.
		mAppsPhotoInforsListToList  = new ArrayList<AppsPhotoInforsList>();
		PhotoFristList  = new ArrayList<AppsPhotoInfors>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_gallery_layout5_view, container, false);
		mContext = getActivity();
		mOpenCache = (Boolean) PrefsConfig.readConfig(mContext, "cache.data",
				"OpenCache", false, 2);
		mAppsRefreshListView = (AppsRefreshListView) view.findViewById(R.id.listView);
		mAppsRefreshListView.setRefreshListViewListener(this);//设置上下拉刷新的监听
		mAppsRefreshListView.setPullLoadEnable(false);
		mAppsRefreshListView.setPullRefreshEnable(true);//只能下拉刷新，不能上拉获取
		mAppsRefreshListView.setHeadAndFootTextViewColor();//设置mAppsRefreshListView 下拉刷新 和上拉加载字体的颜色
		mAppsRefreshListView.setDividerHeight(0);
   		
   		mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.photo_gallery_layout5_base_emtyView);

		resources = mContext.getResources();
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		mImageAndTextListAdapter = new Photo_GalleryLayout5Adapter(this,mAppsPhotoInforsListToList,mContext);
		mAppsRefreshListView.setAdapter(mImageAndTextListAdapter);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		// Existing rows are handed back to the adapter; only an empty row list starts a network
		// request, so coming back to this screen does not reload.
		if(mAppsPhotoInforsListToList!=null&&mAppsPhotoInforsListToList.size()>0){
			mImageAndTextListAdapter.setCount(mAppsPhotoInforsListToList);
		}else{
			initDataView();
		}
		super.onResume();
	}

	@Override
	public void onDestroy() {
		if (mImageAndTextListAdapter != null) {
			// The adapter is released and set to null; httpRequestDidFinish checks for null before
			// filling it.
			mImageAndTextListAdapter.release();
			mImageAndTextListAdapter = null;
		}
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {

	}
	
	public void initDataView(){
		// The requester is created once and reused by every refresh.
		if(request==null){
			request = new HttpRequester(getActivity());
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		map.put("jsoncallback", "apps123callback");

		StringBuffer b = new StringBuffer();
		b.append(ServerUrL);
		b.append("/Apps123/tabs_getTheFirstPicture.action");
		mUrl = b.toString();
		// The dialog is shown before posting; both the finish and the fail callbacks dismiss it
		// through onCancelLoadingDialog.
		if(loadingDialog!=null){
			loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		}
		request.post(this, mUrl,map);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url,
			String content) {
		// The dialog and refresh header are stopped first so neither stays spinning, whatever the
		// outcome.
		onCancelLoadingDialog();
		mAppsRefreshListView.stopLoadMore();
		mAppsRefreshListView.stopRefresh();
		// An empty or null body counts as no data: DealCacheView(true) shows cached items if
		// caching is on, else the plain empty message.
		if(TextUtils.isEmpty(content)){//缓存
			DealCacheView(true);
		}else{
			if(content!=null){
				try{
					// A parse error is caught below and PhotoFristList then keeps its previous
					// contents, so earlier items can still be shown.
					JSONArray JSONArray  = AppsUtils.subStringToJSONArray(content);
					if(JSONArray!=null){
						// Only a body that parsed into an array is cached, keyed by URL and tab
						// id.
						if(mOpenCache){
							CacheManager.defaultManager().saveAndClear(mContext, mUrl, fragmentInfo.getCustomizeTabId(), content, 1);
						}
						PhotoFristList = AppsPhotoInfors.createListFromJSONArray(JSONArray);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				
				if(mImageAndTextListAdapter!=null&&PhotoFristList!=null&& PhotoFristList.size()>0){
					mAppsRefreshListView.setVisibility(View.VISIBLE);
					mAppsEmptyView.setVisibility(View.GONE);
					// The rows are cleared and the adapter notified before the refill, so old and
					// new rows are never mixed; setCount then passes the new rows.
					mAppsPhotoInforsListToList.clear();
					mImageAndTextListAdapter.notifyDataSetChanged();
					mAppsPhotoInforsListToList.addAll(convertToListViewPageInfoList(PhotoFristList));
					mImageAndTextListAdapter.setCount(mAppsPhotoInforsListToList);
				}else{
					mAppsRefreshListView.setVisibility(View.GONE);
					mAppsEmptyView.setVisibility(View.VISIBLE);
					mAppsEmptyView.setEmptyContentShow();
					mAppsEmptyView.textView.setTextColor(Color.WHITE);//设置文字颜色
				}
			}
		}
	}

	/**
	 * isNormal picks the message when nothing can be shown: true (empty response) gives the
	 * empty-content view, false (failed request) the no-network view.
	 */
	public void DealCacheView(boolean isNormal){
		// Clearing first means that with caching off or an empty cache the empty view appears
		// instead of the previous items.
		PhotoFristList.clear();
		if(mOpenCache){
			ArrayList<AppsPhotoInfors> ArrayList=ReadCacheDate();
			if(ArrayList!=null&&ArrayList.size()>0){
				PhotoFristList.clear();
				PhotoFristList.addAll(ArrayList);
			}
		}
		if(PhotoFristList!=null&&PhotoFristList.size()>0){
			mAppsRefreshListView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setVisibility(View.GONE);
			mAppsPhotoInforsListToList.clear();
			mImageAndTextListAdapter.notifyDataSetChanged();
			mAppsPhotoInforsListToList.addAll(convertToListViewPageInfoList(PhotoFristList));
			mImageAndTextListAdapter.setCount(mAppsPhotoInforsListToList);
		}else{
			mAppsRefreshListView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsEmptyView.textView.setTextColor(Color.WHITE);//设置文字颜色
			if(isNormal){
				mAppsEmptyView.setEmptyContentShow();
			}else{
				mAppsEmptyView.setNotNetShow();
			}
		}
	}
	/**
	 * 读取缓存
	 */
	public ArrayList<AppsPhotoInfors> ReadCacheDate(){
		// Returns null when caching is off; DealCacheView checks for null.
		return mOpenCache?CacheManager.defaultManager().ReadPhotoGalleryCache(mContext, mUrl, fragmentInfo.getCustomizeTabId()):null;
	}
	//将请求的业务数据转换成listview需要的数据格式
	public ArrayList<AppsPhotoInforsList> convertToListViewPageInfoList(
			ArrayList<AppsPhotoInfors> appsPhotoInforsList) {
		// Example: 5 items give pageNum 5/2+1 = 3; rows 0 and 1 take indices 0–1 and 2–3, and the
		// last row takes 5%2 = 1 item, index 4. With 1 item pageNum is 1 and the pageNum < 2
		// branch puts it in a single row.
		int pageNum, rowNum = 2; //每行2图
		pageNum = appsPhotoInforsList.size() / rowNum + 1;
		ArrayList<AppsPhotoInforsList> list = new ArrayList<AppsPhotoInforsList>();
		for (int i = 0; i < pageNum; i++) {
			AppsPhotoInforsList AppsPhotoInforsList = new AppsPhotoInforsList();
			ArrayList<AppsPhotoInfors> appsPhotoInforsLists = new ArrayList<AppsPhotoInfors>();
			if (pageNum < 2) {
				for (int j = 0; j < appsPhotoInforsList.size(); j++) {
					appsPhotoInforsLists.add(appsPhotoInforsList.get(j));
				}
				AppsPhotoInforsList.setAppsPhotoInforsList(appsPhotoInforsLists);
			} else {
				if (i == pageNum -1) { // 最后一页
					// The last row holds only the size % 2 leftover items.
					for (int j = 0; j < appsPhotoInforsList.size() % rowNum; j++) {
						appsPhotoInforsLists.add(appsPhotoInforsList.get(i * rowNum + j));
					}
				} else {
					for (int j = 0; j < rowNum; j++) {
						appsPhotoInforsLists.add(appsPhotoInforsList.get(i * rowNum + j));
					}
				}
				AppsPhotoInforsList.setAppsPhotoInforsList(appsPhotoInforsLists);
			}
			list.add(AppsPhotoInforsList);
		}
		return list;
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		onCancelLoadingDialog();
		mAppsRefreshListView.stopLoadMore();
		mAppsRefreshListView.stopRefresh();
		// With caching on, cached items are shown, or the no-network message if there are none;
		// otherwise the no-network view is shown at once.
		if(mOpenCache){
			DealCacheView(false);
		}else{
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsRefreshListView.setVisibility(View.GONE);
			mAppsEmptyView.setNotNetShow();
			mAppsEmptyView.textView.setTextColor(Color.WHITE);//设置文字颜色
		}
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onRefresh() {
		// A refresh is a full reload through the same request path as the first load.
		initDataView();
	}

	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
	}


	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Container id 0 is passed; the args carry the tapped entry's tabContentId and this tab's
		// id, which the detail fragment reads in onCreateView.
		Photo_GalleryLayout5_Detail_Fragment photoGalleryDetailFragment = new Photo_GalleryLayout5_Detail_Fragment(this, 0);
		Bundle args = new Bundle();
		args.putString("tabContentId", PhotoFristList.get(position).getTabContentId());
		args.putString("customizeTabId", fragmentInfo.getCustomizeTabId());
		photoGalleryDetailFragment.setArguments(args);
		pushNext(photoGalleryDetailFragment, true);	
	
	}
	
}
