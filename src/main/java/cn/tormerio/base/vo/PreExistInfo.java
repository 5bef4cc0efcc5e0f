/*
 * Holds a pre-stored record as plain strings plus a list of PreExistInfoChaild rule entries,
 * filled through setters by the caller. createFromJSON ignores its argument, so an object built
 * that way has every field null, including the entry list, and its getters return null until
 * setters run. Amounts, scores and rules are kept as unparsed text, so any numeric handling is up
 * to the caller.
 */
package cn.tormerio.base.vo;

import java.util.List;

import org.json.JSONObject;

/**
 * 预存信息实体类
 */
public class PreExistInfo implements VO {
	/**
	 * Stored as the given text with no date parsing or format check, so its format is whatever the
	 * caller supplies.
	 */
	private String activationTime;
	private String appId;
	private String convertMoney;
	private String convertScore;
	private String createName;// 创建人
	private String enable;// 是否有效
	private String giveMoney; // 赠送现金值
	private String giveScore;// 赠送积分
	private String id;// id
	private String inviteScore;// 邀请积分
	private String modifyName; // 修改人
	private String preMoneyRule;// 充值规则
	/**
	 * Entries of the pre-store rule; the setter stores the list reference it is given and the
	 * getter returns that same reference, so changes made through either side show up in this
	 * object.
	 */
	private List<PreExistInfoChaild> preMoneys;
	private String regScore;// 注册积分
	private String scoreRule;// 积分规则
	private String sequence;// 排序
	private String signScore;// 签到积分
	private String specialOffer; // 优惠规则
	private String version;// 版本号

	// 不解析传入的 JSON，只返回空对象
	public static PreExistInfo createFromJSON(JSONObject json) {
		// A fresh instance per call, so callers never share state through it.
		return new PreExistInfo();
	}

	public String getActivationTime() {
		return activationTime;
	}

	public String getAppId() {
		return appId;
	}

	public String getConvertMoney() {
		return convertMoney;
	}

	public String getConvertScore() {
		return convertScore;
	}

	public String getCreateName() {
		return createName;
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

	public String getPreMoneyRule() {
		return preMoneyRule;
	}

	public List<PreExistInfoChaild> getPreMoneys() {
		return preMoneys;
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

	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setConvertMoney(String convertMoney) {
		this.convertMoney = convertMoney;
	}

	public void setConvertScore(String convertScore) {
		this.convertScore = convertScore;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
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

	public void setPreMoneyRule(String preMoneyRule) {
		this.preMoneyRule = preMoneyRule;
	}

	/**
	 * Accepts null or an empty list without checks; getPreMoneys then returns exactly that value.
	 */
	public void setPreMoneys(List<PreExistInfoChaild> preMoneys) {
		this.preMoneys = preMoneys;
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

}
