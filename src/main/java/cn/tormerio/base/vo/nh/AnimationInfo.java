/*
 * Builds an animation record from JSON: id, project id, interval text, an integer sort key and a
 * list of image URLs. createFromJSON fills a fresh object and always returns it, even when parsing
 * stops partway.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 动画信息对象
 * 
 */
public class AnimationInfo implements Serializable {

	public String id;			//编号
	public String projectId;	//项目编号
	/**
	 * Stays 0 if parsing fails before the sort key is read.
	 */
	public int sort;				//排序
	public String interval;	//间隔
	public ArrayList<String> imageURLList;
	
	public static AnimationInfo createFromJSON(JSONObject json_animation_info) {
		AnimationInfo animator = new AnimationInfo();
		try {
			animator.setId(json_animation_info.getString("id"));
			animator.setInterval(json_animation_info.getString("interval"));
			animator.setProjectId(json_animation_info.getString("projectId"));
			animator.setSort(json_animation_info.getInt("sort"));
			// The URLs are gathered into a local list and attached only after the whole array is
			// read, so a failure anywhere leaves imageURLList null rather than partly filled.
			JSONArray jsonArray = json_animation_info.getJSONArray("imageURL");
			ArrayList<String> urlList = new ArrayList<String>();
			for(int i = 0; i < jsonArray.length(); i++) {
				urlList.add(jsonArray.getString(i));
			}
			animator.setImageURLList(urlList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return animator;
	}

	public String getId() {
		return id;
	}

	public ArrayList<String> getImageURLList() {
		return imageURLList;
	}

	public String getInterval() {
		return interval;
	}

	public String getProjectId() {
		return projectId;
	}

	public int getSort() {
		return sort;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageURLList(ArrayList<String> imageURLList) {
		this.imageURLList = imageURLList;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

}
