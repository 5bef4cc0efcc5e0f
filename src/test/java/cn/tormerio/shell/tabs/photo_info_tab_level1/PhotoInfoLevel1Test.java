/*
 * Checks the Photo_Info level-1 tabs, whose ids are built as "130" plus the layout number 1 to 6,
 * against fixed articles. rows renders every adapter row itself and joins each row's texts into
 * one string. This lets the tests also see rows that are not laid out on screen, including header
 * and footer rows. The tests tap rows with performItemClick and then read the page that
 * GetCurrentFragment reports.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsShareListener;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Photo_Info level 1 tabs (layouts 1-6): the articles of the tab, page by page, and an article's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoInfoLevel1Test {

	/** The texts of every row of a list, as its adapter makes them. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// Each getView call gets a null convertView, so every row is built from scratch. The count
		// includes the footer, since the load-more test finds 已经是最后一页 among these rows.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(AppRun.texts(list.getAdapter().getView(i, null, list)).toString());
		}
		return rows;
	}

	@Test
	public void eachLayoutListsItsArticlesWithPictureTitleAndPrice() throws Exception {
		Activity home = AppRun.startApp();
		// layout runs 1 to 6, so the ids are 1301 to 1306, each opened on the same home activity.
		for (int layout = 1; layout <= 6; layout++) {
			AppsFragment tab = AppRun.openTab(home, "130" + layout);
			String rows = rows((ListView) tab.getView().findViewById(R.id.listView)).toString();
			assertTrue(layout + ": " + rows, rows.contains("城南新开的茶餐厅") && rows.contains("会员日全场九折"));
		}
		// 有价格的样式（4）显示价格、评分项和货币单位
		AppsFragment priced = AppRun.openTab(home, "1304");
		String rows = rows((ListView) priced.getView().findViewById(R.id.listView)).toString();
		// Layout 4's first-article row must give exactly these four texts in this order: title,
		// 38, 口味: and RMB/位.
		assertTrue(rows, rows.contains("[城南新开的茶餐厅, 38, 口味:, RMB/位]"));
	}

	@Test
	public void theListLoadsTheNextPageUpToTheLast() throws Exception {
		Photo_Info_Tab_Level1LayoutBaseFragment<?> tab = (Photo_Info_Tab_Level1LayoutBaseFragment<?>) AppRun.openTab(AppRun.startApp(), "1301");
		ListView list = (ListView) tab.getView().findViewById(R.id.listView);
		// The first page ends at 商家资讯10 without 商家资讯11. After one onLoadMore, 商家资讯11 appears along
		// with the 已经是最后一页 row, so the second page is the last.
		assertTrue(rows(list).toString(), rows(list).contains("[商家资讯10]") && !rows(list).contains("[商家资讯11]"));

		tab.onLoadMore();
		assertTrue(AppRun.waitFor(() -> rows(list).contains("[商家资讯11]")));
		assertTrue(rows(list).toString(), rows(list).contains("[已经是最后一页]"));
	}

	@Test
	public void anArticleOpensItsDetailInEachLayout() throws Exception {
		Activity home = AppRun.startApp();
		for (int layout = 1; layout <= 6; layout++) {
			AppsFragment tab = AppRun.openTab(home, "130" + layout);
			ListView list = (ListView) tab.getView().findViewById(R.id.listView);
			// 第0行是下拉刷新的头
			list.performItemClick(null, 1, 1);
			AppRun.settle();
			AppsFragment detail = ((AppsFragmentActivity) home).GetCurrentFragment();
			// The detail must be a new fragment on top of the tab, not the tab itself.
			assertTrue(layout + ": " + detail, detail != tab);
			assertTrue(AppRun.texts(detail.getView()).toString(), AppRun.texts(detail.getView()).contains("城南新开的茶餐厅"));
		}
	}

	@Test
	public void theDetailSharesTitleAndText() throws Exception {
		Activity home = AppRun.startApp();
		AppsFragment tab = AppRun.openTab(home, "1301");
		((ListView) tab.getView().findViewById(R.id.listView)).performItemClick(null, 1, 1);
		AppRun.settle();

		((AppsShareListener) ((AppsFragmentActivity) home).GetCurrentFragment()).appsShareBtClickt(null);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared text must start with the title, one space, then the article text.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).startsWith("城南新开的茶餐厅 城南新开的茶餐厅，港式点心"));
	}
}
