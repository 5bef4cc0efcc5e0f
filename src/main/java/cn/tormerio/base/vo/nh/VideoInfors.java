/*
 * Holds one video record as public String fields. createFromJSON turns a JSON array into a list of
 * these records, one per element, in array order. Each record is filled completely before it is
 * added, so the list only holds records whose ten keys all parsed.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoInfors {
		/**
		 * Fields are public and also wrapped by accessors, so either path can change them.
		 */
		public String appId;
		public String videoName;				//视频名称
		public String customizetabId;
		public String id;
		public String merchantId;
		public String phone;
		public String picture1;
		public String title;
		public String video;
		public String briefDescription;
		
	/**
	 * 从JSONArray中构建VideoInfors列表
	 * 
	 * @param videoInforsArray
	 * @return
	 */
	public static ArrayList<VideoInfors> createFromJSON(JSONArray videoInforsArray){
		ArrayList<VideoInfors> videoInforsList=new ArrayList<VideoInfors>();
		try {
			// A null array skips the loop and returns an empty list, never null.
			if(videoInforsArray!=null){
				if (videoInforsArray.length()>0) {
					// The single try wraps the whole loop, so one bad element ends it. With three
					// elements where the second lacks "phone", the result holds only the first
					// record.
					for (int i = 0; i < videoInforsArray.length(); i++) {
						VideoInfors videoInfors=new VideoInfors();
						JSONObject videoInforsJSON =videoInforsArray.getJSONObject(i);
						videoInfors.setAppId(videoInforsJSON.getString("appId"));
						videoInfors.setVideoName(videoInforsJSON.getString("videoName"));
						videoInfors.setCustomizetabId(videoInforsJSON.getString("customizetabId"));
						videoInfors.setId(videoInforsJSON.getString("id"));
						videoInfors.setMerchantId(videoInforsJSON.getString("merchantId"));
						videoInfors.setPhone(videoInforsJSON.getString("phone"));
						videoInfors.setPicture1(videoInforsJSON.getString("picture1"));
						videoInfors.setTitle(videoInforsJSON.getString("title"));
						videoInfors.setBriefDescription(videoInforsJSON.getString("briefDescription"));
						// video is the last key read, so a missing video key drops the whole
						// record even though every other field parsed.
						videoInfors.setVideo(videoInforsJSON.getString("video"));
						videoInforsList.add(videoInfors);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return videoInforsList;
	}
	public String getAppId() {
		return appId;
	}
	public String getBriefDescription() {
		return briefDescription;
	}
	public String getCustomizetabId() {
		return customizetabId;
	}
	public String getId() {
		return id;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public String getPhone() {
		return phone;
	}
	
	public String getPicture1() {
		return picture1;
	}
	public String getTitle() {
		return title;
	}
	
	public String getVideo() {
		return video;
	}
	public String getVideoName() {
		return videoName;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}
	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setVideo(String video) {
		this.video = video;
	}
	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}
}
