/*
 * Stand-in for the merchant's Apps123 backend: the photo galleries (Photo-Gallery, Photo-Gallery-Level2) and
 * the video gallery, kept in gallery.json.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GalleryActions {

	/** 二级相册每页的分类数 */
	static final int LEVEL2_PAGE_SIZE = 4;

	static void register(BackendServer server) {
		// 每个相册的封面（第一张图片）
		server.register("tabs_getTheFirstPicture", (store, params) -> {
			JSONArray reply = new JSONArray();
			JSONArray galleries = galleries(store, "photoGalleries", params.get("customizeTabId"));
			for (int i = 0; i < galleries.length(); i++) {
				JSONObject gallery = galleries.getJSONObject(i);
				JSONArray pictures = gallery.getJSONArray("pictures");
				reply.put(new JSONObject()
						.put("tabContentId", gallery.getString("id"))
						.put("title", gallery.getString("title"))
						.put("picture2", gallery.getString("picture2"))
						.put("briefDescription", gallery.getString("briefDescription"))
						.put("pictureTotal", String.valueOf(pictures.length()))
						.put("photoGalleryDetailVO", picture(gallery, pictures.getJSONObject(0))));
			}
			return reply;
		});
		// 一个相册的全部图片
		server.register("tabs_getPhotoGallery", (store, params) -> {
			JSONObject part = store.part("gallery");
			JSONObject gallery = find(galleries(store, "photoGalleries", params.get("customizeTabId")), "id", params.get("tabContentId"));
			if (gallery == null) {
				return new JSONObject();
			}
			JSONArray pictures = new JSONArray();
			for (int i = 0; i < gallery.getJSONArray("pictures").length(); i++) {
				pictures.put(picture(gallery, gallery.getJSONArray("pictures").getJSONObject(i)));
			}
			return new JSONObject()
					.put("id", gallery.getString("id"))
					.put("appId", part.getString("appId"))
					.put("merchantId", part.getString("merchantId"))
					.put("phone", part.getString("phone"))
					.put("customizetabId", params.get("customizeTabId"))
					.put("title", gallery.getString("title"))
					.put("category", gallery.getString("category"))
					.put("briefDescription", gallery.getString("briefDescription"))
					.put("picture2", gallery.getString("picture2"))
					.put("picture3", gallery.getString("picture3"))
					.put("photoGalleryDetailVOList", pictures);
		});
		// 二级相册：分类，按页（current 从 1 起）
		server.register("tabs_getPhotoGalleryLevel2ByPage", (store, params) -> {
			JSONArray categories = galleries(store, "level2Galleries", params.get("customizeTabId"));
			int current = Integer.parseInt(params.get("current"));
			int start = (current - 1) * LEVEL2_PAGE_SIZE;
			JSONArray page = new JSONArray();
			for (int i = start; i < Math.min(start + LEVEL2_PAGE_SIZE, categories.length()); i++) {
				JSONObject category = categories.getJSONObject(i);
				page.put(new JSONObject()
						.put("photoGalleryId", category.getString("photoGalleryId"))
						.put("category", category.getString("category"))
						.put("categoryPicture", category.getString("categoryPicture")));
			}
			return new JSONObject()
					.put("count", categories.length())
					.put("current", current)
					.put("pageCount", (categories.length() + LEVEL2_PAGE_SIZE - 1) / LEVEL2_PAGE_SIZE)
					.put("startIndex", start)
					.put("notQueryCount", false)
					.put("status", true)
					.put("req", new JSONObject().put("customizetabId", params.get("customizeTabId")).put("photoGalleyDetailId", ""))
					.put("pageList", page);
		});
		// 二级相册：一个分类下各图集的第一张图片
		server.register("tabs_getFirstPictureInTheLevel2", (store, params) -> {
			JSONArray reply = new JSONArray();
			JSONArray galleries = category(store, params.get("photoGalleryId")).getJSONArray("galleries");
			for (int i = 0; i < galleries.length(); i++) {
				JSONObject gallery = galleries.getJSONObject(i);
				reply.put(new JSONObject()
						.put("photoGalleryDetailId", gallery.getString("photoGalleryDetailId"))
						.put("title", gallery.getString("title"))
						.put("briefDescription", gallery.getString("briefDescription"))
						.put("pictureURL", gallery.getJSONArray("pictureArray").getString(0)));
			}
			return reply;
		});
		// 二级相册：一个图集的全部图片
		server.register("tabs_getPhotoGalleryLevel2", (store, params) -> {
			String id = params.get("photoGalleryDetailId");
			JSONArray categories = allCategories(store);
			for (int i = 0; i < categories.length(); i++) {
				JSONObject category = categories.getJSONObject(i);
				JSONObject gallery = find(category.getJSONArray("galleries"), "photoGalleryDetailId", id);
				if (gallery != null) {
					return new JSONObject()
							.put("photoGalleryId", category.getString("photoGalleryId"))
							.put("title", gallery.getString("title"))
							.put("briefDescription", gallery.getString("briefDescription"))
							.put("pictureArray", gallery.getJSONArray("pictureArray"));
				}
			}
			return new JSONObject();
		});
		// 视频列表
		server.register("tabs_getVideoGalleryList", (store, params) -> {
			JSONObject part = store.part("gallery");
			JSONArray reply = new JSONArray();
			JSONArray videos = galleries(store, "videos", params.get("customizeTabId"));
			for (int i = 0; i < videos.length(); i++) {
				JSONObject video = new JSONObject(videos.getJSONObject(i).toString())
						.put("appId", part.getString("appId"))
						.put("merchantId", part.getString("merchantId"))
						.put("phone", part.getString("phone"))
						.put("customizetabId", params.get("customizeTabId"));
				reply.put(video);
			}
			return reply;
		});
	}

	/** 一个标签的内容（没有单独内容的标签用 default） */
	private static JSONArray galleries(Store store, String kind, String customizeTabId) throws JSONException {
		JSONObject byTab = store.part("gallery").getJSONObject(kind);
		JSONArray entry = customizeTabId == null ? null : byTab.optJSONArray(customizeTabId);
		return entry != null ? entry : byTab.getJSONArray("default");
	}

	private static JSONArray allCategories(Store store) throws JSONException {
		JSONArray all = new JSONArray();
		JSONObject byTab = store.part("gallery").getJSONObject("level2Galleries");
		for (java.util.Iterator<String> tabs = byTab.keys(); tabs.hasNext();) {
			JSONArray categories = byTab.getJSONArray(tabs.next());
			for (int i = 0; i < categories.length(); i++) {
				all.put(categories.getJSONObject(i));
			}
		}
		return all;
	}

	private static JSONObject category(Store store, String photoGalleryId) throws JSONException {
		JSONObject category = find(allCategories(store), "photoGalleryId", photoGalleryId);
		return category != null ? category : new JSONObject().put("galleries", new JSONArray());
	}

	private static JSONObject find(JSONArray items, String key, String value) throws JSONException {
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getString(key).equals(value)) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	/** 相册图片（PhotoGalleryDetailVO） */
	private static JSONObject picture(JSONObject gallery, JSONObject picture) throws JSONException {
		return new JSONObject()
				.put("id", picture.getString("id"))
				.put("isCover", picture.getString("isCover"))
				.put("level", 1)
				.put("photoGalleryId", gallery.getString("id"))
				.put("pictureTitle", picture.getString("pictureTitle"))
				.put("pictureDesc", picture.getString("pictureDesc"))
				.put("pictureURL", picture.getString("pictureURL"));
	}
}
