/*
 * Stand-in for the merchant's Apps123 backend: the micro mall (MicroMall) - its front page,
 * products (the group-buying ones too), orders (the member centre's too), kept in micromall.json; the members'
 * pre-stored money is the member centre's (member.json). Orders that the app submits
 * are stored unpaid; the payment itself is never made here.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class MicroMallActions {

	static void register(BackendServer server) {
		// 商城首页的广告图
		server.register("wechat_getMicroMartByCustomizetabId", (store, params) -> {
			JSONObject homes = mall(store).getJSONObject("homes");
			JSONArray reply = homes.optJSONArray(String.valueOf(params.get("customizetabId")));
			return reply != null ? reply : homes.getJSONArray("default");
		});
		// 一个分类的商品（categoryCode），或首页推荐的商品（recommend=1），按页（current 从 1 起）
		server.register("tabs_getZXProductListByCategory", (store, params) -> {
			JSONArray products = mall(store).getJSONArray("products");
			JSONArray matching = new JSONArray();
			for (int i = 0; i < products.length(); i++) {
				JSONObject product = products.getJSONObject(i);
				if ("1".equals(params.get("recommend")) ? product.optBoolean("recommend")
						: product.getString("categoryCode").equals(params.get("categoryCode"))) {
					matching.put(product(product, params.get("customizeTabId")));
				}
			}
			return page(mall(store), matching, params.get("current"));
		});
		// 商品详情：商城的商品，与团购（branchInfoId 为其商家）：带上适用门店与同类的更多团购
		server.register("tabs_getZXProductDetail", (store, params) -> {
			JSONObject product = find(mall(store).getJSONArray("products"), params.get("productId"));
			if (product == null) {
				return new JSONObject();
			}
			JSONObject detail = product(product, null);
			for (java.util.Iterator<String> keys = product.keys(); keys.hasNext();) {
				String key = keys.next();
				if (!detail.has(key) && !key.equals("images")) {
					detail.put(key, product.get(key));
				}
			}
			if (product.has("branchInfoId")) {
				JSONArray shops = new JSONArray();
				JSONObject shop = find(store.part("product_level3").getJSONArray("shops"), product.getString("branchInfoId"));
				if (shop != null) {
					shops.put(shop);
				}
				JSONArray more = new JSONArray();
				JSONArray products = mall(store).getJSONArray("products");
				for (int i = 0; i < products.length(); i++) {
					JSONObject other = products.getJSONObject(i);
					if (other != product && other.has("branchInfoId") && other.optString("bigcategoryId").equals(product.optString("bigcategoryId"))) {
						more.put(other);
					}
				}
				detail.put("branchInfoVOList", shops).put("relevantProduct", more);
			}
			return detail;
		});
		// 在架的商品（productIds 以逗号分隔），下单前查询
		server.register("tabs_getZXProductList", (store, params) -> {
			JSONArray reply = new JSONArray();
			for (String id : String.valueOf(params.get("productIds")).split(",")) {
				JSONObject product = find(mall(store).getJSONArray("products"), id);
				if (product != null) {
					reply.put(product(product, null));
				}
			}
			return reply;
		});
		// 提交订单：存为未支付、未发货；预存款支付(payType=2)从会员预存款中扣除
		server.register("tabs_saveZXOrder", (store, params) -> {
			JSONObject mall = mall(store);
			double total = Double.parseDouble(params.get("totalMoney"));
			JSONObject member = member(store, params.get("memberId"));
			boolean prestore = "2".equals(params.get("payType"));
			if (prestore && (member == null || member.getDouble("preMoney") < total)) {
				return reply(params, new JSONObject().put("status", 1).put("reason", "payfailed"));
			}
			JSONArray orders = mall.getJSONArray("orders");
			JSONObject order = prestore && params.get("orderId") != null ? find(orders, params.get("orderId")) : null;
			if (order == null) {
				order = new JSONObject().put("id", "o" + (orders.length() + 1))
						.put("orderNO", "ZX" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (orders.length() + 1))
						.put("memberId", params.get("memberId"))
						.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
						.put("status", 1).put("payStatus", 0).put("payType", params.containsKey("payType") ? params.get("payType") : "0")
						.put("personName", value(params, "personName")).put("personMobilePhone", value(params, "personMobilePhone"))
						.put("personAddress", value(params, "personAddress")).put("postCode", value(params, "postCode"))
						.put("expressNO", "").put("totalMoney", total).put("products", orderProducts(params));
				orders.put(order);
			}
			if (prestore) {
				member.put("preMoney", member.getDouble("preMoney") - total);
				order.put("payStatus", 1).put("payType", params.get("payType"));
			}
			return reply(params, new JSONObject().put("status", 1).put("orderNO", order.getString("orderNO")));
		});
		// 会员的订单（会员中心按 payStatus 0未付款、1已付款），新的在前，按页（current 从 1 起）
		server.register("tabs_getZXOrderList", (store, params) -> {
			JSONArray orders = mall(store).getJSONArray("orders");
			JSONArray mine = new JSONArray();
			for (int i = orders.length() - 1; i >= 0; i--) {
				if (orders.getJSONObject(i).getString("memberId").equals(params.get("memberId"))
						&& (params.get("payStatus") == null || orders.getJSONObject(i).optString("payStatus").equals(params.get("payStatus")))) {
					mine.put(order(store, orders.getJSONObject(i)));
				}
			}
			return page(mall(store), mine, params.get("current"));
		});
		// 订单详情
		server.register("tabs_getZXOrderDetail", (store, params) -> {
			JSONObject order = find(mall(store).getJSONArray("orders"), params.get("orderId"));
			return order == null ? new JSONObject() : order(store, order);
		});
		// 改订单状态（退单为5）
		server.register("tabs_updateZXOrderStatus", (store, params) -> {
			JSONObject order = find(mall(store).getJSONArray("orders"), params.get("orderId"));
			if (order == null) {
				return reply(params, new JSONObject().put("status", 0));
			}
			order.put("status", Integer.parseInt(params.get("status")));
			return reply(params, new JSONObject().put("status", 1));
		});
	}

	private static JSONObject mall(Store store) {
		return store.part("micromall");
	}

	/** 会员（会员中心的会员，预存款从那里扣） */
	private static JSONObject member(Store store, String id) throws Exception {
		return find(store.part("member").getJSONArray("members"), id);
	}

	/** 不带jsoncallback的请求，服务器以"null(...)"回答 */
	private static Object reply(Map<String, String> params, JSONObject answer) {
		return params.containsKey("jsoncallback") ? answer : "null(" + answer + ")";
	}

	private static String value(Map<String, String> params, String name) {
		return params.containsKey(name) ? params.get(name) : "";
	}

	private static JSONObject find(JSONArray items, String id) throws Exception {
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getString("id").equals(id)) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	/** 一页：count、current、pageCount、pages、pageList */
	private static JSONObject page(JSONObject mall, JSONArray items, String currentParam) throws Exception {
		int size = mall.getInt("pageSize");
		int current = currentParam == null ? 1 : Integer.parseInt(currentParam);
		JSONArray list = new JSONArray();
		for (int i = (current - 1) * size; i < Math.min(items.length(), current * size); i++) {
			list.put(items.get(i));
		}
		int pages = (items.length() + size - 1) / size;
		return new JSONObject().put("count", items.length()).put("current", current).put("notQueryCount", false)
				.put("pageCount", size).put("pages", pages).put("pageList", list);
	}

	/** 商品，带上SpecialPageInfo解析的全部字段 */
	private static JSONObject product(JSONObject product, String customizeTabId) throws Exception {
		JSONArray images = new JSONArray();
		JSONArray names = product.optJSONArray("images");
		for (int i = 0; names != null && i < names.length(); i++) {
			images.put(image(product.getString("id") + "_" + i, names.getString(i)).put("appProductVO", ""));
		}
		JSONArray own = product.optJSONArray("productImageVOList");
		for (int i = 0; names == null && own != null && i < own.length(); i++) {
			String url = own.getJSONObject(i).getString("imageURL");
			images.put(image(product.getString("id") + "_" + i, url.substring(url.lastIndexOf('/') + 1).replace(".png", "")).put("appProductVO", ""));
		}
		return new JSONObject().put("id", product.getString("id")).put("productId", product.getString("id"))
				.put("productName", product.getString("productName")).put("price", product.getString("price"))
				.put("categoryCode", product.getString("categoryCode")).put("categoryName", "")
				.put("productCode", product.getString("categoryCode")).put("productType", "1")
				.put("rating", product.optString("rating")).put("ratingLable", "").put("remark", product.optString("remark"))
				.put("unit", product.optString("unit")).put("unit_text", product.optString("unit_text")).put("currency", "1")
				.put("appId", "jiaodaipingtaiO2O").put("customizeTabId", String.valueOf(customizeTabId)).put("enable", true)
				.put("activationTime", "").put("createDate", "2024-01-01 00:00:00").put("modifyName", "").put("modifyTime", "")
				.put("productImageVOList", images);
	}

	private static JSONObject image(String id, String name) throws Exception {
		return new JSONObject().put("id", id).put("imageURL", "http://127.0.0.1:" + BackendServer.PORT + "/images/" + name + ".png")
				.put("title", "").put("enable", true).put("activationTime", "").put("createDate", "").put("createName", "")
				.put("modifyName", "").put("modifyTime", "").put("version", 0);
	}

	/** 订单中的商品，由提交的以逗号分隔的各列组成 */
	private static JSONArray orderProducts(Map<String, String> params) throws Exception {
		String[] ids = params.get("productIds").split(",");
		String[] names = value(params, "productNames").split(",");
		String[] prices = value(params, "prices").split(",");
		String[] amounts = params.containsKey("amount") ? params.get("amount").split(",") : new String[0];
		String[] codes = value(params, "productCodes").split(",");
		JSONArray products = new JSONArray();
		for (int i = 0; i < ids.length; i++) {
			products.put(new JSONObject().put("productId", ids[i]).put("productName", i < names.length ? names[i] : "")
					.put("price", i < prices.length && !prices[i].isEmpty() ? Double.parseDouble(prices[i]) : 0)
					.put("amount", i < amounts.length ? Integer.parseInt(amounts[i]) : 1)
					.put("productCode", i < codes.length ? codes[i] : ""));
		}
		return products;
	}

	/** 订单，带上ProductOrder解析的全部字段 */
	private static JSONObject order(Store store, JSONObject order) throws Exception {
		JSONArray products = new JSONArray();
		JSONArray items = order.getJSONArray("products");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			JSONObject product = find(mall(store).getJSONArray("products"), item.getString("productId"));
			JSONArray images = new JSONArray();
			if (product != null && product.optJSONArray("images") != null && product.getJSONArray("images").length() > 0) {
				images.put(image(item.getString("productId") + "_0", product.getJSONArray("images").getString(0)));
			}
			products.put(new JSONObject(item.toString()).put("productType", "1").put("productImageVOList", images));
		}
		JSONObject reply = new JSONObject(order.toString()).put("productOrderVOList", products);
		reply.remove("products");
		for (String name : new String[] { "activationTime", "bookingPeople", "cancelDate", "createName", "microMartId", "modifyName",
				"modifyTime", "payDate", "payIDS", "payMoney", "personEmail", "personSex", "personTel", "remark", "timeOver" }) {
			if (!reply.has(name)) {
				reply.put(name, "");
			}
		}
		return reply.put("enable", true).put("version", 0);
	}
}
