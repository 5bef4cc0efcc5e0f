/*
 * Holds one product image record parsed from JSON, with public fields mirrored by getters and
 * setters.
 */
package cn.tormerio.shell.tabs.micromall.layout1.order2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品图片
 */
public final class ProductImage {
	/**
	 * The fields are public and also reachable through the accessors below, so both routes read
	 * and write the same value.
	 */
	public String activationTime;
	public String createDate;
	public String createName;
	public Boolean enable;
	public String id;
	public String imageURL;
	public String modifyName;
	public String modifyTime;
	public String title;
	public int version;
	
	/**
	 * 从服务器接受的JSON格式数据转为对象
	 * @throws JSONException
	 */
	public static ProductImage createFromJSON(JSONObject jsonObject)
			throws JSONException {
		// Reads every key with the strict get methods, so the first missing or mistyped key throws
		// JSONException and no image is returned; OrderProduct.createFromJSON catches that and
		// drops its whole image list.
		ProductImage image = new ProductImage();
		image.activationTime = jsonObject.getString("activationTime");
		image.createDate = jsonObject.getString("createDate");
		image.createName = jsonObject.getString("createName");
		image.createName = jsonObject.getString("createName");
		image.enable = jsonObject.getBoolean("enable");
		image.id = jsonObject.getString("id");
		image.imageURL = jsonObject.getString("imageURL");
		image.modifyName = jsonObject.getString("modifyName");
		image.modifyTime = jsonObject.getString("modifyTime");
		image.title = jsonObject.getString("title");
		// Read with getInt, so a fractional number is truncated and a non-numeric value throws.
		image.version = jsonObject.getInt("version");
		return image;
	}

	public final String getActivationTime() {
		return activationTime;
	}

	public final String getCreateDate() {
		return createDate;
	}

	public final String getCreateName() {
		return createName;
	}

	/**
	 * Returns the boxed value, which is null on an instance that was never given one.
	 */
	public final Boolean getEnable() {
		return enable;
	}

	public final String getId() {
		return id;
	}

	public final String getImageURL() {
		return imageURL;
	}

	public final String getModifyName() {
		return modifyName;
	}

	public final String getModifyTime() {
		return modifyTime;
	}

	public final String getTitle() {
		return title;
	}

	/**
	 * 0 on an instance built without parsing or setVersion.
	 */
	public final int getVersion() {
		return version;
	}

	public final void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public final void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public final void setCreateName(String createName) {
		this.createName = createName;
	}

	public final void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public final void setId(String id) {
		this.id = id;
	}

	/**
	 * Stores the URL exactly as given, with no checks.
	 */
	public final void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public final void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public final void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setVersion(int version) {
		this.version = version;
	}

}
