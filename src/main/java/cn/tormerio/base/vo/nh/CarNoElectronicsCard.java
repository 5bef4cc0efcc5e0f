/*
 * Builds an electronic membership card from one JSON object: ids, names, card number and prefix,
 * instructions, sequence, title text, background, an enabled flag and an integer version.
 * createFromJSON returns either a card with all fifteen fields set or null.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import org.json.JSONObject;

/**
 * 电子会员卡对象
 * 
 */
public class CarNoElectronicsCard implements VO {

	private String id;
	private String createName;// 创建者名称
	private String modifyName;// 修改者名称
	private String appId;// appId
	private String customizetabId;// 选项卡id
	private String activationTime;// 激活时间
	private String cardNo;// 卡号
	private String cardPrefix;// 卡前缀
	private String companyName;// 公司名称
	/**
	 * A Boolean object rather than a primitive: it is null on a card built with new, while
	 * createFromJSON always stores true or false.
	 */
	private Boolean enable;// 是否有效
	private String instruction;// 使用说明
	private String sequence;// 序列号
	private String detail;// 卡标题
	/**
	 * Read with getInt; a value that cannot be read as a number makes the whole parse fail.
	 */
	private int version;// 版本号
	private String background;
	
	/**
	 * 解析失败时返回null
	 */
	public static CarNoElectronicsCard createFromJSON(JSONObject json_obj) {
		// Starts null so the catch can return null; the object itself is created inside the try.
		CarNoElectronicsCard card = null;
		try {
				card = new CarNoElectronicsCard();
				// All fifteen keys are required. The first missing one, or one that getBoolean or
				// getInt cannot convert, jumps to the catch and the half-built card is dropped. A
				// null json_obj also lands there, because the first getString call throws.
				card.setActivationTime(json_obj.getString("activationTime"));
				card.setAppId(json_obj.getString("appId"));
				card.setBackground(json_obj.getString("background"));
				card.setCardNo(json_obj.getString("cardNo"));
				card.setCardPrefix(json_obj.getString("cardPrefix"));
				card.setCompanyName(json_obj.getString("companyName"));
				card.setCreateName(json_obj.getString("createName"));
				card.setCustomizetabId(json_obj.getString("customizetabId"));
				card.setEnable(json_obj.getBoolean("enable"));
				card.setId(json_obj.getString("id"));
				card.setInstruction(json_obj.getString("instruction"));
				card.setModifyName(json_obj.getString("modifyName"));
				card.setSequence(json_obj.getString("sequence"));
				card.setVersion(json_obj.getInt("version"));
				card.setDetail(json_obj.getString("detail"));
		} catch (Exception e) {
			e.printStackTrace();
			// Resetting to null means callers must check the result before use; they never see a
			// card with some fields missing.
			card = null;
		}
		
		return card;
	}

	public String getActivationTime() {
		return activationTime;
	}

	public String getAppId() {
		return appId;
	}

	public String getBackground() {
		return background;
	}

	public String getCardNo() {
		return cardNo;
	}

	

	public String getCardPrefix() {
		return cardPrefix;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCreateName() {
		return createName;
	}

	public String getCustomizetabId() {
		return customizetabId;
	}

	public String getDetail() {
		return detail;
	}


	/**
	 * Returns the boxed value. Unboxing it into a boolean throws if the card was built with new
	 * and never given a value.
	 */
	public Boolean getEnable() {
		return enable;
	}

	public String getId() {
		return id;
	}

	public String getInstruction() {
		return instruction;
	}

	public String getModifyName() {
		return modifyName;
	}

	

	public String getSequence() {
		return sequence;
	}

	public int getVersion() {
		return version;
	}

	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	

	public void setCardPrefix(String cardPrefix) {
		this.cardPrefix = cardPrefix;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}


	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInstruction(String instruction) {
		this.instruction = instruction;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}



	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	

}
