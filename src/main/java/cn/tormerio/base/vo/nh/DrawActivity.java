/*
 * Builds an in-memory record of one draw entry from a JSON object, optionally with a nested
 * DrawActivityInfor parsed by that class's own createFromJSON. Keys are read one by one in a
 * single try block, so a missing or mistyped key stops the reads that follow, and the partly
 * filled item is still returned. DrawPrize has nearly the same fields but keeps drawActivity as a
 * plain string instead of a nested object.
 */
package cn.tormerio.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawActivity {
	private String activationTime;
	private String content;
	private int count;
	private String createDate;
	private String createName;
	private DrawActivityInfor drawActivity;
	private boolean enable;
	private String id;
	private String modifyName;
	private String modifyTime;
	private String name;
	private String percentage;
	private String prompt;
	private String sequence;
	private String version;
	private boolean win;
	
	/**
	 * Read order matters: name comes first and count last. If only count is missing, every other
	 * field is set and count stays 0; a missing name leaves the whole item at its defaults.
	 */
	public static DrawActivity createFromJSON(JSONObject json){
		DrawActivity item = new DrawActivity();
		try {
			item.setName(json.getString("name"));
			item.setActivationTime(json.getString("activationTime"));
			item.setContent(json.getString("content"));
			item.setCreateDate(json.getString("createDate"));
			item.setCreateName(json.getString("createName"));
			// Parsed only when the value is a JSON object; a missing key, a JSON null or another
			// type leaves drawActivity null instead of throwing. The nested parse catches its own
			// JSONException, so a bad inner object can't stop the outer reads.
			if(json.has("drawActivity") && json.optJSONObject("drawActivity") != null){
				item.setDrawActivity(DrawActivityInfor.createFromJSON(json.getJSONObject("drawActivity")));
			}
			// getBoolean throws on a value it can't read as a boolean, which ends the parse here
			// and leaves enable and every later field unset.
			item.setEnable(json.getBoolean("enable"));
			item.setId(json.getString("id"));
			item.setModifyName(json.getString("modifyName"));
			item.setModifyTime(json.getString("modifyTime"));
			item.setPercentage(json.getString("percentage"));
			item.setPrompt(json.getString("prompt"));
			item.setSequence(json.getString("sequence"));
			item.setVersion(json.getString("version"));
			item.setWin(json.getBoolean("win"));
			item.setCount(json.getInt("count"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return item;
	}

	public String getActivationTime() {
		return activationTime;
	}

	public String getContent() {
		return content;
	}

	public int getCount() {
		return count;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCreateName() {
		return createName;
	}

	public DrawActivityInfor getDrawActivity() {
		return drawActivity;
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

	public String getName() {
		return name;
	}

	public String getPercentage() {
		return percentage;
	}

	public String getPrompt() {
		return prompt;
	}

	public String getSequence() {
		return sequence;
	}

	public String getVersion() {
		return version;
	}

	public boolean isEnable() {
		return enable;
	}

	public boolean isWin() {
		return win;
	}

	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setDrawActivity(DrawActivityInfor drawActivity) {
		this.drawActivity = drawActivity;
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

	public void setName(String name) {
		this.name = name;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setWin(boolean win) {
		this.win = win;
	}
}
