/*
 * Wraps one grid row's tab entries by reference; the adapter and cell listeners read entries 0 to
 * 3 as its four cells.
 */
package cn.tormerio.shell.home_page.layout23;

import cn.tormerio.base.vo.AppsFragmentInfo;

import java.util.ArrayList;

public final class TabGroup {

	private ArrayList<AppsFragmentInfo> arrayList;

	public final ArrayList<AppsFragmentInfo> getmArrayList() {
		return this.arrayList;
	}

	public final void setmArrayList(ArrayList<AppsFragmentInfo> mArrList) {
		this.arrayList = mArrList;
	}
}
