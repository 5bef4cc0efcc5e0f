/*
 * Lists the Dis entries passed in the arguments and, on a tap, stores the chosen entry's disId in
 * a static field and pops the navigation stack. The list comes from the "myDisList" argument set
 * by CityFragment and is shown through a DisAdapter made in onCreate; a missing or empty list
 * shows the empty view instead. No network request is made here, so the loading dialog and the
 * refresh callbacks have no work.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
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

@SuppressLint("ValidFragment")
public class DisFragment extends AppsNormalFragment implements OnLoadMoreRefreshListener, ItemClickListener,LoadingCancelListener {

	protected String server;
	protected Context context;
	protected AppsRefreshListView listView;
	protected AppsEmptyView emptyView;
	private ArrayList<AppsProEntity.Dis> disList;
	private DisAdapter adapter;
	protected LoadingDialog loadingDialog;
	/**
	 * Static, so the last selection is held on the class rather than on this instance and can
	 * still be read after this fragment is popped; each tap overwrites it.
	 */
	public static String selectedDisId;

	@SuppressLint("ValidFragment")
	public DisFragment(AppsRootFragment navigationFragment, int containerId) {
		super(navigationFragment, containerId);
	}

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
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		server = AppsDataInfo.getInstance(context).getServer();
		disList = new ArrayList<AppsProEntity.Dis>();
		adapter = new DisAdapter(disList, context);
		
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_tabs_branches_enquiry_layout3_detail_city_view, container, false);
		fragmentInfo = (AppsFragmentInfo) getArguments().getSerializable("fragmentInfo");
		// Replaces the list set in onCreate; setCount below passes this one to the adapter, which
		// was built with the earlier empty list.
		disList = (ArrayList<AppsProEntity.Dis>) getArguments().getSerializable("myDisList");
		initView(rootView);
		if(disList != null && disList.size() > 0){
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter.setCount(disList);
		}else{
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The id is stored before pop(3) is called, so it is already set when the stack unwinds.
		selectedDisId = disList.get(position).disId;
		navigationFragment.pop(3);
		
	}

	@Override
	public void onCancelLoadingDialog() {
		
	}
	
}
