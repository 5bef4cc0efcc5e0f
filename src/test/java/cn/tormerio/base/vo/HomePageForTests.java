package cn.tormerio.base.vo;

import android.content.Context;

import cn.tormerio.base.utilities.AppsUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * data.info as shipped, with the home page and "more" layouts that a test names and as many tabs as it
 * needs: copies of data.info's first tab titled 标签1, 标签2... (customizeId 601, 602...), each with its
 * icon in the home page's customizeTabsList, as a merchant's data.info lists them.
 */
public final class HomePageForTests {

	private HomePageForTests() {
	}

	public static AppsDataInfo use(Context context, String homePageLayout, String moreLayout, int tabs) throws Exception {
		DataInfoForTests.reset();
		JSONObject doc = new JSONObject(AppsUtils.startParse(context, "assets/projectinfo/doc/data.info"));
		doc.getJSONObject("moreLayout").getJSONObject("tabLayoutVO").put("folder", moreLayout);
		JSONArray list = doc.getJSONArray("dataList");
		JSONObject home = list.getJSONObject(1).put("layout", homePageLayout);
		JSONObject icon = home.getJSONObject("data").getJSONArray("customizeTabsList").getJSONObject(0);
		JSONArray newList = new JSONArray().put(list.get(0)).put(home);
		JSONArray icons = new JSONArray();
		for (int i = 1; i <= tabs; i++) {
			JSONObject tab = new JSONObject(list.getJSONObject(2).toString()).put("customizeId", String.valueOf(600 + i));
			tab.getJSONObject("data").put("tabTitle", "标签" + i);
			newList.put(tab);
			icons.put(icon);
		}
		home.getJSONObject("data").put("customizeTabsList", icons);
		doc.put("dataList", newList);
		AppsDataInfo info = AppsDataInfo.getInstance(context);
		info.parseJSON(doc.toString());
		return info;
	}
}
