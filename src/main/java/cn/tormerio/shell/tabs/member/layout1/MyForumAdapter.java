/*
 * Binds each of the member's topics to a row showing title, raw content, date and read and reply
 * counts, with a tag shown only when the topic is marked top. Each bind attaches a click listener
 * and a long-press delete listener that carry the row's current position. release empties the item
 * list and then drops both it and the context.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.MyToppicByPagePageList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/**
 * 论坛adapter
 * 
 * 
 */
public final class MyForumAdapter extends BaseListAdapter<MyToppicByPagePageList> {
	/**
	 * 论坛适配器
	 * 
	 * @param fragment
	 * @param list
	 * @param context
	 */
	public MyForumAdapter(Member_layout1Fragment_MyForum fragment,
		List<MyToppicByPagePageList> list, Context context) {
		super(list, context);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is only used for a freshly inflated row; a recycled row swaps it for the
		// holder stored in its tag.
		ViewHolder holder = new ViewHolder(this);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
				R.layout.adapter_tabs_member_layout1_myforum_view, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.forum_title);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.description);
			holder.readCountView = (TextView) convertView
					.findViewById(R.id.skip_num);
			holder.replyCountView = (TextView) convertView
					.findViewById(R.id.back_num);
			holder.topTagView = (TextView) convertView.findViewById(R.id.tv_tag);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.forum_date);
			holder.container = (LinearLayout)convertView
					.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Listeners are rebuilt on each bind because a recycled row can be shown at a different
		// position.
		holder.container
				.setOnLongClickListener(new MyForumLongClickListener(this, position));
		holder.container.setOnClickListener(new ForumItemClickListener(this, position));
		MyToppicByPagePageList topicList = items.get(position);
		holder.titleView.setText(topicList.getTitle());
		holder.contentView.setText(topicList.getContent());
		holder.timeView.setText(topicList.getCreateDate());
		holder.readCountView.setText(topicList.getReadingTimes());
		holder.replyCountView.setText(topicList.getReplyCount());
		// getTop returns a boolean here, so the tag is shown only when that flag is true.
		boolean b=topicList.getTop();
		if (b)
			holder.topTagView.setVisibility(View.VISIBLE);
		else
			holder.topTagView.setVisibility(View.GONE);
		return convertView;
	}

	final Member_layout1Fragment_MyForum fragment;
	
	@Override
	public void release() {
		// The list is cleared and the change announced before the reference is dropped, so an
		// attached list view redraws with no rows first.
		if(items!=null){
			items.clear();
			notifyDataSetChanged();
			items=null;
		}
		context=null;
	}
}
