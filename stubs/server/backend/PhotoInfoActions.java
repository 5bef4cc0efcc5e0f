/*
 * Stand-in for the merchant's Apps123 backend: the actions of the Photo_Info tabs (level 1, 2, 3,
 * SQPhoto_H level 2): articles, their categories (the mall's and the integral shop's too), the detail, adding comments
 * (kept with the shops' comments, which tabs_getCommentList answers). Content in photoinfo.json: articles and categories
 * name the tabs (customizeTabId) they belong to.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PhotoInfoActions {
	/** 每页条数 */
	private static final int PAGE_SIZE = 10;

	/** 资讯的字段（客户端逐个读取，缺一个就解析失败）；isNew是布尔值 */
	private static final String[] ARTICLE_KEYS = { "subCategory", "subCategoryText", "type", "appId", "country", "category",
			"categoryText", "briefDescription", "duration", "id", "merchantId", "modifyTime", "phone", "picture1", "picture2",
			"price", "rating1", "rating1Lable", "rating2", "rating2Lable", "currency", "customizetabId", "URL", "categoryCode",
			"dataLable", "date", "showDate", "title", "actor", "director", "unit", "detailDescription", "sharePic" };

	/** 分类的字段 */
	private static final String[] CATEGORY_KEYS = { "id", "code", "customizeTabId", "parentCode", "itemName", "sysTabName",
			"projectId", "activationTime", "briefDescription", "createDate", "createName", "enable", "modifyName", "modifyTime",
			"sequence", "version" };

	static void register(BackendServer server) {
		// 一级：按Tab分页的资讯列表
		server.register("tabs_getPhotoInfoTabList", (store, p) -> page(articles(store, p.get("customizeTabId"), null, null), p));
		// 二级：Tab的分类（微商城、积分商城的分类也在这里）
		server.register("tabs_getPhotoInfoTabCategory", (store, p) -> categories(store,
				c -> inTab(c, p.get("customizeTabId")) && c.optString("parentCode").isEmpty(), p.get("customizeTabId")));
		// 二级：分类下的资讯（没有分类时为Tab的全部资讯），可按关键字搜索
		server.register("tabs_getPhotoInfoTabFromL2ToL1", (store, p) -> page(articles(store, p.get("customizeTabId"),
				p.get("categoryId"), p.get("searchKey")), p));
		// 三级：第一级分类（分页）
		server.register("infotab_getCategoryL1", (store, p) -> page(list(categories(store,
				c -> inTab(c, p.get("customizeTabId")) && c.optString("parentCode").isEmpty(), p.get("customizeTabId"))), p));
		// 三级：第一级分类下的第二级分类
		server.register("tabs_getPhotoInfoTabCategoryFromL1toL2", (store, p) -> categories(store,
				c -> c.optString("parentCode").equals(p.get("categoryCode")), p.get("customizeTabId")));
		// 资讯详情：带评论数
		server.register("tabs_getPhotoInfoTab", (store, p) -> {
			JSONObject article = find(part(store).getJSONArray("articles"), p.get("tabContentId"));
			if (article == null) {
				return "";
			}
			return full(article, firstTab(article)).put("commentNum", String.valueOf(comments(store).stream()
					.filter(c -> c.optString("photoInfoTabId").equals(article.optString("id"))).count()))
					.put("memberId", "");
		});
		server.register("tabs_addCommentCheckShield", (store, p) -> addComment(store, p));
	}

	/** 评论（tabs_getCommentList 答的，在商家的评论中） */
	private static List<JSONObject> comments(Store store) throws JSONException {
		return ProductLevel3Actions.comments(store, null, null);
	}

	private static JSONObject part(Store store) {
		return store.part("photoinfo");
	}

	private static boolean inTab(JSONObject item, String customizeTabId) {
		return contains(item.optJSONArray("tabs"), customizeTabId);
	}

	private static boolean contains(JSONArray array, String value) {
		for (int i = 0; array != null && i < array.length(); i++) {
			if (array.optString(i).equals(value)) {
				return true;
			}
		}
		return false;
	}

	private static List<Object> list(JSONArray array) {
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.opt(i));
		}
		return list;
	}

	private static String firstTab(JSONObject item) {
		JSONArray tabs = item.optJSONArray("tabs");
		return tabs == null ? "" : tabs.optString(0);
	}

	private static JSONObject find(JSONArray all, String id) {
		for (int i = 0; i < all.length(); i++) {
			if (all.optJSONObject(i).optString("id").equals(id)) {
				return all.optJSONObject(i);
			}
		}
		return null;
	}

	/** 资讯：Tab的，分类的（categoryId为空时不限），标题含关键字的（keyword为空时不限） */
	private static List<Object> articles(Store store, String customizeTabId, String categoryId, String keyword) throws JSONException {
		JSONArray all = part(store).getJSONArray("articles");
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < all.length(); i++) {
			JSONObject a = all.getJSONObject(i);
			boolean inCategory = categoryId == null || categoryId.isEmpty() || contains(a.optJSONArray("categories"), categoryId);
			boolean matches = keyword == null || keyword.isEmpty() || a.optString("title").contains(keyword);
			if (inTab(a, customizeTabId) && inCategory && matches) {
				JSONObject item = full(a, customizeTabId);
				item.put("categoryCode", categoryId == null || categoryId.isEmpty() ? a.optJSONArray("categories").optString(0) : categoryId);
				list.add(item);
			}
		}
		return list;
	}

	/** 资讯的全部字段，没有的为空串 */
	private static JSONObject full(JSONObject article, String customizeTabId) throws JSONException {
		JSONObject item = new JSONObject();
		for (String key : ARTICLE_KEYS) {
			item.put(key, article.optString(key));
		}
		item.put("isNew", article.optBoolean("isNew"));
		item.put("customizetabId", customizeTabId);
		return item;
	}

	private static JSONArray categories(Store store, Predicate<JSONObject> keep, String customizeTabId) throws JSONException {
		JSONArray all = part(store).getJSONArray("categories");
		JSONArray list = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject c = all.getJSONObject(i);
			if (keep.test(c)) {
				JSONObject item = new JSONObject();
				for (String key : CATEGORY_KEYS) {
					item.put(key, c.optString(key));
				}
				item.put("id", c.getString("code")).put("customizeTabId", customizeTabId).put("level", c.optString("parentCode").isEmpty() ? 1 : 2);
				list.put(item);
			}
		}
		return list;
	}

	/** 发表评论：需要会员，评论不能为空，不能含屏蔽词 */
	private static Object addComment(Store store, Map<String, String> p) throws JSONException {
		String comment = p.getOrDefault("comment", "").trim();
		String memberId = p.get("memberId");
		if (memberId == null || memberId.isEmpty()) {
			return new JSONObject().put("status", 0).put("result", "请先登录");
		}
		if (comment.isEmpty()) {
			return new JSONObject().put("status", 0).put("result", "评论不能为空");
		}
		JSONArray shield = part(store).getJSONArray("shieldWords");
		for (int i = 0; i < shield.length(); i++) {
			if (comment.contains(shield.getString(i))) {
				return new JSONObject().put("status", 0).put("result", "评论含有屏蔽词：" + shield.getString(i));
			}
		}
		JSONArray all = store.part("product_level3").getJSONArray("comments");
		all.put(new JSONObject().put("id", "c" + (all.length() + 1)).put("photoInfoTabId", p.get("photoInfoTabId"))
				.put("comment", comment).put("address", p.getOrDefault("address", "")).put("pic", p.getOrDefault("pic", ""))
				.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("memberId", memberId));
		return new JSONObject().put("status", 1);
	}

	/** 只回答请求的那一页 */
	private static JSONObject page(List<Object> list, Map<String, String> p) throws JSONException {
		int current = Math.max(1, Integer.parseInt(p.getOrDefault("current", "1")));
		JSONArray page = new JSONArray();
		for (int i = (current - 1) * PAGE_SIZE; i < Math.min(list.size(), current * PAGE_SIZE); i++) {
			page.put(list.get(i));
		}
		int pages = (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		return new JSONObject().put("count", list.size()).put("current", current).put("pageCount", pages).put("pages", pages)
				.put("notQueryCount", false).put("pageList", page);
	}
}
