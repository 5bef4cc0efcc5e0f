/*
 * On a city-chosen broadcast, copies the city name and id from the intent extras into the company
 * fragment, resets paging to page 1 and raises its refresh flag so the list reloads later.
 */
package cn.tormerio.shell.tabs.cardno.layout1.company;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 选了城市：记下城市，回到列表时重新加载第一页 */
final class CityChangeReceiver extends BroadcastReceiver {
	final CardNoLayout1CompanyFragment fragment;

	CityChangeReceiver(CardNoLayout1CompanyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.city = intent.getStringExtra("city");
		// A missing id extra becomes 0.
		fragment.cityId = intent.getIntExtra("id", 0);
		fragment.current = 1;
		fragment.isRefreash = true;
	}
}
