/*
 * Shows the member's simple coupons in a pull-to-refresh list loaded page by page from the server.
 * onRefresh(int) posts the page request, and httpRequestDidFinish strips the callback wrapper and
 * parses a CouponInfos. It then appends that page to couponList, which the adapter also holds, and
 * sets isLastPage from the server's total count. onLoadMore asks for currentPage + 1 until
 * isLastPage is set, a KeywordReceiver registered in onCreate supplies the search context, and
 * tapping an item opens the detail fragment for that coupon.
 */
package cn.tormerio.shell.home_page.base.simple_coupon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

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
import cn.tormerio.base.vo.nh.CouponInfos;
import cn.tormerio.base.vo.nh.CouponListItem;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券列表
 * 
 */
public class Home_PageLayout14FragmentSimpleCoupon extends AppsRootFragment implements View.OnClickListener,HttpRequestListener,OnLoadMoreRefreshListener, ItemClickListener, LoadingCancelListener {
	/** 请求URL */
	private String requestUrl = "";
	/** 请求类 */
	private HttpRequester httpRequest;
	/** 服务器地址 */
	private String serverAddress;
	
	protected Context context;
	protected LoadingDialog loadingDialog;
	
	/** 优惠券广播 */
	private BroadcastReceiver couponSearchReceiver;
	
	/** 页面listview */
	private AppsRefreshListView listView;
	/** 空视图 */
	protected AppsEmptyView emptyView;
	/** true为最后页，false不是最后页 */
	private boolean isLastPage;
	/** 页面返回的otoSimpleCouponInfos */
	private CouponInfos couponInfos;
	/** customizeTabId */
	private String customizeTabId;
	/** listView适配器 */
	public CouponListAdapter adapter;
	/** 内容view */
	public View contentView;
	/** memberId */
	String memberId="";
	
	/** 搜索关键字 */
	String searchKeyword = "";
	
	/**
	 * Page number last reported by the server, 1-based; onLoadMore requests the page after it.
	 */
	private int currentPage = 1;
	
	private RelativeLayout searchLayout;
	/**
	 * Accumulates items across pages and is the same list handed to the adapter, so a page-1 reply
	 * must clear it before appending.
	 */
	private ArrayList<CouponListItem> couponList;
	
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passing this as the cancel listener routes a user cancel of the loading dialog to
		// onCancelLoadingDialog.
		loadingDialog = new LoadingDialog(getActivity(),R.style.LoadingDialog,this);
		context = getActivity();
		serverAddress = AppsDataInfo.getInstance(context).getServer();
		// memberId is null when nothing is stored, since null is the default passed.
		memberId = (String) PrefsConfig.readConfig(context,"loginFile","memberId",null,5);
		couponList = new ArrayList<CouponListItem>();
		customizeTabId = AppsUtils.getOtoSimpleCouponFragmentInfo(context).getCustomizeTabId();
		
		if(couponSearchReceiver == null){
			couponSearchReceiver = new KeywordReceiver(this);
		}
		
		// The action name carries the app ID, and the receiver is registered for the whole
		// fragment life until onDestroy, not just while the view exists.
		String action = "couponSearch" + AppsProjectInfo.getInstance(getActivity()).appID;
		IntentFilter searchFilter = new IntentFilter();
		searchFilter.addAction(action);
		getActivity().registerReceiver(couponSearchReceiver, searchFilter);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_home_page_layout14_simple_coupon, container, false);
		
		// Runs after onCreate, so couponList already exists and the adapter shares it.
		adapter = new CouponListAdapter(couponList, context);
		
		View view = contentView;
		searchLayout = (RelativeLayout) view.findViewById(R.id.searchRelative);
		searchLayout.setOnClickListener(this);
		
		emptyView = (AppsEmptyView) view.findViewById(R.id.simple_coupon_empty);
		
		listView = (AppsRefreshListView) view.findViewById(R.id.coupon_listView);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
		
		// The list stays hidden until onResume finds cached items or a response brings at least
		// one item.
		listView.setVisibility(View.INVISIBLE);
		
		return contentView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchRelative:
			Home_PageLayout14FragmentSimpleCouponSearch search = new Home_PageLayout14FragmentSimpleCouponSearch();
			pushNext(search, true);
			
			break;

		default:
			break;
		}
	}

	/* (non-Javadoc)
	 * @see cn.tormerio.base.AppsRootFragment#onResume()
	 */
	@Override
	public void onResume() {
		// With cached items, the list is shown and its last-page state restored at once, but every
		// branch still calls onRefresh(), so page 1 is always refetched on resume.
		showNavigationBar(true);
		if(couponList != null && couponList.size() > 0){
			if(couponList.size()>0){
				listView.setVisibility(View.VISIBLE);
				adapter.setCount(couponList);
				if (isLastPage) {
					listView.setIsLastPage(true);
				} else {
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				}
				onRefresh();
			}else{
				onRefresh();
			}
		}else{
			onRefresh();
		}
		super.onResume();
		setTitle(AppsUtils.getOtoSimpleCouponFragmentInfo(context).getTitle());
	}

	@Override
	public void onDestroy() {
		try {
			// unregisterReceiver throws if the receiver is not registered; the exception is
			// printed and teardown continues.
			getActivity().unregisterReceiver(couponSearchReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Clearing the keyword means the next view starts with an unfiltered list.
		searchKeyword = "";
		super.onDestroyView();
	}

	/* (non-Javadoc)
	 * @see cn.tormerio.base.views.OnLoadMoreRefreshListener#onRefresh()
	 */
	@Override
	public void onRefresh() {
		// Pull-to-refresh always restarts from page 1.
		onRefresh(1);
	}

	/**
	 * 请求页面内容
	 */
	public void onRefresh(int page){
		// The requester is created on the first request and reused afterwards.
		if (this.httpRequest == null) {
			this.httpRequest = new HttpRequester(getActivity());
		}
		Map<String, String> datas = new HashMap<String, String>();
		// searchKeyword must be non-null, since equals is called on it; only a non-empty keyword
		// adds the title filter.
		if(searchKeyword.equals("") || searchKeyword.equals(null)){
			//不需要设置搜索关键字
		}else{
			datas.put("title", searchKeyword);
		}
		// The server wraps its JSON in this callback name, and httpRequestDidFinish removes the
		// wrapper by fixed offsets, so the two must stay in step.
		datas.put("jsoncallback", "apps123callback");
		datas.put("customizeTabId", customizeTabId);
		datas.put("memberId", memberId);
		datas.put("current", String.valueOf(page));
		
		requestUrl = new StringBuffer().append(serverAddress).append("/Apps123/mctab_getSimpleCouponToMemberCoupon.action").toString();
		
		if(loadingDialog!=null){
			// Shown for every request, including paging; onLoadMore hides it right after posting.
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		this.httpRequest.post(this, requestUrl, datas);
	}
	
	@Override
	public void onLoadMore() {
		if (!isLastPage) {// 不是最后一页
			onRefresh(currentPage + 1);
			// Runs right after the request is posted, which hides the dialog onRefresh(int) just
			// showed, so paging shows only the list footer.
			onCancelLoadingDialog();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequester httpRequester, String url,String response) {
		// Spinners and the dialog are stopped before parsing, so an empty or bad reply cannot
		// leave them running.
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(response)) {
			try {
				// The 16 leading characters match "apps123callback(", so for
				// "apps123callback({...})" the slice keeps "{...}"; a reply shorter than 17
				// characters throws and is caught below.
				String json = response.substring(16, response.length() - 1);
				couponInfos = JSON.parseObject(json, CouponInfos.class);
				ArrayList<CouponListItem> list = couponInfos.getPageList();
				
				//如果是请求第一页，就把list清空
				if(list!=null && couponInfos.getCurrent() == 1){
					couponList.clear();
					adapter.notifyDataSetChanged();
				}
				
				if(couponInfos!=null){
					currentPage = couponInfos.getCurrent();
				}
				
				// An empty page hides the list and shows the empty view, but if earlier items are
				// held, the block below makes the list visible again.
				if (list != null && list.size() > 0) {
					
					couponList.addAll(list);
					adapter.setCount(couponList);
					
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setEmptyContentShow();
				}
				
				if(couponList.size()>0){
					listView.setVisibility(View.VISIBLE);
					adapter.setCount(couponList);
					adapter.notifyDataSetChanged();
				}
				
				// Example: with a count of 25 and pages of 10, 10 and 20 items keep paging on,
				// while 25 marks the last page.
				if (couponInfos != null && couponList.size() >= couponInfos.getCount()) { // 已显示数量达到服务器上的总数
					isLastPage = true;
					listView.setIsLastPage(true);
				} else {
					isLastPage = false;
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester httpRequester, String url) {
		// A failed request only stops the spinners; items, currentPage and isLastPage keep their
		// values.
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Bundle bundle = new Bundle();
		// The coupon id goes under key "id", which the detail fragment reads from its arguments in
		// onCreate.
		bundle.putSerializable("id", couponList.get(position).getId());
		Home_PageLayout14FragmentSimpleCouponDetail home_PageLayout14FragmentSimpleCouponDetail = new Home_PageLayout14FragmentSimpleCouponDetail();
		home_PageLayout14FragmentSimpleCouponDetail.setArguments(bundle);
		pushNext(home_PageLayout14FragmentSimpleCouponDetail, true);
	}
}
