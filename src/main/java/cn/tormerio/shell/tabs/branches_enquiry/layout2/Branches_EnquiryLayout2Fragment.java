/*
 * Supplies the base module's list with a BranchesLayout2Adapter. On an item click, it opens the
 * branch map detail on the back stack, passing the chosen branch under mShowBranchesInfors and the
 * tab title.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout2;

import android.os.Bundle;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.vo.nh.BranchesInfors;
import cn.tormerio.shell.tabs.branches_enquiry.base.Branches_Enquiry_BaseModuleFragment;

import java.util.List;

/**
 * 分店查询layout2：分店列表（父类取数据），点一家在地图上看它的位置
 */
public class Branches_EnquiryLayout2Fragment extends Branches_Enquiry_BaseModuleFragment {

	@Override
	protected AppsListAdapter<BranchesInfors> getListViewAdapyer(List<BranchesInfors> items) {
		return new BranchesLayout2Adapter(items, mContext);
	}

	@Override
	protected void onItemClick(BranchesInfors item) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("mShowBranchesInfors", item);
		bundle.putString("title", fragmentInfo.getTitle());
		Branches_EnquiryLayout2_Map_DetailFragment detail = new Branches_EnquiryLayout2_Map_DetailFragment();
		detail.setArguments(bundle);
		push(detail, true);
	}
}
