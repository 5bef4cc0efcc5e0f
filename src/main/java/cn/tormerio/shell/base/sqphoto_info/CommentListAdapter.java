/*
 * List adapter for comments that builds each row view from a newly created CommentCellView.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.nh.CommentVO;

import java.util.List;

/**
 * 评论列表：每条评论用CommentCellView显示
 */
final class CommentListAdapter extends BaseListAdapter<CommentVO> {

	/** 评论所属资讯的标题 */
	String showTitle;

	CommentListAdapter(List<CommentVO> comments, Context context) {
		super(comments, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is built on every call from the comment at this position; convertView is
		// not reused.
		return new CommentCellView().getView(context, items.get(position));
	}
}
