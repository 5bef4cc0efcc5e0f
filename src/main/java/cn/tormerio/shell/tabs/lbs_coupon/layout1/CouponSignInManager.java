/*
 * Runs the same day, distance and database checks for coupon sign-ins as the other sign-in helper,
 * but for the map-based fragment, whose user position is held as latitude and longitude strings.
 * signIn returns a byte status that the fragment turns into a toast. resetSignIn serves the
 * fragment's continue choice in its dialog, and getSignInCount seeds each coupon's count when
 * coupons load. Every method looks up the row by coupon id through the LBS DAO.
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
 * 优惠券签到类，需要进行GPS与时间的验证
 */
public final class CouponSignInManager {

    /** 数据库操作类 */
    private AppDatabaseHelper dbHelper;
    final LBS_CouponLayout1GoogleFragment fragment;

    protected CouponSignInManager(LBS_CouponLayout1GoogleFragment fragment) {
	this.fragment = fragment;
	// The fragment's activity is the database context, so this is built in onCreateView once the
	// fragment is attached.
	dbHelper = new AppDatabaseHelper(fragment.getActivity());
    }

    /**
     * 通过修改数据库进行签到
     */
    protected final byte signIn(LBSDetailVO detailVO, Date curDate) {
	// 0 success, 1 already signed in today, 2 no location, 3 out of range, -1 SQLException; the
	// fragment shows a message for 1 to 3 and increments its in-memory count only on 0.
	byte status = 0;
	try {
	    Dao<LBS_COUPON, Integer> dbDao = dbHelper.getLbsDao();
	    List<LBS_COUPON> mList = dbDao.queryForEq("id", detailVO.getId());

	    if (mList.size() > 0) {
		// 判断当前时间是否已经签到了
		List<LBS_COUPON> couponList = dbDao.queryForEq("id", detailVO.getId());
		LBS_COUPON coupon = couponList.get(0);
		Date date = coupon.getSign_in_Date();
		// Both dates go through a yyyy-MM-dd round trip, so times within one day compare equal and
		// any later calendar day is strictly greater.
		String date1 = DateUtils.getStringFromDate(curDate, "yyyy-MM-dd");
		String date2 = DateUtils.getStringFromDate(date, "yyyy-MM-dd");
		Date fordate1 = DateUtils.getDateFromString(date1, "yyyy-MM-dd");
		Date fordate2 = DateUtils.getDateFromString(date2, "yyyy-MM-dd");

		if (fordate1.getTime() > fordate2.getTime()) {
		    // The fragment's coordinates are strings, read with the default "0" when none was
		    // cached, so they are parsed here on each call.
		    double distance = GeoDistance.getDistance(Double.valueOf(fragment.lbsData.getLatitude()), Double.valueOf(fragment.lbsData
			    .getLongitude()), Double.valueOf(fragment.latitude), Double.valueOf(fragment.longitude));

		    // Checked before the distance test because a 0 coordinate makes getDistance return 0,
		    // which would look like being at the coupon point.
		    if (!hasUserLocation()) {
			status = 2; // 无法定位当前位置
		    } else if (distance > fragment.lbsData.getDistance() * 1000) {
			status = 3; // 不在签到区域内
		    } else {
			// The day is saved at midnight, and the count rises by one, for example from 2 to 3.
			coupon.setSign_in_Date(fordate1);
			coupon.setSign_in_no(coupon.getSign_in_no() + 1);
			dbDao.update(coupon);
			status = 0; // 签到成功
		    }
		} else {
		    status = 1; // 今天已经签到
		}
	    } else {
		double distance = GeoDistance.getDistance(Double.valueOf(fragment.lbsData.getLatitude()), Double.valueOf(fragment.lbsData
			.getLongitude()), Double.valueOf(fragment.latitude), Double.valueOf(fragment.longitude));

		if (!hasUserLocation()) {
		    status = 2; // 无法定位当前位置
		} else if (distance > fragment.lbsData.getDistance() * 1000) {
		    status = 3; // 不在签到区域内
		} else {
		    // The new row starts at one sign-in and holds the exact current time.
		    dbDao.create(new LBS_COUPON(detailVO.getId(), 1, curDate));
		    status = 0; // 签到成功
		}
	    }

	} catch (SQLException e) {
	    status = -1; // 抛出异常
	    e.printStackTrace();
	}

	return status;
    }

    /**
     * 是否已获取到用户的当前位置
     */
    private boolean hasUserLocation() {
	// Unlike the other helper, the coordinates are compared as full doubles, so 0.3 counts as a
	// real position.
	return Double.valueOf(fragment.latitude).doubleValue() != 0 && Double.valueOf(fragment.longitude).doubleValue() != 0;
    }

    /**
     * 重置签到时间
     */
    protected final void resetSignIn(LBSDetailVO detailVO) {
	try {
	    Dao<LBS_COUPON, Integer> dbDao = dbHelper.getLbsDao();
	    List<LBS_COUPON> couponList = dbDao.queryForEq("id", detailVO.getId());
	    // An empty result makes get(0) throw; the catch below only logs it, so a missing row is
	    // left as it is.
	    LBS_COUPON coupon = couponList.get(0);

	    coupon.setSign_in_no(0);
	    // Stamping today means signIn returns 1 until the next calendar day.
	    coupon.setSign_in_Date(new Date());
	    dbDao.update(coupon);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * 获取签到次数
     */
    protected final int getSignInCount(LBSDetailVO detailVO) {
	int currentSignTimes = 0;
	try {
	    Dao<LBS_COUPON, Integer> dbDao = dbHelper.getLbsDao();
	    List<LBS_COUPON> couponList = dbDao.queryForEq("id", detailVO.getId());
	    // 0 for a coupon with no row yet; otherwise the stored count.
	    currentSignTimes = couponList.size() == 0 ? 0 : couponList.get(0).getSign_in_no();
	} catch (SQLException e) {
	    currentSignTimes = 0;
	    e.printStackTrace();
	}

	return currentSignTimes;
    }
}
