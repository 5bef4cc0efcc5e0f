/*
 * Lets the user pick a city from those the server reports for the current card tab, fetched from
 * mctab_getExistCitys.action. onCreateView builds the list and adapter and starts the first load;
 * pull-to-refresh repeats it, and load-more is disabled. Tapping a city sends a "choiceCity"
 * broadcast carrying the city name and id, which the branch list registers for. It then posts a
 * PopBackRunnable for this fragment to run 500 ms later.
 */
package cn.tormerio.shell.tabs.cardno.layout1.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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
import cn.tormerio.base.vo.CarMemberCityVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

// 会员卡分店城市选择
public class CardNoLayout1CompanyLocationFragment extends AppsRootFragment
		implements HttpRequestListener, OnLoadMoreRefreshListener,
		ItemClickListener, LoadingCancelListener {
	// 数据请求
	HttpRequester request;
	// 加载时的dialog
	protected LoadingDialog loadingDialog;
	// 列表
	private AppsRefreshListView listView;
	// 适配器
	private CityListAdapter cityAdapter;
	// 数据集合
	private ArrayList<CarMemberCityVO> cities;
	private Context context;
	private String requestUrl;
	private String serverUrl;
	private AppsEmptyView emptyView;

	/**
	 * 加载城市
	 */
	private void loadCities() {
		// The requester is made once and reused across refreshes. The loading dialog is shown
		// before posting and dismissed in either callback.
		if (request == null) {
			request = new HttpRequester(context);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123");
		params.put("customizeTabId", AppsUtils.getCarMemberFragmentInfo(
				context).getCustomizeTabId());
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/mctab_getExistCitys.action")
				.toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		request.post(this, requestUrl, params);
	}

	/**
	 * HttpRequestListener失败回调方法
	 */
	@Override
	public void httpRequestDidFail(HttpRequester loader, String url) {
		this.onCancelLoadingDialog();
		// Only an empty list is replaced by the no-network view; a failed refresh leaves the
		// cities already shown.
		if(cities.size() == 0){
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);

			emptyView.setNotNetShow();
		}
	}

	/**
	 * HttpRequestListener成功回调方法
	 */
	@Override
	public void httpRequestDidFinish(HttpRequester loader, String url, String response) {
		this.onCancelLoadingDialog();

		if (!TextUtils.isEmpty(response)) {
			try {
				// The JSON array is cut out of the wrapped response, from the first '[' to the
				// last ']' inclusive, so "apps123([...])" yields "[...]". With no '[' the start
				// index is -1 and substring throws, which the second catch only logs.
				String jsonString = response.substring(response.indexOf("["),
						response.lastIndexOf("]") + 1);
				ArrayList<CarMemberCityVO> dataList = CarMemberCityVO
						.createFromJSON(new JSONArray(jsonString));
				// An empty or missing result keeps the previous cities rather than clearing them.
				if (dataList != null && dataList.size() > 0) {

					cities.clear();
					cityAdapter.notifyDataSetChanged();
					cities.addAll(dataList);
				}
				if (cities.size() == 0) {
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyContentShow();
				} else {
					listView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					cityAdapter.setCount(cities);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (StringIndexOutOfBoundsException e) {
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Context, server address and dialog are set in onCreate because onCreateView calls
		// loadCities, which needs all three.
		context = this.getActivity();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View viewGroup = inflater.inflate(R.layout.fragment_tabs_cardno_layout1_locationfragment, container, false);
		// The list is rebuilt with each new view, so the adapter and the callbacks always see the
		// list tied to this view.
		cities = new ArrayList<CarMemberCityVO>();
		cityAdapter = new CityListAdapter(cities, context);
		listView = (AppsRefreshListView) viewGroup.findViewById(R.id.list_view);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setDividerHeight(0);
		emptyView = (AppsEmptyView) viewGroup.findViewById(R.id.emptyview_base);
		listView.setOnItemClickListener(this);
		listView.setAdapter(cityAdapter);
		listView.setRefreshListViewListener(this);
		loadCities();
		return viewGroup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped row's position indexes cities directly, so it must fall within the list.
		CarMemberCityVO cityVO = cities.get(position);
		String city = cityVO.getCityName();
		int cityId = cityVO.getId();
		Intent intent = new Intent("choiceCity");
		intent.putExtra("city", city);
		intent.putExtra("id", cityId);
		// The action string must match the one the receiver's IntentFilter registers,
		// "choiceCity", and the extras are read under the keys "city" and "id".
		context.sendBroadcast(intent);
		new Handler().postDelayed(new PopBackRunnable(this), 500);
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onRefresh() {
		loadCities();
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getResources().getString(R.string.store_inquiry));
	}
}
