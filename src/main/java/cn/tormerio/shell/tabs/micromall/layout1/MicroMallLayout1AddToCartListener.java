/*
 * Handles the button under the first product of a row: it adds that product to the fragment's cart
 * and always pushes a new cart screen onto the navigation stack.
 */
package cn.tormerio.shell.tabs.micromall.layout1;

import android.view.View;

import cn.tormerio.shell.tabs.micromall.layout1.shoppingcar.MicroMallLayout1CarFragment;

final class MicroMallLayout1AddToCartListener implements View.OnClickListener {
	
	final MicroMallLayout1Adapter adapter;
	final int position;
	
	MicroMallLayout1AddToCartListener(MicroMallLayout1Adapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// The position was captured when the row was bound, and items is read only now, so the
		// position must still point at the same row.
		if (adapter.items.get(position).getmSpecialPageInfoList() != null && adapter.items.get(position).getmSpecialPageInfoList().size() > 0 && adapter.items.get(position).getmSpecialPageInfoList().get(0) != null) {
			adapter.fragment.addShopingCar(adapter.items.get(position).getmSpecialPageInfoList().get(0));
			// 跳转到购物车
			MicroMallLayout1CarFragment fragment = new MicroMallLayout1CarFragment(adapter.fragment.navigationFragment, 0);
			adapter.fragment.navigationFragment.pushNext(fragment, true);
		}
	}
	
}
