/*
 * Lets a member convert points: on each resume it posts an mctab_getPreExisting request whose
 * reply goes to ConvertRuleRequestListener, along with a flag saying whether the exchange button
 * triggered it. The package-visible rule field is not assigned in this class's own methods; until
 * rule and memberVo are both set, the exchange button does nothing. changeScore posts the entered
 * amount to mctab_changeScore and routes the reply to ExchangeResultListener. RefreshUI writes the
 * rule and the current score to the screen. An ExchangeScoreTextWatcher, given this fragment,
 * tracks edits to the input field.
 */
package cn.tormerio.shell.tabs.cardno.layout1.integration;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.CarNoRule;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分兑换
 */
public class CardNoLayout1FragmentCodeChange extends AppsNormalFragment implements
		OnClickListener, LoadingCancelListener {
	private View view;
	Context context;
	protected LoadingDialog loadingDialog;
	private TextView ruleText;
	private Button exchangeButton;//兑换
	private TextView scoreText;//当前积分分
	EditText scoreInput;//申请积分分
	MicroMallMemberVo memberVo;
	CarNoRule rule;
	private String serverUrl;
	private String requestUrl;

	TextView convertText;//可兑换现金
	TextView surplusText;//剩余积分
	TextView yuanText;
	

	HttpRequester httpRequest;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();//数据连接层
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_tabs_cardno_layout1_view_code_change, container, false);
		
	
		
		// Read with the same key the points hub uses; if the key is absent, memberVo stays null
		// and the exchange button has no effect.
		memberVo = (MicroMallMemberVo) getArguments().get("mMemberVo");
		initView(view);

		return view;
	}

	public void initView(View rootView) {
		ruleText = (TextView) rootView.findViewById(R.id.car_no_changecode);
		scoreText = (TextView) rootView.findViewById(R.id.car_co_use_code_change);
		scoreInput = (EditText) rootView.findViewById(R.id.ed_car_no_code_change);
		convertText = (TextView) rootView.findViewById(R.id.car_co_code_change);
		surplusText = (TextView) rootView.findViewById(R.id.car_co_code_change_surpul);
		//兑换
		exchangeButton = (Button) rootView.findViewById(R.id.exchange_bt);
		exchangeButton.setOnClickListener(this);
		
		yuanText = (TextView) rootView.findViewById(R.id.tv_yuan);
		//监听输入框输入的内容的变化
		scoreInput.addTextChangedListener(new ExchangeScoreTextWatcher(this));
		

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.exchange_bt:
				
				// If either the member or the rule is still missing, the tap is ignored without
				// any message.
				if(memberVo != null&&rule!=null){
					final String score = scoreInput.getText().toString();
					if (!TextUtils.isEmpty(score)) {
						// Compares the member's current score, not the entered amount, with the
						// rule's convert score. Example: a score of "80" against 100 shows the
						// not-enough dialog, while "150" reloads the rule with the exchange flag
						// set. A non-numeric score string throws NumberFormatException.
						int scoreVal = Integer.parseInt(memberVo.getScore());
					if (scoreVal < rule.getConvertScore()) {
						showDialog(context.getResources().getString(R.string.score_is_not_enough));
					}else{
						loadPreExisting(true);
					}
				}else{
					Toast.makeText(context, context.getResources().getString(R.string.car_no_exchange_score_is_empty), Toast.LENGTH_SHORT).show();
					}
				}
				break;
		}
	}

	@Override
	public void onResume() {
		// The rule is reloaded on every resume, with the flag false so the reply is treated as a
		// plain reload.
		loadPreExisting(false);
		super.onResume();
		this.setTitle(getResources().getString(R.string.car_no_integral_exchange));
	}

	@Override
	public void onDestroy() {
		CommonUtils.hideKeyboard(getActivity(), scoreInput.getWindowToken());
		super.onDestroy();
	}

	int count;

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	/**
	 * 取该用户的兑换规则
	 * 
	 * @param isChange
	 *            boolean true=积分兑换中
	 */
	private void loadPreExisting(boolean isChange) {
		// A new requester is made per call, and isChange travels with the listener so the reply
		// can be told apart from the one started in onResume.
		httpRequest = new HttpRequester(getActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put("appId", AppsProjectInfo.getInstance(context).appID);//应用ID
		params.put("jsoncallback", "apps123callback");
		requestUrl = new StringBuffer().append(serverUrl).append(
				"/Apps123/mctab_getPreExisting.action").toString();
		
		
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		}
		httpRequest.post(new ConvertRuleRequestListener(this, isChange), requestUrl, params);
	}

	/**
	 * 积分兑换
	 */
	final boolean changeScore() {
		final String url = AppsDataInfo.getInstance(getActivity()).getServer()
				+ "/Apps123/mctab_changeScore.action";
		Map<String, String> params = new HashMap<String, String>();//参数
		params.put("memberId", memberVo.getId());//会员id
		params.put("jsoncallback", "apps123callback");//参数为apps123callback
		params.put("appId", AppsProjectInfo.getInstance(getActivity()).getAppID());//应用ID
		params.put("score", scoreInput.getText().toString());//要兑换积分
		try {
			if (!loadingDialog.isShowing()) {
				loadingDialog.show(CommonUtils.getString(context,
						R.string.sumbiting));
			}
			new HttpRequester(getActivity()).post(new ExchangeResultListener(
					this), url, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	
	/**
	 * Does nothing until rule is set. It then shows, for example, "100" followed by the
	 * exchange_rule string, plus the member's score, so memberVo must be non-null by then.
	 */
	public void RefreshUI() {
		if(rule!=null){
			if (rule != null) {
				ruleText.setText(rule.getConvertScore()
						+ context.getResources().getString(
								R.string.exchange_rule));
				scoreText.setText(memberVo.getScore() + "");//当前积分
				
			}
			if (!TextUtils.isEmpty(scoreInput.getText().toString())) {
				int scoreVal = Integer.parseInt(memberVo.getScore());
				
			}
		}
	}


/**
 * 自定义dialog
 * @param message
 */
	private void showDialog(String message) {
		CommonDialog dialog = new CommonDialog(context, 1);
		dialog.show();
		dialog.setDialogMessage(message);
		dialog.setDialogSumitButText(R.string.sure);
		// The listener gets both this fragment and the dialog, so it can dismiss the dialog and
		// act on the screen.
		dialog.setDialogBtClickinterfaceListen(new ExchangeOneButtonDialogListener(
				this, dialog));

	}
}
