/*
 * Lists the shop categories of the O2O tab for the stored location city and opens a shop list when
 * a category is tapped. onResume calls initData while the categories list is empty and otherwise
 * just shows the kept list. initData posts the city id and tab id, and httpRequestDidFinish parses
 * the returned array with fastjson into categories, which the adapter shares. A failed request
 * shows a no-network view and an empty reply shows the empty view. Both pull gestures are turned
 * off, so the list is loaded only from onResume.
 */
package cn.tormerio.shell.home_page.layout14;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.product_level3.Product_Level3Layout1ShopFragment;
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
import cn.tormerio.base.vo.GroupCategoryVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 底部更多类别界面
 * 
 */
public class Home_PageLayout14MoreFragment extends AppsNormalFragment implements
		HttpRequestListener, OnLoadMoreRefreshListener,ItemClickListener, LoadingCancelListener {
	private Context context;
	private View rootView;
	/**
	 * Created lazily in initData and reused for every later request.
	 */
	HttpRequester httpRequest;
	protected LoadingDialog loadingDialog;
	private String customizeTabId;
	private ArrayList<GroupCategoryVO> categories;
	private CategoryAdapter adapter;
	private String serverUrl;
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	
	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		onCancelLoadingDialog();
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setNotNetShow();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String requestId,
			String response) {
		onCancelLoadingDialog();
		if (response != null) {
			JSONArray jsonArray = AppsUtils.subStringToJSONArray(response);
			if (jsonArray != null) {
				//解析json为扩展的集合
				List<GroupCategoryVO> data = JSON.parseArray(jsonArray.toString(), GroupCategoryVO.class);
				// A null parse keeps the previous categories; otherwise the list is replaced in
				// place so the adapter's reference stays valid.
				if (data != null) {
					categories.clear();
					categories.addAll(data);
					adapter.notifyDataSetChanged();
				}
				adapter.setCount(categories);
				if (categories.size() == 0) {
					listView.setVisibility(View.GONE);
					emptyView.setEmptyContentShow();
					emptyView.setVisibility(View.VISIBLE);
				}else{
					listView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					adapter.setCount(categories);
				}
			}
		}

	}

	/**
	 * Unlike the city page, this posts on every call, so each resume with an empty list sends a
	 * new request.
	 */
	public void initData() {
		if (httpRequest == null) {
			httpRequest = new HttpRequester(getActivity());
		}
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("jsoncallback", "apps123callback");
		// Sends the location city id saved by the city page, or "" when none has been chosen yet.
		parameters.put("city",(String) PrefsConfig.readConfig(context, "cache.data", "LocatCityId", "", 5));
		parameters.put("customizeTabId", customizeTabId);
		String requestString = new StringBuffer().append(serverUrl)
				.append("/Apps123/tabs_getAllCategoryBycustomizeTab.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		}
		httpRequest.post(this, requestString, parameters);
	}

	public void initView(View view) {
		listView = (AppsRefreshListView) view.findViewById(R.id.listView);
		emptyView= (AppsEmptyView) view.findViewById(R.id.empty);
		// 设置listView
		listView.setAdapter(adapter);
		// 设置item点击事件
		listView.setOnItemClickListener(this);
		listView.setDividerHeight(0);
		// 刷新监听
		listView.setRefreshListViewListener(this);
		// 设置是否可以上拉和下拉
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first here, and context then comes from getActivity.
		super.onCreate(savedInstanceState);
		context = getActivity();
		// This fragment is the dialog's cancel listener; onCancelLoadingDialog dismisses it.
		loadingDialog = new LoadingDialog(context, this);
		customizeTabId = AppsUtils.getO2OBranchesEnquiry(context).getCustomizeTabId();
		categories = new ArrayList<GroupCategoryVO>();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		// The adapter receives this fragment along with the shared categories list.
		adapter = new CategoryAdapter(this,categories, context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_home_page_layout14_more,
				container, false);
		initView(rootView);// 初始化View
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Product_Level3Layout1ShopFragment shopFragment = new Product_Level3Layout1ShopFragment();
		Bundle bundle = new Bundle();
		// The shop list receives the category's code under "code" and its item name under "name".
		bundle.putString("code", categories.get(position).getCode() );
		bundle.putString("name", categories.get(position).getItemName());
		shopFragment.setArguments(bundle);
		navigationFragment.pushNext(shopFragment, true);
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onRefresh() {
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.oto_homepage_search));
		// Data is fetched again only when nothing is cached, so returning from a shop list does
		// not refetch.
		if(categories != null && categories.size() > 0){
			adapter.setCount(categories);
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}else{
			initData();
		}
		// This setTitle runs last, so the page shows the more-tab title instead of the search
		// title set above.
		setTitle(getString(R.string.tab_more_title));
	}
}
