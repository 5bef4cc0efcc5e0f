/*
 * Checks the rules all layouts share. With three tabs, layout2 shows no "更多" and an empty slot
 * opens nothing. With seven tabs, `sendDirectFromNormalTab("607")` reaches that tab through the
 * more page. The upgrade dialog appears only after the server's published appVersion changes.
 */
package cn.tormerio.shell.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.vo.DataInfoForTests;
import cn.tormerio.base.vo.HomePageForTests;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The rules the home pages rest on: "more" only when the tabs do not fit, a tab opened by its id (as the
 * member pages do) through the "more" page, the upgrade offered when the merchant published another version.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageRulesTest {

	@After
	public void forgetDataInfo() throws Exception {
		DataInfoForTests.reset();
	}

	@Test
	public void tabsThatFitLeaveNoMoreAndAnEmptySlotOpensNothing() throws Exception {
		// Three tabs fit in layout2's slots, so no slot is "更多".
		HomePageForTests.use(RuntimeEnvironment.getApplication(), "layout2", "layout1", 3);
		Activity home = AppRun.startApp();
		Fragment root = HomePageLayoutsTest.current(home);

		assertFalse(AppRun.texts(home.getWindow().getDecorView()).contains("更多"));
		// The fifth slot has no tab here; clicking it must leave the same root fragment in place.
		home.findViewById(R.id.homepage2_nar5).performClick();
		AppRun.settle();
		assertSame(root, HomePageLayoutsTest.current(home));
	}

	@Test
	public void aTabNamedByItsIdOpensThroughTheMorePage() throws Exception {
		// Seven tabs put some of them behind "更多", so the tab with id "607" is reached through the
		// more page.
		HomePageForTests.use(RuntimeEnvironment.getApplication(), "layout2", "layout1", 7);
		Activity home = AppRun.startApp();

		((AppsFragmentContainerActivity) home).sendDirectFromNormalTab("607");
		// Lets tasks posted with up to two seconds of delay run before the current fragment is
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		AppRun.settle();
		assertEquals("607", ((AppsFragment) HomePageLayoutsTest.current(home)).fragmentInfo.getCustomizeTabId());
	}

	@Test
	public void theHomePageOffersTheUpgradeOnlyForAnotherVersion() throws Exception {
		JSONObject published = BackendServer.start().store().object("appVersion");
		AppRun.startApp();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The first start sees the version as published, so no showing dialog may carry the
		// upgrade message.
		assertFalse(dialog != null && dialog.isShowing() && AppRun.texts(dialog.getWindow().getDecorView()).contains(published.getString("upgradeMsg")));

		String version = published.getString("version");
		// A different published version must bring the dialog on the next start; the finally puts
		// the stored version back so later tests see it unchanged.
		published.put("version", "9.9");
		try {
			AppRun.startApp();
		} finally {
			published.put("version", version);
		}
		dialog = ShadowDialog.getLatestDialog();
		// `getLatestDialog` now gives the dialog of the second start.
		assertTrue(dialog.isShowing());
		assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains(published.getString("upgradeMsg")));
	}
}
