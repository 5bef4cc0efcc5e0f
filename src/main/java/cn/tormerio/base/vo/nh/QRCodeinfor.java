/*
 * Holds one platform entry of a QRCode, parsed from one element of its "platformList" array.
 * createFromJSON reads seven keys in a fixed order into private fields, which sit behind plain
 * accessors.
 */
package cn.tormerio.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeinfor {
	/**
	 * Stays 0 when parsing fails, since this is the first key read.
	 */
	private int          	  platform;
	private String            QRCodeURL;
	private String          	  addedTime;
	private String            platformStoreCode;
	private String            platformIcon;
	private String            QRCodeLinks;
	private boolean 		  isShelves;	// 上下架
	
	/**
	 * 从JSONObject中构建QRCodeinfor对象
	 * 
	 * @param jsonObject
	 * @return
	 */
	public static QRCodeinfor createFromJSON(JSONObject jsonObject){
		QRCodeinfor qrCodeinfor=new QRCodeinfor();
		// Reading stops at the first missing or unconvertible key, so order matters. For example,
		// if "QRCodeLinks" fails, platform, addedTime, QRCodeURL and platformStoreCode are set,
		// isShelves stays false and platformIcon stays null.
		try {
			qrCodeinfor.setPlatform(jsonObject.getInt("platform"));
			qrCodeinfor.setAddedTime(jsonObject.getString("addedTime"));
			qrCodeinfor.setQRCodeURL(jsonObject.getString("QRCodeURL"));
			qrCodeinfor.setPlatformStoreCode(jsonObject.getString("platformStoreCode"));
			qrCodeinfor.setQRCodeLinks(jsonObject.getString("QRCodeLinks"));
			// The key "isShelves" goes through setShelves, and the boolean getter is isShelves().
			qrCodeinfor.setShelves(jsonObject.getBoolean("isShelves"));
			qrCodeinfor.setPlatformIcon(jsonObject.getString("platformIcon"));
		} catch (JSONException e) {
			// The exception is only printed, so the caller always gets a non-null object and
			// cannot tell a partial parse from a full one.
			e.printStackTrace();
		}
		return qrCodeinfor;
	}

	public String getAddedTime() {
		return addedTime;
	}

	public int getPlatform() {
		return platform;
	}

	public String getPlatformIcon() {
		return platformIcon;
	}

	public String getPlatformStoreCode() {
		return platformStoreCode;
	}

	public String getQRCodeLinks() {
		return QRCodeLinks;
	}

	public String getQRCodeURL() {
		return QRCodeURL;
	}

	public boolean isShelves() {
		return isShelves;
	}

	public void setAddedTime(String addedTime) {
		this.addedTime = addedTime;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public void setPlatformIcon(String platformIcon) {
		this.platformIcon = platformIcon;
	}

	public void setPlatformStoreCode(String platformStoreCode) {
		this.platformStoreCode = platformStoreCode;
	}

	public void setQRCodeLinks(String qRCodeLinks) {
		QRCodeLinks = qRCodeLinks;
	}

	public void setQRCodeURL(String qRCodeURL) {
		QRCodeURL = qRCodeURL;
	}

	public void setShelves(boolean isShelves) {
		this.isShelves = isShelves;
	}
}
