/*
 * Turns a JSON array of photo album entries into a list. Each entry has a title, images, a
 * description, a picture total and a nested PhotoGalleryDetailVO built inline from its own object.
 * Parsing runs element by element inside one try, so the first bad element stops the loop and the
 * list keeps only the entries before it.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 相册信息对象
 * 
 */
public class AppsPhotoInfors implements Serializable{
	private String tabContentId;
	private String title;
	private String picture2;
	private String briefDescription;//简要描述
	private PhotoGalleryDetailVO mPhotoGalleryDetailVO;  //相册详细信息
	/**
	 * Kept as a string exactly as the JSON gives it; no number conversion happens here.
	 */
	private String pictureTotal;      //相册总共图片个数

	public static ArrayList<AppsPhotoInfors> createListFromJSONArray(JSONArray json_array) {
		ArrayList<AppsPhotoInfors> list = new ArrayList<AppsPhotoInfors>();
		try {
		// A null or empty array yields an empty list, never null.
		if(json_array != null && json_array.length() > 0) {
			for(int i = 0; i < json_array.length(); i++){
				AppsPhotoInfors infors = new AppsPhotoInfors();
				JSONObject json_obj = json_array.getJSONObject(i);
				infors.setTabContentId(json_obj.getString("tabContentId"));
				infors.setTitle(json_obj.getString("title"));
				infors.setPicture2(json_obj.getString("picture2"));
				infors.setBriefDescription(json_obj.getString("briefDescription"));
				// The nested object must exist and carry all seven keys. Any missing key drops
				// this whole entry, because list.add comes last.
				JSONObject detailJson = json_obj.getJSONObject("photoGalleryDetailVO");
				PhotoGalleryDetailVO detai = new PhotoGalleryDetailVO();
				detai.setId(detailJson.getString("id"));
				detai.setIsCover(detailJson.getString("isCover"));
				detai.setLevel(detailJson.getInt("level"));
				detai.setPhotoGalleryId(detailJson.getString("photoGalleryId"));
				detai.setPictureDesc(detailJson.getString("pictureDesc"));
				detai.setPictureTitle(detailJson.getString("pictureTitle"));
				detai.setPictureURL(detailJson.getString("pictureURL"));
				infors.setmPhotoGalleryDetailVO(detai);
				// Read after the nested detail, so an entry with a bad detail never reaches
				// pictureTotal. Example: three entries where the second lacks pictureURL give a
				// list of one.
				infors.setPictureTotal(json_obj.getString("pictureTotal"));
				list.add(infors);
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}

	public String getBriefDescription() {
		return briefDescription;
	}

	public String getPicture2() {
		return picture2;
	}
	
	public String getPictureTotal() {
		return pictureTotal;
	}

	public String getTabContentId() {
		return tabContentId;
	}

	public String getTitle() {
		return title;
	}

	public PhotoGalleryDetailVO getmPhotoGalleryDetailVO() {
		return mPhotoGalleryDetailVO;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}

	public void setPicture2(String picture2) {
		this.picture2 = picture2;
	}

	public void setPictureTotal(String pictureTotal) {
		this.pictureTotal = pictureTotal;
	}

	public void setTabContentId(String tabContentId) {
		this.tabContentId = tabContentId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setmPhotoGalleryDetailVO(PhotoGalleryDetailVO mPhotoGalleryDetailVO) {
		this.mPhotoGalleryDetailVO = mPhotoGalleryDetailVO;
	}


	
	
}
