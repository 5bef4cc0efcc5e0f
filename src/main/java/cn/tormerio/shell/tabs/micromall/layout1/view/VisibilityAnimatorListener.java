package cn.tormerio.shell.tabs.micromall.layout1.view;

import android.view.View;

final class VisibilityAnimatorListener implements com.c.a.b_2 {
	final ButtonAnimator animator;
	private View target;
	
	public VisibilityAnimatorListener(final ButtonAnimator animator, final View target) {
		this.animator = animator;
		this.target = target;
	}
	
	@Override
	public final void onAnimationCancel(final com.c.a.a_2 animation) {
		
	}

	@Override
	public final void onAnimationEnd(final com.c.a.a_2 animation) {
		if(!animator.shown)
			target.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationRepeat(final com.c.a.a_2 animation) {
		
	}

	@Override
	public final void onAnimationStart(final com.c.a.a_2 animation) {
		
	}
}
