/*
 * Parses one page of a paged result from JSON. createForumToppisByPage reads the paging numbers
 * and builds one list entry per pageList element through
 * MyToppicByPagePageList.createForumPageList. The factory fills only count, current,
 * notQueryCount, pageCount and the list. reason, status, req, setExport, startIndex and pages keep
 * their defaults unless set afterwards.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyToppicByPage implements VO{
	private int count;
	private int current;
	private boolean notQueryCount;
	private int pageCount; // 每个页面显示条数
	private  ArrayList<MyToppicByPagePageList> mMyToppicByPagePageList;
	
	private int reason; 
	private boolean status; //回调状态
	private String req;
	private boolean setExport;
	private int startIndex;
	private int pages;
	public static MyToppicByPage createForumToppisByPage(JSONObject json) throws JSONException
	{
		MyToppicByPage forumToppisByPage = new MyToppicByPage();
		// A failure reading count is caught and printed, so count stays 0 and parsing continues.
		// The reads after it have no such guard, and a missing key throws JSONException out of the
		// method.
		try {
			forumToppisByPage.count = json.getInt("count");
		} catch (Exception e) {
			e.printStackTrace();
		}
		forumToppisByPage.current = json.getInt("current");
		forumToppisByPage.notQueryCount = json.getBoolean("notQueryCount");
		forumToppisByPage.pageCount = json.getInt("pageCount");
		JSONArray jsonArray = json.getJSONArray("pageList");
		ArrayList<MyToppicByPagePageList> mMyToppicByPagePageList = new ArrayList<MyToppicByPagePageList>();
		// An empty pageList array skips the loop and still yields an empty list rather than null.
		if(jsonArray != null && jsonArray.length()>0){
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				MyToppicByPagePageList forumPageList =  MyToppicByPagePageList.createForumPageList(jsonObject);
				mMyToppicByPagePageList.add(forumPageList);
			}
		}
		// The list is set before returning, so any object this factory returns has a non-null
		// list.
		forumToppisByPage.setmMyToppicByPagePageList(mMyToppicByPagePageList);
		return forumToppisByPage;
	}
	
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getCurrent() {
		return current;
	}
	public void setCurrent(int current) {
		this.current = current;
	}
	public boolean isNotQueryCount() {
		return notQueryCount;
	}
	public void setNotQueryCount(boolean notQueryCount) {
		this.notQueryCount = notQueryCount;
	}
	public int getPageCount() {
		return pageCount;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public int getReason() {
		return reason;
	}
	public void setReason(int reason) {
		this.reason = reason;
	}
	public boolean isStatus() {
		return status;
	}
	public void setStatus(boolean status) {
		this.status = status;
	}
	public String getReq() {
		return req;
	}
	public void setReq(String req) {
		this.req = req;
	}
	public boolean isSetExport() {
		return setExport;
	}
	public void setSetExport(boolean setExport) {
		this.setExport = setExport;
	}
	public int getStartIndex() {
		return startIndex;
	}
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
	public int getPages() {
		return pages;
	}
	public void setPages(int pages) {
		this.pages = pages;
	}
	public ArrayList<MyToppicByPagePageList> getmMyToppicByPagePageList() {
		return mMyToppicByPagePageList;
	}
	public void setmMyToppicByPagePageList(
			ArrayList<MyToppicByPagePageList> mMyToppicByPagePageList) {
		this.mMyToppicByPagePageList = mMyToppicByPagePageList;
	}
	
	
}
