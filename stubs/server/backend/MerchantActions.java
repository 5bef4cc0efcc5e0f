/*
 * Stand-in for the merchant's Apps123 backend: the actions of the merchant's own pages (about the merchant,
 * the team, the branches, the sign-in coupons near a position). Content in merchant.json.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

final class MerchantActions {

	static void register(BackendServer server) {
		// 关于商家：商家介绍、图片、地址、电话、经纬度
		server.register("tabs_getAboutMerchant", (store, params) -> {
			JSONObject merchant = new JSONObject(store.part("merchant").getJSONObject("aboutMerchant").toString());
			return merchant.put("customizetabId", String.valueOf(params.get("customizetabId")));
		});
		// 团队成员：按页（current从1开始）
		server.register("tabs_getAboutTeamByPage", (store, params) -> {
			JSONObject part = store.part("merchant");
			JSONArray team = part.getJSONArray("team");
			int size = part.getInt("teamPageSize");
			int current = params.get("current") == null ? 1 : Integer.parseInt(params.get("current"));
			JSONArray page = new JSONArray();
			for (int i = (current - 1) * size; i < Math.min(team.length(), current * size); i++) {
				page.put(team.get(i));
			}
			return new JSONObject().put("count", team.length()).put("current", current).put("notQueryCount", false)
					.put("pageCount", (team.length() + size - 1) / size).put("pageList", page);
		});
		// 分店：全部，或所选区（disId）的
		server.register("tabs_getAllBranchInfo", (store, params) -> {
			JSONArray branches = tabbed(store.part("merchant").getJSONArray("branches"), params.get("customizeTabId"));
			String disId = params.get("disId");
			JSONArray answer = new JSONArray();
			for (int i = 0; i < branches.length(); i++) {
				if (disId == null || disId.equals(branches.getJSONObject(i).optString("disId"))) {
					answer.put(branches.get(i));
				}
			}
			return answer;
		});
		// 有分店的省、市、区
		server.register("tabs_getGeoByCustomizeTabId", (store, params) -> store.part("merchant").getJSONArray("geo"));
		// 签到优惠：商家周边的优惠券
		server.register("tabs_getLBS", (store, params) -> store.part("merchant").getJSONArray("lbs"));
	}

	/** The entries with their customizetabId set to the requested tab. */
	private static JSONArray tabbed(JSONArray entries, String customizeTabId) throws Exception {
		JSONArray answer = new JSONArray(entries.toString());
		for (int i = 0; i < answer.length(); i++) {
			answer.getJSONObject(i).put("customizetabId", String.valueOf(customizeTabId));
		}
		return answer;
	}
}
