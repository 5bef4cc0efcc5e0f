/*
 * Click handler that finishes the given photo activity, so any view it is attached to acts as a
 * close button.
 */
package cn.tormerio.base.utilities;

import android.view.View;

final class CloseActivityClickListener implements View.OnClickListener {

	final OpenPhotoActivity activity;

	CloseActivityClickListener(OpenPhotoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
