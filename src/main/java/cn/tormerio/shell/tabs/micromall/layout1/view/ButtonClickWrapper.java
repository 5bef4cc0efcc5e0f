/*
 * Wraps a sub-button click so the menu collapses first, then the caller's listener runs with the
 * same view.
 */
package cn.tormerio.shell.tabs.micromall.layout1.view;

import android.view.View;

final class ButtonClickWrapper implements View.OnClickListener {
	final composerLayout layout;
	final View.OnClickListener listener;
	
	ButtonClickWrapper(composerLayout layout, View.OnClickListener listener) {
		this.layout = layout;
		this.listener = listener;
	}
	
	public final void onClick(View v) {
			layout.collapse();
			listener.onClick(v);
	}
}
