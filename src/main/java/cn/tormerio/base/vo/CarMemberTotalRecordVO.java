/*
 * Parses accumulated added and subtracted score totals into two strings, swallowing parse errors.
 */
package cn.tormerio.base.vo;

import org.json.JSONObject;

public class CarMemberTotalRecordVO implements VO {

	/** 累计增加积分*/
	private String addScore;
	/** 累计减少积分 */
	private String lessScore;
	
	/**
	 * Always returns an object, even when parsing fails. For example, {"addScore":"5"} with no
	 * lessScore yields addScore "5" and lessScore null. A missing addScore skips the lessScore
	 * read as well.
	 */
	public static CarMemberTotalRecordVO createFromJSON(JSONObject object) {
		CarMemberTotalRecordVO carMemberTotalRecordVO = new CarMemberTotalRecordVO();
		try {
			carMemberTotalRecordVO.setAddScore(object.getString("addScore"));
			carMemberTotalRecordVO.setLessScore(object.getString("lessScore"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return carMemberTotalRecordVO;
	}

	public String getAddScore() {
		return addScore;
	}

	public String getLessScore() {
		return lessScore;
	}

	public void setAddScore(String addScore) {
		this.addScore = addScore;
	}

	public void setLessScore(String lessScore) {
		this.lessScore = lessScore;
	}
	
	

}
