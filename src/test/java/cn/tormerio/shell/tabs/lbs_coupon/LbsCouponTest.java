/*
 * Opens tab 1406 with a user position written into the cache.data preferences and checks signing
 * in at that position. open writes latitude and longitude before the tab opens, then waits for the
 * sign-in count to become visible as the sign that loading finished. One position signs in and
 * lowers the shown count from 3 to 2; the other is refused with a toast.
 */
package cn.tormerio.shell.tabs.lbs_coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 签到优惠: the coupons near the merchant, signed in from the user's position.
 */
@RunWith(RobolectricTestRunner.class)
public class LbsCouponTest {

	static AppsFragment open(String latitude, String longitude) throws Exception {
		Activity home = AppRun.startApp();
		// commit writes synchronously, so the position is already stored when the tab reads it.
		home.getSharedPreferences("cache.data", Context.MODE_PRIVATE).edit().putString("UserLocationLatitude", latitude)
				.putString("UserLocationLongitude", longitude).commit();
		AppsFragment tab = AppRun.openTab(home, "1406");
		AppRun.waitFor(() -> tab.getView().findViewById(R.id.registration_count).getVisibility() == View.VISIBLE);
		return tab;
	}

	@Test
	public void showsTheCouponsAndSignsInNearby() throws Exception {
		AppsFragment tab = open("23.1372", "113.3271");
		// The coupon pager holds two pages.
		assertEquals(2, ((android.support.v4.view.ViewPager) tab.getView().findViewById(R.id.view_pager)).getAdapter().getCount());
		assertTrue(AppRun.texts(tab.getView()).contains("3"));
		tab.getView().findViewById(R.id.button_signin).performClick();
		// The toast is checked straight after the click, with no wait.
		assertEquals("签到成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(AppRun.texts(tab.getView()).contains("2"));
	}

	@Test
	public void refusesASignInFarAway() throws Exception {
		AppsFragment tab = open("39.9", "116.4");
		tab.getView().findViewById(R.id.button_signin).performClick();
		assertEquals("您不在签到的有效区域内，不能完成签到!", ShadowToast.getTextOfLatestToast());
	}
}
