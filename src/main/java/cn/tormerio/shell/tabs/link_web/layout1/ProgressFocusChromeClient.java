/*
 * On every loading-progress update, requests input focus for the fragment's WebView and then
 * passes the update on to the default handler.
 */
package cn.tormerio.shell.tabs.link_web.layout1;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 加载进度变化时让页面获取焦点
 * 
 */
final class ProgressFocusChromeClient extends WebChromeClient {
	final Link_WebLayout1Fragment fragment;

	ProgressFocusChromeClient(Link_WebLayout1Fragment layout1Fragment) {
		this.fragment = layout1Fragment;
	}


	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		
		fragment.webView.requestFocus();
		super.onProgressChanged(view, newProgress);
	}

}
