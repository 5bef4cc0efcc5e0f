/*
 * Shows shop search results for a keyword passed in the "text" argument. initData posts the
 * keyword, page number, project id, cached city and tab id to the server. The HttpRequestListener
 * callbacks then merge each page into shopList, which the ShopListAdapter shares, and switch
 * between the list and the empty view. Load-more asks for the page after the last one received,
 * refresh restarts at page 1, and onResume either fetches page 1 or shows the cached results
 * again.
 */
package cn.tormerio.shell.tabs.product_level3.layout1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.product_level3.Product_Level3Layout1ShopDetailFragment;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.AppsUtils;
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

public class Product_Level3Layout1SearchListFragment extends AppsNormalFragment
	implements HttpRequestListener, OnLoadMoreRefreshListener,
	ItemClickListener, LoadingCancelListener {

    private String customizeTabId;
    private Context context;
    private ShopListAdapter adapter;
    private AppsRefreshListView listView;
    /**
     * The adapter created in onCreate shares this list, so changes here are what the list shows
     * after setCount.
     */
    private ArrayList<GroupShopBean> shopList;

    private AppsEmptyView emptyView;

    private String searchText;

    /**
     * Holds the last page number the server reported; onLoadMore requests page + 1.
     */
    private int page = 1;
    private String serverUrl;
    private GroupBean groupBean;// 接收封装PageList的GroupBean
    HttpRequester httpRequest;
    private View rootView;

    protected LoadingDialog loadingDialog;// 提示框

    @Override
    public void httpRequestDidFail(HttpRequester request, String url) {
	// On failure the dialog and both list loading indicators are stopped, and the list is swapped
	// for the empty view in its no-network state.
	this.onCancelLoadingDialog();

	listView.stopLoadMore();
	listView.stopRefresh();

	listView.setVisibility(View.GONE);
	emptyView.setVisibility(View.VISIBLE);
	emptyView.setNotNetShow();
    }

    @Override
    public void httpRequestDidFinish(HttpRequester request, String url,
	    String result) {
	this.onCancelLoadingDialog();
	listView.stopLoadMore();
	listView.stopRefresh();

	// A null result, a null JSONObject or a null GroupBean leaves the list and the views
	// unchanged, apart from the stopped loading indicators.
	if (result != null) {
	    JSONObject jsonObject = AppsUtils.subStringToJSONObject(result);
	    if (jsonObject != null) {
		groupBean = JSON.parseObject(jsonObject.toString(),
			GroupBean.class);
		if (groupBean != null) {
		    if (groupBean.getPageList() != null) {
			groupBean = JSON.parseObject(jsonObject.toString(),
				GroupBean.class);
			// Page 1 replaces the accumulated results and any later page is appended, so pages 1
			// and 2 together fill shopList in order.
			if (groupBean.getCurrent() == 1)
			    shopList.clear();
			page = groupBean.getCurrent();
			if (groupBean != null && groupBean.getPageList() != null
				&& groupBean.getPageList().size() > 0)
			    shopList.addAll(groupBean.getPageList());
		    }
		    // This check runs even when the page list was null, so the views always reflect
		    // whatever shopList already holds.
		    if (shopList.size() > 0) {
			adapter.setCount(shopList);
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		    } else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setEmptyContentShow();
		    }

		    // More pages remain while fewer shops are held than the server's total count: holding
		    // 20 of 45 keeps load-more on, while 45 of 45 marks the last page.
		    if (shopList.size() < groupBean.getCount()) {
			listView.setIsLastPage(false);
			listView.setPullLoadEnable(true);
		    } else {
			listView.setIsLastPage(true);
		    }
		}
	    }
	}
    }

    public void initData(String keyword, int pageNum) {

	// The requester is created once, on first use, and reused by every later request.
	if (httpRequest == null)
	    httpRequest = new HttpRequester(getActivity());

	Map<String, String> parameter = new HashMap<String, String>();
	parameter.put("projectId",
		AppsProjectInfo.getInstance(context).appID);
	parameter.put("jsoncallback", "apps123callback");
	parameter.put("current", pageNum + "");
	// The city id comes from the cached config and is empty when nothing was stored.
	String city = (String) PrefsConfig.readConfig(context,
		"cache.data", "LocatCityId", "", 5);
	parameter.put("city", city);
	parameter.put("type", "1");
	parameter.put("customizeTabId", customizeTabId);
	parameter.put("searchKey", keyword);
	StringBuffer sb = new StringBuffer();
	sb.append(serverUrl);
	sb.append("/Apps123/mctab_getBranchInfoByLBS.action");
	String url = sb.toString();

	// The dialog is shown before posting; both callbacks dismiss it through onCancelLoadingDialog.
	if (loadingDialog != null)
	    loadingDialog.show(CommonUtils.getString(context,
		    R.string.str_loading));
	httpRequest.post(this, url, parameter);
    }

    /**
     * Needs the adapter built in onCreate, so it must run after onCreate; pull-to-refresh is
     * switched off and only load-more is enabled.
     */
    public void initView(View view) {
	listView = (AppsRefreshListView) view
		.findViewById(R.id.otoMycollect_listView);
	emptyView = (AppsEmptyView) view.findViewById(R.id.empty);

	listView.setAdapter(adapter);
	listView.setOnItemClickListener(this);
	listView.setDividerHeight(0);

	listView.setRefreshListViewListener(this);
	listView.setPullLoadEnable(true);
	listView.setPullRefreshEnable(false);

    }

    @Override
    public void onCancelLoadingDialog() {
	if (loadingDialog != null)
	    loadingDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	// The context, loading dialog, tab id, shopList, server address and adapter are all set up
	// here, before onCreateView runs initView.
	context = this.getActivity();
	loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);

	customizeTabId = AppsUtils.getO2OBranchesEnquiry(context)
		.getCustomizeTabId();
	shopList = new ArrayList<GroupShopBean>();
	serverUrl = AppsDataInfo.getInstance(context).getServer();
	adapter = new ShopListAdapter(shopList, context);
	super.onCreate(savedInstanceState);
	if (getArguments() != null) {
	    // A missing bundle or a missing "text" value both leave searchText empty rather than null.
	    searchText = getArguments().getString("text") == null ? "" :getArguments().getString("text");
	} else {
	    searchText = "";
	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	rootView = inflater
		.inflate(
			R.layout.fragment_tabs_product_level3_layout1_search_view_list,
			container, false);
	initView(rootView);
	return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
	    long id) {
	Product_Level3Layout1ShopDetailFragment shopDetailFragment = new Product_Level3Layout1ShopDetailFragment();
	Bundle bundle = new Bundle();
	// The shop's id goes under the "Id" key, and position indexes shopList directly.
	bundle.putString("Id", shopList.get(position).getId());
	shopDetailFragment.setArguments(bundle);
	navigationFragment.pushNext(shopDetailFragment, true);
    }

    @Override
    public void onLoadMore() {
	this.initData(searchText, page + 1);
    }

    @Override
    public void onRefresh() {
	// Resetting page and asking for page 1 makes the finish callback clear shopList before it adds
	// the new results.
	page = 1;
	this.initData(searchText, 1);
    }

    @Override
    public void onResume() {
	super.onResume();
	setTitle(getString(R.string.group_detail_buy_search));
	// With no page list cached, page 1 is requested and both views stay hidden until a callback
	// shows one of them; otherwise the cached shops are shown again without a request.
	if (groupBean == null || groupBean.getPageList() == null
		|| groupBean.getPageList().size() <= 0) {
	    this.initData(searchText, 1);
	    listView.setVisibility(View.GONE);
	    emptyView.setVisibility(View.GONE);
	} else {
	    adapter.setCount(shopList);
	    listView.setVisibility(View.VISIBLE);
	    emptyView.setVisibility(View.GONE);
	    if (shopList != null && groupBean != null
		    && shopList.size() < groupBean.getCount()) {
		listView.setIsLastPage(false);
		listView.setPullLoadEnable(true);
	    } else {
		listView.setIsLastPage(true);
	    }
	}
    }
}
