/*
 * Holds one forum row's image and three text views, plus the adapter that created it, as that
 * row's view tag.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.widget.ImageView;
import android.widget.TextView;

final class ForumItemHolder {
	ImageView imageView;
	TextView forumName;
	TextView titleNum;
	TextView postNum;
	final ForumPageAdapter adapter;

	ForumItemHolder(ForumPageAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
