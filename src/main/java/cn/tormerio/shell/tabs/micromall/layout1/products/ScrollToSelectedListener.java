/*
 * Before a draw, scrolls the category bar once to the selected category's recorded left offset
 * while needScroll is set. It waits until leftOffsets holds more entries than selectedIndex, then
 * clears the flag so later draws do not scroll again.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

import android.view.ViewTreeObserver;

/**
 * 绘制前将分类栏滚动到选中的分类
 */
final class ScrollToSelectedListener implements ViewTreeObserver.OnPreDrawListener {
	final MicroMallLayout1ProductsFragment fragment;

	ScrollToSelectedListener(MicroMallLayout1ProductsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreDraw() {
		if (fragment.selectedIndex < fragment.categoryAdapter.leftOffsets.size() && fragment.needScroll) {
			int left = fragment.categoryAdapter.leftOffsets.get(fragment.selectedIndex);
			fragment.productsView.ScrollTo(left);
			fragment.needScroll = false;
		}
		return true;// false表示取消此次绘图，并再次执行布局和绘图
	}
}
