/*
 * Builds one points record from a JSON object, including a nested member and a nested coupon that
 * are handed to MemberVo.createFromJSON and SimpleCouponVO.createFromJSON. createFromJSON sets the
 * fields in a fixed order inside one try block and returns the object whether or not parsing
 * finished. A failure therefore leaves earlier fields filled and later ones at their defaults.
 * IntegralVo calls it once for each element of a page list.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.SimpleCouponVO;

import org.json.JSONObject;

/**
 * 积分实体类
 *
 */
public class Integral {
	private String activationTime;
	private String appId;
	private String createDate;
	private String createName;
	private boolean enable;
	private String id;
	private String modifyName;
	private String modifyTime;
	private int score;
	/**
	 * createFromJSON does not read sequence, so a parsed object keeps 0 here unless setSequence is
	 * called.
	 */
	private int sequence;
	private int status;
	private MemberVo mMemberVo;
	private SimpleCouponVO mSimpleCouponVO;
	
	/**
	 * This never returns null, because the object is created before the try block and returned
	 * after it. If mJsonObject is null, the first getString throws, the trace is printed, and
	 * every field keeps its default of null, 0 or false.
	 */
	public static Integral createFromJSON(JSONObject mJsonObject){
		Integral mIntegral = new Integral();
		try{
			mIntegral.setActivationTime(mJsonObject.getString("activationTime"));
			mIntegral.setAppId(mJsonObject.getString("appId"));
			mIntegral.setCreateDate(mJsonObject.getString("createDate"));
			mIntegral.setCreateName(mJsonObject.getString("createName"));
			mIntegral.setId(mJsonObject.getString("id"));
			mIntegral.setModifyName(mJsonObject.getString("modifyName"));
			mIntegral.setModifyTime(mJsonObject.getString("modifyTime"));
			mIntegral.setScore(mJsonObject.getInt("score"));
			mIntegral.setStatus(mJsonObject.getInt("status"));
			// If enable is missing, the throw here means the member and coupon are never parsed
			// and stay null even when they are present in the JSON.
			mIntegral.setEnable(mJsonObject.getBoolean("enable"));
			mIntegral.setmMemberVo(MemberVo.createFromJSON(mJsonObject.getJSONObject("member")));
			// getJSONObject throws when simpleCoupon is absent or is not an object, but the member
			// set on the line above is kept because it was assigned first.
			mIntegral.setmSimpleCouponVO(SimpleCouponVO.createFromJSON(mJsonObject.getJSONObject("simpleCoupon")));
		}catch (Exception e) {
			e.printStackTrace();
		}
		return mIntegral;
	}

	public String getActivationTime() {
		return activationTime;
	}


	public String getAppId() {
		return appId;
	}


	public String getCreateDate() {
		return createDate;
	}


	public String getCreateName() {
		return createName;
	}


	public String getId() {
		return id;
	}


	public String getModifyName() {
		return modifyName;
	}


	public String getModifyTime() {
		return modifyTime;
	}


	public int getScore() {
		return score;
	}


	public int getSequence() {
		return sequence;
	}


	public int getStatus() {
		return status;
	}

	public MemberVo getmMemberVo() {
		return mMemberVo;
	}

	public SimpleCouponVO getmSimpleCouponVO() {
		return mSimpleCouponVO;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setmMemberVo(MemberVo mMemberVo) {
		this.mMemberVo = mMemberVo;
	}

	public void setmSimpleCouponVO(SimpleCouponVO mSimpleCouponVO) {
		this.mSimpleCouponVO = mSimpleCouponVO;
	}

	
}
