/*
 * Handles the button under the second product of a row: it adds that product to the cart, then
 * returns to a cart screen already in the navigation stack or, failing that, pushes a new one.
 */
package cn.tormerio.shell.tabs.micromall.layout1;

import android.view.View;

import cn.tormerio.shell.tabs.micromall.layout1.shoppingcar.MicroMallLayout1CarFragment;

final class MicroMallLayout1BuyListener implements View.OnClickListener {
	
	final MicroMallLayout1Adapter adapter;
	final int position;
	
	MicroMallLayout1BuyListener(MicroMallLayout1Adapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// Requires at least two entries, because entry 1 is the product that is added.
		if (adapter.items.get(position).getmSpecialPageInfoList() != null && adapter.items.get(position).getmSpecialPageInfoList().size() >= 2 && adapter.items.get(position).getmSpecialPageInfoList().get(0) != null) {
			adapter.fragment.addShopingCar(adapter.items.get(position).getmSpecialPageInfoList().get(1));

			// 购物车已在栈中则返回到它，否则打开新的购物车
			int count = adapter.fragment.navigationFragment.fragmentIsExist(MicroMallLayout1CarFragment.class);
			// A negative result from fragmentIsExist means there is no cart screen on the stack;
			// any other value is passed straight to pop.
			if (count < 0) {
				MicroMallLayout1CarFragment fragment = new MicroMallLayout1CarFragment(adapter.fragment.navigationFragment, 0);
				adapter.fragment.navigationFragment.pushNext(fragment, true);
			} else {
				adapter.fragment.navigationFragment.pop(count);
			}
		}
	}
	
}
