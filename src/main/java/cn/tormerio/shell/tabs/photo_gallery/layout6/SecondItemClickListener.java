/*
 * Does for a row's second photo group what the first-cell listener does for the first: opens the
 * detail fragment with that group's tabContentId and the gallery fragment's customizeTabId.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.os.Bundle;
import android.view.View;

final class SecondItemClickListener implements View.OnClickListener{
  final PhotoGalleryLayout6Adapter adapter;
  final int position;
  SecondItemClickListener(PhotoGalleryLayout6Adapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View arg0) {
    // Index 1 exists only when the nested list has at least two entries; a row with one group
    // leaves the second cell inert, just as the adapter makes content2 invisible.
    if(adapter.items.get(position).getAppsPhotoInforsList() != null
        && adapter.items.get(position).getAppsPhotoInforsList().size() >= 2
        && adapter.items.get(position).getAppsPhotoInforsList().get(1) != null){
      Photo_GalleryLayout6_Detail_Fragment photo_GalleryLayout6_Detail_Fragment =
          new Photo_GalleryLayout6_Detail_Fragment();
      Bundle bundle = new Bundle();
      bundle.putString("tabContentId", adapter.items.get(position).getAppsPhotoInforsList().get(1)
          .getTabContentId());
      bundle.putString("customizeTabId", ((Photo_GalleryLayout6Fragment) adapter.fragment).fragmentInfo.getCustomizeTabId());
      photo_GalleryLayout6_Detail_Fragment.setArguments(bundle);
      adapter.fragment.pushNext(photo_GalleryLayout6_Detail_Fragment, true);
    }

  }
};
