/*
 * Reacts to a sort choice by storing the index as the list mode and updating the sort tab title
 * and sort key; when a request is wanted, it reloads page 1.
 */
package cn.tormerio.shell.tabs.product_level3.layout1;

import cn.tormerio.base.views.Tab1ValueListener;

final class SortSelectListener implements Tab1ValueListener {
	final Product_Level3Layout1Fragment fragment;


    SortSelectListener(
            Product_Level3Layout1Fragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void getValue(int selectIndex, String name, boolean needRequest) {
        fragment.listMode = selectIndex;
        Product_Level3Layout1Fragment.updateTabTitle(fragment,
                fragment.sortTabView, name);
        // selectIndex must be a valid index into sortKeys.
        fragment.sortName = fragment.sortKeys[selectIndex];

        // Indexes 0, 2 and 3 reload through initData; any other index, such as 1 or 4, reloads
        // through initData_group.
        if (needRequest) {
            // 刷新列表
            if (selectIndex == 0 || selectIndex == 2 || selectIndex == 3) {
                fragment.initData(1);
            } else {
                fragment.initData_group(1);
            }
        }
    }
}
