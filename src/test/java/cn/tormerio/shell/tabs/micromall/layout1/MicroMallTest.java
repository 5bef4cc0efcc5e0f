/*
 * Drives the micro-mall tab end to end under Robolectric against a backend server. Before each
 * test the app is started, the mall tab is opened and its front page is awaited. The tests then
 * browse products, fill the cart, order, pay and check collections. Screen checks go through find,
 * shows and click, which act on the activity's current fragment after forcing a 480×800 layout so
 * that list rows exist. Submitted orders are read back from the backend's micromall store with
 * storedOrder, dialogs are read and pressed through the latest shadow dialog, and most tests that
 * need a member write the login prefs directly instead of using the login screen.
 */
package cn.tormerio.shell.tabs.micromall.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.micromall.layout1.order.MicroMallLayout1OrderAdapter;

import java.time.Duration;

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
 * 微商城：从首页打开微商城Tab，逛商品、购物车、下单、支付（答未支付）、订单和收藏。
 */
@RunWith(RobolectricTestRunner.class)
public class MicroMallTest {

	/**
	 * Class name expected on the intent the app starts when an action needs a member who is not
	 * logged in.
	 */
	private static final String LOGIN = "cn.tormerio.shell.tabs.member.layout1.MemberLayout1LoginActivity";

	private Activity home;
	private MicroMallLayout1Fragment mall;

	@Before
	public void openTheMall() throws Exception {
		// Runs before each test and again from inside a test to start the app anew; 龙井绿茶 on screen
		// marks the front page as loaded.
		home = AppRun.startApp();
		mall = (MicroMallLayout1Fragment) AppRun.openTab(home, "1001");
		assertTrue(AppRun.waitFor(() -> shows("龙井绿茶")));
	}

	@Test
	public void frontPageShowsAdvertsRecommendedProductsAndCategories() throws Exception {
		// The front page holds two advert images; the floating cart shows an empty cart because
		// nothing has been added yet.
		assertEquals(2, mall.imageViews.size());
		assertTrue(shows("金骏眉"));
		click(R.id.rl_product);
		assertTrue(AppRun.waitFor(() -> shows("茶饮") && shows("点心") && shows("铁观音")));
		click(R.id.micromall_shoping_car);// 浮动菜单的购物车
		assertTrue(shows("购物车还是空的"));
	}

	@Test
	public void productsOfACategoryComePageByPage() throws Exception {
		click(R.id.rl_product);
		assertTrue(AppRun.waitFor(() -> shows("茉莉花茶")));
		// The category's first page holds 茉莉花茶 but not 金骏眉; calling onLoadMore on the current
		// fragment fetches the next page, which contains it.
		assertFalse(shows("金骏眉"));
		((OnLoadMoreRefreshListener) current()).onLoadMore();
		assertTrue(AppRun.waitFor(() -> shows("金骏眉")));
	}

	@Test
	public void productDetailShowsItsPicturesPriceAndUnit() throws Exception {
		openProduct(1);
		assertTrue(AppRun.waitFor(() -> shows("龙井绿茶") && shows("58.00") && shows("元/盒")));
		// The detail's picture pager has one page per picture, two for this product.
		assertEquals(2, ((ViewPager) find(R.id.viewpage)).getAdapter().getCount());
	}

	@Test
	public void cartKeepsItsProductsAndQuantitiesAcrossRestartsAndRemovesThem() throws Exception {
		openProduct(2);
		assertTrue(AppRun.waitFor(() -> shows("铁观音")));
		click(R.id.add_shopping_car);
		// The add confirmation uses the mall dialog layout, so its message and buttons have mall_
		// ids, unlike the order dialogs.
		assertEquals("已成功加入购物车", dialogText(R.id.mall_txt_dialog_message));
		dialogClick(R.id.mall_dialog_butCancel);// 去购物车
		assertTrue(AppRun.waitFor(() -> shows("¥45.50")));
		((EditText) find(R.id.number)).setText("3");
		// Setting the quantity to 3 recomputes the total at once: 45.50 × 3 = 136.50.
		assertTrue(shows("¥136.50"));

		// After the app is started again the same product and quantity 3 must come back, so the
		// cart has to be kept across app starts and not only in the fragment.
		openTheMall();// 重新启动
		click(R.id.rl_car);
		assertTrue(shows("铁观音") && shows("¥136.50"));
		// A long press on the row asks for removal, and OK empties the cart.
		find(R.id.content).performLongClick();
		dialogClick(R.id.dialog_butOk);
		assertTrue(shows("购物车还是空的"));
	}

	@Test
	public void submittedOrderIsStoredUnpaidAndAlipayAnswersUnpaid() throws Exception {
		// Login is written straight to prefs first, because ordering needs a member.
		login();
		orderTheFirstProduct();
		fill("李四", "13900000000", "广州市中山路8号", "510001");
		click(R.id.textView_car_online);
		// The confirmation shows the total of the one 58.00 product; the constant sits on the left
		// of equals because dialogText returns null while no dialog shows.
		assertTrue(AppRun.waitFor(() -> "订单总金额：¥58.00".equals(dialogText(R.id.txt_dialog_message))));
		dialogClick(R.id.dialog_butOk);// 确认下单
		assertTrue(AppRun.waitFor(() -> shows("￥58.00")));
		// The order is found in the backend by the receiver name just entered; it is stored with
		// payStatus 0, and the online payment below must leave that value unchanged.
		JSONObject order = storedOrder("李四");
		assertEquals("广州市中山路8号", order.getString("personAddress"));
		assertEquals(0, order.getInt("payStatus"));

		click(R.id.order_from_sumit);// 支付宝支付
		assertTrue(AppRun.waitFor(() -> "购买失败".equals(dialogText(R.id.txt_dialog_message))));
		assertEquals(0, storedOrder("李四").getInt("payStatus"));
	}

	@Test
	public void orderListShowsTheMembersOrdersWithTheirStatusAndAnOrdersDetail() throws Exception {
		login();
		click(R.id.rl_order);
		assertTrue(AppRun.waitFor(() -> shows("已发货") && shows("¥103.50")));
		// The order list shows the member's orders with their status text and totals; o1 is then
		// opened by id, and its detail shows its two reference numbers, status, product and total.
		openOrder("o1");
		assertTrue(AppRun.waitFor(() -> shows("ZX20240101001") && shows("SF1234567890") && shows("已发货")));
		assertTrue(shows("龙井绿茶") && shows("￥103.50"));
	}

	@Test
	public void collectedProductShowsInTheCollection() throws Exception {
		login();
		openProduct(1);
		assertTrue(AppRun.waitFor(() -> shows("龙井绿茶")));
		click(R.id.collect);
		// Collecting answers with a toast, not a dialog.
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// 会员中心的“我的收藏”这样打开收藏页
		AppsFragment collect = (AppsFragment) CommonUtils.createInstanceByConstructor(
				"cn.tormerio.shell.tabs.micromall.layout1.collect.Micro_MallLayout1FragmentCollet",
				new Class[] { AppsRootFragment.class, int.class }, new Object[] { mall.navigationFragment, 0 });
		// The collection fragment is built by class name through its (AppsRootFragment, int)
		// constructor, with the mall's navigation fragment and 0, then pushed onto that navigation
		// stack; settle lets it load before the check.
		mall.navigationFragment.pushNext(collect, true);
		AppRun.settle();
		assertTrue(shows("龙井绿茶") && shows("¥58.00"));
	}

	@Test
	public void payScreenLeavesTheOrderUnpaidWithAlipayAndWechat() throws Exception {
		login();
		// 会员中心“我的订单”里待付款订单的“付款”
		AppRun.openTab(home, "901");
		// In the member tab this opens the order list, whose first order row holds 桂花糕, the order
		// that the later checks read back as o2.
		click(R.id.member_car_no_order);
		assertTrue(AppRun.waitFor(() -> shows("桂花糕")));
		ListView orders = (ListView) find(R.id.OtoMyorder_listView);
		// getChildAt counts header views too, so the first order row sits at getHeaderViewsCount.
		orders.getChildAt(orders.getHeaderViewsCount()).findViewById(R.id.pay).performClick();
		AppRun.settle();
		assertTrue(AppRun.waitFor(() -> shows("100.0")));// 预存款
		// 商家只开了支付宝：默认选中支付宝
		assertTrue(AppRun.waitFor(() -> find(R.id.order_pay_img_online_pay).getVisibility() == View.VISIBLE
				&& find(R.id.order_pay_img_pay_half).getVisibility() != View.VISIBLE));
		payWith(R.id.order_pay_liner_online_pay);
		assertTrue(AppRun.waitFor(() -> "支付失败".equals(dialogText(R.id.txt_dialog_message))));// 支付宝答未支付
		dialogClick(R.id.dialog_butSumit);
		payWith(R.id.order_pay_liner_pay_wx);// 微信的预支付请求发往支付网关，这里没有回答
		// With no answer to that request the order must still be unpaid in the backend.
		assertEquals(0, storedOrder("o2", "id").getInt("payStatus"));
		// 预存款付款：订单已付，记下付款方式（2）
		click(R.id.order_pay_liner_pay_half);
		click(R.id.order_hand_btn_sure);
		assertTrue(AppRun.waitFor(() -> "订单总金额：¥18.00".equals(dialogText(R.id.txt_dialog_message))));
		dialogClick(R.id.dialog_butOk);
		assertTrue(AppRun.waitFor(() -> "支付成功".equals(dialogText(R.id.txt_dialog_message))));
		assertEquals(1, storedOrder("o2", "id").getInt("payStatus"));
		assertEquals("2", storedOrder("o2", "id").getString("payType"));
	}

	// ---- 规则

	@Test
	public void ordersAndCollectingNeedALogin() throws Exception {
		click(R.id.rl_order);
		// getNextStartedActivity removes the intent it returns, so the orders button's login
		// intent is consumed here and the one read below comes from the collect button.
		assertEquals(LOGIN, shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		openProduct(1);
		assertTrue(AppRun.waitFor(() -> shows("龙井绿茶")));
		click(R.id.collect);
		// 登录页打开，以存储的会员登录后自己关上（100毫秒后），回到商品，收藏成功
		Activity login = AppRun.startNext(shadowOf(home).getNextStartedActivity());
		assertEquals(LOGIN, login.getClass().getName());
		assertTrue(login.findViewById(R.id.micro_mall_member_layout1_account_login).isShown());
		((EditText) login.findViewById(R.id.micro_mall_member_layout1_account_username)).setText("13800000000");
		((EditText) login.findViewById(R.id.micro_mall_member_layout1_account_password)).setText("123456");
		login.findViewById(R.id.micro_mall_member_layout1_account_login).performClick();
		// Login is done once AppsUtils.isLogin sees it; the looper then idles 100 ms so that the
		// delayed close runs before isFinishing is checked.
		assertTrue(AppRun.waitFor(() -> AppsUtils.isLogin(home)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(login.isFinishing());
		// Back on the product, collecting now succeeds without another login screen.
		click(R.id.collect);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyFieldsAreRefusedAndOnlinePayAlsoNeedsThePostCode() throws Exception {
		login();
		orderTheFirstProduct();
		fill("", "13900000000", "广州市中山路8号", "");
		// With both the name and the post code empty, cash on delivery shows the name toast.
		click(R.id.textView_car_cashdverliy);
		assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
		fill("王五", "13900000000", "广州市中山路8号", "");
		// With a name filled in, online pay still refuses the empty post code.
		click(R.id.textView_car_online);
		assertEquals("邮编不能为空", ShadowToast.getTextOfLatestToast());
		click(R.id.textView_car_cashdverliy);// 货到付款不要邮编
		assertTrue(AppRun.waitFor(() -> "订单总金额：¥58.00".equals(dialogText(R.id.txt_dialog_message))));
	}

	@Test
	public void aProductTakenOffTheShelfIsNotOrdered() throws Exception {
		login();
		// A cart row with record id p404 is written straight into the local database, so the cart
		// submits a product that is off the shelf and the order is refused with the off-shelf
		// dialog.
		ShoppingCart gone = new ShoppingCart();
		gone.setRecordId("p404");
		gone.setType(2);
		gone.setTitle("下架的茶");
		gone.setPrice(10);
		new AppDatabaseHelper(home).getOrdersDao().create(gone);
		click(R.id.rl_car);
		click(R.id.submit);
		fill("李四", "13900000000", "广州市中山路8号", "510001");
		click(R.id.textView_car_cashdverliy);
		assertTrue(AppRun.waitFor(() -> "以下商品已下架".equals(dialogText(R.id.mall_txt_dialog_message))));
	}

	@Test
	public void quittingAnUnshippedOrderChangesItsStatus() throws Exception {
		login();
		click(R.id.rl_order);
		assertTrue(AppRun.waitFor(() -> shows("桂花糕")));
		openOrder("o2");
		// The detail of order o2 offers 退单; confirming it shows 订单已取消 and leaves status 5 stored
		// in the backend.
		assertTrue(AppRun.waitFor(() -> shows("ZX20240102001") && shows("退单")));
		click(R.id.textView_remove_order);
		dialogClick(R.id.dialog_butOk);
		assertTrue(AppRun.waitFor(() -> "订单已取消".equals(dialogText(R.id.txt_dialog_message))));
		assertEquals(5, storedOrder("o2", "id").getInt("status"));
	}

	// ---- 帮助

	private void login() {
		// Writes the login flag and member id m1 straight into the loginFile prefs, skipping the
		// login screen; the numeric arguments go to PrefsConfig as they stand.
		PrefsConfig.saveConfig(home, "loginFile", "IsLogin", true, 2, true);
		PrefsConfig.saveConfig(home, "loginFile", "memberId", "m1", 5, true);
	}

	private void openProduct(int position) throws Exception {
		click(R.id.rl_product);
		assertTrue(AppRun.waitFor(() -> shows("龙井绿茶")));
		ListView products = (ListView) find(R.id.listView);
		// Position 1 opens the first product (龙井绿茶) and 2 the second (铁观音), so row 0 of this list
		// is not a product.
		products.performItemClick(products.getChildAt(position), position, 0);
		AppRun.settle();
	}

	/** 把第一个商品加入购物车，去结算 */
	private void orderTheFirstProduct() throws Exception {
		openProduct(1);
		assertTrue(AppRun.waitFor(() -> shows("龙井绿茶")));
		// The add dialog's cancel button goes to the cart, where submit opens the order form.
		click(R.id.add_shopping_car);
		dialogClick(R.id.mall_dialog_butCancel);
		click(R.id.submit);
	}

	/** 支付页选一种支付方式，确认订单金额，立即支付 */
	private void payWith(int option) throws Exception {
		click(option);
		click(R.id.order_hand_btn_sure);
		assertTrue(AppRun.waitFor(() -> "订单总金额：¥18.00".equals(dialogText(R.id.txt_dialog_message))));
		// Both the amount dialog and the one after it are confirmed with their OK button; the
		// expected total is fixed at 18.00, so the helper fits only that one order.
		dialogClick(R.id.dialog_butOk);
		dialogClick(R.id.dialog_butOk);
	}

	/**
	 * The fourth field, micro_car_list_email, is the one the post-code checks read.
	 */
	private void fill(String name, String phone, String address, String postCode) {
		((EditText) find(R.id.micro_car_list_name)).setText(name);
		((EditText) find(R.id.micro_car_list_phone)).setText(phone);
		((EditText) find(R.id.micro_car_list_adress)).setText(address);
		((EditText) find(R.id.micro_car_list_email)).setText(postCode);
	}

	private void openOrder(String id) throws Exception {
		ListView orders = (ListView) find(R.id.micro_mall_order_listView);
		// The list's adapter wraps the order adapter, so the order ids are read from the wrapped
		// one.
		MicroMallLayout1OrderAdapter adapter = (MicroMallLayout1OrderAdapter) ((HeaderViewListAdapter) orders.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i).getId().equals(id)) {
				// Adapter index i is clicked as list position i + 1, one past the wrapped adapter,
				// so the list's first row is taken to be a header.
				orders.performItemClick(orders.getChildAt(i + 1), i + 1, 0);
			}
		}
		AppRun.settle();
	}

	private static JSONObject storedOrder(String value) throws Exception {
		// Looks an order up by receiver name, the field filled in on the order form.
		return storedOrder(value, "personName");
	}

	private static JSONObject storedOrder(String value, String key) throws Exception {
		JSONArray orders = BackendServer.start().store().part("micromall").getJSONArray("orders");
		// Scans from the end, so the most recently added matching order is returned; no match
		// fails the test naming the key and value.
		for (int i = orders.length() - 1; i >= 0; i--) {
			if (orders.getJSONObject(i).getString(key).equals(value)) {
				return orders.getJSONObject(i);
			}
		}
		throw new AssertionError("no order " + key + "=" + value);
	}

	private AppsFragment current() {
		// The activity's currently shown fragment, which changes as the mall pushes screens.
		return ((AppsFragmentActivity) home).GetCurrentFragment();
	}

	private View find(int id) {
		// Laying out first makes sure the current screen's list rows exist before the lookup.
		layout();
		return current().getView().findViewById(id);
	}

	private boolean shows(String text) {
		layout();
		return AppRun.texts(current().getView()).contains(text);
	}

	private void click(int id) throws Exception {
		find(id).performClick();
		AppRun.settle();
	}

	private static String dialogText(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Null when no dialog has been shown or the latest one is dismissed.
		return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static void dialogClick(int id) throws Exception {
		// Presses a button of the latest dialog, whether or not it is still showing, then lets the
		// app settle.
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		AppRun.settle();
	}

	/** 列表的行在布局时才建出 */
	private void layout() {
		View root = home.getWindow().getDecorView();
		// Measuring and laying out the window at a fixed 480×800 makes list views create their
		// visible rows, which getChildAt and the text lookups need.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}
}
