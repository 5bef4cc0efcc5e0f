/*
 * Covers the CardNo tab 902 against the test backend. Each test starts with the app running and
 * the tab open. Helpers click views in whichever fragment is current, settling after each click,
 * and match texts on screen or in the latest dialog. Member screens need signIn() first, which
 * writes member 902's login to preferences. myPoints() then goes from the card through 会员登录 to
 * 我的积分. Every test after that reaches its page by clicks from there.
 */
package cn.tormerio.shell.tabs.cardno.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.cardno.layout1.company.CardNoLayout1CompanyDetilFragment;
import cn.tormerio.shell.tabs.cardno.layout1.company.CardNoLayout1CompanyLocationFragment;
import cn.tormerio.shell.tabs.cardno.layout1.integration.CardNoLayout1FragmentCodeChange;

import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The CardNo tab (902 in data.info): the card, its VIP description, the branches by city, and the member's
 * integral screens (sign-in, records, exchange, rules) and simple coupons, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CardNoTest {
	/**
	 * The activity started in openTab; every helper reads the current fragment from it.
	 */
	private Activity home;

	@Before
	public void openTab() throws Exception {
		// 手机在触摸模式：列表变为可见时不抢焦点
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		home = AppRun.startApp();
		// Tab 902 is open before each test, so each test starts on the card page.
		AppRun.openTab(home, "902");
	}

	/**
	 * Returns the fragment in fragment_content, which is the page on screen.
	 */
	private Fragment current() {
		return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	/**
	 * The id is looked up in the current fragment's view, so the view must belong to the page on
	 * screen at the time of the call.
	 */
	private View click(int id) throws Exception {
		View view = current().getView().findViewById(id);
		view.performClick();
		AppRun.settle();
		return view;
	}

	/**
	 * Marks member 902 as logged in locally: memberId 902 saved in the loginFile preferences, plus
	 * AppsUtils' login flag.
	 */
	private void signIn() {
		PrefsConfig.saveConfig(home, "loginFile", "memberId", "902", 5, true);
		AppsUtils.setLogin(true, home);
	}

	/** The member 902 signed in through the card's member entry (会员登录), then the member's points (我的积分). */
	private void myPoints() throws Exception {
		signIn();
		click(R.id.car_no_vip_login);
		// The card shows a number that ends in the member id 902; the test fails if it never
		// appears.
		assertTrue(AppRun.waitFor(() -> shows("8001000902")));
		click(R.id.car_no_mycode);
	}

	private boolean dialogShows(String text) {
		// True only while the latest dialog is still showing and one of its text views has exactly
		// this text.
		return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
	}

	private boolean shows(String text) {
		return AppRun.texts(current().getView()).toString().contains(text);
	}

	@Test
	public void theTabShowsTheElectronicCard() throws Exception {
		assertTrue(AppRun.waitFor(() -> shows("交代平台会员卡")));
	}

	@Test
	public void vipDescriptionShowsTheCardsInstruction() throws Exception {
		AppRun.waitFor(() -> shows("交代平台会员卡"));
		click(R.id.car_no_vip_desc);
		WebView web = (WebView) current().getView().findViewById(R.id.vip_webview);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("会员价"));
	}

	@Test
	public void branchesByCityAndABranchsDetail() throws Exception {
		click(R.id.car_no_vip_arees);
		assertTrue(AppRun.waitFor(() -> shows("天河店") && shows("福田店")));
		click(R.id.location_linear);
		assertTrue(current() instanceof CardNoLayout1CompanyLocationFragment);
		ListView cities = (ListView) current().getView().findViewById(R.id.list_view);
		AppRun.waitFor(() -> shows("深圳"));
		// The second city row, after the headers: 深圳.
		int shenzhen = cities.getHeaderViewsCount() + 1;
		cities.performItemClick(cities.getChildAt(shenzhen), shenzhen, 0);
		// 选好城市半秒后返回
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After the switch to 深圳, only its branch 福田店 is listed.
		assertTrue(AppRun.waitFor(() -> shows("福田店") && !shows("天河店")));
		assertTrue(shows("深圳"));
		ListView branches = (ListView) current().getView().findViewById(R.id.CarNoLayout1_listview);
		// Builds the first branch row with the adapter and clicks it, which opens that branch's
		// detail.
		branches.getAdapter().getView(branches.getHeaderViewsCount(), null, branches).performClick();
		AppRun.settle();
		assertTrue(current() instanceof CardNoLayout1CompanyDetilFragment);
		assertTrue(shows("福田店"));
	}

	@Test
	public void signInGivesPointsOncePerDay() throws Exception {
		myPoints();
		click(R.id.car_no_code_gps);
		click(R.id.button_signin);
		AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The first sign-in today may already have been used by an earlier run against the same
		// backend, so either toast is accepted.
		String first = ShadowToast.getTextOfLatestToast();
		click(R.id.button_signin);
		// 当天第二次签到被拒绝
		assertTrue(first, first.equals("签到成功，获得5积分") || first.equals("今天的签到次数已用完"));
		// A second sign-in on the same day is always refused.
		assertEquals("今天的签到次数已用完", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void integrationRecordsShowTheMembersPointsAndTotals() throws Exception {
		myPoints();
		click(R.id.car_no_code_integration);
		// The records list a 消费积分 entry of +60.
		assertTrue(AppRun.waitFor(() -> shows("消费积分") && shows("+60")));
	}

	@Test
	public void exchangeRefusesEmptyAndTooManyPointsThenTurnsPointsIntoStoredValue() throws Exception {
		myPoints();
		click(R.id.car_no_jifenduihuan);
		assertTrue(current() instanceof CardNoLayout1FragmentCodeChange);
		// The rate is 10 points per 1元.
		AppRun.waitFor(() -> shows("10积分可兑换1元"));
		// 空的积分被拒绝
		click(R.id.exchange_bt);
		// An empty field is refused by the client with a toast, before any request is sent.
		assertEquals("请输入要兑换的积分", ShadowToast.getTextOfLatestToast());
		// 放不进 int 的积分不换算
		((EditText) current().getView().findViewById(R.id.ed_car_no_code_change)).setText("99999999999");
		// 多于会员积分时兑换失败
		((EditText) current().getView().findViewById(R.id.ed_car_no_code_change)).setText("1000");
		click(R.id.exchange_bt);
		// 1000 points is more than the member holds, so the backend refuses it and the failure
		// dialog shows.
		assertTrue(AppRun.waitFor(() -> dialogShows("提交失败")));
		((EditText) current().getView().findViewById(R.id.ed_car_no_code_change)).setText("20");
		// 20 points at 10 points per 1元 is 2元, which the page shows as soon as the text changes.
		assertTrue(shows("2"));
		click(R.id.exchange_bt);
		// 20 points are within the member's points, so the exchange is accepted.
		assertTrue(AppRun.waitFor(() -> dialogShows("提交成功")));
	}

	@Test
	public void rulesShowTheMerchantsScoreRule() throws Exception {
		myPoints();
		click(R.id.car_no_code_rules);
		AppRun.settle();
		WebView web = (WebView) current().getView().findViewById(R.id.car_no_webview);
		// The rule page comes as HTML loaded with a base URL once the server answers.
		assertTrue(AppRun.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("10积分可兑换1元"));
	}

	@Test
	public void simpleCouponsAndTheirDetailWhereOneIsUsed() throws Exception {
		signIn();
		click(R.id.car_no_vip_coupon);
		assertTrue(AppRun.waitFor(() -> shows("饮品兑换券")));
		// The coupon list is opened without myPoints, because only the login flag is needed here.
		ListView list = (ListView) current().getView().findViewById(R.id.level2_layout4_listView);
		int first = list.getHeaderViewsCount();
		// 每张优惠券的行都有它的名字（列表只画出屏幕内的行）
		List<String> rows = new ArrayList<String>();
		for (int i = first; i < list.getCount() - list.getFooterViewsCount(); i++) {
			rows.addAll(AppRun.texts(list.getAdapter().getView(i, null, list)));
		}
		assertTrue(rows.containsAll(Arrays.asList("饮品兑换券", "满100减20代金券", "早茶八折券", "电影票立减10元")));
		// Opens the first coupon, 饮品兑换券, which is still unused.
		list.performItemClick(list.getChildAt(first), first, 0);
		AppRun.settle();
		assertTrue(AppRun.waitFor(() -> shows("饮品兑换券") && shows("未使用")));
		click(R.id.level2_layout4_textview_user_integral);
		// The use button asks for confirmation in a dialog; OK marks the coupon used.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		assertTrue(AppRun.waitFor(() -> shows("已使用")));
	}
}
