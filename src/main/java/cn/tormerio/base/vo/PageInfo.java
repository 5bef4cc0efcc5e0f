/*
 * Holds one listing entry and fills it by reflection. createFromJSON walks every declared field
 * and reads the JSON key with the same name, so the field names define which keys are read. The
 * class has only getters, which makes createFromJSON the one place here that sets the fields. Most
 * values are strings. isNew is a Boolean, and getRating1 turns the first character of its text
 * into a char.
 */
package cn.tormerio.base.vo;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInfo implements VO {

	private String subCategory;
	private String subCategoryText;
	private String type;
	private String appId;
	private String country;
	private String category;
	private String categoryText;
	private String briefDescription;
	private String duration;
	private String id;
	private Boolean isNew;
	private String merchantId;
	private String modifyTime;
	private String phone;
	private String picture1;
	private String picture2;
	private String price;
	private String rating1;
	private String rating1Lable;
	private String rating2;
	private String rating2Lable;
	private String currency;
	private String customizetabId;
	private String URL;
	private String categoryCode;
	private String dataLable;
	private String date;
	private String showDate;
	private String title;
	private String actor;
	private String director;
	private String unit;
	private String detailDescription;

	/**
	 * The reads happen outside the try, so a JSONException from a missing key or wrong type
	 * propagates out and abandons the whole entry. Only errors from setting a field are printed
	 * and skipped. Adding a field to this class therefore makes its name a required JSON key.
	 * getDeclaredFields gives no fixed order, so which missing key is reported first is not
	 * predictable.
	 */
	public static PageInfo createFromJSON(JSONObject json) throws JSONException {
		PageInfo info = new PageInfo();
		Field[] properties = PageInfo.class.getDeclaredFields();
		for (Field proper : properties) {
			String name = proper.getName();
			// isNew is the only field read with getBoolean. Every other key goes through
			// getString, so a new field of another type would need its own branch here.
			Object value = name.equals("isNew") ? json.getBoolean(name) : json.getString(name);
			try {
				// setAccessible is required because every field is private.
				proper.setAccessible(true);
				proper.set(info, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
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

	/**
	 * Returns the first character of rating1, for example '4' for "4.5". If rating1 is null or
	 * empty, the exception is swallowed and the result stays '0'.
	 */
	public char getRating1() {
		char result = '0';
		try {
			result = rating1.charAt(0);
		} catch (Exception e) {
		}
		return result;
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

	public boolean isNew() {
		return isNew;
	}
}
