/*
 * Caches a shop row's name and distance views and the container that holds its product rows.
 */
package cn.tormerio.shell.tabs.product_level3.layout1;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ShopItemHolder
{
  TextView shopName;
  TextView distance;
  LinearLayout productContainer;
  final ShopListAdapter adapter;

  ShopItemHolder(ShopListAdapter shopListAdapter)
  {
    this.adapter = shopListAdapter;
  }
}
