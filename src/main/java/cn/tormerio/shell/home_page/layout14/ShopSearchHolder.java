/*
 * Row cache for ShopSearchAdapter: the adapter looks up each view once when it inflates a row and
 * keeps this holder in the row's tag, so later binds of a recycled row reuse the same references.
 */
package cn.tormerio.shell.home_page.layout14;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsRatingView;

final class ShopSearchHolder {
    TextView shopName;
    TextView groupTag;
    TextView cardTag;
    TextView discountText;
    TextView buyCountText;
    TextView distanceText;
    TextView addressText;
    AppsRatingView ratingView;
    ImageView iconView;
    LinearLayout searchLayout;
    final ShopSearchAdapter adapter;

    ShopSearchHolder(ShopSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
