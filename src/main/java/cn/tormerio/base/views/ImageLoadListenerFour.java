/*
 * Calls stopLoading(true) on the bound AppsImageView when a load completes. It ignores the image
 * and URL, so a null result is handled the same way.
 */
package cn.tormerio.base.views;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class ImageLoadListenerFour implements ImageLoadCallback {

	final AppsImageView view;

	ImageLoadListenerFour(AppsImageView view) {
		this.view = view;
	}

	@Override
	public void imageLoaded(Object image, String urlOfFile) {
		this.view.stopLoading(true);
	}
}
