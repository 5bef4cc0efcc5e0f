/*
 * Shows a web link inside a WebView with back, forward and refresh buttons. The link and title
 * come from the fragment's arguments. When the home page layout is "layout23", the navigation
 * fragment's bottom bar is hidden through reflective calls while the view exists, and shown again
 * when the view is destroyed. onResume adds a scheme if the link has none, then loads it. initData
 * posts the tab id to the server, and the finished response is trimmed and handed to AsyncCaller
 * callbacks built on this fragment.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout3;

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

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AsyncCaller;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.ReflectUtils;
import cn.tormerio.base.utilities.ViewFinder;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class SQLink_Web_Info_TabLayout3LinkFragment extends AppsNormalFragment implements
		View.OnClickListener, HttpRequestListener, LoadingCancelListener {

	protected Context context;

	protected LoadingDialog loadingDialog;

	Button backButton;
	Button forwardButton;
	private Button refreshButton;
	WebView webView;
    String currentUrl = "";
	private String linkUrl;
	private String title;

	private HttpRequester http;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Arguments must be set before the view is created; a missing key leaves the field null.
        linkUrl = getArguments().getString("link");
        title = getArguments().getString("title");
		context = this.getActivity();
		View view = inflater.inflate(R.layout.fragment_tabs_sqlink_web_info_tab_layout1_abs,
				container, false);
        // Passing this as the cancel listener means cancelling the dialog runs
        // onCancelLoadingDialog.
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        // 取出HomePageLayout字段值
        String homePageLayout = AppsDataInfo.getInstance(context).getHomePageLayout();
        // 如果HomePageLayout的值是layout23，隐藏最下方的BarBotton
        if (homePageLayout.equals("layout23")) {
        	// 如果HomePageLayout的值是layout23，那么隐藏最下方的BarBotton
			try {
				AppsRootFragment navigationFragment = this.navigationFragment;
				// Each of the three methods is looked up by name, and a null lookup skips only
				// that step. The order is: set the removal flag, remove the bar, then adjust the
				// margin.
				Method method = ReflectUtils.getDeclaredMethod(navigationFragment, "setRemoveBarBotton",boolean.class);
				if (method != null) {
					method.invoke(navigationFragment,true);
				}
				
				Method removeButtonBar = ReflectUtils.getDeclaredMethod(navigationFragment, "removeButtonBar");
				if (removeButtonBar != null) {
					removeButtonBar.invoke(navigationFragment);
				}
				
				Method setMarginBootoom = ReflectUtils.getDeclaredMethod(navigationFragment, "setMarginBootoom");
				if (setMarginBootoom != null) {
					setMarginBootoom.invoke(navigationFragment);
				}
				
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
        }
        
		initView(view);
		return view;
	}

	@Override
    public void onResume() {
        super.onResume();
        setTitle(title);
        // Dismisses any loading dialog still open when the fragment comes back to the front.
        onCancelLoadingDialog();
		//加入链接前面的http://
		if (!CommonUtils.stringIsEmpty(linkUrl) && !linkUrl.contains("http://") && !linkUrl.contains("https://")) {
			StringBuffer sb = new StringBuffer();
			sb.append("http://").append(linkUrl);
			linkUrl = sb.toString();
		}
		// Runs on every resume, so returning to this fragment loads the link again from the start.
		webView.loadUrl(linkUrl);
    }
    
    @Override
    public void onDestroyView() {
        // Hides the keyboard while the WebView still has a window token to hide it from.
        CommonUtils.hideKeyboard(context, webView.getWindowToken());
        // 取出HomePageLayout字段值
    	String homePageLayout = AppsDataInfo.getInstance(context).getHomePageLayout();
    	if (homePageLayout.equals("layout23")) {
    		// 如果HomePageLayout的值是layout23，那么显示最下方的BarBotton
    		if (navigationFragment != null) {
    			try {
					// Undoes the bar removal done in onCreateView; any failure is only printed, so
					// the view is still torn down.
					Method showButtonBar = ReflectUtils.getDeclaredMethod(navigationFragment, "showButtonBar");
					if(showButtonBar != null){
						showButtonBar.invoke(navigationFragment);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
    	
    	appsFragmentProgressBartINVISIBLE();
        super.onDestroyView();
    }

	@SuppressLint("SetJavaScriptEnabled")
	public void initView(View view) {
		backButton = ViewFinder.defaultFactory().findButtonById(view, R.id.backwardButton,
				this);
		forwardButton = ViewFinder.defaultFactory().findButtonById(view,
				R.id.forwardButton, this);
		refreshButton = ViewFinder.defaultFactory().findButtonById(view,
				R.id.refreshButton, this);
		this.webView = ViewFinder.defaultFactory().findWebViewById(view, R.id.webView);

		WebSettings webSetting = webView.getSettings();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webSetting.setJavaScriptEnabled(true);
		
		webSetting.setBuiltInZoomControls(true);
        // Built-in zoom is turned on first so that pinch zoom keeps working while the on-screen
        // zoom buttons are replaced with hidden ones.
        setZoomControlGone(webView);
        // Wide viewport together with overview mode makes the page start zoomed out to fit the
        // screen width.
        webSetting.setUseWideViewPort(true);// 将图片调整到适合webview的大小
        webSetting.setLoadWithOverviewMode(true);
		webView.setWebChromeClient(new LinkChromeClient(this));
		webView.setWebViewClient(new LinkWebViewClient(this));
	}

	@Override
	public void onClick(View v) {
		// Back and forward only move when the WebView has history in that direction; otherwise the
		// click does nothing.
		if (v == backButton) {
			if (webView.canGoBack()) {
				webView.goBack(); // goBack()表示返回webView的上一页面
			}
		}
		if (v == forwardButton) {
			if (webView.canGoForward()) {
				webView.goForward();// 回到下一个界面
			}
		}
		if (v == refreshButton) {
			webView.reload();
		}
	}

	/**
	 * The requester is created on first use and reused on later calls. The server reply comes back
	 * through httpRequestDidFinish or httpRequestDidFail, and both dismiss the dialog shown here.
	 */
	public void initData() {
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context, R.string.str_getlink));
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		if (http == null) {
			http = new HttpRequester(getActivity());
		}
		http.post(this,
				AppsDataInfo.getInstance(getActivity()).getServer() + "/Apps123/tabs_getLinkWeb.action",
				params);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester httpRequester, String url) {
		onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester httpRequester, String url,
			String json) {
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(json)) {
			if (json.length() > 5) {
				// Drops the first five characters and the last one. For example, the
				// eight-character reply "12345ABz" becomes "AB". Replies of five characters or
				// fewer pass through unchanged.
				json = json.substring(5, json.length() - 1);
			}
		}
		// The trimmed text goes to LinkUrlCallback, and LinkLoadCallback2 is passed alongside it;
		// both are built on this fragment.
		AsyncCaller.call(new LinkUrlCallback(this,json), new LinkLoadCallback2(this));
	}

    /**
     * 隐藏webview放大缩小图标
     *
     * @param view
     */
    public void setZoomControlGone(View view) {
    	try {
    		Class classType;
    		Field field;
    		classType = WebView.class;
    		// Reads WebView's private zoom-controller field. If it is absent, the
    		// NoSuchFieldException is caught and the default zoom buttons stay.
    		field = classType.getDeclaredField("mZoomButtonsController");
    		field.setAccessible(true);
    		// Swaps in a new controller whose zoom controls are already set to GONE, so the zoom
    		// buttons never appear.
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
}
