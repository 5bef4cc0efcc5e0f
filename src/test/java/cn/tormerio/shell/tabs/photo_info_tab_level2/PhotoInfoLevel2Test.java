/*
 * Exercises the Photo_Info level-2 tabs in two shapes. In one, a category strip (appschooseView)
 * sits on the tab itself; in the other, a separate category list page comes first. The public
 * static helpers rows and find are reused by the level-3 and SQPhoto_H tests. rows renders each
 * adapter row and returns the whole list as one string. find searches a view tree depth first for
 * a TextView with exactly a given text. Each test opens its tabs one after another on a single
 * started app.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Photo_Info level 2 tabs (layouts 1-7): the tab's categories, then a category's articles, then an article.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoInfoLevel2Test {

	/**
	 * Returns a nested form like "[[a, b], [c]]", so contains matches text inside any row. A
	 * bracketed form like "[美食]" matches a row whose only text is that word.
	 */
	public static String rows(View root, int listId) {
		ListView list = (ListView) root.findViewById(listId);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(AppRun.texts(list.getAdapter().getView(i, null, list)).toString());
		}
		return rows.toString();
	}

	/** The text view showing a text, under a view. */
	public static TextView find(View view, String text) {
		// Matching is by exact equality of the displayed text; the first match in pre-order wins;
		// null when nothing matches.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		// The instanceof test in the loop condition makes leaf views skip the loop and fall
		// through to null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void categoryStripLayoutsShowTheChosenCategorysArticlesAndOpenOne() throws Exception {
		Activity home = AppRun.startApp();
		// On these three tabs the list first shows 川味火锅套餐 and 手作甜品下午茶 but not 影城周二半价. Tapping 休闲
		// in the strip must swap the list to 影城周二半价 only.
		for (String id : new String[] { "1307", "1308", "1310" }) {
			View view = AppRun.openTab(home, id).getView();
			String rows = rows(view, R.id.layout2_listView);
			assertTrue(id + ": " + rows, rows.contains("川味火锅套餐") && rows.contains("手作甜品下午茶") && !rows.contains("影城周二半价"));

			find(view.findViewById(R.id.appschooseView), "休闲").performClick();
			// view is the tab's root, so rows re-reads the current adapter on each check.
			assertTrue(id, AppRun.waitFor(() -> rows(view, R.id.layout2_listView).contains("影城周二半价")));
			assertTrue(rows(view, R.id.layout2_listView), !rows(view, R.id.layout2_listView).contains("川味火锅套餐"));

			((ListView) view.findViewById(R.id.layout2_listView)).performItemClick(null, 1, 1);
			AppRun.settle();
			List<String> detail = AppRun.texts(((AppsFragmentActivity) home).GetCurrentFragment().getView());
			assertTrue(id + ": " + detail, detail.contains("影城周二半价"));
		}
	}

	@Test
	public void categoryListLayoutsOpenACategoryThenAnArticle() throws Exception {
		Activity home = AppRun.startApp();
		// On these four tabs, position 1 of the category list must open a page listing 川味火锅套餐
		// without 影城周二半价. Position 1 there then opens that article.
		for (String id : new String[] { "1309", "1311", "1312", "1313" }) {
			AppsFragment tab = AppRun.openTab(home, id);
			String categories = rows(tab.getView(), R.id.level2_listView);
			assertTrue(id + ": " + categories, categories.contains("[美食]") && categories.contains("[休闲]"));

			((ListView) tab.getView().findViewById(R.id.level2_listView)).performItemClick(null, 1, 1);
			AppRun.settle();
			View articles = ((AppsFragmentActivity) home).GetCurrentFragment().getView();
			String rows = rows(articles, R.id.listView);
			assertTrue(id + ": " + rows, rows.contains("川味火锅套餐") && !rows.contains("影城周二半价"));

			((ListView) articles.findViewById(R.id.listView)).performItemClick(null, 1, 1);
			AppRun.settle();
			List<String> detail = AppRun.texts(((AppsFragmentActivity) home).GetCurrentFragment().getView());
			assertTrue(id + ": " + detail, detail.contains("川味火锅套餐"));
		}
	}
}
