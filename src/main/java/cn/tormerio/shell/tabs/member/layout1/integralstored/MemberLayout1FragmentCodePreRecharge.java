/*
 * Shows a member recharge screen that loads up to five preset top-up tiers and a rules page from
 * the server, lets the user pick one, and starts an Alipay or WeChat payment for it. onCreate
 * requests the merchant's payment settings through PayInfoCallback and registers
 * WxPayResultReceiver. initData requests the tier list, and its response in httpRequestDidFinish
 * fills preExistInfo and calls showInformation. Tier clicks set selectedIndex and hasSelection,
 * which both pay methods read to look up the amount. payMode decides which pay path the recharge
 * button takes.
 */
package cn.tormerio.shell.tabs.member.layout1.integralstored;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.DateUtils;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.PreExistInfo;
import cn.tormerio.shell.base.alipay.AlipayResult;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the click listener for every row and button, the listener for the tier-list request, and
 * the cancel handler for the loading dialog.
 */
public class MemberLayout1FragmentCodePreRecharge extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener, LoadingCancelListener {
	
	/**
	 * The tier-list URL built in initData.
	 */
	private String requestUrl;
	private String serverUrl;
	private String memberId;
	
	private String rechargeTitle;
	private String createTime;
	private String selectedMoney;
	private String payType = "0";
	
	/**
	 * Zero-based position in preExistInfo.getPreMoneys(), 0 to 4 for the five rows; both pay
	 * methods read the amount at this index.
	 */
	private int selectedIndex;
	
	com.tencent.mm.opensdk.openapi.IWXAPI wxApi;
	
	private View rootView;
	private RelativeLayout rechargeLayout1, rechargeLayout2, rechargeLayout3, rechargeLayout4, rechargeLayout5;
	private TextView rechargeText1, rechargeText2, rechargeText3, rechargeText4, rechargeText5;
	private ImageView checkImage1, checkImage2, checkImage3, checkImage4, checkImage5;
	private LinearLayout line1Layout, line2Layout, line3Layout, line4Layout;
	private LinearLayout lineBgLayout;
	private LinearLayout integralLayout;
	private Button rechargeButton;
	private WebView rulesWebView;
	private AppsEmptyView emptyView;
	/**
	 * Stays null until a tier response parses; onResume uses it to choose between re-rendering and
	 * re-requesting.
	 */
	private PreExistInfo preExistInfo;
	
	/**
	 * Registered in onCreate for the "WXPAY_CALLBACK_ACTION" broadcast and unregistered in
	 * onDestroy.
	 */
	private WxPayResultReceiver payReceiver;
	Context context;
	HttpRequester httpClient;
	protected LoadingDialog loadingDialog;
	
	/**
	 * While false, both pay methods refuse with a toast. A tier click sets it, and so does a tier
	 * load that preselects the first tier.
	 */
	private boolean hasSelection = false;
	/**
	 * The recharge button acts only on 0 (chooser popup), 1 or 2; any other value, including the
	 * initial 4, makes the button do nothing.
	 */
	int payMode = 4;//0:支付宝和微信；1：支付宝；2:微信
	/**
	 * When onStart finds this at 0, it pops the fragment and resets the counter to 3.
	 */
	int popCounter = 3;

	/**
	 * A new popup is built on each recharge tap in mode 0. It is dismissed at the start of every
	 * click and in onDestroy.
	 */
	private PopupWindow payTypePopup;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this.getActivity(), null);
		
		context = getActivity();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		loadingDialog = new LoadingDialog(context, this);
		
		// The default is null, and a null id is appended as the text "null" in the order numbers
		// and attach data built later.
		memberId = (String) PrefsConfig.readConfig(context, "loginFile", "memberId", null, 5);
		rechargeTitle = getString(R.string.member_rechar_title);
		if(preExistInfo != null && preExistInfo.getPreMoneys() != null){
			selectedMoney = preExistInfo.getPreMoneys().get(0).getCostMoney();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.get(Calendar.MINUTE);
		calendar.get(Calendar.HOUR);
		calendar.get(Calendar.SECOND);
		
		// Current time in milliseconds as a decimal string; here it is only logged.
		createTime = System.currentTimeMillis() + "";
		Log.i("cx", "onCreate----" + createTime);

		HttpRequester httpClient = new HttpRequester(getActivity());
		Map<String, String> paramet = new HashMap<String, String>();
		StringBuffer sb = new StringBuffer().append(serverUrl);
		paramet.put("jsoncallback", "apps123callback");
		paramet.put("appId", AppsProjectInfo.getInstance(context).appID);
		paramet.put("projectId", AppsProjectInfo.getInstance(context).appID);
		sb.append("/Apps123/mctab_getAlipayBusinessByProject.action");
			
		// The reply goes to PayInfoCallback rather than to httpRequestDidFinish, so the tier
		// handler never parses it.
		httpClient.post(new PayInfoCallback(this), sb.toString(), paramet);
		
		payReceiver = new WxPayResultReceiver(this);
		// Must stay paired with the unregister in onDestroy, or the activity keeps the receiver
		// after this fragment is gone.
		context.registerReceiver(payReceiver, new IntentFilter("WXPAY_CALLBACK_ACTION"));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initView must run before initData, because the request's callback writes to the views
		// found there.
		rootView = inflater.inflate(R.layout.fragment_tabs_member_layout1_view_code_prerecharge, container, false);
		initView(rootView);
		initData();
		return rootView;
	}
	
	
	public void initView(View rootView){
		rechargeLayout1 = (RelativeLayout) rootView.findViewById(R.id.re_member_recharge1);
		rechargeLayout2 = (RelativeLayout) rootView.findViewById(R.id.re_member_recharge2);
		rechargeLayout3 = (RelativeLayout) rootView.findViewById(R.id.re_member_recharge3);
		rechargeLayout4 = (RelativeLayout) rootView.findViewById(R.id.re_member_recharge4);
		rechargeLayout5 = (RelativeLayout) rootView.findViewById(R.id.re_member_recharge5);
		rulesWebView = (WebView) rootView.findViewById(R.id.webview_member);
		integralLayout = (LinearLayout) rootView.findViewById(R.id.member_intager_bg);
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.myforum_emptyview);
		rechargeLayout1.setOnClickListener(this);
		rechargeLayout2.setOnClickListener(this);
		rechargeLayout3.setOnClickListener(this);
		rechargeLayout4.setOnClickListener(this);
		rechargeLayout5.setOnClickListener(this);
		rechargeText1 = (TextView) rootView.findViewById(R.id.tv_textView1_2);
		rechargeText2 = (TextView) rootView.findViewById(R.id.tv_textView2_2);
		rechargeText3 = (TextView) rootView.findViewById(R.id.tv_textView3_2);
		rechargeText4 = (TextView) rootView.findViewById(R.id.tv_textView4_2);
		rechargeText5 = (TextView) rootView.findViewById(R.id.tv_textView5_2);
		checkImage1 = (ImageView) rootView.findViewById(R.id.imageView01);
		checkImage2 = (ImageView) rootView.findViewById(R.id.imageview02);
		checkImage3 = (ImageView) rootView.findViewById(R.id.imageivew03);
		checkImage4 = (ImageView) rootView.findViewById(R.id.imageivew04);
		checkImage5 = (ImageView) rootView.findViewById(R.id.imageview05);
		line1Layout = (LinearLayout) rootView.findViewById(R.id.line1);
		line2Layout = (LinearLayout) rootView.findViewById(R.id.line2);
		line3Layout = (LinearLayout) rootView.findViewById(R.id.line3);
		line4Layout = (LinearLayout) rootView.findViewById(R.id.line4);
		lineBgLayout = (LinearLayout) rootView.findViewById(R.id.line_bg);
		rechargeButton = (Button) rootView.findViewById(R.id.btn_recharge);
		rechargeButton.setOnClickListener(this);
		rulesWebView.setOnClickListener(this);
	}

	/**
	 * Called from onCreateView, and again from onResume while no data has loaded, so a failed load
	 * is retried on every resume. The dialog shown here is closed by onCancelLoadingDialog on both
	 * success and failure.
	 */
	public void initData(){
		if (httpClient == null) {
			httpClient = new HttpRequester(context);
		}
		Map<String, String> paramet = new HashMap<String, String>();
		paramet.put("jsoncallback", "apps123callback");
		paramet.put("appId", AppsProjectInfo.getInstance(context).appID);
		StringBuffer sb = new StringBuffer().append(serverUrl).append("/Apps123/mctab_getPreExisting.action");
		requestUrl = sb.toString();
		if(loadingDialog != null){
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));			
		}
		httpClient.post(this, requestUrl, paramet);
	}
	
	@Override
	public void onClick(View v) {
		// Dismissing first means that choosing a pay type, or tapping anything else, closes the
		// chooser.
		if(payTypePopup != null && payTypePopup.isShowing()){
			payTypePopup.dismiss();
		}
		switch(v.getId()){
		// Each tier case shows its own check mark, hides the others and records the tier's index.
		case R.id.re_member_recharge1:
			hasSelection = true;
			rechargeLayout1.setVisibility(View.VISIBLE);
			checkImage1.setVisibility(View.VISIBLE);
			checkImage2.setVisibility(View.INVISIBLE);
			checkImage3.setVisibility(View.INVISIBLE);
			checkImage4.setVisibility(View.INVISIBLE);
			checkImage5.setVisibility(View.INVISIBLE);
			payType = "0";
			selectedIndex = 0;
			break;
		case R.id.re_member_recharge2:
			hasSelection = true;
			rechargeLayout2.setVisibility(View.VISIBLE);
			checkImage2.setVisibility(View.VISIBLE);
			checkImage1.setVisibility(View.INVISIBLE);
			checkImage3.setVisibility(View.INVISIBLE);
			checkImage4.setVisibility(View.INVISIBLE);
			checkImage5.setVisibility(View.INVISIBLE);
			payType = "0";
			selectedIndex = 1;
			break;
		case R.id.re_member_recharge3:
			hasSelection = true;
			checkImage1.setVisibility(View.INVISIBLE);
			rechargeLayout2.setVisibility(View.VISIBLE);
			checkImage2.setVisibility(View.INVISIBLE);
			checkImage3.setVisibility(View.VISIBLE);
			checkImage4.setVisibility(View.INVISIBLE);
			checkImage5.setVisibility(View.INVISIBLE);
			payType = "0";
			selectedIndex = 2;
			break;
		case R.id.re_member_recharge4:
			hasSelection = true;
			checkImage1.setVisibility(View.GONE);
			rechargeLayout4.setVisibility(View.VISIBLE);
			checkImage2.setVisibility(View.INVISIBLE);
			checkImage3.setVisibility(View.INVISIBLE);
			checkImage4.setVisibility(View.VISIBLE);
			checkImage5.setVisibility(View.INVISIBLE);
			payType = "0";
			selectedIndex = 3;
			break;
		case R.id.re_member_recharge5:
			hasSelection = true;
			checkImage1.setVisibility(View.GONE);
			rechargeLayout5.setVisibility(View.VISIBLE);
			checkImage2.setVisibility(View.INVISIBLE);
			checkImage3.setVisibility(View.INVISIBLE);
			checkImage4.setVisibility(View.INVISIBLE);
			checkImage5.setVisibility(View.VISIBLE);
			payType = "0";
			selectedIndex = 4;
			break;
		case R.id.btn_recharge:
			// With no tier chosen, the tap is ignored here.
			if(hasSelection){
				switch (payMode) {
				case 0:
					View payTypeLayout = View.inflate(getActivity(), R.layout.top_up_pay_type_ly, null);
					payTypeLayout.findViewById(R.id.top_up_payType_wx).setOnClickListener(this);
					payTypeLayout.findViewById(R.id.top_up_payType_alipay).setOnClickListener(this);
					payTypeLayout.findViewById(R.id.top_up_payType_cancel).setOnClickListener(this);
					// The 350 by 180 dp size is converted to pixels, and the popup is anchored at
					// the bottom of this fragment's root view.
					payTypePopup = new PopupWindow(payTypeLayout, DisplayUtils.dip2px(context, 350), DisplayUtils.dip2px(context, 180));
					payTypePopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
					break;

				case 1:
					payWithAlipay();
					break;
					
				case 2:
					payWithWechat();
					break;

				default:
					break;
				}
			}
			
			break;
		case R.id.top_up_payType_alipay:
			payWithAlipay();
			break;
		case R.id.top_up_payType_wx:
			payWithWechat();
			break;
		}
	}

	/**
	 * Builds the order parameters and posts them to the pay gateway. WechatPayOrderListener
	 * handles the reply.
	 */
	private void payWithWechat() {
		if(hasSelection){
			if (httpClient == null) {
				httpClient = new HttpRequester(context);
			}
			Map<String, String> paramet = new HashMap<String, String>();
			paramet.put("jsoncallback", "apps123callback");
			//应用Id
			paramet.put("projectId", AppsProjectInfo.getInstance(context).appID);
			paramet.put("code", AppsUtils.getRandomNumString(10));
			//交易类型
			paramet.put("trade_type", "APP");
			
			// total_fee is the amount times 100 with no decimals. For example, "19.99" becomes
			// 1998.9999999999998, which formats as "1999", whereas an int cast would give 1998.
			// With no tier list, "0" is sent.
			DecimalFormat decimalFormat = new DecimalFormat("0");
			
			double multiply_double = 0;
			
			if(preExistInfo != null && preExistInfo.getPreMoneys() != null && preExistInfo.getPreMoneys().size()>0){
				selectedMoney = preExistInfo.getPreMoneys().get(selectedIndex).getCostMoney();
				// Double.valueOf throws NumberFormatException on a non-numeric cost string.
				multiply_double = Double.valueOf(selectedMoney) * 100;
			}
			//金额
			paramet.put("total_fee", decimalFormat.format(multiply_double));
			
			StringBuffer selected = new StringBuffer();
			
			String nameString;

			String date = DateUtils.getCurrentSimpleDate(new Date());

			StringBuffer orderNum = new StringBuffer();
			// The digits are appended first and "1" plus the date is inserted in front. With date
			// D and digits 4821, the result is "1D4821".
			orderNum.append(AppsUtils.getRandomNumString(4)).insert(0, 1 + date);
			// 订单号
			nameString = orderNum.toString();
			
			// 附加数据
			selected.append(memberId);
			selected.append("_");
			// The attach value has the form memberId_appId_1.
			selected.append(AppsProjectInfo.getInstance(context).appID).append("_1");
			
			String appName = getResources().getString(R.string.app_name);
			
			//商户订单号
			paramet.put("out_trade_no", nameString);
			//附加数据
			paramet.put("attach", selected.toString());
			//商品描述
			paramet.put("body", appName + "-" + "充值");
			//随机字符串
			paramet.put("nonce_str", AppsUtils.genNonceStr());
						
			httpClient.post(new WechatPayOrderListener(this), "https://pay-gw.example:8081/WechatAlipay/SpService", paramet);

		} else {
			Toast.makeText(context, "请选择充值金额！", Toast.LENGTH_SHORT).show();		
		}
		
	}


	/**
	 * The listener is set before payOrder so that the payment result reaches AlipayResultListener.
	 */
	private void payWithAlipay() {
		if(hasSelection){
			Map<String, String> paramet = new HashMap<String, String>();
			// 订单号
			paramet.put("orderNo", memberId + "_1-" + System.currentTimeMillis());
			if(preExistInfo != null && preExistInfo.getPreMoneys() != null && preExistInfo.getPreMoneys().size()>0){
				selectedMoney = preExistInfo.getPreMoneys().get(selectedIndex).getCostMoney();
			}
			// 订单标题、描述和金额
			paramet.put("orderTitle", rechargeTitle);
			paramet.put("orderDesc", rechargeTitle);
			// The cost string is passed unchanged, in whole units rather than the hundredths used
			// for WeChat. With no tier list, selectedMoney keeps its earlier value.
			paramet.put("orderPrice", selectedMoney);
			// 支付完成后通知的地址
			paramet.put("notifyURL", "http://pay-gw.example:8081/MobileAlipay/PayNotification");
			// 设置支付结果的监听
			AlipayResult.defaultClient(context).setAlipayClientListener(new AlipayResultListener(this));
			// 接口调用，完成支付
			AlipayResult.defaultClient(context).payOrder(paramet);
		} else {
			Toast.makeText(context, "请选择充值金额！", Toast.LENGTH_SHORT).show();		
		}
	}

	@Override
	public void onStart() {
		if(popCounter==0){
			popCounter = 3;
			navigationFragment.pop();
		}
		super.onStart();
	}

	@Override
	public void onResume() {
		// Re-renders from data already loaded; otherwise it requests the tiers again.
		if(preExistInfo != null){
			showInformation();
			integralLayout.setVisibility(View.VISIBLE);
		} else {
			initData();
		}
		super.onResume();
		setTitle(getString(R.string.member_rechar_title));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(payReceiver != null){
			getActivity().unregisterReceiver(payReceiver);
			payReceiver = null;
		}
		if(payTypePopup != null && payTypePopup.isShowing()){
			payTypePopup.dismiss();
			payTypePopup = null;
		}
	}

	@SuppressLint("ResourceAsColor")
	public void showInformation(){
		if(preExistInfo == null){
			loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);			
		}
		
		
		if(preExistInfo != null && preExistInfo.getPreMoneys() !=null && preExistInfo.getPreMoneys().size()>0){
			if(!TextUtils.isEmpty(preExistInfo.getPreMoneys().get(0).getCostMoney()) && !TextUtils.isEmpty(preExistInfo.getPreMoneys().get(0).getGiveMoney())){
				rechargeText1.setText(getString(R.string.member_charge) + preExistInfo.getPreMoneys().get(0).getCostMoney() + getString(R.string.member_send) +preExistInfo.getPreMoneys().get(0).getGiveMoney() + getString(R.string.member_yuan));
				rechargeLayout1.setVisibility(rootView.VISIBLE);
				line1Layout.setVisibility(View.VISIBLE);
				checkImage1.setVisibility(View.GONE);
				lineBgLayout.setVisibility(View.VISIBLE);
			}
			if(preExistInfo.getPreMoneys().size()>1 && !TextUtils.isEmpty(preExistInfo.getPreMoneys().get(1).getCostMoney()) && !TextUtils.isEmpty(preExistInfo.getPreMoneys().get(1).getGiveMoney())){
				rechargeText2.setText(getString(R.string.member_charge) + preExistInfo.getPreMoneys().get(1).getCostMoney() + getString(R.string.member_send) +preExistInfo.getPreMoneys().get(1).getGiveMoney() + getString(R.string.member_yuan));
				rechargeLayout2.setVisibility(rootView.VISIBLE);
				line2Layout.setVisibility(View.VISIBLE);
				checkImage2.setVisibility(View.GONE);
				lineBgLayout.setVisibility(View.VISIBLE);
			}
			if(preExistInfo.getPreMoneys().size()>2 && !TextUtils.isEmpty(preExistInfo.getPreMoneys().get(2).getCostMoney()) && !TextUtils.isEmpty(preExistInfo.getPreMoneys().get(2).getGiveMoney())){
				rechargeText3.setText(getString(R.string.member_charge) + preExistInfo.getPreMoneys().get(2).getCostMoney() + getString(R.string.member_send) +preExistInfo.getPreMoneys().get(2).getGiveMoney() + getString(R.string.member_yuan));
				rechargeLayout3.setVisibility(rootView.VISIBLE);
				line3Layout.setVisibility(View.VISIBLE);
				checkImage3.setVisibility(View.GONE);
				lineBgLayout.setVisibility(View.VISIBLE);
			}
			if(preExistInfo.getPreMoneys().size()>3 && !TextUtils.isEmpty(preExistInfo.getPreMoneys().get(3).getCostMoney()) && !TextUtils.isEmpty(preExistInfo.getPreMoneys().get(3).getGiveMoney())){
				rechargeText4.setText(getString(R.string.member_charge) + preExistInfo.getPreMoneys().get(3).getCostMoney() + getString(R.string.member_send) +preExistInfo.getPreMoneys().get(3).getGiveMoney() + getString(R.string.member_yuan));
				rechargeLayout4.setVisibility(rootView.VISIBLE);
				line4Layout.setVisibility(View.VISIBLE);
				checkImage4.setVisibility(View.GONE);
				lineBgLayout.setVisibility(View.VISIBLE);
			}
			if(preExistInfo.getPreMoneys().size()>4 && !TextUtils.isEmpty(preExistInfo.getPreMoneys().get(4).getCostMoney()) && !TextUtils.isEmpty(preExistInfo.getPreMoneys().get(4).getGiveMoney())){
				rechargeText5.setText(getString(R.string.member_charge) + preExistInfo.getPreMoneys().get(4).getCostMoney() + getString(R.string.member_send) +preExistInfo.getPreMoneys().get(4).getGiveMoney() + getString(R.string.member_yuan));
				rechargeLayout5.setVisibility(rootView.VISIBLE);
				lineBgLayout.setVisibility(View.VISIBLE);
				checkImage5.setVisibility(View.GONE);
			}
			// Renders the rule HTML as UTF-8 with an empty base URL.
			rulesWebView.loadDataWithBaseURL("", preExistInfo.getPreMoneyRule(), "text/html", "UTF-8", "");
			rulesWebView.setBackgroundColor(context.getResources().getColor(R.color.member_bg_color));
		}
	}
	
	/** 网络请求完成 */
	@Override
	public void httpRequestDidFinish(HttpRequester requester, String url, String response) {
		// Closing the dialog first ensures it goes away whatever the response holds.
		onCancelLoadingDialog();
		if(response != null && response != null){
			JSONObject object = AppsUtils.subStringToJSONObject(response);
			try {
				// If parsing throws, preExistInfo keeps its previous value, which may be null.
				preExistInfo = JSON.parseObject(object.toString(), PreExistInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(preExistInfo != null){
				integralLayout.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				showInformation();
			}else{
				integralLayout.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		// showInformation hid every check mark, so this step runs after it to preselect the first
		// tier, letting payment proceed without a tap.
		if(preExistInfo != null){				
			rechargeLayout1.setVisibility(View.VISIBLE);
			checkImage1.setVisibility(View.VISIBLE);
			payType = "0";
			selectedIndex = 0;
			hasSelection = true;
		}else{
			rechargeLayout1.setVisibility(View.GONE);
			checkImage1.setVisibility(View.GONE);
		}
		}
	}

	/** 网络请求失败 */
	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		// Any request failure shows the no-network state and hides the tier area.
		onCancelLoadingDialog();
		integralLayout.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setNotNetShow();
	}
	
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog != null){
			loadingDialog.dismiss();			
		}
	}
	
}
