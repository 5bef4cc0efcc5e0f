/*
 * Binds each CommentVoBean to a row that shows the branch name, date, comment text and star
 * rating, and reuses inflated rows through a ReviewViewHolder stored as the view tag. Every bind
 * attaches a long-press listener that carries the row position; through the confirm dialog it
 * leads back to the owning fragment's deleteData.
 */
package cn.tormerio.shell.tabs.member.layout1.review;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.CommentVoBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/**
 * 会员中心,我的点评列表适配器
 */

public final class ReviewAdapter extends BaseListAdapter<CommentVoBean> {
	
	/**
	 * Kept so that the long-press dialog can reach deleteData on the fragment that owns the list.
	 */
	final MemberLayout1FragmentReview fragment;
	
	public ReviewAdapter(MemberLayout1FragmentReview member, List<CommentVoBean> items, Context context) {
		super(items, context);
		fragment = member;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		ReviewViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ReviewViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.adapter_tabs_member_layout1_view_review, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_re_title);
			viewHolder.ratingView = (AppsRatingView) convertView.findViewById(R.id.rating_view);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_member_review_date);
			viewHolder.descView = (TextView) convertView.findViewById(R.id.tv_member_desc);
			viewHolder.containerView = (LinearLayout) convertView.findViewById(R.id.oto_member_lin_review);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ReviewViewHolder) convertView.getTag();
		}
		// The listener is replaced on every bind because a recycled row can now show a different
		// position; the old listener would point at the wrong comment.
		viewHolder.containerView.setOnLongClickListener(new ReviewItemLongClickListener(this, position));
		CommentVoBean data = items.get(position);
		viewHolder.titleView.setText(data.getBranchInfoVO().getBranchName());
		viewHolder.dateView.setText(data.getCreateDate());
		viewHolder.descView.setText(data.getComment());
		// Only the first character of the rating is passed; for example, "4" and "4.5" both give
		// '4', and an empty or missing rating shows '5'.
		if(!TextUtils.isEmpty(data.getRating())){
			viewHolder.ratingView.setRating(data.getRating().charAt(0));	
		}else{
			viewHolder.ratingView.setRating('5');	
		}
		return convertView;

	}
	
}
