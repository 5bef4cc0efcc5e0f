/*
 * Binds a list of photo-group rows, each holding a nested list, into a two-cell row layout: entry
 * 0 of the nested list fills the first cell and entry 1 the second, each with a title, a count
 * button and an image loaded from picture2. View lookups are cached in a ViewHolder stored as the
 * row's tag, and each cell gets a click listener that opens the detail fragment for its entry.
 * release empties the data and drops the context once the list is done.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.ListDataAdapter;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.nh.AppsPhotoInforsList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;

public final class PhotoGalleryLayout6Adapter extends ListDataAdapter<AppsPhotoInforsList> {

  /**
   * Host gallery fragment; the click listeners read its fragmentInfo and call pushNext on it.
   */
  final Photo_GalleryLayout6Fragment fragment;
  HashMap<String, Object> valueMap = new HashMap<String, Object>();


  public PhotoGalleryLayout6Adapter(Photo_GalleryLayout6Fragment photo_GalleryLayout6Fragment, List<AppsPhotoInforsList> data,
      Context cx) {
    super(data, cx);
    this.fragment = photo_GalleryLayout6Fragment;
  }

  @Override
  public final View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A new row inflates the cell layout once and caches all eight child views in the holder; a
    // recycled row reuses the holder from its tag, so every view state set below overwrites the
    // previous row's.
    if (convertView == null) {
      holder = new ViewHolder(this);
      convertView =
          LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_gallery_layout6_cell, null);
      holder.image1 = (AppsImageView) convertView.findViewById(R.id.photo_gallery_layout6_img);
      holder.title1 = (TextView) convertView.findViewById(R.id.photo_gallery_layout6_title1);
      holder.count1 = (Button) convertView.findViewById(R.id.photo_gallery_layout6_iconnum);
      holder.image2 = (AppsImageView) convertView.findViewById(R.id.photo_gallery_layout6_img2);
      holder.title2 = (TextView) convertView.findViewById(R.id.photo_gallery_layout6_title2);
      holder.count2 = (Button) convertView.findViewById(R.id.photo_gallery_layout6_iconnum2);
      holder.content1 = (RelativeLayout) convertView.findViewById(R.id.photo_gallery_layout6_content1);
      holder.content2 = (RelativeLayout) convertView.findViewById(R.id.photo_gallery_layout6_content2);

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // When items is null or position is past its end, the row keeps whatever a recycled view last
    // showed.
    if (items != null) {
      if (position < items.size()) {
        // 第一个cell
        if (items.get(position).getAppsPhotoInforsList() != null
            && items.get(position).getAppsPhotoInforsList().size() > 0
            && items.get(position).getAppsPhotoInforsList().get(0) != null) {
          holder.content1.setVisibility(View.VISIBLE);
          holder.title1.setText(items.get(position).getAppsPhotoInforsList().get(0).getTitle());
          holder.count1.setText(items.get(position).getAppsPhotoInforsList().get(0).getPictureTotal());
          if (!TextUtils.isEmpty(items.get(position).getAppsPhotoInforsList().get(0).getPicture2())) {
            String path = items.get(position).getAppsPhotoInforsList().get(0).getPicture2();
            holder.image1.setVisibility(View.VISIBLE);
            holder.image1.startLoadImage(path);
          } else {
            // Clearing the background and hiding the image keeps a recycled row from showing the
            // previous row's picture when this entry has no picture2.
            holder.image1.setBackgroundDrawable(null);
            holder.image1.setVisibility(View.INVISIBLE);
          }
        } else {
          // INVISIBLE rather than GONE keeps the cell's space, so the first cell still holds its
          // place in the row.
          holder.content1.setVisibility(View.INVISIBLE);
        }

        // 第二个cell
        if (items.get(position).getAppsPhotoInforsList() != null
            && items.get(position).getAppsPhotoInforsList().size() >= 2
            && items.get(position).getAppsPhotoInforsList().get(1) != null) {
          holder.content2.setVisibility(View.VISIBLE);
          holder.title2.setText(items.get(position).getAppsPhotoInforsList().get(1).getTitle());
          holder.count2.setText(items.get(position).getAppsPhotoInforsList().get(1).getPictureTotal());
          if (!TextUtils.isEmpty(items.get(position).getAppsPhotoInforsList().get(1).getPicture2())) {
            String path = items.get(position).getAppsPhotoInforsList().get(1).getPicture2();
            holder.image2.setVisibility(View.VISIBLE);
            holder.image2.startLoadImage(path);
          } else {
            holder.image2.setBackgroundDrawable(null);
            holder.image2.setVisibility(View.INVISIBLE);
          }
        } else {
          holder.content2.setVisibility(View.INVISIBLE);
        }
      }
    }

    // Listeners are rebuilt on every bind so a recycled view points at its current position; they
    // read items only when clicked.
    holder.content1.setOnClickListener(new FirstItemClickListener(this, position));
    holder.content2.setOnClickListener(new SecondItemClickListener(this, position));
    return convertView;
  }

  @Override
  public final void release(){
    if(items != null){
      items.clear();
      notifyDataSetChanged();
      items = null;
    }
    context = null;
  }

}
