/*
 * Opens the detail fragment for one coupon item. The click packs the item's id, the adapter's
 * member record and shop code into a Bundle, then pushes the fragment onto the current fragment's
 * navigation stack.
 */
package cn.tormerio.shell.tabs.member.layout1.integral;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.vo.nh.CouponListItem;

final class CodeShopItemClickListener implements View.OnClickListener {
	final CodeShopAdapter adapter;
	final CouponListItem item;
	CodeShopItemClickListener(CodeShopAdapter codeShopAdapter,CouponListItem mCouponListItem){
		adapter=codeShopAdapter;
		item = mCouponListItem;
	}
	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("tabContentId", item.getId());
		// Read from the adapter at click time, not when the listener was built.
		bundle.putSerializable("mMemberVo", adapter.memberVo);
		bundle.putSerializable("codeStr", adapter.codeStr);
		MemberLayout1FragmentCodeShopDetail fragement = new MemberLayout1FragmentCodeShopDetail();
		fragement.setArguments(bundle);
		((AppsFragmentActivity) adapter.context).GetCurrentFragment().navigationFragment.pushNext(fragement, true);
	}
}
