/*
 * Holds one coupon entry as plain strings (an id, title, short description, help text, end date,
 * score and one picture reference), each reached through its own getter and setter. Nothing here
 * parses or checks the values.
 */
package cn.tormerio.base.vo.nh;

public class OfO2OsimpleCouponItem {
	private String briefDescription;
	private String couponEndDate;
	private String help;
	private String id;
	private String picture1;
	/**
	 * The score is kept as text, so a caller that compares or adds scores must parse it first.
	 */
	private String score;
	private String title;
	public String getBriefDescription() {
		return briefDescription;
	}
	public String getCouponEndDate() {
		return couponEndDate;
	}
	public String getHelp() {
		return help;
	}
	public String getId() {
		return id;
	}
	public String getPicture1() {
		return picture1;
	}
	public String getScore() {
		return score;
	}
	public String getTitle() {
		return title;
	}
	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}
	public void setCouponEndDate(String couponEndDate) {
		this.couponEndDate = couponEndDate;
	}
	public void setHelp(String help) {
		this.help = help;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
