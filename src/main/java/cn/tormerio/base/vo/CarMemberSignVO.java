/*
 * Parses a sign-in result into three strings and returns null instead of throwing when a required
 * key is missing.
 */
package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class CarMemberSignVO implements VO{


	private String count;
	private String giveScore;
	private String isSuccess;
	/**
	 * The keys count and isSuccess are required. When either is missing, the JSONException is
	 * caught, its stack trace printed, and null returned, so callers must null-check the result.
	 */
	public static CarMemberSignVO createFromJSON(JSONObject object){
		CarMemberSignVO carMemberSignVO=null;
		try{
			carMemberSignVO=new CarMemberSignVO();
			// giveScore is optional. The has check skips it when absent, leaving the field null
			// without making the whole parse fail.
			if(object.has("giveScore")){
				carMemberSignVO.setGiveScore(object.getString("giveScore"));
			}
			carMemberSignVO.setCount(object.getString("count"));
			carMemberSignVO.setIsSuccess(object.getString("isSuccess"));
		}catch(JSONException e){
			e.printStackTrace();
			carMemberSignVO=null;
		}
		
		return carMemberSignVO;
	}
	public String getCount() {
		return count;
	}
	public String getGiveScore() {
		return giveScore;
	}
	public String getIsSuccess() {
		return isSuccess;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setGiveScore(String giveScore) {
		this.giveScore = giveScore;
	}
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
	
	
}
