/*
 * Background producer that parses the JSON text given at construction and yields its "link"
 * string, or null when parsing fails; the fragment reference is only stored.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout3;

import cn.tormerio.base.utilities.Producer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我是AsyncCaller后台回调返回的子线程数据
 * @see AsyncCaller
 */
final class LinkJsonCallback implements Producer {
    final SQLink_Web_Info_TabLayout3LinkFragment fragment;
	
	final String json;
	
	LinkJsonCallback(SQLink_Web_Info_TabLayout3LinkFragment linklayout, String myJson) {
		fragment = linklayout;
		json = myJson;
	}
	
	/**
	 * 从json中取出link字段，解析失败时返回null
	 */
	@Override
	public final Object callback() {
		String link = null;
		try {
            JSONObject obj = new JSONObject(json);
            // getString throws JSONException when the key is absent, so a missing link also ends
            // as null.
            link = obj.getString("link");
        } catch (JSONException e) {
        	e.printStackTrace();
        }
		return link;
	}
}
