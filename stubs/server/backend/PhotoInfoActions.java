/*
 * Stand-in for the merchant's Apps123 backend: the actions of the Photo_Info tabs (level 1, 2, 3,
 * SQPhoto_H level 2): articles, their categories, the detail, comments and the comment picture upload.
 * Content in photoinfo.json: articles and categories name the tabs (customizeTabId) they belong to.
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
		// 二级：Tab的分类
		// 其他Tab（如微商城）的分类由先登记的动作回答
		BackendServer.Action otherCategories = server.action("tabs_getPhotoInfoTabCategory");
		server.register("tabs_getPhotoInfoTabCategory", (store, p) -> {
			JSONArray list = categories(store,
					c -> inTab(c, p.get("customizeTabId")) && c.optString("parentCode").isEmpty(), p.get("customizeTabId"));
			return list.length() == 0 && otherCategories != null ? otherCategories.answer(store, p) : list;
		});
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
			return full(article, firstTab(article)).put("commentNum", String.valueOf(comments(store, article.getString("id")).size()))
					.put("memberId", "");
		});
		// 评论列表：资讯的评论，新的在前；其他区域同名的请求（按会员）交给它们
		BackendServer.Action others = server.action("tabs_getCommentList");
		server.register("tabs_getCommentList", (store, p) -> {
			if (!p.containsKey("photoInfoTabId") && others != null) {
				return others.answer(store, p);
			}
			List<Object> list = comments(store, p.get("photoInfoTabId"));
			return page(list, p).put("commentNum", list.size());
		});
		server.register("tabs_addCommentCheckShield", (store, p) -> addComment(store, p));
		// 评论配图上传：记下文件名，回复图片地址
		if (server.action("imageUpload_uploadImage") == null) {
			server.register("imageUpload_uploadImage", (store, p) -> {
				JSONArray uploads = part(store).getJSONArray("uploads");
				String name = "upload" + uploads.length() + "_" + p.getOrDefault("file", "image.png");
				uploads.put(name);
				return new JSONObject().put("status", true).put("url", "http://127.0.0.1:" + BackendServer.PORT + "/images/" + name);
			});
		}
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

	/** 资讯的评论，新的在前，带客户端要读的全部字段 */
	private static List<Object> comments(Store store, String articleId) throws JSONException {
		JSONArray all = part(store).getJSONArray("comments");
		List<Object> list = new ArrayList<Object>();
		for (int i = all.length() - 1; i >= 0; i--) {
			JSONObject c = all.getJSONObject(i);
			if (c.getString("photoInfoTabId").equals(articleId)) {
				JSONObject member = new JSONObject().put("activated", true).put("activationCode", "").put("age", 0)
						.put("headPortrait", "").put("background", "").put("createDate", "").put("isHandle", false).put("token", "")
						.put("surname", c.getString("surname")).put("isNoComment", false).put("id", c.getString("memberId"));
				list.add(new JSONObject().put("id", c.getString("id")).put("comment", c.getString("comment"))
						.put("address", c.optString("address")).put("pic", c.optString("pic")).put("createDate", c.getString("createDate"))
						.put("commentator", c.getString("memberId")).put("memberVO", member).put("activationTime", "").put("appId", "")
						.put("commentNum", 0).put("latitude", "").put("longitude", "").put("createName", "").put("customizeTabId", "")
						.put("distance", 0).put("isAudit", true).put("modifyTime", c.getString("createDate")).put("parentId", "")
						.put("sequence", 0).put("title", "").put("type", 0).put("url", ""));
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
		JSONArray all = part(store).getJSONArray("comments");
		all.put(new JSONObject().put("id", "m" + (all.length() + 1)).put("photoInfoTabId", p.get("photoInfoTabId"))
				.put("comment", comment).put("address", p.getOrDefault("address", "")).put("pic", p.getOrDefault("pic", ""))
				.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("memberId", memberId)
				.put("surname", "会员" + memberId));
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
