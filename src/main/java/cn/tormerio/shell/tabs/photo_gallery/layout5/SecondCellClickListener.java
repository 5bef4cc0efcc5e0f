/*
 * Handles a tap on a row's right cell. If the row's photo list holds a non-null second entry, it
 * opens a detail fragment for that entry's tabContentId with the list fragment's customizeTabId,
 * pushed through the list fragment.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout5;

import android.os.Bundle;
import android.view.View;

final class SecondCellClickListener implements View.OnClickListener {
	final Photo_GalleryLayout5Adapter adapter;

	final int position;

	SecondCellClickListener(Photo_GalleryLayout5Adapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// size >= 2 must hold before get(1) is called; a row with a single photo leaves the right
		// cell doing nothing.
		if (adapter.items.get(position).getAppsPhotoInforsList() != null
				&& adapter.items.get(position).getAppsPhotoInforsList().size() >= 2
				&& adapter.items.get(position).getAppsPhotoInforsList().get(1) != null) {

			Photo_GalleryLayout5_Detail_Fragment deatilShowfragment = new Photo_GalleryLayout5_Detail_Fragment(
					adapter.fragment,0);

			Bundle bundle = new Bundle();
			bundle.putString("tabContentId", adapter.items.get(position).getAppsPhotoInforsList().get(1).getTabContentId());// Id
			bundle.putString("customizeTabId", ((Photo_GalleryLayout5Fragment) adapter.fragment).fragmentInfo.getCustomizeTabId());
			deatilShowfragment.setArguments(bundle);
			
			adapter.fragment.pushNext(deatilShowfragment, true);
		}
	}

}
