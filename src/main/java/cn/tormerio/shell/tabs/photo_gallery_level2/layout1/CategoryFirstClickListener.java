/*
 * Opens the detail page for the left cell of a category row. On a tap it checks that the row's
 * child list has a non-null first entry and stores that entry as the list fragment's pageChild. It
 * then passes the entry's photoGalleryId under the key photoGalleryId to a new detail fragment and
 * pushes it with pushNext(..., true); taps on an empty cell do nothing.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.os.Bundle;
import android.view.View;

final class CategoryFirstClickListener implements View.OnClickListener {
    final int position;
    final PhotoGalleryCategoryAdapter adapter;

    CategoryFirstClickListener(PhotoGalleryCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if(adapter.items.get(position).getPageChildList()!=null && adapter.items.get(position).getPageChildList().size()>0 && adapter.items.get(position).getPageChildList().get(0)!=null) {
            Photo_Gallery_Level2_Layout1_Detail_Fragment photoGalleryDetailFragment = new Photo_Gallery_Level2_Layout1_Detail_Fragment();
            adapter.fragment.pageChild = adapter.items.get(position).getPageChildList().get(0);
            Bundle bundle = new Bundle();
            bundle.putSerializable("photoGalleryId", adapter.fragment.pageChild.getPhotoGalleryId());

            photoGalleryDetailFragment.setArguments(bundle);
            adapter.fragment.pushNext(photoGalleryDetailFragment,
                    true);
        }
    }
}
