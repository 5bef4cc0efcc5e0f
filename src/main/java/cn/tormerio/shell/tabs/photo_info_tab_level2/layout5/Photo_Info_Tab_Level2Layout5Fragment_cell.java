/*
 * A list fragment that only supplies its adapter, a PhotoInfoListAdapter built with the layout5
 * cell layout; that adapter still inflates its own list-cell layout for each row.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutDetailBaseFragmentt;

import java.util.List;

public class Photo_Info_Tab_Level2Layout5Fragment_cell extends
		Photo_Info_Tab_Level2LayoutDetailBaseFragmentt<PageInfo> {

	@Override
	protected final AppsListAdapter<PageInfo> createAdapter(List<PageInfo> data) {
		return new PhotoInfoListAdapter(getActivity(), R.layout.adapter_tabs_photo_info_tab_level2_layout5_cell, data);
	}
}
