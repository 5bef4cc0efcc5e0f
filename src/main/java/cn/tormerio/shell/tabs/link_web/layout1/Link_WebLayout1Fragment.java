/*
 * Shows a web page chosen by the server inside an embedded WebView, with back, forward and refresh
 * buttons. On every resume, initData posts the tab id to the server. The reply arrives in
 * httpRequestDidFinish, is trimmed, parsed by HomeLinkCallable and loaded by LoadUrlCallback
 * through AsyncCaller. While the view exists, the hosting navigation fragment's button bar is
 * removed through reflection, and onDestroyView shows it again. The WebView, the buttons and
 * currentHomeLink are package-visible so that the helper clients and callbacks in this package can
 * read and update them.
 */
package cn.tormerio.shell.tabs.link_web.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ZoomButtonsController;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AsyncCaller;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.ReflectUtils;
import cn.tormerio.base.utilities.ViewFinder;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

//原生客户端，本地浏览的的browser
@SuppressLint("ValidFragment")
public class Link_WebLayout1Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, LoadingCancelListener{
	
	protected Context mContext;
	protected LoadingDialog loadingDialog;
	protected AppsEmptyView mAppsEmptyView;			
		
	WebView webView;
	Button backwardButton;
	Button forwardButton;
	private Button refreshButton;
	
	public Link_WebLayout1Fragment()
	{
		
	}
	
	public Link_WebLayout1Fragment(AppsFragmentActivity activity, int containerId)
	{
		super(activity, containerId);
	}

	/**
	 * Called when the user cancels the dialog and also at the end of every request, whether it
	 * succeeds or fails.
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
		}
		
	}
	
	/**
	 * Holds the navigation fragment captured in onCreateView, so that onDestroyView can show the
	 * button bar again on that same instance.
	 */
	private AppsFragment mHomeAppsFragment;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// Created here, before onResume, because initData posts through it on every resume.
		httpRequest = new HttpRequester(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 关闭buttonBar
		mHomeAppsFragment = navigationFragment;

		if (mHomeAppsFragment != null) {
			// All three reflective calls share one try block, so an exception in one of them skips
			// the calls after it. A method that is not found comes back null and is simply
			// skipped.
			try {
				// 设置留白的大小控制
				Method mRemoveBarBottomMethod = ReflectUtils.getDeclaredMethod(
						mHomeAppsFragment, "setRemoveBarBotton",
						new Class[] { boolean.class });

				if (mRemoveBarBottomMethod != null) {
					mRemoveBarBottomMethod.invoke(mHomeAppsFragment, true);
				}

				Method mRemoveButtonBarMethod = ReflectUtils
						.getDeclaredMethod(mHomeAppsFragment,
								"removeButtonBar");

				if (mRemoveButtonBarMethod != null) {
					mRemoveButtonBarMethod.invoke(mHomeAppsFragment);
				}
				
				//设置内容体无白边
				Method mSetMarginBootoom = ReflectUtils
						.getDeclaredMethod(mHomeAppsFragment,
								"setMarginBootoom");

				if (mSetMarginBootoom != null) {
					mSetMarginBootoom.invoke(mHomeAppsFragment);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		mContext = getActivity();	
		View view = inflater.inflate(R.layout.fragment_tabs_link_web_layout1_browser, container,false);
		// The fragment passes itself as the cancel listener, so cancelling the dialog runs
		// onCancelLoadingDialog.
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog,this);
		initView(view);
        return view;
	}

	private HttpRequester httpRequest;
	/**
	 * Holds the last link loaded, with the scheme prefix LoadUrlCallback may have added; the empty
	 * string means nothing has been loaded yet.
	 */
	String currentHomeLink = "";//记录需要的link链接
	@Override
	public void onResume() {
		super.onResume();
		// Because initData runs on every resume, returning to this tab asks the server for the
		// link again and loads the page again.
		initData();
	}
	
	public void initData()//连接首页的接口
	{
		if(loadingDialog != null)
		{
			// The str_getlink message stays on screen until the request finishes, fails or is
			// cancelled.
			loadingDialog.show(CommonUtils.getString(mContext, R.string.str_getlink));
		}

		Map<String, String> params = new HashMap<String, String>();
		// fragmentInfo is inherited; its customizeTabId tells the server which tab's link to
		// return.
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		httpRequest.post(this,	AppsDataInfo.getInstance(this.getActivity()).getServer()+ "/Apps123/tabs_getLinkWeb.action", params);
	}
	
	private void refreshHome(String link)
	{
		currentHomeLink = link;
	}
	
	@Override
	public void onClick(View v) {
		// Back and forward act only when the WebView has history in that direction. Refresh always
		// reloads the current page.
		if(v == backwardButton)
		{
			if(webView.canGoBack())
			{
				webView.goBack();
			}
		}else if(v == forwardButton)
		{
			if(webView.canGoForward())
			{
				webView.goForward();
			}
		}else if(v == refreshButton)
		{
			webView.reload();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initView(View view) {
		backwardButton = ViewFinder.defaultFactory().findButtonById(view, R.id.backwardButton, this);
		forwardButton = ViewFinder.defaultFactory().findButtonById(view, R.id.forwardButton, this);
		refreshButton = ViewFinder.defaultFactory().findButtonById(view, R.id.refreshButton, this);
		
		webView= ViewFinder.defaultFactory().findWebViewById(view, R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		//设置缩放按钮可用  
		WebSettings webSettings = webView.getSettings();
	    webSettings.setJavaScriptEnabled(true);  
	    // Built-in zoom stays enabled for pinch zooming, while setZoomControlGone hides the
	    // on-screen zoom buttons.
	    webSettings.setBuiltInZoomControls(true);
	    setZoomControlGone(webView);
	    
	    // Wide viewport together with overview mode lays a page out at its own width and then
	    // zooms out to fit it to the screen.
	    webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);		
			
		//加载进度变化时让页面获取焦点
		webView.setWebChromeClient(new ProgressFocusChromeClient(this));
		
		//绑定事件，看页面的加载情况
		webView.setWebViewClient(new NavButtonWebViewClient(this));
	}
	
	/** 
     * 设置缩放控件不可见 
     */  
    public void setZoomControlGone(View view){  
        Class classType;  
        Field field;  
        // Replaces WebView's private mZoomButtonsController field with a controller whose zoom
        // controls are already GONE. If the field does not exist, NoSuchFieldException is caught
        // and logged and no controller is set.
        try {  
            classType = WebView.class;  
            field = classType.getDeclaredField("mZoomButtonsController");  
            field.setAccessible(true);  
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);  
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);  
            try {  
                field.set(view, mZoomButtonsController);  
            } catch (IllegalArgumentException e) {  
                e.printStackTrace();  
            } catch (IllegalAccessException e) {  
                e.printStackTrace();  
            }  
        } catch (SecurityException e) {  
            e.printStackTrace();  
        } catch (NoSuchFieldException e) {  
            e.printStackTrace();  
        }  
    }  
	
	@Override
	public void onDestroyView() {
		// Hides the progress bar that NavButtonWebViewClient shows when a page starts loading.
		appsFragmentProgressBartINVISIBLE();
		
		if (mHomeAppsFragment != null) {
			try {
				// Reverses the removeButtonBar call made in onCreateView, on the same navigation
				// fragment.
				Method mShowButtonBar = ReflectUtils.getDeclaredMethod(mHomeAppsFragment, "showButtonBar");
				if (mShowButtonBar != null) {
					mShowButtonBar.invoke(mHomeAppsFragment);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onDestroyView();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester httpRequester,String url, String responseData) {
		onCancelLoadingDialog();
		String dataResponse = responseData;
		// Drops the first five characters and the last one. For example, the 8-character reply
		// "abcde{}z" becomes "{}". A reply that is null, empty or five characters or shorter goes
		// on unchanged.
		if(dataResponse != null && !TextUtils.isEmpty(dataResponse) && dataResponse.length() >5)
		{
			dataResponse = dataResponse.substring(5,dataResponse.length()-1);
		}
		
		// HomeLinkCallable produces the link from the trimmed text, and LoadUrlCallback receives
		// it and loads it into the WebView.
		AsyncCaller.call(new HomeLinkCallable(this,dataResponse), new LoadUrlCallback(this));
	}

	@Override
	public void httpRequestDidFail(HttpRequester httpRequester, String url) {
		// On failure only the dialog is closed, and the WebView keeps whatever page it already
		// had.
		onCancelLoadingDialog();
	}

}
