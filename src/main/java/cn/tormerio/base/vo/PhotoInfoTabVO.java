/*
 * Holds one page of listing entries: the paging header plus a list of PageInfo objects, each
 * parsed by PageInfo.createFromJSON.
 */
package cn.tormerio.base.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoInfoTabVO implements VO, Serializable {
	private int count;
	private int current;
	private int pageCount;
	private boolean notQueryCount;
	private List<PageInfo> pageInfolist;
	/**
	 * Read from its own "pages" key, separate from pageCount.
	 */
	private int pages; // 分页的页数

	/**
	 * All parsing sits in one catch-all block, so a failure stops everything after it. Earlier
	 * fields keep their values and later ones stay 0 or false. If any item in "pageList" fails,
	 * pageInfolist is never set and stays null even though the header is filled. A model is always
	 * returned, never null.
	 */
	public static PhotoInfoTabVO createFromJSON(JSONObject json) {
		PhotoInfoTabVO model = new PhotoInfoTabVO();

		try {
			model.count = json.getInt("count");
			model.current = json.getInt("current");
			model.notQueryCount = json.getBoolean("notQueryCount");
			model.pageCount = json.getInt("pageCount");
			model.pages = json.getInt("pages");
			// 设置pageInfolist
			JSONArray array = json.getJSONArray("pageList");
			List<PageInfo> infoList = new ArrayList<PageInfo>();
			for (int i = 0; i < array.length(); i++) {
				PageInfo info = PageInfo.createFromJSON(array.getJSONObject(i));
				if (info != null) {
					infoList.add(info);
				}
			}
			model.setPageInfolist(infoList);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	public int getPageCount() {
		return pageCount;
	}

	public List<PageInfo> getPageInfolist() {
		return pageInfolist;
	}

	public int getPages() {
		return pages;
	}

	public boolean isNotQueryCount() {
		return notQueryCount;
	}

	public void setPageInfolist(List<PageInfo> pageInfolist) {
		this.pageInfolist = pageInfolist;
	}
}
