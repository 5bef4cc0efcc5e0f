/*
 * Image-load callback tied to the user-information fragment; imageLoaded receives the loaded
 * object and a string and does nothing with them.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.utilities.ImageLoadCallback;

/** 加载图片监听事件 */
final class ImageLoadListener implements ImageLoadCallback {

	final MemberLayout1Fragment_UserInformation	fragment;

	ImageLoadListener(MemberLayout1Fragment_UserInformation fragment) {
		this.fragment = fragment;
	}

	public final void imageLoaded(Object obj, String s) {
	}
}
