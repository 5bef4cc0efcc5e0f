/*
 * Checks 分店查询 layout3 (tab 1409), whose branches depend on the chosen district. The district is
 * kept in the static DisFragment.selectedDisId. One test chooses province, city and district
 * through the lists and opens the only branch there. The other test sets an id with no branches
 * before start and expects the empty view.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 分店查询 layout3: the branches of a district chosen by province, city and district; a branch's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchesEnquiryLayout3Test {

	/**
	 * selectedDisId is static and outlives the test, so it is cleared; otherwise the district
	 * chosen here would be the one the next test's tab loads.
	 */
	@After
	public void forgetDistrict() {
		DisFragment.selectedDisId = null;
	}

	static Fragment current(Activity home) {
		return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	/**
	 * Depth-first search for the first TextView whose whole text equals the given text; returns
	 * null if there is none.
	 */
	static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** 点当前列表页的第 index 行 */
	static void choose(Activity home, int listId, int index) throws Exception {
		// The list is looked up in whichever fragment is on screen when choose is called.
		ListView list = (ListView) current(home).getView().findViewById(listId);
		// Waits until the adapter has more rows than its headers and footers, that is, at least
		// one data row.
		AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		// The click position is offset by the header count; index is the row among the data rows.
		list.performItemClick(null, list.getHeaderViewsCount() + index, index);
		AppRun.settle();
	}

	@Test
	public void choosesADistrictAndOpensItsBranch() throws Exception {
		Activity home = AppRun.startApp();
		home.getSharedPreferences("cache.data", Context.MODE_PRIVATE).edit().putString("UserLocationLatitude", "23.1")
				.putString("UserLocationLongitude", "113.2").commit();
		Branches_EnquiryLayout3Fragment tab = (Branches_EnquiryLayout3Fragment) AppRun.openTab(home, "1409");
		// Before any district is chosen, the tab shows 天河店 for the stored position.
		AppRun.waitFor(() -> AppRun.texts(tab.popView).contains("天河店"));
		// 驾车路线检索没有结果，照代码所写提示
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
		// "选择城市" is in the navigation bar outside the fragment, so the search starts at the
		// activity's root view.
		View navigation = home.findViewById(R.id.fragment_content).getRootView();
		find(navigation, "选择城市").performClick();
		AppRun.settle();
		// Province 0, then its city 0, then the district at index 1; the district list uses the
		// same list id as the city list.
		choose(home, R.id.branches_layout3_pro_listView, 0);
		choose(home, R.id.branches_layout3_city_listView, 0);
		choose(home, R.id.branches_layout3_city_listView, 1);
		// The district chosen is 440104.
		assertEquals("440104", DisFragment.selectedDisId);
		AppRun.waitFor(() -> AppRun.texts(tab.popView).contains("越秀店"));
		// That district has one branch, 越秀店.
		assertEquals(1, tab.mBranchesInforsList.size());
		tab.popView.performClick();
		AppRun.settle();
		assertTrue(current(home) instanceof Branches_layout3_DetailFragment);
		assertTrue(AppRun.texts(current(home).getView()).contains("越秀店"));
	}

	@Test
	public void aDistrictWithoutBranchesShowsTheEmptyView() throws Exception {
		// Set before the app starts, so the tab loads this district first; the district has no
		// branches.
		DisFragment.selectedDisId = "440199";
		Activity home = AppRun.startApp();
		Branches_EnquiryLayout3Fragment tab = (Branches_EnquiryLayout3Fragment) AppRun.openTab(home, "1409");
		View empty = tab.getView().findViewById(R.id.map_emptyview_base);
		assertTrue(AppRun.waitFor(() -> empty.getVisibility() == View.VISIBLE));
		// With no branches, the bubble is hidden and no marker is drawn.
		assertEquals(View.GONE, tab.popView.getVisibility());
		assertEquals(0, tab.mapView.getOverlays().size());
	}
}
