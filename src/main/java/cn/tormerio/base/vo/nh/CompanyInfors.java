/*
 * Turns one JSON object describing a company into a flat record of string fields plus a list of up
 * to five picture entries. createFromJSON is the only code here that reads JSON. It copies each
 * key through the matching setter in a fixed order inside one try block, so the first missing or
 * unreadable key stops the copy and leaves every later field null. Fields are public and also have
 * plain getters and setters, so after parsing callers may read or overwrite them either way.
 */
package cn.tormerio.base.vo.nh;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is a String or an ArrayList of String, so the whole record works with default Java
 * serialization.
 */
public class CompanyInfors implements Serializable {
	public String address;
	public String appId;
	public String briefDescription;
	public String city;
	public String country;
	public String customizetabId;
	public String detailDescription;
	public String email;
	public String fax;
	/**
	 * ggLatitude and ggLongitude are a second coordinate pair kept beside latitude and longitude;
	 * all four stay strings, and nothing here converts or checks them.
	 */
	public String ggLatitude;
	public String ggLongitude;
	public String id;
	public String latitude;
	public String logo;
	public String longitude;
	public String merchantId;
	public String name;
	public String phone;
	public String postCode;
	public String province;
	public String servicehours;
	public String webSite;
	/**
	 * Filled only by createFromJSON from keys pic1 to pic5, holding just the non-empty ones in key
	 * order; it stays null if parsing fails before the list is assigned.
	 */
	public ArrayList<String> picArry;

	/**
	 * For a non-null argument it returns an instance even when parsing fails: on a JSONException
	 * it logs the stack trace and returns the partly filled object. A null json throws
	 * NullPointerException, which the catch does not handle.
	 */
	public static CompanyInfors createFromJSON(JSONObject json) {
		CompanyInfors companyInfors = new CompanyInfors();
		try {
			companyInfors.setAddress(json.getString("address"));
			companyInfors.setAppId(json.getString("appId"));
			companyInfors.setBriefDescription(json.getString("briefDescription"));
			companyInfors.setCity(json.getString("city"));
			companyInfors.setName(json.getString("name"));
			companyInfors.setCountry(json.getString("country"));
			companyInfors.setCustomizetabId(json.getString("customizetabId"));
			companyInfors.setDetailDescription(json.getString("detailDescription"));
			companyInfors.setEmail(json.getString("email"));
			companyInfors.setFax(json.getString("fax"));

			companyInfors.setGgLatitude(json.getString("ggLatitude"));
			companyInfors.setGgLongitude(json.getString("ggLongitude"));
			companyInfors.setId(json.getString("id"));
			companyInfors.setServicehours(json.getString("servicehours"));
			companyInfors.setLatitude(json.getString("latitude"));
			companyInfors.setLogo(json.getString("logo"));
			companyInfors.setPhone(json.getString("phone"));
			companyInfors.setLongitude(json.getString("longitude"));
			companyInfors.setMerchantId(json.getString("merchantId"));
			companyInfors.setPostCode(json.getString("postCode"));
			companyInfors.setProvince(json.getString("province"));
			// The JSON key is website, all lower case, while the field is webSite; changing either
			// spelling breaks the mapping.
			companyInfors.setWebSite(json.getString("website"));
			ArrayList<String> list = new ArrayList<String>();
			String string;
			// Example: pic1 "a.png", pic2 "", pic3 "b.png" and pic4 and pic5 empty give the list
			// [a.png, b.png]. A missing pic key throws before setPicArry runs, so picArry stays
			// null rather than holding a partial list.
			for(int i=1; i<=5; i++){
				string = json.getString("pic" + i);
				if(!TextUtils.isEmpty(string)){
					list.add(string);
				}
			}
			companyInfors.setPicArry(list);
		} catch (JSONException e) {
			// The exception is only logged, so callers can't tell a full parse from a partial one
			// except by checking fields for null.
			e.printStackTrace();
		}
		return companyInfors;
	}

	public String getAddress() {
		return address;
	}

	public String getAppId() {
		return appId;
	}

	public String getBriefDescription() {
		return briefDescription;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getCustomizetabId() {
		return customizetabId;
	}

	public String getDetailDescription() {
		return detailDescription;
	}

	public String getEmail() {
		return email;
	}

	public String getFax() {
		return fax;
	}

	public String getGgLatitude() {
		return ggLatitude;
	}

	public String getGgLongitude() {
		return ggLongitude;
	}

	public String getId() {
		return id;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLogo() {
		return logo;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it show up in this object.
	 */
	public ArrayList<String> getPicArry() {
		return picArry;
	}

	public String getPostCode() {
		return postCode;
	}

	public String getProvince() {
		return province;
	}

	public String getServicehours() {
		return servicehours;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}

	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setGgLatitude(String ggLatitude) {
		this.ggLatitude = ggLatitude;
	}

	public void setGgLongitude(String ggLongitude) {
		this.ggLongitude = ggLongitude;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPicArry(ArrayList<String> picArry) {
		this.picArry = picArry;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setServicehours(String servicehours) {
		this.servicehours = servicehours;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}
}
