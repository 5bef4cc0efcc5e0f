/*
 * Holds one page of order results: the total count, the current page, the page count, a
 * notQueryCount flag and the OrderListBean entries for that page. Nothing here computes or checks
 * these values. They arrive only through the setters, and pageList stays null until setPageList is
 * called.
 */
package cn.tormerio.base.vo;

import java.util.List;

public class OrderBean implements VO {

	private int count;
	private int current;
	private boolean notQueryCount;
	private int pageCount;

	private List<OrderListBean> pageList;

	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	public int getPageCount() {
		return pageCount;
	}

	public List<OrderListBean> getPageList() {
		return pageList;
	}

	public boolean isNotQueryCount() {
		return notQueryCount;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public void setNotQueryCount(boolean notQueryCount) {
		this.notQueryCount = notQueryCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setPageList(List<OrderListBean> pageList) {
		this.pageList = pageList;
	}

}
