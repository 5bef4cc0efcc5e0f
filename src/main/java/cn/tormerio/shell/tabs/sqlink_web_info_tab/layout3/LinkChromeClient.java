/*
 * Keeps the link fragment's WebView focused while a page loads: each progress update requests
 * focus on it, then passes the event to the default WebChromeClient handling.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout3;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class LinkChromeClient extends WebChromeClient {
	final SQLink_Web_Info_TabLayout3LinkFragment fragment;

	LinkChromeClient(SQLink_Web_Info_TabLayout3LinkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onProgressChanged(WebView view, int progress) {
		fragment.webView.requestFocus();
		super.onProgressChanged(view, progress);
	}

}
