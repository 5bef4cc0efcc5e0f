/*
 * Builds five star ImageViews in the constructor, all off. setRating lights the first n stars,
 * where n is the digit character clamped to the range 0 to 5.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * @ClassName: AppsRatingView
 * @Description: 星级评价，显示5颗星，评分'0'-'5'决定点亮几颗
 */
public class AppsRatingView extends LinearLayout {

	/** 星星总数 */
	private static final int STAR_COUNT = 5;

	private final ImageView[] stars = new ImageView[STAR_COUNT];

	public AppsRatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		for (int i = 0; i < STAR_COUNT; i++) {
			stars[i] = new ImageView(context);
			stars[i].setImageResource(android.R.drawable.star_off);
			addView(stars[i], new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * 设置评分
	 * @param rating 评分字符'0'-'5'，其它按0颗星显示
	 */
	public void setRating(char rating) {
		// Character.digit gives -1 for a non-digit, which is clamped to 0 stars. '3' lights three
		// stars, and '9' is clamped to five.
		int count = Character.digit(rating, 10);
		if (count < 0) {
			count = 0;
		} else if (count > STAR_COUNT) {
			count = STAR_COUNT;
		}
		for (int i = 0; i < STAR_COUNT; i++) {
			stars[i].setImageResource(i < count ? android.R.drawable.star_on : android.R.drawable.star_off);
		}
	}
}
