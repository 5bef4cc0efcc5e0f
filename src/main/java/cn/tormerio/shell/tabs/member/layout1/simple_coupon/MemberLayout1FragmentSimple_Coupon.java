/*
 * Lists the logged-in member's coupons from the local database, and shows an empty view when there
 * are none. onCreateView reads the member id, creates the database helper, loads the coupons, and
 * wires a tap to the detail screen and a long press to deletion. The package-private fields are
 * shared with the listener classes: they read coupons, memberId, couponDao, context and adapter,
 * and after a delete they write coupons back.
 */
package cn.tormerio.shell.tabs.member.layout1.simple_coupon;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.database.entity.CouponObject;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 会员中心简单优惠券Fragment
 */

public class MemberLayout1FragmentSimple_Coupon extends AppsRootFragment {
	private View rootView;
	String memberId;
	Context context;
	ListView listView;
	CouponAdapter adapter;
	ArrayList<CouponObject> coupons;
	AppsEmptyView emptyView;
	AppDatabaseHelper databaseHelper;
	Dao<CouponObject,Integer> couponDao = null;

	public void initView(View rootView) {
		listView = (ListView) rootView.findViewById(R.id.member_listView);
		listView.setDividerHeight(0);
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.member_coupon_empty);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		super.onCreate(savedInstanceState);
		coupons = new ArrayList<CouponObject>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tabs_member_layout1_view_simple_coupon, container, false);
		adapter = new CouponAdapter(coupons, context);
		// Read before loadCoupons, and kept for the delete listener, which uses it together with
		// the record id to find the stored coupon.
		memberId = (String) PrefsConfig.readConfig(context, "loginFile", "memberId", null, 5);
		// Has to exist before loadCoupons runs, because loadCoupons gets the DAO from this helper.
		databaseHelper = new AppDatabaseHelper(context);
		initView(rootView);
		listView.setAdapter(adapter);
		// The query result can be a new list object, so the adapter, which was constructed with
		// the earlier list, is updated through setCount.
		coupons = loadCoupons(memberId);
		if (coupons != null && coupons.size() > 0) {
			adapter.setCount(coupons);
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setEmptyContentShow();
		}
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		listView.setOnItemLongClickListener(new CouponItemLongClickListener(this));
		return rootView;
	}

	@Override
	public void onResume() {

		super.onResume();
		setTitle(getResources().getString(R.string.mysimplecoupon));
	}
	
	/**
	 * Clears the current list, then replaces it with every stored coupon whose memberId matches.
	 * It also sets couponDao, which the delete listener uses afterwards. If the DAO lookup or the
	 * query throws, the cleared list is returned, so nothing is shown rather than stale rows.
	 */
	final ArrayList<CouponObject> loadCoupons(String memberId){
		coupons.clear();
		try {
			couponDao = databaseHelper.getSimpleCoupon();
			Map<String, Object> filedValues = new HashMap<String, Object>();
			filedValues.put("memberId", memberId);
			coupons = (ArrayList<CouponObject>) couponDao.queryForFieldValues(filedValues);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return coupons;
	}
}
