/*
 * Wraps a single ArrayList of PageChild entries behind one getter and setter. The setter stores
 * the given list itself rather than a copy.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

public class PageChildList {

	private  ArrayList<PageChild> PageChildList;
	public ArrayList<PageChild> getPageChildList() {
		return PageChildList;
	}
	public void setPageChildList(ArrayList<PageChild> pageChildList) {
		PageChildList = pageChildList;
	}
	
}
