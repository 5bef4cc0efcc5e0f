/*
 * Checks, for each home page layout that data.info can name, which tabs the home page shows and
 * how it navigates. `start` writes data.info through `HomePageForTests` and launches the app.
 * `walk` then asserts the activity class, the tab titles up to the "更多" slot, and the pictures
 * taken from data.info. It also checks that the first slot opens the first tab's fragment, that
 * back restores the same root fragment, and that the more slot opens the layout1 more page with
 * the last tab. The layout13 share and call buttons are checked against the page the backend
 * serves for tab 100.
 */
package cn.tormerio.shell.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.DataInfoForTests;
import cn.tormerio.base.vo.HomePageForTests;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Each home page layout, when data.info names it: its tabs (titles, icons, logo from data.info), a tap opens
 * a tab and back returns to the home page, its last slot opens the "more" page with the remaining tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageLayoutsTest {
	/**
	 * Twelve is more than any layout here shows (at most 8, for layout10), so every layout gets a
	 * "更多" slot and the more page must list "标签12".
	 */
	static final int TABS = 12;

	@After
	public void forgetDataInfo() throws Exception {
		// Runs after every test, so each test starts from data.info written afresh by `start` or
		// `HomePageForTests`.
		DataInfoForTests.reset();
	}

	/**
	 * The fragment in `R.id.fragment_content` is compared by identity across navigation; the cast
	 * needs the home page to be a `FragmentActivity`.
	 */
	static Fragment current(Activity home) {
		return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	static boolean showsPicture(View view) {
		// `getCurrent` gives the active child of a container drawable, so a state list background
		// counts when its current state is a picture.
		Drawable drawable = view.getBackground() == null ? null : view.getBackground().getCurrent();
		// A color background, a missing background or a `BitmapDrawable` with no bitmap gives
		// false.
		return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null;
	}

	/** The app started with data.info naming the home page layout, "more" layout1 and TABS tabs. */
	static Activity start(String layout) throws Exception {
		// The "more" page is always layout1 here, which is why `walk` expects
		// `MoreLayout1Fragment`.
		HomePageForTests.use(RuntimeEnvironment.getApplication(), layout, "layout1", TABS);
		return AppRun.startApp();
	}

	/** shown: the tabs on the home page before its "更多" slot; pictures: views showing data.info's logo, icons. */
	static void walk(String layout, int shown, int firstSlot, int moreSlot, int... pictures) throws Exception {
		walk(start(layout), layout, shown, firstSlot, moreSlot, pictures);
	}

	static void walk(Activity home, String layout, int shown, int firstSlot, int moreSlot, int... pictures) throws Exception {
		// The class name is built from the layout: "layout6" gives substring "ayout6", so the
		// expected class is
		// `cn.tormerio.shell.home_page.layout6.Home_PageLayout6FragmentActivity`.
		assertEquals("cn.tormerio.shell.home_page." + layout + ".Home_PageL" + layout.substring(1) + "FragmentActivity",
				home.getClass().getName());
		List<String> texts = AppRun.texts(home.getWindow().getDecorView());
		// With shown 4 this needs "标签1", "标签4" and "更多", and the next line rules out "标签5", which
		// must sit on the more page instead.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("标签1", "标签" + shown, "更多")));
		assertFalse(texts.toString(), texts.contains("标签" + (shown + 1)));
		for (int picture : pictures) {
			assertTrue(home.getResources().getResourceEntryName(picture), showsPicture(home.findViewById(picture)));
		}
		// Kept so the check after back proves the same fragment instance returns, not a new one.
		Fragment root = current(home);

		home.findViewById(firstSlot).performClick();
		AppRun.settle();
		// The first slot must open the class data.info gives for the first entry of
		// `getAllTabList`.
		assertEquals(AppsDataInfo.getInstance(home).getAllTabList().get(0).getClassName(), current(home).getClass().getName());
		home.onBackPressed();
		// `settle` lets the back transaction finish before the fragment is compared.
		AppRun.settle();
		assertSame(root, current(home));

		home.findViewById(moreSlot).performClick();
		AppRun.settle();
		assertEquals("cn.tormerio.shell.more.layout1.MoreLayout1Fragment", current(home).getClass().getName());
		// The more page must hold the last tab, "标签12" with `TABS` at 12.
		assertTrue(AppRun.texts(current(home).getView()).contains("标签" + TABS));
	}

	@Test
	public void layout2() throws Exception {
		walk("layout2", 4, R.id.homepage2_nar1, R.id.homepage2_nar5, R.id.image_view_logo);
	}

	@Test
	public void layout3() throws Exception {
		walk("layout3", 4, R.id.homepage3_nar1, R.id.homepage3_nar5, R.id.image_view_logo, R.id.lin_homepage3);
	}

	@Test
	public void layout6ShowsTheServersPicture() throws Exception {
		Activity home = start("layout6");
		AppsFitnessImageView picture = (AppsFitnessImageView) home.findViewById(R.id.image_view_backgroup);
		// layout6 loads its background picture from the server later, so the test waits for the
		// inner image before walking the same activity.
		assertTrue(AppRun.waitFor(() -> showsPicture(picture.imageView)));
		walk(home, "layout6", 4, R.id.homepage6_nar1, R.id.homepage6_nar5, R.id.homepage6_img1, R.id.base_homepage_logo_bar_image);
	}

	@Test
	public void layout8() throws Exception {
		// layout8 shows three tabs, so its fourth slot is the more slot.
		walk("layout8", 3, R.id.homepage8_nar1, R.id.homepage8_nar4, R.id.image_view_logo);
	}

	@Test
	public void layout9() throws Exception {
		walk("layout9", 5, R.id.homepage9_bar1, R.id.homepage9_bar6, R.id.image_view_logo, R.id.homepage9_img_aboutour1);
	}

	@Test
	public void layout10() throws Exception {
		walk("layout10", 8, R.id.menuLayout1, R.id.menuLayout9, R.id.homePageLogoImageView, R.id.menuImageView1);
	}

	@Test
	public void layout11() throws Exception {
		walk("layout11", 4, R.id.homepage11_nar1, R.id.homepage11_nar5, R.id.image_view_logo, R.id.bgImageView);
	}

	@Test
	public void layout12() throws Exception {
		walk("layout12", 4, R.id.button_btn1_linearlayout1, R.id.button_btn1_linearlayout5, R.id.homepage12_imageView_logo);
	}

	@Test
	public void layout13() throws Exception {
		walk("layout13", 3, R.id.menuLayout1, R.id.menuLayout4, R.id.homePageLogoImageView, R.id.menuImageView1);
	}

	@Test
	public void layout13SharesAndCallsWhatTheServerGives() throws Exception {
		Activity home = start("layout13");
		// The page stored for tab 100 of `homePages` gives the share text and phone number the two
		// buttons must use.
		JSONObject page = BackendServer.start().store().byTab("homePages", "100");

		home.findViewById(R.id.homepage13_img_Share).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Sharing starts a chooser whose `EXTRA_INTENT` carries the intent holding the text.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(page.getString("share"), share.getStringExtra(Intent.EXTRA_TEXT));

		home.findViewById(R.id.homepage13_img_phone).performClick();
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call intent's data is "tel:" followed by the page's phone value.
		assertEquals("tel:" + page.getString("phone"), call.getDataString());
	}
}
