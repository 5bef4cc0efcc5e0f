/*
 * WebView client that drives the fragment's page controls. The progress bar appears when a page
 * starts loading and hides when it finishes. On finish, the back and forward button backgrounds
 * switch between pressed and normal drawables according to whether history allows that direction.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout3;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

 final class NavWebViewClient extends WebViewClient {
     final SQLink_Web_Info_TabLayout3LinkFragment fragment;

	 NavWebViewClient(SQLink_Web_Info_TabLayout3LinkFragment linklayout) {
		fragment = linklayout;
	}
	
	@Override
	public final void onPageFinished(WebView webView0, String s) {
		Log.i("gg", "onPageFinished");
		super.onPageFinished(webView0, s);

		fragment.appsFragmentProgressBartINVISIBLE();
		// Checked after every load, so the drawables follow history changes made by links as well
		// as by the buttons.
		if (fragment.webView.canGoForward()) {
			fragment.forwardButton.setBackgroundResource(R.drawable.web_forward_press);
		} else {
			fragment.forwardButton.setBackgroundResource(R.drawable.web_forward_normal);
		}
		if (fragment.webView.canGoBack()) {
			fragment.backButton.setBackgroundResource(R.drawable.web_back_press);
		} else {
			fragment.backButton.setBackgroundResource(R.drawable.web_back_normal);
		}
	}

	@Override
	public final void onPageStarted(WebView webView0, String s, Bitmap bitmap) {
		fragment.appsFragmentProgressBarVisiable();
		Log.i("gg", "onPageStarted");
		super.onPageStarted(webView0, s, bitmap);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView0, String s) {
		Log.i("gg", "shouldOverrideUrlLoading");
		// Delegating to the default returns false, so the WebView loads the link itself.
		return super.shouldOverrideUrlLoading(webView0, s);
	}
}
