/*
 * Holds one photo gallery detail: a title, a brief description, a gallery id and an ordered list
 * of picture strings. createFromJSON builds it from a JSON object and, unlike the sibling parsers,
 * lets JSONException propagate, so the caller gets either a complete object or none.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialPhotoGalleryDetailVO {
	
	private String title;
	private String briefDescription;
	private String photoGalleryDetailId;
	private ArrayList<String> pictureArray;
	
	/**
	 * 从JSONObject中构建SpecialPhotoGalleryDetailVO对象
	 * 
	 * @param json
	 * @return
	 * @throws JSONException 
	 */
	public static SpecialPhotoGalleryDetailVO createFromJSON(JSONObject json) throws JSONException{
		SpecialPhotoGalleryDetailVO detailVO = new SpecialPhotoGalleryDetailVO();
		detailVO.setTitle(json.getString("title"));
		detailVO.setBriefDescription(json.getString("briefDescription"));
		// The JSON key is "photoGalleryId" while the field is photoGalleryDetailId, so a rename on
		// either side must keep this mapping.
		detailVO.setPhotoGalleryDetailId(json.getString("photoGalleryId"));
		ArrayList<String> pictureArray = new ArrayList<String>();
		// A missing "pictureArray" throws, and an empty one gives an empty list. Elements keep
		// their array order, so [a, b] becomes a list holding a then b.
		JSONArray array = json.getJSONArray("pictureArray");
		for (int i = 0; i < array.length(); i++) {
			pictureArray.add(array.getString(i));
		}
		detailVO.setPictureArray(pictureArray);
		return detailVO;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBriefDescription() {
		return briefDescription;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}

	public String getPhotoGalleryDetailId() {
		return photoGalleryDetailId;
	}

	public void setPhotoGalleryDetailId(String photoGalleryDetailId) {
		this.photoGalleryDetailId = photoGalleryDetailId;
	}

	public ArrayList<String> getPictureArray() {
		return pictureArray;
	}

	public void setPictureArray(ArrayList<String> pictureArray) {
		this.pictureArray = pictureArray;
	}
}
