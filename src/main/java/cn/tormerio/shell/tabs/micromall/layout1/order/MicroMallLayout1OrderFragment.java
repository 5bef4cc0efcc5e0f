/*
 * Shows the logged-in member's orders for the project one page at a time, and opens an order's
 * detail when a row is tapped. onRefresh posts a page request carrying projectId, memberId and the
 * page number. httpRequestDidFinish parses the reply into a ProductOrderPage and passes it to
 * processPhotoInfoTabList, which replaces the list for page 1 or appends later pages. It then sets
 * the last-page state and chooses which of the list, the empty view and the order layout are
 * visible. An order-status broadcast only sets isRefreash, so the next onResume reloads page 1
 * instead of reusing the cached list.
 */
package cn.tormerio.shell.tabs.micromall.layout1.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsNormalFragment;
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
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.micromall.layout1.order2.ProductOrder;
import cn.tormerio.shell.tabs.micromall.layout1.order2.ProductOrderPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信商城订单Fragment
 */
public class MicroMallLayout1OrderFragment extends AppsNormalFragment implements
		HttpRequestListener, OnLoadMoreRefreshListener, ItemClickListener,LoadingCancelListener {

	/**
	 * Page number taken from the last reply; onLoadMore asks for current + 1.
	 */
	protected int current = 1;
	/** 更新订单状态广播接收者 */
	private BroadcastReceiver orderStatusReceiver;
	private View view;
	private String ServerUrL;
	private Context mContext;
	/**
	 * 是否为最后一页
	 * */
	private boolean isLastPage;

	private AppsRefreshListView mListView;
	private MicroMallLayout1OrderAdapter mMicro_MallLayout1OrderAdapter;
	private LinearLayout mLinearLayoutOrder;
	/**
	 * Handed to the adapter through setCount; it is replaced by the page-1 list on reload and
	 * appended to for later pages.
	 */
	private ArrayList<ProductOrder> AppOrderVOList;
	private AppsEmptyView mAppsEmptyView;
	private static final byte LISTOPER_RELOAD = 0; // 覆盖列表
	private static final byte LISTOPER_ADD = 1; // 将当前查询的数据添加到列表中
	/**
	 * Set by OrderStatusReceiver; onResume clears it and reloads from page 1.
	 */
	public boolean isRefreash = false;
	public String userName;
	private Resources mResources;// 获取资源文件

	private String mUrL;
	HttpRequester request;

	protected LoadingDialog loadingDialog;

	/**
	 * 空构造器
	 */
	public MicroMallLayout1OrderFragment() {
	}

	/**
	 * 构造器
	 * 
	 * @param parent
	 *            上一级fragment
	 */
	public MicroMallLayout1OrderFragment(AppsRootFragment parent, int containerId) {
		super(parent, containerId);
	}

	/**
	 * 注册更新订单状态广播
	 */
	public void RegisterReeiverBoast() {
		// Keeps one receiver instance, so the unregister in onDestroy acts on the same object. The
		// action is "updateorderstatus" followed by the app ID, so only this project's broadcasts
		// match. Needs mContext, which onCreate sets first.
		if (orderStatusReceiver == null) {
			orderStatusReceiver = new OrderStatusReceiver(this);
		}
		String orderStatusFilter = "updateorderstatus"
				+ AppsProjectInfo.getInstance(mContext).appID;
		IntentFilter orderStatusIntentFilter = new IntentFilter();
		orderStatusIntentFilter.addAction(orderStatusFilter);

		mContext.registerReceiver(orderStatusReceiver,
				orderStatusIntentFilter);
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// On failure the list and order layout are hidden and the empty view is shown.
		onCancelLoadingDialog();
		mAppsEmptyView.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
		mLinearLayoutOrder.setVisibility(View.GONE);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url,
			String jsonstring) {
		onCancelLoadingDialog();
		// Ends both the pull-to-refresh and load-more states, whatever the reply holds.
		mListView.stopLoadMore();
		mListView.stopRefresh();

		if (!TextUtils.isEmpty(jsonstring)) {
			try {
				JSONObject JSONobj = AppsUtils
						.subStringToJSONObject(jsonstring);
				if (JSONobj != null) {
					ProductOrderPage page = ProductOrderPage
							.createFromJSON(JSONobj);
					 // An unparsable page returns early and leaves the current list as it is.
					 if(page == null){
						 return;
					}
					current = page.getCurrent();
					// A reply for page 1 replaces the list; any other page is appended.
					processPhotoInfoTabList(page.getmAppOrderVOList(),
							page.getCurrent() == 1 ? LISTOPER_RELOAD
									: LISTOPER_ADD);
					// E.g. a count of 25 with 20 loaded keeps load-more enabled, while 25 of 25
					// marks the last page. The size check below then decides the final visibility.
					if (AppOrderVOList != null
							&& AppOrderVOList.size() < page.getCount()) {
						mListView.setIsLastPage(false);
						mListView
								.setPullLoadEnable(true);
						isLastPage = false;
						mAppsEmptyView.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
					} else {
						isLastPage = true;
						mListView.setIsLastPage(true);
						mListView.stopLoadMore();
						mListView.setVisibility(View.VISIBLE);
						mAppsEmptyView.setVisibility(View.GONE);
					}
					if (AppOrderVOList != null && AppOrderVOList.size() > 0) {
						mAppsEmptyView.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
						mLinearLayoutOrder.setVisibility(View.VISIBLE);
					} else {

						mAppsEmptyView.setEmptyShow();
						mLinearLayoutOrder.setVisibility(View.GONE);
						mAppsEmptyView.setVisibility(View.VISIBLE);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void initData() {
		onRefresh();
	}

	public void initView(View view) {
		mAppsEmptyView = (AppsEmptyView) view
				.findViewById(R.id.micro_mall_order_empty);
		mListView = (AppsRefreshListView) view
				.findViewById(R.id.micro_mall_order_listView);
		mListView.setRefreshListViewListener(this);
		mListView.setAdapter(mMicro_MallLayout1OrderAdapter);
		mListView.setOnItemClickListener(this);
		mLinearLayoutOrder=(LinearLayout)view.findViewById(R.id.microc_mallorder_linearlayout);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog!=null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// mContext, the list and the dialog must exist before RegisterReeiverBoast and
		// onCreateView use them.
		mContext = getActivity();
		AppOrderVOList = new ArrayList<ProductOrder>();
		loadingDialog=new LoadingDialog(getActivity(), R.style.LoadingDialog,this);
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		userName = (String) PrefsConfig.readConfig(mContext,
				"loginFile", "savemUsername", null,
				5);
		RegisterReeiverBoast();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(
				R.layout.fragment_tabs_micromall_layout1_order_view, container,
				false);
		// The adapter must be built before initView attaches it to the list view.
		mMicro_MallLayout1OrderAdapter = new MicroMallLayout1OrderAdapter(
				AppOrderVOList, mContext);
		initView(view);

		return view;
	}

	@Override
	public void onDestroy() {
		// Unregisters the receiver registered in onCreate; a failure is only printed.
		unRegisterReeiverBoast();
		super.onDestroy();
	}

	/**
	 * 看详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView,
			int position, long id) {

		Bundle data = new Bundle();
		// Passes the tapped order's id and this tab's customize id to a new detail fragment, which
		// is pushed onto the navigation stack.
		if (AppOrderVOList != null && AppOrderVOList.size() > 0
				&& position < AppOrderVOList.size()) {
			data.putSerializable("orderId", AppOrderVOList.get(position)
					.getId());
			data.putSerializable("customizetabId", fragmentInfo.getCustomizeTabId());
			MicroMallLayout1OrderDetailFragment newview = new MicroMallLayout1OrderDetailFragment();
			newview.setArguments(data);
			navigationFragment.pushNext(newview, true);
		}
	}

	@Override
	public void onLoadMore() {
		// E.g. after page 2 it requests page 3. The loading dialog that onRefresh just showed is
		// dismissed at once, so paging shows no dialog.
		if (!isLastPage) {
			onRefresh(current + 1);
			onCancelLoadingDialog();
		}
	}

	@Override
	public void onRefresh() {
		onRefresh(1);
	}

	protected void onRefresh(int pag) {

		// A new requester for each call; the reply returns to this fragment through
		// httpRequestDidFinish or httpRequestDidFail.
		request = new HttpRequester(mContext);

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("projectId",
				AppsProjectInfo.getInstance(mContext).appID);
		parameters.put("memberId",
				(String) PrefsConfig.readConfig(mContext, "loginFile", "memberId", null, 5));
		parameters.put("current", String.valueOf(pag));
		parameters.put("jsoncallback", "apps123callback");

		StringBuffer path = new StringBuffer().append(ServerUrL).append(
				"/Apps123/tabs_getZXOrderList.action");
		mUrL = path.toString();

		if (loadingDialog!=null) {
			loadingDialog.show(CommonUtils.getString(mContext,R.string.str_loading));
		}
		request.post(this, mUrL, parameters);

	}

	@Override
	public void onResume() {
		// With cached orders and no pending refresh, it shows the list again and restores the
		// last-page state. Otherwise it clears the flag and reloads page 1.
		if (AppOrderVOList.size() > 0 && !isRefreash) {
			mListView.setVisibility(View.VISIBLE);
			mMicro_MallLayout1OrderAdapter.setCount(AppOrderVOList);
			if (isLastPage) {
				mListView.setIsLastPage(true);
			} else {
				mListView.setIsLastPage(false);
				mListView
						.setPullLoadEnable(true);
			}
		} else {
			if (isRefreash) {
				isRefreash = false;
			}
			initData();
		}

		super.onResume();
		setTitle(mContext.getResources().getString(
				R.string.micro_mall_order_detail));
	}

	/**
	 * 显示数据
	 */
	protected void processPhotoInfoTabList(
			ArrayList<ProductOrder> plist, byte oper) {
		// Reload clears the list and notifies the adapter first. A non-empty page then becomes the
		// list itself; an empty one shows the empty view.
		if (oper == LISTOPER_RELOAD) {
			AppOrderVOList.clear();
			mMicro_MallLayout1OrderAdapter.notifyDataSetChanged();
			if (plist != null && plist.size() > 0) {
				mListView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setVisibility(View.GONE);
				AppOrderVOList = plist;
				mLinearLayoutOrder.setVisibility(View.VISIBLE);
				mMicro_MallLayout1OrderAdapter.setCount(AppOrderVOList);
			} else {
				mListView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setEmptyShow();
				mLinearLayoutOrder.setVisibility(View.GONE);
			}
		} else if (oper == LISTOPER_ADD) {
			mListView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setVisibility(View.GONE);
			// When appending, an empty page leaves the list unchanged.
			if (plist.size() > 0) {
				AppOrderVOList.addAll(plist);
				mMicro_MallLayout1OrderAdapter.setCount(AppOrderVOList);
			}
		} else {
			// Only the reload and add codes are valid operations.
			throw new RuntimeException(
					"oper != LISTOPER_RELOAD && oper != LISTOPER_ADD");
		}
		// The final visibility depends only on whether any orders are now held.
		if (AppOrderVOList != null && AppOrderVOList.size() > 0) {
			mAppsEmptyView.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			mLinearLayoutOrder.setVisibility(View.VISIBLE);
		} else {
			mAppsEmptyView.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
			mAppsEmptyView.setEmptyShow();
			mLinearLayoutOrder.setVisibility(View.GONE);
		}
	}

	/**
	 * 注销更新订单状态广播
	 */
	public void unRegisterReeiverBoast() {
		try {
			mContext.unregisterReceiver(orderStatusReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
