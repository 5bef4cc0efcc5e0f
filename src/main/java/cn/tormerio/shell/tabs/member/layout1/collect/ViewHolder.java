/*
 * Holds the child views of one collected-shop row. ShopCollectAdapter finds them once when it
 * inflates the row and stores this holder as the view's tag, so later binds skip the lookups; the
 * holder also keeps a reference to that adapter.
 */
package cn.tormerio.shell.tabs.member.layout1.collect;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsRatingView;

final class ViewHolder {
	// 标题
	TextView nameText;
	// 组合商品
	TextView groupText;
	/** 图片 */
	ImageView image;
	/** 评价排行 */
	AppsRatingView ratingView;
	/** 折扣 */
	TextView discountText;
	/** 阅读数量 */
	TextView readCountText;
	/** 距离 */
	TextView distanceText;
	/** 位置 */
	TextView addressText;
	LinearLayout groupLayout;
 final  ShopCollectAdapter adapter;
  ViewHolder(ShopCollectAdapter adapter) {
	
	this.adapter = adapter;
}

}
