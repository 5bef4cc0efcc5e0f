/*
 * Tests for the message center tab and the long-push tab under Robolectric. A push server on port
 * 5222 is started before each test and stopped after it, and messages are delivered to it as JSON
 * carrying a tabID. Each test checks that a tab lists only its own message. The helpers build on
 * each other: tabWithPushed opens the tab and delivers, and openedPushed adds a tap on the first
 * row. The tests then delete a message through a confirm dialog or share it through the system
 * share intent.
 */
package cn.tormerio.shell.tabs.message_center.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pushserver.PushServer;

/**
 * Message_Center and LongPush list the messages that the push stand-in delivers for their tab, open, delete and share them.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
	private PushServer push;

	@Before
	public void startPush() throws Exception {
		// A fresh server for each test, so one test's delivered messages cannot reach another.
		push = PushServer.start(5222);
	}

	@After
	public void stopPush() {
		push.stop();
	}

	/** Opens the tab, has the push stand-in deliver one message to it and one to another tab. */
	private AppsFragment tabWithPushed(Activity home, String tabId, String message) throws Exception {
		// The wait below looks for the fixed title 店庆通知, so the message passed in must carry that
		// title or the assertion fails.
		AppsFragment tab = AppRun.openTab(home, tabId);
		push.deliver(message);
		// A second message addressed to tab 1699 checks the filtering: it must never appear in
		// this tab's view.
		push.deliver("{\"tabID\":\"1699\",\"title\":\"别的标签\"}");
		assertTrue(AppRun.waitFor(() -> AppRun.texts(tab.getView()).contains("店庆通知")));
		assertFalse(AppRun.texts(tab.getView()).contains("别的标签"));
		return tab;
	}

	/** The tab with a pushed message (as above), the message opened by a tap on it. */
	private AppsFragment openedPushed(Activity home, String tabId, String message) throws Exception {
		AppsFragment tab = tabWithPushed(home, tabId, message);
		ListView list = (ListView) tab.getView().findViewById(R.id.messageCenterMainListView);
		// Taps the first row, the only one the tab should hold here; settle lets the opened
		// message come up before the tab is returned.
		list.performItemClick(list.getChildAt(0), 0, 0);
		AppRun.settle();
		return tab;
	}

	@Test
	public void messageCenterShowsOpensAndDeletesAPushedMessage() throws Exception {
		Activity home = AppRun.startApp();
		AppsFragment tab = tabWithPushed(home, "1602", "{\"tabID\":\"1602\",\"title\":\"店庆通知\",\"body\":\"全场八折\"}");
		ListView list = (ListView) tab.getView().findViewById(R.id.messageCenterMainListView);

		list.performItemClick(list.getChildAt(0), 0, 0);
		// The body is searched in the whole window rather than the tab's view, so the check holds
		// wherever the opened message is drawn.
		assertTrue(AppRun.waitFor(() -> AppRun.texts(home.getWindow().getDecorView()).contains("全场八折")));

		// The long-click listener is called directly; its delete confirmation is then the latest
		// dialog, whose OK button is pressed.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		assertTrue(AppRun.waitFor(() -> !AppRun.texts(tab.getView()).contains("店庆通知")));
	}

	@Test
	public void longPushOpensANoticeAndDeletesIt() throws Exception {
		Activity home = AppRun.startApp();
		AppsFragment tab = openedPushed(home, "1603", "{\"tabID\":\"1603\",\"title\":\"店庆通知\",\"mKey\":\"n1\"}");

		// With the notice opened, the delete button is looked up on the activity rather than the
		// tab; OK on the confirm dialog must remove the message from the list.
		home.findViewById(R.id.deleteButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		assertTrue(AppRun.waitFor(() -> !AppRun.texts(tab.getView()).contains("店庆通知")));
	}

	@Test
	public void longPushSharesAMessageThroughTheSystemShareIntent() throws Exception {
		Activity home = AppRun.startApp();
		openedPushed(home, "1603", "{\"tabID\":\"1603\",\"title\":\"店庆通知\",\"body\":\"全场八折\"}");

		home.findViewById(R.id.shareButton).performClick();

		// The next started activity's intent wraps the real send intent in EXTRA_INTENT, as a
		// chooser does, so the send intent is unwrapped from it before the checks.
		Intent send = shadowOf(home.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text begins with the title, a space, the body and a comma, "店庆通知 全场八折,", and
		// more text follows.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("店庆通知 全场八折,"));
		// 带应用的下载链接
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("交代平台O2OAndroid版下载地址：http://127.0.0.1:18123/download/android,"));
	}
}
