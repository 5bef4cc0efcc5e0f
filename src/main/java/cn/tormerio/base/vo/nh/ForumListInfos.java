/*
 * Holds one page of forum entries: the count and current values and a list of ForumListDetail
 * objects. It has no parser, and the list stays null until setPageListInfosList stores the given
 * list.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.ForumListDetail;
import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

public class ForumListInfos implements VO {

	int count, current;
	public ArrayList<ForumListDetail> pageList;

	public static final long serialVersionUID = 1L;

	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	public ArrayList<ForumListDetail> getPageListInfosList() {
		return pageList;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public void setPageListInfosList(ArrayList<ForumListDetail> pageListInfosList) {
		this.pageList = pageListInfosList;
	}
}
