/*
 * Stand-in for the merchant's Apps123 backend: the forum (Lynxforum), kept in forum.json; the member centre's
 * "my topics" are its topics too.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ForumActions {

	static void register(BackendServer server) {
		// 版块列表：每个版块的帖子数与回复数
		server.register("forum_getSectionList", (store, params) -> {
			JSONObject part = store.part("forum");
			JSONArray sections = part.getJSONArray("sections");
			JSONArray list = new JSONArray();
			for (int i = 0; i < sections.length(); i++) {
				JSONObject section = sections.getJSONObject(i);
				JSONArray topics = select(part.getJSONArray("topics"), "sectionId", section.getString("id"));
				int replies = 0;
				for (int j = 0; j < topics.length(); j++) {
					replies += select(part.getJSONArray("replies"), "topicId", topics.getJSONObject(j).getString("id")).length();
				}
				list.put(new JSONObject(section.toString()).put("topicCount", topics.length()).put("replyCount", replies));
			}
			return page(list, params.get("current"), part.getInt("pageSize"));
		});
		// 版块内的帖子（sectionId），或会员中心“我的帖子”（memberId），按页，新帖在前
		server.register("forum_getTopicByPage", (store, params) -> {
			JSONObject part = store.part("forum");
			List<JSONObject> topics = new ArrayList<JSONObject>();
			for (int i = 0; i < part.getJSONArray("topics").length(); i++) {
				topics.add(part.getJSONArray("topics").getJSONObject(i));
			}
			topics.sort(Comparator.comparing((JSONObject topic) -> topic.optString("createDate")).reversed());
			JSONArray list = new JSONArray();
			for (JSONObject topic : topics) {
				if ((params.get("sectionId") == null || params.get("sectionId").equals(topic.optString("sectionId")))
						&& (params.get("memberId") == null || params.get("memberId").equals(topic.optString("memberId")))) {
					JSONObject item = topic(store, topic).put("enable", true).put("top", false).put("version", 1);
					for (String key : new String[] { "activationTime", "appId", "createName", "customizetabId", "modifyName", "modifyTime", "pic1", "pic2", "pic3",
							"projectDB", "sequence" }) {
						item.put(key, item.optString(key));
					}
					list.put(item);
				}
			}
			int pages = (list.length() + part.getInt("pageSize") - 1) / part.getInt("pageSize");
			return page(list, params.get("current"), part.getInt("pageSize")).put("pageCount", pages).put("notQueryCount", false);
		});
		// 帖子详情
		server.register("forum_getTopicDetail", (store, params) -> {
			JSONObject part = store.part("forum");
			JSONArray topics = select(part.getJSONArray("topics"), "id", params.get("topicId"));
			return topics.length() == 0 ? new JSONObject() : topic(store, topics.getJSONObject(0));
		});
		// 帖子的回复，按页；楼中楼放在 subList
		server.register("forum_getReplyPage", (store, params) -> {
			JSONObject part = store.part("forum");
			JSONArray replies = select(part.getJSONArray("replies"), "topicId", params.get("topicId"));
			JSONArray list = new JSONArray();
			for (int i = 0; i < replies.length(); i++) {
				JSONObject reply = replies.getJSONObject(i);
				if (reply.optString("parentId").isEmpty()) {
					JSONObject item = reply(store, reply);
					JSONArray subs = new JSONArray();
					JSONArray children = select(replies, "parentId", reply.getString("id"));
					for (int j = 0; j < children.length(); j++) {
						subs.put(reply(store, children.getJSONObject(j)));
					}
					list.put(item.put("subList", subs));
				}
			}
			JSONObject page = page(list, params.get("current"), part.getInt("pageSize"));
			int pages = (list.length() + part.getInt("pageSize") - 1) / part.getInt("pageSize");
			return page.put("count", String.valueOf(list.length())).put("current", String.valueOf(page.getInt("current")))
					.put("pages", String.valueOf(pages)).put("pageCount", String.valueOf(pages));
		});
		// 发帖：存入版块，下次列表即可看到
		server.register("forum_addTopic", (store, params) -> {
			JSONObject part = store.part("forum");
			JSONArray topics = part.getJSONArray("topics");
			topics.put(new JSONObject().put("id", "t" + (topics.length() + 1)).put("sectionId", params.get("sectionId"))
					.put("memberId", String.valueOf(params.get("memberId"))).put("title", params.get("title"))
					.put("content", params.get("content")).put("pic1", params.containsKey("pic") ? params.get("pic") : "")
					.put("createDate", now()).put("readingTimes", "0").put("top", "0"));
			return new JSONObject().put("isSuccess", "1");
		});
		// 回复帖子（parentId 为被回复的回复）
		server.register("forum_addReply", (store, params) -> {
			JSONObject part = store.part("forum");
			JSONArray replies = part.getJSONArray("replies");
			replies.put(new JSONObject().put("id", "r" + (replies.length() + 1)).put("topicId", params.get("topicId"))
					.put("parentId", params.containsKey("parentId") ? params.get("parentId") : "")
					.put("memberId", String.valueOf(params.get("memberId"))).put("content", params.get("content"))
					.put("createDate", now()));
			return new JSONObject().put("isSuccess", "1");
		});
	}

	static JSONArray select(JSONArray items, String key, String value) throws JSONException {
		JSONArray found = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).optString(key).equals(value)) {
				found.put(items.getJSONObject(i));
			}
		}
		return found;
	}

	static JSONObject page(JSONArray list, String current, int pageSize) throws JSONException {
		int page = current == null || current.isEmpty() ? 1 : Integer.parseInt(current);
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * pageSize; i < Math.min(list.length(), page * pageSize); i++) {
			items.put(list.get(i));
		}
		return new JSONObject().put("count", list.length()).put("current", page).put("pageList", items);
	}

	/** 作者：会员中心的会员 */
	static JSONObject member(Store store, String memberId) throws JSONException {
		return MemberActions.memberJson(MemberActions.member(store, memberId));
	}

	static JSONObject topic(Store store, JSONObject topic) throws JSONException {
		return new JSONObject(topic.toString()).put("member", member(store, topic.getString("memberId")))
				.put("replyCount", String.valueOf(select(store.part("forum").getJSONArray("replies"), "topicId", topic.getString("id")).length()));
	}

	static JSONObject reply(Store store, JSONObject reply) throws JSONException {
		return new JSONObject(reply.toString()).put("member", member(store, reply.getString("memberId")));
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
