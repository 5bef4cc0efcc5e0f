/*
 * Shows the member's orders in one refreshable list with two tabs, unpaid (payMode 1) and paid
 * (payMode 2), each with its own list, adapter, last response, current page and reload flag.
 * onResume and tab clicks go through showCurrentTab, which either requests page 1 or redisplays
 * the data already held. requestOrders posts to the server, and httpRequestDidFinish parses the
 * reply into whichever tab payMode names when the reply arrives. MyBroadcastReceiver is registered
 * in onCreate and unregistered in onDestroy; it sets both reload flags so that each tab refetches
 * the next time it is shown.
 */
package cn.tormerio.shell.tabs.member.layout1.order;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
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
import cn.tormerio.base.vo.OrderBean;
import cn.tormerio.base.vo.OrderListBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的订单
 * 
 */
public class MemberLayout1_MyOrderFragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, LoadingCancelListener, OnLoadMoreRefreshListener,ItemClickListener{

	private FragmentActivity activity;
	private String serverUrl;
	private View rootView;
	private MyBroadcastReceiver receiver;

	/**
	 * These list objects are created once in onCreate and handed to the adapters; later pages are
	 * appended to them and page 1 clears them, so they are never replaced.
	 */
	private ArrayList<OrderListBean> noPayOrders,beanPayOrders;
	private OrderBean noPayOrderBean;
	private OrderBean beanPayOrderBean;
	private AppsEmptyView emptyView;
	protected AppsRefreshListView listView;
	private TextView beanPayTab,noPayTab;
	protected LoadingDialog loadingDialog;
	private HttpRequester request;
	/**
	 * Holds the page number the server reported in its last reply for each tab; onLoadMore asks
	 * for that number plus one.
	 */
	protected int noPayCurrentPage = 1,beanPayCurrentPage = 1;
	private NoPayOrderAdapter noPayAdapter;
	private BeanPayOrderAdapter beanPayAdapter;
	/**
	 * Set by MyBroadcastReceiver. Each flag is cleared only when showCurrentTab refetches that
	 * tab.
	 */
	boolean noPayReload,beanPayReload;
	//1为未付款订单,2为已付款订单
	protected int payMode = 1;


	//更新是否为最后一页的状态
	private void updateLastPageState() {
		// Compares the rows held with the server's total count. With 10 of 25, more pages are
		// allowed; with 25 of 25, the list is marked as the last page. The matching OrderBean must
		// already be non-null, which both callers ensure.
		if(payMode == 1){
			if(noPayOrders != null && noPayOrders.size() < noPayOrderBean.getCount()){
				listView.setIsLastPage(false);
				listView.setPullLoadEnable(true);
			}else{
				listView.setIsLastPage(true);
			}
		}else{
			if(beanPayOrders != null && beanPayOrders.size() < beanPayOrderBean.getCount()){
				listView.setIsLastPage(false);
				listView.setPullLoadEnable(true);
			}else{
				listView.setIsLastPage(true);
			}
		}
		
	}

	/**
	 * A new HttpRequester is created for each call, and the reply comes back to this fragment
	 * through httpRequestDidFinish or httpRequestDidFail.
	 */
	private void requestOrders(int page) {
		request = new HttpRequester(activity);
		Map<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("projectId", AppsProjectInfo.getInstance(activity).appID);
		hashMap.put("memberId", (String) PrefsConfig.readConfig(activity, "loginFile", "memberId", null, 5));
		hashMap.put("current",String.valueOf(page));
		hashMap.put("jsoncallback", "apps123callback");
		// payStatus "0" asks for unpaid orders and "1" for paid ones, following payMode.
		if(payMode == 1){
			hashMap.put("payStatus", "0");
		}else{
			hashMap.put("payStatus","1");
		}
		StringBuffer buffer = new StringBuffer();
		final String url = buffer.append(serverUrl).append("/Apps123/tabs_getZXOrderList.action").toString();
		// Both callbacks dismiss this dialog through onCancelLoadingDialog.
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(activity, R.string.str_loading));
		}
		request.post(this, url, hashMap);
	}

	//更新空视图状态
	private void updateEmptyState(List<?> list) {
		// The list must not be null. An empty list hides the list view and shows the empty view
		// instead.
		if(list.size() > 0){
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}else{
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setEmptyShow();
		}
	}

	private void showCurrentTab() {
		if(payMode == 1){
			noPayTab.setBackgroundResource(R.color.white);
			beanPayTab.setBackgroundResource(R.drawable.bg_border_myorder);
			listView.setAdapter(noPayAdapter);
			// A tab that has no response yet, or whose last page list was null or empty, always
			// fetches page 1; otherwise it fetches page 1 only when its reload flag is set.
			if (noPayOrderBean == null || noPayOrderBean.getPageList() == null || noPayOrderBean.getPageList().size()<= 0) {
				requestOrders(1);
			}else {
				if(noPayReload){
					requestOrders(1);
					noPayReload = false;
				}else{
					// The cached rows are rebound, and the paging and empty states are restored
					// without any network call.
					if(noPayOrders.size()>0){
						noPayAdapter.setCount(noPayOrders);
						listView.setAdapter(noPayAdapter);
					}
					updateLastPageState();
					updateEmptyState(noPayOrders);
				}
			}
		}else{
			noPayTab.setBackgroundResource(R.drawable.bg_border_myorder);
			beanPayTab.setBackgroundResource(R.color.white);
			listView.setAdapter(beanPayAdapter);
			if (beanPayOrderBean == null || beanPayOrderBean.getPageList() == null || beanPayOrderBean.getPageList().size()<= 0) {
				requestOrders(1);
			}else {
				if(beanPayReload){
					requestOrders(1);
					beanPayReload = false;
				}else{
					if(beanPayOrders.size()>0){
						beanPayAdapter.setCount(beanPayOrders);
						listView.setAdapter(beanPayAdapter);
					}
					updateLastPageState();
					updateEmptyState(beanPayOrders);
				}
			}
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// On failure the held rows stay as they were; only the refresh indicators, the dialog and
		// the empty state are updated.
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		if(payMode == 1){
			updateEmptyState(noPayOrders);
		}else{
			updateEmptyState(beanPayOrders);
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url, String str) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if (!TextUtils.isEmpty(str)) {
			// The reply is cut down to its JSON object and then mapped onto OrderBean with
			// fastjson.
			JSONObject json = AppsUtils.subStringToJSONObject(str);
			if (!TextUtils.isEmpty(json.toString())) {
				if(payMode == 1){
					noPayOrderBean = JSON.parseObject(json.toString(), OrderBean.class);
					if(noPayOrderBean!=null){
						// The page number comes from the server, not from the request. A page-1
						// reply clears the held rows before its items are appended, so a refresh
						// replaces the list rather than adding to it.
						noPayCurrentPage = noPayOrderBean.getCurrent();
						if(noPayOrderBean.getPageList()!=null){
							if(noPayCurrentPage == 1){
								noPayOrders.clear();
								noPayAdapter.notifyDataSetChanged();
							}
							if(noPayOrderBean.getPageList() != null && noPayOrderBean.getPageList().size()>0){
								noPayOrders.addAll(noPayOrderBean.getPageList());
							}
						}
						// If a page-1 reply has no items, the list ends up empty, and
						// updateEmptyState then shows the empty view.
						if(noPayOrders.size()>0){
							noPayAdapter.setCount(noPayOrders);
						}
						updateLastPageState();
						updateEmptyState(noPayOrders);
					}
				}else{
					beanPayOrderBean = JSON.parseObject(json.toString(), OrderBean.class);
					if(beanPayOrderBean!=null){
						beanPayCurrentPage = beanPayOrderBean.getCurrent();
						if(beanPayOrderBean.getPageList()!=null){
							if(beanPayCurrentPage == 1){
								beanPayOrders.clear();
								beanPayAdapter.notifyDataSetChanged();
							}
							if(beanPayOrderBean.getPageList() != null && beanPayOrderBean.getPageList().size()>0){
								beanPayOrders.addAll(beanPayOrderBean.getPageList());
							}
						}
						if(beanPayOrders.size()>0){
							beanPayAdapter.setCount(beanPayOrders);
						}
						updateLastPageState();
						updateEmptyState(beanPayOrders);
					}
				}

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
	public void onClick(View v) {
		// Switching tabs only changes payMode; showCurrentTab then swaps the adapter and decides
		// whether to fetch.
		switch (v.getId()) {
		case R.id.no_pay:
			payMode = 1;
			showCurrentTab();
			break;
			
		case R.id.bean_pay:
			payMode = 2;
			showCurrentTab();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		noPayOrders = new ArrayList<OrderListBean>();
		beanPayOrders = new ArrayList<OrderListBean>();
		// 注册广播接收器,收到广播后下次显示时重新加载订单列表
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("Product_OrderPayFragment");
		receiver = new MyBroadcastReceiver(this);
		// The receiver holds this fragment and is unregistered in onDestroy.
		activity.registerReceiver(receiver, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tabs_member_layout1_myorder, container, false);
		// The adapters wrap the same list objects that httpRequestDidFinish fills, so onCreate
		// must have run first.
		noPayAdapter = new NoPayOrderAdapter(noPayOrders, activity);
		beanPayAdapter = new BeanPayOrderAdapter(beanPayOrders, activity);
		noPayTab = (TextView) rootView.findViewById(R.id.no_pay);
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.OtoMyorder_empty);
		listView = (AppsRefreshListView) rootView.findViewById(R.id.OtoMyorder_listView);
		beanPayTab = (TextView) rootView.findViewById(R.id.bean_pay);
		listView.setAdapter(noPayAdapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
		noPayTab.setOnClickListener(this);
		beanPayTab.setOnClickListener(this);

		return rootView;
	}

	//订单详情
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MemberLayout1_MyOrderDetailFragment mOtoMyorderDetailFragment = new MemberLayout1_MyOrderDetailFragment();
		Bundle bundle = new Bundle();
		// position indexes the current tab's list directly. The detail screen receives the order
		// id and "1" or "2" as the type.
		if(payMode == 1){
			bundle.putString("id", noPayOrders.get(position).getId());
			bundle.putString("type", "1");
		}else{
			bundle.putString("type", "2");
			bundle.putString("id", beanPayOrders.get(position).getId());
		}
		mOtoMyorderDetailFragment.setArguments(bundle);
		navigationFragment.pushNext(mOtoMyorderDetailFragment, true);
	}

	//加载更多
	@Override
	public void onLoadMore() {
		// If the last reply reported page 2, this requests page 3.
		if(payMode == 1){
			requestOrders(noPayCurrentPage+1);
		}else{
			requestOrders(beanPayCurrentPage+1);
		}

	}

	//刷新
	@Override
	public void onRefresh() {
		// Page 1 is always requested for the current tab; the reply clears that tab's rows before
		// refilling them.
		requestOrders(1);

	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(activity.getResources().getString(R.string.myorder));
		showCurrentTab();
	}

	@Override
	public void onDestroy() {
		// The receiver is set to null after unregistering, so a later onDestroy call does not
		// unregister it again.
		if (receiver != null) {
			activity.unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}

}
