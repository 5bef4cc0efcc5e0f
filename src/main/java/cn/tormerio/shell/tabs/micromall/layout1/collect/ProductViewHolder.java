/*
 * Holds the views of one product row (container, image, name, price, count and rating rating view)
 * together with the CollectAdapter that owns it.
 */
package cn.tormerio.shell.tabs.micromall.layout1.collect;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsRatingView;

final class ProductViewHolder {
	final CollectAdapter adapter;
	RelativeLayout container;
	ImageView image;
	TextView nameText;
	TextView priceText;
	TextView countText;
	AppsRatingView ratingView;

	ProductViewHolder(CollectAdapter adapter) {
		this.adapter = adapter;
	}
}
