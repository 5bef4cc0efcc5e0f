/*
 * One entry of a pre-store rule, the element type of the list held by PreExistInfo; every field is
 * a string set and read through plain accessors, with no parsing or checks, so unset fields read
 * as null.
 */
package cn.tormerio.base.vo;

/**
 * 预存规则条目实体类
 */
public class PreExistInfoChaild implements VO {
	/**
	 * Kept as text, like giveMoney; comparing or summing amounts needs the caller to parse them
	 * first.
	 */
	private String costMoney;
	private String createName;// 创建人
	private String enable;// 是否有效
	private String giveMoney;
	private String id;// id
	/**
	 * Plain string, so sorting by it or by sequence compares text unless the caller converts it,
	 * e.g. "10" sorts before "9".
	 */
	private String level;
	private String modifyName; // 修改人
	private String preExisting;
	private String sequence;// 排序
	private String version;// 版本号

	public String getCostMoney() {
		return costMoney;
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

	public String getId() {
		return id;
	}

	public String getLevel() {
		return level;
	}

	public String getModifyName() {
		return modifyName;
	}

	public String getPreExisting() {
		return preExisting;
	}

	public String getSequence() {
		return sequence;
	}

	public String getVersion() {
		return version;
	}

	public void setCostMoney(String costMoney) {
		this.costMoney = costMoney;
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

	public void setId(String id) {
		this.id = id;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public void setPreExisting(String preExisting) {
		this.preExisting = preExisting;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
