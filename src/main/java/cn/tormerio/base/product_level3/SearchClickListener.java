/*
 * Handles the search button. It trims the edit text into fragment.keyword and shows a toast when
 * nothing remains. Otherwise it pushes a search-result fragment that carries the keyword under the
 * "text" argument.
 */
package cn.tormerio.base.product_level3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 搜索按钮
 **/
final class SearchClickListener implements View.OnClickListener{
	final Product_Level3Layout1ShopSearchFragment fragment;
	public SearchClickListener(
			Product_Level3Layout1ShopSearchFragment product_Level3Layout1ShopSearchFragment) {
		super();
		this.fragment = product_Level3Layout1ShopSearchFragment;
	}

	@Override
	public final void onClick(View arg0) {
		
		// Because of the trim, input of only spaces counts as empty; the keyword is stored on the
		// fragment even when it is rejected.
		fragment.keyword = fragment.searchEdit.getText().toString().trim();
		// 关键字为空
		if (TextUtils.isEmpty(fragment.keyword)) {
			Toast.makeText(fragment.context, "请输入商家名字或地名！", Toast.LENGTH_SHORT).show();
		} 
		// 有关键字时
		else {
			Product_Level3Layout1ShopSearchListFragment searchFragment = new Product_Level3Layout1ShopSearchListFragment();
			Bundle args = new Bundle();
			args.putString("text", fragment.keyword);
			searchFragment.setArguments(args);
			fragment.navigationFragment.pushNext(searchFragment, true);
		}
	}
}
