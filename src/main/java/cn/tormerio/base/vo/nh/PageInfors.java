/*
 * Models one content item as a flat set of string fields (title, descriptions, pictures, price,
 * ratings, dates, ids and more) plus a list of detail strings. The static createFromJSON builds an
 * instance from a JSONObject by reading each key in a fixed order through the setters, except URL,
 * which it assigns directly. Every field is public as well as having a getter and setter, so
 * callers may read or change it either way. Parsing failures are not thrown; they are printed, and
 * the partly filled object is returned.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInfors implements Serializable {

	public String actor;
	public String appId;
	public String briefDescription;
	public String category;
	public String categoryCode;
	public String categoryText;
	public String country;
	public String currency;
	public String customizetabId;
	public String dataLable;
	public String date;
	public String detailDescription;
	public String director;
	public String duration;
	public String id;
	public String isNew;
	public String merchantId;
	public String modifyTime;
	public String phone;
	
	public String picture1;

	public String picture2;

	/**
	 * Price, ratings and dates are held as raw strings exactly as delivered; this class does no
	 * number or date parsing.
	 */
	public String price;
	public String rating1;
	public String rating1Lable;
	public String rating2;
	public String rating2Lable;
	public String sharePic;
	public String showDate;
	public String subCategory;
	public String subCategoryText;
	public String title;
	public String type;
	public String URL;
	public String unit;
	/**
	 * createFromJSON does not fill detailList, so it stays null until setDetailList is called.
	 */
	public ArrayList<String> detailList;
	
	public ArrayList<String> getDetailList() {
		return detailList;
	}
	public void setDetailList(ArrayList<String> detailList) {
		this.detailList = detailList;
	}
	/**
	 * Reads the keys one by one with getString, which throws JSONException when a key is missing.
	 * The catch then ends parsing at that key: every field read earlier keeps its value, every
	 * field after it stays null, and the object is still returned, so a caller cannot tell a full
	 * parse from a partial one without checking fields. For example, if phone is absent, picture1
	 * through unit and sharePic remain null. category is never read here, so it is always null
	 * after this method.
	 */
	public static PageInfors createFromJSON(JSONObject json) {
		PageInfors pageInfors = new PageInfors();
		try {
			// URL is the first key read, so a missing URL leaves every other field null.
			pageInfors.URL=json.getString("URL");
			pageInfors.setActor(json.getString("actor"));
			pageInfors.setAppId(json.getString("appId"));
			pageInfors.setBriefDescription(json.getString("briefDescription"));
			pageInfors.setCategoryCode(json.getString("categoryCode"));
			pageInfors.setCategoryText(json.getString("categoryText"));
			pageInfors.setCountry(json.getString("country"));
			pageInfors.setCurrency(json.getString("currency"));
			pageInfors.setCustomizetabId(json.getString("customizetabId"));
			pageInfors.setDate(json.getString("date"));
			
			pageInfors.setDetailDescription(json.getString("detailDescription"));
			
			pageInfors.setDirector(json.getString("director"));
			pageInfors.setDataLable(json.getString("dataLable"));
			// duration is optional: it is read only when the key is present, so its absence does
			// not stop the rest of the parse and the field simply stays null.
			if(json.has("duration")){
				pageInfors.setDuration(json.getString("duration"));
			}
			pageInfors.setId(json.getString("id"));
			// isNew is kept as text rather than a boolean; its string value is passed through
			// unchanged.
			pageInfors.setIsNew(json.getString("isNew"));
			pageInfors.setMerchantId(json.getString("merchantId"));
			pageInfors.setModifyTime(json.getString("modifyTime"));
			pageInfors.setPhone(json.getString("phone"));
			
			pageInfors.setPicture1(json.getString("picture1"));
			pageInfors.setPicture2(json.getString("picture2"));
			pageInfors.setPrice(json.getString("price"));
			pageInfors.setRating1(json.getString("rating1"));
			pageInfors.setRating1Lable(json.getString("rating1Lable"));
			pageInfors.setRating2(json.getString("rating2"));
			pageInfors.setRating2Lable(json.getString("rating2Lable"));
			pageInfors.setShowDate(json.getString("showDate"));
			pageInfors.setSubCategory(json.getString("subCategory"));
			pageInfors.setSubCategoryText(json.getString("subCategoryText"));
			pageInfors.setTitle(json.getString("title"));
			pageInfors.setType(json.getString("type"));
			pageInfors.setUnit(json.getString("unit"));
			// sharePic is likewise optional and is the last value read, so it is set only if every
			// required key before it was found.
			if(json.has("sharePic")){
				pageInfors.setSharePic(json.getString("sharePic"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pageInfors;
	}
	public String getActor() {
		return actor;
	}
	public String getAppId() {
		return appId;
	}
	public String getBriefDescription() {
		return briefDescription;
	}
	public String getCategory() {
		return category;
	}
	public String getCategoryCode() {
		return categoryCode;
	}
	public String getCategoryText() {
		return categoryText;
	}
	public String getCountry() {
		return country;
	}
	public String getCurrency() {
		return currency;
	}
	public String getCustomizetabId() {
		return customizetabId;
	}
	public String getDataLable() {
		return dataLable;
	}
	public String getDate() {
		return date;
	}
	public String getDetailDescription() {
		return detailDescription;
	}
	public String getDirector() {
		return director;
	}
	public String getDuration() {
		return duration;
	}
	public String getId() {
		return id;
	}
	public String getIsNew() {
		return isNew;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public String getModifyTime() {
		return modifyTime;
	}
	public String getPhone() {
		return phone;
	}

	public String getPicture1() {
		return picture1;
	}
	public String getPicture2() {
		return picture2;
	}
	public String getPrice() {
		return price;
	}
	public String getRating1() {
		return rating1;
	}
	public String getRating1Lable() {
		return rating1Lable;
	}
	public String getRating2() {
		return rating2;
	}
	public String getRating2Lable() {
		return rating2Lable;
	}
	public String getSharePic() {
		return sharePic;
	}
	public String getShowDate() {
		return showDate;
	}
	public String getSubCategory() {
		return subCategory;
	}
	public String getSubCategoryText() {
		return subCategoryText;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public String getURL() {
		return URL;
	}
	public String getUnit() {
		return unit;
	}
	public void setActor(String actor) {
		this.actor = actor;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}
	public void setCategoryText(String categoryText) {
		this.categoryText = categoryText;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}
	public void setDataLable(String dataLable) {
		this.dataLable = dataLable;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}
	public void setPicture2(String picture2) {
		this.picture2 = picture2;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRating1(String rating1) {
		this.rating1 = rating1;
	}
	public void setRating1Lable(String rating1Lable) {
		this.rating1Lable = rating1Lable;
	}
	public void setRating2(String rating2) {
		this.rating2 = rating2;
	}
	public void setRating2Lable(String rating2Lable) {
		this.rating2Lable = rating2Lable;
	}
	public void setSharePic(String sharePic) {
		this.sharePic = sharePic;
	}
	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}
	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}
	public void setSubCategoryText(String subCategoryText) {
		this.subCategoryText = subCategoryText;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setURL(String URL) {
		this.URL = URL;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	
}
