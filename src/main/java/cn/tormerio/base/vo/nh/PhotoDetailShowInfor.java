/*
 * Describes one photo gallery for display: its ids, title, description, phone, two pictures and
 * the list of pictures inside it. createFromJSON copies the top-level strings through the setters,
 * then turns each element of the photoGalleryDetailVOList array into a PhotoGalleryDetailVO,
 * keeping array order. Any exception during parsing is printed and swallowed, so the method
 * returns an object in every such case, possibly only partly filled.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoDetailShowInfor implements Serializable{
	public String appId;
	public String briefDescription;
	public String category;
	public String customizetabId;
	public String id;
	public String merchantId;
	public String phone;
	public ArrayList<PhotoGalleryDetailVO> photoGalleryDetailVOList;
	public String picture2;
	public String picture3;
	public String title;
	
	/**
	 * The whole body sits in one try that catches Exception, so the first missing key or wrong
	 * type stops parsing. Top-level strings read before it keep their values, and the photo list
	 * stays null unless the loop finished, because the list is attached only after the last
	 * element is built.
	 */
	public static PhotoDetailShowInfor createFromJSON(JSONObject json) {
		
		PhotoDetailShowInfor photoDetailShowInfor = new PhotoDetailShowInfor();
		try {

			
			photoDetailShowInfor.setAppId(json.getString("appId"));
			photoDetailShowInfor.setBriefDescription(json.getString("briefDescription"));
			photoDetailShowInfor.setCategory(json.getString("category"));
			photoDetailShowInfor.setCustomizetabId(json.getString("customizetabId"));
			photoDetailShowInfor.setId(json.getString("id"));
			photoDetailShowInfor.setMerchantId(json.getString("merchantId"));
			photoDetailShowInfor.setPhone(json.getString("phone"));
			photoDetailShowInfor.setPicture2(json.getString("picture2"));
			photoDetailShowInfor.setPicture3(json.getString("picture3"));
			photoDetailShowInfor.setTitle(json.getString("title"));
	
		// getJSONArray throws when the key is missing, so a gallery without this array ends
		// parsing here and leaves photoGalleryDetailVOList null. An empty array instead yields an
		// empty list.
		JSONArray photoListJson=json.getJSONArray("photoGalleryDetailVOList");
		ArrayList<PhotoGalleryDetailVO> photoGalleryDetailVOList=new ArrayList<PhotoGalleryDetailVO>();
		if(null!=photoListJson&&photoListJson.length()>0){
			for(int i=0;i<photoListJson.length();i++){
				PhotoGalleryDetailVO photoGalleryDetailVO=new PhotoGalleryDetailVO();
				// Each element must carry all seven keys read below, and level must convert to an
				// int. A single incomplete element discards the whole list, not just that entry.
				// categoryCode and mChildvo are not read, so they stay null on every built item.
				JSONObject json1=photoListJson.getJSONObject(i);
				photoGalleryDetailVO.setId(json1.getString("id"));
				photoGalleryDetailVO.setIsCover(json1.getString("isCover"));
				photoGalleryDetailVO.setLevel(json1.getInt("level"));
				photoGalleryDetailVO.setPhotoGalleryId(json1.getString("photoGalleryId"));
				photoGalleryDetailVO.setPictureDesc(json1.getString("pictureDesc"));
				photoGalleryDetailVO.setPictureTitle(json1.getString("pictureTitle"));
				photoGalleryDetailVO.setPictureURL(json1.getString("pictureURL"));
				photoGalleryDetailVOList.add(photoGalleryDetailVO);
			}
		}
		photoDetailShowInfor.setPhotoGalleryDetailVOList(photoGalleryDetailVOList);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return photoDetailShowInfor;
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

	public ArrayList<PhotoGalleryDetailVO> getPhotoGalleryDetailVOList() {
		return photoGalleryDetailVOList;
	}

	public String getPicture2() {
		return picture2;
	}

	public String getPicture3() {
		return picture3;
	}

	public String getTitle() {
		return title;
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

	public void setPhotoGalleryDetailVOList(
			ArrayList<PhotoGalleryDetailVO> photoGalleryDetailVOList) {
		this.photoGalleryDetailVOList = photoGalleryDetailVOList;
	}

	public void setPicture2(String picture2) {
		this.picture2 = picture2;
	}

	public void setPicture3(String picture3) {
		this.picture3 = picture3;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
