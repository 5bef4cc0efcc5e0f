/*
 * Caches the child views of one shop list row, so ShopListAdapter finds them once at inflation and
 * reuses them through the view tag; the adapter assigns the view fields.
 */
package cn.tormerio.base.product_level3;

import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.views.AppsRatingView;

final class ShopListViewHolder {
	final ShopListAdapter adapter;
	TextView shopNameView; //商家名称
	TextView groupView; //支持团购优惠券类型
	TextView cardView;//支持卡类型
	TextView discountView;
	TextView buyCountView;//购买数量
	TextView distanceView;//距离
	TextView addressView;//图标下方地址
	AppsRatingView ratingView;
	ImageView iconView; // 图标
	public ShopListViewHolder(
			ShopListAdapter shopListAdapter) {
		super();
		this.adapter = shopListAdapter;
	}
}
