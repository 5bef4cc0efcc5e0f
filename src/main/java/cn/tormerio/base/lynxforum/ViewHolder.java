/*
 * Holds references to one comment row's views together with the adapter that created it; the
 * fields are package-visible and assigned directly by code in the same package.
 */
package cn.tormerio.base.lynxforum;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 评论列表项的视图缓存 */
final class ViewHolder {
    ImageView headImage;
    TextView memberNameText;
    TextView dateText;
    TextView contentText;
    LinearLayout childContainer;
    LinearLayout moreLayout;
    TextView moreText;
    final ForumCommentAdapter adapter;

    ViewHolder(ForumCommentAdapter forumCommentAdapter) {
        adapter = forumCommentAdapter;
    }
}
