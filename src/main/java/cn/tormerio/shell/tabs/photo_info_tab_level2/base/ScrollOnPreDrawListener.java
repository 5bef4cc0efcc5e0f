/*
 * Just before the category strip draws, scrolls mAppsChooseView to the selected item's offset when
 * the fragment's isScrooto flag is set and mSelectposition indexes into itemOffsets, then clears
 * the flag so later draws keep the scroll; returning true lets each draw proceed.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.view.ViewTreeObserver;

final class ScrollOnPreDrawListener implements
		ViewTreeObserver.OnPreDrawListener {
	final Photo_Info_Tab_Level2Layout_Choose_BaseFragment fragment;

	ScrollOnPreDrawListener(
			Photo_Info_Tab_Level2Layout_Choose_BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreDraw() {
		if (fragment.mSelectposition < fragment.categoryAdapter.itemOffsets
				.size()
				 && fragment.isScrooto) {
			int xscroll = fragment.categoryAdapter.itemOffsets
					.get(fragment.mSelectposition);
			fragment.mAppsChooseView.ScrollTo(xscroll);
			fragment.isScrooto = false;
		}
		return true;
	}

}
