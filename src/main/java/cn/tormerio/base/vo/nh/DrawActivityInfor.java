/*
 * Parses a draw activity JSON object, the one DrawActivity.createFromJSON passes in, into a record
 * of strings, two int counters and one boolean. createFromJSON copies keys in a fixed order inside
 * one try block. On the first JSONException it logs and returns what it has, so fields after the
 * failing key keep their defaults of null, 0 or false. The getters and setters only read and store
 * the fields.
 */
package cn.tormerio.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawActivityInfor {

	private String activationTime;
	private String appId;
	/**
	 * attendCount and attendTimes are separate ints read with getInt; a non-numeric value throws
	 * and stops the parse.
	 */
	private int attendCount;
	private int attendTimes;
	private String createDate;
	private String createName;
	private String customizeTabId;
	private String drawInstruction;
	private boolean enable;
	private String endDate;
	private String id;
	private String modifyName;
	private String modifyTime;
	private String pic1;
	private String prizeInstruction;
	private String sequence;
	/**
	 * status is a string here, unlike the int status in CouponListItem.
	 */
	private String status;
	private String title;
	private String version;

	/**
	 * Trace: with every key present except attendTimes, all other fields are set and attendTimes
	 * stays 0; if appId is missing instead, only activationTime is set. A null argument throws
	 * NullPointerException, which the catch does not handle.
	 */
	public static DrawActivityInfor createFromJSON(JSONObject json) {
		DrawActivityInfor infor = new DrawActivityInfor();
		try {
			infor.setActivationTime(json.getString("activationTime"));
			infor.setAppId(json.getString("appId"));
			// Read third, so a missing attendCount also leaves createDate through attendTimes
			// unset.
			infor.setAttendCount(json.getInt("attendCount"));
			infor.setCreateDate(json.getString("createDate"));
			infor.setCreateName(json.getString("createName"));
			infor.setCustomizeTabId(json.getString("customizeTabId"));
			infor.setEnable(json.getBoolean("enable"));
			infor.setId(json.getString("id"));
			infor.setModifyName(json.getString("modifyName"));
			infor.setModifyTime(json.getString("modifyTime"));
			infor.setDrawInstruction(json.getString("drawInstruction"));
			infor.setEndDate(json.getString("endDate"));
			infor.setSequence(json.getString("sequence"));
			infor.setVersion(json.getString("version"));
			infor.setPic1(json.getString("pic1"));
			infor.setPrizeInstruction(json.getString("prizeInstruction"));
			infor.setTitle(json.getString("title"));
			infor.setStatus(json.getString("status"));
			// Read last, so attendTimes is the only key whose absence still leaves every other
			// field filled.
			infor.setAttendTimes(json.getInt("attendTimes"));
		} catch (JSONException e) {
			// Only logged; callers get no signal of a partial parse beyond default field values.
			e.printStackTrace();
		}
		return infor;
	}

	public String getActivationTime() {
		return activationTime;
	}

	public String getAppId() {
		return appId;
	}

	public int getAttendCount() {
		return attendCount;
	}

	public int getAttendTimes() {
		return attendTimes;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCreateName() {
		return createName;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public String getDrawInstruction() {
		return drawInstruction;
	}

	public String getEndDate() {
		return endDate;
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

	public String getPic1() {
		return pic1;
	}

	public String getPrizeInstruction() {
		return prizeInstruction;
	}

	public String getSequence() {
		return sequence;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getVersion() {
		return version;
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

	public void setAttendCount(int attendCount) {
		this.attendCount = attendCount;
	}

	public void setAttendTimes(int attendTimes) {
		this.attendTimes = attendTimes;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public void setDrawInstruction(String drawInstruction) {
		this.drawInstruction = drawInstruction;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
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

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public void setPrizeInstruction(String prizeInstruction) {
		this.prizeInstruction = prizeInstruction;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
