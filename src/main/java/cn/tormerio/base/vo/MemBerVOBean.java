/*
 * Holds four text properties of a member: email, head portrait, surname and mobile phone. Its
 * plain getters and setters store and return values unchanged, and every field starts as null.
 */
package cn.tormerio.base.vo;

public class MemBerVOBean {
	private String email;
	private String headPortrait;
	private String  surname;
	private String mobilePhone;
	
	public String getEmail() {
		return email;
	}
	public String getHeadPortrait() {
		return headPortrait;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public String getSurname() {
		return surname;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public void setSurname(String surname) {
		this.surname = surname;
	}

}
