/*
 * Plain holder for one page of merchant results: the total count, the current page number and that
 * page's merchant list, filled and read through setters and getters.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;

/**
 * 商家分页数据
 */
public class GroupBean implements VO {

	/** 总条数 */
	private int count;

	/** 当前页 */
	private int current;

	/** 商家列表 */
	private ArrayList<GroupShopBean> pageList;

	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	/**
	 * Null until setPageList is called. Callers get the stored reference, not a copy.
	 */
	public ArrayList<GroupShopBean> getPageList() {
		return pageList;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public void setPageList(ArrayList<GroupShopBean> pageList) {
		this.pageList = pageList;
	}
}
