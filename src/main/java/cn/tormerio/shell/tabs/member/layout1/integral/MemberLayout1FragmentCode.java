/*
 * Shows the member's score, a paged coupon list filtered by status, and entry points for daily
 * sign-in, points exchange and sharing. onCreate builds both request URLs from the server address
 * and registers a receiver for the "changeSuccess" plus app ID action. A successful sign-in sends
 * that same broadcast carrying the new score. Coupon pages are requested by loadCoupons and
 * handled in httpRequestDidFinish, which merges them into couponList and sets the last-page state
 * that onLoadMore checks. onClick and onResume use views that exist only after onCreateView has
 * run initView.
 */
package cn.tormerio.shell.tabs.member.layout1.integral;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsExpansListView;
import cn.tormerio.base.views.LoadMoreListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.ShareItemsDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.CouponListItem;
import cn.tormerio.base.vo.nh.CouponIBeaninfos;
import cn.tormerio.base.vo.nh.MemberCodeInfo;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;
import cn.tormerio.shell.home_page.base.simple_coupon.CouponListAdapter;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 会员中心的积分抵用券
 * 
 */
@SuppressLint("ValidFragment")
public class MemberLayout1FragmentCode extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener, LoadMoreListener, LoadingCancelListener {

	// rootView
	private View rootView;
	/**
	 * The last parsed coupon page; its total count decides whether more pages remain.
	 */
	private CouponIBeaninfos couponInfo;

	private MicroMallMemberVo memberVo;
	private MemberCodeInfo memberCodeInfo;
	private HttpRequester request;
	private BroadcastReceiver receiver;
	private ArrayList<CouponListItem> couponList;
	private CouponListAdapter adapter;
	// 请求url
	private String couponUrl = "", signInUrl;
	// 请求action
	private String requestAction = "";
	// 加载数据dialog
	protected LoadingDialog loadingDialog;
	// 优惠券页码
	private int pageIndex = 1;
	// app名称
	private String appName;
	// 是否是最后一页数据
	protected boolean isLastPage;
	/**
	 * If not empty, this text replaces the score in codeText when the view is created.
	 */
	String pendingCode = "";
	Context context;
	public boolean statusFlag = false;
	
	private String customizeTabId;
	/* 会员的积分 */
	private String score;
	private LinearLayout jifenLayout;
	private LinearLayout gpsLayout;
	private LinearLayout inviteLayout;
	/* 优惠券列表 */
	protected AppsExpansListView listView;
	/**
	 * 0 selects the no_used tab and 1 the bean_used tab; the value is sent as the status parameter
	 * of every coupon request.
	 */
	int couponStatus = 0;
	private TextView noUsedText;
	private TextView beanUsedText;
	private String serverUrl;
	private RelativeLayout zuanLayout;
	private TextView codeView;
	String invitationCode;

	public MemberLayout1FragmentCode() {
		super();
	}

	public MemberLayout1FragmentCode(AppsRootFragment navigationFragment, int containerId) {
		super(navigationFragment, containerId);
	}

	/**
	 * Requires arguments holding "invitationCode" and a MicroMallMemberVo under "mMemberVo". The
	 * score shown at first comes from that member.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		invitationCode = this.getArguments().getString("invitationCode");
		memberVo = (MicroMallMemberVo) this.getArguments().get("mMemberVo");

		score = memberVo.getScore();
		memberVo.getInvitationCode();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		customizeTabId = AppsUtils.getOtoCodeShopFragmentInfo(context).getCustomizeTabId();
		couponUrl = new StringBuffer().append(serverUrl).append("/Apps123/mctab_getMemberCouponByCustomizetab.action").toString();
		signInUrl = new StringBuffer().append(serverUrl).append("/Apps123/mctab_memberSignIn.action").toString();
		// 获取用户优惠券列表
		couponList = new ArrayList<CouponListItem>();
		if (receiver == null) {
			receiver = new CodeChangeReceiver(this);

		}
		// The receiver is registered here and unregistered in onDestroy. This action must match
		// the one broadcast after a successful sign-in in httpRequestDidFinish.
		String bordercasetag = "changeSuccess" + AppsProjectInfo.getInstance(getActivity()).appID;
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction(bordercasetag);
		context.registerReceiver(receiver, intentfilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tabs_member_layout1_view_code, container, false);
		adapter = new CouponListAdapter(couponList, context);
		initView(rootView);

		// Runs after initView, so pendingCode overrides the score written there.
		if (!pendingCode.equals("")) {
			codeText.setText(pendingCode);
		}
		return rootView;
	}

	/**
	 * Static, so it points at the text view of the most recently created instance and can be
	 * reached without a reference to a fragment.
	 */
	public static TextView codeText;

	/**
	 * Also makes this fragment the click listener for both tabs, the three action rows,
	 * re_zuanCode and tv_code, and the list's load-more listener. onClick has no case for the last
	 * two ids.
	 */
	public void initView(View view) {

		jifenLayout = (LinearLayout) view.findViewById(R.id.car_no_jifenduihuan);
		gpsLayout = (LinearLayout) view.findViewById(R.id.car_no_code_gps);
		inviteLayout = (LinearLayout) view.findViewById(R.id.car_no_code_invitefriends);

		listView = (AppsExpansListView) view.findViewById(R.id.code_listView);

		codeText = (TextView) view.findViewById(R.id.mycode);
		codeText.setText(score);

		noUsedText = (TextView) view.findViewById(R.id.no_used);
		beanUsedText = (TextView) view.findViewById(R.id.bean_used);
		appName = AppsProjectInfo.getInstance(getActivity()).getAppName();
		// 监听加载更多
		listView.setMAppsExpansListViewLoadMoreListenter(this);
		listView.setAdapter(adapter);
		noUsedText.setOnClickListener(this);
		beanUsedText.setOnClickListener(this);
		jifenLayout.setOnClickListener(this);
		gpsLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);

		zuanLayout = (RelativeLayout) view.findViewById(R.id.re_zuanCode);
		zuanLayout.setOnClickListener(this);
		codeView = (TextView) view.findViewById(R.id.tv_code);
		codeView.setOnClickListener(this);
		emptyView = (AppsEmptyView) view.findViewById(R.id.emptyview_base);
	}

	protected AppsEmptyView emptyView;

	/**
	 * app分享
	 * 
	 */
	public void appsShareBtClickt() {
		// appName is set in initView, so sharing does nothing before the view exists or when the
		// project has no app name.
		if (this.appName != null) {
			final ShareItemsDialog dialog = new ShareItemsDialog(context);
			dialog.show();
			dialog.setDialogShareItemsBtClickinterfaceListen(new ShareDialogListener(this, dialog));
		}
	}

	/**
	 * A failed coupon request keeps any items already shown. Only an empty list switches to the
	 * no-network empty view.
	 */
	@Override
	public void httpRequestDidFail(HttpRequester httpRequestCenter, String url) {
		onCancelLoadingDialog();

		if (url.equals(signInUrl)) {
			Toast.makeText(context, "签到失败", Toast.LENGTH_SHORT).show();
		} else {
			if (couponList.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);

			} else {
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setNotNetShow();
			}
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequester httpRequestCenter, String url, String response) {
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(response)) {
			try {
				if (url.equals(couponUrl)) {
					// Strips the JSONP wrapper requested through jsoncallback=apps123callback.
					// That removes the 16 characters of "apps123callback(" at the front and the
					// closing parenthesis at the end.
					response = response.substring(16, response.length() - 1);
					couponInfo = JSON.parseObject(response, CouponIBeaninfos.class);
					ArrayList<CouponListItem> couponInfos = couponInfo.getPageList();
					// A response for page 1 replaces the list, which is how tab switches and
					// onResume reloads discard older items; later pages are appended.
					if (couponInfos != null && couponInfo.getCurrent() == 1) {
						couponList.clear();
						adapter.notifyDataSetChanged();
					}
					if (couponInfos != null) {
						if (couponInfos != null && couponInfos.size() > 0) {
							// 保存到couponList中
							couponList.addAll(couponInfos);
						}
					}

					if (couponList.size() > 0) {
						listView.setVisibility(View.VISIBLE);
						adapter.setCount(couponList);
						listView.setAdapter(adapter);
						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);

					} else {
						listView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
						emptyView.setEmptyContentShow();
					}
					if (couponInfo != null) {
						// Paging stops once the items held reach the server's total; for example,
						// a count of 25 is reached after pages of 10, 10 and 5.
						if (couponList.size() >= couponInfo.getCount()) {
							isLastPage = true;
							listView.setIsLastPage(true);
						} else {
							isLastPage = false;
							listView.setIsLastPage(false);
							// 加载更多按钮可用
							listView.setPullLoadEnable(true);
						}
					}
				}
				if (url.equals(signInUrl)) {

					response = response.substring(16, response.length() - 1);
					memberCodeInfo = JSON.parseObject(response, MemberCodeInfo.class);
					// Only "1" counts as success; any other value is reported as already signed in
					// today. On success, the new score is broadcast under the action this fragment
					// registered for.
					if (memberCodeInfo.getIsSuccess().equals("1")) {
						Toast.makeText(context, "签到成功，返回" + memberCodeInfo.getGiveScore() + "积分", Toast.LENGTH_SHORT).show();

						String code = String.valueOf(memberCodeInfo.getMember().getScore());
						Intent intent = new Intent();
						intent.putExtra("code", code);
						intent.setAction("changeSuccess" + AppsProjectInfo.getInstance(context).appID);
						context.sendBroadcast(intent);
					} else {
						Toast.makeText(context, "您今天已签到，请明天再来", Toast.LENGTH_SHORT).show();
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Posts the member id from the login prefs, the tab id, app id, current status and page
	 * number. The answer arrives in httpRequestDidFinish under couponUrl.
	 */
	private void loadCoupons(int pageIndex) {
		requestAction = "mctab_getMemberCouponByCustomizetab.action";
		if (request == null) {
			request = new HttpRequester(getActivity());

		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("jsoncallback", "apps123callback");
		map.put("memberId", (String) PrefsConfig.readConfig(context, "loginFile", "memberId", null, 5));
		map.put("customizeTabId", AppsUtils.getOtoCodeShopFragmentInfo(context).getCustomizeTabId());
		map.put("appId", AppsProjectInfo.getInstance(context).appID);
		map.put("status", String.valueOf(couponStatus));
		map.put("current", String.valueOf(pageIndex));
		if (loadingDialog != null)
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		request.post(MemberLayout1FragmentCode.this, couponUrl, map);

	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.car_no_jifenduihuan:

			Bundle bundle = new Bundle();
			bundle.putSerializable("mMemberVo", memberVo);
			// Passes the score as currently displayed, which may already reflect a broadcast
			// update, rather than the score field.
			bundle.putSerializable("codeStr", String.valueOf(codeText.getText()));
			MemberLayout1FragmentCodeShop fragment = new MemberLayout1FragmentCodeShop();
			fragment.setArguments(bundle);
			navigationFragment.pushNext(fragment, true);

			break;
		case R.id.car_no_code_gps:
			// 签到
			requestAction = "mctab_memberSignIn.action";
			if (request == null) {
				request = new HttpRequester(getActivity());

			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("appId", AppsProjectInfo.getInstance(context).appID);
			map.put("projectId", AppsProjectInfo.getInstance(context).appID);
			map.put("memberId", (String) PrefsConfig.readConfig(context, "loginFile", "memberId", null, 5));
			map.put("appId", AppsProjectInfo.getInstance(context).appID);
			map.put("jsoncallback", "apps123callback");
			StringBuffer params = new StringBuffer();

			if (loadingDialog != null)
				loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
			request.post(MemberLayout1FragmentCode.this, signInUrl, map);

			break;

		case R.id.car_no_code_invitefriends:
			appsShareBtClickt();
			break;
		// Each tab reloads from page 1 only when it is not already selected. no_used clears
		// couponList at once, while bean_used relies on the page-1 response to replace it.
		case R.id.no_used:
			if (couponStatus != 0) {
				noUsedText.setBackgroundResource(R.color.white);
				beanUsedText.setBackgroundResource(R.drawable.buy_border);
				listView.removeAllViews();
				couponList.clear();
				couponStatus = 0;
				pageIndex = 1;
				loadCoupons(pageIndex);
			}
			break;
		case R.id.bean_used:
			if (couponStatus != 1) {
				noUsedText.setBackgroundResource(R.drawable.buy_border);
				beanUsedText.setBackgroundResource(R.color.white);

				listView.removeAllViews();

				couponStatus = 1;
				pageIndex = 1;
				loadCoupons(pageIndex);
			}
			break;
		default:
			break;
		}

	}


	@Override
	public void onDestroy() {
		unRegisterReeiverBoast();
		super.onDestroy();
	}

	public void unRegisterReeiverBoast() {

		try {
			// The catch covers unregistering a receiver that is not currently registered.
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onLoadMore() {

		if (!isLastPage) {
			// pageIndex is advanced before the request, so it always holds the page being fetched.
			loadCoupons(++pageIndex);
		}

	}

	/**
	 * Reapplies the tab highlight and then reloads. With nothing loaded, it requests the current
	 * pageIndex. Otherwise it shows the held items at once and resets to page 1, so the fresh
	 * first page replaces them.
	 */
	@Override
	public void onResume() {
		if (couponStatus == 0) {
			noUsedText.setBackgroundResource(R.color.white);
			beanUsedText.setBackgroundResource(R.drawable.buy_border);
		} else {
			noUsedText.setBackgroundResource(R.drawable.buy_border);
			beanUsedText.setBackgroundResource(R.color.white);
		}
		if (couponList == null || couponList.size() <= 0) {
			loadCoupons(pageIndex);
		} else if (couponList.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			adapter.setCount(couponList);
			if (isLastPage) {
				listView.setIsLastPage(true);
			} else {
				listView.setIsLastPage(false);
				// 加载更多按钮可用
				listView.setPullLoadEnable(true);
			}
			pageIndex = 1;
			loadCoupons(pageIndex);
		}
		super.onResume();
		setTitle(getResources().getString(R.string.car_no_integral

				));
	}
}
