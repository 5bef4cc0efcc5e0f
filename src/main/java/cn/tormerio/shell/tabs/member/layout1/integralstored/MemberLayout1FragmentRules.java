/*
 * Shows the prepaid rules page. Each time its view is created, it posts a request to
 * mctab_getPreExisting.action and renders the returned rule HTML in a WebView. Both request
 * callbacks close the loading dialog, and only a non-empty response that parses changes the page.
 */
package cn.tormerio.shell.tabs.member.layout1.integralstored;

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

public class MemberLayout1FragmentRules extends AppsNormalFragment implements HttpRequestListener, LoadingCancelListener {

	private WebView rulesWebView;
	private Context context;
	protected LoadingDialog loadingDialog;
	HttpRequester httpClient;
	private String requestUrl;
	private String serverUrl;
	private CarMemberRules rules;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tabs_cardno_layout1_rules, container, false);
		// onCreate does nothing, so the context, dialog and server URL are set here before the URL
		// is built; the request therefore repeats whenever the view is recreated.
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		rulesWebView = (WebView) rootView.findViewById(R.id.rules_webview);
		if (httpClient == null) {
			httpClient = new HttpRequester(context);
		}
		Map<String, String> paramet = new HashMap<String, String>();
		paramet.put("jsoncallback", "apps123callback");
		// Sends only jsoncallback, while the recharge screen also sends appId.
		StringBuffer sb = new StringBuffer().append(serverUrl).append("/Apps123/mctab_getPreExisting.action");
		requestUrl = sb.toString();
		if(loadingDialog != null){
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));			
		}
		httpClient.post(this, requestUrl, paramet);
		return rootView;
	}
	@Override
	public void onResume() {
		super.onResume();
		setTitle(getResources().getString(R.string.car_no_preexisting));
	}
	@Override
	public void httpRequestDidFinish(HttpRequester requester, String url, String response) {
		onCancelLoadingDialog();
		// An empty response leaves the WebView as it was; a JSONException from createFromJSON is
		// printed and the page also stays unchanged.
		if(!TextUtils.isEmpty(response)){
			try {
				rules = CarMemberRules.createFromJSON(AppsUtils.subStringToJSONObject(response));
				rulesWebView.loadDataWithBaseURL(null, rules.getPreMoneyRule(), "text/html", "UTF-8", null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		// A failure only closes the dialog, and nothing is loaded into the WebView.
		onCancelLoadingDialog();
	}
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog != null){
			loadingDialog.dismiss();			
		}
	}
}
