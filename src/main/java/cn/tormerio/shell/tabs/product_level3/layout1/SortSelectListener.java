package cn.tormerio.shell.tabs.product_level3.layout1;

import cn.tormerio.base.views.Tab1ValueListener;

final class SortSelectListener implements Tab1ValueListener {
	final Product_Level3Layout1Fragment fragment;

	SortSelectListener(Product_Level3Layout1Fragment product_Level3Layout1Fragment) {
		fragment = product_Level3Layout1Fragment;
	}
	@Override
	public final void getValue(int k, String s, boolean flag) {
		fragment.radiusIndex = k;
		Product_Level3Layout1Fragment.updateTabTitle(fragment,
				fragment.radiusTabView, s);
		fragment.radius = fragment.radiusValues[k];
		if (flag) {
			if (fragment.listMode == 1 || fragment.listMode == fragment.sortKeys.length - 1)
				fragment.initData_group(1);
			else
				fragment.initData(1);
		}
	}

}
