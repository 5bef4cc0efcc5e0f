/*
 * Shows one mall order and lets the user cancel it. onCreate builds the detail and status-update
 * URLs from the server address and reads orderId from the arguments. onCreateView inflates a
 * product list whose footer holds the totals and delivery fields, then posts the detail request.
 * httpRequestDidFinish tells the two responses apart by URL: the detail response fills allItems,
 * shows only the first product and fills the footer through intShowView, and any other non-empty
 * response is read as the result of a cancel. The footer toggle switches the list between the
 * first product and all products. Both requests share one loading dialog.
 */
package cn.tormerio.shell.tabs.micromall.layout1.order;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.micromall.layout1.order2.MicroMallOrderDetail;
import cn.tormerio.shell.tabs.micromall.layout1.order2.MicroMallProduct;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MicroMallLayout1OrderDetailFragment extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener, LoadingCancelListener {

	/* 主布局view */
	private View rootView;
	private AppsEmptyView emptyView;
	/* 商品 */
	private ListView productList;
	/* (展开全部商品明细 / 收起全部商品明细)们 */
	private TextView totalPriceText;
	private TextView totalNumText;
	private TextView totalVisibleText;
	private LinearLayout totalVisibleLayout;
	private TextView toggleView;

	private ScrollView detailScrollView;
	/* 退单*/
	private TextView removeOrderButton;
	/* 订单号 */
	private TextView orderNumText;
	/* 下单时间 */
	private TextView timeText;
	/* 订单状态 */
	private TextView statusText;
	/* 快递单号 */
	private TextView expressNoText;
	/* 收件人姓名 */
	private TextView personNameText;
	/* 收件人电话 */
	private TextView phoneText;
	/* 收件地址 */
	private TextView addressText;
	/* 收件人邮编 */
	private TextView postCodeText;
	/* 适配器 */
	private OrderDetailAdapter productAdapter;
	/* 保存订单集合 */
	private MicroMallOrderDetail orderDetail;

	/**
	 * Both requesters are created lazily on first use. httpRequestDidFail compares its sender with
	 * quitRequest to tell a failed cancel from a failed detail load.
	 */
	HttpRequester quitRequest;
	HttpRequester detailRequest;

	LoadingDialog loadingDialog;
	/* context */
	Context context;

	/**
	 * Keeps its value between intShowView calls, so a status outside 1 to 5 shows the previous
	 * label, or an empty one the first time.
	 */
	private String statusLabel = "";

	/* 详情 请求路径 */
	private String detailUrl;
	/* 退单链接*/
	String quitOrderUrl;
	/* 服务器路径 */
	private String serverUrl;
	/** 全部数据集合 */
	private ArrayList<MicroMallProduct> allItems;
	/** 显示数据的集合 */
	private ArrayList<MicroMallProduct> visibleItems;
	/* 资源文件 */
	public Resources resources;
	/* 订单id */
	String orderId;
	/* 是否展开标志 */
	private boolean expanded = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("gg", "onCreate-------");

		// The activity is used as the context for dialogs, requesters, inflation and broadcasts,
		// so it must be captured before any of those is built.
		context = this.getActivity();

		/* 初始化资源文件 */
		resources = getResources();
		/* 初始化服务器路径 */
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		/* 初始化订单id */
		orderId = getArguments().getString("orderId");
		/* 初始化请求路径 */

		StringBuffer buffer = new StringBuffer();

		// httpRequestDidFinish picks the detail branch with url.equals(detailUrl), so requests
		// must post this same string.
		detailUrl = buffer.append(serverUrl).append("/Apps123/tabs_getZXOrderDetail.action").toString();

		quitOrderUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_updateZXOrderStatus.action").toString();

		/* 初始化显示的数据集合 */
		visibleItems = new ArrayList<MicroMallProduct>();
		// allItems holds every product of the order, while visibleItems is the list the adapter
		// shows. Both are created before the adapter, so the adapter receives the live
		// visibleItems list.
		allItems = new ArrayList<MicroMallProduct>();

		// The fragment is passed as the cancel listener, so cancelling the dialog ends in
		// onCancelLoadingDialog.
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);

		/* 初始化适配器 */
		productAdapter = new OrderDetailAdapter(visibleItems, context);

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Log.i("gg", "onCreateView-------");

		rootView = inflater.inflate(R.layout.fragment_tabs_micromall_layout1_order_detail_view, container, false);

		initView(rootView);

		initData();

		// On first creation orderDetail is still null and this call does nothing; the footer is
		// filled when the detail response arrives. If the view is rebuilt after a response, the
		// footer is filled from the order kept in the field.
		intShowView();

		return rootView;
	}

	@Override
	public void onResume() {
		// 设置页面标题
		super.onResume();
		setTitle(context.getResources().getString(R.string.micro_mall_order_detail));
	}

	/**
	 * 初始化控件
	 * 
	 * */

	public void initView(View view) {
		/* 初始化FooterView */
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is inflated without a parent. All order fields and both clickable views are
		// looked up inside it rather than in rootView.
		View footerView = inflater.inflate(R.layout.fragment_tabs_micromall_layout1_order_detail_foot_view, null, false);

		/*查找控件*/
		productList = (ListView) view.findViewById(R.id.order_list_projects_show_detail);
		// The footer is added before setAdapter, which older Android list views require.
		productList.addFooterView(footerView);
		emptyView = (AppsEmptyView) view.findViewById(R.id.micro_mall_order_detail_empty);
		detailScrollView = (ScrollView) footerView.findViewById(R.id.micro_mall_order_detail_scrollview);
		// The order fields stay hidden until a detail response makes them visible.
		detailScrollView.setVisibility(View.INVISIBLE);
		totalPriceText = (TextView) footerView.findViewById(R.id.product_list_total_prices);
		totalNumText = (TextView) footerView.findViewById(R.id.micro_car_productlist_num);
		totalVisibleText = (TextView) footerView.findViewById(R.id.tv_totalivisible);
		productList.setAdapter(productAdapter);

		orderNumText = (TextView) footerView.findViewById(R.id.micro_order_list_num);
		timeText = (TextView) footerView.findViewById(R.id.micro_order_list_time);
		statusText = (TextView) footerView.findViewById(R.id.micro_order_list_staue);
		expressNoText = (TextView) footerView.findViewById(R.id.micro_order_list_axpNo);
		personNameText = (TextView) footerView.findViewById(R.id.micro_order_list_Name);
		phoneText = (TextView) footerView.findViewById(R.id.micro_order_list_Phone);
		addressText = (TextView) footerView.findViewById(R.id.micro_order_list_adress);
		postCodeText = (TextView) footerView.findViewById(R.id.micro_order_list_code);

		toggleView = (TextView) footerView.findViewById(R.id.textview_listtotal_vilese);
		totalVisibleLayout = (LinearLayout) footerView.findViewById(R.id.micro_layout1_totalvisible);
		// The toggle layout and the cancel button both route their clicks to onClick, which
		// switches on the view id.
		totalVisibleLayout.setOnClickListener(this);
		removeOrderButton = (TextView) footerView.findViewById(R.id.textView_remove_order);
		removeOrderButton.setOnClickListener(this);

	}

	/**
	 * 
	 * 初始化数据
	 */

	public void initData() {
		if (detailRequest == null)
			detailRequest = new HttpRequester(context);

		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", orderId);
		// The detail response is then passed through AppsUtils.subStringToJSONObject rather than
		// parsed as plain JSON.
		params.put("jsoncallback", "apps123callback");
		StringBuffer buffer2 = new StringBuffer();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		// The outcome arrives through this fragment's httpRequestDidFinish or httpRequestDidFail.
		detailRequest.post(this, detailUrl, params);
	}

	/* 提交退单请求(状态改为5) */
	void quitOrder(String id) {
		try {
			if (quitRequest == null)
				quitRequest = new HttpRequester(context);

			Map<String, String> params = new HashMap<String, String>();
			params.put("orderId", id);
			// Status 5 is the value intShowView shows with the quited label.
			params.put("status", "5");
			if (loadingDialog != null) {
				loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
			}
			quitRequest.post(this, quitOrderUrl, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the footer fields from orderDetail and does nothing while it is null.
	 */
	public void intShowView() {
		if (orderDetail != null) {
			if (orderDetail.getTotalMoney() != null) {
				// With the pattern 0.00, for example 12.5 is shown as ￥12.50 and 3 as ￥3.00.
				DecimalFormat decimalFormat = new DecimalFormat("0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
				totalPriceText.setText("￥" + decimalFormat.format(orderDetail.getTotalMoney()));
			} else {
				// A missing total shows 0.00 without the currency sign.
				totalPriceText.setText("0.00");
			}

			// The count is the sum of the product amounts; for example, amounts 2 and 3 show 5.
			// With no products the count text is left as it was.
			if (allItems != null && allItems.size() > 0) {
				int totalNum = 0;
				for (MicroMallProduct microMallProduct : allItems)
					totalNum += microMallProduct.getAmount();
				totalNumText.setText(String.valueOf(totalNum));
			}

			orderNumText.setText(orderDetail.getOrderNO());
			timeText.setText(orderDetail.getCreateDate());
			// The numeric status is written first and then replaced by the label at the end of
			// this method.
			statusText.setText(String.valueOf(orderDetail.getStatus()));
			expressNoText.setText(orderDetail.getExpressNO());
			personNameText.setText(orderDetail.getPersonName());
			phoneText.setText(orderDetail.getPersonMobilePhone());
			addressText.setText(orderDetail.getPersonAddress());
			postCodeText.setText(orderDetail.getPostCode());
			// Only status 1 makes the cancel button visible, and only status 3 changes the status
			// text colour. No branch here hides the button.
			switch (orderDetail.getStatus()) {
			case 1:// 待发货
				statusLabel = resources.getString(R.string.no_shipping);
				removeOrderButton.setVisibility(View.VISIBLE);
				break;
			case 2:// 处理中
				statusLabel = resources.getString(R.string.dealing);
				break;
			case 3:// 待签收
				statusLabel = resources.getString(R.string.shipped);
				statusText.setTextColor(resources.getColor(R.color.micro_mall_list_staue));
				break;
			case 4:// 完成
				statusLabel = resources.getString(R.string.received);
				break;
			case 5:// 退单
				statusLabel = resources.getString(R.string.quited);
				break;
			}

			statusText.setText(statusLabel);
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
		switch (v.getId()) {
		// The toggle acts only when the order has more than one product; with one product or none,
		// a click does nothing.
		case R.id.micro_layout1_totalvisible:// 展开全部商品明细  收起全部商品明细
			if (allItems != null && allItems.size() > 1) {
				if (!expanded) {// 展开
					// Expanding: the list is refilled with every product and the label ends as
					// order_detail_gone.
					totalVisibleText.setText(context.getResources().getString(R.string.order_detail_visible));
					toggleView.setBackgroundResource(R.drawable.car_list_close);
					if (allItems.size() > 1) {
						visibleItems.clear();
						totalVisibleText.setText(context.getResources().getString(R.string.order_detail_gone));
						// The adapter is notified while the list is empty and is then given the
						// refilled list through setCount.
						productAdapter.notifyDataSetChanged();
						visibleItems.addAll(allItems);
						productAdapter.setCount(visibleItems);
						expanded = true;
					}
				} else {// 收起
					if (allItems.size() > 0) {
						// Collapsing: the list is cut back to the first product and the label
						// returns to order_detail_visible.
						totalVisibleText.setText(context.getResources().getString(R.string.order_detail_visible));
						toggleView.setBackgroundResource(R.drawable.car_list_expand);
						visibleItems.clear();
						productAdapter.notifyDataSetChanged();
						if (allItems.size() > 1) {
						} else {
							totalVisibleText.setText(context.getResources().getString(R.string.order_detail_visible));
							if (allItems.size() <= 1)
								totalVisibleLayout.setVisibility(View.INVISIBLE);
						}
						visibleItems.add(allItems.get(0));
						expanded = false;
						productAdapter.setCount(visibleItems);
					}
				}
			}

			break;
		case R.id.textView_remove_order:
			// 退单
			if (!TextUtils.isEmpty(orderId)) {
				CommonDialog onCommonDialog = new CommonDialog(context, 2);
				onCommonDialog.show();
				onCommonDialog.setDialogMessage(resources.getString(R.string.sure_to_quit_order));
				onCommonDialog.setDialogLeftButText(R.string.sure);
				onCommonDialog.setDialogRightButText(R.string.quit);
				// The dialog's buttons are handled by ConfirmDialogListener, which receives this
				// fragment and the dialog.
				onCommonDialog.setDialogBtClickinterfaceListen(new ConfirmDialogListener(this, onCommonDialog));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequester sender, String url, String res) {
		// The loading dialog is dismissed before anything else, for either request.
		onCancelLoadingDialog();
		// An empty response is ignored, so the views stay as they were.
		if (!TextUtils.isEmpty(res))
			if (url.equals(detailUrl)) {
				try {
					orderDetail = MicroMallOrderDetail.createFromJSON(AppsUtils.subStringToJSONObject(res));
					// For an order with products, every product goes into allItems and only the
					// first into visibleItems. The toggle is shown only when there are at least
					// two products.
					if (orderDetail != null && orderDetail.getmAppOrderDetailVOList().size() > 0) {
						allItems.clear();
						visibleItems.clear();
						allItems.addAll(orderDetail.getmAppOrderDetailVOList());
						if (allItems.size() > 1) {
							totalVisibleLayout.setVisibility(View.VISIBLE);
						} else {
							totalVisibleLayout.setVisibility(View.INVISIBLE);

						}

						if (allItems.size() > 0)
							visibleItems.add(allItems.get(0));
						detailScrollView.setVisibility(View.VISIBLE);
						productAdapter.setCount(visibleItems);
						emptyView.setVisibility(View.GONE);
					} else {
						detailScrollView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
						emptyView.setEmptyShow();
					}

					// This check runs after the one above. A parsed order with an empty product
					// list therefore ends with the order fields shown, the empty view hidden and
					// the footer filled.
					if (orderDetail != null) {
						detailScrollView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
						intShowView();
					} else {
						detailScrollView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (!TextUtils.isEmpty(res)) {
				// 退订
				try {
					// The cancel response is parsed after dropping its first five characters and
					// its last one.
					String result = res.substring(5, res.length() - 1);
					JSONObject jsonObject = new JSONObject(result);
					// Status 1 means success. The app sends a broadcast whose action is
					// updateorderstatus followed by the app id, and then shows a one-button dialog
					// whose listener is PopBackDialogListener. Any other status shows the failure
					// message.
					if (jsonObject.getInt("status") == 1) {
						// 退订成功
						String aciton = "updateorderstatus" + AppsProjectInfo.getInstance(context).appID;
						Intent intent = new Intent(aciton);
						context.sendBroadcast(intent);
						CommonDialog onCommonDialog = new CommonDialog(context, 1);
						onCommonDialog.show();
						onCommonDialog.setDialogMessage(resources.getString(R.string.quit_order_success));
						onCommonDialog.setDialogBtClickinterfaceListen(new PopBackDialogListener(this, onCommonDialog));
					} else {
						// 退订失败
						showMessageDialog(resources.getString(R.string.quit_order_faile));

					}

				} catch (JSONException e) {
					// 退订失败
					showMessageDialog(resources.getString(R.string.quit_order_faile));
					// Malformed JSON is reported to the user with the same failure message as a
					// rejected cancel.
					e.printStackTrace();
				}

			}
	}

	/**
	 * Shows a one-button message dialog that DismissDialogListener closes.
	 */
	private void showMessageDialog(String msg) {
		CommonDialog onCommonDialog = new CommonDialog(context, 1);
		onCommonDialog.show();
		onCommonDialog.setDialogMessage(msg);
		onCommonDialog.setDialogBtClickinterfaceListen(new DismissDialogListener(this, onCommonDialog));
	}

	@Override
	public void httpRequestDidFail(HttpRequester sender, String url) {
		onCancelLoadingDialog();
		// A failed cancel only shows the failure message and leaves the order view as it is.
		if (sender == quitRequest) {// 退单
			showMessageDialog(resources.getString(R.string.quit_order_faile));
			return;

		}
		// A failed detail load hides the order fields and shows the empty view.
		detailScrollView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		return;
	}
}
