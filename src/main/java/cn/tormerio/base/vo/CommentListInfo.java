/*
 * Holds one page of comment items with its paging values kept as strings, so callers must parse
 * them; nothing here fills, converts or checks them.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;

/**
 * 点评详细信息VO
 * 
 */
public class CommentListInfo implements VO {
	/**总条数*/
	private String count;
	/**当前页*/
	private String current;
	/**列表list*/
	private ArrayList<CommentListInfoItemInfo> mpageList;
	/**总页数*/
	private String pageCount;
	/**
	 * Stored beside the paging values and touched only by its accessors.
	 */
	private String reason;
	public String getCount() {
		return count;
	}
	public String getCurrent() {
		return current;
	}
	/**
	 * Returns the list itself, not a copy; null until set.
	 */
	public ArrayList<CommentListInfoItemInfo> getMpageList() {
		return mpageList;
	}
	public String getPageCount() {
		return pageCount;
	}
	public String getReason() {
		return reason;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setCurrent(String current) {
		this.current = current;
	}
	public void setMpageList(ArrayList<CommentListInfoItemInfo> mpageList) {
		this.mpageList = mpageList;
	}
	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}

}
