/*
 * Holds one roulette lottery activity with its draw prizes, filled from a JSON object by
 * createFromJSON and read back through plain accessors. Parsing is split into guarded groups.
 * "today" has its own try, attendTimes, attendCount and reason each have their own, and every
 * other key plus the "drawPrizes" array share one outer try. A failure in a small group leaves
 * only that field at its default, while a failure in the shared group skips every later key in it.
 * Prize entries are built by DrawPrize.createFromJSON, one per array element, in array order.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouletteLotteryInfor {
	private String appId;
	/**
	 * reason, attendCount and attendTimes are ints, so an absent key leaves 0, which looks the
	 * same as a real 0 sent in the JSON.
	 */
	private int    reason;
	private int    attendCount;
	private String result;
	private String id;
	private String title;
	private String pic1;
	private String sequence;
	private String prompt;
	private String createName;
	private String modifyName;
	private String modifyTime;
	private String createDate;
	private String drawInstruction;
	private String customizeTabId;
	private int attendTimes;
	/**
	 * Stays null when the shared group fails before the array is read; an empty array gives an
	 * empty list instead.
	 */
	private ArrayList<DrawPrize> drawPrizes;
	private String endDate;
	private String prizeInstruction;
	private String activationTime;
	private String status;
	private String version;
	private String today;
	private boolean enable;			//  是否可用
	
	/**
	 * 从JSONObject中构建RouletteLotteryInfor对象
	 * 
	 * @param jsonObject
	 * @return
	 */
	public static RouletteLotteryInfor createFromJSON(JSONObject jsonObject){
		RouletteLotteryInfor rouletteLotteryInfor=new RouletteLotteryInfor();
		//attendTimes等字段可能不存在，单独捕获异常
		try {
			rouletteLotteryInfor.setToday(jsonObject.getString("today"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			// These inner tries catch any Exception, so a bad attendTimes value is logged and
			// parsing moves on to activationTime, with attendTimes left at 0.
			try {
				rouletteLotteryInfor.setAttendTimes(jsonObject.getInt("attendTimes"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// From here on, the first missing or unconvertible key ends the group. For example,
			// without "enable", activationTime through customizeTabId are set, along with any of
			// the three ints that parsed. enable stays false, and id, every text field after it
			// and drawPrizes all stay null.
			rouletteLotteryInfor.setActivationTime(jsonObject.getString("activationTime"));
			rouletteLotteryInfor.setAppId(jsonObject.getString("appId"));
			try {
				rouletteLotteryInfor.setAttendCount(jsonObject.getInt("attendCount"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				rouletteLotteryInfor.setReason(jsonObject.getInt("reason"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			rouletteLotteryInfor.setResult(jsonObject.getString("result"));
			rouletteLotteryInfor.setCreateDate(jsonObject.getString("createDate"));
			rouletteLotteryInfor.setCreateName(jsonObject.getString("createName"));
			rouletteLotteryInfor.setCustomizeTabId(jsonObject.getString("customizeTabId"));
			rouletteLotteryInfor.setEnable(jsonObject.getBoolean("enable"));
			rouletteLotteryInfor.setId(jsonObject.getString("id"));
			rouletteLotteryInfor.setModifyName(jsonObject.getString("modifyName"));
			rouletteLotteryInfor.setModifyTime(jsonObject.getString("modifyTime"));
			rouletteLotteryInfor.setDrawInstruction(jsonObject.getString("drawInstruction"));
			rouletteLotteryInfor.setEndDate(jsonObject.getString("endDate"));
			rouletteLotteryInfor.setSequence(jsonObject.getString("sequence"));
			rouletteLotteryInfor.setVersion(jsonObject.getString("version"));
			rouletteLotteryInfor.setPic1(jsonObject.getString("pic1"));
			rouletteLotteryInfor.setPrizeInstruction(jsonObject.getString("prizeInstruction"));
			rouletteLotteryInfor.setTitle(jsonObject.getString("title"));
			rouletteLotteryInfor.setPrompt(jsonObject.getString("prompt"));
			rouletteLotteryInfor.setStatus(jsonObject.getString("status"));
			rouletteLotteryInfor.setSequence(jsonObject.getString("sequence"));
			// getJSONArray throws when the key is absent. That lands in the outer catch and leaves
			// drawPrizes null.
			JSONArray jsonArray=jsonObject.getJSONArray("drawPrizes");
			ArrayList<DrawPrize> drawPrizes=new ArrayList<DrawPrize>();
			if (jsonArray!=null&& jsonArray.length()>0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject drawPrizesJSON =jsonArray.getJSONObject(i);
					// Each element goes to DrawPrize.createFromJSON, which decides what happens on
					// bad input; the list keeps whatever it returns.
					drawPrizes.add(DrawPrize.createFromJSON(drawPrizesJSON));
				}
			}
			rouletteLotteryInfor.setDrawPrizes(drawPrizes);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rouletteLotteryInfor;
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

	public ArrayList<DrawPrize> getDrawPrizes() {
		return drawPrizes;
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

	public String getPrompt() {
		return prompt;
	}

	public int getReason() {
		return reason;
	}

	public String getResult() {
		return result;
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

	public String getToday() {
		return today;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * False when "enable" is absent or parsing stopped before reaching it.
	 */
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

	public void setDrawPrizes(ArrayList<DrawPrize> drawPrizes) {
		this.drawPrizes = drawPrizes;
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

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public void setReason(int reason) {
		this.reason = reason;
	}

	public void setResult(String result) {
		this.result = result;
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

	public void setToday(String today) {
		this.today = today;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
