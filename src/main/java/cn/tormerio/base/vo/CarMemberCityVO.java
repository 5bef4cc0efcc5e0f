/*
 * Turns a JSON array of {id, cityName} objects into a list of city value objects, keeping the
 * array order.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员卡公司所在城市
 */
public class CarMemberCityVO implements VO {

	private int id;
	private String cityName;

	/**
	 * An empty array gives an empty list. A missing key, or an id that cannot be read as an int,
	 * throws JSONException and returns no partial list.
	 */
	public static ArrayList<CarMemberCityVO> createFromJSON(JSONArray json) throws JSONException {
		ArrayList<CarMemberCityVO> cities = new ArrayList<CarMemberCityVO>();
		for (int i = 0; i < json.length(); i++) {
			JSONObject object = json.getJSONObject(i);
			CarMemberCityVO city = new CarMemberCityVO();
			city.id = object.getInt("id");
			city.cityName = object.getString("cityName");
			cities.add(city);
		}
		return cities;
	}

	public String getCityName() {
		return cityName;
	}

	public int getId() {
		return id;
	}
}
