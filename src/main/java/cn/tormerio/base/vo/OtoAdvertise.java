/*
 * Holds one home page advertisement: a type string plus the url, text and image that the types
 * use, and a separate bottom image.
 */
package cn.tormerio.base.vo;

/**
 * O2O首页广告
 */
public class OtoAdvertise implements VO {

	/** 类型：1链接 2图文 3大图 */
	private String type;

	/** 链接 */
	private String url;

	/** 图文内容 */
	private String text;

	/** 图片 */
	private String image;

	/** 底部广告图片 */
	private String pic1;

	/**
	 * Per the field comment, "1" is a link, "2" is image with text and "3" is a large picture. No
	 * other values are given a meaning here.
	 */
	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getText() {
		return text;
	}

	public String getImage() {
		return image;
	}

	/**
	 * pic1 is the bottom advertisement image and is kept apart from the type-driven fields.
	 */
	public String getPic1() {
		return pic1;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}
}
