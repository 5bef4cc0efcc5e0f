/*
 * Opens the detail page for the right cell of a category row. The tap is acted on only when the
 * row's child list has at least two entries and entry 1 is non-null. That entry becomes the list
 * fragment's pageChild, its photoGalleryId is passed under the key photoGalleryId to a new detail
 * fragment, and pushNext(..., true) shows it.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.os.Bundle;
import android.view.View;

final class CategorySecondClickListener implements View.OnClickListener {
    final int position;
    final PhotoGalleryCategoryAdapter adapter;

    CategorySecondClickListener(PhotoGalleryCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if(adapter.items.get(position).getPageChildList()!=null && adapter.items.get(position).getPageChildList().size()>=2 && adapter.items.get(position).getPageChildList().get(1)!=null) {
            Photo_Gallery_Level2_Layout1_Detail_Fragment photoGalleryDetailFragment = new Photo_Gallery_Level2_Layout1_Detail_Fragment();
            adapter.fragment.pageChild = adapter.items.get(position).getPageChildList().get(1);
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("photoGalleryId", adapter.fragment.pageChild.getPhotoGalleryId());

            photoGalleryDetailFragment.setArguments(bundle2);
            adapter.fragment.pushNext(photoGalleryDetailFragment,
                    true);
        }
    }
}
