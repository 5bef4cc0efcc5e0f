/*
 * Builds rows for a list of CommentVO. When a header click listener is given, the first item's
 * member is drawn as a header with background, avatar and name, and every other item becomes a
 * cell with author avatar and name, text, optional thumbnail, date, address and comment count.
 * Subclasses pass their fragment as the listener to get the header and may override headerView.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.DateUtils;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.base.vo.nh.MemberVo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;

/**
 * 圈子的话题列表：第一行是会员头部（背景、头像、昵称），其余每行一条话题或评论；
 * 帖子详情里的评论列表没有头部
 */
class CommentAdapter extends BaseListAdapter<CommentVO> {

	/** 头部背景和头像的点击；为null时列表没有头部 */
	final View.OnClickListener headerClickListener;

	/**
	 * Passing a non-null listener is what turns on the header row at position 0.
	 */
	CommentAdapter(View.OnClickListener headerClickListener, ArrayList<CommentVO> comments, Context context) {
		super(comments, context);
		this.headerClickListener = headerClickListener;
	}

	/**
	 * Without a listener the list has no header, so position 0 is an ordinary comment cell.
	 */
	CommentAdapter(ArrayList<CommentVO> comments, Context context) {
		this(null, comments, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentVO comment = items.get(position);
		// Position 0 still holds a comment; only its member is used for the header and its text is
		// not shown as a cell.
		if (headerClickListener != null && position == 0) {
			return headerView(comment.getmMemberVo());
		}
		// A new cell view is inflated on each call, so convertView plays no part in the result.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_circle_layout1_cell, null);
		MemberVo member = comment.getmMemberVo();
		AppsFitnessImageView headImage = (AppsFitnessImageView) view.findViewById(R.id.circle_cell_head);
		if (member != null && !TextUtils.isEmpty(member.getHeadPortrait())) {
			// Avatars load at a fixed 90 by 90 size; with no member or no avatar URL the default
			// head drawable is used.
			headImage.startLoadImage(member.getHeadPortrait(), 0, true, new int[] { 90, 90 });
		} else {
			headImage.setBackgroundResource(R.drawable.quan_head_portrait);
		}
		((TextView) view.findViewById(R.id.circle_cell_name)).setText(member == null ? "" : member.getSurname());
		((TextView) view.findViewById(R.id.circle_cell_body)).setText(comment.getComment());
		// 话题的配图：缩略图
		AppsFitnessImageView picImage = (AppsFitnessImageView) view.findViewById(R.id.circle_cell_image);
		String pic = comment.getPic();
		// A picture string needs a dot to be treated as having an extension; otherwise the image
		// view is hidden.
		if (!TextUtils.isEmpty(pic) && pic.contains(".")) {
			// Inserts _r110x110 before the last dot, so img/p.jpg becomes img/p_r110x110.jpg; a
			// dot earlier in the path is left alone.
			String url = pic.substring(0, pic.lastIndexOf(".")) + "_r110x110" + pic.substring(pic.lastIndexOf("."));
			// Shown at 55 dip square, converted to pixels for this screen's density.
			picImage.startLoadImage(url, 0, true, new int[] { DisplayUtils.dip2px(context, 55), DisplayUtils.dip2px(context, 55) });
		} else {
			picImage.setVisibility(View.GONE);
		}
		// Parse or format errors are caught and logged, so one bad date leaves that text view at
		// its layout default instead of breaking the row.
		try {
			((TextView) view.findViewById(R.id.circle_cell_date)).setText(DateUtils.getMothStringFromDate(DateUtils.getMothDateFromString(comment.getCreateDate())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		((TextView) view.findViewById(R.id.circle_cell_address)).setText(comment.getAddress());
		((TextView) view.findViewById(R.id.circle_cell_comment_num)).setText(String.valueOf(comment.getCommentNum()));
		return view;
	}

	/** 会员头部：背景图、头像、昵称 */
	View headerView(MemberVo member) {
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_circle_layout1_header, null);
		AppsFitnessImageView backgroundImage = (AppsFitnessImageView) view.findViewById(R.id.cicle_main_operation);
		AppsFitnessImageView avatarImage = (AppsFitnessImageView) view.findViewById(R.id.cicle_main_people);
		// Both images share the header listener, so the fragment receives clicks from either one.
		backgroundImage.setOnClickListener(headerClickListener);
		avatarImage.setOnClickListener(headerClickListener);
		if (member != null && !TextUtils.isEmpty(member.getBackground())) {
			// Background height is 0.4375 of the screen width, so a 720 px wide screen gives a 720
			// by 315 image.
			int width = AppsFragmentContainerActivity.screenWidth;
			backgroundImage.startLoadImage(member.getBackground(), 0, true, new int[] { width, (int) (width * 0.4375f) });
		} else {
			backgroundImage.setBackgroundResource(R.drawable.quan_top_bg);
		}
		if (member != null && !TextUtils.isEmpty(member.getHeadPortrait())) {
			avatarImage.startLoadImage(member.getHeadPortrait(), 0, true, new int[] { 90, 90 });
		} else {
			avatarImage.setBackgroundResource(R.drawable.quan_head_portrait);
		}
		((TextView) view.findViewById(R.id.circle_header_name)).setText(member == null ? "" : member.getSurname());
		return view;
	}
}
