/*
 * Chrome client that asks the fragment's WebView for focus on each progress update, which keeps
 * focus on the page while it loads, then defers to the default handling.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout3;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 页面加载过程中保持webview的焦点
 */
final class ProgressChromeClient extends WebChromeClient {
    final SQLink_Web_Info_TabLayout3LinkFragment fragment;

	ProgressChromeClient(SQLink_Web_Info_TabLayout3LinkFragment linklayout) {
		fragment = linklayout;
	}
	
	@Override
	public final void onProgressChanged(WebView webView0, int i) {
		fragment.webView.requestFocus();
		super.onProgressChanged(webView0, i);
	}
}
