/*
 * Toggles the drop-down category list and swaps the toggle button's background between the default
 * and open drawables. When opening with categories loaded, it first passes the current category
 * list to the drop-down adapter so the list reflects it.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

import android.view.View;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 产品分类下拉框
 * 
 */
final class CategoryToggleClickListener implements View.OnClickListener {
	final MicroMallLayout1ProductsFragment fragment;

	CategoryToggleClickListener(MicroMallLayout1ProductsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		if (fragment.categoryListView.getVisibility() == View.VISIBLE) {
			fragment.categoryListView.setVisibility(View.GONE);
			fragment.categoryButton.setBackgroundResource(R.drawable.sc_catalog_default);
		} else {
			fragment.categoryListView.setVisibility(View.VISIBLE);
			fragment.categoryButton.setBackgroundResource(R.drawable.sc_catalog_open);
			if (fragment.categoryList.size() > 0) {
				fragment.categoryListAdapter.setCount(fragment.categoryList);// 更新产品分类条数
			}
		}
	}
}
