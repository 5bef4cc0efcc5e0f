package cn.tormerio.base.vo;

import android.content.Context;

import cn.tormerio.base.utilities.AppsUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * data.info as shipped, with the home page and "more" layouts that a test names and as many tabs as it
 * needs: copies of data.info's first home page tab titled 标签1, 标签2... (customizeId 601, 602...), each
 * with an icon in the home page's customizeTabsList, as a merchant's data.info lists them.
 */
public final class HomePageForTests {

	private HomePageForTests() {
	}

	public static AppsDataInfo use(Context context, String homePageLayout, String moreLayout, int tabs) throws Exception {
		DataInfoForTests.reset();
		AppsDataInfo info = AppsDataInfo.getInstance(context);
		// The first tab's id is read from the shipped parse before the document is rebuilt, and
		// that tab is then used as the template.
		String firstTab = info.getAllTabList().get(0).getCustomizeTabId();
		JSONObject doc = new JSONObject(AppsUtils.startParse(context, "assets/projectinfo/doc/data.info"));
		doc.getJSONObject("moreLayout").getJSONObject("tabLayoutVO").put("folder", moreLayout);
		JSONArray list = doc.getJSONArray("dataList");
		JSONObject home = list.getJSONObject(1).put("layout", homePageLayout);
		JSONArray newList = new JSONArray().put(list.get(0)).put(home);
		JSONArray icons = new JSONArray();
		JSONObject first = null;
		// If no entry has that customizeId, first stays null and the copying below fails.
		for (int i = 2; i < list.length(); i++) {
			if (firstTab.equals(list.getJSONObject(i).optString("customizeId"))) {
				first = list.getJSONObject(i);
			}
		}
		for (int n = 1; n <= tabs; n++) {
			// Each copy is made through its JSON text, so its new title leaves the template and
			// the other copies untouched. For example, n = 3 gives customizeId 603 and title 标签3.
			JSONObject tab = new JSONObject(first.toString()).put("customizeId", String.valueOf(600 + n));
			tab.getJSONObject("data").put("tabTitle", "标签" + n);
			newList.put(tab);
			icons.put(new JSONObject().put("sysTabName", tab.getString("sysTabName")).put("iconURL", "icon-0001.png"));
		}
		// Every tab needs an icon entry in the home page's customizeTabsList under the same
		// sysTabName.
		home.getJSONObject("data").put("customizeTabsList", icons);
		doc.put("dataList", newList);
		// The whole document is parsed again, so the moreLayout folder takes effect as well.
		info.parseJSON(doc.toString());
		return info;
	}
}
