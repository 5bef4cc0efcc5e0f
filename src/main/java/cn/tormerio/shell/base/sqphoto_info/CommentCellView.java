/*
 * Builds one row of the photo-info comment list. It inflates the cell layout and fills in the
 * comment text, date, address and the commenter's surname. A thumbnail is shown only when the
 * comment has a picture, and tapping it hands the original picture URL to PhotoZoomClickListener.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public final class CommentCellView {
	@SuppressWarnings("deprecation")
	public final View getView(final Context context, CommentVO comment) {
		// Inflated with a null parent, so whoever adds the returned view must supply its layout
		// params.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_base_sqphoto_info_comment_cell, null);
		final TextView commentTextView = (TextView) view.findViewById(R.id.sq_level1_layout1_textview_comment_comment);
		commentTextView.setText(comment.getComment());

		AppsFitnessImageView appsFitnessImageView = (AppsFitnessImageView)view.findViewById(R.id.comment_cell_image);
		final String commentImageUrl = comment.getPic();
		if (!TextUtils.isEmpty(commentImageUrl)) {
			appsFitnessImageView.setVisibility(View.VISIBLE);
			// The thumbnail URL is built by putting this size suffix before the last dot. For
			// example, ".../a/pic.jpg" becomes ".../a/pic_r114x114.jpg". The picture URL is
			// expected to contain a dot, since a lastIndexOf of -1 would make substring throw.
			String imgFormat = String.format("_r%dx%d", 114, 114);
			String lastUrl = commentImageUrl.substring(commentImageUrl.lastIndexOf("."), commentImageUrl.length());
			String firstUrl = commentImageUrl.substring(0,commentImageUrl.lastIndexOf("."));
			String url = firstUrl + imgFormat + lastUrl;

			// The 114-pixel variant is given a 57dp square target size, converted to pixels for
			// this device.
			appsFitnessImageView.startLoadImage(url, 0, true, new int[]{DisplayUtils.dip2px(context, 57), DisplayUtils.dip2px(context, 57)});
			appsFitnessImageView.setOnClickListener(new  PhotoZoomClickListener(this, context,commentImageUrl));
		} else {
			// Clears the background and collapses the view, so a comment without a picture takes
			// no space.
			appsFitnessImageView.setBackgroundDrawable(null);
			appsFitnessImageView.setVisibility(View.GONE);
		}
		final TextView timeTextView = (TextView) view.findViewById(R.id.sq_level1_layout1_textview_comment_date);
		timeTextView.setText(comment.getCreateDate());
		final TextView localTextView = (TextView) view.findViewById(R.id.sq_level1_layout1_textview_comment_local);
		final TextView textView = (TextView) view.findViewById(R.id.sq_level1_layout1_textview_comment_address);
		if (!TextUtils.isEmpty(comment.getAddress()) && comment.getAddress().equals(context.getResources().getString(R.string.unknow))) {
		}
		textView.setText(comment.getAddress()); // 设置地址
		// The "from" line is only set when member info is present; otherwise the layout's own text
		// stays.
		if (comment.getmMemberVo() != null) {
			localTextView.setText(context.getResources().getString(R.string.from_comment) + comment.getmMemberVo().getSurname());
		}
		return view;
	}
	

}
