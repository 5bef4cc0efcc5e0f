/*
 * Opens the branch detail page: the clicked branch is put into a Bundle under the key
 * carMemberPageinfoVO, set as arguments on a new CardNoLayout1CompanyDetilFragment, and pushed
 * onto the navigation stack of the activity's current fragment.
 */
package cn.tormerio.shell.tabs.cardno.layout1.company;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.vo.CarMemberPageinfoVO;

/** 打开分店详情 */
final class CompanyClickListener implements View.OnClickListener {
	final CardNoLayout1CompanyListAdapter adapter;
	final CarMemberPageinfoVO branch;

	CompanyClickListener(CardNoLayout1CompanyListAdapter adapter, CarMemberPageinfoVO branch) {
		this.adapter = adapter;
		this.branch = branch;
	}

	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("carMemberPageinfoVO", branch);
		CardNoLayout1CompanyDetilFragment detail = new CardNoLayout1CompanyDetilFragment();
		detail.setArguments(bundle);
		((AppsFragmentActivity) adapter.context).GetCurrentFragment().navigationFragment.pushNext(detail, true);
	}
}
