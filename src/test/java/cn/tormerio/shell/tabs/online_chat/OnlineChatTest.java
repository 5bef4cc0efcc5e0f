/*
 * Tests the online chat tab under Robolectric, with a push server on port 5222 started before each
 * test and stopped after it. One test types and sends text. The other feeds a picked picture back
 * through onActivityResult, and the nested Gallery provider answers the content query with the
 * path of a small PNG in the temp directory. Both tests check what the push server received.
 */
package cn.tormerio.shell.tabs.online_chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pushserver.PushServer;

/**
 * Online_Chat shows the server's welcome words and sends the member's messages (text or a picture) through the push stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineChatTest {
	private PushServer push;

	@Before
	public void startPush() throws Exception {
		push = PushServer.start(5222);
	}

	@After
	public void stopPush() {
		push.stop();
	}

	@Test
	public void chatShowsWelcomeWordsAndSendsAMessage() throws Exception {
		Activity home = AppRun.startApp();
		AppsFragment tab = AppRun.openTab(home, "1604");
		// The welcome words have to appear in the tab before anything is sent.
		assertTrue(AppRun.waitFor(() -> AppRun.texts(tab.getView()).contains("您好，欢迎咨询，请留言！")));

		((EditText) tab.getView().findViewById(R.id.sendText)).setText("有优惠吗");
		tab.getView().findViewById(R.id.sendButton).performClick();

		// The text must reach the push server as the first received message and also appear in the
		// chat view.
		assertTrue(AppRun.waitFor(() -> !push.received().isEmpty()));
		assertTrue(push.received().get(0).contains("有优惠吗"));
		assertTrue(AppRun.waitFor(() -> AppRun.texts(tab.getView()).contains("有优惠吗")));
	}

	@Test
	public void chatUploadsAPickedPictureAndSendsItsLink() throws Exception {
		File picture = new File(System.getProperty("java.io.tmpdir"), "chat-picture.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// An 8×8 ARGB PNG gives the upload a real image to read.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// path must be set before the provider is registered under the gallery authority, because
		// query returns it.
		Gallery.path = picture.getPath();
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		Activity home = AppRun.startApp();
		AppsFragment tab = AppRun.openTab(home, "1604");

		tab.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));

		assertTrue(AppRun.waitFor(() -> !push.received().isEmpty()));
		// The sent message holds an uploaded name ending in _chat-picture.png followed by a
		// closing quote.
		assertTrue(push.received().get(0).contains("_chat-picture.png\""));
	}

	/** The phone's gallery: the picked picture's file. */
	public static final class Gallery extends ContentProvider {
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// Every query, whatever its URI or selection, gets one row with the _data column set
			// to path.
			MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
			cursor.addRow(new Object[] {path});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
