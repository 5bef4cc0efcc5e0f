/*
 * Produces a link from a JSON response string. It returns the value of the "link" key, or null
 * after printing the parse error when the text is not valid JSON or lacks that key.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout3;

import cn.tormerio.base.utilities.Producer;

import org.json.JSONException;
import org.json.JSONObject;

final class LinkUrlCallback implements Producer {
	final SQLink_Web_Info_TabLayout3LinkFragment fragment;
	final String response;

	LinkUrlCallback(SQLink_Web_Info_TabLayout3LinkFragment fragment, String response) {
		this.fragment = fragment;
		this.response = response;
	}

	@Override
	public final Object callback() {
		String link = null;
		try {
			JSONObject json = new JSONObject(response);
			link = json.getString("link");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return link;
	}

}
