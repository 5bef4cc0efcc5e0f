/*
 * Stand-in for the merchant's Apps123 backend: the actions that the program's start calls.
 */
package backend;

import org.json.JSONObject;

final class StartActions {

	static void register(BackendServer server) {
		// 首页信息：电话、网址、分享内容、图片（首页样式9的参数名是customizeTabId）
		server.register("tabs_getHomePage", (store, params) -> store.byTab("homePages",
				params.getOrDefault("customizetabId", params.get("customizeTabId"))));
		// 版本更新：版本号与商家发布的相同时status为0（不更新）
		server.register("tabs_checkAppVersion", (store, params) -> {
			JSONObject published = store.object("appVersion");
			boolean newer = !published.getString("version").equals(params.get("version"));
			return new JSONObject(published.toString()).put("status", newer ? 1 : 0);
		});
		// 商家的支付宝配置
		server.register("mctab_getAlipayBusinessByProject", (store, params) -> store.object("alipayBusiness"));
	}
}
