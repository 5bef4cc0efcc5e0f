/*
 * Receives the link produced by HomeLinkCallable and adds an http scheme when it has none. It
 * records a changed link in the fragment's currentHomeLink and then loads it into the fragment's
 * WebView.
 */
package cn.tormerio.shell.tabs.link_web.layout1;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.ResultCallback;

final class LoadUrlCallback implements ResultCallback {

	final Link_WebLayout1Fragment  mLayout1Fragment;
	LoadUrlCallback(Link_WebLayout1Fragment layout1Fragment) {
		this.mLayout1Fragment = layout1Fragment;
	}
	@Override
	public void callback(Object obj) {
		try {
			String link = CommonUtils.objToString(obj);
			if (!CommonUtils.stringIsEmpty(link)) {
				if (!CommonUtils.isEqual(mLayout1Fragment.currentHomeLink,
						link)) {
					// 没有协议头时补上http://
					if(!link.contains("http://") && !link.contains("https://")){
						  StringBuffer stringBuffer = new StringBuffer();
						  stringBuffer.append("http://").append(link);
						  link = stringBuffer.toString();
					}
					mLayout1Fragment.currentHomeLink = link;
				}
			}

			// Runs whether or not the link was empty or changed. A link equal to currentHomeLink
			// is loaded again exactly as it was received.
			mLayout1Fragment.webView
					.loadUrl(link);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
