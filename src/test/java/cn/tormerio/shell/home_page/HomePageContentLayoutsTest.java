/*
 * Runs the app with each of home page layouts 17 to 23 and checks what each one does. Before
 * AppRun.startApp, start rewrites data.info's home page entry through
 * DataInfoForTests.useHomePageLayout. The tests then check the pager of the server's pictures,
 * that a cell opens the appointment form tab and back returns to the root fragment, and the map,
 * site, share and call buttons. current reads the fragment in R.id.fragment_content. After each
 * test, reset drops the parsed data.info and removes the "" key from the backend's homePages
 * store.
 */
package cn.tormerio.shell.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.vo.DataInfoForTests;
import cn.tormerio.shell.home_page.base.Home_PageLayoutBaseLinkFragment;
import cn.tormerio.shell.home_page.base.Home_PageLayoutBaseMapFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.enquiry_appointment_form.layout1.Enquiry_Appointment_FormLayout1Fragment;

import com.baidu.mapapi.map.MapView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Home page layouts 17-23 as data.info names them: the server's pictures, a cell opens its tab and back
 * returns; map, merchant site, share and call.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageContentLayoutsTest {

	/**
	 * Runs after every test, so the next test parses data.info afresh.
	 */
	@After
	public void reset() throws Exception {
		DataInfoForTests.reset();
		BackendServer.start().store().object("homePages").remove("");
	}

	/**
	 * The layout must be written before startApp, because the app builds its home page from the
	 * parsed info when it starts.
	 */
	public static Activity start(String layout) throws Exception {
		DataInfoForTests.useHomePageLayout(RuntimeEnvironment.getApplication(), layout);
		return AppRun.startApp();
	}

	/**
	 * Returns whatever fragment fills the content container: the root fragment on the home page,
	 * or a pushed tab.
	 */
	public static Fragment current(Activity home) {
		return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	/** The server's pictures slide; the cell opens the tab (预约); back returns to the home page. */
	static void showsPicturesOpensTabAndBack(String layout, int pagerId, int pictures, int cellId) throws Exception {
		Activity home = start(layout);
		ViewPager pager = (ViewPager) home.findViewById(pagerId);
		// The pager's adapter is filled once the server's pictures arrive, so its count is polled,
		// with the layout name as the failure message.
		assertTrue(layout, AppRun.waitFor(() -> pager.getAdapter().getCount() == pictures));
		assertTrue(AppRun.texts(home.getWindow().getDecorView()).contains("预约"));

		home.findViewById(cellId).performClick();
		AppRun.settle();
		assertTrue(layout, current(home) instanceof Enquiry_Appointment_FormLayout1Fragment);
		home.onBackPressed();
		AppRun.settle();
		// assertSame with the root fragment shows back popped the tab inside the activity rather
		// than leaving it.
		assertSame(((AppsFragmentActivity) home).rootFragment, current(home));
	}

	@Test
	public void layout17SharesTheServersTextAndOpensItsTabs() throws Exception {
		Activity home = start("layout17");
		home.findViewById(R.id.homepage17_img_Share).performClick();
		// Sharing starts a chooser, and its EXTRA_INTENT holds the share intent carrying the
		// server's text.
		Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("交代平台O2O：吃喝玩乐，一站找到", share.getStringExtra(Intent.EXTRA_TEXT));

		home.findViewById(R.id.nav_bar_1).performClick();
		AppRun.settle();
		assertTrue(current(home) instanceof Enquiry_Appointment_FormLayout1Fragment);
		home.onBackPressed();
		AppRun.settle();
		assertSame(((AppsFragmentActivity) home).rootFragment, current(home));
	}

	@Test
	public void layout18() throws Exception {
		showsPicturesOpensTabAndBack("layout18", R.id.homepage18_viewpage, 2, R.id.homepage18_bar_1);
	}

	@Test
	public void layout19() throws Exception {
		showsPicturesOpensTabAndBack("layout19", R.id.homepage19_viewpage, 2, R.id.homepage19_textview1);
	}

	@Test
	public void layout21() throws Exception {
		showsPicturesOpensTabAndBack("layout21", R.id.homepage21_viewpage, 2, R.id.homepage21_bar1);
	}

	@Test
	public void layout22() throws Exception {
		showsPicturesOpensTabAndBack("layout22", R.id.homepage22_viewpage, 2, R.id.homepage22_bar1);
	}

	@Test
	public void layout23() throws Exception {
		// 广告位：商家启用的3张
		showsPicturesOpensTabAndBack("layout23", R.id.homepage23_viewpage, 3, R.id.homepage23_nar_ralative1);
	}

	@Test
	public void layout20ListsTheTabsUnderThePictures() throws Exception {
		Activity home = start("layout20");
		ViewPager pager = (ViewPager) home.findViewById(R.id.homepage20_viewpage);
		assertTrue(AppRun.waitFor(() -> pager.getAdapter().getCount() == 2));
		ListView list = (ListView) home.findViewById(R.id.listview_homepage20);
		// Row 1 is clicked with its child view; it must open the appointment form tab.
		list.performItemClick(list.getChildAt(1), 1, 1);
		AppRun.settle();
		assertTrue(current(home) instanceof Enquiry_Appointment_FormLayout1Fragment);
		home.onBackPressed();
		AppRun.settle();
		assertSame(((AppsFragmentActivity) home).rootFragment, current(home));
	}

	@Test
	public void layout20MapShowsTheMerchantAndHidesTheButtonBar() throws Exception {
		Activity home = start("layout20");
		AppRun.waitFor(() -> ((ViewPager) home.findViewById(R.id.homepage20_viewpage)).getAdapter().getCount() == 2);
		home.findViewById(R.id.buttonbar_map).performClick();
		AppRun.settle();

		Fragment map = current(home);
		assertTrue(map instanceof Home_PageLayoutBaseMapFragment);
		assertTrue(AppRun.texts(map.getView()).contains("广州市天河区体育西路100号"));
		// The map carries one overlay, for the merchant, whose address is shown as text.
		assertEquals(1, ((MapView) map.getView().findViewById(R.id.home_page_base_map_view)).getOverlays().size());
		// The map hides the button bar, so its button id is not found until back brings the bar
		// back.
		assertNull(home.findViewById(R.id.buttonbar_map));
		home.onBackPressed();
		AppRun.settle();
		assertTrue(home.findViewById(R.id.buttonbar_map) != null);
	}

	@Test
	public void layout20LinkOpensTheMerchantSite() throws Exception {
		Activity home = start("layout20");
		AppRun.waitFor(() -> ((ViewPager) home.findViewById(R.id.homepage20_viewpage)).getAdapter().getCount() == 2);
		home.findViewById(R.id.buttonbar_suo).performClick();
		AppRun.settle();

		Fragment link = current(home);
		assertTrue(link instanceof Home_PageLayoutBaseLinkFragment);
		WebView web = (WebView) link.getView().findViewById(R.id.home_page_base_link_webview);
		// The merchant site opens in the fragment's WebView at the local backend's root URL.
		assertEquals("http://127.0.0.1:18123/", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void layout21And22And23OpenTheMap() throws Exception {
		// Each pair is a layout number and its map button id. Layout 23 uses the same
		// buttonbar_map id as layout 20.
		int[][] buttons = { { 21, R.id.homepage21_logo_gps }, { 22, R.id.homepage22_bt_location }, { 23, R.id.buttonbar_map } };
		for (int[] button : buttons) {
			// Each pass starts the app again; useHomePageLayout resets the parsed info itself, so
			// no reset is needed between layouts.
			Activity home = start("layout" + button[0]);
			AppRun.settle();
			home.findViewById(button[1]).performClick();
			// The map counts as open only once its fragment is current and shows the merchant's
			// phone number.
			assertTrue(AppRun.waitFor(() -> current(home) instanceof Home_PageLayoutBaseMapFragment
					&& AppRun.texts(current(home).getView()).contains("020-88886666")));
		}
	}

	@Test
	public void layout22SharesAndCallsThroughTheSystem() throws Exception {
		Activity home = start("layout22");
		AppRun.waitFor(() -> ((ViewPager) home.findViewById(R.id.homepage22_viewpage)).getAdapter().getCount() == 2);

		home.findViewById(R.id.homepage22_bt_share).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("交代平台O2O：吃喝玩乐，一站找到", share.getStringExtra(Intent.EXTRA_TEXT));

		home.findViewById(R.id.homepage22_linearlayout_call).performClick();
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call goes out as ACTION_CALL with a tel: URI built from the merchant's phone.
		assertEquals("tel:020-88886666", call.getDataString());
	}

	@Test
	public void noCallAndNoSiteWhenTheMerchantHasNone() throws Exception {
		// 商家没填电话和网址（首页的id为100）
		JSONObject homePages = BackendServer.start().store().object("homePages");
		// The stored home page with id "100" is kept so the finally block can put it back for
		// later tests.
		JSONObject stored = homePages.getJSONObject("100");
		// The replacement has an empty phone and website and a single picture, so the pager is
		// expected to hold one page.
		homePages.put("100", new JSONObject().put("phone", "").put("website", "").put("pic1", "http://127.0.0.1:18123/images/home1.png"));
		try {
			Activity home = start("layout22");
			AppRun.waitFor(() -> ((ViewPager) home.findViewById(R.id.homepage22_viewpage)).getAdapter().getCount() == 1);

			home.findViewById(R.id.homepage22_linearlayout_call).performClick();
			home.findViewById(R.id.homepage22_bt_network).performClick();
			AppRun.settle();
			// With no phone and no site, neither button starts an activity, and the root fragment
			// stays current.
			assertNull(shadowOf(home).getNextStartedActivity());
			assertSame(((AppsFragmentActivity) home).rootFragment, current(home));
		} finally {
			homePages.put("100", stored);
		}
	}
}
