/*
 * Click listener for the pick-image button that hands control to the fragment's openImageIntent,
 * which opens the camera-or-gallery chooser.
 */
package cn.tormerio.shell.tabs.online_chat.base;

import android.view.View;

/**
 * Listener for the pick image button
 * 
 */
final class PickImageListener implements View.OnClickListener {
	final Online_ChatLayoutBaseFragment fragment;

	PickImageListener(Online_ChatLayoutBaseFragment chatFrag) {
		fragment = chatFrag;
	}

	@Override
	public final void onClick(View view) {
		fragment.openImageIntent();

	}
}
