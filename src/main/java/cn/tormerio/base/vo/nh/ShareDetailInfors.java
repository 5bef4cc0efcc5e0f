/*
 * Holds one share configuration (links, picture, text and an enable flag), filled from a JSON
 * object by createFromJson, whose name uses "Json" in lower case unlike the other parsers here. It
 * reads eleven keys in a fixed order inside one try, so the first failing key leaves that field
 * and every later one unset. The class is Serializable, so instances can go through Java
 * serialization.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;

import org.json.JSONObject;

public class ShareDetailInfors implements Serializable {
	private String id;
	private String appId;
	private String androidUrl;
	private String sharePic;
	private String shareText;
	private String sequence;
	private String customizetabId;
	private String createName;
	private String version;
	private String previewAndroidUrl;
	private boolean enable;			//  是否可用
	
	/**
	 * 从JSONObject中构建ShareDetailInfors对象
	 * 
	 * @param object
	 * @return
	 */
	public static ShareDetailInfors createFromJson(JSONObject object){
		ShareDetailInfors shareDetailInfors=new ShareDetailInfors();
		// For example, if "id" is missing, androidUrl, appId, createName, customizetabId and
		// enable are set, while id, previewAndroidUrl, sequence, sharePic, shareText and version
		// stay null.
		try {
			shareDetailInfors.setAndroidUrl(object.getString("androidUrl"));
			shareDetailInfors.setAppId(object.getString("appId"));
			// createName uses optString, which returns a default instead of throwing, so a missing
			// createName never stops parsing.
			shareDetailInfors.setCreateName(object.optString("createName"));
			shareDetailInfors.setCustomizetabId(object.getString("customizetabId"));
			// A missing or non-boolean "enable" ends the parse here and leaves enable false.
			shareDetailInfors.setEnable(object.getBoolean("enable"));
			shareDetailInfors.setId(object.getString("id"));
			shareDetailInfors.setPreviewAndroidUrl(object.getString("previewAndroidUrl"));
			shareDetailInfors.setSequence(object.getString("sequence"));
			shareDetailInfors.setSharePic(object.getString("sharePic"));
			shareDetailInfors.setShareText(object.getString("shareText"));
			shareDetailInfors.setVersion(object.getString("version"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shareDetailInfors;
	}

	public String getAndroidUrl() {
		return androidUrl;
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

	public String getId() {
		return id;
	}

	public String getPreviewAndroidUrl() {
		return previewAndroidUrl;
	}

	public String getSequence() {
		return sequence;
	}

	public String getSharePic() {
		return sharePic;
	}

	public String getShareText() {
		return shareText;
	}

	public String getVersion() {
		return version;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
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

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPreviewAndroidUrl(String previewAndroidUrl) {
		this.previewAndroidUrl = previewAndroidUrl;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setSharePic(String sharePic) {
		this.sharePic = sharePic;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
