/*
 * Holds one child item of a page list as private strings reached only through getters and setters:
 * ids for the item, its tab and a member, a title, two picture references and a URL.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;

public class PageListChildst implements Serializable  {

	private String id;
	private String title ;
	private String picture2;
	private String URL;
	private String customizetabId;
	private String memberId;
	private String picture1;
	
	public String getCustomizetabId() {
		return customizetabId;
	}
	public String getId() {
		return id;
	}
	public String getMemberId() {
		return memberId;
	}
	public String getPicture1() {
		return picture1;
	}

	public String getPicture2() {
		return picture2;
	}
	public String getTitle() {
		return title;
	}
	public String getURL() {
		return URL;
	}
	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}
	public void setPicture2(String picture2) {
		this.picture2 = picture2;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * The parameter is named uRL, so the plain assignment to URL reaches the field without needing
	 * this.
	 */
	public void setURL(String uRL) {
		URL = uRL;
	}
	
	
}
