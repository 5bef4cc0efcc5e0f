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
	public final void getValue(int i, int j, String s, boolean flag) {
		fragment.selectedCategory = i;
		fragment.selectedSubCategory = j;
		Product_Level3Layout1Fragment.updateTabTitle(fragment,
				fragment.categoryTabView, s);
		if (flag) {
			String s1 = fragment.categories.get(i).getSubCategoryList()
					.get(j).getItemName();
			if (!TextUtils.isEmpty(s1)
					&& (!s1.equals("\u5168\u90E8")))
				fragment.tabView.setTitle(s1, 1);
			fragment.bigCategory = fragment.categories.get(i).getCode();
			fragment.smallCategory = fragment.categories.get(i)
					.getSubCategoryList().get(j).getCode();
			if (fragment.listMode == 1 || fragment.listMode == fragment.sortKeys.length - 1)
				fragment.initData_group(1);
			else
				fragment.initData(1);
		}
	}

}
