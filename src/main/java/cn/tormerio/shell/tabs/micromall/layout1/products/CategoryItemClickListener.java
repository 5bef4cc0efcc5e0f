/*
 * Handles a pick from the drop-down category list. It closes the list and resets the toggle
 * button, marks the chosen category in the bar, scrolls the bar to that category's recorded left
 * offset, stores its code and reloads products.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 分类条目点击事件
 * 
 */
final class CategoryItemClickListener implements ItemClickListener {
	final MicroMallLayout1ProductsFragment fragment;

	CategoryItemClickListener(MicroMallLayout1ProductsFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Callback method to be invoked when an item in this AdapterView has been
	 * clicked.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View myView, int position, long mylng) {
		fragment.categoryButton.setBackgroundResource(R.drawable.sc_catalog_default);
		fragment.categoryListView.setVisibility(View.GONE);
		fragment.selectedIndex = position;
		fragment.setSelectToDefaultStatus();
		fragment.setSelectStatus(fragment.selectedIndex);

		// Precondition: the chosen position's bar cell has been drawn, or get returns null and
		// unboxing it throws NullPointerException.
		int left = fragment.categoryAdapter.leftOffsets.get(fragment.selectedIndex);
		fragment.productsView.ScrollTo(left);
		fragment.categoryCode = fragment.categoryList.get(fragment.selectedIndex).getCode();
		fragment.onRefresh();// 刷新数据
	}
}
