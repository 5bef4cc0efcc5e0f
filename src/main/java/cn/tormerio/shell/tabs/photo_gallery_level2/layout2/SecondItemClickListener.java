/*
 * Opens the detail screen for the second picture in a gallery row when that row's right cell is
 * tapped.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

import android.os.Bundle;
import android.view.View;


final class SecondItemClickListener implements View.OnClickListener {
	final PhotoGalleryDetailAdapter adapter;

	final int position;

	SecondItemClickListener(PhotoGalleryDetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;

	}

	@Override
	public final void onClick(View v) {
		// The same checks the adapter uses to show the right cell: the list must have at least two
		// entries and entry 1 must not be null.
		if (adapter.items.get(position).getmPhoto_Gallery_FirstPictureVOList() != null
				&& adapter.items.get(position).getmPhoto_Gallery_FirstPictureVOList().size() >= 2
				&& adapter.items.get(position).getmPhoto_Gallery_FirstPictureVOList().get(1) != null) {
			Photo_Gallery_Level2_Layout2_Show_Detail lDetailFragment = new Photo_Gallery_Level2_Layout2_Show_Detail();
			Bundle arg = new Bundle();
			// The detail id comes from entry 1, which is the only difference from the first-cell
			// listener.
			arg.putString("photoGalleryDetailId", adapter.items.get(position).getmPhoto_Gallery_FirstPictureVOList().get(1).getPhotoGalleryDetailId());
			lDetailFragment.setArguments(arg);
			adapter.fragment.pushNext(lDetailFragment, true);
		}
	}
}
