/*
 * Posted by the toggle listener after a closing animation to set the closed icon drawable once the
 * rotation finishes.
 */
package cn.tormerio.shell.tabs.micromall.layout1.view;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class ToggleCloseIconRunnable implements Runnable {
	final ToggleClickListener toggle;
	
	ToggleCloseIconRunnable(ToggleClickListener toggle) {
		this.toggle = toggle;
	}
	
	public final void run() {
		toggle.layout.toggleIcon.setBackgroundResource(R.drawable.sc_floating_menu_close);
	}
}
