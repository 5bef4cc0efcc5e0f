/*
 * Holds the views of one product list row (image, layout, name, sales, price and rating) together
 * with the adapter that created it.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsRatingView;

final class ProductViewHolder {
	final ProductListAdapter adapter;
	ImageView imageView;
	RelativeLayout layout;
	TextView nameText, salesText, priceText;
	AppsRatingView ratingView;

	ProductViewHolder(ProductListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
