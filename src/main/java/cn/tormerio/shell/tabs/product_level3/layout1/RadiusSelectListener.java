/*
 * Reacts to a radius pick by recording the index, updating the radius tab title and looking up the
 * radius value; only a user selection reloads page 1.
 */
package cn.tormerio.shell.tabs.product_level3.layout1;

import cn.tormerio.base.views.Tab1ValueListener;

final class RadiusSelectListener implements Tab1ValueListener {
	final Product_Level3Layout1Fragment fragment;

	RadiusSelectListener(Product_Level3Layout1Fragment product_Level3Layout1Fragment) {
		fragment = product_Level3Layout1Fragment;
	}
	@Override
	public final void getValue(int value, String txt, boolean isUserSelected) {
		fragment.radiusIndex = value;
		Product_Level3Layout1Fragment.updateTabTitle(fragment,
				fragment.radiusTabView, txt);
		// value must be a valid index into radiusValues, or this throws
		// ArrayIndexOutOfBoundsException.
		fragment.radius = fragment.radiusValues[value];
		if (isUserSelected) {
			if (fragment.listMode == 1 || fragment.listMode == fragment.sortKeys.length - 1)
				fragment.initData_group(1);
			else
				fragment.initData(1);
		}
	}

}
