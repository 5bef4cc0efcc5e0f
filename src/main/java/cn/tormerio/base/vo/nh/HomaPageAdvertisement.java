/*
 * Turns a JSON array of home-page advertisement records into HomaPageAdvertisement objects.
 * createFromJSON returns an empty list at once when the array is null or has no elements.
 * Otherwise it reads thirteen keys from each element in order and adds the object after all of
 * them are read. The fields are public and also have getters and setters, so code may read or
 * change them either way.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页广告图实体类
 *
 */
public class HomaPageAdvertisement {
	public String appId;
	public String createName;
	public String customizetabId;
	/**
	 * This flag is boxed, so it is null on any object not built by createFromJSON or given
	 * setEnable, and code that unboxes it must expect that.
	 */
	public Boolean enable;
	public String id;
	public String image;
	public String largeImage;
	public String modifyName;
	public String sequence;
	public String text;
	/**
	 * type and version are ints read with getInt, which also accepts numeric text but throws on
	 * text that is not a number.
	 */
	public int type;
	public String url;
	public int version;

	public static ArrayList<HomaPageAdvertisement> createFromJSON(JSONArray jsonArray){
		ArrayList<HomaPageAdvertisement> list = new ArrayList<HomaPageAdvertisement>();
		try{
			// This guard lets a null or empty array produce an empty list without reaching the
			// catch block.
			if (jsonArray != null && jsonArray.length() > 0) {
				for(int i = 0 ; i < jsonArray.length() ; i++){
					HomaPageAdvertisement mAdvertisement = new HomaPageAdvertisement();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					mAdvertisement.setAppId(jsonObject.getString("appId"));
					mAdvertisement.setCreateName(jsonObject.getString("createName"));
					mAdvertisement.setCustomizetabId(jsonObject.getString("customizetabId"));
					mAdvertisement.setEnable(jsonObject.getBoolean("enable"));
					mAdvertisement.setId(jsonObject.getString("id"));
					mAdvertisement.setImage(jsonObject.getString("image"));
					mAdvertisement.setLargeImage(jsonObject.getString("largeImage"));
					mAdvertisement.setModifyName(jsonObject.getString("modifyName"));
					mAdvertisement.setSequence(jsonObject.getString("sequence"));
					mAdvertisement.setText(jsonObject.getString("text"));
					mAdvertisement.setType(jsonObject.getInt("type"));
					mAdvertisement.setUrl(jsonObject.getString("url"));
					mAdvertisement.setVersion(jsonObject.getInt("version"));
					// The object is added only after every key has been read, so the list never
					// holds a half-filled object.
					list.add(mAdvertisement);
				}
			} 
		}catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getAppId() {
		return appId;
	}

	public String getCreateName() {
		return createName;
	}

	public String getCustomizetabId() {
		return customizetabId;
	}

	public Boolean getEnable() {
		return enable;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getLargeImage() {
		return largeImage;
	}

	public String getModifyName() {
		return modifyName;
	}

	public String getSequence() {
		return sequence;
	}

	public String getText() {
		return text;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public int getVersion() {
		return version;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLargeImage(String largeImage) {
		this.largeImage = largeImage;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(int version) {
		this.version = version;
	}

}
