/*
 * Shows the member's current points and routes taps on its five rows to the exchange, rules,
 * location-points and record-detail screens, or to an invite-friends share dialog. Screens are
 * pushed onto navigationFragment. The score comes from the member passed in the arguments. When
 * that member is missing or isRefreash is set, onResume instead posts a tabs_getMember request
 * answered by UserInfoRequestListener. A broadcast receiver is registered in onCreate and
 * unregistered in onDestroy, and both the receiver and the listeners are handed this fragment.
 */
package cn.tormerio.shell.tabs.cardno.layout1.integration;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.ShareItemsDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The suppression is needed because the class declares a constructor with parameters alongside the
 * no-argument one the framework uses to recreate fragments.
 */
@SuppressLint("ValidFragment")
public class CardNoLayout1FragmentCode extends AppsNormalFragment implements OnClickListener, LoadingCancelListener {
	Context mContex;
	TextView mTvuseCode;//当前积分
	private View view;
	//积分兑换
	private LinearLayout mLinearLayoutCodeduihuan;
	//积分规则
	private RelativeLayout mRelaCodeResule;
	//积分记录
	private RelativeLayout mRelaCodeintegration;
	//定位积分
	private LinearLayout mLinearLyaoutGps;
	//邀请好友
	private LinearLayout mLinCodeFriend;
	MicroMallMemberVo mMemberVo;
	protected LoadingDialog loadingDialog;
	String InvitationCode;
	private HttpRequester Userrequest;
	private String ServerUrL;
	//判断是否刷新数据
	public boolean isRefreash = false;
	
	String UserURL;
	private BroadcastReceiver  codeRefreshReceiver;

	/**
	 * Public no-argument constructor the framework requires to re-instantiate the fragment; the
	 * other constructor hands the navigation container and level to the superclass.
	 */
	public CardNoLayout1FragmentCode(){}
	
	public CardNoLayout1FragmentCode(AppsRootFragment navigationFragment,
			int fragmentLevel) {
		super(navigationFragment, fragmentLevel);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContex must be assigned first, because the loading dialog, the server URL and the
		// receiver registration below all use it.
		mContex = getActivity();
		loadingDialog = new LoadingDialog(mContex, R.style.LoadingDialog, this);
		ServerUrL = AppsDataInfo.getInstance(mContex).getServer();
		// Registered here and unregistered in onDestroy, so the receiver spans the whole fragment
		// lifetime rather than just the view's.
		RegisterReeiverBoast();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_tabs_cardno_layout1_code, container,false);
		// A missing arguments bundle throws here. A missing "mMemberVo" key leaves mMemberVo null,
		// which makes onResume fetch the member instead.
		mMemberVo = (MicroMallMemberVo) getArguments().get("mMemberVo");
		InvitationCode = getArguments().getString("InvitationCode");
		initView(view);
		return view;
	}

	public void initView(View rootView) {
		
		mLinearLayoutCodeduihuan = ((LinearLayout) rootView.findViewById(R.id.car_no_jifenduihuan));
		mRelaCodeintegration = ((RelativeLayout) rootView.findViewById(R.id.car_no_code_integration));
		 mRelaCodeResule = ((RelativeLayout) rootView.findViewById(R.id.car_no_code_rules));
		mLinearLyaoutGps = ((LinearLayout) rootView.findViewById(R.id.car_no_code_gps));
		mLinCodeFriend = ((LinearLayout) rootView.findViewById(R.id.car_no_code_invitefriends));
		mTvuseCode = (TextView) rootView.findViewById(R.id.car_no_code_use);
		
		mLinearLayoutCodeduihuan.setOnClickListener(this);
		mRelaCodeintegration.setOnClickListener(this);
		mRelaCodeResule.setOnClickListener(this);
		mLinearLyaoutGps.setOnClickListener(this);
		mLinCodeFriend.setOnClickListener(this);
	}

	
	
	@Override
	public void onClick(View v) {
		Bundle bundle;
		
		switch (v.getId()) {
		//积分兑换
		case R.id.car_no_jifenduihuan:
			bundle = new Bundle();
			// The exchange screen reads the member back under this same "mMemberVo" key in its
			// onCreateView.
			bundle.putSerializable("mMemberVo", mMemberVo);
			CardNoLayout1FragmentCodeChange codeChangeFragment = new CardNoLayout1FragmentCodeChange();
			codeChangeFragment.setArguments(bundle);
			navigationFragment.pushNext(codeChangeFragment, true);
			break;
			//积分规则
		case R.id.car_no_code_rules:
			
			CardNoLayout1FragmentIntegralRule ruleFragment = new CardNoLayout1FragmentIntegralRule();
			navigationFragment.pushNext(ruleFragment, true);
			break;
			//定位积分	
		case R.id.car_no_code_gps:
			CardNoLayout1FragmentRegistrationPoints registrationPointsFragment = new CardNoLayout1FragmentRegistrationPoints();
			navigationFragment.pushNext(registrationPointsFragment, true);
			break;
			//邀请好友
		case R.id.car_no_code_invitefriends:
			
			// Unlike the other rows, this one opens a dialog over the current screen instead of
			// pushing a new one.
			appsShareBtClickt();
			
			break;
			
		//积分明细
		case R.id.car_no_code_integration:
			bundle = new Bundle();
			bundle.putSerializable("MemberVo", mMemberVo);
			CardNoLayout1FragmentCodeIntegration integrationFragment = new CardNoLayout1FragmentCodeIntegration();
			integrationFragment.setArguments(bundle);
			navigationFragment.pushNext(integrationFragment, true);
			
			break;
		}
	}

	@Override
	public void onResume() {
		
		// Example: with a member present and isRefreash false, the cached score is shown. With
		// isRefreash true, the flag is cleared and the member is refetched even if one is present.
		// With no member, it is always fetched.
		if (mMemberVo!=null&&isRefreash==false) {
			
			mTvuseCode.setText(mMemberVo.getScore());//当前积分
			
		} else {
			
			if (isRefreash==true) {
				isRefreash=false;
			}

			initData();
		}
		super.onResume();
		this.setTitle(getResources().getString(R.string.car_no_integral));
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Reuses a single lazily created requester. It posts the tab ID and the member ID stored under
	 * "loginFile" in preferences to tabs_getMember, showing the loading dialog before the post.
	 * The response goes to UserInfoRequestListener, which receives this fragment.
	 */
	private void initData() {
		if (Userrequest == null) {
			Userrequest = new HttpRequester(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("customizetabId", AppsUtils.getMemberAppsFragmentInfo(mContex).getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		params.put("memberId",  (String) PrefsConfig.readConfig(mContex, "loginFile", "memberId", null, 5));
		
		UserURL = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getMember.action").toString();
		if (loadingDialog!=null) {
			loadingDialog.show(CommonUtils.getString(mContex, R.string.str_loading));
		}
		Userrequest.post(new UserInfoRequestListener(this), UserURL, params);
	}
	

	// 注册
		public void RegisterReeiverBoast() {
			if(codeRefreshReceiver==null){
				codeRefreshReceiver =new CodeRefreshReceiver(this);
			}
			// The record-detail screen builds the same action name from the app ID, so one
			// broadcast reaches both screens' receivers.
			String codeFreshResultName = "mircroMember"+AppsProjectInfo.getInstance(mContex).appID;
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(codeFreshResultName);
			mContex.registerReceiver(codeRefreshReceiver, intentFilter);
		}
		
		// 取消注册
		public void unRegisterReeiverBoast() {
			try {
				// unregisterReceiver throws if the receiver is not registered; catching it lets
				// onDestroy still reach super.onDestroy().
				mContex.unregisterReceiver(codeRefreshReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public void onDestroy() {
			unRegisterReeiverBoast();
			super.onDestroy();
		}
		
		/**
		 * 弹出分享选项层
		 */
		public void appsShareBtClickt() {
			// Without an invitation code in the arguments, the tap does nothing. The click
			// listener is attached after show() and receives both this fragment and the dialog.
			if(InvitationCode!=null){
			ShareItemsDialog shareItemsDialog = new ShareItemsDialog(mContex);
			shareItemsDialog.show();
			shareItemsDialog
					.setDialogShareItemsBtClickinterfaceListen(new ShareDialogListener(this, shareItemsDialog));
			}
		}
	
		
	
}
