/*
 * Handles a tap on a comment row's "more" bar by marking the item expanded, hiding the bar and
 * rendering all of its sub-replies into that row.
 */
package cn.tormerio.base.lynxforum;

import android.view.View;

import cn.tormerio.base.vo.ForumDetailCommentItem;

final class ShowMoreClickListener implements View.OnClickListener {
    final ForumCommentAdapter adapter;
    final ForumDetailCommentItem item;
    final ViewHolder holder;
    final int subCount;

    ShowMoreClickListener(final ForumCommentAdapter adapter, final ForumDetailCommentItem item,
            final ViewHolder holder, final int subCount) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.subCount = subCount;
    }

    @Override
    public final void onClick(View v) {
        // The flag is stored on the item, so later getView calls take the render-all branch
        // instead of collapsing back to two.
        item.setIschecked(true);
        holder.moreLayout.setVisibility(View.GONE);
        adapter.renderSubComments(holder, item, subCount);
    }
}
