/*
 * Click handler that, on every click, creates a new Product_Level3Layout1ShopFragment and pushes
 * it onto the given fragment's navigation stack, so repeated clicks push separate instances.
 */
package cn.tormerio.shell.home_page.layout15;

import android.view.View;

import cn.tormerio.base.product_level3.Product_Level3Layout1ShopFragment;

final class ShopClickListener implements View.OnClickListener
{
	final Home_PageLayout15Fragment fragment;
	
	ShopClickListener(Home_PageLayout15Fragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view)
	{
		Product_Level3Layout1ShopFragment shopFragment = new Product_Level3Layout1ShopFragment();
		fragment.navigationFragment.pushNext(shopFragment, true);
	}
}
