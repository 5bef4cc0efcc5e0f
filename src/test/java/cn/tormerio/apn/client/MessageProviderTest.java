/*
 * Checks that a provider opened for one tab counts and lists only that tab's messages, marks a
 * message read by its position and deletes one by the id addMessage returned.
 */
package cn.tormerio.apn.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Push messages are stored per tab in MessageDatabase and read back through MessageProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageProviderTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static AppMessage message(String tab, String title) {
		AppMessage message = new AppMessage();
		message.setTabID(tab);
		message.setTitle(title);
		message.setIncoming(true);
		return message;
	}

	@Test
	public void messagesOfATabAreStoredReadAndDeleted() {
		// External storage is reported as mounted before the provider is built.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MessageProvider inbox = new MessageProvider(context, "t1", true);
		long first = inbox.addMessage(message("t1", "first"));
		inbox.addMessage(message("t1", "second"));
		// The t2 message is stored but not counted by the t1 provider, so the total is 2.
		inbox.addMessage(message("t2", "other tab"));

		assertEquals(2, inbox.getTotalCount());
		assertEquals("first", inbox.getMessageAtPos(0).getTitle());
		inbox.setMessageRead(0, true);
		assertTrue(inbox.getMessageAtPos(0).isRead());

		// After the first message is deleted, the second moves to position 0.
		inbox.deleteMessageById(first);
		assertEquals(1, inbox.getTotalCount());
		assertEquals("second", inbox.getMessageAtPos(0).getTitle());
	}
}
