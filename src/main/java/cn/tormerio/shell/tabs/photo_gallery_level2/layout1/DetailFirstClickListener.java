/*
 * Opens the picture show page for the left cell of a detail row. When the row's picture list has a
 * non-null entry 0, that entry's photoGalleryDetailId is put as a string under the key
 * photoGalleryDetailId into a new show fragment. The adapter's fragment pushes it with
 * pushNext(..., true); otherwise the tap is ignored.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.os.Bundle;
import android.view.View;

final class DetailFirstClickListener implements View.OnClickListener{
    final int position;
    final PhotoDetailAdapter adapter;

    DetailFirstClickListener(PhotoDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if(adapter.items.get(position).getmPhoto_Gallery_FirstPictureVOList()!=null && adapter.items.get(position).getmPhoto_Gallery_FirstPictureVOList().size()>0 && adapter.items.get(position).getmPhoto_Gallery_FirstPictureVOList().get(0)!=null) {
            Photo_Gallery_Level2_Layout1_Detail_Show_Fragment photoGalleryDetailFragment = new Photo_Gallery_Level2_Layout1_Detail_Show_Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("photoGalleryDetailId", adapter.items.get(position).getmPhoto_Gallery_FirstPictureVOList().get(0).getPhotoGalleryDetailId());

            photoGalleryDetailFragment.setArguments(bundle);
            adapter.fragment.pushNext(photoGalleryDetailFragment,
                    true);
        }
    }
}
