/*
 * Lists the branches of the current member card tab, fetched page by page from the server's
 * mctab_searchBranchInfo.action endpoint, with optional filtering by city and branch name. Two
 * HttpRequester instances share one listener: request serves plain loading and refresh through
 * initdata, and searchRequest serves name searches through post. httpRequestDidFinish tells them
 * apart to track current and searchCurrent. Results build up in carMemberPageinfoList, which the
 * list adapter displays and which decides between the list and the empty view. A receiver for
 * "choiceCity" is registered in onCreate and unregistered in onDestroy.
 */
package cn.tormerio.shell.tabs.cardno.layout1.company;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import cn.tormerio.base.vo.CarMemberPageinfo;
import cn.tormerio.base.vo.CarMemberPageinfoVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

// 会员卡分店列表
public class CardNoLayout1CompanyFragment extends AppsNormalFragment implements
		View.OnClickListener, HttpRequestListener, OnLoadMoreRefreshListener,
		ItemClickListener, LoadingCancelListener {

	// 分店地址
	private TextView addressTexit;
	// 分店列表
	protected AppsRefreshListView CarNoLayout1ListView;
	// 数据集合
	private ArrayList<CarMemberPageinfoVO> carMemberPageinfoList;
	/**
	 * Created lazily with this fragment and registered for "choiceCity" actions, which the city
	 * picker sends with city and id extras.
	 */
	private BroadcastReceiver cityChangeReceiver;
	// 列表适配器
	private CardNoLayout1CompanyListAdapter adapter;
	protected LoadingDialog loadingDialog;
	// 数据请求
	HttpRequester request;
	HttpRequester searchRequest;
	private String Url;
	private Button searchButton;
	private EditText searchEditText;

	// 当前页数
	protected int current = 1;
	protected int searchCurrent = 1;

	private boolean isLastPage;
	// 空页面
	private AppsEmptyView mAppsEmptyView;

	// 服务器地址
	private String ServerUrL;
	private Context mContext;
	private CardNoLayout1CompanyListAdapter companyAdapter;
	/**
	 * Zero means no city filter, and requests then omit the cityId parameter.
	 */
	int cityId = 0;
	String city;
	private LinearLayout mLocationBt;
	private String search;
	/**
	 * When set, the next onResume reloads instead of rebinding the cached rows, and clears it.
	 */
	Boolean isRefreash = false;
	/**
	 * Set by the first search and never cleared here, so afterwards load-more pages follow the
	 * search rather than the plain list.
	 */
	private Boolean isSearch = false;

	public CardNoLayout1CompanyFragment() {
	}

	public CardNoLayout1CompanyFragment(AppsRootFragment navigationFragment,
			int tag) {
		super(navigationFragment, tag);
	}

	/**
	 * 初始化数据
	 */
	private void initdata(int current) {
		// Requests the given page of the unfiltered branch list. The page number goes out both as
		// current and as level, and the tab id comes from the card fragment info.
		if (request == null) {
			request = new HttpRequester(mContext);
		}
		Map<String, String> params = new HashMap<String, String>();
		if (cityId != 0) {
			params.put("cityId", String.valueOf(cityId));
		}
		params.put("jsoncallback", "apps123");
		params.put("current", String.valueOf(current));
		params.put("customizeTabId", AppsUtils.getCarMemberFragmentInfo(mContext).getCustomizeTabId());
		params.put("level", current + "");
		Url = new StringBuffer().append(ServerUrL)
				.append("/Apps123/mctab_searchBranchInfo.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext,
					R.string.str_loading));
		}
		request.post(this, Url, params);
	}

	private void onRefresh(int current) {
		initdata(current);

	}

	/**
	 * Same request as initdata, but it goes through searchRequest and adds branchName when the
	 * text is not empty. An empty search box therefore fetches every branch of the chosen city.
	 */
	private void post(String name, int cityId, int current) {
		if (searchRequest == null) {
			searchRequest = new HttpRequester(mContext);
		}

		Map<String, String> params = new HashMap<String, String>();
		if (cityId != 0) {
			params.put("cityId", String.valueOf(cityId));
		}
		params.put("jsoncallback", "apps123");
		params.put("current", String.valueOf(current));
		params.put("customizeTabId", AppsUtils.getCarMemberFragmentInfo(mContext).getCustomizeTabId());
		params.put("level", current + "");
		if (!TextUtils.isEmpty(name)) {
			params.put("branchName", name);
		}
		Url = new StringBuffer().append(ServerUrL)
				.append("/Apps123/mctab_searchBranchInfo.action").toString();

		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext,
					R.string.str_loading));
		}
		searchRequest.post(this, Url, params);
	}

	/**
	 * 注册广播通知，用于刷新数据 选择城市后返回界面，刷新数据
	 */
	public void RegisterReeiverBoast() {
		if (cityChangeReceiver == null) {
			cityChangeReceiver = new CityChangeReceiver(
					CardNoLayout1CompanyFragment.this);
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("choiceCity");
		// Registration happens from onCreate, so city choices are received for the whole life of
		// the fragment, not only while it is resumed.
		mContext.registerReceiver(cityChangeReceiver, intentFilter);
	}

	/**
	 * HttpRequestListener失败回调方法
	 */
	@Override
	public void httpRequestDidFail(HttpRequester loader, String url) {
		this.onCancelLoadingDialog();
		// A failure swaps in the no-network view only when nothing has been loaded yet; rows
		// already shown stay.
		if (carMemberPageinfoList.size() == 0) {
			CarNoLayout1ListView.setVisibility(View.GONE);
			mAppsEmptyView.setVisibility(View.VISIBLE);

			mAppsEmptyView.setNotNetShow();
		}
	}

	/**
	 * HttpRequestListener成功回调方法
	 */
	@Override
	public void httpRequestDidFinish(HttpRequester loader, String url,
			String response) {
		this.onCancelLoadingDialog();
		// Both pull states are stopped on any response, so the list header and footer settle even
		// if parsing fails.
		CarNoLayout1ListView.stopLoadMore();
		CarNoLayout1ListView.stopRefresh();
		if (response != null) {
			try {
				CarMemberPageinfo obj = CarMemberPageinfo
						.createPhotoInfoTabFromJSON(AppsUtils
								.subStringToJSONObjectToCarMember(response));
				if (obj != null) {
					// The server's page number becomes the paging cursor. For a search response it
					// also updates searchCurrent, which onLoadMore uses while isSearch is set.
					current = obj.getCurrent();
					if (loader == searchRequest) {
						searchCurrent = current;
					}
					// Page 1 means a fresh load, so earlier rows are dropped before adding,
					// including the results of another search or city.
					if (current == 1) {
						carMemberPageinfoList.clear();
					}
				}
				if (obj.getPageInfolist() != null
						&& obj.getPageInfolist().size() > 0) {
					carMemberPageinfoList.addAll(obj.getPageInfolist());
				}
				
				if(carMemberPageinfoList.size() == 0){
					CarNoLayout1ListView.setVisibility(View.GONE);
					mAppsEmptyView.setVisibility(View.VISIBLE);
					mAppsEmptyView.setEmptyContentShow();
				}else{
					CarNoLayout1ListView.setVisibility(View.VISIBLE);
					mAppsEmptyView.setVisibility(View.GONE);
					companyAdapter.setCount(carMemberPageinfoList);
				}
				for (CarMemberPageinfoVO vo : carMemberPageinfoList) {
					Log.i("gdc", "BranchName" + vo.getBranchName());
				}
				// More pages remain while fewer rows are held than the server's total count. With
				// a count of 25, holding 20 rows enables load-more, while holding 25 marks the
				// last page.
				if (carMemberPageinfoList != null
						&& carMemberPageinfoList.size() < obj.getCount()) {
					isLastPage = false;
					CarNoLayout1ListView.setIsLastPage(false);
					CarNoLayout1ListView.setPullLoadEnable(true);
				} else {
					isLastPage = true;
					CarNoLayout1ListView.setIsLastPage(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public void initView(View view) {
		searchButton = (Button) view
				.findViewById(R.id.CarNoLayout1_company_search);
		searchButton.setOnClickListener(this);

		mLocationBt = (LinearLayout) view.findViewById(R.id.location_linear);
		mLocationBt.setOnClickListener(this);
		CarNoLayout1ListView = (AppsRefreshListView) view
				.findViewById(R.id.CarNoLayout1_listview);

		searchEditText = (EditText) view.findViewById(R.id.search_city);

		addressTexit = (TextView) view
				.findViewById(R.id.CarNoLayout1_address);
		if(TextUtils.isEmpty(city)){
			addressTexit.setVisibility(View.GONE);
		}else{
			addressTexit.setVisibility(View.VISIBLE);
			addressTexit.setText(city);
		}
		CarNoLayout1ListView.setPullLoadEnable(true);
		CarNoLayout1ListView.setPullRefreshEnable(true);
		CarNoLayout1ListView.setOnItemClickListener(this);
		CarNoLayout1ListView.setDividerHeight(0);
		CarNoLayout1ListView.setBackgroundColor(getResources().getColor(R.color.car_no_list_bottom));
		CarNoLayout1ListView.setAdapter(companyAdapter);
		mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.emptyview_base);

		CarNoLayout1ListView.setRefreshListViewListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.location_linear:
			CardNoLayout1CompanyLocationFragment companyLocationFragment = new CardNoLayout1CompanyLocationFragment();
			navigationFragment.pushNext(companyLocationFragment, true);
			break;
		case R.id.CarNoLayout1_company_search:
			search = searchEditText.getText().toString();
			isSearch = true;
			// A new search always starts at page 1, so its response replaces the list.
			searchCurrent = 1;
			post(search, cityId, searchCurrent);
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mContext = getActivity();
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		carMemberPageinfoList = new ArrayList<CarMemberPageinfoVO>();
		RegisterReeiverBoast();
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View viewGroup = inflater.inflate(R.layout.fragment_tabs_cardno_layout1_companyfragment, container, false);
		companyAdapter = new CardNoLayout1CompanyListAdapter(carMemberPageinfoList, mContext);
		initView(viewGroup);
		return viewGroup;
	}

	@Override
	public void onDestroy() {
		unRegisterReeiverBoast();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onLoadMore() {
		// Skipped on the last page. It requests the page after the cursor of whichever mode is
		// active, then dismisses the loading dialog at once, so paging shows no dialog.
		if (!isLastPage) {
			if (isSearch) {
				post(search, cityId, searchCurrent + 1);
			} else {
				initdata(current + 1);
			}

			this.onCancelLoadingDialog();
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads page 1 of the plain list with the current city filter and no
		// branch name.
		initdata(1);
	}

	@Override
	public void onResume() {
		// When rows are cached and no reload is flagged, the adapter is rebound and the last-page
		// state restored. Otherwise the current page is fetched again, which is page 1 on first
		// show.
		if (carMemberPageinfoList != null && carMemberPageinfoList.size() > 0
				&& !isRefreash) {
			companyAdapter.notifyDataSetChanged();
			companyAdapter.setCount(carMemberPageinfoList);
			if (isLastPage) {

				CarNoLayout1ListView.setIsLastPage(true);
			}
		} else {
			if (isRefreash) {
				isRefreash = false;
			}
			initdata(current);
		}

		super.onResume();
		setTitle(getResources().getString(R.string.car_no_vip_adress));
	}

	public void unRegisterReeiverBoast() {
		// unregisterReceiver throws if the receiver is not registered, so the exception is caught
		// and logged.
		try {
			mContext.unregisterReceiver(cityChangeReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
