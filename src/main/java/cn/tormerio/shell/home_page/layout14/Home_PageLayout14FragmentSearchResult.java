/*
 * Shows branch shops that match a search key passed in the "mSearch" argument, loaded from the
 * server one page at a time. loadBranchPage posts the key, the page number, the tab id and the
 * stored location city id, and httpRequestDidFinish parses the reply into a GroupBean. The handler
 * clears the list when the reply is for page 1, appends the page's shops, and compares the total
 * loaded with the server count to decide whether more pages remain. onRefresh loads page 1,
 * onLoadMore loads the page after the last one received, and onResume starts the first load while
 * no reply has been parsed. Tapping a row opens the shop detail page with that shop's id.
 */
package cn.tormerio.shell.home_page.layout14;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.product_level3.Product_Level3Layout1ShopDetailFragment;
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
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.GroupBean;
import cn.tormerio.base.vo.GroupShopBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Home_PageLayout14FragmentSearchResult extends AppsRootFragment implements HttpRequestListener,OnLoadMoreRefreshListener, ItemClickListener,LoadingCancelListener{
	private View rootView;
	private Context context;
	/**
	 * 店铺列表的适配器
	 */
	private ShopSearchAdapter adapter;
	/**
	 * customizeTabId
	 */
	private String customizeTabId;
	/**
	 * 网络请求
	 */
	HttpRequester httpRequest;
	/**
	 * 返回页对应的bean
	 */
	private GroupBean groupBean;
	/**
	 * 请求之后返回的数据 设置listView
	 */
	private ArrayList<GroupShopBean> shops;
	/**
	 * 服务器地址
	 */
	private String serverUrl;
	/**
	 * 是否是最后一页
	 */
	private boolean isLastPage;
	/**
	 * 当前页 初始值为1
	 */
	private int page = 1;
	/**
	 * 自定义的listView
	 */
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	private EditText searchEdit;
	
	private String searchKey;
	
	private ImageView searchButton;
	
	protected LoadingDialog loadingDialog;//等待网络返回时候加载等待框
	
	/**
	 * Builds a fresh parameter map on each call but reuses one HttpRequester; current is the
	 * 1-based page number.
	 */
	private void loadBranchPage(int current) {
		if (httpRequest == null) {
			httpRequest = new HttpRequester(getActivity());
		}
		Map<String, String> parameters = new HashMap<String, String>(); 
		parameters.put("projectId", AppsProjectInfo.getInstance(context).appID);
		parameters.put("jsoncallback", "apps123callback");
		parameters.put("current", String.valueOf(current));
		parameters.put("customizeTabId", customizeTabId);
		parameters.put("searchKey", searchKey);
		// The city id comes from the one saved by the city page, or "" when none has been chosen.
		parameters.put("city", (String) PrefsConfig.readConfig(context, "cache.data", "LocatCityId","",5));
		String requestString = new StringBuffer()
				.append(serverUrl)
				.append("/Apps123/mctab_getBranchInfoByLBS.action")
				.toString();
		if(loadingDialog != null){
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		httpRequest.post(this, requestString, parameters);
	}
	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		onCancelLoadingDialog();
		// On failure the list is hidden and the empty view switches to its no-network state.
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setNotNetShow();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String requestId, String response) {
		// The footer and header animations are stopped before parsing, whatever the reply holds.
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		if(response != null){
			JSONObject json = AppsUtils.subStringToJSONObject(response);
			if(json != null){
				/**
				 * 获取bean
				 */
				groupBean = JSON.parseObject(json.toString(), GroupBean.class);
				if(groupBean != null){
					if(groupBean.getPageList() != null){
						// page follows the server's current page, so onLoadMore asks for page + 1.
						page = groupBean.getCurrent();
						if(groupBean != null && groupBean.getCurrent() == 1){
							// A reply for page 1 means a new search or refresh, so earlier results
							// are dropped before the append below.
							shops.clear();
							listView.setIsLastPage(true);
							adapter.setCount(shops);
							adapter.notifyDataSetChanged();
						}else{
							listView.setVisibility(View.GONE);
							emptyView.setVisibility(View.VISIBLE);
							emptyView.setEmptyContentShow();
						}
						shops.addAll(groupBean.getPageList());
						adapter.setCount(shops);
						adapter.notifyDataSetChanged();
						// The last-page check compares the accumulated size with the server's
						// total count; for example, with a count of 25, more pages are requested
						// while 20 shops are held and loading stops once 25 are held.
						if (shops != null && shops.size() >= groupBean.getCount()) {
							isLastPage = true;
							listView.setIsLastPage(true);
						} else {
							isLastPage = false;
							listView.setIsLastPage(false);
							listView.setPullLoadEnable(true);
						}
					}
					// Visibility is decided from the accumulated list, so an empty page 1 ends on
					// the empty view.
					if(shops.size() > 0){
						adapter.setCount(shops);
						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					}else{
						listView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
						emptyView.setEmptyContentShow();
					}
				}
			}
		}
	}
	public void initView(View view) {
		listView = (AppsRefreshListView) view.findViewById(R.id.otoMycollect_listView);
		emptyView = (AppsEmptyView) view.findViewById(R.id.otoMycollect_empty);
		
		//设置listView
		listView.setAdapter(adapter);
		//设置监听
		listView.setOnItemClickListener(this);
		listView.setDividerHeight(0);
		listView.setRefreshListViewListener(this);
		//设置是否可以上拉和下拉
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		
		searchEdit = (EditText)view.findViewById(R.id.et_homepage_search);
		searchButton = (ImageView)view.findViewById(R.id.img_search_homepage);
		
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		customizeTabId = AppsUtils.getO2OBranchesEnquiry(context).getCustomizeTabId();
		shops =  new ArrayList<GroupShopBean>();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		// Requires arguments containing "mSearch"; getArguments() returning null would throw here.
		searchKey = (String) getArguments().get("mSearch");
		
		// The adapter wraps shops, the same list that httpRequestDidFinish clears and appends to.
		adapter = new ShopSearchAdapter(shops, context);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_home_page_layout14_search_result,
    			container, false);
		
		initView(rootView);
		
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Product_Level3Layout1ShopDetailFragment detailFragment = new Product_Level3Layout1ShopDetailFragment();
		Bundle bundle = new Bundle();
		// The tapped shop's id is passed to the detail page under the key "Id".
		bundle.putString("Id", shops.get(position).getId());
		detailFragment.setArguments(bundle);
		navigationFragment.pushNext(detailFragment, true);
	}

	@Override
	public void onLoadMore() {
		// No request is sent once the last page has been reached.
		if (!isLastPage) {
			loadBranchPage(page + 1);
			// The dialog is dismissed right after posting, so paging shows only the list footer
			// and not the loading dialog.
			onCancelLoadingDialog();
		}
	}

	@Override
	public void onRefresh() {
		// Always restarts from page 1, and that reply clears the current results.
		loadBranchPage(1);
	}

	@Override
	public void onResume() {
		// 刷新店铺显示
		if(groupBean != null){
			if (shops != null && shops.size() > 0) {
				adapter.setCount(shops);
				if (shops != null && shops.size() >= groupBean.getCount()) {
					isLastPage = true;
					listView.setIsLastPage(true);
				} else {
					isLastPage = false;
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				}
			} else {
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				emptyView.setEmptyContentShow();
			}
		}else{
			//加载数据
			onRefresh();
		}
		super.onResume();
		setTitle(getString(R.string.oto_homepage_search));
	}
	
}
