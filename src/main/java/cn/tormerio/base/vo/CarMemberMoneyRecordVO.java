/*
 * Carries one member balance or points record as a JavaBean that implements VO. It mixes string
 * metadata with a nullable Boolean enable flag, a double money amount and int score, sequence and
 * version counters. Each property has a plain getter and setter with no logic.
 */
package cn.tormerio.base.vo;

public class CarMemberMoneyRecordVO implements VO {

	private String activationTime;
	private String appId;
	private String createDate;
	private String createName;
	private String detail;
	/**
	 * Boxed Boolean, so it stays null until set. Unboxing the result of getEnable into a boolean
	 * throws NullPointerException in that case.
	 */
	private Boolean enable;
	private String id;
	private String memberId;

	private String memberNo;
	private String modifyName;
	private String modifyTime;
 
	/**
	 * Primitive double defaulting to 0.0. Binary floating point cannot hold amounts such as 0.1
	 * exactly, so sums of many records can drift.
	 */
	private double money;
	
	/**
	 * The operation is free text. Nothing here restricts it to a known set of values.
	 */
	private String operate; 
 
	/**
	 * These ints default to 0, so an unset score, sequence or version cannot be told apart from an
	 * explicit 0.
	 */
	private int score;
	private int sequence; 
	private String type;
	private String userName;
	private int version;
	/** 持久化对象时间 */
	public String getActivationTime() {
		return activationTime;
	}
	/** 应用编号 */
	public String getAppId() {
		return appId;
	}
	/** 创建时间 */
	public String getCreateDate() {
		return createDate;
	}
	/** 创建人 */
	public String getCreateName() {
		return createName;
	}
	/** 说明信息 */
	public String getDetail() {
		return detail;
	}

	public Boolean getEnable() {
		return enable;
	}

	public String getId() {
		return id;
	}
	
	public String getMemberId() {
		return memberId;
	}
	
	public String getMemberNo() {
		return memberNo;
	}
	/** 修改人 */
	public String getModifyName() {
		return modifyName;
	}
	/** 修改时间 */
	public String getModifyTime() {
		return modifyTime;
	}
	/** 储值 */
	public double getMoney() {
		return money;
	}

	public String getOperate() {
		return operate;
	}

	/** 积分 */
	public int getScore() {
		return score;
	}
	/** 排序 */
	public int getSequence() {
		return sequence;
	}
	/** 类型 */
	public String getType() {
		return type;
	}
	
	public String getUserName() {
		return userName;
	}

	public int getVersion() {
		return version;
	}
	/** 持久化对象时间 */
	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}
	/** 应用编号 */
	public void setAppId(String appId) {
		this.appId = appId;
	}
	/** 创建时间 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	/** 创建人 */
	public void setCreateName(String createName) {
		this.createName = createName;
	}
	/** 说明信息 */
	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public void setId(String id) {
		this.id = id;
	}
	 
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	
	public void setMemberNo(String memberNo) {
		this.memberNo = memberNo;
	}
	/** 修改人 */
	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}
	/** 修改时间 */
	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
	/** 储值 */
	public void setMoney(double money) {
		this.money = money;
	}
	 
	public void setOperate(String operate) {
		this.operate = operate;
	} 
 
	/** 积分 */
	public void setScore(int score) {
		this.score = score;
	}
	/** 排序 */
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	/** 类型 */
	public void setType(String type) {
		this.type = type;
	}
	 
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public void setVersion(int version) {
		this.version = version;
	}
	
}
