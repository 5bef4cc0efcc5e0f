/*
 * Holds the views of one forum list row, found once by ForumListAdapter and kept as the row view's
 * tag so that refills skip findViewById.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    ImageView image;
    TextView name;
    TextView tag;
    TextView title;
    TextView content;
    TextView watchCount;
    TextView date;
    TextView commentCount;
    final ForumListAdapter adapter;

    ViewHolder(ForumListAdapter adapter) {
        this.adapter = adapter;
    }
}
