/*
 * Keeps the request parameters echoed back with a paged photo result: a tab id and a photo gallery
 * detail id. PhotoinfoLayout1 fills it from the req object of the response.
 */
package cn.tormerio.base.vo.nh;

public class PageReq {
	private String customizetabId;
	private String photoGalleyDetailId;
	
	public String getCustomizetabId() {
		return customizetabId;
	}
	public String getPhotoGalleyDetailId() {
		return photoGalleyDetailId;
	}
	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}
	public void setPhotoGalleyDetailId(String photoGalleyDetailId) {
		this.photoGalleyDetailId = photoGalleyDetailId;
	}
	
	
}
