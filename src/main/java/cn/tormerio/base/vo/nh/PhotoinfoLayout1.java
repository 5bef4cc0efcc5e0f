/*
 * Holds one page of a paged photo gallery listing: paging counters, two status flags, the echoed
 * request as a PageReq and the page entries as PageChild objects. createListFromJSONObject fills
 * it from a JSON response. pages and reason have setters but are never read from the JSON, so they
 * stay 0 after parsing.
 */
package cn.tormerio.base.vo.nh;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoinfoLayout1 implements Serializable{

	/**
	 * These are boxed Boolean, so they stay null, not false, when the JSON is null or empty or
	 * when parsing stops before them.
	 */
	private Boolean notQueryCount;
	private Boolean status;
	
	private  int count;
	private  int current;
	private  int pageCount;
	private int pages;
	private int startIndex;
	private int reason;
	
	private PageReq pageReq;
	
	private ArrayList<PageChild> pageList;
	
	public PageReq getPageReq() {
		return pageReq;
	}

	public void setPageReq(PageReq pageReq) {
		this.pageReq = pageReq;
	}

	/**
	 * A null or empty JSONObject skips parsing entirely and returns an object with zero counters,
	 * null flags, null pageReq and null pageList. Keys are read in order, and a missing one throws
	 * JSONException, which is printed while fields set before it keep their values. pageList is
	 * attached only after every element is built, so one bad element leaves it null.
	 */
	public static PhotoinfoLayout1 createListFromJSONObject(JSONObject json) {
		PhotoinfoLayout1 photolayout = new PhotoinfoLayout1();
		try {
		

			if (null != json)
				if (json.length() > 0) {

					photolayout.setCount(json.getInt("count"));
					photolayout.setCurrent(json.getInt("current"));
					photolayout.setNotQueryCount(json.getBoolean("notQueryCount"));
					photolayout.setPageCount(json.getInt("pageCount"));
					photolayout.setStartIndex(json.getInt("startIndex"));
					photolayout.setStatus(json.getBoolean("status"));
					JSONObject json_pageReq = json.getJSONObject("req");
					
					PageReq pageReq = new PageReq();
					pageReq.setCustomizetabId(json_pageReq.getString("customizetabId"));
					pageReq.setPhotoGalleyDetailId(json_pageReq.getString("photoGalleyDetailId"));
					photolayout.setPageReq(pageReq);
					
					JSONArray json_pageList= json.getJSONArray("pageList");
					// The entry count is logged before the loop, so the log shows how many
					// elements the response held even if one of them later fails to parse.
					Log.i("gg", "pageList:"+json_pageList.length());
					ArrayList<PageChild> list = new ArrayList<PageChild>();
					for(int i=0;i<json_pageList.length();i++)
					{
						PageChild pageChild = new PageChild();
						pageChild.setCategory(json_pageList.getJSONObject(i).getString("category"));
						pageChild.setCategoryPicture(json_pageList.getJSONObject(i).getString("categoryPicture"));
						pageChild.setPhotoGalleryId(json_pageList.getJSONObject(i).getString("photoGalleryId"));
						list.add(pageChild);
					}
					photolayout.setPageList(list);
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return photolayout;
	}

	public ArrayList<PageChild> getPageList() {
		return pageList;
	}

	public void setPageList(ArrayList<PageChild> pageList) {
		this.pageList = pageList;
	}

	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	public Boolean getNotQueryCount() {
		return notQueryCount;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPages() {
		return pages;
	}

	public int getReason() {
		return reason;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public void setNotQueryCount(Boolean notQueryCount) {
		this.notQueryCount = notQueryCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public void setReason(int reason) {
		this.reason = reason;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}
}
