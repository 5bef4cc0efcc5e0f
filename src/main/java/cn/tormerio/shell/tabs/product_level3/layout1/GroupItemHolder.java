/*
 * Caches one product row's image and text views, so a recycled row can skip its findViewById
 * lookups.
 */
package cn.tormerio.shell.tabs.product_level3.layout1;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupItemHolder
{
  ImageView icon;
  TextView groupName;
  TextView price;
  TextView prePrice;
  TextView buyCount;
  final GroupShopListAdapter adapter;

  GroupItemHolder(GroupShopListAdapter groupShopListAdapter)
  {
    this.adapter = groupShopListAdapter;
  }
}
