/*
 * Posted after the collapse animation to swap the toggle icon to its closed drawable once the
 * rotation ends.
 */
package cn.tormerio.shell.tabs.micromall.layout1.view;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class CollapseIconRunnable implements Runnable {
	final composerLayout layout;
	
	CollapseIconRunnable(composerLayout layout) {
		this.layout = layout;
	}
	
	public final void run() {
		layout.toggleIcon.setBackgroundResource(R.drawable.sc_floating_menu_close);
	}
}
