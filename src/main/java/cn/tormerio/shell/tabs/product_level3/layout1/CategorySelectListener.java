/*
 * Reacts to a category or subcategory pick on the fragment's category tab. Every call records the
 * chosen indices and the tab title. Only a user selection also changes the page title, stores the
 * category codes and reloads page 1.
 */
package cn.tormerio.shell.tabs.product_level3.layout1;

import android.text.TextUtils;

import cn.tormerio.base.views.TabValueListener;
import cn.tormerio.base.vo.GroupCategoryVO;

final class CategorySelectListener implements TabValueListener {
	final Product_Level3Layout1Fragment fragment;

	CategorySelectListener(Product_Level3Layout1Fragment product_Level3fragment1) {
		fragment = product_Level3fragment1;
	}
	@Override
	public final void getValue(int group, int value, String title, boolean isUserSelected) {
		fragment.selectedCategory = group;
		fragment.selectedSubCategory = value;
		Product_Level3Layout1Fragment.updateTabTitle(fragment,
				fragment.categoryTabView, title);
		if (isUserSelected) {
			// group indexes the fragment's categories and value indexes that category's
			// subcategory list; both must be in range or get throws.
			String subCategoryName = fragment.categories.get(group).getSubCategoryList()
					.get(value).getItemName();
			// The title at index 1 changes only for a non-empty name that differs from the fixed
			// literal; otherwise the old title stays.
			if (!TextUtils.isEmpty(subCategoryName)
					&& (!subCategoryName.equals("\u5168\u90E8")))
				fragment.tabView.setTitle(subCategoryName, 1);
			fragment.bigCategory = fragment.categories.get(group).getCode();
			fragment.smallCategory = fragment.categories.get(group)
					.getSubCategoryList().get(value).getCode();
			// Example: with four sort keys, list modes 1 and 3 reload through initData_group and
			// modes 0 and 2 through initData.
			if (fragment.listMode == 1 || fragment.listMode == fragment.sortKeys.length - 1)
				fragment.initData_group(1);
			else
				fragment.initData(1);
		}
	}

}
