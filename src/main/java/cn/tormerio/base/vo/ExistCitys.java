/*
 * Holds one city entry of id and name, and builds a list of them from a JSON array.
 */
package cn.tormerio.base.vo;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONArray;

/**
 * 城市列表VO
 */
public class ExistCitys implements VO {
	public static List<ExistCitys> createFromJSON(JSONArray json) {
		// Writes the array back to text and lets fastjson bind each element to this class.
		return JSON.parseArray(json.toString(), ExistCitys.class);
	}

	private String id;
	private String cityName;
	public String getCityName() {
		return cityName;
	}
	public String getId() {
		return id;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setId(String id) {
		this.id = id;
	}

}
