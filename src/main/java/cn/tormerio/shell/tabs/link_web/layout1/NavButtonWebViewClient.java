/*
 * Hooks the page-load events of the fragment's WebView. The fragment's progress bar is shown when
 * a page starts and hidden when it finishes. When a load finishes, the back and forward buttons
 * get backgrounds that show whether the WebView can move in that direction.
 */
package cn.tormerio.shell.tabs.link_web.layout1;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * Custom WebViewClient that shows the progress bar while a page loads and
 * updates the navigation buttons when page loading is finished
 * 
 */
final class NavButtonWebViewClient extends WebViewClient {
	final Link_WebLayout1Fragment mLayout1Fragment;

	NavButtonWebViewClient(Link_WebLayout1Fragment layout1Fragment) {
		this.mLayout1Fragment = layout1Fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i("gg", "shouldOverrideUrlLoading");
		// Only logs the call. Returning the default result lets the WebView load the URL itself.
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		mLayout1Fragment.appsFragmentProgressBarVisiable();
		Log.i("gg", "onPageStarted");
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Log.i("gg", "onPageFinished");
		super.onPageFinished(view, url);

		mLayout1Fragment.appsFragmentProgressBartINVISIBLE();

		// History is checked after each finished load. The web_*_press drawables mark a direction
		// that is available, and the web_*_normal drawables mark one that is not.
		if (mLayout1Fragment.webView.canGoForward()) {
			mLayout1Fragment.forwardButton
					.setBackgroundResource(R.drawable.web_forward_press);
		} else {
			mLayout1Fragment.forwardButton
					.setBackgroundResource(R.drawable.web_forward_normal);
		}
		if (mLayout1Fragment.webView.canGoBack()) {
			mLayout1Fragment.backwardButton
					.setBackgroundResource(R.drawable.web_back_press);
		} else {
			mLayout1Fragment.backwardButton
					.setBackgroundResource(R.drawable.web_back_normal);
		}
	}
}
