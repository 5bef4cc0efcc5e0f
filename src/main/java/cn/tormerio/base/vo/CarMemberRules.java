/*
 * Holds the member points and money rule settings, built from a JSON object received from
 * elsewhere. createFromJSON reads each key with getString, which throws JSONException when the key
 * is absent. The exception escapes before the return, so the caller never sees a half-filled
 * instance. The one exception is regScore, read with optString, which falls back to null. Every
 * rule value is kept as a string, and no numeric parsing or cross-checking happens here.
 */
package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class CarMemberRules implements VO  {

	 /**
	  * The field is spelled appid, but the JSON key it is filled from is appId. A rename on either
	  * side must keep that mapping.
	  */
	 private String appid;
	 private String convertMoney;
	 private String convertScore;
	 private String createDate;
	 private String createName;
	 private String enable;
	 private String giveMoney;
	 private String giveScore;
	 private String id;
	 private String inviteScore;
	 private String modifyName;
	 private String modifyTime;
	 private String preMoneyRule;
	 private String regScore;
	 private String scoreRule;
	 private String sequence;
	 private String signScore;
	 private String specialOffer;
     private String version;
    
     
     /**
      * Builds a new instance from a single JSON object, one key per setter. Every key except
      * regScore is mandatory. For example, an object lacking sequence throws at that lookup, and
      * no rules object is produced. A null object fails with NullPointerException on the first
      * lookup.
      */
     public static CarMemberRules createFromJSON(JSONObject object) throws JSONException {
	 		CarMemberRules carMemberRules = new CarMemberRules();
	 		carMemberRules.setAppid(object.getString("appId"));
	 		carMemberRules.setConvertMoney(object.getString("convertMoney"));
	 		carMemberRules.setConvertScore(object.getString("convertScore"));
	 		carMemberRules.setCreateDate(object.getString("createDate"));
	  		carMemberRules.setCreateName(object.getString("createName"));
	 		carMemberRules.setEnable(object.getString("enable"));
	 		carMemberRules.setGiveMoney(object.getString("giveMoney"));
	 		carMemberRules.setGiveScore(object.getString("giveScore"));
	 		carMemberRules.setId(object.getString("id"));
	 		carMemberRules.setInviteScore(object.getString("inviteScore"));
	 		carMemberRules.setModifyName(object.getString("modifyName"));
	 		carMemberRules.setModifyTime(object.getString("modifyTime"));
	 		carMemberRules.setPreMoneyRule(object.getString("preMoneyRule"));  
	 		// Optional key: when regScore is absent, optString returns the given null default. The
	 		// field then stays null instead of causing an exception.
	 		carMemberRules.setRegScore(object.optString("regScore", null));
	 		carMemberRules.setScoreRule(object.getString("scoreRule"));
	 		carMemberRules.setSequence(object.getString("sequence"));
	 		carMemberRules.setSignScore(object.getString("signScore"));
	 		carMemberRules.setSpecialOffer(object.getString("specialOffer"));
	 		carMemberRules.setVersion(object.getString("version")); 
	 		return carMemberRules;
	 	}

	public String getAppid() {
		return appid;
	}
	public String getConvertMoney() {
		return convertMoney;
	}
	public String getConvertScore() {
		return convertScore;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getCreateName() {
		return createName;
	}
	public String getEnable() {
		return enable;
	}
	public String getGiveMoney() {
		return giveMoney;
	}
	public String getGiveScore() {
		return giveScore;
	}
	public String getId() {
		return id;
	}
	public String getInviteScore() {
		return inviteScore;
	}
	public String getModifyName() {
		return modifyName;
	}
	public String getModifyTime() {
		return modifyTime;
	}
	public String getPreMoneyRule() {
		return preMoneyRule;
	}
	public String getRegScore() {
		return regScore;
	}
	public String getScoreRule() {
		return scoreRule;
	}
	public String getSequence() {
		return sequence;
	}
	public String getSignScore() {
		return signScore;
	}
	public String getSpecialOffer() {
		return specialOffer;
	}
	public String getVersion() {
		return version;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public void setConvertMoney(String convertMoney) {
		this.convertMoney = convertMoney;
	}
	public void setConvertScore(String convertScore) {
		this.convertScore = convertScore;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setCreateName(String createName) {
		this.createName = createName;
	}
	public void setEnable(String enable) {
		this.enable = enable;
	}
	public void setGiveMoney(String giveMoney) {
		this.giveMoney = giveMoney;
	}
	public void setGiveScore(String giveScore) {
		this.giveScore = giveScore;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInviteScore(String inviteScore) {
		this.inviteScore = inviteScore;
	}
	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}
	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
	public void setPreMoneyRule(String preMoneyRule) {
		this.preMoneyRule = preMoneyRule;
	}
	public void setRegScore(String regScore) {
		this.regScore = regScore;
	}
	public void setScoreRule(String scoreRule) {
		this.scoreRule = scoreRule;
	}
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
	public void setSignScore(String signScore) {
		this.signScore = signScore;
	}
	public void setSpecialOffer(String specialOffer) {
		this.specialOffer = specialOffer;
	}
	public void setVersion(String version) {
		this.version = version;
	}
     
     
     
     
     
}
