/*
 * Binds forum reply items to list rows, each showing the author's avatar, name, date and text
 * above a container of nested sub-replies. Each position's row is inflated once, kept in
 * viewCache, and carries its ViewHolder as the view tag. If an item has more than two sub-replies
 * and is not yet expanded, only two are rendered and a "more" bar offers the rest.
 * ShowMoreClickListener marks the item expanded and calls back into renderSubComments to render
 * all of them.
 */
package cn.tormerio.base.lynxforum;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.vo.ForumDetailCommentItem;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;

public final class ForumCommentAdapter extends BaseListAdapter<ForumDetailCommentItem> {

    /**
     * Shared by every sub-reply view added to a row's child container, so each child fills the
     * container's width.
     */
    private RelativeLayout.LayoutParams childLayoutParams;
    /**
     * Maps a list position to the row inflated for it. Nothing here removes entries, so a
     * position's row is reused for whatever item later sits at that position, and the ListView's
     * convertView is not used.
     */
    HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

    public ForumCommentAdapter(List<ForumDetailCommentItem> items, Context context) {
        super(items, context);
        childLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Rebuilds the sub-reply views from scratch, renders the first subCount entries of the item's
     * sub-list, and is also called by ShowMoreClickListener. Clearing first keeps a reused row
     * from stacking old children. subCount must not exceed the sub-list size; getView passes
     * either 2 or the full size.
     */
    final void renderSubComments(final ViewHolder holder, final ForumDetailCommentItem item,
            final int subCount) {
        holder.childContainer.removeAllViews();
        // The container was already cleared above, so an empty or null sub-list leaves the row
        // with no children.
        if (item.getSubList() == null || item.getSubList().size() <= 0) {
            return;
        }
        for (int i = 0; i < subCount; i++) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_base_forum_detail_view_child, null);
            holder.childContainer.addView(view, childLayoutParams);

            TextView memberNameText = (TextView) view
                    .findViewById(R.id.lynxform_detail_item_tv_child_member_name);
            TextView dateText = (TextView) view.findViewById(R.id.lynxform_detail_item_tv_item_date);

            TextView contentText = (TextView) view
                    .findViewById(R.id.lynxform_detail_item_tv_item_content);

            // A null entry or member still gets an inflated child view, but its texts are left as
            // inflated.
            if (item.getSubList().get(i) != null
                    && item.getSubList().get(i).getMember() != null) {
                memberNameText.setText(item.getSubList().get(i).getMember().getSurname());
                // Keeps the first 16 characters of the date; a shorter date throws
                // StringIndexOutOfBoundsException and a null date throws NullPointerException.
                dateText.setText(item.getSubList().get(i).getCreateDate().substring(0, 16));
                contentText.setText(item.getSubList().get(i).getContent());
            }

        }
    }

    /**
     * Builds or reuses the row for this position, then rebinds every field from the item,
     * including the collapsed or expanded sub-reply state.
     */
    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        View view = null;

        final ForumDetailCommentItem item = items.get(position);
        // Only the first bind of a position inflates; later binds reuse the cached view and read
        // its holder back from the tag.
        if (viewCache.get(position) == null) {
            holder = new ViewHolder(this);
            // 通过inflate方法加载一个xml布局。把xml布局转换成View对象
            view = LayoutInflater.from(context).inflate(R.layout.adapter_base_forum_detail_view,
                    null);
            holder.headImage = (ImageView) view.findViewById(R.id.lynxform_detail_item_img);
            holder.memberNameText = (TextView) view
                    .findViewById(R.id.lynxform_detail_item_tv_member_name);
            holder.dateText = (TextView) view.findViewById(R.id.lynxform_detail_item_tv_date);
            holder.contentText = (TextView) view.findViewById(R.id.lynxform_detail_item_tv_content);
            holder.childContainer = (LinearLayout) view
                    .findViewById(R.id.lynxform_detail_item_liner_conter);
            holder.moreLayout = (LinearLayout) view.findViewById(R.id.lynxform_detail_item_liner_more);
            holder.moreText = (TextView) view.findViewById(R.id.lynxform_detail_item_tv_more);
            viewCache.put(position, view);
            view.setTag(holder);
        } else {
            view = viewCache.get(position);
            holder = (ViewHolder) view.getTag();
        }

        // img（member的头像）
        if (item.getMember() != null && !TextUtils.isEmpty(item.getMember().getHeadPortrait())) {
            ImageLoadHelper.imageload(context, holder.headImage, item.getMember()
                    .getHeadPortrait());
        } else {
            // With no member or no portrait URL, the default avatar is set as the background
            // instead of loading an image.
            holder.headImage.setBackgroundResource(R.drawable.info_default);
        }
        // When the member or surname is missing the name text is left unchanged.
        if (item.getMember() != null && !TextUtils.isEmpty(item.getMember().getSurname()))
            holder.memberNameText.setText(item.getMember().getSurname());

        // Same 16-character precondition as for sub-replies; a shorter or null creation date
        // throws here.
        String createDate = item.getCreateDate().substring(0, 16);// create
                                                                  // date
        holder.dateText.setText(createDate);

        holder.contentText.setText(item.getContent());

        // A null sub-list counts as zero, which takes the render-all branch below and renders
        // nothing.
        final int subCount = (item.getSubList() != null) ? item.getSubList().size() : 0;
        // A new listener is attached on each bind so it holds this item and its current count.
        holder.moreLayout.setOnClickListener(new ShowMoreClickListener(this, item, holder, subCount));

        // Example: with 5 sub-replies on an unexpanded item, the bar reads 5 - 2 = 3 more replies
        // and only 2 are rendered. With 2 or fewer, or once expanded, the bar is hidden and all
        // are rendered.
        if (subCount > 2 && !item.getIschecked()) {
            holder.moreLayout.setVisibility(View.VISIBLE); // Show "more"
            // button
            holder.moreText.setText("还有" + (subCount - 2) + "条回复...");
            renderSubComments(holder, item, 2);
            // If expanded OR less than 3 comments, render them all
        } else {
            holder.moreLayout.setVisibility(View.GONE);
            renderSubComments(holder, item, subCount);
        }

        return view;
    }
}
