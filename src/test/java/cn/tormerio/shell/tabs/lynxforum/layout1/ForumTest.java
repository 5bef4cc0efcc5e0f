package cn.tormerio.shell.tabs.lynxforum.layout1;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The forum tab: its sections from the server, then a section's topics.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

	private static boolean shows(Activity home, String text) throws Exception {
		return AppRun.waitFor(() -> AppRun.texts(home.getWindow().getDecorView()).contains(text));
	}

	@Test
	public void listsSectionsThenTheTopicsOfOne() throws Exception {
		Activity home = AppRun.startApp();
		AppsFragment tab = AppRun.openTab(home, "1601");
		assertTrue(shows(home, "新品讨论"));

		((ListView) tab.getView().findViewById(R.id.forum_listView)).performItemClick(null, 1, 0); // 0 为下拉刷新的表头
		AppRun.settle();

		assertTrue(shows(home, "门店营业时间"));
		assertTrue(shows(home, "新款到货了吗"));
		assertTrue(!AppRun.texts(home.getWindow().getDecorView()).contains("退换货流程"));
	}
}
