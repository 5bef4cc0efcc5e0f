/*
 * Binds the layout-7 cell layout to the level-2 detail list base: PageInfo rows are shown through
 * a PhotoListCellAdapter, and the extras Bundle gets show_price set to true.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout7;

import android.os.Bundle;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutDetailBaseFragmentt;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.PhotoListCellAdapter;

import java.util.List;

public class Photo_Info_Tab_Level2Layout7_FragmentCell extends
		Photo_Info_Tab_Level2LayoutDetailBaseFragmentt<PageInfo> {

	/**
	 * Final, so subclasses such as the info list cannot change the adapter or the cell layout.
	 */
	@Override
	protected final AppsListAdapter<PageInfo> createAdapter(List<PageInfo> list) {
		return new PhotoListCellAdapter(
				getActivity(),
				R.layout.adapter_tabs_photo_info_tab_level2_layout7_cell,list);
	}
	
	@Override
	protected final void addExtras(Bundle args) {
		args.putBoolean("show_price", true);
	}
}
