/*
 * A serializable record of one tab page. It holds string fields that default to empty, a
 * flexiformlist string, an index and a card flag. The five-argument constructor fills the tab id,
 * class name, title, system tab name and home page, and the other fields are set through setters.
 */
package cn.tormerio.base.vo;

import java.io.Serializable;

/**
 * 一个Tab页面的信息（由data.info解析），用于反射创建对应的Fragment
 */
public class AppsFragmentInfo implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** Fragment类名 */
	private String className = "";
	private String customizeTabId = "";
	private String sysTabName = "";
	private String sysTabNameTag = "";
	private String layout = "";
	private String title = "";
	private String homePage = "";
	private String color = "";
	/** 自由表单是否直接跳到列表 */
	private String flexiformlist;
	private int index;
	/** 是否从会员卡进入 */
	private boolean fromCardNo;

	/**
	 * Leaves the strings empty, index 0 and the flag false.
	 */
	public AppsFragmentInfo() {
	}

	/**
	 * The tab id comes before the class name, which differs from the order of the fields.
	 */
	public AppsFragmentInfo(String customizeTabId, String className, String title, String sysTabName, String homePage) {
		this.customizeTabId = customizeTabId;
		this.className = className;
		this.title = title;
		this.sysTabName = sysTabName;
		this.homePage = homePage;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public String getSysTabName() {
		return sysTabName;
	}

	public void setSysTabName(String sysTabName) {
		this.sysTabName = sysTabName;
	}

	public String getSysTabNameTag() {
		return sysTabNameTag;
	}

	public void setSysTabNameTag(String sysTabNameTag) {
		this.sysTabNameTag = sysTabNameTag;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHomePage() {
		return homePage;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getFlexiformlist() {
		return flexiformlist;
	}

	public void setFlexiformlist(String flexiformlist) {
		this.flexiformlist = flexiformlist;
	}

	/**
	 * index is never assigned in this class, so new instances return 0.
	 */
	public int getIndex() {
		return index;
	}

	public boolean isFromCardNo() {
		return fromCardNo;
	}

	public void setFromCardNo(boolean fromCardNo) {
		this.fromCardNo = fromCardNo;
	}
}
