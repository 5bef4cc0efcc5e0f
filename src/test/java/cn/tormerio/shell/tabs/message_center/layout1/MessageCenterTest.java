package cn.tormerio.shell.tabs.message_center.layout1;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import cn.tormerio.apn.client.AppMessage;
import cn.tormerio.apn.client.MessageProvider;
import cn.tormerio.base.AppsFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Message_Center and LongPush list the pushed messages that MessageDatabase keeps for their tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

	private static void pushed(Activity home, String tab, String title) {
		AppMessage message = new AppMessage();
		message.setTabID(tab);
		message.setTitle(title);
		message.setBody("正文");
		message.setIncoming(true);
		new MessageProvider(home, tab, true).addMessage(message);
	}

	@Test
	public void messageCenterListsItsMessages() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity home = AppRun.startApp();
		pushed(home, "1602", "店庆通知");
		pushed(home, "1603", "别的标签");

		AppsFragment tab = AppRun.openTab(home, "1602");

		assertTrue(AppRun.waitFor(() -> AppRun.texts(tab.getView()).contains("店庆通知")));
		assertTrue(!AppRun.texts(tab.getView()).contains("别的标签"));
	}

	@Test
	public void longPushListsItsMessages() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity home = AppRun.startApp();
		pushed(home, "1603", "新品上架");

		AppsFragment tab = AppRun.openTab(home, "1603");

		assertTrue(AppRun.waitFor(() -> AppRun.texts(tab.getView()).contains("新品上架")));
	}
}
