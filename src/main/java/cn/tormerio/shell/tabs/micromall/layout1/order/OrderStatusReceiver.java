/*
 * Marks the order list fragment for reload on each order-status broadcast; the reload itself runs
 * in the fragment's next onResume.
 */
package cn.tormerio.shell.tabs.micromall.layout1.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class OrderStatusReceiver extends BroadcastReceiver {
	final MicroMallLayout1OrderFragment fragment;

	OrderStatusReceiver(MicroMallLayout1OrderFragment layoutOrderFragment) {
		this.fragment = layoutOrderFragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.isRefreash = true;
	}
}
