/*
 * Parses a paged puzzle-layout listing from JSON into counters, a status and reason, and a list of
 * PageListChildst items built key by key. Parsing never throws: failures are logged, and the
 * object keeps whatever was set before them.
 */
package cn.tormerio.base.vo;

import cn.tormerio.base.vo.nh.PageListChildst;
import cn.tormerio.base.vo.nh.PageReq;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拼图
 *
 */
public class SqPhotoLayout implements Serializable{
	
	private int count;
	private int current;
	private String notQueryCount;
	private int pageCount;
	private ArrayList<PageListChildst> pageList;
	/**
	 * Never filled by createListFromJSONObject; only setPageReq sets it.
	 */
	private PageReq pageReq;
	private int pages;
	private String reason;
	private int startIndex;
	private Boolean status;

	public static SqPhotoLayout createListFromJSONObject(JSONObject jsonObject) {

		SqPhotoLayout info = new SqPhotoLayout();
		// A null or empty JSON object returns an instance with zero counters and a null pageList,
		// status, reason and notQueryCount.
		if (jsonObject != null && jsonObject.length() > 0) {
			// Fields are set in order, so a failure leaves earlier ones filled. For example, a
			// missing reason key leaves count, current, notQueryCount, pageCount and pages set,
			// while status, startIndex and pageList stay at their defaults.
			try {
				info.setCount(jsonObject.getInt("count"));
				info.setCurrent(jsonObject.getInt("current"));
				// notQueryCount is read as a string here, not as a boolean.
				info.setNotQueryCount(jsonObject.getString("notQueryCount"));
				info.setPageCount(jsonObject.getInt("pageCount"));
				info.setPages(jsonObject.getInt("pages"));
				info.setReason(jsonObject.getString("reason"));
				info.setStatus(jsonObject.getBoolean("status"));
				info.setStartIndex(jsonObject.getInt("startIndex"));

				// "req" must be present, its content is not used
				jsonObject.getJSONObject("req");
				// pageList is assigned only after every item parses, so one bad item leaves it
				// null rather than partial.
				JSONArray pageListArry = jsonObject.getJSONArray("pageList");
				ArrayList<PageListChildst> pageList = new ArrayList<PageListChildst>();
				for(int i = 0;i<pageListArry.length();i++){
					PageListChildst d = new PageListChildst();
					// Keys are case-sensitive: customizetabId uses a lower-case t and URL is upper
					// case. Every key must be present for the item to be added.
					d.setCustomizetabId(pageListArry.getJSONObject(i).getString("customizetabId"));
					d.setURL(pageListArry.getJSONObject(i).getString("URL"));
					d.setId(pageListArry.getJSONObject(i).getString("id"));
					d.setTitle(pageListArry.getJSONObject(i).getString("title"));
					d.setMemberId(pageListArry.getJSONObject(i).getString("memberId"));
					d.setPicture1(pageListArry.getJSONObject(i).getString("picture1"));
					d.setPicture2(pageListArry.getJSONObject(i).getString("picture2"));
					pageList.add(d);
				}
				info.setPageList(pageList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
	}

	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	public String getNotQueryCount() {
		return notQueryCount;
	}

	public int getPageCount() {
		return pageCount;
	}

	public ArrayList<PageListChildst> getPageList() {
		return pageList;
	}

	public PageReq getPageReq() {
		return pageReq;
	}

	public int getPages() {
		return pages;
	}

	public String getReason() {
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

	public void setNotQueryCount(String notQueryCount) {
		this.notQueryCount = notQueryCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setPageList(ArrayList<PageListChildst> pageList) {
		this.pageList = pageList;
	}

	public void setPageReq(PageReq pageReq) {
		this.pageReq = pageReq;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

}
