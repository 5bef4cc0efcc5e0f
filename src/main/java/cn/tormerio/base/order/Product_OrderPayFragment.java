/*
 * Runs the payment screen for a single product order: the user picks a method, the product is
 * re-checked against the server, the order is submitted, and then Alipay, WeChat Pay, prepaid
 * balance or pay-at-store takes over. onCreate reads the order from the fragment arguments,
 * queries the Alipay configuration and registers a WeChat result receiver. onResume loads the
 * member's prepaid balance. The confirm button starts a product lookup whose reply re-prices the
 * order and opens a total dialog. All replies that reach httpRequestDidFinish are sorted by
 * comparing the request URL with the stored memberUrl and groupBuyUrl. payType, totalMoney and
 * orderNo are shared by the click handlers, the static submit and WeChat helpers, and the response
 * handler.
 */
package cn.tormerio.base.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.b.LayoutFlags;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.GroupBuyDetailBean;
import cn.tormerio.base.vo.nh.MemberObject;
import cn.tormerio.shell.base.alipay.AlipayResult;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppsSplashActivity;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Product_OrderPayFragment extends AppsRootFragment implements
		View.OnClickListener, HttpRequestListener, LoadingCancelListener {
	FragmentActivity activity;
	// 支付界面的各个布局
	ImageView onlinePayCheck;
	ImageView halfPayCheck;
	private ImageView payOrderCheck;
	ImageView wxPayCheck;
	LinearLayout onlinePayLayout;
	RelativeLayout wxPayLayout;
	private LinearLayout halfPayLayout;
	private LinearLayout orderPayLayout;
	private Button orderSureButton;
	private TextView discountText, numText, allPriceText, moneyText;
	// 存储商品的各种数据
	String productIds;

	String serverUrl, businessId;
	String productName;
	String price;
	private String allMoney;
	String fromSource;
	int num;
	private String groupBuyUrl;
	/**
	 * The string "100" is the only value that makes the confirm button show the choose-a-method
	 * toast; all branches compare it with trim/equalsIgnoreCase, so stray spaces or case do not
	 * change the selected branch.
	 */
	String payType; // 支付方式 <支付方式 0：在线支付【快捷或在线】 1：微信支付 2：会员支付 3：到店消费> 100 代表尚未选中支付方式
	String orderId, orderNo;
	private MemberObject member;
	String personPhone;
	String personName;
	private EditText nameEdit;
	private EditText phoneEdit;
	private Dialog personDialog;
	private Button dialogSureButton;
	
	// 会员余额
	private double preMoney;
	private String memberUrl;
	com.tencent.mm.opensdk.openapi.IWXAPI wxApi;
	HttpRequester httpPoster;
	LoadingDialog loadingDialog;
	/**
	 * Built with a reference to this fragment, so the handler can reach it from PayDelayTask's
	 * background thread.
	 */
	Handler handler = new PayToastHandler(this);
	// 订单金额
	double totalMoney;

	@SuppressLint("InlinedApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Runs after onCreate in the fragment lifecycle, so productName, num and allMoney are
		// already read from the arguments when the texts below are filled.
		View view = inflater.inflate(R.layout.fragment_base_product_order_pay,
				container, false);
		// 各种支付方式的支付布局按钮
		onlinePayLayout = (LinearLayout) view
				.findViewById(R.id.order_pay_liner_online_pay);
		wxPayLayout = (RelativeLayout) view
				.findViewById(R.id.order_pay_liner_pay_wx);
		onlinePayCheck = (ImageView) view
				.findViewById(R.id.order_pay_img_online_pay);
		wxPayCheck = (ImageView) view.findViewById(R.id.order_pay_img_pay_wx);
		halfPayLayout = (LinearLayout) view
				.findViewById(R.id.order_pay_liner_pay_half);
		halfPayCheck = (ImageView) view.findViewById(R.id.order_pay_img_pay_half);
		orderPayLayout = (LinearLayout) view
				.findViewById(R.id.order_pay_liner_pay_order);
		payOrderCheck=(ImageView)view.findViewById(R.id.order_pay_img_pay_order);
		orderSureButton = (Button) view.findViewById(R.id.order_hand_btn_sure);
		// 订单的各项金额
		discountText = (TextView) view.findViewById(R.id.order_pay_tv_youhui);
		numText = (TextView) view.findViewById(R.id.order_pay_tv_num);
		allPriceText = (TextView) view.findViewById(R.id.order_pay_tv_all_price);
		moneyText = (TextView) view.findViewById(R.id.order_pay_moneyTxt);

		orderSureButton.setOnClickListener(this);
		orderPayLayout.setOnClickListener(this);
		onlinePayLayout.setOnClickListener(this);
		halfPayLayout.setOnClickListener(this);
		wxPayLayout.setOnClickListener(this);
		// 给订单各项赋值
		discountText.setText(productName);
		
		numText.setText("" + num);
		DecimalFormat format = new DecimalFormat("#.0");
		
		// Shows one decimal, e.g. allMoney "12.50" becomes "￥12.5"; an empty or non-numeric value
		// makes parseDouble throw, and the raw string is shown after the symbol instead.
		try {
			allPriceText.setText("\uffe5"
					+ String.format("%.1f", Double.parseDouble(allMoney)));
		} catch (Exception e) {
			allPriceText.setText("\uffe5" + allMoney);
			e.printStackTrace();
		}
		//预存款支付布局显示
		if (!LayoutFlags.onlinePayEnabled) {
			payType = "2";
			onlinePayCheck.setVisibility(View.INVISIBLE);
			halfPayCheck.setVisibility(View.VISIBLE);
			payOrderCheck.setVisibility(View.INVISIBLE);

		} else {
			payType = "0";
			onlinePayCheck.setVisibility(View.VISIBLE);
			halfPayCheck.setVisibility(View.INVISIBLE);
			payOrderCheck.setVisibility(View.INVISIBLE);
		}
		
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The WeChat API object is created with a null app id here.
		wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(getActivity(), null);
		activity = getActivity();
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog,
				this);
		// 得到服务器地址
		serverUrl = AppsDataInfo.getInstance(activity).getServer();

		// 获取从中间界面传到这里的数据
		num = (getArguments() == null) ? 1 : getArguments().getInt("num");
		productIds = (getArguments() != null && getArguments().getString("id") != null) ? getArguments()
				.getString("id") : "";
		businessId = (getArguments() != null && getArguments().getString(
				"businessId") != null) ? getArguments().getString(
				"businessId") : "";
		productName = (getArguments() != null && getArguments().getString(
				"name") != null) ? getArguments().getString("name") : "";
		price = (getArguments() != null && getArguments().getString("price") != null) ? getArguments()
				.getString("price") : "";
		allMoney = (getArguments() != null && getArguments().getString(
				"allMoney") != null) ? getArguments().getString("allMoney")
				: "";
		fromSource = (getArguments() != null && getArguments().getString("from") != null) ? getArguments()
				.getString("from") : "";
		payType = "100";
		// 订单金额赋值
		try {
			totalMoney = Double.parseDouble(allMoney);
		} catch (NumberFormatException e) {
			totalMoney = 0;
			e.printStackTrace();
		}
		personName = "";
		personPhone = "";
		orderId = (getArguments() != null && getArguments().getString("orderId") != null) ? getArguments()
				.getString("orderId") : "";
		orderNo = (getArguments() != null && getArguments().getString("orderNo") != null) ? getArguments()
				.getString("orderNo") : "";
		// 查询支付宝支付配置
		HttpRequester httpPoster = new HttpRequester(getActivity());
		Map<String, String> object = new HashMap<String, String>();

		StringBuffer urlBuffer = new StringBuffer().append(serverUrl);

		object.put("jsoncallback", "apps123callback");
		object.put("appId", AppsProjectInfo.getInstance(getActivity()).appID);
		object.put("projectId",
				AppsProjectInfo.getInstance(getActivity()).appID);
		urlBuffer
				.append("/Apps123/mctab_getAlipayBusinessByProject.action");

		httpPoster.post(new PayConfigCallback(this), urlBuffer.toString(),
				object);

		// Registered on the activity here and unregistered in onDestroy; the two calls must stay
		// paired or the activity keeps a receiver that points at a destroyed fragment.
		wxPayReceiver = new WxPayReceiver(this);
		getActivity().registerReceiver(wxPayReceiver,
				new IntentFilter("WXPAY_CALLBACK_ACTION"));
	}

	@Override
	public void onStart() {
		// backCount is static and shared by all instances; when it is 0 at start, it is reset to 3
		// and two entries are popped from the navigation stack before the normal start runs.
		if (backCount == 0) {
			this.backCount = 3;
			this.navigationFragment.pop(2);
		}
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(activity.getResources().getString(R.string.order_pay));
		// Orders opened with from="member" hide the pay-at-store option, which also means the
		// name/phone dialog is skipped for them.
		if (fromSource.equalsIgnoreCase("member")) {
			orderPayLayout.setVisibility(View.GONE);
		} else {
			orderPayLayout.setVisibility(View.VISIBLE);
		}

		// The member is fetched only once per fragment instance; later resumes reuse the cached
		// object and only redraw its balance.
		if (member == null) {
			if (httpPoster == null) {
				httpPoster = new HttpRequester(getActivity());
			}

			Map<String, String> object = new HashMap<String, String>();

			object.put("jsoncallback", "apps123callback");
			object.put("memberId", (String) PrefsConfig.readConfig(activity,
					"loginFile", "memberId", null, 5));

			// Kept in a field because httpRequestDidFinish identifies the member reply by
			// comparing its URL with this exact string.
			memberUrl = new StringBuffer().append(serverUrl)
					.append("/Apps123/tabs_getMember.action").toString();
			
			// 加入一个显示Loading的判断
			if (loadingDialog != null) {
				// Dismissed by onCancelLoadingDialog, which both httpRequestDidFinish and
				// httpRequestDidFail call first.
				loadingDialog.show(CommonUtils.getString(activity,
						R.string.str_loading));
			}

			httpPoster.post(this, memberUrl, object);
		}else {
			preMoney=member.getPreMoney();
			try {
				moneyText.setText(String.format("%.1f", preMoney));				
			} catch (Exception e) {
				moneyText.setText(preMoney+"");
				e.printStackTrace();
			}
			
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (wxPayReceiver != null) {
			getActivity().unregisterReceiver(wxPayReceiver);
			wxPayReceiver = null;
		}
	}

	// 各种支付方式的选择按钮
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_hand_btn_sure:
			if (!payType.equalsIgnoreCase("100")) {
				// 在执行生成订单操作前，需要判断是否已经登陆
				if (AppsUtils.isLogin(activity)) {
					// Broadcasts the "Product_OrderPayFragment" action before any request is made;
					// the failed-prepaid branch in httpRequestDidFinish sends the same action.
					Intent intent = new Intent();
					intent.setAction("Product_OrderPayFragment");
					activity.sendBroadcast(intent);

					// Pay-at-store needs a contact name and phone. If either is still empty, the
					// dialog is shown instead of continuing, and its own confirm button resumes
					// the flow.
					if (!fromSource.equalsIgnoreCase("member")
							&& payType.trim().equalsIgnoreCase("3")) {
						personName = nameEdit.getText().toString().trim();
						personPhone = phoneEdit.getText().toString().trim();
						if (TextUtils.isEmpty(personName)
								|| TextUtils.isEmpty(personPhone)) {
							showPersonDialog();
						} else {
							this.requestProductList();
						}
					} else {
						this.requestProductList();
					}

				} else {
					// 执行登录操作
					AppsUtils.LoginMember(activity);
				}

			} else {
				Toast.makeText(activity, "请选择支付方式！", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.order_pay_liner_online_pay:
			payType = "0";
			onlinePayCheck.setVisibility(View.VISIBLE);
			halfPayCheck.setVisibility(View.INVISIBLE);
			payOrderCheck.setVisibility(View.INVISIBLE);
			wxPayCheck.setVisibility(View.INVISIBLE);
			break;
		case R.id.order_pay_liner_pay_wx:
			payType = "1";
			wxPayCheck.setVisibility(View.VISIBLE);
			onlinePayCheck.setVisibility(View.INVISIBLE);
			halfPayCheck.setVisibility(View.INVISIBLE);
			payOrderCheck.setVisibility(View.INVISIBLE);
			break;
		case R.id.order_pay_liner_pay_half:
			onlinePayCheck.setVisibility(View.INVISIBLE);
			halfPayCheck.setVisibility(View.VISIBLE);
			payOrderCheck.setVisibility(View.INVISIBLE);
			wxPayCheck.setVisibility(View.INVISIBLE);
			payType="2";
			// 当余额小于订单总金额时，开启线程
			if (preMoney < Double.valueOf(allMoney)) {

				new Thread(new PayDelayTask(this)).start();
			}
			break;
		case R.id.order_pay_liner_pay_order:
			onlinePayCheck.setVisibility(View.INVISIBLE);
			halfPayCheck.setVisibility(View.INVISIBLE);
			payOrderCheck.setVisibility(View.VISIBLE);
			wxPayCheck.setVisibility(View.INVISIBLE);
			payType = "3";
			// 输入客户名字和客户的电话
			showPersonDialog();
			break;
		case R.id.order_dialog_btn_sure:
			personName = nameEdit.getText().toString().trim();
			personPhone = phoneEdit.getText().toString().trim();
			// Validation order: the name must be non-empty, then the phone must be exactly 11
			// characters (e.g. a 10-digit entry fails); each error is shown in red over the whole
			// message.
			if (TextUtils.isEmpty(personName)) {
				ForegroundColorSpan fles = new ForegroundColorSpan(
						activity.getResources().getColor(R.color.red));
				SpannableStringBuilder ssb = new SpannableStringBuilder(
						activity.getResources().getString(
								R.string.person_name_need));
				ssb.setSpan(
						fles,
						0,
						activity.getResources().getString(
								R.string.person_name_need).length(),
						0);
				nameEdit.setError(ssb);
			} else if (TextUtils.isEmpty(personPhone)
					|| personPhone.length() != 11) {
				ForegroundColorSpan fles = new ForegroundColorSpan(
						activity.getResources().getColor(R.color.red));
				SpannableStringBuilder ssb = new SpannableStringBuilder(
						activity.getResources().getString(
								R.string.person_phone_need));
				ssb.setSpan(
						fles,
						0,
						activity.getResources().getString(
								R.string.person_phone_need).length(),
						0);
				phoneEdit.setError(ssb);

			} else {
				// Only a valid dialog is dismissed, and only pay-at-store continues to the product
				// lookup from here.
				personDialog.dismiss();
				if (payType.trim().equalsIgnoreCase("3")) {
					
					if (TextUtils.isEmpty(personName)
							|| TextUtils.isEmpty(personPhone)) {
						showPersonDialog();
					} else {
						this.requestProductList();
					}
				} 
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Builds the contact dialog lazily and only once, so entered text survives between openings;
	 * its width is the screen width minus 12dp converted to pixels.
	 */
	private void showPersonDialog() {
		if (personDialog == null) {
			personDialog = new Dialog(activity, R.style.dialog_remove_edge);
			LayoutInflater inflater = activity.getLayoutInflater();
			View view = inflater.inflate(
					R.layout.fragment_base_product_order_pay_dialog, null);
			personDialog.setContentView(view);
			LinearLayout liner = (LinearLayout) view.findViewById(R.id.liner);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppsSplashActivity.screenWidth
					- DisplayUtils.dip2px(activity, 12.0F), LinearLayout.LayoutParams.WRAP_CONTENT);

			liner.setLayoutParams(params);
			nameEdit = (EditText) view.findViewById(R.id.order_pay_et_name);
			phoneEdit = (EditText) view.findViewById(R.id.order_pay_et_phone);
			dialogSureButton = (Button) view
					.findViewById(R.id.order_dialog_btn_sure);
			personName = nameEdit.getText().toString().trim();
			personPhone = phoneEdit.getText().toString().trim();

			dialogSureButton.setOnClickListener(this);
		}
		// Guards against calling show on a dialog that is already visible when both the layout
		// click and the confirm button request it.
		if (!personDialog.isShowing()) {
			personDialog.show();
		}
	}

	/**
	 * 支付消息提示
	 * 
	 * @param messageInfo
	 */

	private void showMessageDialog(String messageInfo) {
		CommonDialog dialog = new CommonDialog(activity, 1);
		dialog.show();
		dialog.setDialogMessage(messageInfo);
		dialog.setDialogSumitButText(R.string.sure);
		dialog.setDialogBtClickinterfaceListen(new PayBroadcastDialogListener(
				this, dialog));
	}

	/**
	 * 开始请求选中的团购商品数据
	 */
	private void requestProductList() {
		// The requester is created on first use and then shared with the member fetch and order
		// submission, all reporting back to this fragment.
		if (httpPoster == null) {
			httpPoster = new HttpRequester(activity);
		}

		Map<String, String> object = new HashMap<String, String>();
		object.put("payType", "" + payType);
		object.put("productIds", productIds);
		object.put("projectIds", AppsProjectInfo.getInstance(activity).appID);
		object.put("jsoncallback", "apps123callback");

		StringBuffer urlBuffer = new StringBuffer().append(serverUrl);
		urlBuffer.append("/Apps123/tabs_getZXProductList");

		// Stored so the reply can be recognised by URL in httpRequestDidFinish.
		groupBuyUrl = urlBuffer.toString();
		// 加入一个显示Loading的判断
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(activity,
					R.string.str_loading));
		}

		httpPoster.post(this, groupBuyUrl, object);
	}

	private void showOffShelfDialog() {
		// The list always holds exactly one entry titled with the product name, so the size check
		// below always passes.
		ShoppingCart cart = new ShoppingCart();
		cart.setTitle(productName);
		ArrayList<ShoppingCart> dialogCart = new ArrayList<ShoppingCart>();
		dialogCart.add(cart);
		if (dialogCart.size() > 0) {
			OffShelfDialog dialog = new OffShelfDialog(activity);
			dialog.SetOffShelfList(dialogCart);
			dialog.show();
			dialog.setDialogBtClickinterfaceListen(new OffShelfDialogListener(
					this, dialog));
		}
	}

	/**
	 * 提交订单
	 */
	static void submitOrder(Product_OrderPayFragment fragment) {
		String url = new StringBuffer().append(fragment.serverUrl)
				.append("/Apps123/tabs_saveZXOrder.action").toString();
		if (fragment.httpPoster == null) {
			fragment.httpPoster = new HttpRequester(fragment.activity);
		}

		Map<String, String> object = new HashMap<String, String>();
		object.put("jsoncallback", "apps123callback");
		object.put("productIds", fragment.productIds);
		object.put("payType", fragment.payType);
		// Contact fields go only with pay-at-store; an orderId goes only with prepaid payment when
		// the arguments supplied one.
		if (fragment.payType.trim().equalsIgnoreCase("3")) {
			object.put("personName", fragment.personName);
			object.put("personMobilePhone", fragment.personPhone);
		} else if (fragment.payType.trim().equalsIgnoreCase("2")
				&& !TextUtils.isEmpty(fragment.orderId)) {
			object.put("orderId", fragment.orderId);
		}
		object.put("productNames", fragment.productName);
		object.put("prices", fragment.price);
		object.put("businessId", fragment.businessId);
		object.put("projectId",
				AppsProjectInfo.getInstance(fragment.activity).appID);
		// Sent with two decimals, e.g. a total of 25 becomes "25.00".
		object.put("totalMoney", new DecimalFormat("0.00")
				.format(fragment.totalMoney));
		object.put("amount", "" + fragment.num);
		object.put("memberId", (String) PrefsConfig.readConfig(
				fragment.activity, "loginFile", "memberId", null, 5));

		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.show(CommonUtils.getString(
					fragment.activity, R.string.is_submiting));
		}

		fragment.httpPoster.post(fragment, url, object);
	}

	/**
	 * 向支付网关请求微信支付订单
	 */
	static void requestWxPayOrder(Product_OrderPayFragment fragment) {
		if (fragment.httpPoster == null) {
			fragment.httpPoster = new HttpRequester(fragment.activity);
		}

		Map<String, String> object = new HashMap<String, String>();
		object.put("jsoncallback", "apps123callback");
		object.put("projectId",
				AppsProjectInfo.getInstance(fragment.getActivity()).appID);
		object.put("code", AppsUtils.getRandomNumString(10));
		object.put("trade_type", "APP");
		// 金额以分为单位
		object.put("total_fee", new DecimalFormat("0")
				.format(fragment.totalMoney * 100.0));
		object.put("out_trade_no", fragment.orderNo);
		// The attach value joins order number and app id with an underscore, e.g. "N1" and app id
		// "A" give "N1_A".
		object.put("attach", new StringBuffer().append(fragment.orderNo)
				.append("_")
				.append(AppsProjectInfo.getInstance(fragment.getActivity()).appID)
				.toString());
		try {
			// Encodes the name with the platform default charset and decodes the bytes as UTF-8;
			// on the exception, no body is added.
			object.put("body", new String(fragment.productName.getBytes(),
					"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		object.put("nonce_str", AppsUtils.genNonceStr());

		fragment.httpPoster.post(new WechatPrepayCallback(fragment),
				"https://pay-gw.example:8081/WechatAlipay/SpService", object);
	}

	@Override
	public void httpRequestDidFail(HttpRequester r, String url) {
		onCancelLoadingDialog();
	}

	/**
	 * Dismisses the loading dialog first, then ignores empty replies. Any URL other than memberUrl
	 * or groupBuyUrl is treated as an order submission reply, so new requests sent to this
	 * listener must use one of those URLs or expect that branch.
	 */
	@Override
	public void httpRequestDidFinish(HttpRequester r, String url,
			String responseObject) {
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(responseObject)) {
			JSONObject object = null;
			if (url.equals(memberUrl)) {
				object = AppsUtils.subStringToJSONObject(responseObject);
				if (object != null) {
					member = JSON.parseObject(object.toString(),
							MemberObject.class);
					// A parsed member also updates preMoney, which the prepaid balance check in
					// onClick reads.
					preMoney = member.getPreMoney();
					try {
						moneyText.setText(String.format("%.1f", preMoney));
					} catch (Exception e) {
						moneyText.setText(preMoney+"");
						e.printStackTrace();
					}
				}

			} else if (url.equals(groupBuyUrl)) {
				try {
					JSONArray array = AppsUtils
							.subStringToJSONArray(responseObject);
					if (array != null) {
						List<GroupBuyDetailBean> beanList = JSON.parseArray(
								array.toString(), GroupBuyDetailBean.class);
						// The product counts as still on sale only if the first returned item's
						// id, trimmed and compared without case, equals productIds; an empty list
						// or other id opens the off-shelf dialog, while a null array shows
						// nothing.
						if (beanList != null && beanList.size() > 0) {
							if (beanList.get(0).getId() != null
									&& beanList
											.get(0)
											.getId()
											.trim()
											.equalsIgnoreCase(
													productIds.trim())) {
								// 商品未下架
								if (beanList.get(0).getId().trim()
										.equalsIgnoreCase(productIds.trim())) {
									double price = 0;
									try {
										price = Double.parseDouble(beanList
												.get(0).getPrice());
									} catch (Exception e) {
										e.printStackTrace();
									}
									// Re-prices from the server: unit price "9.9" with num 2 gives
									// 19.8, shown as "￥19.8"; an unparsable price leaves 0. The
									// new total then goes into the confirmation dialog.
									totalMoney = price * num;
									try {
										allPriceText
												.setText("\uffe5"
														+ String.format("%.1f",
																totalMoney));
									} catch (Exception e) {
										allPriceText.setText("\uffe5"
												+ totalMoney);
										e.printStackTrace();
									}
									DealPostOrders();
								} else {
									showOffShelfDialog();
								}
							} else {
								// 団购已经下架
								showOffShelfDialog();
							}

						} else {
							// 団购已经下架
							showOffShelfDialog();
						}
					}
				} catch (Exception e) {
					// Any parsing or UI error in this branch is only logged, leaving the user
					// without a dialog.
					e.printStackTrace();
				}

			} else {
				// 提交订单的返回结果
				String reson = null;
				try {
					object = AppsUtils.subStringToJSONObject(responseObject);
					if (object != null) {
						int status = object.getInt("status");
						String ordernoStr = null;
						if (object.has("orderNO")) {
							ordernoStr = object.getString("orderNO");
						}
						// For prepaid payment, the orderNo from the arguments is kept; every other
						// method takes the server's "orderNO", which may be null when the key is
						// absent.
						if (!payType.trim().equalsIgnoreCase("2")) {
							orderNo = ordernoStr;
						}

						if (object.has("reason")) {
							reson = object.getString("reason");
						}
						// Status 0 means failure, status 1 success; any other status shows
						// nothing.
						if (status == 0) {
							// 判断是否为余额支付
							if (payType.trim().equalsIgnoreCase("2")) {
								Toast.makeText(activity, "支付失败！",
										Toast.LENGTH_SHORT).show();
								Intent intent=new Intent();
								intent.setAction("Product_OrderPayFragment");
								activity.sendBroadcast(intent);
							} else {
								Toast.makeText(activity, "订单提交失败！",
										Toast.LENGTH_SHORT).show();
							}
						} else if (status == 1) {
							// Online pay and WeChat both open the same pay-now dialog; which
							// payment runs is decided by the listener attached in pay.
							if (payType.trim().equalsIgnoreCase("0")) {
								// 弹出在线支付的窗口
								pay("");
							} else if (payType.trim().equalsIgnoreCase("1")) {
								pay("");
							} else if (payType.trim().equalsIgnoreCase("2")
									&& reson != null
									&& reson.trim().equalsIgnoreCase(
											"payfailed")) {

								showMessageDialog("预存余额不足！");
							} else {
								CommonDialog dialog = new CommonDialog(
										activity, 1);
								dialog.show();
								// 能预定时，提示信息不同。
								if (payType.trim().equalsIgnoreCase("2")) {
									dialog.setDialogMessage(activity
											.getResources().getString(
													R.string.oto_pay_succes));
								} else {
									if (payType.trim().equalsIgnoreCase("3")) {
										dialog.setDialogMessage("您已成功预定");
									} else {
										dialog.setDialogMessage(activity
												.getResources().getString(
														R.string.order_submti_success));
									}
								}
								
								dialog.setDialogSumitButText(R.string.sure);
								dialog.setDialogBtClickinterfaceListen(new PaySuccessDialogListener(
										this, dialog));
							}

						}

					} else {
						showMessageDialog(null);
					}

				} catch (JSONException e) {
					showMessageDialog(reson);
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 显示订单总金额
	 */
	public void DealPostOrders() {
		DecimalFormat format = new DecimalFormat("0.00");
		String allPrice = activity.getResources().getString(
				R.string.order_total)
				+ "\u00a5" + format.format(totalMoney);
		CommonDialog dialog = new CommonDialog(activity, 2);
		dialog.show();
		dialog.setDialogMessage(allPrice);
		dialog.setDialogLeftButText(R.string.str_ordeshopp);
		dialog.setDialogRightButText(R.string.str_orderNo);
		dialog.setDialogBtClickinterfaceListen(new PayDialogListener(this,
				dialog));

	}

	/**
	 * 关闭加载框
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * An empty message falls back to the default "order submitted" text; the buttons are handled
	 * by PayConfirmListener.
	 */
	public void pay(String messageInfo) {
		CommonDialog dialog = new CommonDialog(activity, 2);
		dialog.show();
		if (TextUtils.isEmpty(messageInfo)) {
			dialog.setDialogMessage("订单提交成功！");
		} else {
			dialog.setDialogMessage(messageInfo);
		}
		dialog.setDialogLeftButText(R.string.pay_money_now);
		dialog.setDialogRightButText(R.string.quit);
		dialog.setDialogBtClickinterfaceListen(new PayConfirmListener(this, dialog));
	}

	/**
	 * Starts the Alipay client. The order number is orderNo + "_2-" + app id + "-" + current
	 * milliseconds, so each attempt gets a new trade number, e.g. "N1_2-A-<millis>".
	 */
	public void payNow() {
		Map<String, String> orderParams = new HashMap<String, String>();
		orderParams.put("orderNo", orderNo + "_2-"
				+ AppsProjectInfo.getInstance(activity).appID + "-"
				+ System.currentTimeMillis());
		orderParams.put("orderTitle", productName);
		orderParams.put("orderDesc", productName);
		// Sends the original allMoney argument as the price, not the server re-priced totalMoney.
		orderParams.put("orderPrice", allMoney);
		orderParams.put("notifyURL", "http://pay-gw.example:8081/MobileAlipay/PayNotification");

		// The listener is set before payOrder so the result callback has a receiver when payment
		// returns.
		AlipayResult.defaultClient(activity).setAlipayClientListener(
				new AlipayResultListener(this));
		AlipayResult.defaultClient(activity).payOrder(orderParams);
	}

	/**
	 * Non-null only between registration in onCreate and unregistration in onDestroy; the null
	 * check there keeps it from being unregistered twice.
	 */
	private WxPayReceiver wxPayReceiver;

	/**
	 * Static, so its value is shared by every instance and persists across fragment recreation;
	 * onStart resets it to 3 only after it reaches 0.
	 */
	public static int backCount = 3;

}
