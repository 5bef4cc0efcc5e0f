/*
 * Wraps an ArrayList of PhotoGalleryDetailVO behind one getter and setter. The setter stores the
 * caller's list itself, so later changes to that list show through here.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

public class PhotoGalleryDetailVOList {
	private ArrayList<PhotoGalleryDetailVO> PhotoGalleryDetailVOList;

	public ArrayList<PhotoGalleryDetailVO> getPhotoGalleryDetailVOList() {
		return PhotoGalleryDetailVOList;
	}

	public void setPhotoGalleryDetailVOList(
			ArrayList<PhotoGalleryDetailVO> photoGalleryDetailVOList) {
		PhotoGalleryDetailVOList = photoGalleryDetailVOList;
	}
	
}
