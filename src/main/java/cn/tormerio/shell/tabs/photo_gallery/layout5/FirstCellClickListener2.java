/*
 * Handles a tap on a row's first column. It opens a new detail show fragment, passes it the
 * tabContentId and customizeTabId of the adapter's detail fragment, and pushes it through that
 * fragment's navigationFragment.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout5;

import android.os.Bundle;
import android.view.View;

final class FirstCellClickListener2 implements View.OnClickListener {
	final PhotoGalleryLayout5Adapter	adapter;

	FirstCellClickListener2(PhotoGalleryLayout5Adapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {

		Photo_GalleryLayout5_Detail_Show_Fragment lv5DetailShowfragment = new Photo_GalleryLayout5_Detail_Show_Fragment();

		Bundle clickDetailShowArguments = new Bundle();
		lv5DetailShowfragment.setArguments(clickDetailShowArguments);
		clickDetailShowArguments.putString("tabContentId", adapter.detailFragment.tabContentId);
		clickDetailShowArguments.putString("customizeTabId", adapter.detailFragment.customizeTabId);
		adapter.detailFragment.navigationFragment.pushNext(lv5DetailShowfragment, true);
	}
}
