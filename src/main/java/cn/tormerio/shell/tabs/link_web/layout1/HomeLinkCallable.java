/*
 * Parses the text given at construction as a JSON object and returns its "link" string from
 * callback. This is the producer half of the link lookup that Link_WebLayout1Fragment starts.
 */
package cn.tormerio.shell.tabs.link_web.layout1;

import cn.tormerio.base.utilities.Producer;

import org.json.JSONException;
import org.json.JSONObject;

//解析返回的JSON，取出link交给回调处理
final class HomeLinkCallable implements Producer {
	
   final Link_WebLayout1Fragment layout1Fragment;
   final String responseData;
   
	HomeLinkCallable(Link_WebLayout1Fragment fragment,final String jsonString) {
		this.layout1Fragment = fragment;
		responseData = jsonString;
	}
	@Override
	public Object callback() {
		
		// Stays null when parsing fails or the "link" key is missing, because getString throws
		// JSONException for a missing key, so the consumer then receives null.
		String responseUrl = null;
		try {
			JSONObject jsObj = new JSONObject(responseData);
			responseUrl = jsObj.getString("link");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return responseUrl;
	}

}
