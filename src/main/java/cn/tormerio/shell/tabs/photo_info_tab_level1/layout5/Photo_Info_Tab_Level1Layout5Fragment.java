/*
 * List screen for photo-info pages. It supplies the row adapter and, on a tap, opens the detail
 * fragment with the page id in its arguments.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout5;

import android.os.Bundle;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragment;

import java.util.List;

public class Photo_Info_Tab_Level1Layout5Fragment extends Photo_Info_Tab_Level1LayoutBaseFragment{
	@Override
	protected AppsListAdapter getListViewAdapyer(List list) {
		return new PhotoInfoListAdapter(getActivity(), R.layout.fragment_tabs_photo_info_tab_level1_layout5_detail_view,list);
	};
	@Override
	protected void onItemClick(VO obj) {
		
		PageInfo pageInfo = (PageInfo)obj;
		Bundle bundle = new Bundle();
		// The detail fragment reads this value back under the same key and casts it to String.
		bundle.putSerializable("id", pageInfo.getId());
		onPutArguments(bundle);
		Photo_Info_Tab_Level1Layout5DetailFragment photoInfoFragment = new Photo_Info_Tab_Level1Layout5DetailFragment(this, 0);
		photoInfoFragment.setArguments(bundle);
		pushNext(photoInfoFragment,true);
	}
	
}
