/*
 * Builds the rows of a photo-info list from PageInfo items using two cell layouts. Position 0 gets
 * a tall cell with a title and a picture loaded through AppsImageView. Every later row gets a
 * compact cell with a title, an optional description and a thumbnail loaded through this adapter's
 * ImageLoader. A tag on each view marks which layout it holds, so a recycled view is reused only
 * when its layout matches the row.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout6;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class PhotoInfoCellAdapter extends AppsListAdapter<PageInfo> {

    public PhotoInfoCellAdapter(Context context, int resId, int altResId, List<PageInfo> items) {
        super(context, resId, altResId, items);
        imageLoader = new ImageLoader();
    }

    public PhotoInfoCellAdapter(Context context, int resId, int altResId, List<PageInfo> items, View emptyView) {
        super(context, resId, altResId, items, emptyView);
        imageLoader = new ImageLoader();
    }

    public PhotoInfoCellAdapter(Context context, int resId, List<PageInfo> items) {
        super(context, resId, items);
        imageLoader = new ImageLoader();
    }

    /**
     * Each constructor assigns a new loader after this initializer runs, so every adapter instance
     * ends up with one loader shared by all of its rows.
     */
    private ImageLoader imageLoader = new ImageLoader();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // True only for position 0; it picks the layout to inflate and the binding branch below.
        boolean isFrist = false;
        isFrist = (position == 0);
        View v = convertView;
        // The first row always gets a fresh large cell; other rows reuse only untagged views
        if (v == null
                || (position != 0 && v.getTag() != null)
                || position == 0) {
            LayoutInflater l = LayoutInflater.from(context);
            if (isFrist) {
                v = l.inflate(R.layout.adapter_tabs_photo_info_tab_level1_layout6_cell, null);
                // A non-null tag marks the tall cell, so the reuse check above never hands it to a
                // later row.
                v.setTag(Integer.valueOf(1));
            } else {
                v = l.inflate(R.layout.adapter_tabs_photo_info_tab_level1_layout6_cell2, null);
                // Compact cells carry a null tag, which is what lets a later row reuse them as
                // convertView.
                v.setTag(null);
            }
        }

        // Reads from the list held by AppsListAdapter, so position must be within that list's
        // size.
        final PageInfo pageInfo = this.items.get(position);
        if (isFrist) {
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            View itemlayout = v.findViewById(R.id.parentLayout);
            // The height comes from CommonUtils.fitScreenWidth with the factor 1.3333334, which
            // makes the first cell's height follow the device's screen width.
            lp.height = CommonUtils.fitScreenWidth(context, (float) 1.3333334);
            itemlayout.setLayoutParams(lp);
            TextView title = (TextView) v.findViewById(R.id.mbase_frist_textiew);
            title.setText(pageInfo.getTitle());
            AppsImageView picture = (AppsImageView) v.findViewById(R.id.mbase_frist_imageview);
            picture.startLoadImage(pageInfo.getPicture1(), position, true);
        } else {
            TextView title = (TextView) v.findViewById(R.id.textview_title);
            title.setText(pageInfo.getTitle());
            TextView desc = (TextView) v.findViewById(R.id.textview_desc);
            // When the description is empty the text view is not written, so a reused compact cell
            // keeps whatever text it already showed.
            if (!TextUtils.isEmpty(pageInfo.getBriefDescription()))
                desc.setText(CommonUtils.filterHtmlTag(pageInfo.getBriefDescription()));

            ImageView imageView = (ImageView) v.findViewById(R.id.imageView1);
            // The row position goes into the image view's tag, and the same position is passed to
            // the loader call below.
            imageView.setTag(new Integer(position));

            // A new callback object is created for every bind; 160 and 120 are the width and
            // height bounds handed to the loader.
            imageLoader.synLimitedSizeImage(context, pageInfo.getPicture1(), 160, 120, position, imageView, true, new CellImageCallback(this)); // 按最大制定大小进行缩小
        }

        return v;
    }

}
