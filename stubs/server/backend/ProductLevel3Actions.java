/*
 * Stand-in for the merchant's Apps123 backend: the actions of the Product_Level3 tab (group buying,
 * shops, their categories, pictures and comments), answered from product_level3.json.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductLevel3Actions {

	static void register(BackendServer server) {
		// 同名的动作别的区域也答（O2O首页、微商城、资讯评论、会员点评）：不是本区域的请求交给它们
		BackendServer.Action o2oCategories = server.action("tabs_getAllCategoryBycustomizeTab");
		BackendServer.Action o2oBranches = server.action("mctab_getBranchInfoByLBS");
		BackendServer.Action mallProduct = server.action("tabs_getZXProductDetail");
		BackendServer.Action otherComments = server.action("tabs_getCommentList");
		BackendServer.Action otherAddComment = server.action("tabs_addComment");
		// 分类与子分类：O2O首页所选城市的分类（同样的 code）补上子分类，其余用本区域的
		server.register("tabs_getAllCategoryBycustomizeTab", (store, params) -> {
			JSONArray mine = part(store).getJSONArray("categories");
			JSONArray city = o2oCategories == null ? new JSONArray() : (JSONArray) o2oCategories.answer(store, params);
			if (city.length() == 0) {
				return mine;
			}
			JSONArray categories = new JSONArray();
			for (JSONObject category : list(city)) {
				JSONObject same = find(mine, category.getString("code"), "code");
				categories.put(new JSONObject(category.toString()).put("subCategoryList",
						same != null ? same.getJSONArray("subCategoryList") : new JSONArray()));
			}
			return categories;
		});
		// 商家列表（本区域的请求带 type）：按分类、关键字、团购、半径筛选，按 sortName 排序，分页
		server.register("mctab_getBranchInfoByLBS", (store, params) -> {
			if (!params.containsKey("type") && o2oBranches != null) {
				return o2oBranches.answer(store, params);
			}
			List<JSONObject> shops = new ArrayList<JSONObject>();
			for (JSONObject shop : list(part(store).getJSONArray("shops"))) {
				if (matches(shop, shop, params) && contains(shop, params.get("searchKey"))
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
			for (JSONObject product : list(part(store).getJSONArray("products"))) {
				JSONObject shop = find(part(store).getJSONArray("shops"), product.optString("branchInfoId"));
				if (shop != null && matches(product, shop, params)) {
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
				// O2O首页推荐的商家
				JSONArray o2o = store.part("o2o").optJSONArray("branches");
				shop = o2o == null ? null : find(o2o, params.get("tabContentId"));
			}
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
		// 团购详情：适用门店与同类的更多团购
		server.register("tabs_getZXProductDetail", (store, params) -> {
			JSONObject product = find(part(store).getJSONArray("products"), params.get("productId"));
			JSONObject hot = store.part("o2o").getJSONObject("hotAppProduct");
			for (Iterator<String> cities = hot.keys(); product == null && cities.hasNext();) {
				// O2O首页的热门团购
				product = find(hot.getJSONArray(cities.next()), params.get("productId"));
			}
			if (product == null) {
				return mallProduct != null ? mallProduct.answer(store, params) : new JSONObject();
			}
			JSONObject detail = new JSONObject(product.toString());
			JSONArray shops = new JSONArray();
			JSONObject shop = find(part(store).getJSONArray("shops"), product.optString("branchInfoId"));
			if (shop != null) {
				shops.put(shop);
			}
			JSONArray more = new JSONArray();
			for (JSONObject other : list(part(store).getJSONArray("products"))) {
				if (!other.getString("id").equals(product.getString("id"))
						&& other.optString("bigcategoryId").equals(product.optString("bigcategoryId"))) {
					more.put(other);
				}
			}
			return detail.put("branchInfoVOList", shops).put("relevantProduct", more);
		});
		// 某商家（branchInfoId）的点评，新的在前，分页；会员自己的点评等交给别的区域
		server.register("tabs_getCommentList", (store, params) -> {
			if (!params.containsKey("branchInfoId") && otherComments != null) {
				return otherComments.answer(store, params);
			}
			return page(store, comments(store, params.get("branchInfoId"), params.get("memberId")), params);
		});
		// 给商家点评（type=branch）：存下，下次列表与商家信息就有它
		server.register("tabs_addComment", (store, params) -> {
			if ("circle".equals(params.get("type"))) {
				return CircleActions.addComment(store, params);
			}
			if (!"branch".equals(params.get("type")) && otherAddComment != null) {
				return otherAddComment.answer(store, params);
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
			added.put("id", "m" + (comments.length() + 1));
			added.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			comments.put(added);
			return new JSONObject().put("isSuccess", 1);
		});
	}

	private static JSONObject part(Store store) {
		return store.part("product_level3");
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
		for (JSONObject product : list(part(store).getJSONArray("products"))) {
			if (product.optString("branchInfoId").equals(shop.getString("id"))) {
				products.put(product);
			}
		}
		return new JSONObject(shop.toString()).put("productVOList", products);
	}

	private static List<JSONObject> comments(Store store, String branchInfoId, String memberId) throws JSONException {
		List<JSONObject> comments = new ArrayList<JSONObject>();
		for (JSONObject comment : list(part(store).getJSONArray("comments"))) {
			if ((branchInfoId == null || branchInfoId.equals(comment.optString("branchInfoId")))
					&& (memberId == null || memberId.equals(comment.optString("memberId")))) {
				comments.add(0, comment);
			}
		}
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
