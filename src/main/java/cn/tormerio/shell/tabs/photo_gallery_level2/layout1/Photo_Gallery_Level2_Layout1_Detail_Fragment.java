/*
 * Shows the first pictures of a level-2 photo gallery in a pull-to-refresh list, two pictures per
 * row. onResume either rebinds the groups already held or calls initDataView, which posts the
 * gallery id to the server. The reply arrives in httpRequestDidFinish or httpRequestDidFail. A
 * JSON array reply is parsed into dataList, saved to the cache when caching is on, and regrouped
 * into groupList, the list the adapter was built over. Blank replies and failures go through
 * DealCacheView, which reads the cache when it is enabled and otherwise shows the empty view.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.app.Activity;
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
import cn.tormerio.base.vo.nh.Photo_Gallery_FirstPictureVO;
import cn.tormerio.base.vo.nh.Photo_Gallery_FirstPictureVOList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 2级图组详情界面
 */
public final class Photo_Gallery_Level2_Layout1_Detail_Fragment extends AppsRootFragment implements View.OnClickListener,HttpRequestListener,OnLoadMoreRefreshListener,LoadingCancelListener{
	
	/**详情的adapter**/
	public PhotoDetailAdapter adapter;
	/**加载对话框**/
	protected LoadingDialog loadingDialog;
	/**记录第几页**/
	private int pageIndex = 0;
	/**ListView**/
	private AppsRefreshListView listView;
	/**服务器上传回来的json数据**/
	private ArrayList<Photo_Gallery_FirstPictureVO> dataList;
	/**分组后的数据**/
	private ArrayList<Photo_Gallery_FirstPictureVOList> groupList;
	/**图片组ID**/
	private String galleryId;
	/**网络加载类**/
	private HttpRequester request;
	/**服务器地址**/
	private String serverUrl;
	/**请求地址**/
	private String requestUrl;
	/**上下文**/
	private Context context;
	/**资源**/
    private Resources resources;
    /**显示的空view**/
	private AppsEmptyView emptyView;
	/**是否需要缓存**/
	protected Boolean openCache = false;

    // ============================================================================================
	/**重写的方法**/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = getActivity();
		// Caching is opt-in through the OpenCache preference; when it is false, replies are
		// neither saved nor read back, and a failure goes straight to the no-network view.
		openCache = (Boolean) PrefsConfig.readConfig(context, "cache.data", "OpenCache", false, 2);
		resources = context.getResources();
		// 获取服务器地址
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		
		dataList = new ArrayList<Photo_Gallery_FirstPictureVO>();
		// groupList is created once and handed to the adapter below, so later updates clear and
		// refill this same list instead of replacing it.
		groupList = new ArrayList<Photo_Gallery_FirstPictureVOList>();
		
		//第一步：实例化适配器
		adapter = new PhotoDetailAdapter(Photo_Gallery_Level2_Layout1_Detail_Fragment.this, groupList,context);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tabs_photo_gallery_level2_layout1_detail,container, false);
		
		// The gallery id must be in the arguments; it is both the request parameter and part of
		// the cache key.
		galleryId = (String) getArguments().get("photoGalleryId");
		
		listView = (AppsRefreshListView)v.findViewById(R.id.listView);
		emptyView = (AppsEmptyView) v.findViewById(R.id.photo_gallery_level2_layout1_detail_emtyView);
		
		listView.setRefreshListViewListener(Photo_Gallery_Level2_Layout1_Detail_Fragment.this);
        // Loading more is off because the whole gallery comes back in one reply, which is why
        // onLoadMore is empty; only pull-to-refresh is on, and it reissues the request.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setHeadAndFootTextViewColor();
        listView.setDividerHeight(0);
        
        loadingDialog = new LoadingDialog(context,R.style.LoadingDialog,Photo_Gallery_Level2_Layout1_Detail_Fragment.this);	
		//第四步:设置适配器
        listView.setAdapter(adapter);
        
		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// When the fragment resumes with groups already loaded, they are rebound without a new
		// request; only an empty list triggers a fetch.
		if(groupList != null && groupList.size() > 0){
			// 第五步:adapter刷新
			adapter.setCount(groupList);
			
		}else{
			initDataView();
			
		}
		
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();		
	}
	
	@Override
	public void onDestroy() {
		// The adapter is released and nulled; both display paths check adapter for null, so a
		// reply handled after this takes the empty-view branch.
		if (adapter != null) {
			adapter.release();
			adapter = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void httpRequestDidFinish(HttpRequester request, String tag,String result) {
		//请求完成
		onCancelLoadingDialog();
		//结束刷新
		listView.stopLoadMore();
		// Header and footer are both stopped, whichever gesture started the request, so the
		// refresh indicator does not keep spinning.
		listView.stopRefresh();
		
		
		// A blank body counts as no content rather than a network failure, so DealCacheView(true)
		// tries the cache and otherwise shows the empty-content message.
		if(TextUtils.isEmpty(result)){
			
			//获取不到数据的缓存
			DealCacheView(true);
			
		}else if (result != null) {
			//表示数据请求到了
			try {
				// The raw reply is cached before parsing, keyed by requestUrl and galleryId, so
				// ReadCacheDate can later rebuild the list from it.
				if(openCache){
					//保存缓存
					CacheManager.defaultManager().saveAndClear(context,requestUrl,galleryId,result,1);
				}
				
				JSONArray json = AppsUtils.subStringToJSONArray(result);
				// dataList is cleared only when an array was extracted; otherwise the earlier
				// items stay and are shown again below. A parse error thrown partway is caught and
				// leaves the items added so far.
				if (json != null) {
					dataList.clear();
					for(int i=0; i < json.length(); i++){
						Photo_Gallery_FirstPictureVO vo = Photo_Gallery_FirstPictureVO.createFromJSON(json.getJSONObject(i));
						//数据源
						dataList.add(vo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if(adapter != null && dataList != null && dataList.size() > 0){
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				// Clearing and notifying before refilling makes the adapter drop its old rows;
				// setCount then hands it the new groups.
				groupList.clear();
				adapter.notifyDataSetChanged();
				groupList.addAll(convertToListViewPageInfoList(dataList));
				adapter.setCount(groupList);
			}else{
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
				emptyView.textView.setTextColor(Color.WHITE);
			}
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		
		//获取出错
		onCancelLoadingDialog();
		//结束刷新
		listView.stopLoadMore();
		listView.stopRefresh();
		// With caching off, a failure shows the no-network message even if items from an earlier
		// load are still in dataList; with caching on, DealCacheView(false) may show them again.
		if(openCache){
			//获取不到数据的缓存
			DealCacheView(false);
			
		}else{
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			// 提示网络未连接上
			emptyView.setNotNetShow();
			emptyView.textView.setTextColor(Color.WHITE);
		}
	}
	
	
	
	@Override
	public void onRefresh() {//下拉刷新
		initDataView();
	}

	@Override
	public void onLoadMore() {//上啦加载更多

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			
		default:
			break;
		}
		
	}
	/**
	 * 点击取消圆形进度
	 */
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}
	
	//==============界面公用方法==================
	
	 /** 实现网络请求功能 */
    public void initDataView() {
		// The requester is created on first use and reused for every refresh.
		if (request == null){
			request = new HttpRequester(getActivity());
		}
		// requestUrl is rebuilt on each call and also keys the cache, so ReadCacheDate only finds
		// data after this method has run at least once.
		Map<String, String> params = new HashMap<String, String>();
		//对应的id
		params.put("photoGalleryId", galleryId);
		//动态回调
		params.put("jsoncallback", "apps123callback");
		//请求地址
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getFirstPictureInTheLevel2.action").toString();
		if(loadingDialog != null){
			loadingDialog.show(CommonUtils.getString(context,R.string.str_loading));
		}
		// 向服务器发出请求
		request.post(this, requestUrl, params);
    }
    
    /** 将数组数据转化成AdapterGroup的数组  2代表一组有2个元素 */
    public ArrayList<Photo_Gallery_FirstPictureVOList> convertToListViewPageInfoList(ArrayList<Photo_Gallery_FirstPictureVO> list){
    	// Groups hold two items: groupCount = size/2 + 1, and every group takes two items except
    	// the last, which takes size % 2. For 5 items that gives groups of 2, 2 and 1; for 4
    	// items, 2, 2 and 0.
    	int count = 2 ;
    	//计算组数
    	int groupCount = 0;
    	groupCount = list.size()/count + 1;
    	
    	ArrayList<Photo_Gallery_FirstPictureVOList> pageList = new ArrayList<Photo_Gallery_FirstPictureVOList>();
    	for(int i=0; i < groupCount ; i++){
    		Photo_Gallery_FirstPictureVOList vo = new Photo_Gallery_FirstPictureVOList();
    		//创建数据源
    		ArrayList<Photo_Gallery_FirstPictureVO> subList = new ArrayList<Photo_Gallery_FirstPictureVO>();;
    		//数据源存在多少个元素
    		int subCount = count;//默认2个
    		
    		// With fewer than two groups (0 or 1 items), the single group takes the whole list.
    		if(groupCount < 2){
    			//数据源一共几个 ，就为几组有几个元素
    			subCount = list.size();
    			
    		}else{
    			if(i == groupCount - 1){
    				//最后一组 ，组里为剩下的几个
    				subCount = list.size()%count;
    			}
    		}
    		
    		//往新数据源添加数据
    		for(int j=0; j < subCount; j++){
    			// Item j of group i sits at index i*2+j of the flat list; for example, group 2,
    			// slot 0 is item 4.
    			subList.add(list.get(i*count+j));
    		}
    		//新数据源放到分组中
    		vo.setmPhoto_Gallery_FirstPictureVOList(subList);
    		//分组放到 列表中
    		pageList.add(vo);
    	}
    	
    	return pageList;
    }
    
    /** 读缓存 */
	public ArrayList<Photo_Gallery_FirstPictureVO> ReadCacheDate() {
		// Returns null when caching is off; DealCacheView treats null and an empty list alike.
		ArrayList<Photo_Gallery_FirstPictureVO> cacheVo = null;
		if (openCache) {
			cacheVo = CacheManager.defaultManager().ReadPhoto_Gallery_FirstPictureVOfromDetailCache(context,requestUrl,galleryId);
		}
		
		return cacheVo;
	}

    /** 处理无网络时怎么显示 */
    public void DealCacheView(boolean isEmpty) {
    	
    	if(openCache){
    		 ArrayList<Photo_Gallery_FirstPictureVO> cacheListVO = ReadCacheDate();
    		//获取缓存
			if(cacheListVO != null && cacheListVO.size() > 0){
				// Cached items replace dataList only when the cache holds any; otherwise whatever
				// was loaded earlier stays and is displayed.
				dataList.clear();
				dataList.addAll(cacheListVO);
			}
    	}
    	
    	if(adapter != null && dataList != null && dataList.size() > 0){
    		//显示listView
			listView.setVisibility(View.VISIBLE);
			//隐藏空view
			emptyView.setVisibility(View.GONE);
			
			groupList.clear();
			adapter.notifyDataSetChanged();
			groupList.addAll(convertToListViewPageInfoList(dataList));
			adapter.setCount(groupList);
			
		}else{
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.textView.setTextColor(Color.WHITE);
			
			// isEmpty picks the message: true for a blank server reply, false for a network
			// failure.
			if(isEmpty){
				//没有内容的提示
				emptyView.setEmptyContentShow();
			}else{
				//提示网络未连接上
				emptyView.setNotNetShow();
			}
		}
	}
}
