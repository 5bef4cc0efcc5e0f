/*
 * Drives an article's detail and comment screens reached from the tab with customize id "1315".
 * openDetail starts the app, clicks a list row and keeps the activity in home. openComments goes
 * on from there to the comment list, logIn writes the login flag, member id and token straight
 * into preferences, and send types text and taps the send button. Every helper after openDetail
 * uses home, so openDetail (directly or through openComments) must run first in each test.
 * Assertions read list rows through PhotoInfoLevel2Test.rows, the current fragment, toasts,
 * dialogs and started intents.
 */
package cn.tormerio.shell.base.sqphoto_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.PhotoInfoLevel2Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An article's detail (from the SQPhoto_H tab): its latest comments, the comment list, adding a comment
 * (with a picture), the picture's zoom, and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class SQPhotoCommentsTest {

	/**
	 * Set by openDetail and shared by logIn, send and the assertions for the rest of the test.
	 */
	Activity home;

	/** The detail of the n-th article of the SQPhoto_H tab (row 1 is the advertising banner). */
	SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment openDetail(int row) throws Exception {
		home = AppRun.startApp();
		// Article n is clicked at list position n + 1 to step past the banner, so openDetail(1)
		// clicks position 2. The current fragment is then cast to the detail class.
		View tab = AppRun.openTab(home, "1315").getView();
		((ListView) tab.findViewById(R.id.layout2_listView)).performItemClick(null, row + 1, row + 1);
		AppRun.settle();
		return (SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment) ((AppsFragmentActivity) home).GetCurrentFragment();
	}

	SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment openComments(int row) throws Exception {
		openDetail(row).getView().findViewById(R.id.zixu_comment).performClick();
		AppRun.settle();
		return (SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment) ((AppsFragmentActivity) home).GetCurrentFragment();
	}

	/**
	 * Logging in writes preferences directly instead of going through the login screen. The token
	 * is "token" plus the id, for example "token902".
	 */
	void logIn(String memberId) {
		AppsUtils.setLogin(true, home);
		PrefsConfig.saveConfig(home, "loginFile", "memberId", memberId, 5, true);
		PrefsConfig.saveConfig(home, "tokenFile", "token", "token" + memberId, 5, true);
	}

	/**
	 * send ends with settle, so a refusal dialog or login start can be checked right after it
	 * returns.
	 */
	void send(SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment comments, String text) throws Exception {
		((EditText) comments.getView().findViewById(R.id.level2_comment_sendText)).setText(text);
		comments.getView().findViewById(R.id.level2_comment_sendButton).performClick();
		AppRun.settle();
	}

	@Test
	public void theDetailShowsItsLatestCommentsAndTheListShowsThem() throws Exception {
		View detail = openDetail(1).getView();
		List<String> texts = AppRun.texts(detail);
		// The detail shows the title, the comment count, the latest comment with its author, and a
		// link to all comments.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("川味火锅套餐", "评论：1", "来自：张三", "味道不错，下次还来", "查看全部评论")));

		detail.findViewById(R.id.zixu_comment).performClick();
		AppRun.settle();
		// The comment list's row texts, gathered into one string, must include the same latest
		// comment.
		String rows = PhotoInfoLevel2Test.rows(((AppsFragmentActivity) home).GetCurrentFragment().getView(), R.id.level2_comment_listView);
		assertTrue(rows, rows.contains("味道不错，下次还来"));
	}

	@Test
	public void aMemberAddsACommentWithAPictureThatTheNextListShowsAndZooms() throws Exception {
		SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment comments = openComments(2);
		// The login comes after the comment list is open, which works because the login state is
		// read when sending.
		logIn("902");
		// 用户位置已知：评论的地址由地图检索（替身不回答）得出，仍为“未知”
		PrefsConfig.saveConfig(home, "cache.data", "UserLocationLatitude", "23.12", 5, true);
		// A 40 by 30 PNG is written to the cache dir and handed to the fragment as an album result
		// with its file Uri. The upload has finished once uploadedImageUrl is set.
		File picture = new File(home.getCacheDir(), "dessert.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		comments.onActivityResult(comments.albumRequestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		assertTrue(AppRun.waitFor(() -> comments.uploadedImageUrl != null));

		send(comments, "甜而不腻，推荐");
		View list = comments.getView();
		// The new row is polled for, because the list reloads after the server accepts the
		// comment.
		assertTrue(AppRun.waitFor(() -> PhotoInfoLevel2Test.rows(list, R.id.level2_comment_listView).contains("甜而不腻，推荐")));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		String rows = PhotoInfoLevel2Test.rows(list, R.id.level2_comment_listView);
		// Each row prints as "[author, text, ..., place]". The place stays unknown even though a
		// latitude was saved.
		assertTrue(rows, rows.contains("[来自：小红, 甜而不腻，推荐, ") && rows.contains("未知]"));

		// 评论的图片放大显示
		ListView listView = (ListView) list.findViewById(R.id.level2_comment_listView);
		// The adapter builds the row view for position 1 directly, and clicking its picture opens
		// the zoom fragment.
		listView.getAdapter().getView(1, null, listView).findViewById(R.id.comment_cell_image).performClick();
		AppRun.settle();
		SQPhoto_Info_Tab_Level1LayoutBase_Zoom_layout1 zoom = (SQPhoto_Info_Tab_Level1LayoutBase_Zoom_layout1) ((AppsFragmentActivity) home).GetCurrentFragment();
		// The zoomed URL is on the backend's upload path and keeps the file name, "dessert.png".
		assertTrue(zoom.imageUrl, zoom.imageUrl.startsWith("http://127.0.0.1:18123/images/upload") && zoom.imageUrl.endsWith("dessert.png"));
		// The bitmap loads after the fragment opens, so it is polled.
		assertTrue(AppRun.waitFor(() -> zoom.bitmap != null));
	}

	@Test
	public void aVisitorIsSentToLoginAndAnEmptyCommentIsRefused() throws Exception {
		SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment comments = openComments(2);
		send(comments, "来过");
		assertEquals("cn.tormerio.shell.tabs.member.layout1.MemberLayout1LoginActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		logIn("9");
		// Text of only spaces counts as empty. It is refused with a CommonDialog rather than a
		// toast, and the dialog's message text is checked.
		send(comments, "  ");
		CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
		assertEquals("评论内容不能为空", ((TextView) dialog.findViewById(R.id.txt_dialog_message)).getText().toString());
		String rows = PhotoInfoLevel2Test.rows(comments.getView(), R.id.level2_comment_listView);
		assertTrue(rows, !rows.contains("来过"));
	}

	@Test
	public void aCommentWithAShieldedWordIsRefusedWithTheServersReason() throws Exception {
		SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment comments = openComments(3);
		logIn("9");
		send(comments, "这里有违禁品");
		// The toast carries the server's reason, including the shielded word. Afterwards the send
		// button is enabled again, so the member can edit and retry.
		assertTrue(AppRun.waitFor(() -> "评论含有屏蔽词：违禁".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(comments.getView().findViewById(R.id.level2_comment_sendButton).isEnabled());
	}

	@Test
	public void shareTakesTheSharingPath() throws Exception {
		openDetail(1).getView().findViewById(R.id.zixu_share).performClick();
		// The first item of the share dialog leads to the Weibo share page with shareType 3. The
		// content starts with the article's title followed by its description.
		ShadowDialog.getLatestDialog().findViewById(R.id.items1).performClick();

		Intent weibo = shadowOf(home).getNextStartedActivity();
		assertEquals("cn.tormerio.shell.base.share.AppsWeiboActivity", weibo.getComponent().getClassName());
		assertEquals(3, weibo.getIntExtra("shareType", 0));
		assertTrue(weibo.getStringExtra("shareContent"), weibo.getStringExtra("shareContent").startsWith("川味火锅套餐 川味火锅双人套餐。"));
	}
}
