/*
 * List fragment for this layout. It supplies a PhotoInfoAdapter for the rows. A tap on a row opens
 * a detail fragment for that row's id and pushes it as the tab's next level.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout4;

import android.os.Bundle;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragment;

import java.util.List;

public class Photo_Info_Tab_Level1Layout4Fragment extends Photo_Info_Tab_Level1LayoutBaseFragment {

	@Override
	protected AppsListAdapter getListViewAdapyer(List itemList) {
		return new PhotoInfoAdapter(getActivity(),R.layout.adapter_tabs_photo_info_tab_level1_layout4_cell, itemList);
	}

	@Override
	protected void onPutArguments(Bundle bundle) {
		// Every detail opened from here gets show_price set to true.
		bundle.putBoolean("show_price", true);
	}

	@Override
	protected void onItemClick(VO vo) {
		PageInfo item = (PageInfo) vo;
		// 实例化详情fragment
		Bundle bundle = new Bundle();
		// The detail fragment reads this back as a String in onCreateView.
		bundle.putSerializable("id", item.getId());
		onPutArguments(bundle);
		// This list fragment is passed as the parent, with container id 0.
		Photo_Info_Tab_Level1Layout4DetailFragment detailFragment = new Photo_Info_Tab_Level1Layout4DetailFragment(Photo_Info_Tab_Level1Layout4Fragment.this, 0);
		detailFragment.setArguments(bundle);
		//跳转到tab的下一级
		pushNext(detailFragment, true);
	}
}
