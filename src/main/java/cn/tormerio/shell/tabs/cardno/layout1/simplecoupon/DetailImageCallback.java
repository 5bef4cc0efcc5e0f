/*
 * Image-load callback used by the detail screen's refreshView. imageLoaded ignores its arguments,
 * so nothing follows the load.
 */
package cn.tormerio.shell.tabs.cardno.layout1.simplecoupon;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class DetailImageCallback implements ImageLoadCallback {
	final CardNoLayout1FragmentSimpleCouponDetail detail;

	DetailImageCallback(CardNoLayout1FragmentSimpleCouponDetail detail) {
		this.detail = detail;
	}

	@Override
	public final void imageLoaded(Object object, String string) {

	}
}
