package cn.tormerio.shell.tabs.about_merchant;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppRun;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 关于商家 layouts 1-3: the merchant's name, introduction, address and phone from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutMerchantTest {

	static List<String> open(String tabId) throws Exception {
		Activity home = AppRun.startApp();
		AppsFragment tab = AppRun.openTab(home, tabId);
		View view = tab.getView();
		AppRun.waitFor(() -> AppRun.texts(view).contains("交代平台旗舰店"));
		return AppRun.texts(view);
	}

	@Test
	public void layout1ShowsTheMerchant() throws Exception {
		List<String> texts = open("1401");
		System.out.println(texts);
		assertTrue(texts.contains("交代平台旗舰店"));
	}

	@Test
	public void layout2ShowsTheMerchant() throws Exception {
		List<String> texts = open("1402");
		System.out.println(texts);
		assertTrue(texts.contains("交代平台旗舰店"));
	}

	@Test
	public void layout3ShowsTheMerchant() throws Exception {
		List<String> texts = open("1403");
		System.out.println(texts);
		assertTrue(texts.contains("交代平台旗舰店"));
	}
}
