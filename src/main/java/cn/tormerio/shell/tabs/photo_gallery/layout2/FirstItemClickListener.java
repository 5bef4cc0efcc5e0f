/*
 * Handles a tap on the first picture of a gallery row. When the row's list has a non-null first
 * entry, it builds a detail fragment. The fragment's arguments carry that entry's tabContentId and
 * the gallery's customizeTabId, and the gallery fragment pushes it as the next page.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout2;

import android.os.Bundle;
import android.view.View;

final class FirstItemClickListener implements View.OnClickListener {
	final  PhotoGalleryLayout2Adapter adapter;
	final int position;

	FirstItemClickListener(PhotoGalleryLayout2Adapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// These are the same checks the adapter uses to show the first cell, and they read the
		// adapter's items at the moment of the click.
		if (adapter.items.get(position).getAppsPhotoInforsList()!=null
				&& adapter.items.get(position).getAppsPhotoInforsList().size() >  0  &&
					adapter.items.get(position).getAppsPhotoInforsList().get(0)!=null){
			Photo_GalleryLayout2_Detail_Fragment fragment = new Photo_GalleryLayout2_Detail_Fragment();
			Bundle bundle = new Bundle();
			bundle.putString("tabContentId", adapter.items.get(position).getAppsPhotoInforsList().get(0).getTabContentId());
			bundle.putString("customizeTabId", ((Photo_GalleryLayout2Fragment) adapter.fragment).fragmentInfo.getCustomizeTabId());
			fragment.setArguments(bundle);
			adapter.fragment.pushNext(fragment, true);
		}
	}

}
