/*
 * Carries one entry of a paged photo listing: a category name, the picture for that category and
 * the id of its photo gallery. PhotoinfoLayout1 fills one of these from each pageList element.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;

public class PageChild implements Serializable {
	public String category;
	public String categoryPicture;
	public String photoGalleryId;
	
	public String getCategory() {
		return category;
	}
	public String getCategoryPicture() {
		return categoryPicture;
	}
	public String getPhotoGalleryId() {
		return photoGalleryId;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setCategoryPicture(String categoryPicture) {
		this.categoryPicture = categoryPicture;
	}
	public void setPhotoGalleryId(String photoGalleryId) {
		this.photoGalleryId = photoGalleryId;
	}
	
	
}
