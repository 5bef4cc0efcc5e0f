/*
 * Displays the membership card instructions in a WebView, taking the HTML from the argument key
 * mCarNo, and sets the page title on every resume.
 */
package cn.tormerio.shell.tabs.cardno.layout1;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 会员说明页面
 */
@SuppressLint("ValidFragment")
public class CardNoLayout1FragmentVipDesc extends AppsNormalFragment {

	private WebView mWebView;
	private String instruction;

	/**
	 * No-argument constructor used by CardNoLayout1Fragment, which supplies the argument bundle
	 * through setArguments.
	 */
	public CardNoLayout1FragmentVipDesc() {

	}

	public CardNoLayout1FragmentVipDesc(AppsRootFragment navigationFragment, int containerId) {
		super(navigationFragment, containerId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_cardno_layout1_vip_desc, container, false);
		// getArguments must not be null; the key may be absent, which gives a null instruction.
		instruction = getArguments().getString("mCarNo");
		initView(view);
		return view;
	}

	private void initView(View view) {
		mWebView = (WebView) view.findViewById(R.id.vip_webview);
		// Rendered as UTF-8 text/html with an empty base URL.
		mWebView.loadDataWithBaseURL("", instruction, "text/html", "UTF-8", "");
	}

	@Override
	public void onResume() {

		super.onResume();
		setTitle("会员卡使用说明");
	}

}
