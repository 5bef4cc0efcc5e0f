/*
 * Loads a list of AppsProEntity items from the server for the current tab and shows them; tapping
 * one opens a CityFragment with that item's cities. The request is sent from onResume when no data
 * is held yet, and again on each pull to refresh. Its reply arrives in httpRequestDidFinish or
 * httpRequestDidFail, which close the loading dialog and switch between the list and the empty
 * view. proList persists across resumes, so returning to this screen reuses the loaded list
 * instead of requesting again.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProEntity;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProFragment extends AppsNormalFragment implements HttpRequestListener, OnLoadMoreRefreshListener, ItemClickListener,LoadingCancelListener {

	protected String server;
	protected Context context;
	protected AppsRefreshListView listView;
	protected HttpRequester request;
	protected String requestUrl;
	protected AppsEmptyView emptyView;
	ArrayList<AppsProEntity> proList;
	protected LoadingDialog loadingDialog;
	private ProAdapter adapter;

	@SuppressLint("ValidFragment")
	public ProFragment(AppsRootFragment navigationFragment, int containerId) {
		super(navigationFragment, containerId);
	}

	/**
	 * Posts the tab's customizeTabId to the geo action on the configured server, with this
	 * fragment as the listener for the reply. One HttpRequester is created lazily and reused for
	 * later calls. fragmentInfo must already be set, which onCreateView does from the arguments.
	 */
	private void requestGeoInfo() {
		if(request == null){
			request = new HttpRequester(getActivity());
		}
        Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		postParams.put("jsoncallback", "apps123callback");
		requestUrl = new StringBuffer().append(server).append("/Apps123/tabs_getGeoByCustomizeTabId.action").toString();
		if(loadingDialog != null){
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		request.post(this, requestUrl, postParams);
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String requestId) {
		onCancelLoadingDialog();
		emptyView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		emptyView.setNotNetShow();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String requestId, String response) {
		Log.i("gg", "httpRequestDidFinish");
		onCancelLoadingDialog();
		// Both pull indicators are stopped, whichever way the request was started.
		listView.stopLoadMore();
		listView.stopRefresh();
		// An empty or null response changes nothing on screen apart from closing the dialog and
		// the pull indicators.
		if(!TextUtils.isEmpty(response) && response != null){
			try {
				JSONArray jsonArray = AppsUtils.subStringToJSONArray(response);
				// Items are parsed into a local list that replaces proList only when it has at
				// least one entry. For example, after a load of five items, a refresh that returns
				// an empty array leaves all five shown. A JSONException partway through also keeps
				// the previous list.
				ArrayList<AppsProEntity> content = new ArrayList<AppsProEntity>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					content.add(AppsProEntity.createFromJSON(obj));
				}
				if (content.size() > 0) {
					proList = content;
				}		
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (proList != null && proList.size() > 0) {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				adapter.setCount(proList);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				emptyView.setEmptyShow();
			}
		}
	}

	public void initView(View rootView) {

		listView = (AppsRefreshListView) rootView.findViewById(R.id.branches_layout3_pro_listView);
		listView.setRefreshListViewListener(this);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.branches_layout3_pro_emptyview_base);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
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
		server = AppsDataInfo.getInstance(context).getServer();
		proList = new ArrayList<AppsProEntity>();
		adapter = new ProAdapter(proList, context);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_tabs_branches_enquiry_layout3_detail_pro_view, container, false);
		fragmentInfo = (AppsFragmentInfo) getArguments().getSerializable("fragmentInfo");
		initView(rootView);
		return rootView;
	}

	@Override
	public void onRefresh() {
		requestGeoInfo();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onResume() {
		// With data already held, the adapter is refilled and no request is sent; otherwise the
		// first load starts here.
		if (proList != null && proList.size() > 0) {
			adapter.setCount(proList);
		} else {
			requestGeoInfo();
		}
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle data = new Bundle();
		// The chosen item's citys list becomes the "citys" argument that CityFragment reads in
		// onCreateView.
		ArrayList<AppsProEntity.City> citys = (ArrayList<AppsProEntity.City>) proList.get(position).citys;
		data.putSerializable("citys", citys);
		data.putSerializable("fragmentInfo", fragmentInfo);
		CityFragment destFragment = new CityFragment(navigationFragment, 0);
		navigationFragment.pushNext(destFragment, true);
		destFragment.setArguments(data);
		
	}

}
