/*
 * Starts the app from the splash and checks which home page activity opens, and that a tab from
 * data.info shows on it.
 */
package cn.tormerio.shell.jiaodaipingtaiO2O;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.tormerio.shell.home_page.layout2.Home_PageLayout2FragmentActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: splash, then the home page that data.info names, with data.info's tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensTheHomePageWithTheTabsOfDataInfo() throws Exception {
		Activity home = AppRun.startApp();

		// data.info here names layout 2, so the splash must lead to
		// Home_PageLayout2FragmentActivity.
		assertEquals(Home_PageLayout2FragmentActivity.class, home.getClass());
		List<String> texts = AppRun.texts(home.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("预约"));
	}
}
