/*
 * In-app browser for a single link argument. onCreateView hides the home bottom bar, wires three
 * buttons to onClick, enables JavaScript and zoom, then normalises the link and loads it. onClick
 * maps each button to the WebView's back, forward or reload; back and forward do nothing when
 * there is no history in that direction.
 */
package cn.tormerio.shell.home_page.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 首页的商家网站：在内置浏览器中打开首页信息的网址（参数link），可后退、前进、刷新
 */
public class Home_PageLayoutBaseLinkFragment extends AppsNormalFragment implements View.OnClickListener {

	WebView webView;
	private Button backwardButton;
	private Button forwardButton;
	private Button refreshButton;
	private String link;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Runs before inflation, so the bar is already gone when this page is laid out.
		HomePageButtonBar.remove(navigationFragment);
		View view = inflater.inflate(R.layout.fragment_home_page_base_link, container, false);
		backwardButton = (Button) view.findViewById(R.id.home_page_base_link_backward);
		forwardButton = (Button) view.findViewById(R.id.home_page_base_link_forward);
		refreshButton = (Button) view.findViewById(R.id.home_page_base_link_refresh);
		backwardButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		webView = (WebView) view.findViewById(R.id.home_page_base_link_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// 链接在本页内打开
		webView.setWebViewClient(new WebViewClient());

		// getArguments must not be null here, because the call on it is unchecked.
		link = getArguments().getString("link");
		// 加入链接前面的http://
		if (!CommonUtils.stringIsEmpty(link) && !link.contains("://")) {
			link = "http://" + link;
		}
		webView.loadUrl(link);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.home_page_base_link_title));
	}

	@Override
	public void onClick(View v) {
		if (v == backwardButton) {
			if (webView.canGoBack()) {
				webView.goBack();
			}
		} else if (v == forwardButton) {
			if (webView.canGoForward()) {
				webView.goForward();
			}
		} else if (v == refreshButton) {
			webView.reload();
		}
	}
}
