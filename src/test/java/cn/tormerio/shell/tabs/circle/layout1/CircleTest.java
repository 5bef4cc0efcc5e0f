/*
 * Exercises the Circle tab (1420) through its UI against the local backend, signed in by saving
 * member 901's id and token into the login and token preferences. resetStore runs before and after
 * each test. It trims the circle comments back to the first three and clears the no-comment bar
 * both in the store and in AppsUtils. It also resets member 901's background and nickname through
 * the backend's updateMember action. The helpers read the list rows, click a row (offset by one
 * for the header), find the current fragment and post text through the write button in the
 * navigation bar. openCircle must run first because every helper reads home.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImagePaths;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.PhotoInfoLevel2Test;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The Circle tab (1420): its posts, a post's comments and its author's home, commenting, and the member's
 * own home with its background picture upload.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

	/**
	 * Set by openCircle. current(), write and the navigation-bar lookups all go through this
	 * activity.
	 */
	Activity home;

	/** The Circle tab, signed in as member 901 (小明). */
	View openCircle() throws Exception {
		home = AppRun.startApp();
		// Both preferences are saved before the tab opens so that it loads as member 901; waitFor
		// then holds until a known post is listed.
		PrefsConfig.saveConfig(home, "loginFile", "memberId", "901", 5, true);
		PrefsConfig.saveConfig(home, "tokenFile", "token", "token901", 5, true);
		View tab = AppRun.openTab(home, "1420").getView();
		AppRun.waitFor(() -> rows(tab).contains("新开的甜品店味道不错"));
		return tab;
	}

	/** 写入的话题、评论和会员901的昵称、背景回到原样（别的测试也改会员901） */
	@Before
	@After
	public void resetStore() throws Exception {
		// The store starts with three comments, and whatever a test posts is added after them, so
		// removing index 3 until three remain undoes the additions.
		JSONArray comments = BackendServer.start().store().part("circle").getJSONArray("comments");
		while (comments.length() > 3) {
			comments.remove(3);
		}
		// aMemberBarredFromPostingIsToldSo sets isNoComment in the store.
		// AppsUtils.memberNoComment is static and would carry over into the next test, so both are
		// cleared.
		member901().remove("isNoComment");
		AppsUtils.memberNoComment = false;
		// A GET to the backend's update action with an empty background and the original nickname,
		// URL-encoded. Opening and closing the stream is enough to send the request.
		new URL("http://127.0.0.1:" + BackendServer.PORT + "/Apps123/tabs_updateMember.action?memberId=901&background=&surname="
				+ URLEncoder.encode("小明", "UTF-8")).openStream().close();
	}

	JSONObject member901() throws Exception {
		// Member 901 is the first entry of the member part's members array.
		return BackendServer.start().store().part("member").getJSONArray("members").getJSONObject(0);
	}

	String rows(View screen) {
		// Reuses PhotoInfoLevel2Test.rows to read this list's rows as one string.
		return PhotoInfoLevel2Test.rows(screen, R.id.cicle_listView);
	}

	/** Clicks a row of a refresh list (row 0 is the member's header) and returns the screen it opens. */
	View click(View screen, int row) throws Exception {
		((ListView) screen.findViewById(R.id.cicle_listView)).performItemClick(null, row + 1, row + 1);
		// The click went to row + 1 because position 0 is the member header. settle lets the
		// opened screen load before current() is read.
		AppRun.settle();
		return current().getView();
	}

	AppsFragment current() {
		return ((AppsFragmentActivity) home).GetCurrentFragment();
	}

	/** The write button that the current screen put in the navigation bar. */
	void write(String text) throws Exception {
		// The write button sits in the last child of the navigation bar, added by the current
		// screen. Its form takes the text, and but_send posts it.
		ViewGroup bar = (ViewGroup) ((AppsFragmentActivity) home).appsFragmentGetNavigationView();
		bar.getChildAt(bar.getChildCount() - 1).findViewById(R.id.comment_setting_Button).performClick();
		AppRun.settle();
		View form = current().getView();
		((EditText) form.findViewById(R.id.edit_comment)).setText(text);
		form.findViewById(R.id.but_send).performClick();
		AppRun.settle();
	}

	@Test
	public void thePostsShowAndAPostShowsItsCommentsAndItsAuthorsHome() throws Exception {
		View circle = openCircle();
		String rows = rows(circle);
		// Row 0 is the header with the member's name, followed by one row per post with its texts;
		// the member's own post shows 1 as its last value.
		assertTrue(rows, rows.contains("[小明], [小红, 新开的甜品店味道不错, 12-02, 广州市越秀区, 0], [小明, 周末一起去白云山爬山吗？, 12-01, 广州市天河区, 1]"));

		// Row 2 is the member's own post. Its detail lists the post together with its one comment.
		View detail = click(circle, 2);
		assertTrue(AppRun.texts(detail).toString(), AppRun.texts(detail).containsAll(Arrays.asList("小明", "发表了话题", "周末一起去白云山爬山吗？", "1", "算我一个", "广州市天河区")));

		// Tapping the author area opens that member's home, which lists only their posts, so the
		// other member's post must be absent.
		detail.findViewById(R.id.imageView1_linear).performClick();
		AppRun.settle();
		View author = current().getView();
		assertTrue(AppRun.waitFor(() -> rows(author).contains("周末一起去白云山爬山吗？")));
		assertTrue(rows(author), rows(author).contains("[小明], [小明, ") && !rows(author).contains("甜品店"));
	}

	@Test
	public void aCommentOnAPostShowsInItsDetailAndAPostInTheCircle() throws Exception {
		View circle = openCircle();
		// Writing on the detail of row 1 posts a comment. The success dialog is dismissed before
		// going back.
		click(circle, 1);
		write("我也想去尝尝");
		assertEquals("提交成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_message)).getText().toString());
		ShadowDialog.getLatestDialog().dismiss();
		// Back from the form lands on the detail, which must reload to show the new comment.
		home.onBackPressed();
		AppRun.settle();
		View detail = current().getView();
		assertTrue(AppRun.waitFor(() -> AppRun.texts(detail).contains("我也想去尝尝")));

		// The second back reaches the circle list, where write posts a new topic instead of a
		// comment.
		home.onBackPressed();
		AppRun.settle();
		write("今天天气真好");
		home.onBackPressed();
		assertTrue(AppRun.waitFor(() -> rows(current().getView()).contains("[小明, 今天天气真好, ")));
	}

	@Test
	public void aPostWithAPhotoIsSentWithThePhoto() throws Exception {
		openCircle();
		ViewGroup bar = (ViewGroup) ((AppsFragmentActivity) home).appsFragmentGetNavigationView();
		bar.getChildAt(bar.getChildCount() - 1).findViewById(R.id.comment_setting_Button).performClick();
		AppRun.settle();
		// Cast so that the test can call onActivityResult and poll uploadedUrl.
		CircleLayout1Fragment_tabs_Comment_layout1 form = (CircleLayout1Fragment_tabs_Comment_layout1) current();
		File photo = new File(home.getCacheDir(), "cake.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// A 40×30 PNG written to the cache directory serves as the photo.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ImagePaths.photoPath = photo.getPath(); // 相机拍的照片
		// Request code 1 with ImagePaths.photoPath set is the camera result. The form uploads the
		// file and records uploadedUrl.
		form.onActivityResult(1, Activity.RESULT_OK, null);
		assertTrue(AppRun.waitFor(() -> form.uploadedUrl != null));
		((EditText) form.getView().findViewById(R.id.edit_comment)).setText("新品蛋糕");
		// Sending is asynchronous, so the test waits for a fourth comment and checks that its pic
		// points at the backend's uploaded images.
		form.getView().findViewById(R.id.but_send).performClick();
		JSONArray comments = BackendServer.start().store().part("circle").getJSONArray("comments");
		assertTrue(AppRun.waitFor(() -> comments.length() > 3));
		assertTrue(comments.getJSONObject(3).getString("pic").startsWith("http://127.0.0.1:" + BackendServer.PORT + "/images/upload"));
	}

	@Test
	public void anEmptyPostOrCommentIsRefused() throws Exception {
		openCircle();
		// The topic form refuses empty text with one toast; the comment form on a post's detail
		// refuses it with another.
		write("");
		assertEquals("话题内容不能为空", ShadowToast.getTextOfLatestToast());
		home.onBackPressed();
		AppRun.settle();
		click(current().getView(), 1);
		write("");
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aMemberBarredFromPostingIsToldSo() throws Exception {
		// Set before openCircle so the tab sees the bar when it loads member 901. The write button
		// then only shows a dialog and the circle stays current.
		member901().put("isNoComment", true);
		View circle = openCircle();
		ViewGroup bar = (ViewGroup) ((AppsFragmentActivity) home).appsFragmentGetNavigationView();
		bar.getChildAt(bar.getChildCount() - 1).findViewById(R.id.comment_setting_Button).performClick();
		assertEquals("您暂时没有发表话题的权限", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_message)).getText().toString());
		assertEquals(circle, current().getView());
	}

	@Test
	public void theMembersHomeShowsTheirPostsAndUploadsTheirBackground() throws Exception {
		View circle = openCircle();
		((ListView) circle.findViewById(R.id.cicle_listView)).getAdapter().getView(1, null, null).findViewById(R.id.cicle_main_people).performClick();
		AppRun.settle();
		// Row 1's view is built straight from the adapter and its cicle_main_people clicked, which
		// opens the member home fragment.
		CircleLayout1UserHomeFragment userHome = (CircleLayout1UserHomeFragment) current();
		View screen = userHome.getView();
		assertTrue(AppRun.waitFor(() -> rows(screen).contains("周末一起去白云山爬山吗？")));
		assertTrue(rows(screen), rows(screen).contains("[小明], [小明, ") && !rows(screen).contains("甜品店"));

		File picture = new File(home.getCacheDir(), "sunset.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Request code 2 with a file URI as data is a picture picked for the background. The home
		// uploads it and reports the result in a CommonDialog.
		userHome.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing()));
		assertEquals("提交成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_message)).getText().toString());

		// 回到圈子：重新读会员，头部是新背景
		home.onBackPressed();
		// waitFor allows the circle to re-read the member before the header item's background is
		// compared with the uploaded file name.
		assertTrue(AppRun.waitFor(() -> String.valueOf(((CommentVO) ((ListView) current().getView().findViewById(R.id.cicle_listView)).getAdapter().getItem(1))
				.getmMemberVo().getBackground()).endsWith("sunset.png")));
	}
}
