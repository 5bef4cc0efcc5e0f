/*
 * Checks how AppsDataInfo turns a data list into a home page, a tab list and the fragment class
 * name for each tab, and which server address it reports. forgetParsedInfo runs before and after
 * every test. It clears what DataInfoForTests holds and sets the server flag back to "true", so a
 * flag change or a custom list in one test does not reach the next. Two tests pass their own JSON
 * list to parseDataList and then read the tab lists, the home page tabs and the icon list built
 * from the same entries.
 */
package cn.tormerio.base.vo;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import cn.tormerio.base.b.LayoutFlags;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The rules the start rests on: data.info parsed into tabs and their fragment classes, and the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsDataInfoTest {
	/**
	 * The Robolectric application, used as the context for every getInstance call.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * It runs on both sides of each test because getInstance hands back a shared instance, and the
	 * last test sets the flag to "false".
	 */
	@Before
	@After
	public void forgetParsedInfo() throws Exception {
		DataInfoForTests.reset();
		LayoutFlags.useDataInfoServer = "true";
	}

	@Test
	public void dataInfoNamesTheHomePageAndTabFragmentClasses() {
		// No parseDataList call is made here, so this reads the list getInstance loads for the
		// app; tab "101" is the enquiry form that FormsAndWebTabsTest opens.
		AppsDataInfo info = AppsDataInfo.getInstance(context);

		assertEquals("cn.tormerio.shell.home_page.layout2.Home_PageLayout2Fragment", info.getHomePage().getClassName());
		AppsFragmentInfo tab = info.getAllTabList().get(0);
		assertEquals("cn.tormerio.shell.tabs.enquiry_appointment_form.layout1.Enquiry_Appointment_FormLayout1Fragment", tab.getClassName());
		assertEquals("101", tab.getCustomizeTabId());
	}

	@Test
	public void backendOnlyTabsStayOffTheHomePageAndTheRestGoToMore() throws Exception {
		AppsDataInfo info = AppsDataInfo.getInstance(context);
		// Entry 0 is empty and entry 1 is the home page with layout2, and the tab entries follow.
		// CardNo has an empty sysTabNameTag. Link-Web's tag is what the expected class name is
		// built from, and its "Layout3" shows up as package layout3.
		JSONArray list = new JSONArray("[{}, {\"sysTabName\": \"Home-Page\", \"layout\": \"layout2\"},"
				+ "{\"sysTabName\": \"CardNo\", \"sysTabNameTag\": \"\", \"layout\": \"layout1\", \"customizeId\": \"9\"},"
				+ "{\"sysTabName\": \"Link-Web\", \"sysTabNameTag\": \"SQLink_Web_Info_Tab\", \"layout\": \"Layout3\", \"customizeId\": \"1\"}]");
		// Adds five About-Merchant tabs with ids t2 to t6, which makes six shown tabs together
		// with Link-Web.
		for (int i = 2; i <= 6; i++) {
			list.put(new org.json.JSONObject().put("sysTabName", "About-Merchant").put("layout", "layout1").put("customizeId", "t" + i));
		}
		info.parseDataList(list);

		// CardNo goes to the special list, not to getAllTabList, so Link-Web is the first shown
		// tab.
		assertEquals("CardNo", info.getSpecialAllListTab().get(0).getSysTabName());
		assertEquals("cn.tormerio.shell.tabs.sqlink_web_info_tab.layout3.SQLink_Web_Info_TabLayout3Fragment",
				info.getAllTabList().get(0).getClassName());
		List<String> homeTabs = new ArrayList<String>();
		for (AppsFragmentInfo tab : info.getHomePageTabList()) {
			homeTabs.add(tab.getSysTabName());
		}
		// layout2 shows five: four tabs, then "More" with the remaining two
		assertEquals("[Link-Web, About-Merchant, About-Merchant, About-Merchant, More]", homeTabs.toString());
		// The fifth home slot is the More fragment. 6 shown tabs minus the 4 on the page leaves 2
		// for getMoreTabList.
		assertEquals("cn.tormerio.shell.more.layout1.MoreLayout1Fragment", info.getHomePageTabList().get(4).getClassName());
		assertEquals(2, info.getMoreTabList().size());
	}

	@Test
	public void theTabIconsLeaveOutTheSameBackendOnlyTabsAsTheTabs() throws Exception {
		AppsDataInfo info = AppsDataInfo.getInstance(context);
		// The same four entries feed both the tab list (parsed below) and the home page's
		// customizeTabsList (set at 82), so the two filters can be compared.
		JSONArray tabs = new JSONArray("[{\"sysTabName\": \"About-Merchant\"}, {\"sysTabName\": \"Simple-Coupon\"},"
				+ "{\"sysTabName\": \"Photo-Info-Tab-Level2\", \"sysTabNameTag\": \"LynxPhoto_H_Info_Tab_Level2\"},"
				+ "{\"sysTabName\": \"Link-Web\", \"sysTabNameTag\": \"SQLink_Web_Info_Tab\"}]");
		JSONArray list = new JSONArray("[{}, {\"sysTabName\": \"Home-Page\", \"layout\": \"layout2\"}]");
		for (int i = 0; i < tabs.length(); i++) {
			// Each entry is copied through toString, so adding layout and customizeId leaves the
			// objects in tabs unchanged for use as the icon list.
			list.put(new org.json.JSONObject(tabs.getJSONObject(i).toString()).put("layout", "layout1").put("customizeId", "t" + i));
		}
		info.parseDataList(list);
		// This is set after parseDataList, on dataList entry 1 (the home page), where
		// FilterMicroMallSomeExtraTabIcons reads its tabs.
		info.dataList.getJSONObject(1).getJSONObject("data").put("customizeTabsList", tabs);

		JSONArray icons = info.FilterMicroMallSomeExtraTabIcons();
		List<String> iconTabs = new ArrayList<String>();
		for (int i = 0; i < icons.length(); i++) {
			iconTabs.add(icons.getJSONObject(i).getString("sysTabName"));
		}
		List<String> shownTabs = new ArrayList<String>();
		for (AppsFragmentInfo tab : info.getAllTabList()) {
			shownTabs.add(tab.getSysTabName());
		}
		// Simple-Coupon and Photo-Info-Tab-Level2 are left out, and the icon list must leave out
		// the same ones in the same order.
		assertEquals("[About-Merchant, Link-Web]", shownTabs.toString());
		assertEquals(shownTabs, iconTabs);
	}

	@Test
	public void theServerIsTheBackendOnThisMachine() {
		// The expected address is the loopback host on the test backend's port.
		String expected = "http://127.0.0.1:" + BackendServer.PORT;
		assertEquals(expected, AppsDataInfo.getInstance(context).getServer());

		// With the flag "false" the reported address is still the local backend; the @After method
		// sets the flag back.
		LayoutFlags.useDataInfoServer = "false";
		assertEquals(expected, AppsDataInfo.getInstance(context).getServer());
	}
}
