/*
 * Keeps the left and right cell views of one detail row, stored as the row's tag so recycled rows
 * skip the view lookups.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsImageView;

final class DetailViewHolder{
    final PhotoDetailAdapter adapter;
    AppsImageView image, image2;
    TextView title, title2;
    RelativeLayout container1, container2;

    DetailViewHolder(PhotoDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
