/*
 * Keeps a review row's child views so that getView looks them up once per inflated row instead of
 * on every bind.
 */
package cn.tormerio.shell.tabs.member.layout1.review;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsRatingView;

final class ReviewViewHolder {
	
	final ReviewAdapter adapter;
	
	TextView titleView;
	AppsRatingView ratingView;
	TextView dateView;
	TextView descView;
	LinearLayout containerView;

	ReviewViewHolder(ReviewAdapter adapter) {
		this.adapter = adapter;
	}
}
