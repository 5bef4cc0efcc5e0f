/*
 * Checks the simple coupons of the O2O home page. `openCoupons` saves a signed-in member id in the
 * loginFile prefs, starts layout14 with the first city and taps the coupons entry. The list shows
 * the merchant's coupons, and `takenBy` counts the ones the server recorded for that member.
 * Tapping a row opens the detail with its collect toggle, and search narrows the list to matching
 * titles. Without sign-in, the entry starts the member login activity.
 */
package cn.tormerio.shell.home_page.base.simple_coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.vo.DataInfoForTests;
import cn.tormerio.shell.home_page.layout14.O2oRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The simple coupons of the O2O home page: a member takes the merchant's coupons, lists, searches and
 * opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleCouponTest {


	@After
	public void reset() throws Exception {
		DataInfoForTests.reset();
	}

	private static AppsFragmentActivity openCoupons(String memberId) throws Exception {
		// Saved before the app starts, so the coupons entry finds a signed-in member with this id.
		PrefsConfig.saveConfig(RuntimeEnvironment.getApplication(), "loginFile", "IsLogin", true, 2, true);
		PrefsConfig.saveConfig(RuntimeEnvironment.getApplication(), "loginFile", "memberId", memberId, 5, true);
		AppsFragmentActivity home = O2oRun.startWithCity(0);
		home.findViewById(R.id.homepage_simple_coupons).performClick();
		AppRun.settle();
		return home;
	}

	private static int takenBy(String memberId) throws Exception {
		// Counts the entries of `memberCoupons` in the server's member part whose memberId equals
		// the given id; no match gives 0.
		JSONArray taken = BackendServer.start().store().part("member").getJSONArray("memberCoupons");
		int count = 0;
		for (int i = 0; i < taken.length(); i++) {
			count += taken.getJSONObject(i).getString("memberId").equals(memberId) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void memberTakesTheCouponsAndOpensOne() throws Exception {
		AppsFragmentActivity home = openCoupons("m801");

		List<String> texts = AppRun.texts(O2oRun.current(home).getView());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("满100减20代金券", "早茶八折券", "电影票立减10元", "2099-12-31")));
		// Opening the list alone leaves three coupons recorded for m801.
		assertEquals(3, takenBy("m801"));

		ListView list = (ListView) O2oRun.current(home).getView().findViewById(R.id.coupon_listView);
		// The position is offset by the header views, so this taps the first coupon row.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		AppRun.settle();
		View detail = O2oRun.current(home).getView();
		assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("满100减20代金券", "2099-12-31", "收藏")));

		detail.findViewById(R.id.collectSimpleCoupon).performClick();
		// Collecting turns the button text from "收藏" to "取消收藏".
		assertTrue(AppRun.texts(detail).contains("取消收藏"));
	}

	@Test
	public void searchListsTheCouponsOfTheTitle() throws Exception {
		AppsFragmentActivity home = openCoupons("m802");
		O2oRun.current(home).getView().findViewById(R.id.searchRelative).performClick();
		AppRun.settle();
		View search = O2oRun.current(home).getView();

		((EditText) search.findViewById(R.id.search_editText)).setText("早茶");
		search.findViewById(R.id.searchBtn).performClick();
		// 600 ms of delayed tasks let the search run before the list is read.
		O2oRun.later(600);
		AppRun.settle();

		List<String> texts = AppRun.texts(O2oRun.current(home).getView());
		assertTrue(texts.toString(), texts.contains("早茶八折券"));
		// Only the coupon whose title holds "早茶" remains; the others are filtered out.
		assertFalse(texts.contains("满100减20代金券"));
	}

	@Test
	public void couponsNeedASignedInMember() throws Exception {
		// No sign-in is saved in this test, so tapping the entry starts the login activity instead
		// of opening coupons.
		AppsFragmentActivity home = O2oRun.startWithCity(0);

		home.findViewById(R.id.homepage_simple_coupons).performClick();

		assertEquals("cn.tormerio.shell.tabs.member.layout1.MemberLayout1LoginActivity",
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
