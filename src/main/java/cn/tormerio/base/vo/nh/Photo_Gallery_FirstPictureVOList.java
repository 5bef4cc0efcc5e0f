/*
 * Wraps an ArrayList of Photo_Gallery_FirstPictureVO. The accessors keep the field's m prefix, as
 * in getmPhoto_Gallery_FirstPictureVOList, and the setter keeps the given list by reference.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

public class Photo_Gallery_FirstPictureVOList {
	private ArrayList<Photo_Gallery_FirstPictureVO> mPhoto_Gallery_FirstPictureVOList;

	public ArrayList<Photo_Gallery_FirstPictureVO> getmPhoto_Gallery_FirstPictureVOList() {
		return mPhoto_Gallery_FirstPictureVOList;
	}

	public void setmPhoto_Gallery_FirstPictureVOList(
			ArrayList<Photo_Gallery_FirstPictureVO> mPhoto_Gallery_FirstPictureVOList) {
		this.mPhoto_Gallery_FirstPictureVOList = mPhoto_Gallery_FirstPictureVOList;
	}
	
}
