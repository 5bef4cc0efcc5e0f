/*
 * Holds one page of comment records with int paging counters and the page's list; setters store
 * values as given, and nothing checks that the list size fits count or that current stays within
 * pageCount.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;

/**
 * 点评VO列表
 */
public class CommentVoListBean implements VO {
	/**分页查询总条数*/
	private int count;
	/**当前页*/
	private int current;
	/**总页数*/
	private int pageCount;
	/**内容列表*/
	private ArrayList<CommentVoBean> pageList;
	public int getCount() {
		return count;
	}
	public int getCurrent() {
		return current;
	}
	public int getPageCount() {
		return pageCount;
	}
	/**
	 * Returns the stored list itself; null until setPageList.
	 */
	public ArrayList<CommentVoBean> getPageList() {
		return pageList;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setCurrent(int current) {
		this.current = current;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public void setPageList(ArrayList<CommentVoBean> pageList) {
		this.pageList = pageList;
	}
	

}
