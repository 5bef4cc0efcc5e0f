/*
 * Exercises forum tab 1601 from the server's sections down to a topic's replies. openSection taps
 * the first section and returns the topic list, which takes the tab's place in the same container.
 * openTopic signs in as m1, taps the topic with the wanted title in that list, and leaves the
 * detail's reply list in the static field replies, which last and the reply tests read. Posting
 * calls the list fragment's fields and onClick directly, and results are checked on screen and in
 * the forum part of the BackendServer store.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.utilities.ImagePathStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.vo.ForumDetailCommentItem;
import cn.tormerio.base.vo.ForumListDetail;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The forum tab: its sections from the server, a section's topics, a topic with its replies, posting.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

	/**
	 * Polls the texts of the whole window, so it finds text on whichever screen is showing.
	 */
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
	}

	/** Opens the first section's topic list, as a tap on it does. */
	private static LynxforumLayout1ListFragment openSection(Activity home) throws Exception {
		AppsFragment tab = AppRun.openTab(home, "1601");
		AppRun.waitFor(() -> AppRun.texts(tab.getView()).contains("新品讨论"));
		// The container id is read before the tap, because the topic list replaces the tab in that
		// same container.
		int container = tab.getId();
		((ListView) tab.getView().findViewById(R.id.forum_listView)).performItemClick(null, 1, 0);
		AppRun.settle();
		// Fails on the cast if the tap did not open a topic list.
		return (LynxforumLayout1ListFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(container);
	}

	@Test
	public void postsATopicThatTheListThenShows() throws Exception {
		Activity home = AppRun.startApp();
		LynxforumLayout1ListFragment topics = openSection(home);

		// 拍的照片随帖子上传
		File photo = File.createTempFile("forum", ".png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The capture path is set and the result arrives with request code 1 and no intent data,
		// so the fragment takes the photo from ImagePathStore.capturePath.
		ImagePathStore.capturePath = photo.getPath();
		topics.onActivityResult(1, Activity.RESULT_OK, null);
		topics.titleEdit.setText("周末有活动吗");
		topics.contentEdit.setText("想带朋友一起去");
		// onClick with the send button submits the title, content and attached photo.
		topics.onClick(topics.sendButton);

		assertTrue(shows(home, "周末有活动吗"));
		JSONArray stored = BackendServer.start().store().part("forum").getJSONArray("topics");
		// The newest stored topic is last, and its pic1 points at the local server, so the photo
		// was uploaded.
		assertTrue(stored.getJSONObject(stored.length() - 1).getString("pic1").startsWith("http://127.0.0.1:18123/"));
	}

	@Test
	public void aTopicWithoutTitleIsRefused() throws Exception {
		Activity home = AppRun.startApp();
		LynxforumLayout1ListFragment topics = openSection(home);

		topics.contentEdit.setText("没有标题");
		topics.onClick(topics.sendButton);

		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Shared across the tests of this class and set only by openTopic, so every reader calls
	 * openTopic first.
	 */
	private static ListView replies;

	/** Signs in, opens the topic 新款到货了吗 as a tap on it in its section does, and its reply box. */
	private static View replyBox(Activity home) throws Exception {
		openTopic(home);
		((AppsFragmentActivity) home).appsFragmentGetNavigationView().findViewById(R.id.button).performClick();
		return shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Signs in and opens the topic 新款到货了吗 as a tap on it in its section does. */
	private static void openTopic(Activity home) throws Exception {
		// Signed in as m1 before the section opens, so the detail allows replying.
		PrefsConfig.saveConfig(home, "loginFile", "IsLogin", true, 2, true);
		PrefsConfig.saveConfig(home, "loginFile", "memberId", "m1", 5, true);
		LynxforumLayout1ListFragment topics = openSection(home);
		ListView list = (ListView) topics.getView().findViewById(R.id.listView);
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// Walks the wrapped adapter, which has no header rows, and adds the header count to get
		// the list position. If no title matches there is no click, and the wait below fails. If
		// several match, each one is clicked.
		for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
			if ("新款到货了吗".equals(((ForumListDetail) adapter.getWrappedAdapter().getItem(i)).getTitle())) {
				list.performItemClick(null, list.getHeaderViewsCount() + i, 0);
			}
		}
		// Waits for a known reply, which shows that the topic detail has loaded.
		assertTrue(shows(home, "下周就到"));
		// The detail replaces the topic list in the same container, so it is found by the list's
		// id.
		replies = (ListView) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(topics.getId()).getView().findViewById(R.id.listView);
	}

	@Test
	public void opensATopicWithItsRepliesAndRepliesToIt() throws Exception {
		Activity home = AppRun.startApp();
		View box = replyBox(home);

		((EditText) box.findViewById(R.id.et_commnent_content)).setText("那我下周去看看");
		box.findViewById(R.id.btn_sure).performClick();

		// The toast is polled because the reply is sent asynchronously.
		assertTrue(AppRun.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
		// 重新载入的回复列表的最后一条（列表只画出屏幕内的行）
		assertTrue(AppRun.waitFor(() -> "那我下周去看看".equals(last().getContent())));
		// 作者是会员中心里的会员，时间是发出的时间
		assertEquals("张三", last().getMember().getSurname());
		assertTrue(last().getCreateDate().startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
	}

	private static ForumDetailCommentItem last() {
		// Positions of the full adapter include headers and footers. With 1 header, 3 replies and
		// 1 footer the count is 5, and index 5 - 1 - 1 = 3 is the third reply.
		return (ForumDetailCommentItem) replies.getAdapter().getItem(replies.getCount() - 1 - replies.getFooterViewsCount());
	}

	@Test
	public void aReplyToAReplyShowsUnderItWithItsAuthorAndDate() throws Exception {
		JSONArray stored = BackendServer.start().store().part("forum").getJSONArray("replies");
		// Adds a reply to reply r1 of topic t1. The finally block removes the last entry, which is
		// assumed to still be this one.
		stored.put(new JSONObject().put("id", "r90").put("topicId", "t1").put("parentId", "r1").put("memberId", "m1")
				.put("content", "谢谢告知").put("createDate", "2026-12-05 08:30:00"));
		try {
			Activity home = AppRun.startApp();
			openTopic(home);
			// Row 0 of the wrapped adapter is the first reply. Rendering it directly shows the
			// nested reply under it.
			View reply = ((HeaderViewListAdapter) replies.getAdapter()).getWrappedAdapter().getView(0, null, replies);
			// Author, date and content appear in that order; the date is shown without its
			// seconds.
			assertEquals(Arrays.asList("张三", "2026-12-05 08:30", "谢谢告知"),
					AppRun.texts(reply.findViewById(R.id.lynxform_detail_item_liner_conter)));
		} finally {
			stored.remove(stored.length() - 1);
		}
	}

	@Test
	public void anEmptyReplyIsRefused() throws Exception {
		Activity home = AppRun.startApp();
		View box = replyBox(home);

		// Sent with nothing typed.
		box.findViewById(R.id.btn_sure).performClick();

		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
	}
}
