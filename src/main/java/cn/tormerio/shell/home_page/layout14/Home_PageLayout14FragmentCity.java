/*
 * Lists the cities that have branches for the current O2O tab and lets the user pick one as the
 * location city. onCreate builds the cities list and the adapter that shares it, and onCreateView
 * inflates the view and calls initData, which posts the request only while httpRequest is still
 * null. The response replaces the cities and, when readConfig returns null for the stored city,
 * saves the first city as the default. Tapping a row saves that city's name and id under
 * "cache.data", broadcasts a "load" action and pops this page 200 ms later. While this page is
 * resumed the parent activity's tab bar is hidden, and it is shown again on pause or when the view
 * is destroyed.
 */
package cn.tormerio.shell.home_page.layout14;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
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
import cn.tormerio.base.vo.ExistCitys;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class Home_PageLayout14FragmentCity extends AppsNormalFragment implements HttpRequestListener, OnLoadMoreRefreshListener, ItemClickListener, LoadingCancelListener {
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	private CityListAdapter adapter;
	private FragmentActivity activity;
	public View rootView;
	/**
	 * Created once by initData; once it is non-null, later initData calls, including onRefresh,
	 * send nothing.
	 */
	HttpRequester httpRequest;
	/**
	 * Backing list shared with the adapter; it is refilled in place so the adapter keeps the same
	 * reference.
	 */
	private ArrayList<ExistCitys> cities;
	private String serverUrl;
	private String customizeTabId;
	protected LoadingDialog loadingDialog;

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// On failure only the empty view is shown, and the list keeps whatever it already held.
		onCancelLoadingDialog();
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setEmptyContentShow();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String requestId, String response) {
		onCancelLoadingDialog();
		if(response != null){
			JSONArray jsonArray = null;
			try {
				// A parse error is printed and leaves jsonArray null, which skips all of the
				// following handling.
				jsonArray = AppsUtils.subStringToJSONArray(response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(jsonArray != null){
				List<ExistCitys> data = ExistCitys.createFromJSON(jsonArray);
				// A null or empty result leaves the previous cities in place.
				if(data != null && data.size() > 0){
					cities.clear();
					adapter.notifyDataSetChanged();
					cities.addAll(data);
				}
				if(data.size() == 0){
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyContentShow();
				}else{
					// The first city is saved as the default location city only when readConfig
					// returns null; for example, a reply of [A, B] with nothing stored saves A's
					// name and id.
					if(PrefsConfig.readConfig(activity, "cache.data", "LocatCity", "",5) == null){
						PrefsConfig.saveConfig(activity, "cache.data", "LocatCity",cities.get(0).getCityName(), 5,true);
						PrefsConfig.saveConfig(activity, "cache.data", "LocatCityId",cities.get(0).getId(), 5,true);
					}
					listView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					adapter.setCount(cities);
				}
				
			}
		}
		
	}

	// 只在第一次调用时请求城市列表
	public void initData() {
		// The guard limits the request to once per fragment instance.
		if (httpRequest == null) {
			httpRequest = new HttpRequester(getActivity());
			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put("jsoncallback", "apps123callback");
			parameters.put("customizeTabId", customizeTabId);
			parameters.put("sortName", "cityName");
			String requestString = new StringBuffer()
					.append(serverUrl)
					.append("/Apps123/mctab_getExistCitys.action")
					.toString();
			if(loadingDialog != null){
				loadingDialog.show(CommonUtils.getString(activity, R.string.str_loading));
			}
			httpRequest.post(this, requestString, parameters);
		}
	}
	
	
	public void initView(View view) {
		listView = (AppsRefreshListView) view.findViewById(R.id.oto_listView_city);
		emptyView = (AppsEmptyView) view.findViewById(R.id.oto_empty_city);
		// Both pull gestures are off, so the list is filled only by the single request from
		// initData.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setDividerHeight(0);
		listView.setRefreshListViewListener(this);
		listView.setAdapter(adapter);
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
		// Fields are set before super.onCreate so they exist when onCreateView runs; the adapter
		// wraps the same cities list.
		activity = getActivity();
		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		customizeTabId = AppsUtils.getO2OBranchesEnquiry(activity).getCustomizeTabId();
		cities = new ArrayList<ExistCitys>();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		adapter = new CityListAdapter(cities, activity);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_home_page_layout14_city,
    			container, false);
		initView(rootView);
		initData();
		return rootView;
	}

	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try{
			 ((Home_PageLayout14FragmentActivity) activity.getParent()).showTabBar_Oto();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//更改定位城市
		PrefsConfig.saveConfig(activity, "cache.data", "LocatCity",cities.get(position).getCityName(), 5,true);
		PrefsConfig.saveConfig(activity, "cache.data", "LocatCityId",cities.get(position).getId(), 5,true);
		//使首页定位刷新
		Intent intent = new Intent();
		intent.setAction("load");
		intent.putExtra("load",true);
		activity.sendBroadcast(intent);
		
		Handler handler = new Handler();
		// Handler() binds to the calling thread's looper, so PopFragmentRunnable runs on the UI
		// thread 200 ms after the broadcast is sent.
		handler.postDelayed(new PopFragmentRunnable(this), 200L);
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onPause() {
		super.onPause();
		// The cast fails if the parent is not a Home_PageLayout14FragmentActivity; the exception
		// is only printed.
		try{
			 ((Home_PageLayout14FragmentActivity) activity.getParent()).showTabBar_Oto();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	@Override
	public void onRefresh() {
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.oto_logo_city));
		try{
			 ((Home_PageLayout14FragmentActivity) activity.getParent()).hideTabBar_Oto();
		}catch(Exception e){
			e.printStackTrace();
		}
		// readConfig returns an Object that is cast to String; the back button stays hidden while
		// the stored city id is "", for example before any city has been chosen.
		if( ((String) PrefsConfig.readConfig(activity, "cache.data", "LocatCityId","",5)).equals("")){
			appsFragmentsetBackBtnInVisible();
		}else{
			appsFragmentsetBackBtnVisible();
		}
		
	}

	
}
