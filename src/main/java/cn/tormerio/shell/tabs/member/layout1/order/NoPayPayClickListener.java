/*
 * Opens the payment screen for one unpaid order when its pay button is tapped, unless the order's
 * timeOut field marks it as expired, in which case a toast is shown.
 */
package cn.tormerio.shell.tabs.member.layout1.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.order.Product_OrderPayFragment;
import cn.tormerio.base.vo.OrderListBean;

final class NoPayPayClickListener implements View.OnClickListener {
	final NoPayOrderAdapter adapter;
	final OrderListBean order;

	NoPayPayClickListener(NoPayOrderAdapter adapter,
			final OrderListBean order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		// Only timeOut equal to "1" after trimming, compared case-insensitively, blocks payment;
		// an empty or null value allows it.
		if (!TextUtils.isEmpty(order.getTimeOut()) && order.getTimeOut().trim().equalsIgnoreCase("1")) {
			Toast.makeText(adapter.context, "该团购订单已过期！", Toast.LENGTH_SHORT).show();
		} else {
			Product_OrderPayFragment mOtoOrderPayFragment = new Product_OrderPayFragment();
			Bundle bundle = new Bundle();
			bundle.putString("from", "member");
			// Reads the first product, which NoPayOrderAdapter only attaches this listener for.
			// The amount must be a decimal integer string, or parseInt throws.
			bundle.putInt("num", Integer.parseInt(order.getProductOrderVOList().get(0).getAmount()));
			bundle.putString("id",order.getProductOrderVOList().get(0).getProductId());
			bundle.putString("name",order.getProductOrderVOList().get(0).getProductName());
			bundle.putString("price",order.getProductOrderVOList().get(0).getPrice());
			bundle.putString("allMoney",order.getTotalMoney());
			bundle.putString("businessId",order.getMemberId());
			bundle.putString("orderId",order.getId());
			bundle.putString("orderNo",order.getOrderNO());
			mOtoOrderPayFragment.setArguments(bundle);
			((AppsFragmentActivity) adapter.context).rootFragment
			.pushNext(mOtoOrderPayFragment, true);
		}
		
	}
}
