/*
 * A serializable request holding two string identifiers that callers fill through setters and read
 * back through getters, with no checks in between.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;

public class PageReq implements Serializable {
	/**
	 * Both fields stay null until their setters run; setters accept null and empty strings
	 * unchanged.
	 */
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
