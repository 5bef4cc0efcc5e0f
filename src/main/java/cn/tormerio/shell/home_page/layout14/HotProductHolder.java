/*
 * Row cache for HotProductAdapter: each view is found once when a row is inflated and reused
 * through the row's tag on later binds.
 */
package cn.tormerio.shell.home_page.layout14;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class HotProductHolder {
    ImageView imageView;
    TextView nameText;
    TextView priceText;
    TextView originalPriceText;
    TextView priceLine;
    ImageView locationIcon;
    TextView distanceText;
    RelativeLayout topLayout;
    final HotProductAdapter adapter;

    HotProductHolder(HotProductAdapter adapter) {
        this.adapter = adapter;
    }
}
