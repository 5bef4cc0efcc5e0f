/*
 * Shows the prepaid rules page as HTML in a WebView. Each time the view is created, onCreateView
 * posts a request to the same endpoint the score-rule page uses, and httpRequestDidFinish parses
 * the reply into CarMemberRules and renders its prepaid rule. onResume only sets the title.
 */
package cn.tormerio.shell.tabs.cardno.layout1.integration;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.CarMemberRules;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预先存款规则 
 */
public class CardNoLayout1FragmentRules extends AppsNormalFragment
		implements HttpRequestListener,LoadingCancelListener {
	// 获取上下文
	private Context context;
	// 服务器地址
	private String serverUrl;
	// 网络请求
	HttpRequester request;
	// 地址
	private String rulesUrl;
	/**
	 * Holds the latest parsed reply; it is replaced on every view creation.
	 */
	private CarMemberRules rules;
	// 内容展示区域
	private WebView webView;
	// 等待框
	protected LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_cardno_layout1_rules, container, false);
		// The context, dialog and server address are set here, before the request below is posted.
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, CardNoLayout1FragmentRules.this);
		this.serverUrl = AppsDataInfo.getInstance(context).getServer();
		// 初始化View数据等
		webView = (WebView) view.findViewById(R.id.rules_webview);
		// 请求参数
		if (request == null) {
			request = new HttpRequester(this.context);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		// Same endpoint as the score-rule page, sent without an appId; this page reads the prepaid
		// rule field instead.
		rulesUrl = new StringBuffer().append(serverUrl).append("/Apps123/mctab_getPreExisting.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,R.string.str_loading));
		}
		request.post(this, rulesUrl, params);
		return view;

	}

	// 设置标题
	@Override
	public void onResume() {
		super.onResume();
		setTitle(getResources().getString(R.string.car_no_preexisting));
		
	}

	// 数据请求反馈
	@Override
	public void httpRequestDidFinish(HttpRequester httpRequester, String url,
			String jsonString) {
		onCancelLoadingDialog();
		// Only a JSONException from parsing is caught; empty replies leave the WebView blank.
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject job = AppsUtils.subStringToJSONObject(jsonString);
				rules = CarMemberRules.createFromJSON(job);
				// The HTML is loaded with a null base URL and a null history URL.
				webView.loadDataWithBaseURL(null,rules.getPreMoneyRule(), 
						"text/html", "UTF-8", null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester httpRequester,
			String requestURL) {
		onCancelLoadingDialog();
	}
}
