/*
 * Holds app version data read from one JSON object: a status code plus version, download path,
 * reason and upgrade message strings. getVersionJson is the entry point; the public fields can
 * also be read or written directly, bypassing the accessors.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本信息
 *
 */
public class AndroidVersion implements Serializable {

	public int status;
	public String version;
	// 升级地址
	public String downloadPath;
	// 升级理由
	public String reason;
	// 更新提示信息
	public String upgradeMsg;
	
	public AndroidVersion() {
		super();
	}
	
	/**
	 * Reads the five keys in the order shown. Any failure is caught and printed, so a missing key
	 * leaves that field and every later one at its default (0 or null), while earlier fields keep
	 * their values.
	 */
	public static AndroidVersion getVersionJson(JSONObject jsonData) throws JSONException {
		// upgradeMsg 更新提示信息
		// reason 更新理由
		// downloadPath 升级地址
		// version 版本号
        AndroidVersion andversion = new AndroidVersion();
		try {
			andversion.setStatus(jsonData.getInt("status"));
			andversion.setVersion(jsonData.getString("version"));
			andversion.setDownloadPath(jsonData.getString("downloadPath"));
			andversion.setReason(jsonData.getString("reason"));
			andversion.setUpgradeMsg(jsonData.getString("upgradeMsg"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return andversion;

	}
	
	
	public String getDownloadPath() {
		return downloadPath;
	}
	public String getReason() {
		return reason;
	}
	public int getStatus() {
		return status;
	}
	public String getUpgradeMsg() {
		return upgradeMsg;
	}
	public String getVersion() {
		return version;
	}
	public void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUpgradeMsg(String upgradeMsg) {
		this.upgradeMsg = upgradeMsg;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	
}
