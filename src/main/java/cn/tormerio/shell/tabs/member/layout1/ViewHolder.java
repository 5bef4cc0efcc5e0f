package cn.tormerio.shell.tabs.member.layout1;

import android.widget.LinearLayout;
import android.widget.TextView;

/** 我的论坛自定义ViewHolder */
final class ViewHolder {

	final MyForumAdapter	owner;
	TextView				dateView;
	TextView				nameView;
	TextView				statusView;
	TextView				scoreView;
	TextView				countView;
	TextView				timeView;
	LinearLayout			container;

	ViewHolder(MyForumAdapter myforumadapter) {
		owner = myforumadapter;
	}
}
