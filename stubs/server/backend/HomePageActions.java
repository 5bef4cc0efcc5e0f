/*
 * Stand-in for the merchant's Apps123 backend: the actions of the home page layouts 15-23 beyond the
 * start's (tabs_getHomePage, tabs_checkAppVersion): the home page's advertising pictures.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class HomePageActions {

	static void register(BackendServer server) {
		// 首页广告位（首页样式23的轮播图）：该tab的广告，没有时用商家默认的；只答启用的，按sequence排
		server.register("tabs_getAdvertisement", (store, params) -> {
			JSONObject all = store.part("homepage").getJSONObject("advertisements");
			String tabId = params.get("customizetabId");
			JSONArray ads = tabId != null && all.has(tabId) ? all.getJSONArray(tabId) : all.getJSONArray("default");
			List<JSONObject> shown = new ArrayList<JSONObject>();
			for (int i = 0; i < ads.length(); i++) {
				if (ads.getJSONObject(i).optBoolean("enable")) {
					shown.add(ads.getJSONObject(i));
				}
			}
			shown.sort((a, b) -> Integer.compare(a.optInt("sequence"), b.optInt("sequence")));
			return new JSONArray(shown);
		});
	}
}
