/*
 * Shows the detail of a group-purchase order. onCreate reads the server address and the "id" and
 * "type" arguments. onResume either rebinds an order already loaded or posts a detail request
 * behind a loading dialog. The reply is parsed with fastjson into the order field, and
 * bindOrderData fills the product, price, dates, HTML detail and notice, one row per voucher and
 * one clickable row per branch. Failed or unusable replies hide the scroll view behind the empty
 * view, and tapping the detail area pushes a page showing the detail HTML.
 */
package cn.tormerio.shell.tabs.member.layout1.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.product_level3.Product_Level3Layout1ShopInformationFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.OrderListBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能：团购凭证详情
 */
@SuppressLint("InlinedApi")
public class MemberLayout1_MyOrderDetailFragment extends AppsNormalFragment implements
		View.OnClickListener, HttpRequestListener, LoadingCancelListener {

	/**
	 * context and activity both hold the hosting activity, set in onCreate.
	 */
	private Context context;
	private FragmentActivity activity;
	private String server, orderId;
	/**加载中 dialog */
	private LoadingDialog loadingDialog;
	private HttpRequester request;
	/**
	 * Null until a reply parses; once set, onResume rebinds it instead of requesting again.
	 */
	OrderListBean order;
	private LinearLayout groupPurchaseLine;
	private AppsEmptyView emptyView;
	private WebView detailWebView, noticeWebView;
	private TextView orderIdText, productNameText, countText, totalPriceText,
			orderTimeText, orderDateText;
	private ScrollView scrollView;
	private ImageView productImage;
	private LinearLayout groupOrderLayout, groupDetailLayout;
	/**
	 * From the "type" argument; only "2", in any case, makes voucher rows show their consumed
	 * state.
	 */
	private String type;

	// 分店列表
	private LinearLayout customLine;
	/**
	 * One shared MATCH_PARENT params object is passed to every voucher and branch row added.
	 */
	private RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mainview = inflater.inflate(
				R.layout.fragment_tabs_member_layout1_myorder_detail,
				container, false);
		emptyView = (AppsEmptyView) mainview.findViewById(R.id.empty);
		scrollView = (ScrollView) mainview.findViewById(R.id.scroll);
		groupPurchaseLine = (LinearLayout) mainview
				.findViewById(R.id.grouPayCarLine);
		customLine = (LinearLayout) mainview.findViewById(R.id.customLine);

		groupOrderLayout = (LinearLayout) mainview
				.findViewById(R.id.order_detail_relative_order_group);
		groupDetailLayout = (LinearLayout) mainview
				.findViewById(R.id.order_detail_liner_group_detail);
		productImage = (ImageView) mainview.findViewById(R.id.order_detail_img);
		productNameText = (TextView) mainview
				.findViewById(R.id.order_detail_tv_productname);
		countText = (TextView) mainview
				.findViewById(R.id.order_detail_tv_count);
		totalPriceText = (TextView) mainview
				.findViewById(R.id.order_detail_tv_all_price);
		orderIdText = (TextView) mainview
				.findViewById(R.id.order_detail_tv_orderid);
		orderTimeText = (TextView) mainview
				.findViewById(R.id.order_detail_tv_order_time);
		orderDateText = (TextView) mainview
				.findViewById(R.id.order_detail_tv_order_group_date);
		detailWebView = (WebView) mainview
				.findViewById(R.id.order_detail_tv_group_detail);
		noticeWebView = (WebView) mainview
				.findViewById(R.id.order_detail_tv_group_need_known);
		// 设置Web编码支持中文
		noticeWebView.getSettings().setDefaultTextEncodingName("utf-8");
		noticeWebView.setSelected(true);
		noticeWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// 设置启用javascript
		WebSettings webSettings = noticeWebView.getSettings();
		// JavaScript, DOM storage and file access are enabled for the notice page only, and
		// scripts may not open windows by themselves.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
		webSettings.setNeedInitialFocus(false);
		// The group detail area is the only view wired to onClick here.
		groupDetailLayout.setOnClickListener(this);

		return mainview;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// loading
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog,
				this);
		// This base address is joined with the detail action path in onResume.
		server = AppsDataInfo.getInstance(activity).getServer();
		// Missing arguments or a missing "id" leave orderId as an empty string, which is still
		// sent as the orderId parameter.
		orderId = getArguments() != null
				&& getArguments().getString("id") != null ? getArguments()
				.getString("id") : "";
		type = getArguments() != null && getArguments().getString("type") != null ? getArguments().getString("type")
				: "";
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(activity.getResources().getString(R.string.order_detail));
		// An order kept from an earlier load is rebound without a new request.
		if (order != null) {
			bindOrderData();
		} else {
			// 开始请求
			if (request == null)
				request = new HttpRequester(activity);
			// The parameters are groupPurchase "1", the cached located city id (empty by default),
			// the orderId and a fixed JSONP callback name.
			Map<String, String> map = new HashMap<String, String>();
			map.put("groupPurchase", "1");
			map.put("city", (String) PrefsConfig.readConfig(activity,
					"cache.data",
					"LocatCityId", "", 5));
			map.put("orderId", orderId);
			map.put("jsoncallback", "apps123callback");
			String url = new StringBuffer().append(server)
					.append("/Apps123/tabs_getZXOrderDetail.action").toString();
			if (loadingDialog != null) {
				loadingDialog.show(CommonUtils.getString(activity,
						R.string.str_loading));
			}
			request.post(this, url, map);
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		// This dismisses the dialog; it is the LoadingCancelListener handed to the dialog and the
		// shared first step of both request outcomes.
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void httpRequestDidFail(HttpRequester httpRequester, String url) {
		// A failed request shows the default empty content and hides the scroll view.
		onCancelLoadingDialog();
		// 展示空VIEW
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setEmptyContentShow();
		scrollView.setVisibility(View.GONE);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester httpRequester,
			String urlAddress, String result) {
		onCancelLoadingDialog();
		// An empty body only dismisses the dialog and leaves the screen as it was.
		if (TextUtils.isEmpty(result))
			return;
		JSONObject jsonObject = AppsUtils.subStringToJSONObject(result);
		// A reply that cannot be cut down to a JSON object shows a message that the group purchase
		// has been deleted.
		if (jsonObject == null) {
			// 展示空VIEW
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			emptyView.setEmptyContentShow("该团购信息已被删除");
		} else {
			// A null fastjson result shows the default empty content and hides the scroll view.
			order = JSON.parseObject(jsonObject.toString(), OrderListBean.class);
			if (order != null) {
				bindOrderData();
			} else {
				// 展示空VIEW
				emptyView.setEmptyContentShow();
				scrollView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 功能：绑定 订单数据
	 */
	private void bindOrderData() {

		// The scroll view is restored and the empty view hidden first, so a successful load after
		// a failed one shows content again.
		emptyView.setVisibility(View.GONE);
		emptyView.setEmptyContentShow();
		scrollView.setVisibility(View.VISIBLE);

		// 绑定数据
		/** 设置产品图片路径 */
		if (order.getProductOrderVOList() != null
				&& order.getProductOrderVOList().size() > 0) {
			// Only the first product's first image is loaded, and only when its URL is non-empty;
			// otherwise the image view keeps what it had.
			if (order.getProductOrderVOList().get(0)
					.getProductImageVOList() != null
					&& order.getProductOrderVOList().get(0)
							.getProductImageVOList().size() > 0
					&& !TextUtils.isEmpty(order.getProductOrderVOList().get(0)
							.getProductImageVOList().get(0).getImageURL())) {


				ImageLoadHelper.imageload(
						activity,
						productImage,
						order.getProductOrderVOList().get(0)
								.getProductImageVOList().get(0).getImageURL());
			}
		}

		// The name and count also come from the first product only.
		if (order.getProductOrderVOList() != null
				&& order.getProductOrderVOList().size() > 0
				&& order.getProductOrderVOList().get(0) != null) {
			// 设置产品名称
			productNameText.setText(order.getProductOrderVOList().get(0)
					.getProductName());
			// 设置产品数量
			countText.setText(order.getProductOrderVOList().get(0).getAmount());
		}

		// 设置订单总价
		try {
			// The total is formatted to one decimal, so "25" shows ￥25.0 and "12.345" shows ￥12.3.
			// A value that does not parse, null included, falls back to the raw text after the
			// currency sign.
			totalPriceText
					.setText("￥"
							+ String.format("%.1f",
									Double.parseDouble(order.getTotalMoney())));
		} catch (Exception e) {
			totalPriceText.setText("￥" + order.getTotalMoney());
			e.printStackTrace();
		}

		// 设置订单编号
		orderIdText.setText(order.getOrderNO());
		// 设置订单创建时间
		orderTimeText.setText(order.getCreateDate());

		// 设置团购日期
		if (order.getAppProduct() != null) {
			// 设置详情HTML
			detailWebView.loadDataWithBaseURL(null,
					order.getAppProduct().getRemark(), "text/html", "utf-8",
					null);
			// Both HTML strings are loaded as UTF-8 with a null base URL, and the valid-until line
			// is set only when the product object exists.
			noticeWebView.loadDataWithBaseURL(null,
					order.getAppProduct().getNotice(), "text/html", "utf-8",
					null);
			orderDateText.setText("有限期至" + order.getAppProduct().getEndDate());
		}
		// 设置团购编号
		groupPurchaseLine.removeAllViews();
		// 开始绘制
		if (order.getGroupPurchaseList() != null
				&& order.getGroupPurchaseList().size() > 0) {
			// The container is cleared first so that a rebind on resume does not duplicate rows.
			// Titles count from index plus one, so index 0 shows voucher 1, and a null entry is
			// skipped but still uses up its number.
			for (int i = 0; i < order.getGroupPurchaseList().size(); i++) {
				if (order.getGroupPurchaseList().get(i) == null)
					continue;
				View view = LayoutInflater.from(context).inflate(
						R.layout.fragment_tabs_member_groupbuycar_listview,
						null);
				groupPurchaseLine.addView(view, layoutParams);
				TextView titleText = (TextView) view.findViewById(R.id.tv_title);
				TextView tvnum = (TextView) view.findViewById(R.id.tv_num);
				// 是否消费
				TextView tvUsed = (TextView) view.findViewById(R.id.tv_used);
				tvnum.setText(order.getGroupPurchaseList().get(i).getNum());// 设置团购编号
				// 从一开始显示
				titleText.setText("团购券" + (i + 1));

				// With type "2", a status of "0" after trimming shows not consumed in red; any
				// other status, null included, shows consumed.
				if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("2")) {
					// 类型为2时显示消费状态
					if (order.getGroupPurchaseList().get(i).getStatus() != null
							&& order.getGroupPurchaseList().get(i).getStatus()
									.trim().equalsIgnoreCase("0")) {
						tvUsed.setText("未消费");
						tvUsed.setTextColor(activity.getResources().getColor(
								R.color.group_red));
					} else {
						tvUsed.setText("已消费");
						tvUsed.setTextColor(activity.getResources().getColor(
								R.color.enquiry_address));
					}
				}
			}
		} else {
			// With no vouchers the whole voucher block is hidden.
			groupOrderLayout.setVisibility(View.GONE);
		}

		// Branch rows are also cleared before being rebuilt, so they are not duplicated.
		customLine.removeAllViews();
		// 分店列表
		if (order.getBranchInfoList() != null
				&& order.getBranchInfoList().size() > 0) {
			for (int i = 0; i < order.getBranchInfoList().size(); i++) {
				if (order.getBranchInfoList().get(i) == null)
					continue;
				View view = LayoutInflater.from(context).inflate(
						R.layout.fragment_tabs_member_custom_listview, null);
				TextView tvName = (TextView) view.findViewById(R.id.name);
				customLine.addView(view, layoutParams);
				// Each branch row gets a click listener built from this fragment and that branch's
				// index in the list.
				tvName.setText(order.getBranchInfoList().get(i).getBranchName());// 点击跳转简介详情
				/** 跳转 */
				view.setOnClickListener(new ShopDetailClickListener(this, i));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the group detail area is handled. It opens the information page with the product's
		// detail HTML under "url" and a fixed title, and it does nothing until an order with a
		// product is loaded.
		switch (v.getId()) {
		case R.id.order_detail_liner_group_detail:// 跳转到团购详情-HTML
			if (order != null && order.getAppProduct() != null) {
				Product_Level3Layout1ShopInformationFragment fragment = new Product_Level3Layout1ShopInformationFragment();
				// 传递参数
				Bundle bundle = new Bundle();
				// 团购详情HTML
				bundle.putString("url", order.getAppProduct().getRemark());
				bundle.putString("title", "团购详情");
				fragment.setArguments(bundle);
				navigationFragment.pushNext(fragment, true);
			}
			break;
		default:
			break;
		}
	}
}
