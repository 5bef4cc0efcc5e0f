/*
 * Opens the picture show page for the right cell of a detail row. The tap is ignored unless the
 * row's picture list has at least two entries and entry 1 is non-null. In that case the entry's
 * photoGalleryDetailId goes as a string under the key photoGalleryDetailId into a new show
 * fragment, which is pushed with pushNext(..., true).
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.os.Bundle;
import android.view.View;

final class DetailSecondClickListener implements View.OnClickListener{
    final PhotoDetailAdapter adapter;
    final int position;

    DetailSecondClickListener(PhotoDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if(adapter.items.get(position).getmPhoto_Gallery_FirstPictureVOList()!=null && adapter.items.get(position).getmPhoto_Gallery_FirstPictureVOList().size()>=2 && adapter.items.get(position).getmPhoto_Gallery_FirstPictureVOList().get(1)!=null) {
            Photo_Gallery_Level2_Layout1_Detail_Show_Fragment photoGalleryDetailFragment2 = new Photo_Gallery_Level2_Layout1_Detail_Show_Fragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("photoGalleryDetailId", adapter.items.get(position).getmPhoto_Gallery_FirstPictureVOList().get(1).getPhotoGalleryDetailId());

            photoGalleryDetailFragment2.setArguments(bundle2);
            adapter.fragment.pushNext(photoGalleryDetailFragment2,
                    true);
        }
    }
}
