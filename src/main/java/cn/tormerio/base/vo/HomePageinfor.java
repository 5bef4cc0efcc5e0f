package cn.tormerio.base.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页信息（tabs_getHomePage）：电话、网址、分享内容、图片、应用平台二维码
 */
public class HomePageinfor {
	private String phone;
	private String webSite;
	private String share;
	private ArrayList<String> picArry = new ArrayList<String>();
	private List<Platform> mPlatformList = new ArrayList<Platform>();

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}

	public ArrayList<String> getPicArry() {
		return picArry;
	}

	public List<Platform> getmPlatformList() {
		return mPlatformList;
	}
}
