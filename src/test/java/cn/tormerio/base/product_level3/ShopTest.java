/*
 * Drives the shop screens of the Product_Level3 tab through the running app and checks what the
 * user would see. Each test starts the app with AppRun.startApp and then reaches a shop in one of
 * two ways: Level3Run.openShop with a search term and a shop name, or pushing the shop list
 * fragment onto the root fragment. It then taps views by id and checks the shown texts, the
 * current fragment's class or the next started activity. Clicks made directly on views are
 * followed by AppRun.settle before the result is inspected. The comment tests depend on the order
 * of login, opening the shop and tapping.
 */
package cn.tormerio.base.product_level3;

import static cn.tormerio.base.product_level3.Level3Run.current;
import static cn.tormerio.base.product_level3.Level3Run.shown;
import static cn.tormerio.base.product_level3.Level3Run.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.baidu.mapapi.map.MapView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A shop of the Product_Level3 tab (found by the tab's search): its detail, pictures, information,
 * comments and map; and the shop list with its map that the O2O home pages open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShopTest {

	@Test
	public void aShopShowsItsDetailAndPictures() throws Exception {
		Activity home = AppRun.startApp();
		Product_Level3Layout1ShopDetailFragment shop = Level3Run.openShop(home, "火锅", "老码头火锅");
		List<String> texts = shown(shop.getView());
		// The whole text list is the failure message, so a missing entry shows what was on screen
		// instead.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("天河路100号", "020-81110001", "(1)", "小红", "火锅双人套餐", "2")));

		tap(home, R.id.shop_detail_img_icon);
		GridView pictures = (GridView) current(home).getView().findViewById(R.id.shop_img_grid);
		// The grid's adapter is polled rather than read once, because its pictures arrive after
		// the tap; the test expects two of them.
		assertTrue(AppRun.waitFor(() -> pictures.getAdapter().getCount() == 2));
		// A null view is passed with position 1 and id 1, which picks the second picture. Only the
		// class of the fragment it opens is checked.
		pictures.performItemClick(null, 1, 1);
		AppRun.settle();
		assertTrue(current(home) instanceof Product_Level3Layout1ShopImgDetailFragment);
	}

	@Test
	public void aShopShowsItsInformation() throws Exception {
		Activity home = AppRun.startApp();
		Level3Run.openShop(home, "火锅", "老码头火锅");
		tap(home, R.id.shop_detail_group_Liner_comment_shop_info);
		WebView web = (WebView) current(home).getView().findViewById(R.id.web);
		assertTrue(current(home) instanceof Product_Level3Layout1ShopInformationFragment);
		// The information page is loaded as HTML data rather than as a URL. The shadow's last
		// loadDataWithBaseURL call is therefore searched for a phrase of the description.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("重庆老火锅"));
	}

	@Test
	public void aShopListsItsCommentsAndTakesANewOne() throws Exception {
		Activity home = AppRun.startApp();
		// Logging in before opening the shop is what lets the later submit go through;
		// aCommentNeedsLoginAndText shows the visitor case.
		Level3Run.login(home);
		Level3Run.openShop(home, "火锅", "老码头火锅");
		tap(home, R.id.relative_comment);
		// Once the comment list shows the existing comment, it is popped off the navigation stack.
		// That returns to the shop detail, so the next tap finds the detail's comment button.
		Level3Run.waitFor(home, Product_level3Layout1ShopWebCommentsFragment.class, "味道正宗，服务热情");
		((AppsFragment) current(home)).navigationFragment.pop();
		AppRun.settle();

		tap(home, R.id.comments);
		((EditText) current(home).getView().findViewById(R.id.comment_edit)).setText("环境不错，排队有点久");
		((EditText) current(home).getView().findViewById(R.id.comment_price_edit)).setText("90");
		tap(home, R.id.comment_submit);
		// The count shown as "(1)" in the first test must become "(2)". Waiting for that text
		// proves the new comment reached the detail page.
		Product_Level3Layout1ShopDetailFragment shop = Level3Run.waitFor(home, Product_Level3Layout1ShopDetailFragment.class, "(2)");
		// The entered price "90" comes back formatted as a decimal per person, "￥90.0/人", next to
		// the text and its author.
		assertTrue(shown(shop.getView()).containsAll(Arrays.asList("环境不错，排队有点久", "阿明", "￥90.0/人")));
	}

	@Test
	public void aCommentNeedsLoginAndText() throws Exception {
		Activity home = AppRun.startApp();
		Level3Run.openShop(home, "火锅", "老码头火锅");
		tap(home, R.id.comments);
		tap(home, R.id.comment_submit);
		// Without a login, submit starts the login activity instead of sending.
		// getNextStartedActivity returns that recorded intent.
		assertEquals("cn.tormerio.shell.tabs.member.layout1.MemberLayout1LoginActivity",
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		Level3Run.login(home);
		tap(home, R.id.comment_submit);
		// Once logged in, submitting with no text is refused by a toast, and the comment form
		// stays current.
		assertEquals("请输入点评内容", ShadowToast.getTextOfLatestToast());
		assertTrue(current(home) instanceof Product_Level3Layout1ShopCommentsFragment);
	}

	@Test
	public void aShopShowsItsAddressOnTheMap() throws Exception {
		Activity home = AppRun.startApp();
		Level3Run.openShop(home, "火锅", "老码头火锅");
		tap(home, R.id.shop_detail_liner_buy_address);
		assertTrue(shown(current(home).getView()).contains("天河路100号"));
		MapView map = (MapView) current(home).getView().findViewById(R.id.shop_map_view);
		// The map's first overlay is taken as a ShopMapOverlay; its size of 1 is the single marker
		// for this shop.
		assertEquals(1, ((ShopMapOverlay) map.getOverlays().get(0)).size());
	}

	@Test
	public void theShopListShowsItsShopsOnTheMap() throws Exception {
		Activity home = AppRun.startApp();
		// 如O2O首页(layout14/15)打开商家列表
		((AppsFragmentActivity) home).rootFragment.pushNext(new Product_Level3Layout1ShopFragment(), true);
		Level3Run.waitFor(home, Product_Level3Layout1ShopFragment.class, "芒果甜品站");
		// This button on the list switches it to its map. The map fragment is looked up by its
		// container id, not through current.
		home.findViewById(R.id.button).performClick();
		AppRun.settle();
		Product_Level3Layout1ShopMapFragment map = (Product_Level3Layout1ShopMapFragment) ((FragmentActivity) home)
				.getSupportFragmentManager().findFragmentById(R.id.shop_buying_liner_fragment);
		assertTrue(shown(map.getView()).contains("老码头火锅"));

		map.getView().findViewById(R.id.shop_map_navi).performClick();
		Intent navi = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, navi.getAction());
		// The navigation tap starts an ACTION_VIEW with a geo URI for the shop's position. The
		// full URI is the failure message.
		assertTrue(navi.getData().toString(), navi.getData().toString().startsWith("geo:23.1300,113.3200"));
		map.getView().findViewById(R.id.shop_map_detail).performClick();
		// The map's detail button leads to the shop detail, which is recognised by the shop's
		// address text.
		Level3Run.waitFor(home, Product_Level3Layout1ShopDetailFragment.class, "天河路100号");
	}

	@Test
	public void theShopListSearchesShops() throws Exception {
		Activity home = AppRun.startApp();
		((AppsFragmentActivity) home).rootFragment.pushNext(new Product_Level3Layout1ShopFragment(), true);
		Level3Run.waitFor(home, Product_Level3Layout1ShopFragment.class, "芒果甜品站");
		tap(home, R.id.group_buying_btn_search);
		((EditText) current(home).getView().findViewById(R.id.et_homepage_search)).setText("KTV");
		tap(home, R.id.img_search_homepage);
		Level3Run.waitFor(home, Product_Level3Layout1ShopSearchListFragment.class, "欢唱KTV");
		// Both KTV shops appear in the results and the hot pot shop does not. The search therefore
		// filters the list rather than showing all of it.
		assertTrue(shown(current(home).getView()).contains("星光KTV"));
		assertTrue(!shown(current(home).getView()).contains("老码头火锅"));
	}
}
