package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout3;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.ResultCallback;

/**
 * 未来AsyncCaller后台回调返回结果回调
 * @see AsyncCaller
 */
final class LinkLoadCallback implements ResultCallback {
    final SQLink_Web_Info_TabLayout3LinkFragment fragment;
	
	LinkLoadCallback(SQLink_Web_Info_TabLayout3LinkFragment linklayout) {
		fragment = linklayout;
	}
	
	@Override
	public final void callback(Object obj) {
		try {
			String s = CommonUtils.objToString(obj);
			String url = s;
			if (!CommonUtils.stringIsEmpty(s)) {
				if (!CommonUtils.isEqual(fragment.currentUrl, url)) {
					//加入链接前面的http://
					if (!url.contains("http://") && !url.contains("https://")) {
						StringBuffer sb = new StringBuffer();
						sb.append("http://").append(url);
						url = sb.toString();
					}
					fragment.currentUrl = url;
				}
			}
			// Runs even when the value is empty or matches currentUrl; any exception is only
			// printed.
			fragment.webView.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
