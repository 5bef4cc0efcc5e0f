/*
 * Fetches the app's score rule as HTML and shows it in a WebView. onResume posts the request with
 * the app ID only while no result is cached; later resumes render the cached CarNoPreExisting
 * directly. httpRequestDidFinish parses the response, caches it and renders it, and both outcomes
 * of the request dismiss the loading dialog.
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
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.CarNoPreExisting;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 车辆预存积分
 *
 */
public class CardNoLayout1FragmentIntegralRule extends AppsNormalFragment
		implements HttpRequestListener, LoadingCancelListener {
	// 获取上下文
	private Context context;
	// 服务器地址
	private String serverUrl;
	// 二级界面view
	private View view;
	// 网络请求
	HttpRequester request;
	// 地址
	private String url;
	/**
	 * Cached response. It stays null until a response parses, so every resume retries the request
	 * until one succeeds.
	 */
	private CarNoPreExisting preExisting;
	// 内容展示区域
	private WebView webView;
	// 等待框
	protected LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The context, dialog and server address are set in onCreate because onResume needs them
		// before any request.
		context = CardNoLayout1FragmentIntegralRule.this.getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog,
				CardNoLayout1FragmentIntegralRule.this);
		this.serverUrl = AppsDataInfo.getInstance(context).getServer();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(
				R.layout.fragment_tabs_cardno_layout1_view_rule, container,
				false);
		initView(view);
		return view;
	}

	/**
	 * 视图管理
	 * 
	 * @param view 根视图
	 */
	public void initView(View view) {
		webView = (WebView) view.findViewById(R.id.car_no_webview);

	}

	// 加载数据并设置标题
	@Override
	public void onResume() {
		if (preExisting == null) {
			// A new requester is created for each fetch.
			request = new HttpRequester(getActivity());
			// 请求参数
			Map<String, String> params = new HashMap<String, String>();
			String id = AppsProjectInfo.getInstance(context).appID;
			params.put("appId", id);
			params.put("jsoncallback", "apps123callback");
			url = new StringBuffer().append(serverUrl)
					.append("/Apps123/mctab_getPreExisting.action").toString();
			if (loadingDialog != null) {
				loadingDialog.show(CommonUtils.getString(context,
						R.string.str_loading));
			}
			request.post(this, url, params);
		} else {
			shoewContent();
		}
		super.onResume();
		setTitle(context.getResources().getString(R.string.car_no_code_resules));
	}

	// 数据请求反馈
	@Override
	public void httpRequestDidFail(HttpRequester httpRequester, String url) {
		onCancelLoadingDialog();
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequester httpRequester, String url,
			String jsonString) {
		onCancelLoadingDialog();
		// Empty responses are ignored. If parsing fails preExisting stays null, nothing is shown,
		// and the next resume requests again.
		if (!TextUtils.isEmpty(jsonString) && jsonString != null) {
			try {
				JSONObject json = AppsUtils.subStringToJSONObject(jsonString);
				if (json != null) {
					preExisting = CarNoPreExisting.createFromJSON(json);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (preExisting != null) {
				shoewContent();
			}
		}
	}

	/**
	 * 显示内容
	 */
	public void shoewContent() {
		// The rule HTML is loaded with an empty base URL and history URL.
		String content = preExisting.getScoreRule();
		webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
	}
}
