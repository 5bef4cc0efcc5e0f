/*
 * Forwards a view click to the map fragment's NaviButton method, using the fragment passed in at
 * construction.
 */
package cn.tormerio.shell.tabs.about_merchant.layout5;

import android.view.View;

final class NaviClickListener implements View.OnClickListener {
	final About_MerchantLayout5MapFragment fragment;

	NaviClickListener(About_MerchantLayout5MapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.NaviButton();
	}
}
