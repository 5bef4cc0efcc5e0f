/*
 * Holds the child views of one two-cell row so the adapter looks them up once per inflated view.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsImageView;

// 优化listview
final class ViewHolder {
  final PhotoGalleryLayout6Adapter adapter;
  ViewHolder(PhotoGalleryLayout6Adapter photoGalleryLayout6Adapter){
    adapter = photoGalleryLayout6Adapter;
  }
  /**
   * image1, title1 and count1 sit inside content1; the fields ending in 2 sit inside content2.
   */
  AppsImageView image1;
  TextView title1;
  Button count1;

  AppsImageView image2;
  TextView title2;
  Button count2;

  RelativeLayout content1;
  RelativeLayout content2;
}
