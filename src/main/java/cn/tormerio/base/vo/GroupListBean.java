/*
 * Plain holder for one page of group-buy products: the total count, the current page number and
 * that page's product list.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;

/**
 * 团购商品分页数据
 */
public class GroupListBean implements VO {

	/** 总条数 */
	private int count;

	/** 当前页 */
	private int current;

	/** 商品列表 */
	private ArrayList<GroupShopListBean> pageList;

	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	/**
	 * Null until setPageList runs. The returned value is the stored list reference.
	 */
	public ArrayList<GroupShopListBean> getPageList() {
		return pageList;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public void setPageList(ArrayList<GroupShopListBean> pageList) {
		this.pageList = pageList;
	}
}
