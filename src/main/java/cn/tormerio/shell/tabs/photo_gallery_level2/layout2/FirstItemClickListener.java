/*
 * Opens the detail screen for the first picture in a gallery row when that row's left cell is
 * tapped.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

import android.os.Bundle;
import android.view.View;


final class FirstItemClickListener implements View.OnClickListener {

	final PhotoGalleryDetailAdapter adapter;

	final int position;

	FirstItemClickListener(PhotoGalleryDetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;

	}

	@Override
	public final void onClick(View v) {
		// The same three checks the adapter uses to show the first cell, so a tap cannot index an
		// empty or null picture list.
		if (adapter.items.get(position).getmPhoto_Gallery_FirstPictureVOList() != null
				&& adapter.items.get(position).getmPhoto_Gallery_FirstPictureVOList().size() > 0
				&& adapter.items.get(position).getmPhoto_Gallery_FirstPictureVOList().get(0) != null) {
			Photo_Gallery_Level2_Layout2_Show_Detail lDetailFragment = new Photo_Gallery_Level2_Layout2_Show_Detail();
			Bundle arg = new Bundle();
			// Only the picture's detail id is passed in the arguments; the detail fragment loads
			// everything else itself from that id.
			arg.putString("photoGalleryDetailId", adapter.items.get(position).getmPhoto_Gallery_FirstPictureVOList().get(0).getPhotoGalleryDetailId());
			lDetailFragment.setArguments(arg);
			adapter.fragment.pushNext(lDetailFragment, true);
		}
	}
}
