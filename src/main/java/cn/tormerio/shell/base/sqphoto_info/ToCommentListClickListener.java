/*
 * Click listener that forwards every click to the detail fragment's toCommentList, whatever view
 * was clicked.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.view.View;

/**
 * 点击“查看全部评论”：打开评论列表
 */
final class ToCommentListClickListener implements View.OnClickListener {
	final SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment;

	ToCommentListClickListener(SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.toCommentList();
	}
}
