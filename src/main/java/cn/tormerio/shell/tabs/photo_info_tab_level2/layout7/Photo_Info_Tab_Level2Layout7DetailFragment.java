/*
 * Detail screen for the layout-7 photo tab, hosted by a parent root fragment in the given
 * container; its view is only the inflated layout-7 detail layout, with no data bound here.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout7;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public class Photo_Info_Tab_Level2Layout7DetailFragment extends AppsNormalFragment {
	public Photo_Info_Tab_Level2Layout7DetailFragment(AppsRootFragment parent,int containerId) {
		super(parent,containerId);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_layout7_detail, container, false);
	}
}
