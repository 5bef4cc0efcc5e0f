/*
 * Opens each 关于商家 (about the merchant) layout as a tab of a started app and checks the merchant
 * data served by the local backend, plus the call and map actions of layouts 3 to 5. open starts
 * the app, opens a tab by id, waits until the merchant name shows and returns all texts in the
 * tab. Layout 3 is also run with the cache option on and the server pointed at a port that refuses
 * connections, and the real address is put back afterwards. The map tests read whichever fragment
 * a click placed in R.id.fragment_content.
 */
package cn.tormerio.shell.tabs.about_merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.about_merchant.layout3.About_MerchantLayout3Fragment;
import cn.tormerio.shell.tabs.about_merchant.layout4.About_MerchantLayout4MapFragment;
import cn.tormerio.shell.tabs.about_merchant.layout5.About_MerchantLayout5MapFragment;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 关于商家 layouts 1-5: the merchant's name, introduction, address and phone from the server; its call and map.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutMerchantTest {

	/**
	 * Used by layouts 1 and 2. waitFor polls until the server's reply has filled the tab, so the
	 * returned texts include the merchant data.
	 */
	static List<String> open(String tabId) throws Exception {
		Activity home = AppRun.startApp();
		AppsFragment tab = AppRun.openTab(home, tabId);
		View view = tab.getView();
		AppRun.waitFor(() -> AppRun.texts(view).contains("交代平台旗舰店"));
		return AppRun.texts(view);
	}

	@Test
	public void layout1ShowsTheMerchant() throws Exception {
		// Each layout is reached through its own tab id: 1401, 1402, 1403, 1407 and 1410.
		List<String> texts = open("1401");
		assertTrue(texts.contains("交代平台旗舰店"));
	}

	@Test
	public void layout2ShowsTheMerchant() throws Exception {
		List<String> texts = open("1402");
		assertTrue(texts.containsAll(java.util.Arrays.asList("交代平台旗舰店", "地址：广州市天河区体育西路1号")));
	}

	@Test
	public void layout3ShowsTheMerchantAndOpensItsMap() throws Exception {
		Activity home = AppRun.startApp();
		About_MerchantLayout3Fragment tab = (About_MerchantLayout3Fragment) AppRun.openTab(home, "1403");
		AppRun.waitFor(() -> AppRun.texts(tab.getView()).contains("交代平台旗舰店"));
		// popView is a field of the layout 3 fragment. Clicking it puts a map screen into
		// fragment_content that shows the address.
		tab.popView.performClick();
		AppRun.settle();
		View map = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content).getView();
		assertTrue(AppRun.texts(map).contains("广州市天河区体育西路1号"));
	}

	@Test
	public void layout3WithTheCacheOnButNothingCachedSaysTheNetworkFailed() throws Exception {
		Activity home = AppRun.startApp();
		// OpenCache is turned on in cache.data before the tab opens. With nothing cached and no
		// server to reach, the tab must show the network failure text and its empty view.
		PrefsConfig.saveConfig(home, "cache.data", "OpenCache", true, 2, true);
		AppsDataInfo info = AppsDataInfo.getInstance(home);
		// server is a private field, so reflection swaps it for loopback port 1, which refuses
		// connections. The finally restores it because the AppsDataInfo instance is shared with
		// later tests.
		Field server = AppsDataInfo.class.getDeclaredField("server");
		server.setAccessible(true);
		Object backend = server.get(info);
		server.set(info, "http://127.0.0.1:1"); // 连不上服务器
		try {
			AppsFragment tab = AppRun.openTab(home, "1403");
			assertTrue(AppRun.waitFor(() -> AppRun.texts(tab.getView()).contains("网络连接失败，请检查网络设置")));
			assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.about_merchant_layout3_emptyview).getVisibility());
		} finally {
			server.set(info, backend);
		}
	}

	@Test
	public void layout4ShowsTheMerchantCallsAndOpensItsMap() throws Exception {
		Activity home = AppRun.startApp();
		// A user location is stored as strings in cache.data before the tab opens, for the layout
		// 4 map.
		home.getSharedPreferences("cache.data", Context.MODE_PRIVATE).edit().putString("UserLocationLatitude", "23.1")
				.putString("UserLocationLongitude", "113.2").commit();
		AppsFragment tab = AppRun.openTab(home, "1407");
		AppRun.waitFor(() -> AppRun.texts(tab.getView()).contains("交代平台旗舰店"));
		assertTrue(AppRun.texts(tab.getView()).contains("地址：广州市天河区体育西路1号"));
		tab.getView().findViewById(R.id.call_phone).performClick();
		// call_phone starts an activity with a tel: URI. Robolectric records that activity instead
		// of starting it, so its data can be read.
		assertEquals("tel:020-88886666", shadowOf(home).getNextStartedActivity().getDataString());
		tab.getView().findViewById(R.id.map_location).performClick();
		AppRun.settle();
		View map = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content).getView();
		// The map click must have put the layout 4 map fragment in fragment_content.
		assertTrue(((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof About_MerchantLayout4MapFragment);
		assertTrue(AppRun.texts(map).contains("广州市天河区体育西路1号"));
		// 驾车路线检索没有结果，照代码所写提示
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void layout5MapNavigatesToTheMerchant() throws Exception {
		Activity home = AppRun.startApp();
		AppsFragment tab = AppRun.openTab(home, "1410");
		AppRun.waitFor(() -> AppRun.texts(tab.getView()).contains("交代平台旗舰店"));
		tab.getView().findViewById(R.id.map_location).performClick();
		AppRun.settle();
		AppsFragment map = (AppsFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
		assertTrue(map instanceof About_MerchantLayout5MapFragment);
		// Clears earlier toasts so that the toast checked below can only come from the navigation
		// click.
		ShadowToast.reset();
		map.getView().findViewById(R.id.shop_map_navi).performClick();
		AppRun.settle();
		// 没有检索服务器：导航照代码所写提示
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
	}
}
