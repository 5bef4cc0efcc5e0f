/*
 * Holds one page of forum replies with every paging value kept as a string; each reply can hold
 * its own sub-replies, so the list is the top level of a tree.
 */
package cn.tormerio.base.vo;

import java.util.List;

public class ForumDetailComment implements VO {
	/**
	 * 总条数
	 */
	private String count;
	/**
	 * 当前页
	 */
	private String current;
	/**
	 * 总页数
	 */
	private String pageCount;
	/**
	 * 回复对象
	 */
	private List<ForumDetailCommentItem> pageList;
	/**
	 * Separate from pageCount; nothing here keeps the two in step.
	 */
	private String pages;
	public String getCount() {
		return count;
	}
	public String getCurrent() {
		return current;
	}
	public String getPageCount() {
		return pageCount;
	}
	public List<ForumDetailCommentItem> getPageList() {
		return pageList;
	}
	public String getPages() {
		return pages;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setCurrent(String current) {
		this.current = current;
	}
	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}
	public void setPageList(List<ForumDetailCommentItem> pageList) {
		this.pageList = pageList;
	}
	public void setPages(String pages) {
		this.pages = pages;
	}
	
}
