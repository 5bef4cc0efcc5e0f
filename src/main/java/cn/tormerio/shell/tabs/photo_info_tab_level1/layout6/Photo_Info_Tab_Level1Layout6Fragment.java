/*
 * List screen for photo-info pages using PhotoInfoCellAdapter with the layout-six cell; a tap
 * opens the layout-six detail fragment for that page.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout6;

import android.os.Bundle;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragment;

import java.util.List;

public class Photo_Info_Tab_Level1Layout6Fragment extends Photo_Info_Tab_Level1LayoutBaseFragment{
	@Override
	protected AppsListAdapter getListViewAdapyer(List list) {
		return new PhotoInfoCellAdapter(getActivity(), R.layout.adapter_tabs_photo_info_tab_level1_layout6_cell, list);
	};
	@Override
	protected void onItemClick(VO obj) {
		
		PageInfo pageInfo = (PageInfo)obj;
		Bundle bundle = new Bundle();
		// Stored under "id", where the detail fragment reads it back and casts it to String.
		bundle.putSerializable("id", pageInfo.getId());
		onPutArguments(bundle);
		Photo_Info_Tab_Level1Layout6DetailFragment photoInfoFragment = new Photo_Info_Tab_Level1Layout6DetailFragment(this, 0);
		photoInfoFragment.setArguments(bundle);
		pushNext(photoInfoFragment,true);
	}
}
