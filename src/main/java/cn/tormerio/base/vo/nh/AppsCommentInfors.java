/*
 * Parses one page of comments: paging counters, a flag and the comment list, with each comment
 * built by CommentVO.createFromJSON. Fields are filled in order, so an error leaves later fields
 * at their defaults while the object is still returned.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsCommentInfors {

	private boolean notQueryCount;

	private int count;
	private int current;
	private int commentNum;

	private ArrayList<CommentVO> pageList;
	
	
	public AppsCommentInfors() {
		super();
	}

	public static AppsCommentInfors createFromJSON(JSONObject objects) {
		AppsCommentInfors appsCommenInfors 					= new AppsCommentInfors();
		try {
			appsCommenInfors.setCount(objects.getInt("count"));
			appsCommenInfors.setCurrent(objects.getInt("current"));
			// commentNum is optional and stays 0 when absent; count, current and notQueryCount are
			// required.
			if(objects.has("commentNum")) {
				appsCommenInfors.setCommentNum(objects.getInt("commentNum"));
			}
			appsCommenInfors.setNotQueryCount(objects.getBoolean("notQueryCount"));
			//评论详细信息
			JSONArray jsonArrayPageList = objects.getJSONArray("pageList");
			if(jsonArrayPageList!=null && jsonArrayPageList.length()>0){
				ArrayList<CommentVO> pageList 		= new ArrayList<CommentVO>();
				for(int i=0;i<jsonArrayPageList.length();i++){
					JSONObject object = jsonArrayPageList.getJSONObject(i);
					CommentVO commentVO = CommentVO.createFromJSON(object);
					pageList.add(commentVO);
				}
				appsCommenInfors.setPageList(pageList);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return appsCommenInfors;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	public ArrayList<CommentVO> getPageList() {
		return pageList;
	}

	public boolean isNotQueryCount() {
		return notQueryCount;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public void setNotQueryCount(boolean notQueryCount) {
		this.notQueryCount = notQueryCount;
	}

	public void setPageList(ArrayList<CommentVO> pageList) {
		this.pageList = pageList;
	}
	
}
