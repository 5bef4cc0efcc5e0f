/*
 * Item-click handler for the category list. It takes the clicked category from the shop's
 * sortInfos by position, stores its code, shows its name, closes the popup and reloads.
 */
package cn.tormerio.shell.tabs.member.layout1.integral;

import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.vo.nh.CodeShopSortInfos;

/** 选中一个分类：按它刷新列表 */
final class SortItemClickListener implements AdapterView.OnItemClickListener {
	final MemberLayout1FragmentCodeShop shop;

	SortItemClickListener(MemberLayout1FragmentCodeShop shop) {
		this.shop = shop;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes sortInfos directly, so the list's items must be in the same order as
		// sortInfos.
		CodeShopSortInfos sort = shop.sortInfos.get(position);
		shop.categoryCode = sort.getCode();
		shop.categoryText.setText(sort.getItemName());
		shop.sortPopup.dismiss();
		// The refresh comes last so that it sees the new categoryCode.
		shop.onRefresh();
	}
}
