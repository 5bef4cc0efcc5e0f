/*
 * Holds references to one my-forum row's text views and container, with owner pointing at the
 * MyForumAdapter passed at construction.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.widget.LinearLayout;
import android.widget.TextView;

/** 我的论坛自定义ViewHolder */
final class ViewHolder {

	final MyForumAdapter	owner;
	TextView				contentView;
	TextView				topTagView;
	TextView				readCountView;
	TextView				titleView;
	TextView				replyCountView;
	TextView				timeView;
	LinearLayout			container;

	ViewHolder(MyForumAdapter owner) {
		this.owner = owner;
	}
}
