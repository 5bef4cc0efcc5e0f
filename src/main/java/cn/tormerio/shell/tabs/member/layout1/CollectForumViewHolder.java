/*
 * Caches a row's text views and content container so that a recycled row can be rebound without
 * new view lookups; the adapter fills these fields when it first inflates the row.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.widget.LinearLayout;
import android.widget.TextView;

final class CollectForumViewHolder
{

    TextView backNumText;
    TextView dateText;
    LinearLayout contentLayout;
    TextView descriptionText;
    TextView skipNumText;
    TextView tagText;
    TextView titleText;
    final CollectForumAdapter adapter;

    CollectForumViewHolder(CollectForumAdapter adapter)
    {
        this.adapter = adapter;
    }
}
