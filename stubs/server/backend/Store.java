/*
 * Stand-in for the merchant's Apps123 backend: the merchant's content, read from store.json and
 * changed by the actions that write.
 */
package backend;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Store {
	/** A 1x1 transparent PNG: every picture the stand-in serves. */
	static final byte[] BLANK_PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

	private final JSONObject data;

	private Store(JSONObject data) {
		this.data = data;
	}

	static Store load() {
		try (InputStream in = Store.class.getResourceAsStream("store.json")) {
			return new Store(new JSONObject(new String(BackendServer.readAll(in), StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException("store.json", e);
		}
	}

	/** A part of the store, such as "homePages" or "appVersion". */
	public JSONObject object(String name) {
		return data.optJSONObject(name);
	}

	public JSONArray array(String name) {
		return data.optJSONArray(name);
	}

	/** The entry of a part kept per customizeTabId, or the part's "default" one. */
	public JSONObject byTab(String name, String customizeTabId) {
		JSONObject part = object(name);
		JSONObject entry = customizeTabId == null ? null : part.optJSONObject(customizeTabId);
		return entry != null ? entry : part.optJSONObject("default");
	}
}
