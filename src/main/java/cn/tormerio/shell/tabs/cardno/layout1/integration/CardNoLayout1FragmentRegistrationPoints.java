/*
 * Runs the daily sign-in page. onResume requests the sign count through initData unless one is
 * cached, and showimg sets the image and buttons from it. Tapping sign-in while the count is above
 * zero posts the sign-in request; a parsed reply stores signVO and requests the count again.
 * showimg then takes its post-sign-in branch: it broadcasts the member-refresh action, shows the
 * awarded score and switches to the greyed button. Both requests report to this fragment and are
 * routed by comparing URLs built once in onCreate.
 */
package cn.tormerio.shell.tabs.cardno.layout1.integration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.CarMemberSignVO;
import cn.tormerio.base.vo.nh.CarNoSignCount;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 每日签到
 *
 */
public class CardNoLayout1FragmentRegistrationPoints extends AppsNormalFragment implements View.OnClickListener,HttpRequestListener, LoadingCancelListener {

	private View view;
	private Context context;
	// 网络请求的类
	HttpRequester signCountRequest;
	// 网络请求的类
	HttpRequester signInRequest;
	// 签到(登记);
	private RelativeLayout registrationLayout;
	// 手机服务器地址
	private String serverUrl;
	/**
	 * Endpoint URLs are fixed in onCreate so response routing can compare against them.
	 */
	private String signCountUrl;
	private String signInUrl;
	// 背景图片;
	private AppsFitnessImageView signImage;
	// 显示签到成功;
	private TextView signInButton;
	// 显示签到积分信息;
	private TextView registrationContent;
	// 签到积分信息;
	private CarNoSignCount signCount;
	// 隐藏签到按钮;
	private TextView hideSignInButton;
	// 加载图片需要的参数
	private HashMap<String, Object> imageParams = new HashMap<String, Object>();
	public Resources resources;
	private LoadingDialog loadingDialog;
	/**
	 * Null until a sign-in reply parses; once set, showimg treats the next count as the result of
	 * a sign-in.
	 */
	private CarMemberSignVO signVO;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = CardNoLayout1FragmentRegistrationPoints.this.getActivity();
		resources = getResources();
		this.serverUrl = AppsDataInfo.getInstance(context).getServer();
		// 等待框
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, CardNoLayout1FragmentRegistrationPoints.this);
		signInUrl = new StringBuffer().append(serverUrl).append("/Apps123/mctab_memberSignIn.action").toString();
		signCountUrl = new StringBuffer().append(serverUrl).append("/Apps123/mctab_getSignCount.action").toString();
		
	}
	@Override
	public void onResume() {
		// A cached count is redrawn without a request.
		if (signCount != null) {
			showimg();
		}else{
			initData();
		}
		super.onResume();
		// 标题设置
		setTitle(context.getResources().getString(R.string.carno_registration));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(
				R.layout.fragment_tabs_cardno_layout1_registrationpoints,container, false);
		initView(view);
		return view;
	}

	public void initView(View view) {
		registrationLayout = (RelativeLayout) view.findViewById(R.id.car_no_registration);
		signInButton = (TextView) view.findViewById(R.id.button_signin);
		signInButton.setOnClickListener(this);
		registrationContent = (TextView) view.findViewById(R.id.registration_content_pre);
		hideSignInButton = (TextView) view.findViewById(R.id.hide_button_signin);
		// The registration layout starts hidden, and every path in showimg keeps it hidden.
		registrationLayout.setVisibility(View.GONE);
		signInButton.setOnClickListener(this);
		hideSignInButton.setOnClickListener(this);
		signImage = (AppsFitnessImageView) view.findViewById(R.id.car_no_sin_image);
	}
	/**
	 * 提交数据
	 */
	public void submitData() {
		// The app ID is sent as both appId and projectId, together with the stored memberId.
		if (signInRequest == null) {
			signInRequest = new HttpRequester(context);
		}
		Map<String, String> params = new HashMap<String, String>();
		String id = AppsProjectInfo.getInstance(context).appID;
		params.put("appId", id);
		String id1 = AppsProjectInfo.getInstance(context).appID;
		params.put("projectId", id1);
		// 读取用户ID
		String memberId = (String) PrefsConfig.readConfig(context,"loginFile", "memberId", null, 5);
		params.put("memberId", memberId);
		params.put("jsoncallback", "apps123callback");
		new StringBuffer();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,R.string.str_loading));
		}
		signInRequest.post(this, signInUrl, params);
	}

	/**
	 * 请求签到信息;
	 */
	public void initData() {
		// Same parameters as the sign-in request, but posted to the count endpoint.
		if (signCountRequest == null) {
			signCountRequest = new HttpRequester(context);
		}
		Map<String, String> params = new HashMap<String, String>();
		String id = AppsProjectInfo.getInstance(context).appID;
		params.put("appId", id);
		String id1 = AppsProjectInfo.getInstance(context).appID;
		params.put("projectId", id1);
		// 读取用户ID
		String memberId = (String) PrefsConfig.readConfig(context,"loginFile", "memberId", null, 5);
		params.put("memberId", memberId);
		params.put("jsoncallback", "apps123callback");
		new StringBuffer();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,R.string.str_loading));
		}
		signCountRequest.post(this, signCountUrl, params);
	}

	/**
	 * 网络请求成功
	 */
	@Override
	public void httpRequestDidFinish(HttpRequester httpRequester, String url,
			String jsonString) {
		onCancelLoadingDialog();
		// If parsing fails, the previous signCount is kept and is not redrawn.
		if (signCountUrl.equals(url)) {
			try {
				JSONObject json = AppsUtils.subStringToJSONObject(jsonString);
				if (json != null) {
					signCount = CarNoSignCount.createFromJSON(json);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (signCount != null) {
				showimg();
			}
		} else if (signInUrl.equals(url)) {
			try {
				JSONObject job = AppsUtils.subStringToJSONObject(jsonString);
				signVO = CarMemberSignVO.createFromJSON(job);
				// After signing in, the count is fetched again so showimg sees the updated count
				// with signVO set.
				if (signVO != null) {
					initData();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@SuppressLint("ResourceAsColor")
	public void showimg() {
		// Passed to the image loader together with the background URL and the shared imageParams.
		boolean fitnessSign = (true);
		// Before any sign-in the background is loaded. A nonzero count keeps the current buttons;
		// a zero count falls through and shows the greyed button.
		if (signCount != null && signVO == null) {
			signImage.startReSizeLoadImage(signCount.getBackground(), 0, fitnessSign, imageParams);
			if (signCount.getCount() != 0) {
				registrationLayout.setVisibility(View.GONE);
				return;
			}
		}
		else if (signCount != null && signVO != null) {
			// 还能签到:显示签到按钮
			if (signCount.getCount() != 0) {
				registrationLayout.setVisibility(View.GONE);
				signInButton.setVisibility(View.VISIBLE);
				hideSignInButton.setVisibility(View.GONE);
				return;
			}
			//mc签到成功更新积分
			String acton = "mircroMember"+AppsProjectInfo.getInstance(context).appID;
			Intent intent = new Intent(acton);
			context.sendBroadcast(intent);
			// The toast includes the awarded score between two resource strings when the reply
			// carries one; otherwise a generic success message is shown.
			if (!TextUtils.isEmpty(signVO.getGiveScore())) {
				Toast.makeText(context,context.getResources().getString(R.string.registration_pre) 
					+ signVO.getGiveScore() + context.getResources().getString(R.string.registration_end), Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context,context.getResources().getString(R.string.registration_success), Toast.LENGTH_LONG).show();
			}
		} else {
			return;
		}
		// 不能签到:隐藏按钮
		registrationLayout.setVisibility(View.GONE);
		signInButton.setVisibility(View.GONE);
		hideSignInButton.setVisibility(View.VISIBLE);

	}

	/**
	 * 链接失败
	 */
	@Override
	public void httpRequestDidFail(HttpRequester httpRequester, String url) {
		onCancelLoadingDialog();
		// Only a failed sign-in gets a toast; a failed count request just closes the dialog.
		if (signInUrl.equals(url)) {
			Toast.makeText(context,
					context.getResources().getString(R.string.registration_failure), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 各种点击按钮
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击签到按钮;
		case R.id.button_signin:
			// Submits only when the count is above zero; a zero count shows the finished toast
			// instead.
			if (signCount != null) {
				if (signCount.getCount() > 0) {
					submitData();
					break;
				}
				Toast.makeText(context,context.getResources().getString(R.string.registration_finish),Toast.LENGTH_LONG).show();
			}
			break;
		// The greyed button takes no action of its own and falls to the finished check below.
		case R.id.hide_button_signin:
			break;
		default:
			return;
		}
		// Reached after either button: a zero count shows the finished message.
		if (signCount != null && signCount.getCount() == 0) {
			Toast.makeText(
					context,context.getResources().getString(R.string.registration_finish), Toast.LENGTH_LONG).show();
		}
	}
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

}
