/*
 * Level-2 photo gallery list screen for the second layout: it gives the base list fragment a
 * SpeciesAdapter over the page children, and when a child is picked it opens a
 * Photo_Gallery_Level2_Layout2_Detail_Fragment for that child's gallery.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

import android.os.Bundle;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.vo.nh.PageChild;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_gallery_level2.base.Photo_Gallery_Level2_Layout_LevelFragment;

import java.util.List;

public class Photo_Gallery_Level2Layout2Fragment extends
		Photo_Gallery_Level2_Layout_LevelFragment {

	@Override
	protected final AppsListAdapter<PageChild> createAdapter(List<PageChild> mPageChilds) {
		return new SpeciesAdapter(getActivity(), R.layout.fragment_tabs_photo_gallery_level2_layout2_species, mPageChilds);
	}

	@Override
	protected final void openDetail(PageChild mPageChild) {
		Photo_Gallery_Level2_Layout2_Detail_Fragment mFragment = new Photo_Gallery_Level2_Layout2_Detail_Fragment();
		Bundle bundle = new Bundle();
		// The key must match the one the detail fragment reads from its arguments in onCreateView.
		bundle.putSerializable("photoGalleryId", mPageChild.getPhotoGalleryId());
		mFragment.setArguments(bundle);
		pushNext(mFragment, true);		
	}


}
