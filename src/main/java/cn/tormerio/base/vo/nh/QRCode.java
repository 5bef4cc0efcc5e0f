/*
 * Builds a project descriptor from a JSON object: icon, version and name strings, plus a list of
 * per-platform QRCodeinfor entries parsed from the "platformList" array. createFromJSON fills all
 * fields in one pass and hands each array element to QRCodeinfor.createFromJSON.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QRCode {
	private String icon;	// icon地址
	private String projectVersion;
	private String projectName;
	private ArrayList<QRCodeinfor> QRCodeinforList;
	
	/**
	 * 从JSONObject中构建QRCode对象
	 */
	public static QRCode createFromJSON(JSONObject json){
		QRCode qrCode=new QRCode();
		// A JSONException stops parsing at the failing key. Fields read before it keep their
		// values and the rest stay null, including the list, which is only set after the loop
		// finishes.
		try {
			qrCode.setIcon(json.getString("icon"));
			qrCode.setProjectVersion(json.getString("projectVersion"));
			qrCode.setProjectName(json.getString("projectName"));
			JSONArray jsonArray=json.getJSONArray("platformList");
			ArrayList<QRCodeinfor> QRCodeinfors=new ArrayList<QRCodeinfor>();
			// An empty array gives an empty list, not null.
			if (jsonArray!=null&& jsonArray.length()>0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject qrCodeinforJSON =jsonArray.getJSONObject(i);
					QRCodeinfors.add(QRCodeinfor.createFromJSON(qrCodeinforJSON));
					
				}
			}
			qrCode.setQRCodeinforList(QRCodeinfors);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return qrCode;
	}

	public String getIcon() {
		return icon;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getProjectVersion() {
		return projectVersion;
	}

	public ArrayList<QRCodeinfor> getQRCodeinforList() {
		return QRCodeinforList;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setProjectVersion(String projectVersion) {
		this.projectVersion = projectVersion;
	}

	public void setQRCodeinforList(ArrayList<QRCodeinfor> qRCodeinforList) {
		QRCodeinforList = qRCodeinforList;
	}
}
