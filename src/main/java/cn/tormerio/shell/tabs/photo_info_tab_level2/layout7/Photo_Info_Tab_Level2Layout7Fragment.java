/*
 * Category screen for layout 7 that takes its tab id from fragmentInfo, does no paging of its own,
 * and opens an info list for the category the user taps.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout7;

import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutBaseFragment;

public class Photo_Info_Tab_Level2Layout7Fragment extends Photo_Info_Tab_Level2LayoutBaseFragment{

	@Override
	protected final String getTabId() {
		return fragmentInfo.getCustomizeTabId();
	}
	
	@Override
	public void onLoadMore() {}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the inherited categories list directly, and the new screen gets
		// this tab's id and that category's code.
		pushNext(new Photo_Info_Tab_Level2Layout7InfoListFragment(fragmentInfo.getCustomizeTabId(),categories.get(position).getCode()), true);
	}
}
