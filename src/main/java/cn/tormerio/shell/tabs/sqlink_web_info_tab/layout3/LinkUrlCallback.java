package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout3;

import cn.tormerio.base.utilities.Producer;

import org.json.JSONException;
import org.json.JSONObject;

final class LinkUrlCallback implements Producer {
	final SQLink_Web_Info_TabLayout3LinkFragment fragment;
	final String url;

	LinkUrlCallback(SQLink_Web_Info_TabLayout3LinkFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public final Object callback() {
		String courl = null;
		try {
			JSONObject json = new JSONObject(url);
			courl = json.getString("link");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return courl;
	}

}
