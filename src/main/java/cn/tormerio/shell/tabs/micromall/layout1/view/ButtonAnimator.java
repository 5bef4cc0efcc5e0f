/*
 * Animates the small buttons of a floating menu. Each child of the wrapper layout slides by
 * translation from the main button's spot to a point on an arc of radius offset, and slides back
 * when the menu closes. targetOf spreads the children evenly over a quarter circle for corner
 * positions and a half circle otherwise, then flips signs or swaps axes according to the position
 * constant. The shown flag follows the last call, not the end of an animation.
 */
package cn.tormerio.shell.tabs.micromall.layout1.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 浮动菜单的展开/收起动画：小按钮从主按钮处沿弧线飞出，收起时飞回并隐藏
 */
final class ButtonAnimator {
	/** 小按钮是否已展开 */
	boolean shown = false;
	private final ViewGroup wrapperLayout;
	/**
	 * One of the composerLayout position constants. Any value that targetOf does not match is laid
	 * out as bottom center.
	 */
	private final byte position;
	/**
	 * Arc radius in pixels: the distance each button travels from its resting spot.
	 */
	private final int offset;

	ButtonAnimator(ViewGroup wrapperLayout, byte position, int offset) {
		this.wrapperLayout = wrapperLayout;
		this.position = position;
		this.offset = offset;
	}

	/** 展开小按钮 */
	void startAnimationsIn(int duration) {
		shown = true;
		int count = wrapperLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			View button = wrapperLayout.getChildAt(i);
			// Made visible before moving, since closing hides the buttons once their animation
			// ends.
			button.setVisibility(View.VISIBLE);
			float[] target = targetOf(i, count);
			AnimatorSet set = new AnimatorSet();
			// Both animations start from 0, so opening always begins at the resting spot, even if
			// a close animation was still running.
			set.playTogether(ObjectAnimator.ofFloat(button, "translationX", 0, target[0]),
					ObjectAnimator.ofFloat(button, "translationY", 0, target[1]));
			set.setDuration(duration);
			set.start();
		}
	}

	/** 收起小按钮，动画结束后隐藏 */
	void startAnimationsOut(int duration) {
		shown = false;
		int count = wrapperLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			View button = wrapperLayout.getChildAt(i);
			float[] target = targetOf(i, count);
			AnimatorSet set = new AnimatorSet();
			set.playTogether(ObjectAnimator.ofFloat(button, "translationX", target[0], 0),
					ObjectAnimator.ofFloat(button, "translationY", target[1], 0));
			set.setDuration(duration);
			// Each button gets its own listener, so each button is handled when its own animation
			// ends.
			set.addListener(new VisibilityAnimatorListener(this, button));
			set.start();
		}
	}

	/** 主按钮的旋转动画 */
	static Animation getRotateAnimation(float fromDegrees, float toDegrees, int duration) {
		RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(duration);
		// setFillAfter keeps the main button at the end angle after the rotation finishes.
		rotate.setFillAfter(true);
		return rotate;
	}

	/** 第index个按钮展开后的位移：角上的菜单展开90度，边上的展开180度 */
	private float[] targetOf(int index, int count) {
		boolean corner = position == composerLayout.BOTTOM_RIGHT || position == composerLayout.BOTTOM_LEFT
				|| position == composerLayout.TOP_LEFT || position == composerLayout.TOP_RIGHT;
		// Example: a corner menu with 3 buttons gives angles 0, π/4 and π/2 for indexes 0, 1 and
		// 2. A single button sits at angle 0, which avoids dividing by zero.
		double angle = (corner ? Math.PI / 2 : Math.PI) * (count > 1 ? (double) index / (count - 1) : 0);
		// along is the offset on the cosine axis and across on the sine axis. With offset 100 and
		// angle π/4, each is about 70.7.
		float along = (float) (offset * Math.cos(angle));
		float across = (float) (offset * Math.sin(angle));
		// Signs pick the direction. Bottom right moves left and up (both negative), and top left
		// moves right and down (both positive).
		if (position == composerLayout.BOTTOM_RIGHT) {
			return new float[] { -along, -across };
		} else if (position == composerLayout.BOTTOM_LEFT) {
			return new float[] { along, -across };
		} else if (position == composerLayout.TOP_LEFT) {
			return new float[] { along, across };
		} else if (position == composerLayout.TOP_RIGHT) {
			return new float[] { -along, across };
		} else if (position == composerLayout.TOP_CENTER) {
			return new float[] { along, across };
		} else if (position == composerLayout.CENTER_LEFT) {
			// Side positions swap the axes, so the half circle opens vertically: across moves the
			// button sideways and along moves it up or down.
			return new float[] { across, along };
		} else if (position == composerLayout.CENTER_RIGHT) {
			return new float[] { -across, along };
		}
		// 底部居中
		return new float[] { along, -across };
	}
}
