/*
 * List variant whose rows show prices: it supplies PhotoInfoCellAdapter rows and puts show_price
 * true in the bundle, the key the detail fragment reads to show its price section.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.os.Bundle;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/**
 * 显示价格的图文资讯列表
 */
public  class  Photo_Info_Tab_Level2Layout_FragmentCell  extends  Photo_Info_Tab_Level2LayoutDetailBaseFragmentt<PageInfo>{

	@Override
	protected AppsListAdapter<PageInfo> createAdapter(List<PageInfo> data) {
		return  new PhotoInfoCellAdapter(getActivity(), R.layout.adapter_tabs_photo_info_tab_level2_base_cell_sp, data);
	}

	@Override
	protected void addExtras(Bundle bundle) {
		bundle.putBoolean("show_price", true);
	}

}
