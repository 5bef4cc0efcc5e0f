/*
 * Ties WebView page events to the link fragment's controls. A page start shows the fragment's
 * progress bar. A page finish hides it and sets the back and forward buttons to their pressed or
 * normal drawables, according to whether the WebView has history in that direction.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout3;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class LinkWebViewClient extends WebViewClient {

	final SQLink_Web_Info_TabLayout3LinkFragment fragment;

	LinkWebViewClient(SQLink_Web_Info_TabLayout3LinkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i("gg", "shouldOverrideUrlLoading");
		// The default WebViewClient result lets this WebView load the URL itself; the log line
		// only traces the call.
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {

		fragment.appsFragmentProgressBarVisiable();
		Log.i("gg", "onPageStarted");
		super.onPageStarted(view, url, favicon);
	}

	@Override
	// 加载完成
	public final void onPageFinished(WebView view, String url) {
		Log.i("gg", "onPageFinished");
		super.onPageFinished(view, url);
		fragment.appsFragmentProgressBartINVISIBLE();
		// This check runs after every finished load, so the buttons reflect the history that load
		// produced.
		if (fragment.webView.canGoForward())
			fragment.forwardButton
					.setBackgroundResource(R.drawable.web_forward_press);
		else
			fragment.forwardButton
					.setBackgroundResource(R.drawable.web_forward_normal);
		if (fragment.webView.canGoBack())
			fragment.backButton
					.setBackgroundResource(R.drawable.web_back_press);
		else
			fragment.backButton
					.setBackgroundResource(R.drawable.web_back_normal);
	}

}
