/*
 * Holds one page of CouponListItem entries with two int counters, current and count, which default
 * to 0 and are reachable outside the package only through the accessors.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

public class CouponIBeaninfos implements VO {
	
	private static final long serialVersionUID = 1L;
	
	int current;
	int count;
	public ArrayList<CouponListItem> pageList;
	
	public int getCount() {
		return count;
	}
	public int getCurrent() {
		return current;
	}
	public ArrayList<CouponListItem> getPageList() {
		return pageList;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setCurrent(int current) {
		this.current = current;
	}
	public void setPageList(ArrayList<CouponListItem> pageList) {
		this.pageList = pageList;
	}
}
