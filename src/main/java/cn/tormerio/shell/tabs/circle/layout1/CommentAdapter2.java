/*
 * Comment adapter for another member's home page, using the given fragment as header click
 * listener so the list gets a member header.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.content.Context;

import cn.tormerio.base.vo.nh.CommentVO;

import java.util.ArrayList;

/**
 * 别的会员的主页：头部是该会员，其余行是他的话题和评论
 */
final class CommentAdapter2 extends CommentAdapter {

	CommentAdapter2(CircleLayout1ShowOtherUserFragment fragment, ArrayList<CommentVO> comments, Context context) {
		super(fragment, comments, context);
	}
}
