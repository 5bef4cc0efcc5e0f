/*
 * Gives the base list fragment a thumbnail adapter. When an item is tapped, it pushes a detail
 * fragment that holds that entry's id.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout3;

import android.os.Bundle;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragment;

import java.util.List;

public class Photo_Info_Tab_Level1Layout3Fragment extends
		Photo_Info_Tab_Level1LayoutBaseFragment {

	@Override
	protected AppsListAdapter getListViewAdapyer(List itemList) {
		// This layout id only goes to AppsListAdapter. getView inflates the layout3 cell itself.
		return new PhotoInfoImageAdapter(this.getActivity(),R.layout.adapter_tabs_photo_info_tab_level1_base_adapterlist,itemList);
	}

	@Override
	protected void onItemClick(VO vo) {
		PageInfo info = (PageInfo) vo;
		Bundle bundle = new Bundle();
		// The detail fragment reads this "id" key in onCreateView and casts it back to String.
		bundle.putSerializable("id", info.getId());
		this.onPutArguments(bundle);
		Photo_Info_Tab_Level1Layout3DetailFragment middleFragment = new Photo_Info_Tab_Level1Layout3DetailFragment(this,0);
		// The arguments are set before pushNext, so they exist when the detail view is created.
		middleFragment.setArguments(bundle);
		this.pushNext(middleFragment, true);
	}

}
