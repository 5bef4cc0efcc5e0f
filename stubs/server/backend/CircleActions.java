/*
 * Stand-in for the merchant's Apps123 backend: the Circle tab's actions (posts and their comments, a
 * post's detail, adding a post or a comment), from circle.json. The authors come from tabs_getMember.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CircleActions {

	static void register(BackendServer server) {
		// 话题列表：帖子的评论（commentId），会员的话题和评论（memberId），或圈子的全部话题；新的在前，分页
		server.register("tabs_getCircleComments", (store, p) -> {
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject c : comments(store)) {
				boolean keep = p.containsKey("commentId") ? c.getString("parentId").equals(p.get("commentId"))
						: c.getString("customizeTabId").equals(p.get("customizeTabId"))
								&& (p.get("memberId") != null ? c.getString("memberId").equals(p.get("memberId")) : c.getString("parentId").isEmpty());
				if (keep) {
					list.add(0, c);
				}
			}
			int current = Math.max(1, Integer.parseInt(p.getOrDefault("current", "1")));
			JSONArray page = new JSONArray();
			for (int i = (current - 1) * 10; i < Math.min(list.size(), current * 10); i++) {
				page.put(answer(server, store, list.get(i)));
			}
			return new JSONObject().put("count", list.size()).put("current", current).put("pageCount", (list.size() + 9) / 10)
					.put("notQueryCount", false).put("pageList", page);
		});
		server.register("tabs_getCommentDetail", (store, p) -> {
			JSONObject c = find(store, p.get("commentId"));
			return c == null ? new JSONObject() : answer(server, store, c);
		});
	}

	/** 发表话题（announce）或评论帖子（commentId），type=circle 的 tabs_addComment */
	static Object addComment(Store store, Map<String, String> p) throws JSONException {
		String text = p.get("comment");
		String parentId = p.getOrDefault("commentId", "");
		if (text == null || text.trim().isEmpty() || (!parentId.isEmpty() && find(store, parentId) == null)) {
			return new JSONObject().put("status", 0).put("reason", "内容不能为空");
		}
		JSONObject parent = find(store, parentId);
		JSONObject c = new JSONObject().put("id", String.valueOf(1430 + comments(store).size()))
				.put("customizeTabId", parent != null ? parent.getString("customizeTabId") : p.getOrDefault("customizeTabId", ""))
				.put("memberId", p.getOrDefault("memberId", "")).put("parentId", parentId).put("comment", text)
				.put("pic", p.getOrDefault("pic", "")).put("address", p.getOrDefault("address", ""))
				.put("latitude", p.getOrDefault("latitude", "0")).put("longitude", p.getOrDefault("longitude", "0"))
				.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		store.part("circle").getJSONArray("comments").put(c);
		return new JSONObject().put("status", 1);
	}

	/** 一条话题的全部字段（解析时每个都要有）：评论数、评论的话题原文和作者 */
	private static JSONObject answer(BackendServer server, Store store, JSONObject c) throws Exception {
		JSONObject json = new JSONObject(c.toString());
		int count = 0;
		for (JSONObject other : comments(store)) {
			count += other.getString("parentId").equals(c.getString("id")) ? 1 : 0;
		}
		JSONObject parent = find(store, c.getString("parentId"));
		json.put("commentNum", count).put("title", parent == null ? "" : parent.getString("comment")).put("appId", "jiaodaipingtaiO2O")
				.put("activationTime", "").put("commentator", c.getString("memberId")).put("createName", "").put("modifyTime", "")
				.put("distance", 0).put("isAudit", true).put("sequence", 0).put("type", 0).put("url", "");
		JSONObject member = MemberActions.memberJson(MemberActions.member(store, c.getString("memberId")));
		if (member.length() > 0) {
			json.put("memberVO", member);
		}
		return json;
	}

	private static List<JSONObject> comments(Store store) throws JSONException {
		JSONArray all = store.part("circle").getJSONArray("comments");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			list.add(all.getJSONObject(i));
		}
		return list;
	}

	private static JSONObject find(Store store, String id) throws JSONException {
		for (JSONObject c : comments(store)) {
			if (c.getString("id").equals(id)) {
				return c;
			}
		}
		return null;
	}
}
