/*
 * Holds one picture of a photo gallery, each value behind its own getter and setter: its id, the
 * gallery it belongs to, a title, description and URL, a cover flag kept as a string, an int
 * level, a category code and a Childvo reference. PhotoDetailShowInfor fills all of these except
 * categoryCode and mChildvo, which stay null unless their setters are called.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

public class PhotoGalleryDetailVO implements VO {

	private String categoryCode;
	private String id;
	private String isCover;
	/**
	 * level is a primitive int, so an unset level reads as 0 rather than null.
	 */
	private int level;
	private String photoGalleryId;
	private  String pictureDesc;
	private String pictureTitle;
	private String pictureURL;
	private Childvo mChildvo;
	
	
	public String getCategoryCode() {
		return categoryCode;
	}
	public String getId() {
		return id;
	}
	public String getIsCover() {
		return isCover;
	}
	public int getLevel() {
		return level;
	}
	public String getPhotoGalleryId() {
		return photoGalleryId;
	}
	public String getPictureDesc() {
		return pictureDesc;
	}
	public String getPictureTitle() {
		return pictureTitle;
	}
	public String getPictureURL() {
		return pictureURL;
	}
	public Childvo getmChildvo() {
		return mChildvo;
	}
	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsCover(String isCover) {
		this.isCover = isCover;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setPhotoGalleryId(String photoGalleryId) {
		this.photoGalleryId = photoGalleryId;
	}
	public void setPictureDesc(String pictureDesc) {
		this.pictureDesc = pictureDesc;
	}
	public void setPictureTitle(String pictureTitle) {
		this.pictureTitle = pictureTitle;
	}
	public void setPictureURL(String pictureURL) {
		this.pictureURL = pictureURL;
	}
	public void setmChildvo(Childvo mChildvo) {
		this.mChildvo = mChildvo;
	}
	
	
}
