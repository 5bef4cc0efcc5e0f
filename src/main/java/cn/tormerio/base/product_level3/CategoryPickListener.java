/*
 * Applies a category choice from the tab picker to the shop fragment. The indices and tab title
 * are always updated. When isShow is true, it also takes the codes, the page title and the sub-tab
 * title from fragment.categories at those indices, then reloads the list from page 1.
 */
package cn.tormerio.base.product_level3;

import android.text.TextUtils;

import cn.tormerio.base.views.TabValueListener;
import cn.tormerio.base.vo.GroupCategoryVO;

/**
 * 商品的大小类转换
 **/
final class CategoryPickListener implements TabValueListener {
	final Product_Level3Layout1ShopFragment fragment;
	CategoryPickListener(Product_Level3Layout1ShopFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void getValue(int bigCategoryindex, int smallCategoryindex, String title,boolean isShow) {
		fragment.categoryIndex = bigCategoryindex;// 得到大类的索引
		fragment.subCategoryIndex = smallCategoryindex;// 得到小类的索引
		fragment.updateTabTitle(fragment.categoryTabView, title);
		// With isShow false only the indices and tab title move, so the codes and the list stay as
		// they were until a later call passes true.
		if(isShow){
			fragment.bigCategoryCode = fragment.categories.get(fragment.categoryIndex).getSubCategoryList()
					.get(fragment.subCategoryIndex).getCode();// 小类的code
			fragment.smallCategoryCode = fragment.categories.get(fragment.categoryIndex).getCode();// 大类的code
			fragment.branchName =  fragment.categories.get(fragment.categoryIndex).getItemName();
			fragment.setTitle(fragment.branchName);
			fragment.selectedTitle = fragment.categories.get(fragment.categoryIndex).getSubCategoryList()
					.get(fragment.subCategoryIndex).getItemName();// 小类的名字
			// An empty name or the 全部 entry leaves the sub-tab title unchanged.
			if(!TextUtils.isEmpty(fragment.selectedTitle)&&!fragment.selectedTitle.equals("全部")){
				fragment.tabView.setTitle(fragment.categories.get(fragment.categoryIndex).getSubCategoryList()
						.get(fragment.subCategoryIndex).getItemName(), 0);
			}
			fragment.initData(1);
		}
	}
}
