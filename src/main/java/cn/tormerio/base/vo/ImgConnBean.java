/*
 * Holds a single product image URL, set and read through a setter and getter.
 */
package cn.tormerio.base.vo;

/**
 * 商品图片
 */
public class ImgConnBean implements VO {

	/** 图片地址 */
	private String imageURL;

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
}
