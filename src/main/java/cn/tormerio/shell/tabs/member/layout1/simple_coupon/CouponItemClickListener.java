/*
 * Opens the coupon detail screen when a row is tapped. It takes the record id of the coupon at the
 * tapped position, puts it in the argument bundle under the key "id", and pushes the detail
 * fragment onto the owning fragment's navigation stack. The position indexes fragment.coupons,
 * which has to match the rows the adapter shows.
 */
package cn.tormerio.shell.tabs.member.layout1.simple_coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.database.entity.CouponObject;
import cn.tormerio.shell.home_page.base.simple_coupon.Home_PageLayout14FragmentSimpleCouponDetail;

/**
 * 简单优惠券条目点击事件监听类
 */
final class CouponItemClickListener implements AdapterView.OnItemClickListener {

		final MemberLayout1FragmentSimple_Coupon fragment;

		CouponItemClickListener(MemberLayout1FragmentSimple_Coupon fragment) {
			this.fragment = fragment;
		}

		@Override
		public final void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
			CouponObject couponObject = fragment.coupons.get(position);
			String id = couponObject.getRecordId();
			Bundle bundle = new Bundle();
			bundle.putSerializable("id", id);
			Home_PageLayout14FragmentSimpleCouponDetail fragmentSimpleCouponDetail = new Home_PageLayout14FragmentSimpleCouponDetail();
			fragmentSimpleCouponDetail.setArguments(bundle);
			fragment.navigationFragment.pushNext(fragmentSimpleCouponDetail,true);
		}
	}
