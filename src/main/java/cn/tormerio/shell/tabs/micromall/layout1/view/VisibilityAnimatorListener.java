/*
 * Hides a sub-button once its animation ends if the animator's shown flag is false, so collapsed
 * buttons become invisible and stop taking taps. The other callbacks do nothing.
 */
package cn.tormerio.shell.tabs.micromall.layout1.view;

import android.view.View;

final class VisibilityAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
	final ButtonAnimator animator;
	private View target;
	
	public VisibilityAnimatorListener(final ButtonAnimator animator, final View target) {
		this.animator = animator;
		this.target = target;
	}
	
	@Override
	public final void onAnimationCancel(final com.nineoldandroids.animation.Animator animation) {
		
	}

	@Override
	public final void onAnimationEnd(final com.nineoldandroids.animation.Animator animation) {
		// Checked at the end rather than the start, so the view stays visible while it animates
		// back.
		if(!animator.shown)
			target.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationRepeat(final com.nineoldandroids.animation.Animator animation) {
		
	}

	@Override
	public final void onAnimationStart(final com.nineoldandroids.animation.Animator animation) {
		
	}
}
