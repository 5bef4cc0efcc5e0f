/*
 * Shows one points-shop item and lets the member exchange points for it. onResume posts
 * tabs_getSimpleCoupon with the content id from the list screen, and the reply fills the title,
 * picture, score and an HTML description. The buy button opens a confirm dialog whose listener
 * calls buyAction. The exchange reply computes the remaining points, broadcasts them and opens the
 * used-coupon screen. requestAction is shared by both requests and tells httpRequestDidFinish
 * which reply it is parsing.
 */
package cn.tormerio.shell.tabs.member.layout1.integral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.CodeBackVo;
import cn.tormerio.base.vo.nh.CouponListItem;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

//积分产品详情
public class MemberLayout1FragmentCodeShopDetail extends AppsNormalFragment implements ViewPager.OnPageChangeListener,View.OnClickListener,HttpRequestListener, LoadingCancelListener  {
	protected LoadingDialog loadingDialog;
	private View rootView;
	Context context;
	HttpRequester request;
	String requestAction;
	private BroadcastReceiver receiver;
	String serverUrl;
	private String contentId;
	private WebView webView;
	/**
	 * Points left after a successful exchange: the displayed points minus the item's score.
	 */
	private int remainingScore;
	MicroMallMemberVo memberVo;
	/**
	 * Updated points to show in place of memberCode when the view is rebuilt; onCreateView applies
	 * it only when it is non-empty.
	 */
	String codeText ="";
	/**
	 * Points text received as codeStr and shown in usecode, whose text the exchange handler later
	 * parses as a number.
	 */
	private String memberCode = "";
	/**
	 * The loaded item; it is null until the detail reply arrives, and while null buyAction does
	 * nothing.
	 */
	CouponListItem coupon;
	private TextView usecode;
	private TextView needScoreView;
	private ImageView pictureView;
	private CodeBackVo exchangeResult;
	String requestUrl = "";
	private TextView titleView;
	private TextView buy1;
	private TextView backView;
	
	//由兑换确认对话框调用，提交兑换请求
	void buyAction(){
		// Without a loaded item there is no coupon id to send, so nothing is posted.
		if (coupon == null) {
			return;
		}
		requestAction = "mctab_addMemberCoupon.action";

		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("jsoncallback", "apps123callback");
		// The member id is read from the loginFile preferences, not from memberVo.
		map.put("memberId", (String) PrefsConfig.readConfig(context, "loginFile", "memberId", null, 5));
		map.put("couponId", coupon.getId());
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/mctab_addMemberCoupon.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		}
		request.post(this, requestUrl, map);
	}
	
	/**
	 * HttpRequestListener 接口的实现方法：当网络请求出错时，被调用
	 */
	@Override
	public void httpRequestDidFail(HttpRequester httprequester, String url) {
		
	}
	
	/**
	 * HttpRequestListener 接口的实现方法：当网络请求成功时，被调用
	 */
	public void httpRequestDidFinish(HttpRequester httprequester, String url,
			String result) {
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(result))
			return;
		if(requestAction.equalsIgnoreCase("tabs_getSimpleCoupon.action")){
		      try {
					// Drops the 16-character apps123callback( prefix and the closing parenthesis
					// before parsing.
					result = result.substring(16, result.length() - 1);
					coupon = JSON.parseObject(result, CouponListItem.class);
					
					CouponListItem mCoupon = coupon;
					// Each text field is applied only when non-empty, but the score is always set.
					// A null field throws into the catch, which skips the fields after it.
					if (!mCoupon.getPicture1().equals("")) {
						ImageLoadHelper.imageload(context, pictureView, mCoupon.getPicture1());
					}
					if(!mCoupon.getTitle().equals("")){
						titleView.setText(mCoupon.getTitle());
					}
					
					needScoreView.setText(mCoupon.getScore());
					if (!mCoupon.getBriefDescription().equals("")) {
						// The description is HTML and is rendered as UTF-8 in the web view.
						webView.loadDataWithBaseURL("", mCoupon.getBriefDescription(), "text/html", "UTF-8", "");
					}
				
				} catch (Exception e) {
					e.printStackTrace();
				}
		      
		}
		if(requestAction.equalsIgnoreCase("mctab_addMemberCoupon.action")){
			try {
				result = result.substring(16, result.length() - 1);
				exchangeResult = JSON.parseObject(result, CodeBackVo.class);
				
				// Status 1 is the only case treated as success.
				if(String.valueOf(exchangeResult.getStatus()).equals("1")){
					
					Toast.makeText(context, "兑换成功", Toast.LENGTH_SHORT).show();
					    	// Remaining points are the shown points minus the item's score, so 500
					    	// minus 120 gives 380. Non-numeric text throws into the catch after
					    	// the toast, so nothing is broadcast or pushed.
					    	remainingScore = Integer.valueOf((String)usecode.getText())-Integer.valueOf(coupon.getScore());
							String remain = String.valueOf(remainingScore);
							//更新积分中心的积分显示
				            Intent intent = new Intent();
				            intent.putExtra("code", remain);
				            // The action is changeSuccess plus the app id, which is the same
				            // action this fragment's own receiver listens for.
				            intent.setAction("changeSuccess"+AppsProjectInfo.getInstance(context).appID);
				            context.sendBroadcast(intent);
				            
				            Bundle bundle = new Bundle();
				            bundle.putSerializable("memberCouponId",exchangeResult.getMemberCouponId());
				            bundle.putSerializable("code", remain);
				            bundle.putSerializable("status", (String.valueOf(coupon.getStatus())));
				            MemberLayout1FragmentCodeShopDetailUsed codeDetailUsed = new MemberLayout1FragmentCodeShopDetailUsed();
				            codeDetailUsed.setArguments(bundle);
							navigationFragment.pushNext(codeDetailUsed, true);

					}else{
						// The shortage message appears only when the item's status is 0; any other
						// failure shows nothing.
						if((String.valueOf(coupon.getStatus()).equals("0")) ){
							Toast.makeText(context, "可用积分不足", Toast.LENGTH_SHORT).show();
						}
					}
				
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}
 }

	

	public void initView(View view) {
		this.needScoreView = ((TextView)view.findViewById(R.id.need_code));
		this.usecode = ((TextView)view.findViewById(R.id.tv_usecode));
		// Starts with the points passed in; onCreateView may replace them with codeText.
		usecode.setText(memberCode);
		this.buy1 = ((TextView)view.findViewById(R.id.mian_cell_textview1_buy1));
		this.backView = ((TextView)view.findViewById(R.id.back));
		backView.setOnClickListener(this);
		this.buy1.setOnClickListener(this);
		this.titleView = ((TextView)view.findViewById(R.id.code_title));
		this.pictureView = ((ImageView)view.findViewById(R.id.imageview));
		this.webView = ((WebView)view.findViewById(R.id.codeshopDetailwebview));

	}

	@Override
	public void onCancelLoadingDialog() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mian_cell_textview1_buy1:
		//详情兑换
			CommonDialog confirmDialog = new CommonDialog(context, 2);
			confirmDialog.show();
			confirmDialog.setDialogMessage("确定兑换吗？");
			confirmDialog.setDialogLeftButText("确定");
			confirmDialog.setDialogRightButText("取消");
			confirmDialog.setDialogBtClickinterfaceListen(new ExchangeConfirmListener(this, confirmDialog));
			break;
		case R.id.back:
			navigationFragment.pop();
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		this.contentId = getArguments().getString("tabContentId");
		memberVo = (MicroMallMemberVo) getArguments().get("mMemberVo");
		memberCode = (String) getArguments().get("codeStr");
		serverUrl =AppsDataInfo.getInstance(getActivity()).getServer();
		super.onCreate(savedInstanceState);
		// Registered from onCreate until onDestroy and set to null when unregistered, so a later
		// onCreate registers a fresh one.
		if(receiver == null){
			receiver = new DetailCodeChangeReceiver(this);
		}
		String action = "changeSuccess"+ AppsProjectInfo.getInstance(getActivity()).appID;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(action);
		context.registerReceiver(receiver, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tabs_member_layout1_view_code_shop_detail, container, false);
		//初始化视图
		initView(rootView);
		//如果使用的用户积分变化了
		if(!codeText.equals("")){
			usecode.setText(codeText);
		}
		return rootView;
	}
	@Override
	public void onDestroy() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With the action cleared, a reply that arrives after the view is gone matches neither
		// branch and is ignored.
		requestAction = "";
	
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onResume() {
		super.onResume();
		showNavigationBar(false);
		// The item is fetched again on every resume, so returning from the used-coupon screen
		// reloads it.
		requestAction = "tabs_getSimpleCoupon.action";

		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("jsoncallback", "apps123callback");
		map.put("tabContentId", contentId);
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getSimpleCoupon.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		}
		request.post(this, requestUrl, map);
	 
	}

}
