/*
 * Checks home page layout 26 for the first city in the list: its advertising pager and texts, and
 * where its hotel cell and search cell lead. Each test follows the same order: a position is fed,
 * the page is started, then city 0 is chosen. The last two steps need the started activity, and
 * the assertions read the city-specific texts and ads. The after-hook then resets the shared data
 * info.
 */
package cn.tormerio.shell.home_page.layout26;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.vo.DataInfoForTests;
import cn.tormerio.shell.home_page.layout14.O2oRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Home page layout 26: the chosen city's advertising and the cells of data.info's tabs; its first cell
 * opens layout14's city page, its search cell the shop search.
 */
@RunWith(RobolectricTestRunner.class)
public class Layout26Test {


	/**
	 * Runs after every test, passed or failed, so the next test starts from DataInfoForTests'
	 * reset state.
	 */
	@After
	public void reset() throws Exception {
		DataInfoForTests.reset();
	}

	@Test
	public void showsTheCitysAdvertisingAndOpensItsCells() throws Exception {
		O2oRun.feedPosition(23.13, 113.26);
		AppsFragmentActivity home = O2oRun.start("layout26");
		// The assertions below rely on city 0 being 广州: its name, its three ads and its shops.
		O2oRun.chooseCity(home, 0);

		List<String> texts = AppRun.texts(home.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("广州", "首页", "预约", "搜索")));
		// The pager is the first child of the oto_homepageviewPager container, not the container
		// itself.
		ViewPager ads = (ViewPager) ((ViewGroup) home.findViewById(R.id.oto_homepageviewPager)).getChildAt(0);
		assertEquals(3, ads.getAdapter().getCount());

		home.findViewById(R.id.relativel_hotel).performClick();
		AppRun.settle();
		assertEquals("Home_PageLayout14Fragment", O2oRun.current(home).getClass().getSimpleName());
		assertTrue(AppRun.texts(O2oRun.current(home).getView()).containsAll(Arrays.asList("美食", "双人烤肉套餐", "老广烤肉店")));
		home.onBackPressed();
		// Back returns to the layout 26 page, so the search cell clicked next is on screen again.
		AppRun.settle();

		home.findViewById(R.id.relativesearch).performClick();
		AppRun.settle();
		assertEquals("Home_PageLayout14FragmentSearch", O2oRun.current(home).getClass().getSimpleName());
	}

	@Test
	public void pictureAdvertisementOpensItsZoomPage() throws Exception {
		O2oRun.feedPosition(23.13, 113.26);
		AppsFragmentActivity home = O2oRun.start("layout26");
		O2oRun.chooseCity(home, 0);
		ViewPager ads = (ViewPager) ((ViewGroup) home.findViewById(R.id.oto_homepageviewPager)).getChildAt(0);
		// Jumps without animation so settle() does not have to wait out a scroll.
		ads.setCurrentItem(2, false);
		AppRun.settle();

		// Takes the pager's last child as the page of item 2, the third ad.
		ads.getChildAt(ads.getChildCount() - 1).performClick();
		AppRun.settle();

		assertEquals("Home_PageLayoutBaseFragmentDetailImage_Zoom", O2oRun.current(home).getClass().getSimpleName());
		// The zoom page receives the clicked ad's image URL under the "mHomaPageArrays" argument
		// key.
		assertEquals("http://127.0.0.1:18123/images/ad_gz3.png", O2oRun.current(home).getArguments().getString("mHomaPageArrays"));
	}
}
