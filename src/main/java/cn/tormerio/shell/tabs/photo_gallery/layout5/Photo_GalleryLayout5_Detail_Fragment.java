/*
 * Shows the photos of one gallery entry in rows of three. The tab id and the entry id arrive as
 * fragment arguments, are read in onCreateView, and are posted by initDataView to the server's
 * photo-gallery action. httpRequestDidFinish parses the JSON object into a PhotoDetailShowInfor,
 * takes its photo list, groups it with convertToListViewPageInfoList and refills the row list the
 * adapter holds. Empty responses and failures go through DealCacheView, which reads the cache
 * entry for URL, tab id and entry id when caching is on. onResume reuses rows kept from an earlier
 * load, and pull-down refresh reloads them.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import cn.tormerio.base.AppsNormalFragment;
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
import cn.tormerio.base.vo.nh.PhotoDetailShowInfor;
import cn.tormerio.base.vo.nh.PhotoGalleryDetailVO;
import cn.tormerio.base.vo.nh.PhotoGalleryDetailVOList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * DetailFragment
 */
@SuppressLint("ValidFragment")
public class Photo_GalleryLayout5_Detail_Fragment extends AppsNormalFragment implements
OnClickListener,HttpRequestListener,OnLoadMoreRefreshListener, LoadingCancelListener{
	private Context mContext; 
	private Resources resources;
	private LoadingDialog loadingDialog;
	private HttpRequester request;
	/**
	 * Both ids come from the arguments and are sent as request parameters; tabContentId is also
	 * part of the cache key.
	 */
	String  tabContentId;
	String customizeTabId;
	private String mUrl ;
	private String serverUrl;
	public PhotoGalleryLayout5Adapter detailAdapter; 
	private PhotoDetailShowInfor photoDetailShowInfor;
	private AppsEmptyView mAppsEmptyView;
	private AppsRefreshListView mAppsRefreshListView;
	protected Boolean mOpenCache = false;
	/**
	 * Reassigned to the list inside the latest parsed or cached PhotoDetailShowInfor rather than
	 * copied from it.
	 */
	private ArrayList<PhotoGalleryDetailVO> photoDetailList;
	/**
	 * Shared with detailAdapter from onCreateView on; it is cleared and refilled in place.
	 */
	private ArrayList<PhotoGalleryDetailVOList> photoGroupList;
	
	@SuppressLint("ValidFragment")
	public Photo_GalleryLayout5_Detail_Fragment(AppsRootFragment parentFragment, int containerId) {
		super(parentFragment,containerId);
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		photoGroupList = new ArrayList<PhotoGalleryDetailVOList>();
		photoDetailList = new ArrayList<PhotoGalleryDetailVO>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_gallery_layout5_detail, container, false);
		mContext = getActivity();
		mOpenCache = (Boolean) PrefsConfig.readConfig(mContext, "cache.data",
				"OpenCache", false, 2);
		mAppsRefreshListView = (AppsRefreshListView) view.findViewById(R.id.listView);
		mAppsRefreshListView.setRefreshListViewListener(this);//设置上下拉刷新的监听
		mAppsRefreshListView.setPullLoadEnable(false);
		mAppsRefreshListView.setPullRefreshEnable(true);//只能下拉刷新，不能上拉获取
		mAppsRefreshListView.setHeadAndFootTextViewColor();//设置mAppsRefreshListView 下拉刷新 和上拉加载字体的颜色
		mAppsRefreshListView.setDividerHeight(0);
   		mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.photo_gallery_layout5_detail_emtyView);
		resources = mContext.getResources();
		// getArguments() must be set before the view is created; both ids are read here, before
		// onResume sends the first request.
		tabContentId= getArguments().getString("tabContentId");
		customizeTabId= getArguments().getString("customizeTabId");
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(mContext).getServer();
		
		detailAdapter = new PhotoGalleryLayout5Adapter(this,photoGroupList,mContext);
		mAppsRefreshListView.setAdapter(detailAdapter);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Unlike the list fragment, super.onResume runs first, then the kept rows are reused or a
		// request is started.
		if(photoGroupList.size()>0){
			detailAdapter.setCount(photoGroupList);
		}else{
			initDataView();
		}
	}

	@Override
	public void onDestroy() {
		if (detailAdapter != null) {
			detailAdapter.release();
			detailAdapter = null;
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
		if(request==null){
			request = new HttpRequester(getActivity());
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", customizeTabId);
		// The detail request adds tabContentId to the parameters the list request sends.
		map.put("tabContentId", tabContentId);
		map.put("jsoncallback", "apps123callback");

		StringBuffer b = new StringBuffer();
		b.append(serverUrl);
		b.append("/Apps123/tabs_getPhotoGallery.action");
		mUrl = b.toString();
		if(loadingDialog!=null){
			loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		}
		request.post(this, mUrl,map);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url,
			String content) {
		onCancelLoadingDialog();
		mAppsRefreshListView.stopLoadMore();
		mAppsRefreshListView.stopRefresh();
		// An empty or null body falls back to the cache, or to the empty-content message.
		if(TextUtils.isEmpty(content)){//缓存
			DealCacheView(true);
		}else{
			if(content!=null){
				try{
					JSONObject jsonObject  = AppsUtils.subStringToJSONObject(content);
					if(jsonObject!=null){
						if(mOpenCache){
							// The cache entry also carries tabContentId, so each entry's photos
							// are cached separately.
							CacheManager.defaultManager().saveAndClearBycategoryId(mContext, mUrl, fragmentInfo.getCustomizeTabId(), content, 1, tabContentId);
						}
						photoDetailShowInfor = PhotoDetailShowInfor.createFromJSON(jsonObject);
					}
					// Only a non-empty photo list replaces the current one; otherwise the previous
					// photoDetailList stays and is shown again below.
					if(photoDetailShowInfor!=null&&photoDetailShowInfor.getPhotoGalleryDetailVOList().size()>0){
						photoDetailList.clear();
						photoDetailList = photoDetailShowInfor.getPhotoGalleryDetailVOList();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				// This also runs after a caught parse error, so previously loaded photos remain on
				// screen.
				if(photoDetailList!=null&& photoDetailList.size()>0){
					photoGroupList.clear();
					detailAdapter.notifyDataSetChanged();
					photoGroupList.addAll(convertToListViewPageInfoList(photoDetailList));
					detailAdapter.setCount(photoGroupList);
					mAppsRefreshListView.setVisibility(View.VISIBLE);
					mAppsEmptyView.setVisibility(View.GONE);
				}else{
					mAppsRefreshListView.setVisibility(View.GONE);
					mAppsEmptyView.setVisibility(View.VISIBLE);
					mAppsEmptyView.setEmptyContentShow();
				}
			}
		}
	}

	public void DealCacheView(boolean isNormal){
		
		// With caching off, photoDetailShowInfor keeps its value from the last successful parse,
		// and those photos are grouped again.
		if(mOpenCache){
			photoDetailShowInfor=ReadCacheDate();
		}
		if(photoDetailShowInfor!=null&&photoDetailShowInfor.getPhotoGalleryDetailVOList().size()>0){
			photoDetailList.clear();
			photoDetailList= photoDetailShowInfor.getPhotoGalleryDetailVOList();
		}
		if(photoDetailList!=null&&photoDetailList.size()>0){
			photoGroupList.clear();
			detailAdapter.notifyDataSetChanged();
			photoGroupList.addAll(convertToListViewPageInfoList(photoDetailList));
			detailAdapter.setCount(photoGroupList);
		}else{
			mAppsRefreshListView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);
			// As in the list fragment, true gives the empty-content message and false the
			// no-network message.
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
	public PhotoDetailShowInfor ReadCacheDate(){
		// The lookup uses the tab id from the arguments together with tabContentId; it returns
		// null when caching is off.
		return mOpenCache?CacheManager.defaultManager().ReadPhotoDetailShowInforCacheHasCategorycode(mContext, mUrl, customizeTabId,tabContentId):null;
	}
	//将请求的业务数据转换成listview需要的数据格式
	public ArrayList<PhotoGalleryDetailVOList> convertToListViewPageInfoList(
			ArrayList<PhotoGalleryDetailVO> photoDetailList) {
		int j=0;
		// Example: 7 photos give group 7/3+1 = 3, and j carries over between groups: i=0 has 7 > 3
		// and takes 0–2, i=1 has 7 > 6 and takes 3–5, and i=2 has 7 <= 9 and takes index 6. With 2
		// photos there is one group holding both.
		int group=photoDetailList.size()/3+1;
		ArrayList<PhotoGalleryDetailVOList> photoDetailGrouplist=new ArrayList<PhotoGalleryDetailVOList>();//分组
		for(int i=0;i<group;i++){
			PhotoGalleryDetailVOList photoDetailGroup=new PhotoGalleryDetailVOList();
			ArrayList<PhotoGalleryDetailVO> photoInnerList=new ArrayList<PhotoGalleryDetailVO>();
			int sum=photoDetailList.size();
			// If the remaining photos fit in this group, all of them up to sum are taken;
			// otherwise the group stops at index (i+1)*3.
			if(sum<=(i+1)*3){
				for(;j<sum;j++){
					photoInnerList.add(photoDetailList.get(j));
				}
				photoDetailGroup.setPhotoGalleryDetailVOList(photoInnerList);
			}else{
				for(;j<(i+1)*3;j++){
					photoInnerList.add(photoDetailList.get(j));
				}
				photoDetailGroup.setPhotoGalleryDetailVOList(photoInnerList);
			}
			photoDetailGrouplist.add(photoDetailGroup);
		}
		return photoDetailGrouplist;
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		onCancelLoadingDialog();
		mAppsRefreshListView.stopLoadMore();
		mAppsRefreshListView.stopRefresh();
		// With caching on, cached photos are shown, or the no-network message if none exist;
		// otherwise the no-network view is shown directly.
		if(mOpenCache){
			DealCacheView(false);
		}else{
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mAppsRefreshListView.setVisibility(View.GONE);
			mAppsEmptyView.setNotNetShow();
		}
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onRefresh() {
		initDataView();
	}

	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
	}
	
}
