/*
 * Keeps the advert page indicator in step with the pager; only page selection is handled, and the
 * scroll callbacks do nothing.
 */
package cn.tormerio.shell.tabs.micromall.layout1;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class MicroMallLayout1PageChangeListener implements OnPageChangeListener {

	final MicroMallLayout1Adapter adapter;
	
	MicroMallLayout1PageChangeListener(MicroMallLayout1Adapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onPageSelected(int index) {
		// The indicator is assigned in the header row before this listener is registered, so it is
		// set when the first page change arrives.
		adapter.pageIndicator.setCurrentPage(index);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

}
