package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout3;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.ResultCallback;

final class LinkLoadCallback2 implements ResultCallback {
	final SQLink_Web_Info_TabLayout3LinkFragment fragment;

	LinkLoadCallback2(SQLink_Web_Info_TabLayout3LinkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void callback(Object object) {
		try {
			String url = CommonUtils.objToString(object);
			if (!CommonUtils.stringIsEmpty(url)) { // 需要加载的URL不为空
				if (!CommonUtils.isEqual(fragment.currentUrl, url)) { // 当前加载的URL不同于传过来的url
					// Both scheme substrings are searched anywhere in the string, so only values
					// containing neither get the prefix.
					if (!url.contains("http://") && !url.contains("https://")) {
						StringBuffer buffer = new StringBuffer();
						url = buffer.append("http://").append(url).toString();
					}
					fragment.currentUrl = url; // 设置当前URL
				}
			}
			// The load runs even when the URL is empty or equals currentUrl; in those cases the
			// value is used unchanged, without a prefix.
			fragment.webView.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
