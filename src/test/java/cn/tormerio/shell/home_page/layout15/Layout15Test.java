/*
 * Checks that with layout15 in data.info the home tab's root fragment is
 * `Home_PageLayout15Fragment`. Tapping `liner_distance` on the logo bar opens the shop fragment,
 * which fills its list from the server. Back then restores the same root fragment.
 */
package cn.tormerio.shell.home_page.layout15;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.product_level3.Product_Level3Layout1ShopFragment;
import cn.tormerio.base.vo.DataInfoForTests;
import cn.tormerio.shell.home_page.layout14.O2oRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Home page layout15 as data.info names it: its home tab under the tab bar; the logo bar opens the shops and back returns.
 */
@RunWith(RobolectricTestRunner.class)
public class Layout15Test {

	@After
	public void reset() throws Exception {
		DataInfoForTests.reset();
	}

	@Test
	public void logoBarOpensTheShopsAndBackReturns() throws Exception {
		AppsFragmentActivity home = O2oRun.start("layout15");
		// Kept so the check after back compares instances, not classes.
		AppsFragment root = O2oRun.current(home);
		assertTrue(String.valueOf(root), root instanceof Home_PageLayout15Fragment);

		home.findViewById(R.id.liner_distance).performClick();
		AppRun.settle();
		AppsFragment shops = O2oRun.current(home);
		assertTrue(shops instanceof Product_Level3Layout1ShopFragment);
		// The shop list arrives later, so the test waits until a known shop name appears.
		assertTrue(AppRun.waitFor(() -> AppRun.texts(shops.getView()).contains("老码头火锅")));
		home.onBackPressed();
		AppRun.settle();
		assertSame(root, O2oRun.current(home));
	}
}
