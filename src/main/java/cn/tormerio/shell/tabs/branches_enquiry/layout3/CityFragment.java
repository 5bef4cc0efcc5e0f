/*
 * Lists the cities passed in the arguments and, on a tap, opens a DisFragment for the chosen
 * city's Dis entries. onCreate builds an adapter over an empty list. onCreateView then takes the
 * real list from the "citys" argument and gives it to that adapter through setCount, or shows the
 * empty view if the list is missing or empty. Nothing is fetched here and pulling is disabled, so
 * the refresh callbacks do nothing.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProEntity;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class CityFragment extends AppsNormalFragment implements OnLoadMoreRefreshListener, ItemClickListener {

	protected String server;
	protected Context context;
	protected AppsRefreshListView listView;
	protected AppsEmptyView emptyView;
	private ArrayList<AppsProEntity.City> cityList;
	private CityAdapter adapter;

	@SuppressLint("ValidFragment")
	public CityFragment(AppsRootFragment navigationFragment, int containerId) {
		super(navigationFragment, containerId);
	}

	/**
	 * Wires the list to the adapter made in onCreate, so onCreate must have run first; both pull
	 * gestures are switched off for this screen.
	 */
	public void initView(View rootView) {

		listView = (AppsRefreshListView) rootView.findViewById(R.id.branches_layout3_city_listView);
		listView.setRefreshListViewListener(this);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.branches_layout3_city_emptyview_base);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		server = AppsDataInfo.getInstance(context).getServer();
		cityList = new ArrayList<AppsProEntity.City>();
		adapter = new CityAdapter(cityList, context);

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_tabs_branches_enquiry_layout3_detail_city_view, container, false);
		fragmentInfo = (AppsFragmentInfo) getArguments().getSerializable("fragmentInfo");
		// The field now points at the argument list rather than the one given to the adapter in
		// onCreate; setCount below is what passes the new data to the adapter.
		cityList = (ArrayList<AppsProEntity.City>) getArguments().getSerializable("citys");
		initView(rootView);

		if (cityList != null && cityList.size() > 0) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter.setCount(cityList);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setEmptyContentShow();
		}
		return rootView;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle data = new Bundle();
		// The position indexes cityList directly. The chosen city's dis list and the same
		// fragmentInfo go to DisFragment, which reads them under "myDisList" and "fragmentInfo" in
		// its onCreateView.
		ArrayList<AppsProEntity.Dis> dis = (ArrayList<AppsProEntity.Dis>) cityList.get(position).dis;
		Log.i("gg", "myDis" + dis.size());
		data.putSerializable("myDisList", dis);
		data.putSerializable("fragmentInfo", fragmentInfo);
		DisFragment destFragment = new DisFragment(navigationFragment, 0);
		navigationFragment.pushNext(destFragment, true);
		destFragment.setArguments(data);

	}
}
