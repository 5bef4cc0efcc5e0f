/*
 * Walks the level-3 Photo_Info tab 1314 through three pages on one app start, using rows and find
 * from PhotoInfoLevel2Test. The first page lists first-level categories. Tapping position 1 opens
 * a page with a strip of that category's own categories and an article list. Tapping 甜品 in the
 * strip reloads the list, and tapping position 1 then opens the article detail.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.PhotoInfoLevel2Test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Photo_Info level 3: first-level categories, then a first-level category's own categories and their articles.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoInfoLevel3Test {

	@Test
	public void aFirstLevelCategoryShowsItsCategoriesTheirArticlesAndAnArticle() throws Exception {
		Activity home = AppRun.startApp();
		AppsFragment tab = AppRun.openTab(home, "1314");
		String categories = PhotoInfoLevel2Test.rows(tab.getView(), R.id.listView);
		assertTrue(categories, categories.contains("[吃喝]") && categories.contains("[玩乐]"));

		((ListView) tab.getView().findViewById(R.id.listView)).performItemClick(null, 1, 1);
		AppRun.settle();
		View second = ((AppsFragmentActivity) home).GetCurrentFragment().getView();
		String strip = AppRun.texts(second.findViewById(R.id.appschooseView)).toString();
		// The strip must hold only the chosen first-level category's own categories: 火锅 and 甜品,
		// not 电影.
		assertTrue(strip, strip.contains("火锅") && strip.contains("甜品") && !strip.contains("电影"));
		String rows = PhotoInfoLevel2Test.rows(second, R.id.layout1_listView);
		// Before any pick, the list shows only 川味火锅套餐's category, without 手作甜品下午茶.
		assertTrue(rows, rows.contains("川味火锅套餐") && !rows.contains("手作甜品下午茶"));

		PhotoInfoLevel2Test.find(second.findViewById(R.id.appschooseView), "甜品").performClick();
		// second stays the same root view, so each check reads the list's current adapter.
		assertTrue(AppRun.waitFor(() -> PhotoInfoLevel2Test.rows(second, R.id.layout1_listView).contains("手作甜品下午茶")));

		((ListView) second.findViewById(R.id.layout1_listView)).performItemClick(null, 1, 1);
		AppRun.settle();
		assertTrue(AppRun.texts(((AppsFragmentActivity) home).GetCurrentFragment().getView()).contains("手作甜品下午茶"));
	}
}
