/*
 * Category screen of this layout. The base fragment supplies the categories, and tapping one
 * pushes an info list for that category's code under the customised tab id. Loading more does
 * nothing here.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout3;

import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutBaseFragment;

public class Photo_Info_Tab_Level2Layout3Fragment extends Photo_Info_Tab_Level2LayoutBaseFragment {

    @Override
    protected final String getTabId() {
        return fragmentInfo.getCustomizeTabId();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {

        // arg2 is the tapped row's index into categories.
        Photo_Info_Tab_Level2Layout3InfoListFragment listFragment = new Photo_Info_Tab_Level2Layout3InfoListFragment(
                fragmentInfo.getCustomizeTabId(), categories.get(arg2).getCode());

        pushNext(listFragment, true);

    }

    @Override
    public void onLoadMore() {
    }
}
