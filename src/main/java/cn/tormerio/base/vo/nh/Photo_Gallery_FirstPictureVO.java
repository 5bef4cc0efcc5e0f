/*
 * Holds the first picture of a photo gallery: its title, brief description, the id of the gallery
 * detail and the picture URL. createFromJSON builds it from JSON.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Photo_Gallery_FirstPictureVO implements Serializable  {
	private String title;
	private String briefDescription;
	private String photoGalleryDetailId;
	private String pictureURL;

	public Photo_Gallery_FirstPictureVO() {
	}

	/**
	 * Unlike PageInfors and PhotoDetailShowInfor, this does not catch JSONException. A missing key
	 * throws to the caller and no object is returned, so the caller never sees a partly filled
	 * instance. Three fields are assigned directly, and pictureURL goes through its setter.
	 */
	public static Photo_Gallery_FirstPictureVO createFromJSON(JSONObject json)
			throws JSONException {
		Photo_Gallery_FirstPictureVO mFirstPictureVO = new Photo_Gallery_FirstPictureVO();
		mFirstPictureVO.title = json.getString("title");
		mFirstPictureVO.briefDescription = json
				.getString("briefDescription");
		mFirstPictureVO.photoGalleryDetailId = json
				.getString("photoGalleryDetailId");
		mFirstPictureVO.setPictureURL(json.getString("pictureURL"));
		return mFirstPictureVO;
	}

	public String getBriefDescription() {
		return briefDescription;
	}

	public String getPhotoGalleryDetailId() {
		return photoGalleryDetailId;
	}

	public String getPictureURL() {
		return pictureURL;
	}

	public String getTitle() {
		return title;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}

	public void setPhotoGalleryDetailId(String photoGalleryDetailId) {
		this.photoGalleryDetailId = photoGalleryDetailId;
	}

	public void setPictureURL(String pictureURL) {
		this.pictureURL = pictureURL;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
