/*
 * Shows the extended group-buy description. onCreate takes the "url" argument, which the detail
 * page fills with the bean's remark, and onCreateView sets up a WebView. Each onResume sets the
 * title and renders that string through loadDataWithBaseURL, so it is displayed as HTML content
 * rather than loaded as an address.
 */
package cn.tormerio.base.product_level3;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/***
 * 团购更多详情页
 ***/

public class Product_Level3Layout1GroupMoreDetailFragment extends AppsNormalFragment implements LoadingCancelListener {
	private FragmentActivity activity;
	/** 屏幕加载对话框 */
	private LoadingDialog dialog;
	/** 服务器地址 */
	private String serverUrl;
	/**
	 * HTML content to render; empty when the argument is missing.
	 */
	private String url;

	private WebView webView;

	/**
	 * Dismisses the dialog if it exists; nothing in this class shows it.
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// 设置屏幕加载对话框
		dialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);

		// 服务器地址
		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		// 要显示的网页内容
		 url = getArguments() != null && getArguments().getString("url") != null ? getArguments().getString("url") : "";

	}

	@SuppressLint("InlinedApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.fragment_base_product_level3_layout1_group_detail_more, container, false);

		webView = (WebView) view.findViewById(R.id.web);
		// 设置默认字符集
		webView.getSettings().setDefaultTextEncodingName("utf-8");

		WebSettings seting = webView.getSettings();
		// 设为选中状态
		webView.setSelected(true);
		// 设置webView的滚动条样式
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// 设置应用支持网页使用JavaScript
		seting.setJavaScriptEnabled(true);
		// 开启DOM存储
		seting.setDomStorageEnabled(true);
		// 禁止访问文件
		seting.setAllowFileAccess(false);
		// 禁止JavaScript自动打开窗口
		seting.setJavaScriptCanOpenWindowsAutomatically(false);
		// JavaScript and DOM storage are on, while file access and script-opened windows stay off,
		// the same as the notice view on the detail page.
		seting.setNeedInitialFocus(false);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 设置标题栏文本
		setTitle(activity.getResources().getString(R.string.group_buy_shop_detail));
		// Rendered again on every resume, with a null base URL and UTF-8 encoding.
		webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);

	}


}
