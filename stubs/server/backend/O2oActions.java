/*
 * Stand-in for the merchant's Apps123 backend: the actions of the O2O home pages (layouts 14 and 26):
 * cities, the city's home page (advertising, categories, hot products, recommended branches) and the lottery.
 * Content in o2o.json (store.part("o2o")); the shops are Product_Level3's, the coupons the member centre's.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class O2oActions {

	static void register(BackendServer server) {
		// 已开通的城市
		server.register("mctab_getExistCitys", (store, params) -> store.part("o2o").getJSONArray("cities"));
		// 城市首页：广告、类别、热门商品、推荐商家
		server.register("tabs_getIndexO2O", (store, params) -> {
			JSONObject o2o = store.part("o2o");
			String city = params.get("city");
			JSONArray recommend = new JSONArray();
			for (JSONObject branch : branchesOf(store, city)) {
				if (branch.optBoolean("recommend")) {
					recommend.put(branch);
				}
			}
			return new JSONObject()
					.put("advertise", byCity(o2o, "advertise", city))
					.put("branchCategory", byCity(o2o, "categories", city))
					.put("buttomAddvertise", byCity(o2o, "buttomAddvertise", city))
					.put("hotAppProduct", hotProducts(store, byCity(o2o, "hotAppProduct", city)))
					.put("recommendBranch", recommend);
		});
		// 城市的全部类别与其子类别（首页"更多"、Product_Level3的分类）；没有选城市时为各城市的
		server.register("tabs_getAllCategoryBycustomizeTab", (store, params) -> {
			JSONObject categories = store.part("o2o").getJSONObject("categories");
			if (categories.has(String.valueOf(params.get("city")))) {
				return categories.getJSONArray(params.get("city"));
			}
			JSONArray all = new JSONArray();
			for (Iterator<String> cities = categories.keys(); cities.hasNext();) {
				JSONArray list = categories.getJSONArray(cities.next());
				for (int i = 0; i < list.length(); i++) {
					all.put(list.get(i));
				}
			}
			return all;
		});
		// 抽奖活动：没有活动reason为2，过期为3
		server.register("wechat_getDrawActivity", (store, params) -> {
			JSONObject activity = store.part("o2o").getJSONObject("lotteries").optJSONObject(String.valueOf(params.get("customizetabId")));
			if (activity == null) {
				return new JSONObject().put("reason", 2);
			}
			JSONObject answer = activityInfo(activity).put("reason", expired(activity) ? 3 : 1).put("today", today());
			JSONArray prizes = new JSONArray();
			for (int i = 0; i < activity.getJSONArray("drawPrizes").length(); i++) {
				prizes.put(prize(activity, activity.getJSONArray("drawPrizes").getJSONObject(i)));
			}
			return answer.put("drawPrizes", prizes);
		});
		// 抽一次：按活动的抽奖顺序；奖品抽完status为1，过期为2
		server.register("wechat_drawing", (store, params) -> {
			JSONObject activity = activityById(store.part("o2o"), params.get("drawActivityId"));
			if (activity == null || expired(activity)) {
				return new JSONObject().put("status", 2);
			}
			JSONArray prizes = activity.getJSONArray("drawPrizes");
			int left = 0;
			for (int i = 0; i < prizes.length(); i++) {
				if (prizes.getJSONObject(i).getBoolean("win")) {
					left += prizes.getJSONObject(i).getInt("count");
				}
			}
			if (left == 0) {
				return new JSONObject().put("status", 1);
			}
			JSONArray order = activity.getJSONArray("drawOrder");
			int drawn = activity.getInt("drawn");
			activity.put("drawn", drawn + 1);
			JSONObject prize = prizeById(activity, order.getString(drawn % order.length()));
			if (prize.getBoolean("win")) {
				if (prize.getInt("count") == 0) {
					// 这个奖品已抽完：未中奖
					prize = missPrize(activity);
				} else {
					prize.put("count", prize.getInt("count") - 1);
				}
			}
			return prize(activity, prize).put("drawActivity", activityInfo(activity));
		});
		// 中奖者留下姓名和电话领奖；应用去掉回答的头尾，这个动作总是以括号包着回答
		server.register("wechat_addDrawRecord", (store, params) -> {
			JSONObject o2o = store.part("o2o");
			JSONObject answer;
			if (prizeAnywhere(o2o, params.get("drawPrizeId")) == null) {
				answer = new JSONObject().put("status", 0).put("result", "奖品不存在");
			} else {
				o2o.getJSONArray("drawRecords").put(new JSONObject().put("drawPrizeId", params.get("drawPrizeId"))
						.put("name", params.get("name")).put("phone", params.get("phone")).put("createDate", today()));
				answer = new JSONObject().put("status", 1);
			}
			return params.containsKey("jsoncallback") ? answer : "(" + answer + ")";
		});
	}

	/** 城市的热门团购：o2o.json记其id，商品在微商城的商品中 */
	private static JSONArray hotProducts(Store store, JSONArray ids) throws JSONException {
		JSONArray products = store.part("micromall").getJSONArray("products");
		JSONArray hot = new JSONArray();
		for (int i = 0; i < ids.length(); i++) {
			for (int j = 0; j < products.length(); j++) {
				if (products.getJSONObject(j).getString("id").equals(ids.getString(i))) {
					hot.put(products.getJSONObject(j));
				}
			}
		}
		return hot;
	}

	private static JSONArray byCity(JSONObject o2o, String name, String city) throws JSONException {
		JSONArray list = city == null ? null : o2o.getJSONObject(name).optJSONArray(city);
		return list != null ? list : new JSONArray();
	}

	/** 城市里的商家（商家都在 Product_Level3 的商家中） */
	private static List<JSONObject> branchesOf(Store store, String city) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray branches = store.part("product_level3").getJSONArray("shops");
		for (int i = 0; i < branches.length(); i++) {
			if (branches.getJSONObject(i).getString("city").equals(city)) {
				list.add(branches.getJSONObject(i));
			}
		}
		return list;
	}

	private static JSONObject activityById(JSONObject o2o, String id) throws JSONException {
		JSONObject lotteries = o2o.getJSONObject("lotteries");
		for (Iterator<String> tabs = lotteries.keys(); tabs.hasNext();) {
			String tab = tabs.next();
			if (lotteries.getJSONObject(tab).getString("id").equals(id)) {
				return lotteries.getJSONObject(tab);
			}
		}
		return null;
	}

	private static JSONObject prizeById(JSONObject activity, String id) throws JSONException {
		JSONArray prizes = activity.getJSONArray("drawPrizes");
		for (int i = 0; i < prizes.length(); i++) {
			if (prizes.getJSONObject(i).getString("id").equals(id)) {
				return prizes.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject missPrize(JSONObject activity) throws JSONException {
		JSONArray prizes = activity.getJSONArray("drawPrizes");
		for (int i = 0; i < prizes.length(); i++) {
			if (!prizes.getJSONObject(i).getBoolean("win")) {
				return prizes.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject prizeAnywhere(JSONObject o2o, String id) throws JSONException {
		JSONObject lotteries = o2o.getJSONObject("lotteries");
		for (Iterator<String> tabs = lotteries.keys(); tabs.hasNext();) {
			String tab = tabs.next();
			JSONObject prize = prizeById(lotteries.getJSONObject(tab), id);
			if (prize != null) {
				return prize;
			}
		}
		return null;
	}

	/** The activity as the app reads it (RouletteLotteryInfor, DrawActivityInfor): without the stand-in's own keys. */
	private static JSONObject activityInfo(JSONObject activity) throws JSONException {
		JSONObject info = new JSONObject(activity.toString());
		info.remove("drawPrizes");
		info.remove("drawOrder");
		info.remove("drawn");
		return info;
	}

	/** A prize with every key that DrawPrize and DrawActivity read. */
	private static JSONObject prize(JSONObject activity, JSONObject prize) throws JSONException {
		return new JSONObject(prize.toString()).put("drawActivity", activity.getString("id"))
				.put("content", prize.getString("name")).put("percentage", "0").put("prompt", "").put("sequence", "1")
				.put("enable", true).put("version", "1").put("activationTime", activity.getString("activationTime"))
				.put("createDate", activity.getString("createDate")).put("createName", activity.getString("createName"))
				.put("modifyName", activity.getString("modifyName")).put("modifyTime", activity.getString("modifyTime"));
	}

	private static boolean expired(JSONObject activity) throws JSONException {
		return activity.getString("endDate").compareTo(today()) < 0;
	}

	private static String today() throws JSONException {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
