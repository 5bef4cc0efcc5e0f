/*
 * Turns a home-page JSON object with up to five picture and link pairs (pic1/url1 through
 * pic5/url5) into an object whose UrlList keeps the non-empty pictures in slot order and whose
 * HashImageMap maps each such picture to the link of the same slot. createFromJSON fills the ten
 * string fields first and builds both collections from them afterwards, so the collections reflect
 * only what was parsed; later setPicN or setUrlN calls do not update them.
 */
package cn.tormerio.base.vo.nh;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MicroMallHomeInfor {

	private String pic1;
	private String pic2;
	private String pic3;
	private String pic4;
	private String pic5;
	
    private String url1;
    private String url2;
    private String url3;
    private String url4;
    private String url5;
    
    /**
     * Keyed by the picture value, so two slots with the same picture keep one entry holding the
     * later slot's url, while UrlList keeps both copies.
     */
    private HashMap<String, String>  HashImageMap = new HashMap<String, String>();
    
    /**
     * Holds the picN strings, not the urlN strings, in order pic1 to pic5 with empty or missing
     * slots skipped.
     */
    private ArrayList<String>  UrlList = new ArrayList<String>();
    
    
	 public static MicroMallHomeInfor createFromJSON(JSONObject json) {
		 MicroMallHomeInfor homeinfo = new MicroMallHomeInfor();
	        try {
	        	 // has() skips absent keys so a missing slot just stays null; a JSONException from
	        	 // a present key still ends the try and skips every later slot.
	        	 if (json.has("pic1")) homeinfo.setPic1(json.getString("pic1"));
	        	 if (json.has("pic2")) homeinfo.setPic2(json.getString("pic2"));
	        	 if (json.has("pic3")) homeinfo.setPic3(json.getString("pic3"));
	        	 if (json.has("pic4")) homeinfo.setPic4(json.getString("pic4"));
	        	 if (json.has("pic5")) homeinfo.setPic5(json.getString("pic5"));
	        	 
	        	 if (json.has("url1")) homeinfo.setUrl1(json.getString("url1"));
	        	 if (json.has("url2")) homeinfo.setUrl2(json.getString("url2"));
	        	 if (json.has("url3")) homeinfo.setUrl3(json.getString("url3"));
	        	 if (json.has("url4")) homeinfo.setUrl4(json.getString("url4"));
	        	 if (json.has("url5")) homeinfo.setUrl5(json.getString("url5"));
	        	 
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	        
	        // TextUtils.isEmpty treats null and "" alike, so a slot is listed only when its
	        // picture is non-empty; its url may still be null. Example: pic1="a", no pic2,
	        // pic3="b" gives UrlList [a, b] and a map of a to url1 and b to url3.
	        if(!TextUtils.isEmpty(homeinfo.getPic1())){
	        	homeinfo.UrlList.add(homeinfo.getPic1());
	        	homeinfo.HashImageMap.put(homeinfo.getPic1(), homeinfo.getUrl1());
	        }
	        
	        if(!TextUtils.isEmpty(homeinfo.getPic2())){
	        	homeinfo.UrlList.add(homeinfo.getPic2());
	        	homeinfo.HashImageMap.put(homeinfo.getPic2(), homeinfo.getUrl2());
	        }
	        if(!TextUtils.isEmpty(homeinfo.getPic3())){
	        	homeinfo.UrlList.add(homeinfo.getPic3());
	        	homeinfo.HashImageMap.put(homeinfo.getPic3(), homeinfo.getUrl3());
	        }
	        if(!TextUtils.isEmpty(homeinfo.getPic4())){
	        	homeinfo.UrlList.add(homeinfo.getPic4());
	        	homeinfo.HashImageMap.put(homeinfo.getPic4(), homeinfo.getUrl4());
	        }
	        if(!TextUtils.isEmpty(homeinfo.getPic5())){
	        	homeinfo.UrlList.add(homeinfo.getPic5());
	        	homeinfo.HashImageMap.put(homeinfo.getPic5(), homeinfo.getUrl5());
	        }
	        
	        
	      
	        return homeinfo;
	 }

	/**
	 * Returns the live map, not a copy, so changes made by the caller show in this object.
	 */
	public HashMap<String, String> getHashImageMap() {
		return HashImageMap;
	}


	public String getPic1() {
		return pic1;
	}

	public String getPic2() {
		return pic2;
	}

	public String getPic3() {
		return pic3;
	}

	public String getPic4() {
		return pic4;
	}

	public String getPic5() {
		return pic5;
	}

	public String getUrl1() {
		return url1;
	}

	public String getUrl2() {
		return url2;
	}

	public String getUrl3() {
		return url3;
	}

	public String getUrl4() {
		return url4;
	}

	public String getUrl5() {
		return url5;
	}

	/**
	 * Returns the live list, not a copy, so changes made by the caller show in this object.
	 */
	public ArrayList<String> getUrlList() {
		return UrlList;
	}

	/**
	 * Replaces the map wholesale; nothing keeps it in step with the picN or urlN fields.
	 */
	public void setHashImageMap(HashMap<String, String> hashImageMap) {
		HashImageMap = hashImageMap;
	}


	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public void setPic2(String pic2) {
		this.pic2 = pic2;
	}

	public void setPic3(String pic3) {
		this.pic3 = pic3;
	}

	public void setPic4(String pic4) {
		this.pic4 = pic4;
	}

	public void setPic5(String pic5) {
		this.pic5 = pic5;
	}

	public void setUrl1(String url1) {
		this.url1 = url1;
	}

	public void setUrl2(String url2) {
		this.url2 = url2;
	}

	public void setUrl3(String url3) {
		this.url3 = url3;
	}

	public void setUrl4(String url4) {
		this.url4 = url4;
	}

	public void setUrl5(String url5) {
		this.url5 = url5;
	}

	public void setUrlList(ArrayList<String> urlList) {
		UrlList = urlList;
	}

	
}
