/*
 * Binds each saved forum entry to a recycled row view. Each row shows the title, the description
 * with HTML stripped, the read and reply counts and the date, and shows a tag only when the
 * entry's top flag parses as true. A click opens the entry's detail screen and a long press offers
 * deletion; both listeners look the entry up by position in the owning fragment's forumList.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.vo.ForumListDetail;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/**
 * 收藏论坛adapter
 * 
 * 
 */
public final class CollectForumAdapter extends BaseListAdapter<ForumListDetail> {
	/**
	 * 论坛适配器
	 * 
	 * @param fragment
	 * @param list
	 * @param context
	 */
	public CollectForumAdapter(Member_layout1Fragment_CollectMyForum fragment, List<ForumListDetail> list,
			Context context) {
		super(list, context);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectForumViewHolder holder = null;
		// Only a freshly inflated row runs findViewById; a recycled row reuses the holder stored
		// as its view tag, so the tag must always hold a CollectForumViewHolder.
		if (convertView == null) {
			holder = new CollectForumViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_tabs_member_layout1_collectmyforum_view, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.forum_conllect_title);
			holder.descriptionText = (TextView) convertView
					.findViewById(R.id.conllect_description);
			holder.skipNumText = (TextView) convertView
					.findViewById(R.id.skip_con_num);
			holder.backNumText = (TextView) convertView
					.findViewById(R.id.back_con_num);
			holder.tagText = (TextView) convertView
					.findViewById(R.id.conllect_tag);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.forum_date);
			holder.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.tv_conllect_content);
			convertView.setTag(holder);
		} else {
			holder = (CollectForumViewHolder) convertView.getTag();
		}
		ForumListDetail forumListDetail = items.get(position);
		holder.titleText.setText(forumListDetail.getTitle());
		// Content goes through filterHtmlEncoding and then filterHtmlTag; if either throws, the
		// exception is only printed and the description keeps whatever text the recycled row
		// already had.
		try {
			holder.descriptionText.setText(CommonUtils
					.filterHtmlTag(CommonUtils.filterHtmlEncoding(forumListDetail
							.getContent())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.skipNumText.setText(forumListDetail.getReadingTimes());
		holder.backNumText.setText(forumListDetail.getReplyCount());
		holder.dateText.setText(forumListDetail.getCreateDate());
		// Boolean.parseBoolean is true only for the text "true", ignoring case; null or any other
		// value hides the tag.
		boolean b =Boolean.parseBoolean(forumListDetail.getTop());
		if (b) {
			holder.tagText.setVisibility(View.VISIBLE);
		} else {
			holder.tagText.setVisibility(View.GONE);
		}

		// 点击进入详情，长按删除收藏
		holder.contentLayout
				.setOnClickListener(new CollectForumClickListener(this, position));
		// Listeners are replaced on every bind so that a recycled row carries its current
		// position, not the one it was first built for.
		holder.contentLayout
				.setOnLongClickListener(new CollectForumLongClickListener(this, position));

		return convertView;
	}

	/**
	 * Owning fragment; the row listeners reach its forumList, forumDao, initData and
	 * navigationFragment through this reference.
	 */
	final Member_layout1Fragment_CollectMyForum fragment;
}
