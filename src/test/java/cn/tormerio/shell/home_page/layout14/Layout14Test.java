/*
 * Checks home page layout14 through `O2oRun`. A first start with a fed position opens the city
 * list, and choosing a city fills the page with its categories, hot products, recommended branches
 * with distance and three advertising pages. Other tests change the city, search shops by name or
 * place, refuse an empty keyword, reload on pull down after the store changes, and open product,
 * branch and advertising details. Store changes are undone in finally blocks so later tests see
 * the original content.
 */
package cn.tormerio.shell.home_page.layout14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.vo.DataInfoForTests;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.PhotoInfoLevel2Test;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Home page layout 14: the chosen city's advertising, categories, hot products and branches; city change,
 * shop search, pull to refresh, details.
 */
@RunWith(RobolectricTestRunner.class)
public class Layout14Test {


	@After
	public void reset() throws Exception {
		DataInfoForTests.reset();
	}

	@Test
	public void firstStartAsksTheCityThenShowsItsContent() throws Exception {
		// The position must be fed before the start so the branches can show a distance.
		O2oRun.feedPosition(23.13, 113.26);
		AppsFragmentActivity home = O2oRun.start("layout14");
		// With no city chosen yet, the first fragment is the city list.
		assertEquals("Home_PageLayout14FragmentCity", O2oRun.current(home).getClass().getSimpleName());
		assertTrue(AppRun.texts(O2oRun.current(home).getView()).containsAll(Arrays.asList("广州", "深圳")));

		O2oRun.chooseCity(home, 0);

		List<String> texts = AppRun.texts(home.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("广州", "美食", "更多",
				"双人烤肉套餐", "￥98.0", "460m", "老广烤肉店", "￥65.0/人", "广州市天河路100号")));
		// "天河咖啡馆", which the search test finds in the same city, is not among what the home page
		// shows.
		assertFalse(texts.contains("天河咖啡馆"));
		// The ads pager is the first child of the `viewPager` container and holds three pages for
		// the chosen city.
		ViewPager ads = (ViewPager) ((ViewGroup) home.findViewById(R.id.viewPager)).getChildAt(0);
		assertEquals(3, ads.getAdapter().getCount());

		// The categories' "更多" opens the full category list.
		home.findViewById(R.id.homepage15_liner_more).performClick();
		AppRun.settle();
		assertTrue(AppRun.texts(O2oRun.current(home).getView()).containsAll(Arrays.asList("美食", "生活服务")));
	}

	/** With no position from the location service, the recommended branches show without a distance. */
	@Test
	public void withNoPositionKnownTheBranchesShowNoDistance() throws Exception {
		AppsFragmentActivity home = O2oRun.start("layout14");
		O2oRun.chooseCity(home, 0);

		assertTrue(AppRun.texts(home.getWindow().getDecorView()).contains("老广烤肉店"));
		// Without `feedPosition`, the first `tv_distance` holds an empty string rather than a
		// distance.
		assertEquals("", ((TextView) home.findViewById(R.id.tv_distance)).getText().toString());
	}

	@Test
	public void anotherCityReloadsTheHomePage() throws Exception {
		AppsFragmentActivity home = O2oRun.startWithCity(0);

		// `liner_distance` reopens the city list; index 1 loads the second city's content, and the
		// first city's branch disappears.
		home.findViewById(R.id.liner_distance).performClick();
		AppRun.settle();
		O2oRun.chooseCity(home, 1);

		List<String> texts = AppRun.texts(home.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("深圳", "海鲜", "海鲜大咖", "蛇口海鲜坊")));
		assertFalse(texts.contains("老广烤肉店"));
	}

	@Test
	public void searchListsTheCitysShopsByNameOrPlace() throws Exception {
		AppsFragmentActivity home = O2oRun.startWithCity(0);
		home.findViewById(R.id.homepage_search).performClick();
		AppRun.settle();
		AppsFragment search = O2oRun.current(home);

		((EditText) search.getView().findViewById(R.id.et_homepage_search)).setText("广州市天河路");
		search.getView().findViewById(R.id.img_search_homepage).performClick();
		AppRun.settle();

		String rows = PhotoInfoLevel2Test.rows(O2oRun.current(home).getView(), R.id.otoMycollect_listView);
		assertTrue(rows, rows.contains("老广烤肉店") && rows.contains("天河咖啡馆") && !rows.contains("珠江早茶楼"));
	}

	@Test
	public void emptyKeywordIsRefused() throws Exception {
		AppsFragmentActivity home = O2oRun.startWithCity(0);
		home.findViewById(R.id.homepage_search).performClick();
		AppRun.settle();
		AppsFragment search = O2oRun.current(home);

		// The search field is left empty here, so the search must show the toast and stay on the
		// same fragment.
		search.getView().findViewById(R.id.img_search_homepage).performClick();
		AppRun.settle();

		assertEquals("请输入商家名字或地名!", ShadowToast.getTextOfLatestToast());
		assertEquals(search, O2oRun.current(home));
	}

	@Test
	public void pullToRefreshReloadsTheHomePage() throws Exception {
		AppsFragmentActivity home = O2oRun.startWithCity(0);
		// 团购的港式甜品拼盘也成了热门商品
		O2oRun.store().getJSONObject("hotAppProduct").getJSONArray("190").put("g2");
		try {
			O2oRun.pullDown(O2oRun.current(home).getView());
			AppRun.settle();

			assertTrue(AppRun.texts(O2oRun.current(home).getView()).contains("港式甜品拼盘"));
		} finally {
			// Index 2 is the entry put above, after the two already there.
			O2oRun.store().getJSONObject("hotAppProduct").getJSONArray("190").remove(2);
		}
	}

	@Test
	public void productBranchAndAdvertisementOpenTheirDetails() throws Exception {
		AppsFragmentActivity home = O2oRun.startWithCity(0);
		View page = O2oRun.current(home).getView();

		((ViewGroup) page.findViewById(R.id.listView_hot_product)).getChildAt(0).findViewById(R.id.re_homepage_top).performClick();
		AppRun.settle();
		assertEquals("Product_Level3Layout1GroupDetailFragment", O2oRun.current(home).getClass().getSimpleName());
		assertEquals("p101", O2oRun.current(home).getArguments().get("id"));
		home.onBackPressed();
		AppRun.settle();

		((ViewGroup) page.findViewById(R.id.listView_recommend_branch)).getChildAt(1).findViewById(R.id.lin_group).performClick();
		AppRun.settle();
		assertEquals("Product_Level3Layout1ShopDetailFragment", O2oRun.current(home).getClass().getSimpleName());
		assertEquals("b102", O2oRun.current(home).getArguments().get("Id"));
		home.onBackPressed();
		AppRun.settle();

		ViewPager ads = (ViewPager) ((ViewGroup) page.findViewById(R.id.viewPager)).getChildAt(0);
		// The first ad starts a browser intent with its address; the second opens the description
		// fragment with its text in `mHomaPageArrays`.
		ads.getChildAt(0).performClick();
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals("http://www.example.com/gz", web.getDataString());
		ads.getChildAt(1).performClick();
		AppRun.settle();
		assertEquals("Home_PageLayoutBaseFragmentImageDescription", O2oRun.current(home).getClass().getSimpleName());
		assertEquals("广州美食节，全场八折", O2oRun.current(home).getArguments().getString("mHomaPageArrays"));
	}
}
