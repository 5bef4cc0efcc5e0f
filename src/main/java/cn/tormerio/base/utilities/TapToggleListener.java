/*
 * Single-tap handler for the zoomable image view that switches the activity's navBar between
 * visible and gone.
 */
package cn.tormerio.base.utilities;

import android.view.View;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

final class TapToggleListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {

	final OpenPhotoActivity activity;

	TapToggleListener(OpenPhotoActivity activity) {
		super();
		this.activity = activity;
	}

	public void onSingleTapConfirmed() {
		// isShown is also false when an ancestor is hidden, so in that case a tap sets the bar
		// VISIBLE.
		activity.navBar.setVisibility(activity.navBar.isShown() ? View.GONE : View.VISIBLE);
	}

}
