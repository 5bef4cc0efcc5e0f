/*
 * Stand-in for the merchant's Apps123 backend: Message_Center, LongPush and Online_Chat (the pushed messages
 * themselves come from the push stand-in), kept in messages.json.
 */
package backend;

import org.json.JSONObject;

final class MessageActions {

	static void register(BackendServer server) {
		// 应用的二维码（分享消息时用）
		server.register("tabs_getQRCodeByProjectId", (store, params) -> store.part("messages").getJSONObject("qrCode"));
		// 推送消息的详情（消息的 mKey 即 noticeId）
		server.register("tabs_getMessageCenterDetail", (store, params) ->
				new JSONObject().put("content", store.part("messages").getJSONObject("notices").optString(String.valueOf(params.get("noticeId")), "")));
		// 在线客服的欢迎语（按标签，否则默认）
		server.register("tabs_getWelcomeWords", (store, params) -> {
			JSONObject words = store.part("messages").getJSONObject("welcomeWords");
			return new JSONObject().put("content", words.optString(String.valueOf(params.get("customizeTabId")), words.getString("default")));
		});
	}
}
