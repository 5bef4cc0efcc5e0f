/*
 * Drives the Product_Level3 tab through Level3Run and AppRun: opening a group product and checking
 * its prices, shop, sold count and other listed groups, following its more-detail page and back,
 * buying it signed in and signed out, reaching an ended group that cannot be bought, and sharing
 * it. Each tap is followed by AppRun.settle before the screen is read.
 */
package cn.tormerio.base.product_level3;

import static cn.tormerio.base.product_level3.Level3Run.current;
import static cn.tormerio.base.product_level3.Level3Run.shown;
import static cn.tormerio.base.product_level3.Level3Run.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.order.Product_OrdersubmitFragment;
import cn.tormerio.base.views.ShareItemsDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Group buying from the Product_Level3 tab: a product's detail, its more-detail page, ordering it, sharing it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GroupBuyingTest {

	@Test
	public void aGroupShowsItsDetailAndMoreDetailAndIsOrdered() throws Exception {
		Activity home = AppRun.startApp();
		// Signing in first lets the buy tap later go straight to the order page.
		Level3Run.login(home);
		Product_Level3Layout1GroupDetailFragment detail = Level3Run.openGroup(home, "火锅双人套餐");
		List<String> texts = shown(detail.getView());
		// The list includes another group marked as ended, which the second test taps.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("￥98.0", "价值：￥168.0", "老码头火锅", "火锅四人餐（已结束）", "已售56")));

		tap(home, R.id.group_detail_liner_group_buy_more_detail);
		assertTrue(current(home) instanceof Product_Level3Layout1GroupMoreDetailFragment);
		WebView web = (WebView) current(home).getView().findViewById(R.id.web);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("锅底一份"));
		((AppsFragment) current(home)).navigationFragment.pop();
		// Lets the pop finish before the detail's buy button is tapped.
		AppRun.settle();

		tap(home, R.id.group_detail_btn_buy);
		Product_OrdersubmitFragment order = Level3Run.waitFor(home, Product_OrdersubmitFragment.class, "火锅双人套餐");
		assertTrue(shown(order.getView()).contains("￥98.0"));
	}

	@Test
	public void buyingAsksForLoginAndAnEndedGroupIsNotSold() throws Exception {
		Activity home = AppRun.startApp();
		Product_Level3Layout1GroupDetailFragment detail = Level3Run.openGroup(home, "火锅双人套餐");
		tap(home, R.id.group_detail_btn_buy);
		// Without a login the buy tap starts the member login activity and the detail stays on
		// screen.
		assertEquals("cn.tormerio.shell.tabs.member.layout1.MemberLayout1LoginActivity",
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertSame(detail, current(home));

		// 更多团购里已结束的那个
		tap(detail.getView(), "火锅四人餐（已结束）");
		// The ended group's detail is recognised by its own price of 188.0.
		Product_Level3Layout1GroupDetailFragment ended = Level3Run.waitFor(home, Product_Level3Layout1GroupDetailFragment.class, "￥188.0");
		Level3Run.login(home);
		tap(home, R.id.group_detail_btn_buy);
		// Even signed in, the ended group's button reads as ended and the tap opens no new screen.
		assertEquals("已结束", ((Button) ended.getView().findViewById(R.id.group_detail_btn_buy)).getText().toString());
		assertSame(ended, current(home));
	}

	@Test
	public void shareTakesTheSharingPath() throws Exception {
		Activity home = AppRun.startApp();
		Level3Run.openGroup(home, "火锅双人套餐");
		tap(home, R.id.share);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ShareItemsDialog && dialog.isShowing());
		assertEquals(Arrays.asList("分享到新浪微博", "分享到腾讯微博", "分享给微信好友", "分享到微信朋友圈", "通过短信分享", "通过邮件分享", "取消"),
				AppRun.texts(dialog.getWindow().getDecorView()));

		// The first item starts the weibo share activity with share type 3 and a text beginning
		// with the product name and price, and closes the dialog.
		dialog.findViewById(R.id.items1).performClick();
		Intent weibo = shadowOf(home).getNextStartedActivity();
		assertEquals("cn.tormerio.shell.base.share.AppsWeiboActivity", weibo.getComponent().getClassName());
		assertEquals(3, weibo.getIntExtra("shareType", 0));
		assertTrue(weibo.getStringExtra("shareContent"), weibo.getStringExtra("shareContent").startsWith("火锅双人套餐 ￥98"));
		assertFalse(dialog.isShowing());

		// 微信：这里没有装
		dialog.findViewById(R.id.items3).performClick();
		// The third item, a WeChat share, shows the not-installed toast because no WeChat client
		// is present under the test.
		assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
	}
}
