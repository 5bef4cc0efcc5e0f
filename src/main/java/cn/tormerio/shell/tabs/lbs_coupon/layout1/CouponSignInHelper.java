/*
 * Records daily, location-checked coupon sign-ins in the local ORMLite table, keyed by coupon id.
 * signIn reads the stored row, compares calendar days, then checks the user's distance from the
 * lbsData point on the owning fragment before it creates or updates the row. resetSignIn sets the
 * count back to zero, and getSignInCount reads the count. All three use the LBS DAO from the
 * helper built in the constructor, and they read the fragment's location fields when they are
 * called.
 */
package cn.tormerio.shell.tabs.lbs_coupon.layout1;

import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.database.entity.LBS_COUPON;
import cn.tormerio.base.utilities.DateUtils;
import cn.tormerio.base.vo.LBSVO.LBSDetailVO;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * 签到时间助手类
 */
public final class CouponSignInHelper {

	/** 数据库操作类 */
	private AppDatabaseHelper dbHelper;
	final LBS_CouponLayout1Fragment fragment;

	protected CouponSignInHelper(LBS_CouponLayout1Fragment fragment) {
		this.fragment=fragment;
		// The database helper takes the fragment's activity as its context, so the fragment must
		// be attached when this helper is built.
		this.dbHelper = new AppDatabaseHelper(fragment.getActivity());
	}
	
	/**
	 * 直接通过给优惠券添加签到次数来进行签到功能
	 */
	protected final byte signIn(LBSDetailVO lbsDetailVO, Date signTime) {
		// Result codes: 0 signed in, 1 already signed in that calendar day, 2 no user location, 3
		// outside the allowed range, -1 database error.
		byte status = 0;
		try {

			Dao<LBS_COUPON, Integer> dbDao = dbHelper.getLbsDao();
			List<LBS_COUPON> mList = dbDao.queryForEq("id", lbsDetailVO.getId());

			// An existing row means this coupon was signed before, so the day check applies; with
			// no row the code goes straight to the location checks.
			if (mList.size() > 0) {
				// 判断当前时间是否已经签到了
				List<LBS_COUPON> couponList = dbDao.queryForEq("id", lbsDetailVO.getId());
				LBS_COUPON coupon = couponList.get(0);

				Date date = coupon.getSign_in_Date();
				// Formatting to yyyy-MM-dd and parsing back cuts both times to midnight, so only
				// the calendar day counts: a row stored at 23:00 and a sign-in at 08:00 the next
				// day compare as different days.
				String date1 = DateUtils.getStringFromDate(signTime, "yyyy-MM-dd");
				String date2 = DateUtils.getStringFromDate(date, "yyyy-MM-dd");
				Date fordate1 = DateUtils.getDateFromString(date1, "yyyy-MM-dd");
				Date fordate2 = DateUtils.getDateFromString(date2, "yyyy-MM-dd");

				if (fordate1.getTime() > fordate2.getTime()) {
					// Distance in metres between the coupon point and the user, compared with
					// lbsData.getDistance() times 1000; a limit value of 2 allows up to 2000 m.
					double distance = GeoDistance.getDistance(Double.valueOf(fragment.lbsData.getLatitude()),
							Double.valueOf(fragment.lbsData.getLongitude()), Double.valueOf(fragment.userLatitude),
							Double.valueOf(fragment.userLongitude));

					// Location is checked before range because getDistance returns 0 when any
					// coordinate is 0, and that 0 would otherwise pass the range test.
					if (!hasUserLocation()) {
						status = 2; // 无法定位当前位置
					} else if (distance > fragment.lbsData.getDistance() * 1000) {
						status = 3; // 你的地理位置不在接受的范围内，不能完成签到
					} else {
						// Stores the midnight-truncated day rather than the full time and adds one
						// to the running count.
						coupon.setSign_in_Date(fordate1);
						coupon.setSign_in_no(coupon.getSign_in_no() + 1);
						dbDao.update(coupon);
						status = 0; // 签到成功
					}
				} else {
					status = 1; // 同一天不能签到
				}
			} else {
				double distance = GeoDistance.getDistance(Double.valueOf(fragment.lbsData.getLatitude()),
						Double.valueOf(fragment.lbsData.getLongitude()), Double.valueOf(fragment.userLatitude),
						Double.valueOf(fragment.userLongitude));

				if (!hasUserLocation()) {
					status = 2; // 无法定位当前位置
				} else if (distance > fragment.lbsData.getDistance() * 1000) {
					status = 3; // 你的地理位置不在接受的范围内，不能完成签到
				} else {
					// The first sign-in for this coupon creates its row with count 1 and the full
					// sign time.
					dbDao.create(new LBS_COUPON(lbsDetailVO.getId(), 1, signTime));
					status = 0; // 签到成功
				}
			}
		} catch (SQLException e) {
			status = -1;
			e.printStackTrace();
		}

		return status;
	}

	/**
	 * 是否已获取到用户的当前位置
	 */
	private boolean hasUserLocation() {
		// The user counts as located only when both coordinates are non-zero after truncation to
		// whole degrees.
		return (int) Double.valueOf(fragment.userLatitude).doubleValue() != 0
				&& (int) Double.valueOf(fragment.userLongitude).doubleValue() != 0;
	}

	/**
	 * 重置优惠券当前签到次数
	 */
	protected final void resetSignIn(LBSDetailVO lbsDetailVO) {
		try {
			Dao<LBS_COUPON, Integer> dbDao = dbHelper.getLbsDao();
			List<LBS_COUPON> couponList = dbDao.queryForEq("id", lbsDetailVO.getId());
			// With no row for this id, get(0) throws and the broad catch swallows it, so nothing
			// changes.
			LBS_COUPON coupon = couponList.get(0);

			coupon.setSign_in_no(0);
			// Because the date is set to now, a signIn later the same day returns 1; counting can
			// start again from the next day.
			coupon.setSign_in_Date(new Date());
			dbDao.update(coupon);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 得到当前优惠券的签到次数
	 */
	protected final int getSignInCount(LBSDetailVO lbsDaoVO) {
		int currentSignTimes = 0;
		try {
			Dao<LBS_COUPON, Integer> dbDao = dbHelper.getLbsDao();
			List<LBS_COUPON> couponList = dbDao.queryForEq("id", lbsDaoVO.getId());
			// Returns 0 when the coupon has no row yet or when the query fails.
			currentSignTimes = couponList.size() == 0 ? 0 : couponList.get(0).getSign_in_no();
		} catch (SQLException e) {
			currentSignTimes = 0;
			e.printStackTrace();
		}

		return currentSignTimes;
	}
}
