/*
 * Models the branch-search region tree of province, cities and districts. createFromJSON builds
 * the whole tree in one pass over nested JSON arrays, filling the nested City and Dis holders as
 * it goes.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分店查询的地区：省，下分城市，城市下分区
 */
public class AppsProEntity implements VO {

	/** 省名 */
	public String proName;

	/** 省内的城市 */
	public List<City> citys;

	/**
	 * Any missing key or wrong type throws JSONException and discards the whole province. For
	 * example, {"proName":"A","citys":[{"cityName":"B","dis":[]}]} yields one city with an empty
	 * district list.
	 */
	public static AppsProEntity createFromJSON(JSONObject json) throws JSONException {
		AppsProEntity pro = new AppsProEntity();
		pro.proName = json.getString("proName");
		pro.citys = new ArrayList<City>();
		JSONArray cityArray = json.getJSONArray("citys");
		for (int i = 0; i < cityArray.length(); i++) {
			JSONObject cityObject = cityArray.getJSONObject(i);
			City city = new City();
			city.cityName = cityObject.getString("cityName");
			// The list is created before the inner loop, so a parsed city always has a non-null
			// list, even when its district array is empty.
			city.dis = new ArrayList<Dis>();
			JSONArray disArray = cityObject.getJSONArray("dis");
			for (int j = 0; j < disArray.length(); j++) {
				JSONObject disObject = disArray.getJSONObject(j);
				Dis dis = new Dis();
				dis.disId = disObject.getString("disId");
				dis.disName = disObject.getString("disName");
				city.dis.add(dis);
			}
			pro.citys.add(city);
		}
		return pro;
	}

	/** 城市 */
	public static class City implements VO {

		/** 城市名 */
		public String cityName;

		/** 城市内的区 */
		public List<Dis> dis;
	}

	/** 区 */
	public static class Dis implements VO {

		/** 区标识 */
		public String disId;

		/** 区名 */
		public String disName;
	}
}
