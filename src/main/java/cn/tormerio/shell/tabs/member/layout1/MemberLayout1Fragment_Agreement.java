/*
 * Shows the member agreement as server-supplied HTML in a WebView. onCreateView inflates the
 * layout, sets the title, skins the title bar and creates one loading dialog. Every onResume then
 * resets the title from the member tab info, shows that dialog and posts a request carrying the
 * member tab's customizeTabId. The reply arrives in httpRequestDidFinish or httpRequestDidFail,
 * both of which dismiss the dialog, and a successful reply fills the WebView. Tapping the back
 * layout pops this fragment off its root's stack.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberLayout1Fragment_Agreement extends AppsNormalFragment implements OnClickListener, HttpRequestListener, LoadingCancelListener{
	//返回按钮
	private LinearLayout  backLayout;
	private LinearLayout  titleBarLayout;
	private Context context;
	private Resources resources;
	private String serverUrl;
	//标题
	private TextView titleTextView;  
	//协议webView
	private WebView agreementWebView; 
	HttpRequester request;  
	/**加载数据*/
	protected LoadingDialog loadingDialog;  
	private String agreementUrl;
	private String content;
	
	public MemberLayout1Fragment_Agreement(AppsRootFragment rootFragment, int containerId) {
		super(rootFragment, containerId);
		
	}
	/**
	 * 找到会员中心(Member, layout1)的customizeTabId.
	 */
	public String GetcustomizeTabId(){
		// Scans every tab and keeps the last one whose system name is Member and whose layout is
		// layout1, so duplicates resolve to the final match. It returns null when none matches,
		// and onResume then sends that null as the parameter.
		String customizeTabId=null;
		for(AppsFragmentInfo tabInfo : AppsDataInfo.getInstance(getActivity()).getAllTabList()){
			if(tabInfo.getSysTabName().equals("Member") && tabInfo.getLayout().equals("layout1")){
				customizeTabId=tabInfo.getCustomizeTabId();
			}
		}
		return customizeTabId;
	}
	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		onCancelLoadingDialog();
	}
	 
	@Override
	public void httpRequestDidFinish(HttpRequester httpRequester, String requestId, String str) {
		onCancelLoadingDialog();
		if(!TextUtils.isEmpty(str)){
			try {
				JSONObject jsonObj = AppsUtils.subStringToJSONObject(str);
				if(jsonObj != null){
					// Only status 1 replaces the page, which is rendered as UTF-8 HTML with no
					// base URL. Other statuses leave the WebView as it was, and a missing status
					// or content key throws JSONException, which is logged.
					if(jsonObj.getInt("status") == 1){
						content = jsonObj.getString("content");
						agreementWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 关闭
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	/**
	 * 监听器
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mbackLayout:
			pop();
			break;

		default:
			break;
		}
		
	}
	/**
	 * 初始化协议组件
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_agreement_view, container, false);
		super.onCreate(savedInstanceState);
		context = getActivity();
		resources = context.getResources();
		titleTextView=(TextView) view.findViewById(R.id.mbase_show_title);
		titleTextView.setText(resources.getString(R.string.member_agrement));
		serverUrl =AppsDataInfo.getInstance(getActivity()).getServer();
		agreementWebView = (WebView) view.findViewById(R.id.show_agreement);
		agreementWebView.setBackgroundColor(Color.TRANSPARENT);
		titleBarLayout = (LinearLayout) view.findViewById(R.id.mbase_show_title_relativelayout);
		AppsUtils.initTabBar(titleBarLayout, context);
		backLayout = (LinearLayout) view.findViewById(R.id.mbackLayout);
		backLayout.setOnClickListener(this);
		// The dialog is built once here, with this fragment as its cancel listener, and every
		// onResume reuses it.
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		return view;
	}
	public void initView(){};
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// 重新设置标题栏显示的字样
		AppsFragmentInfo fragmentInfo=AppsUtils.getMemberAppsFragmentInfo(context);
		if (fragmentInfo!=null) {
			setTitle(fragmentInfo.getTitle());	
		}
		// A fresh requester is made on each resume, so returning to this fragment fetches the
		// agreement again.
		request = new HttpRequester(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", GetcustomizeTabId());
		map.put("jsoncallback", "apps123callback");
		StringBuffer strb = new StringBuffer(); 
		strb.append(serverUrl).append("/Apps123/tabs_getZXAgreement.action");
		agreementUrl=strb.toString();
		if(loadingDialog != null){
			// Shown before posting, so the finish or fail callback has a dialog to close.
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		request.post(this,agreementUrl, map);
		
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
