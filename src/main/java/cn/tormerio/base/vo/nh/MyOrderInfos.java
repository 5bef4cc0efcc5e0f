/*
 * Holds the four text values of one order entry, namely count, price, title and image URL, as
 * plain strings with getters and setters and no parsing or checks.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

public class MyOrderInfos implements VO {
	/**
	 * The fields have package access, so code in the same package can set them directly without
	 * the setters.
	 */
	String numTxt;
	String priceTxt;
	String titleTxt;
	String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getNumTxt() {
		return numTxt;
	}

	public String getPriceTxt() {
		return priceTxt;
	}

	public String getTitleTxt() {
		return titleTxt;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setNumTxt(String numTxt) {
		this.numTxt = numTxt;
	}

	public void setPriceTxt(String priceTxt) {
		this.priceTxt = priceTxt;
	}

	public void setTitleTxt(String titleTxt) {
		this.titleTxt = titleTxt;
	}

}
