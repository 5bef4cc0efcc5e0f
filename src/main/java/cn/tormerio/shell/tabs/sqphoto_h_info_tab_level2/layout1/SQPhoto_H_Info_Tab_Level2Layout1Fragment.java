/*
 * Shows one tab's paged, pull-to-refresh list, with an optional advertisement row kept at index 0
 * of itemList (marked by isFirst()) and an "all" button plus three category buttons that filter
 * the list. onCreate builds three server URLs (advertisements, categories, list pages), reads the
 * OpenCache preference and registers a broadcast receiver. The init*Data methods post requests
 * with callback objects that hold this fragment, and the Deal*Cache methods fill the same itemList
 * and categoryList from CacheManager when caching is on. onResume chooses between loading
 * advertisements, reloading the list for a changed category or search key, or only refreshing the
 * UI. The category list screen reports a chosen category back through a broadcast whose action
 * this fragment's receiver listens for.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.Advertisement;
import cn.tormerio.shell.base.sqphoto_info.SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 图片信息——一级Tab下的的二级Tab—布局样式1
 */
@SuppressLint("ValidFragment")
public class SQPhoto_H_Info_Tab_Level2Layout1Fragment  extends AppsRootFragment  implements 
View.OnClickListener ,
AdapterView.OnItemClickListener,
LoadingCancelListener{
	protected AppsRefreshListView listView;//列表view
	protected AppsEmptyView emptyView;//空视图


	/**
	 * Index of the selected category button, with -1 meaning "all"; onClick sets it along with
	 * categoryId.
	 */
	protected int categoryIndex = -1;// 分类Index
	protected String categoryId = "";//分类CategoryId
	/**
	 * Copied from categoryId each time a list request is sent; onResume reloads the list when the
	 * two differ, for example after the receiver changes categoryId while another screen is shown.
	 */
	protected String lastCategoryId = "";//之前的categoryId
	/**
	 * Zero-based here, while requests send currentPage + 1, so 0 asks the server for page 1.
	 */
	protected int currentPage = 0;//列表当前页
	boolean loaded = false;// 是否加载过数据
	private boolean advLoaded = false; // 广告数据是否加载过
	private boolean categoryChanged = false;// 分类是否改变

	/** 广告数据接口地址 */
	String advUrl = null;
	/** 列表—分类接口地址 */
	String categoryUrl = null;
	/** 列表接口地址 */
	String listUrl = null;

	String searchKey = "";//搜索字段

	// 数据源
	ArrayList<Advertisement> advList = new ArrayList<Advertisement>(); // 广告数据源
	/**
	 * The adapter is built on this same instance in onCreateView, so every change must be followed
	 * by notifyDataSetChanged; when an advertisement row exists it is always at index 0 and is the
	 * only entry whose isFirst() is true.
	 */
	LinkedList<SQPageInfo> itemList = new LinkedList<SQPageInfo>(); // 列表数据源
	ArrayList<CategoryVO> categoryList = new ArrayList<CategoryVO>();// 分类数据源
	/**
	 * Read from preferences in onCreate; when false, the Read*CacheData methods return null or an
	 * empty list.
	 */
	boolean cacheEnabled;// 是否开启缓存
	
	private Context context;

	// 组件
	private TextView allTextView;//分类All按钮
	private TextView firstTextView;//第一个分类按钮
	private TextView secondTextView;//第二个分类按钮
	private TextView thirdTextView;//第三个分类按钮
	private RelativeLayout categoryListLayout;//分类列表区域view
	private RelativeLayout toListLayout;
	SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter listAdapter;

	// HttpRequester
	private HttpRequester advHttp; 
	private HttpRequester categoryHttp;
	private HttpRequester listHttp;

	/**
	 * Paging info from the list cache; refreshListViewUI treats getCount() as the total number of
	 * list items.
	 */
	SQPageInfo listPageInfo; //列表分页信息
	LoadingDialog loadingDialog; // 加载对话框

	RelativeLayout.LayoutParams layoutParams;
	String title;
	private boolean lastPage;
	private BroadcastReceiver categoryReceiver;
	private RelativeLayout navigationView;
	
	/**
	 * Carries the adapter's currentPosition from onPause to onResume.
	 */
	private int savedAdapterPosition = 0;

	@SuppressLint("ValidFragment")
	public SQPhoto_H_Info_Tab_Level2Layout1Fragment(){
		super();
	}
	
	@SuppressLint("ValidFragment")
	public SQPhoto_H_Info_Tab_Level2Layout1Fragment(AppsFragmentActivity navigationFragment, int containerId) {
		super(navigationFragment, containerId);
	}

	/**
	 * 读取和显示广告缓存
	 */
	@SuppressLint("NewApi")
	public  void DealAdvCacheView(){
		// Turns at most five cached entries into Advertisement objects and wraps them in a single
		// row flagged isFirst. For example, seven cached entries give five ads. A cached page with
		// no entries removes any existing ad row instead.
		if(cacheEnabled){
			SQPageInfo pageInfo = ReadAdvCacheData();
			if(pageInfo != null){
				List<SQPageInfo> pageInfolist = pageInfo.getPageInfolist();
				advList.clear();
				for(int i = 0; i < pageInfolist.size() && i < 5; i++){
					SQPageInfo listPageInfo = pageInfolist.get(i);
					Advertisement adv = new Advertisement();
					adv.setPhotoimage(listPageInfo.getPicture1());
					adv.setTitle(listPageInfo.getTitle());
					adv.setURL(listPageInfo.getURL());
					advList.add(adv);
				}
				//如果有广告数据，进行添加第一个的操作
				if(advList.size()>0){
					SQPageInfo advPageInfo = null;
					advPageInfo = new SQPageInfo();
					advPageInfo.setFirst(true);
					advPageInfo.setAdvertisementList(advList);

					// Replacing an existing ad row keeps index 0 as the only ad row instead of
					// stacking a second one.
					if(itemList.size()>0 && itemList.get(0).isFirst()){
						itemList.set(0, advPageInfo);
					}else{
						itemList.addFirst(advPageInfo);
					}
				}else{
					if(itemList.size()>0 && itemList.get(0).isFirst()){
						itemList.pollFirst();
					}
				}
				listAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 读取和显示分类缓存
	 */
	public  void DealCategoryCacheData(){

		ArrayList<CategoryVO> cached = ReadCategoryCacheData(); 
		// Appends to categoryList without clearing it first, then reFreshView relabels the three
		// buttons.
		categoryList.addAll(cached);
		reFreshView();
	}

	/**
	 * 读取缓存
	 */
	public  void DealListCacheData(){
		// Restores currentPage from the cache. itemList ends up as the existing ad row, if any,
		// followed by the cached page's entries.
		listPageInfo = ReadListCacheData();
		if(listPageInfo != null){
			currentPage = listPageInfo.getCurrent();
			List<SQPageInfo> list = new ArrayList<SQPageInfo>();
			for(int i = 0; i<itemList.size(); i++){
				if(!itemList.get(i).isFirst()){
					list.add(itemList.get(i));
				}
			}
			List<SQPageInfo> pageInfolist = listPageInfo.getPageInfolist();
			//判断是不是第一个是否是广告栏
			SQPageInfo advPageInfo = null;
			if(itemList.size()>0 && itemList.get(0).isFirst()){
				advPageInfo = itemList.get(0);
			}
			
			list.clear();
			itemList.clear();
			if(advPageInfo != null){
				itemList.add(advPageInfo);
			}
			itemList.addAll(list);
			itemList.addAll(pageInfolist);
			refreshListViewUI(true,true);
			listAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 读取广告缓存数据
	 * @return
	 */
	public SQPageInfo ReadAdvCacheData(){
		// The key uses the advertising settings' customizeTabId, not this tab's fragmentInfo,
		// together with advUrl.
		String customizeTabId = AppsDataInfo.getInstance(context).getSQAdvertisingH().getCustomizeTabId();
		if(cacheEnabled){
			return CacheManager.defaultManager().ReadSQPageInfofromDetailCache(getActivity(), advUrl, customizeTabId);
		}else{
			return null;
		}
	}

	/**
	 * 根据Url和customizeTabId读取数据缓存
	 * @return
	 */
	public ArrayList<CategoryVO> ReadCategoryCacheData(){

		// Returns an empty list rather than null when caching is off, so DealCategoryCacheData can
		// call addAll on the result.
		String customizeTabId = fragmentInfo.getCustomizeTabId();
		ArrayList<CategoryVO> emptyList=new ArrayList<CategoryVO>();
		if(cacheEnabled  ){
			if(cacheEnabled)
				return CacheManager.defaultManager().ReadCategoryVOfromDetailCache(getActivity(), categoryUrl, customizeTabId);
			else
				return emptyList;
		}else{
			return emptyList;
		}


	}

	/**
	 * 读取列表分页缓存
	 * @return
	 */
	public SQPageInfo ReadListCacheData(){
		String customizeTabId = fragmentInfo.getCustomizeTabId();
		if(cacheEnabled){
			// The key includes categoryId, so each category (and "" for all) has its own cached
			// list page.
			return CacheManager.defaultManager().ReadSQPageInfofromDetailCacheHasCategorycode(getActivity(), listUrl, customizeTabId,categoryId);
		}else{
			return null;
		}

	}

	/**
	 * 注冊接受更换分类的广播
	 */
	public void RegisterReeiverBoast(){
		// This action must match the one the category list fragment builds in onItemClick: the
		// same prefix plus the same customizeTabId.
		String intentAction = "SQPhoto_Info_Tab_Level2Layout1Fragment" + 
				fragmentInfo.getCustomizeTabId();
		//注册广播
		String searchAction = "zixu_Search" + 
				AppsProjectInfo.getInstance(getActivity()).appID;
		// The receiver is created once and reused, and it is given the search action so it can
		// tell the two broadcasts apart.
		if (categoryReceiver == null) {
			categoryReceiver = new CategoryReceiver(this,searchAction);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(intentAction);
		filter.addAction(searchAction);
		// Registered on the activity, not the fragment, so onDestroy must unregister it.
		getActivity().registerReceiver(categoryReceiver, filter);
	}

	/**
	 * 根据分类ID获取index，并设置数据
	 */
	public void SetCategoryTextViewbg(String categoryId){
		// -2 means "not found". An empty id starts at -1, and the loop overrides either value with
		// the matching category's position. For example, codes [a,b,c,d] with id "b" give 1 and
		// highlight the second button; id "d" gives 3, and all four buttons are left unselected
		// because only the first three categories have buttons.
		int index = -2;
		if(CommonUtils.stringIsEmpty(categoryId)){
			allTextView.setBackgroundResource(R.drawable.zixu_selected_bar);
			firstTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			secondTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			thirdTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			index = -1;
		}else{
			index = -2;
		}
		for(int i = 0 ; i<categoryList.size() ; i ++){
			if(categoryList.get(i).getCode().equals(categoryId)){
				index = i;
				break;
			}
		}
		switch (index) {
		case -1:
			allTextView.setBackgroundResource(R.drawable.zixu_selected_bar);
			firstTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			secondTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			thirdTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			break;
		case 0:
			allTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			firstTextView.setBackgroundResource(R.drawable.zixu_selected_bar);
			secondTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			thirdTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			break;
		case 1:
			allTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			firstTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			secondTextView.setBackgroundResource(R.drawable.zixu_selected_bar);
			thirdTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			break;
		case 2:
			allTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			firstTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			secondTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			thirdTextView.setBackgroundResource(R.drawable.zixu_selected_bar);
			break;
		case 3:
			allTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			firstTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			secondTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			thirdTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			break;

		default:
			allTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			firstTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			secondTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			thirdTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
			break;
		}

	}

	/**
	 * 清楚itemList列表数据
	 */
	public void clearData() {
		// Keeps only the ad row, and refreshListViewUI(true, false) hides both the list and the
		// empty view until new data arrives.
		SQPageInfo advPageInfo = null;
		if(itemList.size()>0 && itemList.get(0).isFirst()){
			advPageInfo = itemList.get(0);
		}
		itemList.clear();
		if(advPageInfo != null){
			itemList.add(advPageInfo);
		}
		refreshListViewUI(true,false);
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * 分类列表页选了新的分类：回到本页时按新分类加载
	 */
	void onCategoryChanged() {
		categoryChanged = true;
	}

	/**
	 * 利用categoryId寻找Position
	 * @return 位置
	 */
	public int findPositionByCategoryID() {
		// Returns -1 for an empty categoryId or when no code matches. Otherwise it returns the
		// index of the first category whose code equals categoryId.
		int positionforNow = -1;

		if(TextUtils.isEmpty(categoryId)){
			return positionforNow;
		}

		if (categoryList.size() > 0) {
			for (int i = 0; i < categoryList.size(); i++) {
				if (categoryList.get(i).getCode().equals(categoryId)) {
					positionforNow = i;
					break;
				}
			}
		}
		return positionforNow;
	}

	/**
	 * 读取广告数据
	 * @param refreshMode 为true时不显示加载框
	 */
	@SuppressLint("NewApi")
	public void initAdvData(boolean refreshMode) {

		// Each requester is created lazily and kept, so onCancelLoadingDialog can cancel whatever
		// request it is running.
		if (advHttp == null) {
			advHttp = new HttpRequester(getActivity());
		}

		// Always asks for page 1. refreshMode is passed into the callback, and when it is true the
		// loading dialog is not shown.
		String customizeTabId = AppsDataInfo.getInstance(context).getSQAdvertisingH().getCustomizeTabId();
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", customizeTabId);
		params.put("current", "1");
		params.put("jsoncallback", "apps123callback");
		if (refreshMode){
			advHttp.post(new PhotoInfoCallback(this, customizeTabId, true), advUrl, params);
		}else{
			loadingDialog.show(CommonUtils.getString(getActivity(), R.string.str_loading));
			advHttp.post(new PhotoInfoCallback(this, customizeTabId, false), advUrl, params);
		}
	}

	/**
	 * 读取分类数据
	 */
	public void initCategoryData() {

		if (categoryHttp == null) {
			categoryHttp = new HttpRequester(getActivity());
		}

		String customizeTabId = fragmentInfo.getCustomizeTabId();
		Map<String, String> params = null;
		params = new HashMap<String, String>();
		params.put("customizeTabId", customizeTabId);
		params.put("jsoncallback", "apps123callback");
		// Unlike the other two loaders, this one always shows the loading dialog.
		loadingDialog.show(CommonUtils.getString(getActivity(), R.string.str_loading));
		categoryHttp.post(new CategoryCallback(this, customizeTabId), categoryUrl, params);

	}

	/**
	 * 读取列表数据
	 */
	public void initListData(boolean areFirst, boolean refreshMode) {

		if (listHttp == null) {
			listHttp = new HttpRequester(getActivity());
		}

		String customizeTabId = fragmentInfo.getCustomizeTabId();
		Map<String, String> params = null;
		params = new HashMap<String, String>();
		params.put("customizeTabId", customizeTabId);
		// A refresh restarts at the first page. Otherwise the next page is requested, for example
		// currentPage 2 sends "3".
		if (refreshMode)
			currentPage = 0;

		params.put("current", currentPage + 1 + "");
		// areFirst leaves out categoryId so the server returns the unfiltered list; the "all"
		// button passes true.
		if (!areFirst) {
			params.put("categoryId", categoryId);
		}
		if(!searchKey.equals("")&&!searchKey.equals(null)){
			params.put("searchKey", searchKey);
		}
		params.put("jsoncallback", "apps123callback");
		// Recorded when the request is sent, not when it succeeds.
		lastCategoryId = categoryId;
		loadingDialog.show(CommonUtils.getString(getActivity(), R.string.str_loading));
		listHttp.post(new ListCallback(this, refreshMode ,customizeTabId),
				listUrl, params);

	}

	/**
	 * 等待框取消事件
	 */
	@Override
	public void onCancelLoadingDialog() {
		// 请求取消
		try {
			// Dismisses the dialog and cancels all three requesters, because any of them may have
			// shown it.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			if (advHttp != null) {
				advHttp.cancelRequest();
			}
			if (categoryHttp != null) {
				categoryHttp.cancelRequest();
			}
			if (listHttp != null) {
				listHttp.cancelRequest();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 点击事件 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.zixu_to_list:
			// The full category screen opens only when categories exist, and receives them as a
			// Serializable argument together with this tab's id.
			if(categoryList.size() != 0){
				SQPhoto_H_Info_Tab_Level2Layout1ListFragment listFragment = new SQPhoto_H_Info_Tab_Level2Layout1ListFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("customizeTabId", fragmentInfo.getCustomizeTabId());
				bundle.putSerializable("mCategoryVOList", categoryList);
				listFragment.setArguments(bundle);
				pushNext(listFragment, true);
			}
			break;
		case R.id.zixu_to_all:
			// Each filter button resets paging and the search key, keeps only the ad row, then
			// requests page 1. The second and third buttons need at least two and three
			// categories.
			categoryIndex = -1;
			currentPage = 0;
			categoryId = "";
			categoryChanged = true;
			searchKey = "";
			SetCategoryTextViewbg(categoryId);
			clearData();
			initListData(true,true);
			break;
		case R.id.zixu_to_first:
			if (categoryList.size() > 0) {
				categoryId = categoryList.get(0).getCode();
				categoryIndex = 0;
				currentPage = 0;
				categoryChanged = true;
				SetCategoryTextViewbg(categoryId);
				searchKey = "";
				clearData();
				initListData(false, true);
			}
			break;
		case R.id.zixu_to_second:
			if (categoryList.size() >= 2) {
				categoryId = categoryList.get(1).getCode();
				categoryIndex = 1;
				currentPage = 0;
				categoryChanged = true;
				SetCategoryTextViewbg(categoryId);
				searchKey = "";
				clearData();
				initListData(false, true);
			}
			break;
		case R.id.zixu_to_three:
			if (categoryList.size() >= 3) {
				categoryId = categoryList.get(2).getCode();
				categoryIndex = 2;
				categoryChanged = true;
				currentPage = 0;
				SetCategoryTextViewbg(categoryId);
				searchKey = "";
				clearData();
				initListData(false, true);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// All three endpoints share the server base from AppsDataInfo.
		advUrl = new StringBuffer().append(AppsDataInfo.getInstance(getActivity()).getServer()).append("/Apps123/tabs_getPhotoInfoTabList.action").toString();
		categoryUrl = new StringBuffer().append(AppsDataInfo.getInstance(getActivity()).getServer()).append("/Apps123/tabs_getPhotoInfoTabCategory.action").toString();
		listUrl = new StringBuffer().append(AppsDataInfo.getInstance(getActivity()).getServer()).append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action").toString();

		// 缓存
		cacheEnabled = (Boolean) PrefsConfig.readConfig(getActivity(),
				"cache.data", "OpenCache", false,
				2);
		// Registering in onCreate, paired with onDestroy, keeps the receiver alive across view
		// recreation while this fragment is on the back stack.
		RegisterReeiverBoast();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_tabs_sqphoto_h_info_tab_level2_layout1, container, false);
		// The adapter holds itemList itself, not a copy of it.
		listAdapter = new SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter(itemList,
				getActivity());
		emptyView = (AppsEmptyView)view.findViewById(R.id.emptyView);
		listView = (AppsRefreshListView) view.findViewById(R.id.layout2_listView);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(this);
        listView.setAdapter(listAdapter);

		allTextView = (TextView) view.findViewById(R.id.zixu_to_all);
		firstTextView = (TextView) view.findViewById(R.id.zixu_to_first);
		secondTextView = (TextView) view.findViewById(R.id.zixu_to_second);
		thirdTextView = (TextView) view.findViewById(R.id.zixu_to_three);
		categoryListLayout = (RelativeLayout) view.findViewById(R.id.zixu_categery_list_relative);
		toListLayout = (RelativeLayout) view.findViewById(R.id.zixu_to_list);
		loadingDialog = new LoadingDialog(getActivity(),
				R.style.LoadingDialog, this);

		allTextView.setOnClickListener(this);
		firstTextView.setOnClickListener(this);
		secondTextView.setOnClickListener(this);
		thirdTextView.setOnClickListener(this);
		toListLayout.setOnClickListener(this);
		
		// Pull-to-refresh and load-more events go to RefreshLoadListener, which is given this
		// fragment.
		listView.setRefreshListViewListener(new RefreshLoadListener(this));
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		navigationView = (RelativeLayout) ((AppsFragmentActivity)getActivity()).appsFragmentGetNavigationView();
		return view;
	}

	// 取消注册的广播
	@Override
	public void onDestroy() {
		// Unregistering happens before super.onDestroy while getActivity() is still set; failures
		// are caught inside.
		unRegisterReeiverBoast();
		super.onDestroy();
	}
	
	/**
	 * Removes the adapter's ViewPager before the view hierarchy is torn down.
	 */
	@Override
	public void onDestroyView() {
		//移除ViewPager
		listAdapter.removeViewPager();
		super.onDestroyView();
	}

	/**
	 * 点击列表item
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// 广告条第一个item不可点
		if (itemList.get(position - 1).isFirst()) {
		} else {
			// List view positions are one higher than itemList indexes, hence position - 1. The ad
			// row does nothing, and any other row opens the detail fragment with that item's id.
			pushNext(new SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment(navigationFragment, 0, itemList.get(position - 1).getId()), true);
		}
	}
	
	@Override
	public void onPause() {
		// The adapter's currentPosition is saved here and written back in onResume.
		savedAdapterPosition = listAdapter.currentPosition;
		super.onPause();
	}
	
	/**
	 * 没有广告数据时加载广告
	 * 上一个分类和当前分类不同则刷新列表数据
	 */
	@Override
	public void onResume() {
		super.onResume();

		title = navigationFragment.fragmentInfo.getTitle();
		listAdapter.currentPosition = savedAdapterPosition;
		// If no ads are loaded yet, advertisements are requested with the dialog. Otherwise a
		// category changed since the last request reloads page 1. If the category is unchanged, a
		// non-empty search key still reloads, and the list UI is refreshed either way.
		if(advList.size() == 0){
			initAdvData(false);
		}else if (!CommonUtils.isEqual(lastCategoryId, categoryId)) {
			initListData(false, true);
		}else{
			//添加searchKey值的判断读取
			if(!searchKey.equals("")&&!searchKey.equals(null))
				initListData(false, true);
			refreshListViewUI(true,true);
		}
		// Reapplies button labels and the highlight, since categoryId may have changed while the
		// fragment was paused.
		if (categoryList != null && categoryList.size() > 0) {
			reFreshView();
			SetCategoryTextViewbg(categoryId);
		}
	}


	/**
	 * 更新分类条件的操作
	 */
	public void reFreshView(){
		// Button i is labelled and enabled only when category i exists. For example, with two
		// categories the third button is blank, disabled and unselected.
		if(categoryList.size() > 0){
			firstTextView.setEnabled(true);

			firstTextView.setText(categoryList.get(0).getItemName());
		}else{
			firstTextView.setText("");
			firstTextView.setEnabled(false);
			firstTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
		}

		if(categoryList.size() >= 2){
			secondTextView.setEnabled(true);
			secondTextView.setText(categoryList.get(1).getItemName());
		}else{
			secondTextView.setText("");
			secondTextView.setEnabled(false);
			secondTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
		}

		if(categoryList.size() >= 3){
			thirdTextView.setEnabled(true);
			thirdTextView.setText(categoryList.get(2).getItemName());
		}else{
			thirdTextView.setText("");
			thirdTextView.setEnabled(false);
			thirdTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);
		}


		//没有帅选条件的样式配置
		if(categoryList.size() == 0){
			firstTextView.setText("");
			firstTextView.setEnabled(false);
			firstTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);

			secondTextView.setText("");
			secondTextView.setEnabled(false);
			secondTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);

			thirdTextView.setText("");
			thirdTextView.setEnabled(false);
			thirdTextView.setBackgroundResource(R.drawable.zixu_unselected_bar);

			categoryId = "";
			lastCategoryId = "";

			allTextView.setBackgroundResource(R.drawable.zixu_selected_bar);
		}
	}
	
	/**
	 * 白屏控制相关处理
	 * @param isEmptyContent  是否是内容为空
	 * @param isVisible   是否可见
	 */
	public void refreshListViewUI(boolean isEmptyContent,boolean isVisible) {
		// step is 1 when index 0 holds the ad row, so the ad row does not count toward the
		// server's item total.
		int step = 0;
		if(itemList.size()>0 && itemList.get(0).isFirst()){
			step = 1;
		}else{
			step = 0;
		}
		// Last page when itemList holds at least getCount() + step rows, or holds only the ad row.
		// For example, count 25 with an ad row needs 26 rows. With only the ad row, load-more is
		// turned off as well.
		if ((listPageInfo != null && itemList != null && itemList.size() >= (listPageInfo.getCount()+step)) || (itemList.size()>0 && itemList.get(0).isFirst() && itemList.size()<=1)) {
			lastPage = true;
			listView.setIsLastPage(true);

			//说明页面已经是最后一页且添加了广告栏
			if(itemList.size()>0 && itemList.get(0).isFirst() && itemList.size()<=1){
				listView.setPullLoadEnable(false);
			}else{
				listView.setPullLoadEnable(true);
			}
		} else {
			lastPage = false;
			listView.setIsLastPage(false);
			listView.setPullLoadEnable(true);
		}
		
		//是否可见情况
		if(isVisible){
			if(itemList.size() == 0){
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				if(isEmptyContent)
					emptyView.setEmptyContentShow();
				else
					emptyView.setNotNetShow();
			}else{
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		}else{
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 取消注册的广播
	 */
	public void unRegisterReeiverBoast(){
		// 解注册
		try {
			// Exceptions, such as the receiver never having been registered, are caught and
			// printed.
			getActivity().unregisterReceiver(categoryReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
