/*
 * Receives the "load" broadcast and does only one thing: it sets reloadPending on the fragment it
 * was given. The fragment acts on that flag in its next onResume by fetching categories again, and
 * then data.
 */
package cn.tormerio.shell.tabs.product_level3.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiver extends BroadcastReceiver 
	{
		final Product_Level3Layout1Fragment fragment;

		public MyBroadcastReceiver(
				Product_Level3Layout1Fragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onReceive(Context context, Intent intent)
		{
			if(intent.getAction().equals("load")) {
				fragment.reloadPending=true;
			}
		}
}
