/*
 * Wraps an ArrayList of PageListChildst items. The public field ChildList is what getPageChildList
 * and setPageChildList read and replace.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

public class PageListChildList {
	public ArrayList<PageListChildst> ChildList;
	public ArrayList<PageListChildst> getPageChildList() {
		return ChildList;
	}
	public void setPageChildList(ArrayList<PageListChildst> pageChildList) {
		ChildList = pageChildList;
	}
}
