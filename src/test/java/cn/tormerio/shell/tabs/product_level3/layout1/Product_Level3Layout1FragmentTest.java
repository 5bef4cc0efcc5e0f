/*
 * Tests tab 1101: a list page with three drop-down filters (radius, category, sort), the tabView
 * title bar, and a search button that leads to a search page and a result page. pick builds one
 * option row from one column's adapter and taps its tv view, so no drop-down needs to be open. The
 * first test stores a user location in the cache.data prefs before opening the tab. After each
 * filter change it checks the list texts returned by Level3Run.shown. The h1600dp qualifier gives
 * a 1600dp-tall screen.
 */
package cn.tormerio.shell.tabs.product_level3.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static cn.tormerio.base.product_level3.Level3Run.current;
import static cn.tormerio.base.product_level3.Level3Run.shown;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The Product_Level3 tab (data.info 1101): shops and group buying filtered by region, category and sort
 * order, and the search by keyword, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class Product_Level3Layout1FragmentTest {

	/** A tap on item `item` of column `column` of a filter's drop-down view. */
	static void pick(ViewGroup options, int column, int item) {
		// Column 0 is the first level and column 1 the second; the category filter uses both, as
		// in 美食 then 甜品.
		ListView list = (ListView) options.getChildAt(column);
		list.getAdapter().getView(item, null, list).findViewById(R.id.tv).performClick();
	}

	@Test
	public void listsShopsAndGroupBuyingByRegionCategoryAndSort() throws Exception {
		Activity home = AppRun.startApp();
		// Saved before openTab; the distance and nearest-first assertions below depend on this
		// location.
		PrefsConfig.saveConfig(home, "cache.data", "UserLocationLatitude", "23.1300", 5, true);
		PrefsConfig.saveConfig(home, "cache.data", "UserLocationLongitude", "113.3200", 5, true);
		Product_Level3Layout1Fragment tab = (Product_Level3Layout1Fragment) AppRun.openTab(home, "1101");
		View view = tab.getView();
		// 500米内只有老码头火锅，其下列出它的团购
		assertTrue(AppRun.waitFor(() -> shown(view).contains("老码头火锅")));
		assertTrue(shown(view).contains("火锅双人套餐"));
		assertFalse(shown(view).contains("甜心甜品屋"));

		// Radius item 2 must widen the list to take in 甜心甜品屋 and set the first title to 1000米内.
		pick(tab.radiusTabView, 0, 2);
		assertTrue(AppRun.waitFor(() -> shown(view).contains("甜心甜品屋")));
		assertEquals("1000米内", tab.tabView.getTitle(0));
		// 默认离我最近：近的在前
		assertTrue(shown(view).indexOf("老码头火锅") < shown(view).indexOf("甜心甜品屋"));

		// 按最新发布：团购商品列表
		pick(tab.sortTabView, 0, 1);
		// Sort item 1 switches from shops to group-buying goods, so shop 老码头火锅 goes and 港式甜品拼盘
		// shows.
		assertTrue(AppRun.waitFor(() -> !shown(view).contains("老码头火锅") && shown(view).contains("港式甜品拼盘")));

		// 美食 > 甜品
		pick(tab.categoryTabView, 0, 1);
		pick(tab.categoryTabView, 1, 2);
		assertTrue(AppRun.waitFor(() -> !shown(view).contains("火锅双人套餐")));
		assertTrue(shown(view).contains("港式甜品拼盘"));
		// The second title follows the second-level pick, here 甜品.
		assertEquals("甜品", tab.tabView.getTitle(1));

		// 休闲娱乐没有团购：从搜索返回后仍是空的团购列表，不是其商家
		pick(tab.radiusTabView, 0, 3);
		pick(tab.categoryTabView, 0, 3);
		pick(tab.categoryTabView, 1, 0);
		assertTrue(AppRun.waitFor(() -> !shown(view).contains("港式甜品拼盘")));
		view.findViewById(R.id.group_buying_btn_search).performClick();
		AppRun.settle();
		home.onBackPressed();
		AppRun.settle();
		// Identity check: going back from search must return to the same fragment instance, not a
		// rebuilt one.
		assertTrue(current(home) == tab);
		assertFalse(shown(tab.getView()).toString(), shown(tab.getView()).contains("星光KTV"));
	}

	@Test
	public void searchListsTheShopsOfTheKeyword() throws Exception {
		Activity home = AppRun.startApp();
		AppRun.openTab(home, "1101").getView().findViewById(R.id.group_buying_btn_search).performClick();
		AppRun.settle();
		Product_Level3Layout1SearchFragment search = (Product_Level3Layout1SearchFragment) current(home);
		((EditText) search.getView().findViewById(R.id.et_homepage_search)).setText("火锅");
		search.getView().findViewById(R.id.img_search_homepage).performClick();

		// Searching 火锅 must replace the search page with the result list fragment showing 川味火锅城
		// and 老码头火锅 but not 甜心甜品屋.
		assertTrue(AppRun.waitFor(() -> current(home) instanceof Product_Level3Layout1SearchListFragment
				&& shown(current(home).getView()).contains("川味火锅城")));
		List<String> texts = shown(current(home).getView());
		assertTrue(texts.toString(), texts.contains("老码头火锅") && !texts.contains("甜心甜品屋"));
	}

	@Test
	public void anEmptyKeywordIsRefused() throws Exception {
		Activity home = AppRun.startApp();
		AppRun.openTab(home, "1101").getView().findViewById(R.id.group_buying_btn_search).performClick();
		AppRun.settle();
		// Tapped with the keyword left empty; the toast must appear and the search page must stay
		// current.
		current(home).getView().findViewById(R.id.img_search_homepage).performClick();
		AppRun.settle();

		assertEquals("请输入商家、分类或地址!", ShadowToast.getTextOfLatestToast());
		assertTrue(current(home) instanceof Product_Level3Layout1SearchFragment);
	}
}
