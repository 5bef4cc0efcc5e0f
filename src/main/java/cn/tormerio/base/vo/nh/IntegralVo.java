/*
 * Parses one page of points records: the paging values count, current, notQueryCount, pageCount
 * and pages, plus a pageList array whose elements go one by one to Integral.createFromJSON. The
 * finished list is stored only after the loop ends.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 积分列表
 *
 */
public class IntegralVo {
	private int count;
	private int current;
	private boolean notQueryCount;
	private int pageCount;
	private int pages;
	private List<Integral> Integrallist;
	public static IntegralVo createFromJSON(JSONObject messageObject){
		IntegralVo mIntegralVo = new IntegralVo();
		try{
			mIntegralVo.setCount(messageObject.getInt("count"));
			mIntegralVo.setCurrent(messageObject.getInt("current"));
			mIntegralVo.setNotQueryCount(messageObject.getBoolean("notQueryCount"));
			mIntegralVo.setPageCount(messageObject.getInt("pageCount"));
			// The paging values are set before pageList is read, so they survive if the array is
			// missing. In that case the catch runs and getIntegrallist returns null rather than an
			// empty list.
			mIntegralVo.setPages(messageObject.getInt("pages"));
			JSONArray mJsonArray = messageObject.getJSONArray("pageList");
			List<Integral> list = new ArrayList<Integral>();
			for(int i = 0; i < mJsonArray.length(); i++) {
				// A bad element does not stop this loop, because Integral.createFromJSON catches
				// its own exceptions and returns a partly filled object that is added like any
				// other.
				Integral mIntegral = Integral.createFromJSON(mJsonArray.getJSONObject(i));
				if(mIntegral!=null){
					list.add(mIntegral);
				}
			}
			mIntegralVo.setIntegrallist(list);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return mIntegralVo;
	}
	public int getCount() {
		return count;
	}
	public int getCurrent() {
		return current;
	}
	public List<Integral> getIntegrallist() {
		return Integrallist;
	}
	public int getPageCount() {
		return pageCount;
	}
	public int getPages() {
		return pages;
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
	public void setIntegrallist(List<Integral> integrallist) {
		Integrallist = integrallist;
	}
	public void setNotQueryCount(boolean notQueryCount) {
		this.notQueryCount = notQueryCount;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public void setPages(int pages) {
		this.pages = pages;
	}

}
