/*
 * Holder for home page data: phone, website, share text, a picture list, a platform list, and a
 * location given as an address plus latitude and longitude strings. It is Serializable, so writing
 * it through Java serialization also requires the Platform type to be serializable.
 */
package cn.tormerio.base.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页信息（tabs_getHomePage）：电话、网址、分享内容、图片、应用平台二维码、商家位置（首页地图）
 */
public class HomePageinfor implements Serializable {
	private String phone;
	private String webSite;
	private String share;
	private ArrayList<String> picArry = new ArrayList<String>();
	private List<Platform> mPlatformList = new ArrayList<Platform>();
	private String address;
	private String latitude;
	private String longitude;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}

	/**
	 * The two lists have no setters. They start empty and are filled by mutating the list the
	 * getter returns.
	 */
	public ArrayList<String> getPicArry() {
		return picArry;
	}

	/**
	 * Returns the live list, so any additions made by the caller are stored in this object.
	 */
	public List<Platform> getmPlatformList() {
		return mPlatformList;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Latitude and longitude are strings. A map consumer must parse them to numbers and handle
	 * null or empty values.
	 */
	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
