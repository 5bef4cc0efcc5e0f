/*
 * Shows a paged list that holds either shops or products fetched from the server, filtered by
 * radius, category and sort key chosen in three drop-down tabs. onCreate sets the default filters
 * and registers the "load" receiver. onResume decides whether to restore the lists it already
 * holds, fetch the first page, or fetch categories first. A category reply rebuilds the tab data
 * and then requests page 1. Every request records its action in requestAction, and
 * httpRequestDidFinish reads that field to choose a parser, so a reply is always read as the reply
 * to the most recently sent request. listMode picks which list, adapter and endpoint are active.
 */
package cn.tormerio.shell.tabs.product_level3.layout1;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.views.Product_Level3TabOneView;
import cn.tormerio.base.views.Product_Level3TabTwoView;
import cn.tormerio.base.views.Product_Level3TabView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.GroupBean;
import cn.tormerio.base.vo.GroupCategoryVO;
import cn.tormerio.base.vo.GroupListBean;
import cn.tormerio.base.vo.GroupShopBean;
import cn.tormerio.base.vo.GroupShopListBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One object handles clicks, HTTP callbacks, pull-to-refresh and load-more, and loading-dialog
 * cancel, so every callback shares the filter, page and list fields below.
 */
public class Product_Level3Layout1Fragment extends AppsRootFragment implements View.OnClickListener,HttpRequestListener,OnLoadMoreRefreshListener,ItemClickListener,LoadingCancelListener{

	Product_Level3TabView tabView;
	private ImageView searchButton;
	private AppsRefreshListView listView;
	private LoadingDialog loadingDialog;
	/**
	 * Once categories have loaded, index 0 is a synthetic entry with an empty code. Each entry's
	 * sub-list also starts with a synthetic empty-code entry, so choosing index 0 at either level
	 * means no category filter.
	 */
	List<GroupCategoryVO> categories;//分类和子分类的list
	private ArrayList<String> categoryNames;
	/**
	 * The key is the index into categories, so the key order follows categoryNames.
	 */
	private SparseArray<LinkedList<String>> subCategoryNames;
	private ArrayList<GroupShopBean> shopBeans;
	private GroupBean branchBean;
	private GroupListBean productListBean;
	private AppsFragmentActivity activity;
	private String serverUrl;
	private ShopListAdapter shopAdapter;
	private GroupShopListAdapter productAdapter;
	private HttpRequester httpClient;
	/**
	 * This is the action of the last request sent. The response handler compares against it to
	 * decide how to parse the reply.
	 */
	private String requestAction;
	private AppsEmptyView emptyView;
	ArrayList<View> tabViews=new ArrayList<View>();
	/**
	 * These are overwritten from the server's "current" field on each reply rather than counted
	 * locally. onLoadMore asks for the page after them.
	 */
	private int shopPage=1,productPage=1;//当前页
	private String o2oTabId,productTabId;
	private ArrayList<GroupShopListBean> productBeans;
	//数据过滤的selector，用于控制tabView的显示
	int selectedCategory=0,selectedSubCategory=0,radiusIndex=0,listMode=0;
	/**
	 * These are sent as request parameters. bigCategory, smallCategory and sortName are left out
	 * of a request when they are empty.
	 */
	String radius,bigCategory,smallCategory,sortName;
	private String latitude,longitude;
	Product_Level3TabOneView radiusTabView;
	Product_Level3TabTwoView categoryTabView;
	Product_Level3TabOneView sortTabView;
	private String[] radiusNames;
	String[] radiusValues,sortKeys;
	private String[] sortNames;
	/**
	 * The receiver sets this flag. The next onResume then fetches categories again even if data is
	 * already held, and clears the flag.
	 */
	boolean reloadPending=false;
	private MyBroadcastReceiver myBroadcastReceiver;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = (AppsFragmentActivity) getActivity();
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog,
				this);

		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		//商家列表相关
		shopBeans=new ArrayList<GroupShopBean>();
		o2oTabId=AppsUtils.getO2OBranchesEnquiry(activity).getCustomizeTabId();
		//产品列表相关
		productBeans=new ArrayList<GroupShopListBean>();
		productTabId=AppsUtils.getProductLevel3Layout1FragmentInfo(activity).getCustomizeTabId();
		// The default radius agrees with the initial radius tab title "500米".
		radius="500";
		bigCategory="";
		smallCategory="";
		// The location comes from cached prefs with an empty default. It is sent in every data
		// request as it is, even when empty.
		latitude=(String)PrefsConfig.readConfig(activity, "cache.data", "UserLocationLatitude", "",5);
		longitude=(String)PrefsConfig.readConfig(activity, "cache.data", "UserLocationLongitude", "",5);
		// radiusNames and radiusValues are parallel by index. So are sortNames and sortKeys, and
		// sortKeys has 5 entries, so sortKeys.length-1 is 4.
		radiusNames=new String[]{"全部","500米内","1000米内","2000米内"};
		radiusValues=new String[]{"0","500","1000","2000"};
		sortNames=new String[]{"离我最近","最新发布","人气最高","评价最好","价格最低"};
		sortKeys=new String[]{"distance","createDate","readTimes","evaluation","price"};
		// The default sort key is sortKeys[0], which matches the initial sort tab title.
		sortName="distance";
		categoryNames=new ArrayList<String>();
		subCategoryNames=new SparseArray<LinkedList<String>>();
		//注册广播
			IntentFilter filter = new IntentFilter();
			filter.addAction("load");
			myBroadcastReceiver = new MyBroadcastReceiver(this);
			activity.registerReceiver(myBroadcastReceiver, filter);

			activity.setBackListener(new BackButtonListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.fragment_tabs_product_level3_layout1_view, container, false);

		//tabviews and tab data set
		tabView=(Product_Level3TabView)view.findViewById(R.id.group_buying_top);
		searchButton=(ImageView)view.findViewById(R.id.group_buying_btn_search);
		radiusTabView=new Product_Level3TabOneView(activity);
		categoryTabView=new Product_Level3TabTwoView(activity);
		sortTabView=new Product_Level3TabOneView(activity);
		//list view initial
		shopAdapter=new ShopListAdapter(shopBeans, activity);
		productAdapter=new GroupShopListAdapter(productBeans, activity);
		emptyView=(AppsEmptyView)view.findViewById(R.id.emptyview);
		listView=(AppsRefreshListView)view.findViewById(R.id.listView);
		listView.setDividerHeight(0);
		listView.setAdapter(shopAdapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		//listview listener
		listView.setOnItemClickListener(this);
		//click listener
		searchButton.setOnClickListener(this);
		listView.setRefreshListViewListener(this);

		// 加tab数据
		tabViews.clear();
		// The order here fixes the tab positions: 0 is radius, 1 is category, 2 is sort.
		// updateTabTitle and the calls to setTitle(..., 1) depend on that order.
		tabViews.add(radiusTabView);
		tabViews.add(categoryTabView);
		tabViews.add(sortTabView);

		//添加tab标题
		ArrayList<String> tabTitles=new ArrayList<String>();
		tabTitles.add("500米");
		// The category title stays empty until a category reply sets it to the first category's
		// name.
		tabTitles.add("");
		tabTitles.add("离我最近");
		//数据都赋值给tabbar
		radiusTabView.setDatas(radiusNames);
		sortTabView.setDatas(sortNames);
		tabView.setValue(tabTitles, tabViews);

		radiusTabView.setOnSelectListener(new RadiusSelectListener(this));
		categoryTabView.setOnSelectListener(new CategorySelectListener(this));
		sortTabView.setOnSelectListener(new SortSelectListener(this));

		return view;
	}

	//请求分类和子类列表
	public void initCategory(){
		requestAction = "tabs_getAllCategoryBycustomizeTab.action";
		if(httpClient == null){
			httpClient = new HttpRequester(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", o2oTabId);
		params.put("city",(String)PrefsConfig.readConfig(activity,
				"cache.data", "LocatCityId",
				"", 5));
		params.put("jsoncallback", "apps123callback");

		String url = new StringBuffer()
		.append(serverUrl).append("/Apps123/").append(requestAction)
		.toString();
		if(loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(activity, R.string.str_loading));
		}
		httpClient.post(this, url, params);
	}
	//请求数据
	public void initData(int current){
		requestAction="mctab_getBranchInfoByLBS.action";
		if(httpClient == null){
			httpClient = new HttpRequester(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId",o2oTabId); 
		params.put("jsoncallback", "apps123callback");
		params.put("radius",radius);
		String city = (String)PrefsConfig.readConfig(activity, 
				"cache.data","LocatCityId", "",5);
		if(!TextUtils.isEmpty(city)){
			params.put("city", city);
		}else{
			// When no city is cached, a fixed city id is sent instead.
			params.put("city", 190+"");
		}
		params.put("current", current+"");
		params.put("type", 1+"");
		if(!TextUtils.isEmpty(bigCategory)){
			params.put("bigcategory",bigCategory);
		}
		if(!TextUtils.isEmpty(sortName)){
			params.put("sortName",sortName);
		}
		if(!TextUtils.isEmpty(smallCategory)){
			params.put("smallCategory",smallCategory);
		}
		params.put("latitude",latitude);
		params.put("longitude",longitude);
		String url = new StringBuffer()
		.append(serverUrl).append("/Apps123/").append(requestAction)
		.toString();
		if(loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(activity, R.string.str_loading));
		}
		httpClient.post(this, url, params);
	}
	
	/**
	 * Works like initData but uses the product action and productTabId. The city is sent exactly
	 * as read, with no fallback when it is empty.
	 */
	public void initData_group(int current){
		requestAction="mctab_getAppProductByO2O.action";
		if(httpClient == null){
			httpClient = new HttpRequester(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId",productTabId);
		params.put("jsoncallback", "apps123callback");
		params.put("radius",radius);
		params.put("city",(String)PrefsConfig.readConfig(activity,
				"cache.data", "LocatCityId",
				"", 5));
		params.put("current", current+"");
		params.put("type", 1+"");
		if(!TextUtils.isEmpty(bigCategory)){
			params.put("bigcategory",bigCategory);
		}
		if(!TextUtils.isEmpty(sortName)){
			params.put("sortName",sortName);
		}
		if(!TextUtils.isEmpty(smallCategory)){
			params.put("smallCategory",smallCategory);
		}
		params.put("latitude",latitude);
		params.put("longitude",longitude);
		String url = new StringBuffer()
		.append(serverUrl).append("/Apps123/").append(requestAction)
		.toString();
		if(loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(activity, R.string.str_loading));
		}
		httpClient.post(this, url, params);
	}

	/**
	 * If the active list has no loaded page, or a reload is pending, the tabs are reset and data
	 * is fetched. A pending reload, or categories that are still unknown, leads to a category
	 * request, which chains into a data request. Otherwise page 1 is fetched with the current
	 * filters. If a page is already loaded, the adapter and tab selections are restored with no
	 * network call.
	 */
	@Override
	public void onResume() {
		super.onResume();
		//整理数据模式
		if(listMode==0 || listMode==2 || listMode==3){
			if(branchBean==null || branchBean.getPageList()==null||branchBean.getPageList().size()<=0|| reloadPending){
				categoryTabView.setDatas(categoryNames, subCategoryNames);
				radiusTabView.setNotifiChange(radiusIndex);
				sortTabView.setNotifiChange(listMode);
				if(reloadPending){
					tabView.setTitle(categoryTabView.getShowText(), 1);
					initCategory();
					// The flag is cleared after the fetch starts, so a later resume with data in
					// hand restores it instead of fetching again.
					reloadPending=false;
				}else{
					if(categories!=null&&categories.size()>0){
						categoryTabView.setNotifiChange(selectedCategory, selectedSubCategory);
						initData(1);
					}else{
						tabView.setTitle(categoryTabView.getShowText(), 1);
						initCategory();
					}
				}
			}else{
				// setAdapter is called only when the list has rows. When it is empty,
				// updateListVisibility shows the empty view instead.
				if(shopBeans.size()>0){
					shopAdapter.setCount(shopBeans);//如果有数据，就刷新赋值就可以了
					listView.setAdapter(shopAdapter);
				}
				//恢复数据模式
				categoryTabView.setDatas(categoryNames, subCategoryNames);
				categoryTabView.setNotifiChange(selectedCategory, selectedSubCategory);
				radiusTabView.setNotifiChange(radiusIndex);
				sortTabView.setNotifiChange(listMode);
				//判断是否要显示emptyview
				updateLoadMoreState();
				updateListVisibility(shopBeans);
			}
		}else{
			if(productListBean==null||productListBean.getPageList()==null||productListBean.getPageList().size()<=0 || reloadPending){
				categoryTabView.setDatas(categoryNames, subCategoryNames);
				radiusTabView.setNotifiChange(radiusIndex);
				sortTabView.setNotifiChange(listMode);
				if(reloadPending){
					tabView.setTitle(categoryTabView.getShowText(), 1);
					initCategory();//这里注意要刷新分类
					reloadPending=false;
				}else{
					if(categories!=null&&categories.size()>0){
						categoryTabView.setNotifiChange(selectedCategory, selectedSubCategory);
						initData_group(1);
					}else{
						tabView.setTitle(categoryTabView.getShowText(), 1);
						initCategory();
					}
				}
			}else{
				if(productBeans.size()>0){
					productAdapter.setCount(productBeans);//如果有数据，就刷新赋值就可以了
					listView.setAdapter(productAdapter);
				}
				//恢复数据模式
				categoryTabView.setDatas(categoryNames, subCategoryNames);
				categoryTabView.setNotifiChange(selectedCategory, selectedSubCategory);
				radiusTabView.setNotifiChange(radiusIndex);
				sortTabView.setNotifiChange(listMode);
				//判断是否要显示emptyview
				updateLoadMoreState();
				updateListVisibility(productBeans);
			}
		}
	}
	@Override
	public void onClick(View v) {
		// The search button pushes a new search screen onto the navigation stack.
		switch (v.getId()) {
		case R.id.group_buying_btn_search:
			Product_Level3Layout1SearchFragment searchFragment=new Product_Level3Layout1SearchFragment();
			navigationFragment.pushNext(searchFragment, true);
			break;
		}
	}
	
	@Override
	public void httpRequestDidFail(HttpRequester hr, String url) {
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		if(listMode==0|| listMode==2|| listMode==3){
			updateListVisibility(shopBeans);//这里无论成功失败，都要判断是否显示emptyview
		}else{
			updateListVisibility(productBeans);//这里无论成功失败，都要判断是否显示emptyview
		}
	}
	@Override
	public void httpRequestDidFinish(HttpRequester hr, String requestId,
			String msg) {
		onCancelLoadingDialog();
		// stop refresh listview
		listView.stopLoadMore();
		listView.stopRefresh();
		if(TextUtils.isEmpty(msg))
			return;
		// The category reply is handled only when the server returns a JSON array. Otherwise
		// nothing follows, and no data request is made.
		if(requestAction.equalsIgnoreCase("tabs_getAllCategoryBycustomizeTab.action")){
			JSONArray jsonArray = AppsUtils.subStringToJSONArray(msg);
			if (jsonArray != null) {
				categories=JSON.parseArray(jsonArray.toString(), GroupCategoryVO.class);
				categoryNames.clear();
				subCategoryNames.clear();
				// Example: the server returns categories A and B. The list becomes [全部, A, B], and
				// subCategoryNames at key 1 becomes [全部, A's sub-names…]. The synthetic entries
				// sit at index 0 at both levels.
				if(categories!=null&&categories.size()>0){
					GroupCategoryVO categoryVO=new GroupCategoryVO();
					categoryVO.setCode("");
					categoryVO.setItemName("全部");
					// The top "全部" entry gets an empty sub-list, so the loop below can insert its
					// own "全部" into it.
					categoryVO.setSubCategoryList(new ArrayList<GroupCategoryVO>());//防止第一级分类下没有子类的情况
					categories.add(0,categoryVO);
					for (int i = 0; i < categories.size(); i++) {
						GroupCategoryVO subCategoryVO=new GroupCategoryVO();
						subCategoryVO.setCode("");
						subCategoryVO.setItemName("全部");
						if(categories.get(i).getSubCategoryList()==null){
							categories.get(i).setSubCategoryList(new ArrayList<GroupCategoryVO>());
						}
						categories.get(i).getSubCategoryList().add(0,subCategoryVO);//每个分类都添加一个全部，而且是第一个值
						categoryNames.add(categories.get(i).getItemName());
						LinkedList<String> subNames=new LinkedList<String>();
						if(categories.get(i).getSubCategoryList() != null && categories.size()>0){
							for (int j = 0; j < categories.get(i).getSubCategoryList().size(); j++) {
								subNames.add(categories.get(i).getSubCategoryList().get(j).getItemName());
							}
						}
						subCategoryNames.put(i, subNames);
					}
					// Both filters are reset to the synthetic entries' empty codes, so the request
					// that follows is not filtered by category.
					bigCategory=categories.get(0).getCode();
					smallCategory=categories.get(0).getSubCategoryList().get(0).getCode();
					//重新拼接第一个标题
					tabView.setTitle(categories.get(0).getItemName(), 1);
					categoryTabView.setDatas(categoryNames, subCategoryNames);
					categoryTabView.setNotifiChange(selectedCategory, selectedSubCategory);
				}
				// With 5 sort keys, listMode 1 or 4 requests products, and any other value
				// requests shops. This matches onResume for modes 0 to 4.
				if((listMode==1)||(listMode==(sortKeys.length-1))){
					initData_group(1);
				}else{
					initData(1);
				}
			}
		}else if (requestAction.equalsIgnoreCase("mctab_getBranchInfoByLBS.action")) {
			JSONObject jsonObject = AppsUtils.subStringToJSONObject(msg);
			if (jsonObject != null) {
				branchBean = JSON.parseObject(jsonObject.toString(), GroupBean.class);
					if (branchBean != null) {
						// A reply for page 1 clears the accumulated rows before appending, which
						// is how a refresh replaces the list. Later pages only append.
						shopPage=branchBean.getCurrent();
						if(branchBean.getPageList()!=null){
							if(shopPage==1){
								shopBeans.clear();
								shopAdapter.notifyDataSetChanged();
							}
							if(branchBean.getPageList()!=null&&branchBean.getPageList().size() > 0){
								for (int i = 0; i < branchBean.getPageList().size(); i++) {
									shopBeans.add(branchBean.getPageList().get(i));
								}
							}
						}
						if(shopBeans.size()>0){
							shopAdapter.setCount(shopBeans);
							listView.setAdapter(shopAdapter);
						}
						updateLoadMoreState();//这里注意，是否显示底部
						updateListVisibility(shopBeans);//这里注意，是否显示或隐藏emptyview
					}
			}
		}else if (requestAction.equalsIgnoreCase("mctab_getAppProductByO2O.action")) {
			JSONObject jsonObject = AppsUtils.subStringToJSONObject(msg);
			if (jsonObject != null) {
				productListBean = JSON.parseObject(jsonObject.toString(), GroupListBean.class);
					if (productListBean != null) {
						// The page number comes from the server, so onLoadMore asks for the page
						// after the last one actually received.
						productPage=productListBean.getCurrent();
						if(productListBean.getPageList()!=null){
							if(productPage==1){
								productBeans.clear();
								shopAdapter.notifyDataSetChanged();
							}
							if(productListBean.getPageList()!=null&&productListBean.getPageList().size() > 0){
								for (int i = 0; i < productListBean.getPageList().size(); i++) {
									productBeans.add(productListBean.getPageList().get(i));
								}
							}
						}
						if(productBeans.size()>0){
							productAdapter.setCount(productBeans);
							listView.setAdapter(productAdapter);
						}
						updateLoadMoreState();//这里注意，是否显示底部
						updateListVisibility(productBeans);//这里注意，是否显示或隐藏emptyview
					}
			}
		}
	}
	/**
	 * 数据加载完成后更新加载更多状态
	 */
	private void updateLoadMoreState(){
		if(listMode==0|| listMode==2|| listMode==3){
			if(shopBeans!=null&&shopBeans.size()<branchBean.getCount()){
				listView.setIsLastPage(false);
				listView.setPullLoadEnable(true);
			}else{
				listView.setIsLastPage(true);
			}
		}else{
			if(productBeans!=null&&productBeans.size()<productListBean.getCount()){
				listView.setIsLastPage(false);
				listView.setPullLoadEnable(true);
			}else{
				listView.setIsLastPage(true);
			}
		}
	}

	//收起tab弹窗，所选文字与该tab标题不同时更新标题
	static void updateTabTitle(Product_Level3Layout1Fragment fragment, View view, String title){
		fragment.tabView.onPressBack();
		int position=-1;
		for (int i = 0; i < fragment.tabViews.size(); i++) {
			if(fragment.tabViews.get(i)==view){
				position=i;
				break;
			}
		}
		if(position>=0&&!fragment.tabView.getTitle(position).equals(title)){
			fragment.tabView.setTitle(title, position);
		}
	}

	/**
	 * The list and the empty view are always shown in turn, so exactly one of them is visible
	 * after each call.
	 */
	private void updateListVisibility(List<?> beans){
		if(beans.size()>0){
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}else{
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setEmptyShow();
		}
	}
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog != null) loadingDialog.dismiss();
	}
	@Override
	public void onRefresh() {
		if(listMode==0|| listMode==2|| listMode==3){
			initData(1);
		}else{
			initData_group(1);
		}
	}
	@Override
	public void onLoadMore() {
		if(listMode==0|| listMode==2|| listMode==3){
			initData(shopPage+1);
		}else{
			initData_group(productPage+1);
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}
	@Override
	public void onDestroyView() {
		// The tab popup is closed before the view is torn down, so it does not outlive its view.
		tabView.onPressBack();
		super.onDestroyView();
	}
	@Override
	public void onDestroy() {
		// The field is set to null after unregistering, so a second call skips the unregister.
		if(myBroadcastReceiver != null){
			activity.unregisterReceiver(myBroadcastReceiver);
			myBroadcastReceiver = null;
		}
		super.onDestroy();
	}
	@Override
	public void onPause() {
		
		super.onPause();
		
		// The tab bar buttons are reset when the fragment leaves the foreground.
		tabView.initButton();
	}
}
