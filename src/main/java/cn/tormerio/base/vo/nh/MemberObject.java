/*
 * Holds member balance data: the prepaid amount as a double and the points as a string.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

/**
 * 会员信息（预存款、积分）
 */
public class MemberObject implements VO {

	/** 预存款 */
	private double preMoney;

	/** 积分 */
	private String score;

	/**
	 * Defaults to 0.0 until set because it is a primitive, while score defaults to null.
	 */
	public double getPreMoney() {
		return preMoney;
	}

	public String getScore() {
		return score;
	}

	public void setPreMoney(double preMoney) {
		this.preMoney = preMoney;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
