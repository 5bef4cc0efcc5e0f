/*
 * Holds four values, memberCouponId, memberScore, reason and status, behind getters and setters,
 * with no JSON factory.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

public class CodeBackVo implements VO {
    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly, bypassing the setters.
     */
    String memberCouponId;

    int memberScore;

    String reason;

    int status;

    public String getMemberCouponId() {
        return memberCouponId;
    }

    public int getMemberScore() {
        return memberScore;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public void setMemberCouponId(String memberCouponId) {
        this.memberCouponId = memberCouponId;
    }

    public void setMemberScore(int memberScore) {
        this.memberScore = memberScore;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
