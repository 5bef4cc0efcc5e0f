/*
 * Stand-in for the merchant's Apps123 backend: the merchant's content, read from store.json and
 * changed by the actions that write.
 */
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Store {
	/** Every picture the stand-in serves: one solid 160x120 PNG, its light colour taken from its name. */
	static byte[] picture(String name) throws IOException {
		BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[160 * 120];
		Arrays.fill(pixels, Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.35f, 0.95f));
		image.setRGB(0, 0, 160, 120, pixels, 0, 160);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private final JSONObject data;
	private final java.util.Map<String, JSONObject> parts = new java.util.HashMap<String, JSONObject>();

	private Store(JSONObject data) {
		this.data = data;
	}

	static Store load() {
		return new Store(read("store.json"));
	}

	private static JSONObject read(String file) {
		try (InputStream in = Store.class.getResourceAsStream(file)) {
			return new JSONObject(new String(BackendServer.readAll(in), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(file, e);
		}
	}

	/** An area's content, kept in <name>.json beside this file (read once, then changed in memory). */
	public JSONObject part(String name) {
		JSONObject part = parts.get(name);
		if (part == null) {
			part = read(name + ".json");
			parts.put(name, part);
		}
		return part;
	}

	/** A part of the store, such as "homePages" or "appVersion". */
	public JSONObject object(String name) {
		return data.optJSONObject(name);
	}

	public JSONArray array(String name) {
		return data.optJSONArray(name);
	}

	/** The entry of a part kept per customizeTabId. */
	public JSONObject byTab(String name, String customizeTabId) {
		return customizeTabId == null ? null : object(name).optJSONObject(customizeTabId);
	}
}
