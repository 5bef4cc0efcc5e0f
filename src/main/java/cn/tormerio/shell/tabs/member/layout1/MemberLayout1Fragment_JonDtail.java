/*
 * Shows member-benefit HTML, passed as a string under the "mMemberVo" argument, in a WebView. The
 * page title is set on each resume.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public class MemberLayout1Fragment_JonDtail extends AppsRootFragment {
	private WebView detailWebView;

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle("会员权益");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_vipjoin_view, container, false);
		initView(view);
		return view;
	}

	public void initView(View view) {
		String mMemberVo = (String) getArguments().get("mMemberVo");
		detailWebView = (WebView) view.findViewById(R.id.webView_detail_vip);
		if (mMemberVo != null) {
			// The HTML is loaded with an empty base URL and UTF-8 encoding. If the argument is
			// missing, the WebView stays blank.
			detailWebView.loadDataWithBaseURL("", mMemberVo, "text/html", "UTF-8", "");
		}
	}
}
