/*
 * Caches the first project entry of the shared AppsDataInfo data list as a lazily built singleton
 * exposing appId, merchantId and appName. The values are read once, at the first getInstance call,
 * and are not refreshed afterwards.
 */
package cn.tormerio.base.vo;

import android.content.Context;

import org.json.JSONObject;

/**
 * 项目信息：data.info中dataList的第一项（appId、merchantId、appName）
 */
public class AppsProjectInfo {
	private static AppsProjectInfo instance = null;

	public String appID = "";
	public String merchantID = "";
	private String appName = "";

	private AppsProjectInfo(Context context) {
		AppsDataInfo dataInfo = AppsDataInfo.getInstance(context);
		// A null list or a non-object first element leaves all three fields as empty strings.
		// optString also yields an empty string for any missing key.
		JSONObject project = dataInfo.dataList == null ? null : dataInfo.dataList.optJSONObject(0);
		if (project != null) {
			appID = project.optString("appId");
			merchantID = project.optString("merchantId");
			appName = project.optString("appName");
		}
	}

	public static AppsProjectInfo getInstance(Context context) {
		synchronized ("AppsProjectInfo") {
			if (instance == null) {
				instance = new AppsProjectInfo(context);
			}
			return instance;
		}
	}

	public String getAppID() {
		return appID;
	}

	public String getAppName() {
		return appName;
	}
}
