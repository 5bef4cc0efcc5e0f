/*
 * Drives SQPhoto_H level-2 tab 1315 on one app start. The tab shows the categories 美食 and 休闲 and a
 * list whose first row is the advertising banner, followed by every article. zixu_to_list opens a
 * page of all categories. Choosing 休闲 there returns to the tab and filters its list, and a tap on
 * a list row opens the article detail.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.PhotoInfoLevel2Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * SQPhoto_H level 2: the advertising banner, the categories, the chosen category's articles, an article.
 */
@RunWith(RobolectricTestRunner.class)
public class SQPhotoHLevel2Test {

	@Test
	public void theTabListsAllArticlesThenAChosenCategorysAndOpensOne() throws Exception {
		Activity home = AppRun.startApp();
		View tab = AppRun.openTab(home, "1315").getView();
		assertTrue(AppRun.texts(tab).toString(), AppRun.texts(tab).containsAll(Arrays.asList("美食", "休闲")));
		String rows = PhotoInfoLevel2Test.rows(tab, R.id.layout2_listView);
		// 第一行是广告条（广告Tab的资讯），然后是全部资讯
		assertTrue(rows, rows.contains("城南新开的茶餐厅") && rows.contains("川味火锅套餐") && rows.contains("影城周二半价"));

		// 全部分类页：选“休闲”后回到列表
		tab.findViewById(R.id.zixu_to_list).performClick();
		AppRun.settle();
		View categories = ((AppsFragmentActivity) home).GetCurrentFragment().getView();
		// The category page reuses the layout2_listView id, and its rows must include 休闲.
		assertTrue(PhotoInfoLevel2Test.rows(categories, R.id.layout2_listView).contains("休闲"));
		((ListView) categories.findViewById(R.id.layout2_listView)).performItemClick(null, 2, 2);
		// Runs main-looper tasks due within 200 ms, then waits for the filtered list.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// tab still holds the tab's root view captured before leaving, so these checks read the
		// tab after returning.
		assertTrue(AppRun.waitFor(() -> PhotoInfoLevel2Test.rows(tab, R.id.layout2_listView).contains("影城周二半价")
				&& !PhotoInfoLevel2Test.rows(tab, R.id.layout2_listView).contains("川味火锅套餐")));

		// 广告条之后的第一条
		((ListView) tab.findViewById(R.id.layout2_listView)).performItemClick(null, 2, 2);
		AppRun.settle();
		List<String> detail = AppRun.texts(((AppsFragmentActivity) home).GetCurrentFragment().getView());
		// Position 2 must open 影城周二半价's detail.
		assertTrue(detail.toString(), detail.contains("影城周二半价"));
	}
}
