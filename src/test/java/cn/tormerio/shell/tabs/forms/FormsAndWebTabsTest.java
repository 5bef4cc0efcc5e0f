/*
 * Opens the form and web tabs of a freshly started app and checks what they show and what they
 * post to the local backend, reading the results back from its forms store. Each submission test
 * first submits with the required field empty and expects a dialog naming that field. It then
 * fills the form, waits for the stored array to grow past its earlier length and reads the success
 * dialog. Some tests also hand the tab a non-JSON reply through HttpRequestListener and expect
 * "提交失败". The web tests find the tab's WebView and read the last URL Robolectric recorded for it.
 */
package cn.tormerio.shell.tabs.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.utilities.PhotoPathStore;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.sqlink_web_info_tab.layout3.SQLink_Web_Info_TabLayout3Fragment;
import cn.tormerio.shell.tabs.sqlink_web_info_tab.layout3.SQLink_Web_Info_TabLayout3LinkFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Forms and web tabs from their tabs: the flexi form's fields, its required field and submission, the
 * enquiry/appointment form, the feedback form, Link_Web's page and SQLink_Web_Info_Tab's articles.
 */
@RunWith(RobolectricTestRunner.class)
public class FormsAndWebTabsTest {

	/**
	 * Started anew before each test by start.
	 */
	private Activity home;

	@Before
	public void start() throws Exception {
		home = AppRun.startApp();
	}

	static JSONArray stored(String name) throws Exception {
		// Each form kind has its own array in the store's forms part. Its length before a submit
		// is the index of the record that submit adds.
		return BackendServer.start().store().part("forms").getJSONArray(name);
	}

	static String dialogMessage() {
		// The cast fails if the newest dialog is not a CommonDialog, so call this only after the
		// screen has shown its message dialog.
		CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(R.id.txt_dialog_message)).getText().toString();
	}

	/**
	 * Depth-first search through the children in order. Returns the view itself if it is an
	 * EditText, or null if none is found.
	 */
	static EditText firstEdit(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText edit = firstEdit(((ViewGroup) view).getChildAt(i));
				if (edit != null) {
					return edit;
				}
			}
		}
		return null;
	}

	@Test
	public void flexiFormShowsTheServersFieldsRefusesAnEmptyRequiredOneAndSubmits() throws Exception {
		AppsFragment tab = AppRun.openTab(home, "1501");
		String shown = AppRun.texts(tab.getView()).toString();
		// The labels and options of the server's flexi form fields are rendered before any input.
		assertTrue(shown, shown.contains("姓名") && shown.contains("男") && shown.contains("阅读") && shown.contains("日期") && shown.contains("照片"));
		int before = stored("savedFlexiForms").length();
		View submit = tab.getView().findViewById(R.id.flexi_form_mysumbit);
		submit.performClick();
		AppRun.settle();
		assertEquals("姓名不能为空", dialogMessage());
		// A refused submit must not add a record.
		assertEquals(before, stored("savedFlexiForms").length());

		// The first EditText in the content area is the name field.
		firstEdit(tab.getView().findViewById(R.id.flexi_form_layout1_content)).setText("张三");
		submit.performClick();
		assertTrue(AppRun.waitFor(() -> storedCount("savedFlexiForms") > before));
		assertEquals("张三", stored("savedFlexiForms").getJSONObject(before).getJSONObject("fields").getString("姓名"));
		// waitFor covers the upload. settle then lets the reply dialog appear.
		AppRun.settle();
		assertEquals("提交成功", dialogMessage());
		// 提交的表单记入消息库，库在应用自己的目录里
		assertTrue(new File(home.getFilesDir(), home.getPackageName() + "/apps123_message.dat").exists());

		// 服务器答的不是 JSON（如出错页）：说提交失败
		((HttpRequestListener) tab).httpRequestDidFinish(null, "", "502 Bad Gateway");
		assertEquals("提交失败", dialogMessage());
	}

	@Test
	public void flexiFormEmailKeepsWhatItsConfiguredLimitAllows() throws Exception {
		// Adds a copy of field 0 as an optional email field with a length limit of 50 and sequence
		// 9. The finally removes the last entry so that the shared store gets its default fields
		// back.
		JSONArray fields = BackendServer.start().store().part("forms").getJSONObject("flexiForms").getJSONArray("default");
		fields.put(new JSONObject(fields.getJSONObject(0).toString()).put("id", "f9").put("inputLabel", "邮箱").put("inputType", "email")
				.put("inputRequired", "0").put("inputLimitLen", "50").put("sequence", "9"));
		try {
			View form = AppRun.openTab(home, "1501").getView();
			// The email input is found by searching the parent of flexi_form_intr_email_txt.
			EditText email = firstEdit((View) form.findViewById(R.id.flexi_form_intr_email_txt).getParent());
			// Appending one character at a time runs each through the field's input filters. 45 is
			// under the limit of 50, so all of them must be kept.
			for (int i = 0; i < 45; i++) { // 一个字一个字地输入
				email.getText().append("a");
			}
			assertEquals(45, email.length());
		} finally {
			fields.remove(fields.length() - 1);
		}
	}

	/**
	 * Checked exceptions are wrapped in IllegalStateException so that this can run inside a
	 * waitFor lambda.
	 */
	static int storedCount(String name) {
		try {
			return stored(name).length();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void flexiFormLayout2ListsTheSubmittedForms() throws Exception {
		AppsFragment tab = AppRun.openTab(home, "1502");
		firstEdit(tab.getView().findViewById(R.id.flexi_form_layout1_content)).setText("王五");
		int before = stored("savedFlexiForms").length();
		tab.getView().findViewById(R.id.flexi_form_mysumbit).performClick();
		assertTrue(AppRun.waitFor(() -> storedCount("savedFlexiForms") > before));
		AppRun.settle();

		// sharedButton in the activity opens the list of submitted forms in fragment_content, and
		// that list must include the name just sent.
		home.findViewById(R.id.sharedButton).performClick();
		AppRun.settle();
		Fragment list = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
		String shown = AppRun.texts(list.getView()).toString();
		assertTrue(shown, shown.contains("王五"));
	}

	@Test
	public void enquiryFormRefusesAnEmptyNameAndSubmits() throws Exception {
		AppsFragment tab = AppRun.openTab(home, "101");
		View view = tab.getView();
		// The empty-name dialog is read without settle, so it must already be showing right after
		// the click.
		view.findViewById(R.id.enquiry_apponintment_form_mysumbit).performClick();
		assertEquals("姓名不能为空", dialogMessage());

		((EditText) view.findViewById(R.id.enquiry_apponintment_form_title)).setText("李四");
		((EditText) view.findViewById(R.id.enquiry_apponintment_form_phone)).setText("13800000000");
		((EditText) view.findViewById(R.id.enquiry_apponintment_form_email)).setText("li@abc.cn");
		((EditText) view.findViewById(R.id.enquiry_apponintment_form_date)).setText("2026-12-12");
		((EditText) view.findViewById(R.id.enquiry_apponintment_form_briefDescription)).setText("想预约参观");
		int before = stored("enquiries").length();
		view.findViewById(R.id.enquiry_apponintment_form_mysumbit).performClick();
		assertTrue(AppRun.waitFor(() -> storedCount("enquiries") > before));
		assertTrue(stored("enquiries").toString().contains("想预约参观"));
		AppRun.settle();
		assertEquals("提交成功", dialogMessage());
	}

	@Test
	public void feedbackRefusesAnEmptyTitleAndSubmitsWithAPicture() throws Exception {
		AppsFragment tab = AppRun.openTab(home, "1503");
		View view = tab.getView();
		view.findViewById(R.id.user_feedback_mysumbit).performClick();
		assertEquals("标题不能为空", dialogMessage());

		((EditText) view.findViewById(R.id.user_feedback_show_title)).setText("建议");
		((EditText) view.findViewById(R.id.user_feedback_short_description_show)).setText("希望多开分店");
		// A temp file beginning with the PNG signature is set as the upload photo path. The submit
		// uploads it first, and the saved feedback's imageURL must point at the backend's uploaded
		// images.
		File picture = File.createTempFile("feedback", ".png");
		Files.write(picture.toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		PhotoPathStore.uploadPhotoPath = picture.getAbsolutePath();
		int before = stored("feedbacks").length();
		view.findViewById(R.id.user_feedback_mysumbit).performClick();
		assertTrue(AppRun.waitFor(() -> storedCount("feedbacks") > before));
		JSONObject saved = stored("feedbacks").getJSONObject(before);
		assertEquals("希望多开分店", saved.getString("question"));
		assertTrue(saved.getString("imageURL").startsWith("http://127.0.0.1:18123/images/upload"));
		AppRun.settle();
		assertEquals("提交成功", dialogMessage());

		// 服务器答的不是 JSON（如出错页）：说提交失败
		((HttpRequestListener) tab).httpRequestDidFinish(null, "", "502 Bad Gateway");
		assertEquals("提交失败", dialogMessage());
		// 图片传不上去（连不上服务器）：也说提交失败
		AppsDataInfo info = AppsDataInfo.getInstance(home);
		Field server = AppsDataInfo.class.getDeclaredField("server");
		server.setAccessible(true);
		Object backend = server.get(info);
		server.set(info, "http://127.0.0.1:1");
		try {
			((EditText) view.findViewById(R.id.user_feedback_show_title)).setText("建议");
			((EditText) view.findViewById(R.id.user_feedback_short_description_show)).setText("希望多开分店");
			PhotoPathStore.uploadPhotoPath = picture.getAbsolutePath();
			view.findViewById(R.id.user_feedback_mysumbit).performClick();
			assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && "提交失败".equals(dialogMessage())));
		} finally {
			server.set(info, backend);
			PhotoPathStore.uploadPhotoPath = null;
		}
	}

	@Test
	public void linkWebShowsTheServersPage() throws Exception {
		AppsFragment tab = AppRun.openTab(home, "1504");
		// waitFor holds until Robolectric records the page URL the tab took from the server.
		WebView web = (WebView) firstOf(tab.getView(), WebView.class);
		assertTrue(AppRun.waitFor(() -> "http://127.0.0.1:18123/images/linkweb.png".equals(shadowOf(web).getLastLoadedUrl())));
		String shown = AppRun.texts(tab.getView()).toString();
		// The web tab also shows its back, forward and refresh controls.
		assertTrue(shown, shown.contains("后退, 前进, 刷新"));
	}

	@Test
	public void sqLinkWebInfoTabListsItsArticlesPageByPageAndOpensOne() throws Exception {
		AppsFragment tab = AppRun.openTab(home, "1505");
		String shown = AppRun.texts(tab.getView()).toString();
		// The first page holds ten articles: article 1 appears but article 11 does not.
		assertTrue(shown, shown.contains("资讯文章1,") && !shown.contains("资讯文章11"));
		SQLink_Web_Info_TabLayout3Fragment list = (SQLink_Web_Info_TabLayout3Fragment) tab;
		assertEquals(10, list.pageList.size());
		// onLoadMore fetches the next page, and the list grows from 10 to 12, which means the
		// second page holds two articles.
		list.onLoadMore();
		assertTrue(AppRun.waitFor(() -> list.pageList.size() == 12));

		// The left item opens its article in a link fragment whose WebView loads a page from the
		// local backend.
		tab.getView().findViewById(R.id.sqlink_web_info_layout1_left).performClick();
		AppRun.settle();
		Fragment link = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
		assertTrue(String.valueOf(link), link instanceof SQLink_Web_Info_TabLayout3LinkFragment);
		WebView web = (WebView) firstOf(link.getView(), WebView.class);
		assertTrue(AppRun.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("http://127.0.0.1:18123/")));
	}

	/**
	 * The same depth-first search as firstEdit, for any class. Returns null when no view matches.
	 */
	static View firstOf(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = firstOf(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
