package cn.tormerio.base.product_level3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsNormalFragment;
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
import cn.tormerio.base.vo.GroupBean;
import cn.tormerio.base.vo.GroupShopBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商家搜索结果：按关键字分页列出商家，点击打开商家详情
 */
public class Product_Level3Layout1ShopSearchListFragment extends AppsNormalFragment implements HttpRequestListener,
		OnLoadMoreRefreshListener, ItemClickListener, LoadingCancelListener {
	private Context context;
	private String serverUrl;
	private String customizeTabId;
	private String searchText;
	private int page = 1;
	private GroupBean groupBean;
	private ArrayList<GroupShopBean> shops;
	private ShopSearchAdapter adapter;
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	private HttpRequester httpRequest;
	private LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		customizeTabId = AppsUtils.getO2OBranchesEnquiry(context).getCustomizeTabId();
		searchText = getArguments() != null && getArguments().getString("text") != null ? getArguments().getString("text") : "";
		shops = new ArrayList<GroupShopBean>();
		adapter = new ShopSearchAdapter(shops, context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_product_level3_layout1_search_view_list, container, false);
		listView = (AppsRefreshListView) view.findViewById(R.id.otoMycollect_listView);
		emptyView = (AppsEmptyView) view.findViewById(R.id.empty);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.shop_search));
		if (groupBean == null) {
			initData(1);
		}
	}

	public void initData(int current) {
		if (httpRequest == null) {
			httpRequest = new HttpRequester(context);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("customizeTabId", customizeTabId);
		params.put("city", (String) PrefsConfig.readConfig(context, "cache.data", "LocatCityId", "", 5));
		params.put("type", "2");
		params.put("current", String.valueOf(current));
		params.put("searchKey", searchText);
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		httpRequest.post(this, serverUrl + "/Apps123/mctab_getBranchInfoByLBS.action", params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url, String result) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		JSONObject json = AppsUtils.subStringToJSONObject(result);
		if (json != null) {
			groupBean = JSON.parseObject(json.toString(), GroupBean.class);
			page = groupBean.getCurrent();
			if (page == 1) {
				shops.clear();
			}
			if (groupBean.getPageList() != null) {
				shops.addAll(groupBean.getPageList());
			}
			adapter.setCount(shops);
			listView.setIsLastPage(shops.size() >= groupBean.getCount());
		}
		listView.setVisibility(shops.size() > 0 ? View.VISIBLE : View.GONE);
		emptyView.setVisibility(shops.size() > 0 ? View.GONE : View.VISIBLE);
		if (shops.size() == 0) {
			emptyView.setEmptyContentShow();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String error) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		if (shops.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setNotNetShow();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Product_Level3Layout1ShopDetailFragment detail = new Product_Level3Layout1ShopDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString("Id", shops.get(position).getId());
		detail.setArguments(bundle);
		navigationFragment.pushNext(detail, true);
	}

	@Override
	public void onLoadMore() {
		initData(page + 1);
	}

	@Override
	public void onRefresh() {
		initData(1);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
