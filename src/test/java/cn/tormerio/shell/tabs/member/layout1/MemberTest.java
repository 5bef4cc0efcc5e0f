/*
 * Drives the member-centre screens under Robolectric: start() launches a fresh app before each
 * test, and every helper works on whichever fragment currently fills the content container.
 * current(), shows(), click() and type() all resolve views through that fragment, so each call
 * only works after the screen it targets has been pushed. Most checks poll through AppRun.waitFor
 * because the screens fill in after server requests. Effects on the server side, such as score,
 * password, nickname or portrait changes, are confirmed by reading the member records held by
 * BackendServer through member().
 */
package cn.tormerio.shell.tabs.member.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.database.entity.CouponObject;
import cn.tormerio.base.database.entity.ProductShopObject;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImagePaths;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.member.layout1.integral.MemberLayout1FragmentCodeShopDetailUsed;
import cn.tormerio.shell.tabs.photo_info_tab_level2.PhotoInfoLevel2Test;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import org.robolectric.shadows.ShadowInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The member centre (Member tab 901 in data.info) and the screens it opens, against the backend stand-in.
 * The screens are pushed as the member centre pushes them, for member 901 signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
	/**
	 * The activity returned by AppRun.startApp, replaced before every test; helpers cast it to
	 * FragmentActivity or AppsFragmentActivity to reach the fragment stack.
	 */
	private Activity home;

	@Before
	public void start() throws Exception {
		// 手机在触摸模式：列表变为可见时不抢焦点
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		// The app starts only after touch mode is set, so the views it creates on launch already
		// run in touch mode.
		home = AppRun.startApp();
	}

	/**
	 * Returns the fragment most recently placed in fragment_content; before any screen is shown
	 * this can be null, and every helper below depends on it.
	 */
	private Fragment current() {
		return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	/**
	 * Checks for a substring in all the text AppRun.texts collects from the current view tree, so
	 * a partial match is enough; for example, "500" would also match inside "5000".
	 */
	private boolean shows(String text) {
		return AppRun.texts(current().getView()).toString().contains(text);
	}

	/**
	 * Settling after the click lets the fragment transaction or request it starts run before the
	 * next lookup through current() finds the new screen.
	 */
	private void click(int id) throws Exception {
		current().getView().findViewById(id).performClick();
		AppRun.settle();
	}

	/**
	 * Sets the text directly and does not settle; the field must already be on the current screen.
	 */
	private void type(int id, String text) {
		((EditText) current().getView().findViewById(id)).setText(text);
	}

	/**
	 * Reads the message view of the most recent dialog; it fails if no dialog has been shown or
	 * that dialog lacks txt_dialog_message.
	 */
	private static String dialogMessage() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_message)).getText().toString();
	}

	/**
	 * Returns an empty string while no toast exists, so the waitFor lambdas can call contains on
	 * it safely while they are still polling.
	 */
	private String toast() {
		return ShadowToast.getLatestToast() == null ? "" : AppRun.texts(ShadowToast.getLatestToast().getView()).toString();
	}

	/** The member signed in, the Member tab showing the member's card, then one of its entries clicked. */
	private Fragment fromMemberCentre(String memberId, int entry) throws Exception {
		// The member id and the login flag are written before the tab opens, so the member tab
		// loads this member's card instead of the login form.
		PrefsConfig.saveConfig(home, "loginFile", "memberId", memberId, 5, true);
		AppsUtils.setLogin(true, home);
		memberTab();
		// The card number from the member's record appearing on screen shows that the card, and
		// with it the entry views, has loaded; clicking earlier would find no entry.
		assertTrue(AppRun.waitFor(() -> shows(member(memberId).optString("cardNo"))));
		click(entry);
		return current();
	}

	private JSONObject member(String id) {
		try {
			// Looks the server up on each call and rethrows any checked exception unchecked, so
			// this can be used inside waitFor lambdas.
			return member(BackendServer.start(), id);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private JSONObject member(BackendServer server, String id) throws Exception {
		JSONArray members = server.store().part("member").getJSONArray("members");
		// The loop has no upper bound: an id that is not in the list runs past the end, and
		// getJSONObject then throws, so callers must pass an existing member id.
		for (int i = 0;; i++) {
			if (members.getJSONObject(i).getString("id").equals(id)) {
				return members.getJSONObject(i);
			}
		}
	}

	private AppsFragment memberTab() throws Exception {
		return AppRun.openTab(home, "901");
	}

	@Test
	public void registerFromTheCardTabRefusesEmptyFieldsAndATakenPhoneThenSignsUp() throws Exception {
		AppRun.openTab(home, "902");
		// carno_earse_content is clicked first, then submit is pressed with every field empty, so
		// the first check reached is the empty-phone message.
		click(R.id.carno_earse_content);
		click(R.id.register_sumbit);
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		// This phone belongs to member 901, as the login test shows when it signs in with it, so
		// registration must refuse it.
		type(R.id.member_layout1_register_phone, "13800000001");
		type(R.id.member_layout1_register_email, "new@example.com");
		type(R.id.member_layout1_register_username, "新会员");
		type(R.id.member_layout1_register_password, "654321");
		type(R.id.member_layout1_register_sure_password, "654321");
		click(R.id.register_sumbit);
		assertTrue(AppRun.waitFor(() -> toast().contains("该手机号已注册")));
		type(R.id.member_layout1_register_phone, "13900000009");
		type(R.id.member_layout1_register_sure_invitation, "INV902");
		// The inviter's score is read before submitting so the 20-point invitation reward can be
		// checked afterwards.
		int inviterScore = member("902").getInt("score");
		click(R.id.register_sumbit);
		assertTrue(AppRun.waitFor(() -> AppsUtils.isLogin(home)));
		assertEquals("新会员", PrefsConfig.readConfig(home, "loginFile", "savemUsername", null, 5));
		// 邀请人得邀请积分；新会员的会员页有卡号
		assertEquals(inviterScore + 20, member("902").getInt("score"));
		String id = (String) PrefsConfig.readConfig(home, "loginFile", "memberId", null, 5);
		memberTab();
		// The card number is "8001000" followed by the member id; for example, member 901 shows
		// 8001000901.
		assertTrue(AppRun.waitFor(() -> shows("8001000" + id)));
	}

	@Test
	public void loginRefusesEmptyFieldsAndAWrongPasswordThenLogsInAndOut() throws Exception {
		memberTab();
		// Each empty-field check clears only the field it tests, which exposes the validation
		// order: username first, then password.
		type(R.id.micro_mall_member_layout1_account_username, "");
		click(R.id.micro_mall_member_layout1_account_login);
		assertEquals("请输入用户名或手机号", ShadowToast.getTextOfLatestToast());
		type(R.id.micro_mall_member_layout1_account_username, "13800000001");
		type(R.id.micro_mall_member_layout1_account_password, "");
		click(R.id.micro_mall_member_layout1_account_login);
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(R.id.micro_mall_member_layout1_account_password, "999999");
		click(R.id.micro_mall_member_layout1_account_login);
		assertTrue(AppRun.waitFor(() -> toast().contains("用户名或密码错误")));
		// 123456 is member 901's password, and 999999 was refused just before.
		type(R.id.micro_mall_member_layout1_account_password, "123456");
		click(R.id.micro_mall_member_layout1_account_login);
		assertTrue(AppRun.waitFor(() -> shows("8001000901") && shows("金卡会员")));
		click(R.id.micro_mall_member_layout1_canceled_account);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		// This is asserted right after the dialog click without settling or waiting, so logging
		// out must take effect within the click itself.
		assertFalse(AppsUtils.isLogin(home));
		assertTrue(current().getView().findViewById(R.id.micro_mall_member_layout1_account_login).isShown());
	}

	@Test
	public void myOrdersAndAnOrdersDetail() throws Exception {
		fromMemberCentre("901", R.id.member_car_no_order);
		assertTrue(AppRun.waitFor(() -> shows("双人套餐")));
		ListView orders = (ListView) current().getView().findViewById(R.id.OtoMyorder_listView);
		// The position skips any header views to land on the first order; a null view is enough
		// for performItemClick.
		orders.performItemClick(null, orders.getHeaderViewsCount(), 0);
		assertTrue(AppRun.waitFor(() -> shows("NO9201") && shows("双人套餐")));
	}

	@Test
	public void myForumTopicsDeleteOne() throws Exception {
		fromMemberCentre("901", R.id.Myforum);
		assertTrue(AppRun.waitFor(() -> shows("周末聚餐推荐") && shows("新店开业")));
		ListView list = (ListView) current().getView().findViewById(R.id.myforum_listView);
		// getChildAt only works because the rows are already laid out; skipping the headers picks
		// the first topic, and a long press on its content asks for confirmation to delete it.
		View first = list.getChildAt(list.getHeaderViewsCount());
		first.findViewById(R.id.content).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		assertTrue(AppRun.waitFor(() -> !shows("周末聚餐推荐") && shows("新店开业")));
	}

	@Test
	public void profileShowsTheMemberAndChangesTheNickname() throws Exception {
		fromMemberCentre("901", R.id.micro_mall_member_layout1_change_member_information);
		assertTrue(AppRun.waitFor(() -> shows("13800000001") && shows("xiaoming@example.com")));
		// 服务器答的不是 JSON（如出错页）：说提交失败
		MemberLayout1Fragment_UserInformation profile = (MemberLayout1Fragment_UserInformation) current();
		// Feeding a non-JSON body straight into the callback with updateUrl reaches the failure
		// branch without going through the server.
		profile.httpRequestDidFinish(null, profile.updateUrl, "502 Bad Gateway");
		assertEquals("提交失败", dialogMessage());
		click(R.id.micro_mall_member_userinformation_username_relative);
		((MemberLayout1Fragment_ChangeSnameFragment) current()).httpRequestDidFinish(null, null, "502 Bad Gateway");
		assertEquals("提交失败", dialogMessage());
		type(R.id.et_modify_ssname, "明明");
		click(R.id.button_circlesure);
		// The new nickname is stored in the member record's surname field.
		assertTrue(AppRun.waitFor(() -> "明明".equals(member("901").optString("surname"))));
	}

	@Test
	public void profilePhotoFromTheCameraIsUploaded() throws Exception {
		fromMemberCentre("901", R.id.micro_mall_member_layout1_change_member_information);
		click(R.id.car_member_head_image);
		// items2 in the chooser is the camera option, as the IMAGE_CAPTURE action asserted next
		// confirms.
		ShadowDialog.getLatestDialog().findViewById(R.id.items2).performClick();
		Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		new File(ImagePaths.capturePath).getParentFile().mkdirs();
		// An empty file is created at the capture path before the result is delivered, so there is
		// a file to upload; the result intent carries no data.
		new FileOutputStream(ImagePaths.capturePath).close();
		shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
		assertTrue(AppRun.waitFor(() -> member("901").optString("headPortrait").contains("/images/upload")));
	}

	@Test
	public void changePasswordRefusesAMismatchAndAWrongOldOneThenChangesIt() throws Exception {
		fromMemberCentre("902", R.id.micro_mall_member_layout1_change_password);
		type(R.id.micro_mall_member_layout1_account_change_current_password, "000000");
		type(R.id.micro_mall_member_layout1_account_change_new_password, "222222");
		type(R.id.micro_mall_member_layout1_account_change_sure_password, "333333");
		click(R.id.micro_mall_member_layout1_sure_change_password);
		// The mismatch is caught on the device, so the toast can be asserted at once; the wrong
		// old password needs a server round trip.
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(R.id.micro_mall_member_layout1_account_change_sure_password, "222222");
		click(R.id.micro_mall_member_layout1_sure_change_password);
		assertTrue(AppRun.waitFor(() -> toast().contains("原密码错误")));
		// 123456 is member 902's current password.
		type(R.id.micro_mall_member_layout1_account_change_current_password, "123456");
		click(R.id.micro_mall_member_layout1_sure_change_password);
		assertTrue(AppRun.waitFor(() -> "222222".equals(member("902").optString("password"))));
	}

	@Test
	public void retrievePasswordSendsAMailOnlyToAMembersAddress() throws Exception {
		memberTab();
		click(R.id.micro_mall_member_layout1_account_forget_password);
		type(R.id.micro_mall_et_forget_email, "nobody@example.com");
		click(R.id.micro_mall_button_circlesure);
		assertTrue(AppRun.waitFor(() -> toast().contains("不是会员的邮箱")));
		type(R.id.micro_mall_et_forget_email, "xiaoming@example.com");
		click(R.id.micro_mall_button_circlesure);
		assertTrue(AppRun.waitFor(() -> toast().contains("邮件已发送")));
	}

	@Test
	public void agreementShowsTheMerchantsText() throws Exception {
		memberTab();
		click(R.id.micro_mall_member_layout1_account_register);
		click(R.id.member_layout1_register_agreement);
		WebView web = (WebView) current().getView().findViewById(R.id.show_agreement);
		// This waits until loadDataWithBaseURL has been called, because the agreement text arrives
		// from the server.
		assertTrue(AppRun.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("会员协议"));
	}

	@Test
	public void myCollectionsListTheSavedShops() throws Exception {
		// A user location and a shop collected by member 901 are seeded locally, so the list is
		// read from local data and can be asserted without waiting.
		PrefsConfig.saveConfig(home, "cache.data", "UserLocationLatitude", "23.13", 5, true);
		PrefsConfig.saveConfig(home, "cache.data", "UserLocationLongitude", "113.32", 5, true);
		ProductShopObject shop = new ProductShopObject();
		shop.setRecordId("s1");
		shop.setMemberId("901");
		shop.setBranchName("老码头火锅");
		shop.setGgLatitude("23.14");
		shop.setGgLongitude("113.33");
		shop.setReadTimes("10");
		new AppDatabaseHelper(home).getProductShop().create(shop);
		fromMemberCentre("901", R.id.member_car_no_collect);
		assertTrue(shows("老码头火锅"));
		// 点开收藏的商家：它自己的详情
		((ListView) current().getView().findViewById(R.id.member_listView)).performItemClick(null, 0, 0);
		// The saved shop has no address set, so 天河路100号 proves the detail screen loaded this shop
		// from the server.
		assertTrue(AppRun.waitFor(() -> shows("老码头火锅") && shows("天河路100号")));
	}

	@Test
	public void integralShopListSortSearchDetailAndExchange() throws Exception {
		fromMemberCentre("901", R.id.car_no_code);
		click(R.id.car_no_jifenduihuan);
		assertTrue(AppRun.waitFor(() -> PhotoInfoLevel2Test.rows(current().getView(), R.id.member_listView).contains("十元代金券")
				&& PhotoInfoLevel2Test.rows(current().getView(), R.id.member_listView).contains("饮品兑换券")));
		// line_allcode changes the order, after which the first row must be 五十元代金券.
		click(R.id.line_allcode);
		ListView list = (ListView) current().getView().findViewById(R.id.member_listView);
		int first = list.getHeaderViewsCount();
		assertTrue(AppRun.waitFor(() -> AppRun.texts(list.getChildAt(first)).contains("五十元代金券")));
		list.performItemClick(null, first, 0);
		assertTrue(AppRun.waitFor(() -> shows("五十元代金券") && shows("500")));
		click(R.id.mian_cell_textview1_buy1);
		// The item costs 500 points and member 901 has 120 (90 left after the 30-point exchange
		// below), so confirming is refused.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		// 积分不够时不兑换
		assertTrue(AppRun.waitFor(() -> "可用积分不足".equals(ShadowToast.getTextOfLatestToast())));
		((AppsFragmentActivity) home).rootFragment.pop();
		AppRun.settle();
		click(R.id.lin_search);
		type(R.id.search_editText, "饮品");
		click(R.id.searchBtn);
		// 搜索半秒后返回积分商城
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(AppRun.waitFor(() -> shows("饮品兑换券") && !shows("十元代金券")));
		ListView found = (ListView) current().getView().findViewById(R.id.member_listView);
		found.performItemClick(null, found.getHeaderViewsCount(), 0);
		assertTrue(AppRun.waitFor(() -> shows("饮品兑换券") && shows("30")));
		click(R.id.mian_cell_textview1_buy1);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		assertTrue(AppRun.waitFor(() -> current() instanceof MemberLayout1FragmentCodeShopDetailUsed && shows("未使用")));
		// 120 minus 30 points for the drink voucher leaves 90.
		assertEquals("90", member("901").optString("score"));
	}

	@Test
	public void storedValueRecordsRulesAndAnUnpaidRecharge() throws Exception {
		fromMemberCentre("901", R.id.car_no_yuecunyue);
		// The records screen shows a recharge record and a balance of 50.0.
		assertTrue(AppRun.waitFor(() -> shows("会员充值") && shows("50.0")));
		click(R.id.micro_mall_member_layout1_vip_adress);
		WebView rules = (WebView) current().getView().findViewById(R.id.rules_webview);
		assertTrue(AppRun.waitFor(() -> shadowOf(rules).getLastLoadDataWithBaseURL() != null));
		((AppsFragmentActivity) home).rootFragment.pop();
		AppRun.settle();
		click(R.id.car_no_recharge);
		assertTrue(AppRun.waitFor(() -> shows("充50元送5元")));
		click(R.id.btn_recharge);
		// The whole dialog window's text is searched, since the failure can appear anywhere in the
		// dialog.
		assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("购买失败")));
	}

	@Test
	public void reviewsListAndDeleteOne() throws Exception {
		Fragment reviews = fromMemberCentre("901", R.id.re_member_review_view);
		assertTrue(AppRun.waitFor(() -> shows("菜品新鲜，服务周到") && shows("环境不错")));
		ListView list = (ListView) reviews.getView().findViewById(R.id.member_review_listView);
		// The row view is built from the adapter at the first data position, and a long press on
		// the review area asks for confirmation to delete it.
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.oto_member_lin_review).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		assertTrue(AppRun.waitFor(() -> !shows("菜品新鲜，服务周到") && shows("环境不错")));
		// m1 点评商家 s1：列在所评商家的名下，m1 的资讯评论（pc1）不在其中
		new URL("http://127.0.0.1:" + BackendServer.PORT + "/Apps123/tabs_addComment.action?type=branch&branchInfoId=s1&memberId=m1&rating=4&comment="
				+ URLEncoder.encode("锅底很香", "UTF-8")).openStream().close();
		// Calling fromMemberCentre again switches the signed-in member to m1 within the same app.
		Fragment own = fromMemberCentre("m1", R.id.re_member_review_view);
		assertTrue(AppRun.waitFor(() -> shows("锅底很香") && shows("老码头火锅")));
		assertFalse(shows("味道不错，下次还来"));
		list = (ListView) own.getView().findViewById(R.id.member_review_listView);
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.oto_member_lin_review).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		assertTrue(AppRun.waitFor(() -> !shows("锅底很香")));
	}

	@Test
	public void memberCouponsListAndDeleteOne() throws Exception {
		CouponObject coupon = new CouponObject();
		coupon.setRecordId("9101");
		coupon.setMemberId("901");
		coupon.setTitle("十元代金券");
		new AppDatabaseHelper(home).getSimpleCoupon().create(coupon);
		Fragment coupons = fromMemberCentre("901", R.id.member_car_no_simple_coupon);
		assertTrue(shows("十元代金券"));
		ListView list = (ListView) coupons.getView().findViewById(R.id.member_listView);
		// The item long-click listener is called directly for position 0, which opens the delete
		// confirmation.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		AppRun.settle();
		// After settling, the adapter holds no coupons, which shows the only seeded coupon was
		// removed.
		assertEquals(0, list.getAdapter().getCount());
	}
}
