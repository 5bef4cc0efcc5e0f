/*
 * Shows the points-shop coupon list with paging, a category drop-down, a score sort toggle and a
 * search entry. Every request goes through one HttpRequester with this fragment as listener.
 * requestAction is set just before each post and decides how httpRequestDidFinish parses the JSONP
 * reply. Coupon pages accumulate in couponList, which the list adapter wraps, and categories
 * accumulate in sortInfos, which the popup adapter wraps. onCreate creates both lists and reads
 * the arguments before onCreateView builds adapters over them, and onResume reloads page 1 each
 * time the screen returns.
 */
package cn.tormerio.shell.tabs.member.layout1.integral;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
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
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.CodeShopSortInfos;
import cn.tormerio.base.vo.nh.CouponInfos;
import cn.tormerio.base.vo.nh.CouponListItem;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//积分商城
public class MemberLayout1FragmentCodeShop extends AppsRootFragment implements View.OnClickListener,HttpRequestListener,OnLoadMoreRefreshListener,ItemClickListener,LoadingCancelListener{
	protected Context context;
	//父标签id
	private String customizeTabId;
	//列表对象
	private AppsRefreshListView listView;
	protected LoadingDialog loadingDialog;
	//抓网络数据对象
	private HttpRequester request;
	//服务器地址
	private String serverUrl;
	//分类对象
	ArrayList<CodeShopSortInfos> sortInfos;
	/**
	 * 1-based index of the last page requested; onLoadMore advances it and a failed coupon request
	 * steps it back.
	 */
	private int currentPage = 1;
	/**
	 * Sort toggle state: false means the next tap on the sort button sends desc, true means it
	 * sends asc.
	 */
	private boolean ascending = false;
	/**
	 * Action of the most recent post; the reply handler matches on it, so a reply is parsed as
	 * whatever was requested last.
	 */
	private String requestAction;
	private CouponInfos couponInfos;
	private CodeShopAdapter couponAdapter;
	private ArrayList<CouponListItem> couponList;
	/**
	 * Set once couponList holds at least the server's total count; onLoadMore stops fetching while
	 * it is true.
	 */
	private boolean lastPage;
	protected AppsEmptyView emptyView;
	private View rootView;
	String searchTitle = "";
	private LinearLayout allProductLayout;
	private LinearLayout allCodeLayout;
	private LinearLayout searchLayout;
	/**
	 * Empty means no category filter is sent; the synthetic all-categories entry carries this
	 * empty code.
	 */
	String categoryCode = "";
	TextView categoryText;
	ImageView arrowDown;
	ImageView arrowUp;
	private BroadcastReceiver receiver;
	AppsFragmentActivity activity;
	PopupWindow sortPopup;
	private CodeShopSortAdapter sortAdapter;
	//有无内容进行标记
	private boolean isLoaded = false;
	/**
	 * Empty sends no sort parameters; otherwise asc or desc is sent with sortName score.
	 */
	private String sortType = "";
	/**
	 * Static, so the member, shop code and score from the most recently created instance are
	 * shared by every instance of this class.
	 */
	public static MicroMallMemberVo memberVo;
	public static String shopCode = "";
	public static String memberScore;
	private String requestUrl = "";
	private View sortView;
	private ListView sortListView;
	private int screenHeight;
	
	
	
	/**
	 * Requests one coupon page and adds only the filters that are set: sortType, categoryCode and
	 * searchTitle are each left out while empty.
	 */
	private void loadCoupons(int page) {
		requestAction = "tabs_getSimpleCouponByPage.action";
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String, String> map = new HashMap<String, String>();
		if (!TextUtils.isEmpty(sortType)) {
			map.put("sortType", sortType);
			map.put("sortName", "score");
		}
		if (!categoryCode.equals("")) {
			map.put("categoryCode", categoryCode);

		}
		if (!searchTitle.equals("")) {
			map.put("title", searchTitle);
		}
		// Asks the server to wrap its JSON as apps123callback(...), which the reply handler strips
		// by fixed offsets.
		map.put("jsoncallback", "apps123callback");
		map.put("customizeTabId", AppsUtils.getOtoCodeShopFragmentInfo(context).getCustomizeTabId());
		map.put("current", String.valueOf(page));
		requestUrl = new StringBuffer().append(serverUrl).append(
				"/Apps123/tabs_getSimpleCouponByPage.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		}
		request.post(this, requestUrl, map);
	}
	/**
	 * HttpRequestListener 接口的实现方法：当网络请求出错时，被调用
	 */
	public void httpRequestDidFail(HttpRequester httprequester, String url) {
		// Both pull indicators are stopped because either gesture may have started the request.
		listView.stopLoadMore();
		listView.stopRefresh();
		// Rolls back a failed load-more so the next one asks for the same page: a failure on page
		// 3 leaves currentPage at 2, and the next onLoadMore posts page 3 again. Page 1 is never
		// decremented.
		if ("tabs_getSimpleCouponByPage.action".equals(requestAction) && currentPage > 1) {
			currentPage--;
		}
		onCancelLoadingDialog();
	}
	
	/**
	 * HttpRequestListener 接口的实现方法：当网络请求成功时，被调用
	 */
	public void httpRequestDidFinish(HttpRequester httprequester, String url,
			String result) {
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(result))
			return;
		if (requestAction.equals("tabs_getSimpleCouponByPage.action")) {
			try {
				// Strips the JSONP wrapper, since apps123callback( is 16 characters and the
				// closing parenthesis is the last one. An unparseable reply fails here, before the
				// list is touched.
				result = result.substring(16, result.length() - 1);
				couponInfos = JSON
						.parseObject(result, CouponInfos.class);
				ArrayList<CouponListItem> pageList = couponInfos.getPageList();

				// A refresh replaces the list only when the reply carries a page list; a null list
				// keeps the old items.
				if (pageList != null && currentPage == 1) {
					couponList.clear();//刷新时清空旧数据
					couponAdapter.notifyDataSetChanged();
					
				}
				if (pageList != null && pageList.size() > 0) {
					couponList.addAll(pageList);
				}
				// The list starts invisible and is revealed only once it holds items; an empty
				// result leaves its visibility as it was.
				if (couponList.size() > 0) {
					listView.setVisibility(View.VISIBLE);
					couponAdapter.setCount(couponList);
				}
				
				
				// Paging ends once the accumulated items reach the server's total: with a count of
				// 25 and pages of 10, page 3 brings the size to 25 and sets lastPage.
				if (couponInfos != null && couponList.size() >= couponInfos.getCount()) {
					lastPage = true;
					listView.setIsLastPage(true);
				} else {
					lastPage = false;
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		if (requestAction.equals("tabs_getPhotoInfoTabCategory.action")) {

			try {
				
				result = result.substring(16, result.length() - 1);
				ArrayList<CodeShopSortInfos> list = (ArrayList<CodeShopSortInfos>) JSON
						.parseArray(result, CodeShopSortInfos.class);
				// Prepends an all-categories entry with an empty code, so choosing it clears the
				// filter in loadCoupons. Entries are appended, so this relies on onClick
				// requesting categories only while sortInfos is empty.
				CodeShopSortInfos sortAll = new CodeShopSortInfos();
				sortAll.setItemName("全部分类");
				sortAll.setCode("");
				sortInfos.add(sortAll);
				sortInfos.addAll(list);
				
				// More than one entry means the server sent at least one real category. The popup
				// then opens, or closes if it is already open, and the arrows flip to match.
				if (sortInfos!=null&&sortInfos.size()>1) {
					sortAdapter.setCount(sortInfos);
					if(sortPopup.isShowing()){
						arrowDown.setVisibility(View.VISIBLE);
						arrowUp.setVisibility(View.GONE);
						sortPopup.dismiss();
					}else{
						arrowDown.setVisibility(View.GONE);
						arrowUp.setVisibility(View.VISIBLE);
						sortPopup.showAsDropDown(allProductLayout,0,0);
						sortPopup.setFocusable(true);
					}
				}else{
					sortPopup.setWidth(allProductLayout.getWidth());
					arrowDown.setVisibility(View.VISIBLE);
					arrowUp.setVisibility(View.GONE);
					sortPopup.dismiss();
					
				}
			} catch (Exception e) {
				e.printStackTrace();
	    		}
		 }
		}
	@SuppressLint("CutPasteId")
	public void initView(View view) {
		
		categoryText = (TextView) view.findViewById(R.id.fenlei);
		arrowDown = (ImageView) view.findViewById(R.id.down);
		arrowUp = (ImageView) view.findViewById(R.id.up);
		allProductLayout = (LinearLayout) view.findViewById(R.id.lin_allproduct);
		allProductLayout.setOnClickListener(this);
		allCodeLayout = (LinearLayout) view.findViewById(R.id.line_allcode);
		allCodeLayout.setOnClickListener(this);
		searchLayout = (LinearLayout) view.findViewById(R.id.lin_search);
		searchLayout.setOnClickListener(this);
        emptyView = (AppsEmptyView) view.findViewById(R.id.member_order_empty);
		listView = (AppsRefreshListView) view.findViewById(R.id.member_listView);
		listView.setDividerHeight(0);
		// couponAdapter must already exist here; onCreateView builds it before calling initView.
		listView.setAdapter(couponAdapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
		// Stays hidden until the first non-empty page arrives in httpRequestDidFinish.
		listView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_allproduct:
			// On the first tap the categories are fetched and the reply opens the popup; later
			// taps find sortInfos filled and only toggle the popup below.
			requestAction = "tabs_getPhotoInfoTabCategory.action";
			if (sortInfos.size()<=0) {
			sortPopup.setFocusable(true);
			if(request == null){
				request = new HttpRequester(getActivity());
			}
			Map<String,String> map = new HashMap<String,String>();
			map.put("jsoncallback", "apps123callback");  // 若要支持JsonP方式，需对服务端返回的数据包一层callback
			map.put("customizeTabId", AppsUtils.getOtoCodeShopFragmentInfo(activity).getCustomizeTabId());
			requestUrl = new StringBuffer().append(serverUrl)
					.append("/Apps123/tabs_getPhotoInfoTabCategory.action").toString();
			if(loadingDialog != null)
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
			request.post(this, requestUrl, map);
			}
			if (sortInfos!=null&&sortInfos.size()>1) {
				if(sortPopup.isShowing()){
					arrowDown.setVisibility(View.VISIBLE);
					arrowUp.setVisibility(View.GONE);
					sortPopup.dismiss();
				}else{
					arrowDown.setVisibility(View.GONE);
					arrowUp.setVisibility(View.VISIBLE);
					sortPopup.showAsDropDown(allProductLayout,0,0);
					sortPopup.setFocusable(true);
				}
			}
			break;
		case R.id.line_allcode:
			// Flips the score order on each tap, starting with desc, and reloads from page 1 so
			// pages in the old order are not mixed with new ones.
			currentPage = 1;
			if(ascending ){
				sortType = "asc";
				ascending = false;
			}else{
				sortType = "desc";
				ascending =  true;
			}
			onRefresh();
			break;
		case R.id.lin_search:
			MemberLayout1FragmentCodeShopSearch searchEt = new MemberLayout1FragmentCodeShopSearch();
			pushNext(searchEt, true);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog,
				this);
		context = getActivity();
		this.serverUrl = AppsDataInfo.getInstance(context).getServer();
		customizeTabId = AppsUtils.getOtoCodeShopFragmentInfo(context)
				.getCustomizeTabId();
		couponList = new ArrayList<CouponListItem>();
		sortInfos = new ArrayList<CodeShopSortInfos>();
		// The keys mMemberVo and codeStr are the same ones onItemClick passes on to the detail
		// screen; memberVo must be present because its score is read at once.
		memberVo = (MicroMallMemberVo) getArguments().get("mMemberVo");
		shopCode = (String) getArguments().get("codeStr");
		memberScore = memberVo.getScore();
		 super.onCreate(savedInstanceState);
	     // The receiver listens for codeShop plus the app id and stays registered until onDestroy
	     // unregisters it.
	     if(receiver == null){
	            receiver = new SearchKeywordReceiver(this);
	        }
	        String action = "codeShop"+ AppsProjectInfo.getInstance(context).appID;
	        IntentFilter intentFilter = new IntentFilter();
	        intentFilter.addAction(action);
	        context.registerReceiver(receiver, intentFilter);

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tabs_member_layout1_view_code_shop, container, false);
		// Both adapters wrap the lists made in onCreate, so the handlers change couponList and
		// sortInfos and then call setCount or notifyDataSetChanged.
		couponAdapter = new CodeShopAdapter(couponList, context);
		sortAdapter = new CodeShopSortAdapter(sortInfos, context);
		activity = (AppsFragmentActivity) getActivity();
		ascending = false;
		initView(rootView);
		
		
		screenHeight = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
		sortView =activity.getLayoutInflater().inflate(R.layout.fragment_tabs_member_layout1_view_code_shop_sortview, null);
		sortListView = (ListView) sortView.findViewById(R.id.sortListView);
		//三个参数分别为：填充窗口view，窗口宽，窗口高
		//内容与父布局同宽
		sortPopup = new PopupWindow(sortView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置popup的背景色，阴影范围
		sortPopup.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		// An alpha of 100 out of 255 makes the black backdrop a translucent dim behind the
		// category list.
		sortPopup.getBackground().setAlpha(100);
		// Not focusable at first; the category code makes it focusable when it is shown.
		sortPopup.setFocusable(false);
		sortPopup.setOutsideTouchable(false);
		//加动画，不需要时可不设置
		sortPopup.setAnimationStyle(R.style.PopupWindowAnimation);
		sortPopup.update();
		
		sortListView.setAdapter(sortAdapter);
		sortPopup.setOnDismissListener(new SortPopupDismissListener(this));
		sortListView.setOnItemClickListener(new SortItemClickListener(this));
		
		return rootView;
	}
	
	
	@Override
	public void onDestroy() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
		super.onDestroy();

	}
	
	@Override
	public void onDestroyView() {
		// Clearing the filters makes a recreated view reload the unfiltered list.
		categoryCode = "";
		searchTitle = "";
		super.onDestroyView();
	
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position indexes couponList directly, and the three bundle keys are the ones
		// the detail screen reads in onCreate.
		String contentId = couponList.get(position).getId();
		Bundle bundle = new Bundle();
		bundle.putSerializable("tabContentId", contentId);
		bundle.putSerializable("mMemberVo",memberVo);
		bundle.putSerializable("codeStr", shopCode);
		MemberLayout1FragmentCodeShopDetail codeShopDetails = new MemberLayout1FragmentCodeShopDetail();
		codeShopDetails.setArguments(bundle);
		pushNext(codeShopDetails, true);
		
	}

	@Override
	public void onLoadMore() {
		// Does nothing after the last page, so the page counter never runs past the total.
		if (!lastPage) {
			currentPage++;
			loadCoupons(currentPage);
		}
	}

	@Override
	public void onRefresh() {
		
		// A refresh always restarts at page 1, and the reply handler then clears the accumulated
		// list.
		currentPage = 1;
		loadCoupons(currentPage);
		
	}
	
	@Override
	public void onResume() {
		showNavigationBar(true);
		//进行数据缓存
		if (couponList!=null&&couponList.size()>0) {
			if (couponList.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				couponAdapter.setCount(couponList);
				if (lastPage) {
					listView.setIsLastPage(true);
			     } else {
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				}
				onRefresh();
			}else {
				onRefresh();
			}
		}else {
			onRefresh();
		}
		
		super.onResume();
        setTitle(getResources().getString(R.string.jifenshangcheng));
      
	}

}
