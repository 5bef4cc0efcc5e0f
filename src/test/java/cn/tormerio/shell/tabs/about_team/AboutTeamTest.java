/*
 * Opens 我们的团队 (tab 1404) and checks that the team arrives page by page. The second page is loaded
 * through the fragment's load-more listener, and a member's call button dials that member.
 */
package cn.tormerio.shell.tabs.about_team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 我们的团队: pages of the team from the server, each member's job, email and a call button.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTeamTest {

	/**
	 * A list with header or footer views wraps its adapter in HeaderViewListAdapter; this unwraps
	 * it, so counts and positions cover only the member rows.
	 */
	static ListAdapter cells(AppsRefreshListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	@Test
	public void listsTheTeamPageByPageAndCallsAMember() throws Exception {
		Activity home = AppRun.startApp();
		AppsFragment tab = AppRun.openTab(home, "1404");
		AppsRefreshListView list = (AppsRefreshListView) tab.getView().findViewById(R.id.listView);
		AppRun.waitFor(() -> list.getAdapter() != null && cells(list).getCount() > 0);
		ListAdapter adapter = cells(list);
		int first = adapter.getCount();
		// A fresh view for the last row of page one, built by the adapter without being in the
		// list.
		View cell = adapter.getView(first - 1, null, list);
		assertTrue(AppRun.texts(cell).containsAll(java.util.Arrays.asList("李娜", "厨师长", "li@example.com")));
		// 第二页：其余成员
		((OnLoadMoreRefreshListener) tab).onLoadMore();
		AppRun.waitFor(() -> cells(list).getCount() > first);
		assertTrue(AppRun.texts(adapter.getView(adapter.getCount() - 1, null, list)).contains("王强"));
		// The cell is still 李娜's row from page one, so the call goes to her number.
		cell.findViewById(R.id.imageView1).performClick();
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals("tel:13800000002", call.getDataString());
	}
}
