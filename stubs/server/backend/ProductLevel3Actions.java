/*
 * Stand-in for the merchant's Apps123 backend: the actions of the Product_Level3 tab (group buying,
 * shops, pictures and comments), answered from product_level3.json: every area's shops (the O2O home page's too,
 * each with its city) and comments (on shops and on articles; the member centre lists a member's). The group-buying
 * products are the mall's products that name their shop (micromall.json).
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductLevel3Actions {

	static void register(BackendServer server) {
		// 商家列表（O2O首页的搜索与本区域的）：按城市、分类、关键字（商家名或地址）、团购、半径筛选，按 sortName 排序，分页
		server.register("mctab_getBranchInfoByLBS", (store, params) -> {
			List<JSONObject> shops = new ArrayList<JSONObject>();
			for (JSONObject shop : list(part(store).getJSONArray("shops"))) {
				if (inCity(shop, params) && matches(shop, shop, params) && contains(shop, params.get("searchKey"))
						&& (!"groupbuy".equals(params.get("searchType")) || "1".equals(shop.optString("hasAppProduct")))) {
					shops.add(withProducts(store, shop));
				}
			}
			sort(shops, params);
			return page(store, shops, params);
		});
		// 团购商品列表：按其商家的半径、商品的分类筛选，排序，分页
		server.register("mctab_getAppProductByO2O", (store, params) -> {
			List<JSONObject> products = new ArrayList<JSONObject>();
			for (JSONObject product : products(store)) {
				JSONObject shop = find(part(store).getJSONArray("shops"), product.optString("branchInfoId"));
				if (shop != null && inCity(shop, params) && matches(product, shop, params)) {
					products.add(product);
				}
			}
			sort(products, params);
			return page(store, products, params);
		});
		// 单个商家：其团购商品、图片，showComment=1 时带最新一条点评与点评数
		server.register("tabs_getSingleBranchInfo", (store, params) -> {
			JSONObject shop = find(part(store).getJSONArray("shops"), params.get("tabContentId"));
			if (shop == null) {
				return new JSONObject();
			}
			shop = withProducts(store, shop);
			List<JSONObject> comments = comments(store, shop.getString("id"), null);
			if ("1".equals(params.get("showComment")) && !comments.isEmpty()) {
				shop.put("commentVO", new JSONObject(comments.get(0).toString()).put("commentNum", String.valueOf(comments.size())));
			}
			return shop;
		});
		// 点评与评论：某商家的（branchInfoId）、某资讯的（photoInfoTabId）、会员的（memberId；branch=1 时只要商家点评），新的在前，分页（每页10条）
		server.register("tabs_getCommentList", (store, params) -> {
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject comment : comments(store, params.get("branchInfoId"), params.get("memberId"))) {
				if ((!params.containsKey("photoInfoTabId") || params.get("photoInfoTabId").equals(comment.optString("photoInfoTabId")))
						&& (!"1".equals(params.get("branch")) || comment.has("branchInfoId"))) {
					list.add(full(store, comment));
				}
			}
			int current = Math.max(1, (int) number(params.get("current")));
			JSONArray pageList = new JSONArray();
			for (int i = (current - 1) * 10; i < Math.min(list.size(), current * 10); i++) {
				pageList.put(list.get(i));
			}
			int pages = (list.size() + 9) / 10;
			return new JSONObject().put("count", list.size()).put("current", current).put("pageCount", pages).put("pages", pages)
					.put("notQueryCount", false).put("commentNum", list.size()).put("pageList", pageList);
		});
		// 给商家点评：存下，下次列表与商家信息就有它
		server.register("tabs_addComment", (store, params) -> {
			if ("circle".equals(params.get("type"))) {
				return CircleActions.addComment(store, params);
			}
			String comment = params.get("comment");
			if (comment == null || comment.trim().isEmpty() || find(part(store).getJSONArray("shops"), params.get("branchInfoId")) == null) {
				return new JSONObject().put("isSuccess", 0);
			}
			JSONArray comments = part(store).getJSONArray("comments");
			JSONObject added = new JSONObject();
			for (String key : new String[] { "branchInfoId", "memberId", "commentator", "rating", "capitaConsumption", "comment" }) {
				added.put(key, params.containsKey(key) ? params.get(key) : "");
			}
			added.put("id", "c" + (comments.length() + 1));
			added.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			comments.put(added);
			return new JSONObject().put("isSuccess", 1);
		});
	}

	private static JSONObject part(Store store) {
		return store.part("product_level3");
	}

	/** 团购商品（在微商城的商品中，带 branchInfoId 的） */
	private static List<JSONObject> products(Store store) throws JSONException {
		List<JSONObject> products = new ArrayList<JSONObject>();
		for (JSONObject product : list(store.part("micromall").getJSONArray("products"))) {
			if (product.has("branchInfoId")) {
				products.add(product);
			}
		}
		return products;
	}

	/** 城市（O2O首页所选的；没有选过时应用问商家的默认城市190，即广州）：没有城市时不限 */
	private static boolean inCity(JSONObject shop, Map<String, String> params) {
		String city = params.get("city");
		return city == null || city.isEmpty() || city.equals(shop.optString("city"));
	}

	/** 评论带上各页面读取的全部字段：评论者（memberVO，如会员的回答）、所评的商家（branchInfoVO）等，没有的为空 */
	private static JSONObject full(Store store, JSONObject comment) throws JSONException {
		JSONObject item = new JSONObject(comment.toString());
		JSONObject shop = find(part(store).getJSONArray("shops"), comment.optString("branchInfoId"));
		if (shop != null) {
			item.put("branchInfoVO", shop);
		}
		item.put("commentator", comment.optString("commentator", comment.optString("memberId")));
		item.put("memberVO", MemberActions.memberJson(MemberActions.member(store, comment.optString("memberId"))));
		for (String key : new String[] { "address", "pic", "activationTime", "appId", "latitude", "longitude", "createName", "customizeTabId",
				"parentId", "title", "url" }) {
			if (!item.has(key)) {
				item.put(key, "");
			}
		}
		return item.put("modifyTime", comment.optString("createDate")).put("commentNum", 0).put("distance", 0).put("isAudit", true)
				.put("sequence", 0).put("type", 0);
	}

	private static List<JSONObject> list(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	private static JSONObject find(JSONArray array, String id) throws JSONException {
		return find(array, id, "id");
	}

	private static JSONObject find(JSONArray array, String value, String key) throws JSONException {
		for (JSONObject item : list(array)) {
			if (item.getString(key).equals(value)) {
				return item;
			}
		}
		return null;
	}

	/** 半径（以商家位置算）、分类（bigcategory 与 smallCategory 各是大类或小类的 code）；商家都在本城 */
	private static boolean matches(JSONObject item, JSONObject shop, Map<String, String> params) {
		for (String key : new String[] { "bigcategory", "smallCategory" }) {
			String code = params.get(key);
			if (code != null && !code.isEmpty() && !code.equals(item.optString("bigcategoryId"))
					&& !code.equals(item.optString("smallCategoryId", item.optString("categoryCode")))) {
				return false;
			}
		}
		double radius = number(params.get("radius"));
		return radius <= 0 || distance(shop, params) <= radius;
	}

	private static boolean contains(JSONObject shop, String key) {
		return key == null || key.isEmpty() || shop.optString("branchName").contains(key) || shop.optString("address").contains(key);
	}

	/** 到用户位置的距离（米）；用户位置不明时为0 */
	private static double distance(JSONObject shop, Map<String, String> params) {
		double lat = number(params.get("latitude")), lon = number(params.get("longitude"));
		if (lat == 0 && lon == 0) {
			return 0;
		}
		double dLat = Math.toRadians(number(shop.optString("latitude")) - lat);
		double dLon = Math.toRadians(number(shop.optString("longitude")) - lon);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
				* Math.cos(Math.toRadians(number(shop.optString("latitude")))) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s);
		} catch (Exception e) {
			return 0;
		}
	}

	/** sortName：distance 近的在前，createDate 新的在前，readTimes 多的在前，evaluation 星级高的在前，price 低的在前 */
	private static void sort(List<JSONObject> items, Map<String, String> params) {
		String sortName = params.get("sortName");
		Comparator<JSONObject> order = null;
		if ("distance".equals(sortName)) {
			order = Comparator.comparingDouble(item -> distance(item, params));
		} else if ("createDate".equals(sortName)) {
			order = Comparator.comparing((JSONObject item) -> item.optString("createDate")).reversed();
		} else if ("readTimes".equals(sortName)) {
			order = Comparator.comparingDouble((JSONObject item) -> number(item.optString("readTimes", item.optString("count")))).reversed();
		} else if ("evaluation".equals(sortName)) {
			order = Comparator.comparingDouble((JSONObject item) -> number(item.optString("rating"))).reversed();
		} else if ("price".equals(sortName)) {
			order = Comparator.comparingDouble(item -> number(item.optString("price", item.optString("discount"))));
		}
		if (order != null) {
			items.sort(order);
		}
	}

	private static JSONObject withProducts(Store store, JSONObject shop) throws JSONException {
		JSONArray products = new JSONArray();
		for (JSONObject product : products(store)) {
			if (product.optString("branchInfoId").equals(shop.getString("id"))) {
				products.put(product);
			}
		}
		return new JSONObject(shop.toString()).put("productVOList", products);
	}

	/** 评论（商家的、资讯的，会员中心也查），新的在前 */
	static List<JSONObject> comments(Store store, String branchInfoId, String memberId) throws JSONException {
		List<JSONObject> comments = new ArrayList<JSONObject>();
		for (JSONObject comment : list(part(store).getJSONArray("comments"))) {
			if ((branchInfoId == null || branchInfoId.equals(comment.optString("branchInfoId")))
					&& (memberId == null || memberId.equals(comment.optString("memberId")))) {
				comments.add(comment);
			}
		}
		comments.sort(Comparator.comparing((JSONObject comment) -> comment.optString("createDate")).reversed());
		return comments;
	}

	/** 第 current 页：count 总数、current 当前页、pageCount 页数、pageList 本页 */
	private static JSONObject page(Store store, List<JSONObject> items, Map<String, String> params) throws JSONException {
		int size = part(store).getInt("pageSize");
		int current = Math.max(1, (int) number(params.get("current")));
		JSONArray pageList = new JSONArray();
		for (int i = (current - 1) * size; i < Math.min(items.size(), current * size); i++) {
			pageList.put(items.get(i));
		}
		return new JSONObject().put("count", items.size()).put("current", current)
				.put("pageCount", (items.size() + size - 1) / size).put("pageList", pageList);
	}
}
