/*
 * Builds a floating menu: a toggle button anchored at one of eight edge or corner positions, with
 * hidden sub-buttons stacked under it that a ButtonAnimator moves out and back. init must run once
 * before anything else, because it creates the buttons, the animator and the toggle icon that
 * collapse, expand and the toggle listener use. The expanded flag, animator, toggleIcon and
 * animationDuration are shared with the package's listener and runnable classes, which read and
 * change them directly. Each icon swap is posted to run after the animation duration, so the new
 * drawable appears as the spin ends.
 */
package cn.tormerio.shell.tabs.micromall.layout1.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

@SuppressLint("ViewConstructor")
public class composerLayout extends RelativeLayout {
	/**
	 * Indicates that the button must be placed at the "bottom right" of the
	 * Compose Button.
	 */
	public static byte BOTTOM_RIGHT = 1;

	/**
	 * Indicates that the button must be placed at the "bottom center" of the
	 * Compose Button.
	 */
	public static byte BOTTOM_CENTER = 2;

	/**
	 * Indicates that the button must be placed at the "bottom left" of the
	 * Compose Button.
	 */
	public static byte BOTTOM_LEFT = 3;

	/**
	 * Indicates that the button must be placed at the "center left" of the
	 * Compose Button.
	 */
	public static byte CENTER_LEFT = 4;

	/**
	 * Indicates that the button must be placed at the "top left" of the Compose
	 * Button.
	 */
	public static byte TOP_LEFT = 5;

	/**
	 * Indicates that the button must be placed at the "top center" of the
	 * Compose Button.
	 */
	public static byte TOP_CENTER = 6;

	/**
	 * Indicates that the button must be placed at the "top right" of the
	 * Compose Button.
	 */
	public static byte TOP_RIGHT = 7;

	/**
	 * Indicates that the button must be placed at the "center right" of the
	 * Compose Button.
	 */
	public static byte CENTER_RIGHT = 8;
	private boolean initialized = false;
	private RelativeLayout menuButton;
	private RelativeLayout[] subButtons;
	/**
	 * True while the sub-buttons are out; written by collapse, expand and ToggleClickListener.
	 */
	boolean expanded = false;
	ButtonAnimator animator;
	TextView toggleIcon;
	/**
	 * In milliseconds; used both for the button animations and as the delay before the icon swap.
	 */
	int animationDuration = 300;
	private Context context;
	public composerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public composerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public composerLayout(Context context) {
		super(context);
		this.context = context;
	}


	/**
	 * Runs the out animation even if the menu is already closed, then forces expanded to false;
	 * before init, animator is null and this throws.
	 */
	public void collapse() {
		animator.startAnimationsOut(animationDuration);
		toggleIcon.startAnimation(ButtonAnimator.getRotateAnimation(-360, 0,
				animationDuration));
		new Handler().postDelayed(new CollapseIconRunnable(this),animationDuration);
		expanded = false;
	}

	public void expand() {
		animator.startAnimationsIn(animationDuration);
		toggleIcon.startAnimation(ButtonAnimator.getRotateAnimation(0, -360,
				animationDuration));
		new Handler().postDelayed(new ExpandIconRunnable(this),animationDuration);
		expanded = true;
	}

	/**
	 * imageResourceId must hold at least one id, because the first image's size drives the sizing
	 * below. This view must also already have RelativeLayout.LayoutParams, meaning a
	 * RelativeLayout parent or params set beforehand; otherwise the cast or the null params throw.
	 */
	public void init(int[] imageResourceId, int baseImageResourceId,
			int menuImageResourceId, byte position, int offset,int aniDuration) {
		
		this.animationDuration = aniDuration;
		int rule1;
		int rule2;
		// Maps the position to two RelativeLayout rules that every child uses; any unknown value
		// falls back to bottom center.
		if(position == BOTTOM_RIGHT) {
			rule1 = RelativeLayout.ALIGN_PARENT_RIGHT;
			rule2 = RelativeLayout.ALIGN_PARENT_BOTTOM;
		} else if(position == BOTTOM_CENTER) {
			rule1 = RelativeLayout.CENTER_HORIZONTAL;
			rule2 = RelativeLayout.ALIGN_PARENT_BOTTOM;
		} else if(position == BOTTOM_LEFT){
			rule1 = RelativeLayout.ALIGN_PARENT_LEFT;
			rule2 = RelativeLayout.ALIGN_PARENT_BOTTOM;
		} else if(position == CENTER_LEFT){
			rule1 = RelativeLayout.ALIGN_PARENT_LEFT;
			rule2 = RelativeLayout.CENTER_VERTICAL;
		} else if(position == TOP_LEFT){
			rule1 = RelativeLayout.ALIGN_PARENT_LEFT;
			rule2 = RelativeLayout.ALIGN_PARENT_TOP;
		} else if(position == TOP_CENTER){
			rule1 = RelativeLayout.CENTER_HORIZONTAL;
			rule2 = RelativeLayout.ALIGN_PARENT_TOP;
		} else if(position == TOP_RIGHT){
			rule1 = RelativeLayout.ALIGN_PARENT_RIGHT;
			rule2 = RelativeLayout.ALIGN_PARENT_TOP;
		} else if(position == CENTER_RIGHT){
			rule1 = RelativeLayout.ALIGN_PARENT_RIGHT;
			rule2 = RelativeLayout.CENTER_VERTICAL;
		} else {
			rule1 = RelativeLayout.ALIGN_PARENT_BOTTOM;
			rule2 = RelativeLayout.CENTER_HORIZONTAL;
		}
		
		LayoutParams par = (LayoutParams)getLayoutParams();
		Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
				imageResourceId[0]);
		// Only a fixed pixel size is enlarged; MATCH_PARENT and WRAP_CONTENT are left alone. For a
		// 60 px wide image and offset 100, a side-anchored menu needs 60 + 100 + 10 = 170 px, so a
		// width of 150 becomes (int)(110 + 60) = 170. Centered positions spread both ways and need
		// twice that, 340.
		if(position == BOTTOM_CENTER || position == TOP_CENTER) {
			if(par.width != LayoutParams.MATCH_PARENT && par.width != LayoutParams.WRAP_CONTENT)
			if(par.width < 2*(bm.getWidth()+offset+offset*0.1)) {
				par.width = (int)(2*(offset*1.1+bm.getWidth()));
			}
		} else {
			if(par.width != LayoutParams.MATCH_PARENT && par.width != LayoutParams.WRAP_CONTENT)
			if(par.width < (bm.getWidth()+offset+offset*0.1)) {
				par.width = (int)(offset*1.1+bm.getWidth());
			}
		}
		// Height follows the same rule, doubled only for the vertically centered positions.
		if(position == CENTER_LEFT || position == CENTER_RIGHT) {
			if(par.height != LayoutParams.MATCH_PARENT && par.height != LayoutParams.WRAP_CONTENT)
			if(par.height < 2*(bm.getHeight()+offset+offset*0.1)) {
				par.height = (int)(2*(offset*1.1+bm.getHeight()));
			}
		} else {
			if(par.height != LayoutParams.MATCH_PARENT && par.height != LayoutParams.WRAP_CONTENT)
			if(par.height < bm.getHeight()+offset+offset*0.1) {
				par.height = (int)(offset*1.1+bm.getHeight());
			}
		}
		setLayoutParams(par);
		
		RelativeLayout wrapperLayout =  new RelativeLayout(context);
		menuButton = new RelativeLayout(context);
		
		// Each sub-button is a 55 dp background square with a 30 dp icon in its center; the icon's
		// bottom margin of 10 is in pixels, not dp.
		subButtons = new RelativeLayout[imageResourceId.length];
		for(int i=0;i< imageResourceId.length;i++) {
			ImageView im = new ImageView(context);
			im.setImageResource(imageResourceId[i]);
			RelativeLayout.LayoutParams lm = new RelativeLayout.LayoutParams(
					DisplayUtils.dip2px(context, 30),DisplayUtils.dip2px(context, 30));
			lm.bottomMargin = 10;
			lm.addRule(RelativeLayout.CENTER_IN_PARENT);
			

			subButtons[i] = new RelativeLayout(context);
			subButtons[i].setBackgroundResource(R.drawable.sc_floating_menu_small);
			// Only the first four buttons get ids that click handlers can switch on; any further
			// buttons have no id.
			switch (i) {
			case 0:
				subButtons[i].setId(R.id.micromall_member);
				break;

			case 1:
				subButtons[i].setId(R.id.micromall_order);
				break;
			case 2:
				subButtons[i].setId(R.id.micromall_shoping_car);
				break;
			case 3:
				subButtons[i].setId(R.id.micromall_products);
				break;

			}
			subButtons[i].addView(im, lm);
			RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
					DisplayUtils.dip2px(context, 55),DisplayUtils.dip2px(context, 55));
			lparams.alignWithParent = true;
			lparams.addRule(rule1, RelativeLayout.TRUE);
			lparams.addRule(rule2, RelativeLayout.TRUE);
			// All sub-buttons share the same anchor rules, so they start stacked under the toggle
			// and stay hidden until the animator moves them.
			subButtons[i].setLayoutParams(lparams);
			subButtons[i].setVisibility(View.INVISIBLE);
			wrapperLayout.addView(subButtons[i]);
		}
		// The wrapper fills this layout so the animated buttons have room to move.
		RelativeLayout.LayoutParams wrapperLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		wrapperLayoutParams.alignWithParent = true;
		
		wrapperLayoutParams.addRule(rule1, RelativeLayout.TRUE);
		wrapperLayoutParams.addRule(rule2, RelativeLayout.TRUE);
		wrapperLayout.setLayoutParams(wrapperLayoutParams);

		LayoutParams wrlp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LayoutParams param = new LayoutParams(
				DisplayUtils.dip2px(context, 55), DisplayUtils.dip2px(context, 55));

		wrlp.alignWithParent = true;
		wrlp.addRule(rule1, RelativeLayout.TRUE);
		wrlp.addRule(rule2, RelativeLayout.TRUE);
		
		param.alignWithParent = true;
		param.addRule(rule1, RelativeLayout.TRUE);
		param.addRule(rule2, RelativeLayout.TRUE);
		menuButton.setLayoutParams(param);
		menuButton.setBackgroundResource(baseImageResourceId);
		toggleIcon = new TextView(context);
		toggleIcon.setBackgroundResource(R.drawable.sc_floating_menu_close);
		RelativeLayout.LayoutParams tipar = new RelativeLayout.LayoutParams(
				DisplayUtils.dip2px(context, 25),DisplayUtils.dip2px(context, 25));
		tipar.alignWithParent = true;
		tipar.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The 25 dp icon sits 13 dp from the top of the 55 dp toggle, centered horizontally.
		tipar.topMargin = DisplayUtils.dip2px(context, 13);
		menuButton.addView(toggleIcon, tipar);
		animator = new ButtonAnimator(wrapperLayout,position, offset);
		menuButton.setOnClickListener(new ToggleClickListener(this));
		
		// One 200 ms spin plays as the menu first appears, separate from animationDuration.
		toggleIcon.startAnimation(ButtonAnimator.getRotateAnimation(0, 360, 200));
		// Adding the wrapper first makes the later menuButton draw on top of it.
		this.addView(wrapperLayout);
		this.addView(menuButton);
		initialized = true;
	}

	public boolean isInit() {
		return initialized;
	}

	public boolean isShow() {
		return expanded;
	}

	/**
	 * Has no effect before init, since subButtons is still null. Each listener is wrapped so that
	 * a tap collapses the menu before the caller's code runs.
	 */
	public void setButtonsOnClickListener(OnClickListener onClickListener) {
		if (subButtons != null) {
			for (int i = 0; i < subButtons.length; i++) {
				if (subButtons[i] != null) {
					subButtons[i]
							.setOnClickListener(new ButtonClickWrapper(this,
									onClickListener));
				}
			}
		}
	}
}
