/*
 * Pre-draw hook that scrolls the fragment's category strip to the offset the adapter recorded for
 * selectedIndex, at most once each time scrollPending is set.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.base;

import android.view.ViewTreeObserver;

final class ScrollToSelectedListener implements
		ViewTreeObserver.OnPreDrawListener {

	final Photo_Info_Tab_Level3Layout_Choose_BaseFragment fragment;

	ScrollToSelectedListener(
			Photo_Info_Tab_Level3Layout_Choose_BaseFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreDraw() {
		if (fragment.selectedIndex < fragment.categoryAdapter.itemOffsets.size()
				&& fragment.scrollPending) {
			int spacing = fragment.categoryAdapter.itemOffsets.get(fragment.selectedIndex);
			fragment.chooseView.ScrollTo(spacing);
			fragment.scrollPending = false;
		}
		// Returning true lets every draw proceed whether or not a scroll happened.
		return true;
	}

};
