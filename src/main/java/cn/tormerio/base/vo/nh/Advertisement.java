/*
 * Plain holder for one advertisement's image, title and URL strings; it has no parsing or checks,
 * and each field stays null until its setter runs.
 */
package cn.tormerio.base.vo.nh;

public class Advertisement {
	private String photoimage;
	private String title;
	private String URL;

	public String getPhotoimage() {
		return photoimage;
	}

	public String getTitle() {
		return title;
	}

	public String getURL() {
		return URL;
	}

	public void setPhotoimage(String photoimage) {
		this.photoimage = photoimage;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

}
