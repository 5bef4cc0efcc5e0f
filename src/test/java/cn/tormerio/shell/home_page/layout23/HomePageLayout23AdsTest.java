/*
 * Checks the three advertising pictures of layout23, started through
 * `HomePageContentLayoutsTest.start`. `withAds` waits until the root fragment's pager has three
 * pages. The first picture then opens the zoom fragment with a bitmap, the second opens the
 * description fragment with its text, and the third starts a browser view intent.
 */
package cn.tormerio.shell.home_page.layout23;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.vo.DataInfoForTests;
import cn.tormerio.shell.home_page.HomePageContentLayoutsTest;
import cn.tormerio.shell.home_page.HomePageLayoutsTest;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Home page layout23's advertising pictures: a big picture opens zoomable, a text one opens its
 * description, a link one hands its address to the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageLayout23AdsTest {

	@After
	public void reset() throws Exception {
		DataInfoForTests.reset();
	}

	/**
	 * The ads load later, so callers get the fragment only once the adapter count reaches three;
	 * asserting `waitFor`'s result makes a timeout fail the test.
	 */
	static Home_PageLayout23Fragment withAds(Activity home) throws Exception {
		Home_PageLayout23Fragment fragment = (Home_PageLayout23Fragment) ((AppsFragmentActivity) home).rootFragment;
		assertTrue(AppRun.waitFor(() -> fragment.viewPager.getAdapter().getCount() == 3));
		return fragment;
	}

	@Test
	public void bigPictureOpensZoomable() throws Exception {
		Activity home = HomePageContentLayoutsTest.start("layout23");
		withAds(home).AppsImageViewList.get(0).performClick();

		// The zoom fragment gets its bitmap later, so the wait covers both the fragment and its
		// bitmap before the ImageView's drawable is checked.
		assertTrue(AppRun.waitFor(() -> HomePageContentLayoutsTest.current(home) instanceof Home_PageLayout23FragmentDetailImage_Zoom
				&& ((Home_PageLayout23FragmentDetailImage_Zoom) HomePageContentLayoutsTest.current(home)).bitmap != null));
		ImageView picture = (ImageView) home.findViewById(R.id.homepage23_zoomview);
		assertTrue(picture.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void textPictureOpensItsDescription() throws Exception {
		Activity home = HomePageContentLayoutsTest.start("layout23");
		withAds(home).AppsImageViewList.get(1).performClick();
		AppRun.settle();

		Fragment description = HomePageContentLayoutsTest.current(home);
		assertTrue(description instanceof Home_PageLayout23FragmentImageDescription);
		// Line breaks are removed before comparing, and the list must hold the description's
		// single text.
		assertEquals("[新店开业：全场八折，会员再送积分。]", AppRun.texts(description.getView()).toString().replace("\n", ""));
	}

	@Test
	public void linkPictureOpensTheBrowserWithHttp() throws Exception {
		Activity home = HomePageContentLayoutsTest.start("layout23");
		Home_PageLayout23Fragment fragment = withAds(home);
		// Moves the pager to the third page before the click, so that picture is the current one.
		fragment.viewPager.setCurrentItem(2);
		AppRun.settle();
		fragment.AppsImageViewList.get(2).performClick();

		Intent browse = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		// The third picture's address must reach the browser with an http scheme.
		assertEquals("http://127.0.0.1:18123/", browse.getDataString());
	}
}
