/*
 * On message code 1 it hides the splash activity's image with the zoom-out animation. If the
 * activity has a loading dialog, it then shows the dialog with the loading text. It ignores every
 * other code, and it does nothing at all when the image view is null.
 */
package cn.tormerio.shell.jiaodaipingtaiO2O;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

final class SplashHandler2 extends Handler {
	final AppsSplashActivity activity;

	SplashHandler2(AppsSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			if (activity.splashImageView != null) {
				this.activity.splashImageView.setVisibility(View.GONE);
				this.activity.splashImageView.setAnimation(AnimationUtils
						.loadAnimation(activity,
								R.anim.zoomout));
				if (this.activity.loadingDialog != null) {
					this.activity.loadingDialog.show(cn.tormerio.base.utilities.CommonUtils
							.getString(this.activity, R.string.str_loading));
				}
			}

			break;
		}
	}
}
