/*
 * Parses one page of album tab results from JSON. The outer object keeps paging counters and a
 * list of page entries; each entry is filled by reflection over its own declared fields, and each
 * entry's image array is parsed into image objects the same way. Parsing runs top-down:
 * SpecialPhotoInfoTabVO.createFromJSON calls SpecialPageInfo.createFromJSON for each element,
 * which calls ProductImageVO.createFromJSON for each image. Every class is Serializable through
 * VO, so the whole tree serializes with the outer object. A missing scalar key aborts the parse
 * with a JSONException, while a failure inside an entry's image array is caught and loses only
 * that entry's images.
 */
package cn.tormerio.base.vo;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专辑Tab 实体类
 * 
 */
public class SpecialPhotoInfoTabVO implements VO, Serializable {
	private int count;
	private int current;
	private boolean notQueryCount;
	private int pageCount;
	private ArrayList<SpecialPageInfo> pageInfoList;
	private int pages;

	public SpecialPhotoInfoTabVO() {
	}

	/**
	 * 创建SpecialPhotoInfoTabVO
	 * 
	 * @throws JSONException
	 */
	public static SpecialPhotoInfoTabVO createFromJSON(JSONObject jsonObject)
			throws JSONException {

		// Every getInt, getBoolean and getJSONArray call here throws JSONException when its key is
		// missing or its value cannot be converted. The method therefore either returns a fully
		// parsed object or throws; no partial result escapes.
		SpecialPhotoInfoTabVO tabVO = new SpecialPhotoInfoTabVO();
		tabVO.count = jsonObject.getInt("count");
		tabVO.current = jsonObject.getInt("current");
		tabVO.notQueryCount = jsonObject.getBoolean("notQueryCount");
		tabVO.pageCount = jsonObject.getInt("pageCount");
		tabVO.pages = jsonObject.getInt("pages");
		// 解析pageList
		JSONArray pageListJsonArray = jsonObject.getJSONArray("pageList");

		ArrayList<SpecialPageInfo> pageInfoList = new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>();
		// Entries keep the JSON array order. An empty pageList array gives an empty list rather
		// than null, and an exception from any entry propagates and abandons the whole tab.
		for (int i = 0; i < pageListJsonArray.length(); i++) {
			SpecialPageInfo pageInfo = SpecialPageInfo
					.createFromJSON(pageListJsonArray.getJSONObject(i));
			pageInfoList.add(pageInfo);
		}

		tabVO.setPageInfoList(pageInfoList);

		return tabVO;
	}

	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	public int getPageCount() {
		return pageCount;
	}

	public ArrayList<SpecialPageInfo> getPageInfoList() {
		return pageInfoList;
	}

	public int getPages() {
		return pages;
	}

	public boolean isNotQueryCount() {
		return notQueryCount;
	}

	public void setPageInfoList(ArrayList<SpecialPageInfo> pageInfoList) {
		this.pageInfoList = pageInfoList;
	}

	/**
	 * One entry in the tab's page list. Every scalar field is a String except enable, and field
	 * names must match the JSON keys exactly because createFromJSON looks them up by name.
	 */
	public static class SpecialPageInfo implements VO {
		private String activationTime;
		private String appId;
		private String categoryCode;
		private String categoryName;
		private String createDate;
		private String currency;
		private String customizeTabId; // 专辑Tab分类 Id
		private Boolean enable;
		private String id;
		private String modifyName;
		private String modifyTime;
		private String price;
		private String productCode;
		private String productId;
		private String productName;
		private String productType;
		private String rating;
		private String ratingLable;
		private String remark;
		private String unit;
		private String unit_text;

		/**
		 * Image URLs taken from ProductImageVOList during parsing rather than read from a key of
		 * their own; initialized here so a freshly built entry has a list to add to.
		 */
		public ArrayList<String> ImageArrList = new ArrayList<String>();
		private ArrayList<ProductImageVO> ProductImageVOList;

		public SpecialPageInfo() {
		}

		public static SpecialPageInfo createFromJSON(JSONObject jsonObject)
				throws JSONException {

			SpecialPageInfo specialPageInfo = new SpecialPageInfo();
			Class<?> specialPageInfoclass = SpecialPageInfo.class;
			// Reflection may return the declared fields in any order, which does not matter
			// because each field is filled independently. Adding a field to this class makes
			// parsing require a JSON key of the same name, unless the field is added to the skip
			// checks below.
			for (Field field : specialPageInfoclass.getDeclaredFields()) {
				String fieldName = field.getName();
				// ImageArrList is skipped because it is filled from the image array, not from its
				// own key.
				if (!fieldName.equals("orderList")
						&& !fieldName.equals("ImageArrList")) {
					// The JSON key is productImageVOList with a lower-case p, unlike the field
					// name. Any exception while reading it, including a missing key or a bad
					// image, is caught so the entry still parses. In that case ProductImageVOList
					// stays null, while ImageArrList keeps the URLs added before the failure.
					if (fieldName.equals("ProductImageVOList")) {
						try {
							JSONArray productImageVOListArray = jsonObject
									.getJSONArray("productImageVOList");
							ArrayList<ProductImageVO> productImageVOList = new ArrayList<SpecialPhotoInfoTabVO.ProductImageVO>();
							specialPageInfo.ImageArrList.clear();
							for (int i = 0; i < productImageVOListArray
									.length(); i++) {
								productImageVOList
										.add(ProductImageVO
												.createFromJSON(productImageVOListArray
														.getJSONObject(i)));
								// Each element is parsed a second time into a separate object,
								// used only to pick out its URL.
								ProductImageVO one = ProductImageVO
										.createFromJSON(productImageVOListArray
												.getJSONObject(i));
								// TextUtils.isEmpty treats null and empty strings alike. For three
								// images whose URLs are a, empty and c, ProductImageVOList has 3
								// items and ImageArrList has 2.
								if (one != null
										&& !TextUtils
												.isEmpty(one.getImageURL())) {
									specialPageInfo.ImageArrList.add(one
											.getImageURL());
								}
							}
							specialPageInfo.setProductImageVOList(productImageVOList);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Without this, the generic path below would look up a key named
						// ProductImageVOList and try to store a string into a list field.
						continue;
					}

					Object jsonValue;
					// 取值类型转换
					if (fieldName.equals("enable")) {
						jsonValue = jsonObject.getBoolean(fieldName);
					} else {
						jsonValue = jsonObject.getString(fieldName);
					}
					try {
						// setAccessible is needed because the fields are private. A failed set is
						// only logged and leaves that field at its default.
						field.setAccessible(true);
						field.set(specialPageInfo, jsonValue);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			return specialPageInfo;
		}

		public String getActivationTime() {
			return activationTime;
		}

		public String getAppId() {
			return appId;
		}

		public String getCategoryCode() {
			return categoryCode;
		}

		public String getCategoryName() {
			return categoryName;
		}

		public String getCreateDate() {
			return createDate;
		}

		public String getCurrency() {
			return currency;
		}

		public String getCustomizeTabId() {
			return customizeTabId;
		}

		public Boolean getEnable() {
			return enable;
		}

		public String getId() {
			return id;
		}

		public ArrayList<String> getImageArrList() {
			return ImageArrList;
		}

		public String getModifyName() {
			return modifyName;
		}

		public String getModifyTime() {
			return modifyTime;
		}

		public String getPrice() {
			return price;
		}

		public String getProductCode() {
			return productCode;
		}

		public String getProductId() {
			return productId;
		}

		public ArrayList<ProductImageVO> getProductImageVOList() {
			return ProductImageVOList;
		}

		public String getProductName() {
			return productName;
		}

		public String getProductType() {
			return productType;
		}

		public String getRating() {
			return rating;
		}

		public String getRatingLable() {
			return ratingLable;
		}

		public String getRemark() {
			return remark;
		}

		public String getUnit() {
			return unit;
		}

		public String getUnit_Text() {
			return unit_text;
		}

		public void setActivationTime(String activationTime) {
			this.activationTime = activationTime;
		}

		public void setAppId(String appId) {
			this.appId = appId;
		}

		public void setCategoryCode(String categoryCode) {
			this.categoryCode = categoryCode;
		}

		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public void setCurrency(String currency) {
			this.currency = currency;
		}

		public void setCustomizeTabId(String customizeTabId) {
			this.customizeTabId = customizeTabId;
		}

		public void setEnable(Boolean enable) {
			this.enable = enable;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setImageArrList(ArrayList<String> imageArrList) {
			ImageArrList = imageArrList;
		}

		public void setModifyName(String modifyName) {
			this.modifyName = modifyName;
		}

		public void setModifyTime(String modifyTime) {
			this.modifyTime = modifyTime;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setProductCode(String productCode) {
			this.productCode = productCode;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		public void setProductImageVOList(
				ArrayList<ProductImageVO> productImageVOList) {
			ProductImageVOList = productImageVOList;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public void setProductType(String productType) {
			this.productType = productType;
		}

		public void setRating(String rating) {
			this.rating = rating;
		}

		public void setRatingLable(String ratingLable) {
			this.ratingLable = ratingLable;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		public void setUnit_text(String unitText) {
			unit_text = unitText;
		}

	}

	/***
	 * ProductImageVO 专辑的图片数组
	 */
	public static class ProductImageVO implements VO {
		private String activationTime;
		private String appProductVO;
		private String createDate;
		private String createName;
		private Boolean enable;
		private String id;
		private String imageURL;
		private String modifyName;
		private String modifyTime;
		private String title;
		private String version;

		/**
		 * Fills every declared field by name with no skips, so all eleven keys must be present or
		 * JSONException is thrown. enable goes through getBoolean and the rest through getString.
		 * The method returns a new object or throws, never null.
		 */
		static ProductImageVO createFromJSON(JSONObject jsonObject)
				throws JSONException {
			ProductImageVO productImageVO = new ProductImageVO();
			// 获取产品的所有字段
			Class<?> productVOClass = ProductImageVO.class;
			for (Field field : productVOClass.getDeclaredFields()) {
				String fieldName = field.getName();
				Object jsonValue;
				// 取值类型转换
				if (fieldName.equals("enable")) {
					jsonValue = jsonObject.getBoolean(fieldName);
				} else {
					jsonValue = jsonObject.getString(fieldName);
				}
				try {
					field.setAccessible(true);
					field.set(productImageVO, jsonValue);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return productImageVO;
		}

		public String getActivationTime() {
			return activationTime;
		}

		public String getAppProductVO() {
			return appProductVO;
		}

		public String getCreateDate() {
			return createDate;
		}

		public String getCreateName() {
			return createName;
		}

		public Boolean getEnable() {
			return enable;
		}

		public String getId() {
			return id;
		}

		public String getImageURL() {
			return imageURL;
		}

		public String getModifyName() {
			return modifyName;
		}

		public String getModifyTime() {
			return modifyTime;
		}

		public String getTitle() {
			return title;
		}

		public String getVersion() {
			return version;
		}

	}
}
