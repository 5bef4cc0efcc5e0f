/*
 * Background service that stores the latest device location as two strings under cache.data. On
 * creation it seeds the values from each enabled provider's last known fix, then registers for
 * updates from every enabled provider; onDestroy unregisters them. Binding returns null, so the
 * service can only be started.
 */
package cn.tormerio.shell.jiaodaipingtaiO2O;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import cn.tormerio.base.utilities.PrefsConfig;

/**
 * 定位服务：通过系统定位服务取得用户位置，保存到"cache.data"的UserLocationLatitude/UserLocationLongitude，
 * 供首页（样式14、26）及附近商家列表读取
 */
public class AppsLocationService extends Service implements LocationListener {
	private LocationManager locationManager;

	@Override
	public void onCreate() {
		super.onCreate();
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : locationManager.getProviders(true)) {
				Location last = locationManager.getLastKnownLocation(provider);
				if (last != null) {
					onLocationChanged(last);
				}
				// Asks for updates no more often than 60 000 ms and only after 100 metres of
				// movement.
				locationManager.requestLocationUpdates(provider, 60 * 1000, 100, this);
			}
		} catch (SecurityException e) {
			// 没有定位权限
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		locationManager.removeUpdates(this);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Readers such as the branch route screen parse these strings with Float.parseFloat and
		// take the default "0" to mean no fix has been saved.
		PrefsConfig.saveConfig(this, "cache.data", "UserLocationLatitude", String.valueOf(location.getLatitude()), 5, true);
		PrefsConfig.saveConfig(this, "cache.data", "UserLocationLongitude", String.valueOf(location.getLongitude()), 5, true);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
