/*
 * Holds a count, a giveScore value, a success indicator kept as text rather than a boolean, and a
 * MemberObject. Nothing here parses JSON, so every value arrives through the setters, and unset
 * fields stay 0 or null.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

/**
 * 获取是否成功
 */
public class MemberCodeInfo implements VO {
	private static final long serialVersionUID = 1L;
	private int count;
	private int giveScore;
	private String isSuccess;
	private MemberObject member;

	public int getCount() {
		return count;
	}

	public int getGiveScore() {
		return giveScore;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public MemberObject getMember() {
		return member;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setGiveScore(int giveScore) {
		this.giveScore = giveScore;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setMember(MemberObject member) {
		this.member = member;
	}
}
