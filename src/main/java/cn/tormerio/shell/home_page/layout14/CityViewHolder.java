/*
 * Row cache for CityListAdapter, holding the city name TextView found once per inflated row.
 */
package cn.tormerio.shell.home_page.layout14;

import android.widget.TextView;

final class CityViewHolder {
    TextView cityText;
    final CityListAdapter adapter;

    CityViewHolder(CityListAdapter adapter) {
        this.adapter = adapter;
    }
}
