/*
 * Carries one message entry as mutable properties, and is marked Serializable so instances can go
 * through Java serialization. Getters and setters read and write fields directly with no checks.
 */
package cn.tormerio.base.vo;

import java.io.Serializable;

/**
 * Java serialization computes a version id from this class's shape, so adding, removing or
 * retyping fields stops earlier serialized objects from being read back.
 */
public class MessageCenterInfors implements Serializable {

	private String title;

	private String time;

	private String link;

	/**
	 * Exposed through getSymbol rather than isSymbol, and defaults to false.
	 */
	private boolean symbol;

	private long id;

	private String body;

	private int mtype;

	private String mkey;
	
	private String tabId;
	
	public String getTabId() {
		return tabId;
	}

	public void setTabId(String tabId) {
		this.tabId = tabId;
	}

	public String getBody() {
		return body;
	}

	public long getId() {
		return id;
	}

	public String getLink() {
		return link;
	}

	public String getMkey() {
		return mkey;
	}

	public int getMtype() {
		return mtype;
	}

	public boolean getSymbol() {
		return symbol;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setMkey(String mkey) {
		this.mkey = mkey;
	}

	public void setMtype(int mtype) {
		this.mtype = mtype;
	}

	public void setSymbol(boolean symbol) {
		this.symbol = symbol;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
