/*
 * Stand-in for the merchant's Apps123 backend: the actions of the forms and web tabs (Flexi_Form,
 * Enquiry_Appointment_Form, User_Feedback, Link_Web, SQLink_Web_Info_Tab). Content in forms.json.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.Map;

final class FormsActions {

	static void register(BackendServer server) {
		// 灵活表单的字段定义（每个tab一组）
		server.register("tabs_getFlexiForm", (store, p) -> byTab(store, "flexiForms", p.get("customizeTabId")));
		// 保存灵活表单：fieldKey与fieldValue是逗号分隔、各自URL编码的标签与值，存为 标签->值，回复新记录的id
		server.register("tabs_saveFlexiForm", (store, p) -> {
			JSONArray saved = forms(store).getJSONArray("savedFlexiForms");
			String id = String.valueOf(saved.length() + 1);
			String[] keys = p.getOrDefault("fieldKey", "").split(",");
			String[] values = p.getOrDefault("fieldValue", "").split(",", -1);
			JSONObject fields = new JSONObject();
			for (int i = 0; i < keys.length; i++) {
				fields.put(URLDecoder.decode(keys[i], "UTF-8"), i < values.length ? URLDecoder.decode(values[i], "UTF-8").trim() : "");
			}
			saved.put(new JSONObject().put("id", id).put("customizeTabId", p.get("customizeTabId")).put("fields", fields));
			return wrapped(p, new JSONObject().put("isSuccess", 1).put("id", id));
		});
		// 咨询预约表单
		server.register("tabs_addEnquiryAppointmentForm", (store, p) -> save(store, "enquiries", p));
		// 用户反馈（可带图片地址）
		server.register("tabs_addFeedback", (store, p) -> save(store, "feedbacks", p));
		// 外链网页：页面按前5个字符与最后一个字符截掉后读取（"apps(...)"）
		server.register("tabs_getLinkWeb", (store, p) -> "apps(" + byTab(store, "linkWebs", p.get("customizeTabId")) + ")");
		// 外链资讯的文章：按页回复
		server.register("mctab_searchPhotoInfo", (store, p) -> {
			JSONArray all = ((JSONObject) byTab(store, "linkArticles", p.get("customizeTabId"))).getJSONArray("articles");
			int size = 10;
			int current = Integer.parseInt(p.getOrDefault("current", "1"));
			int pages = Math.max(1, (all.length() + size - 1) / size);
			JSONArray page = new JSONArray();
			for (int i = (current - 1) * size; i < Math.min(all.length(), current * size); i++) {
				page.put(all.get(i));
			}
			return new JSONObject().put("count", all.length()).put("current", current).put("notQueryCount", "false")
					.put("pageCount", size).put("pages", pages).put("reason", "").put("status", true)
					.put("startIndex", (current - 1) * size).put("req", new JSONObject()).put("pageList", page);
		});
	}

	private static JSONObject forms(Store store) throws Exception {
		return store.part("forms");
	}

	private static Object byTab(Store store, String name, String tabId) throws Exception {
		JSONObject part = forms(store).getJSONObject(name);
		return tabId != null && part.has(tabId) ? part.get(tabId) : part.get("default");
	}

	/** 表单提交的回复：程序总是截掉"("之前与最后一个字符，没有jsoncallback时也包上 */
	private static Object wrapped(Map<String, String> p, JSONObject reply) {
		return p.containsKey("jsoncallback") ? reply : "apps123callback(" + reply + ")";
	}

	private static Object save(Store store, String name, Map<String, String> p) throws Exception {
		forms(store).getJSONArray(name).put(new JSONObject(p));
		return wrapped(p, new JSONObject().put("isSuccess", 1));
	}
}
