/*
 * Toggles the menu on a tap: it runs the out or in animation according to the current expanded
 * state, spins the toggle icon the matching way, and posts the icon swap for when the animation
 * ends.
 */
package cn.tormerio.shell.tabs.micromall.layout1.view;

import android.os.Handler;
import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
	final composerLayout layout;
	
	ToggleClickListener(composerLayout layout) {
		this.layout = layout;
	}
	
	public final void onClick(View arg0) {
		if(layout.expanded) {
			layout.animator.startAnimationsOut(layout.animationDuration);
			layout.toggleIcon.startAnimation(ButtonAnimator.getRotateAnimation(-360, 0,
					layout.animationDuration));
			new Handler().postDelayed(new ToggleCloseIconRunnable(this), layout.animationDuration);
		} else {
			layout.animator.startAnimationsIn(layout.animationDuration);
			layout.toggleIcon.startAnimation(ButtonAnimator.getRotateAnimation(0, -360,
					layout.animationDuration));
			new Handler().postDelayed(new ToggleOpenIconRunnable(this),layout.animationDuration);
			
		}
		// Flipped after the animations start, matching the values collapse and expand set.
		layout.expanded = !layout.expanded;
	}
}
