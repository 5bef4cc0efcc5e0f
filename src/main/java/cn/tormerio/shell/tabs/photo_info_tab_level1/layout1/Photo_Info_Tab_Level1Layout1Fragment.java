/*
 * Concrete list tab whose rows show only a title, through PhotoInfoCellAdapter. Its clicks open
 * Photo_Info_Tab_Level1Layout1DetailFragment with just the item id, so the detail screen fetches
 * its own data.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout1;

import android.os.Bundle;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragment;

import java.util.List;

/**
 * 社交型-对应PhotoInfoTab_Layout1
 * 
 */
public class Photo_Info_Tab_Level1Layout1Fragment extends Photo_Info_Tab_Level1LayoutBaseFragment<PageInfo> {

	@Override
	protected AppsListAdapter<PageInfo> getListViewAdapyer(List<PageInfo> m_aPageInfos) {
		return new PhotoInfoCellAdapter(getActivity(), R.layout.adapter_tabs_photo_info_tab_level1_layout1_cell,
				m_aPageInfos);
	}

	@Override
	protected void onItemClick(PageInfo vo) {
		Bundle bundle = new Bundle();
		// Besides any keys added by onPutArguments, the id is the only argument passed; the detail
		// fragment casts it to String in onCreateView.
		bundle.putSerializable("id", vo.getId());
		onPutArguments(bundle);
		Photo_Info_Tab_Level1Layout1DetailFragment main = new Photo_Info_Tab_Level1Layout1DetailFragment(this, 0);
		main.setArguments(bundle);
		pushNext(main, true);
	}

}
