/*
 * Plugs the about-team list into its base fragment by supplying an AboutTeamAdapter bound to the
 * row layout, and leaves row taps with no action.
 */
package cn.tormerio.shell.tabs.about_team.layout1;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.vo.Pagination.AboutTeamVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.about_team.base.AboutTeamLayoutBaseFragment;

import java.util.List;

/**
 * 关于我们
 * 
 */
public class About_TeamLayout1Fragment extends
		AboutTeamLayoutBaseFragment<AboutTeamVO> {

	@Override
	protected AppsListAdapter<AboutTeamVO> getListViewAdapyer(
			List<AboutTeamVO> items) {
		return new AboutTeamAdapter(getActivity(),
				R.layout.adapter_tabs_about_team_layout1_cell, items);
	}

	/**
	 * Left empty, so tapping a row does nothing; only each row's phone icon reacts, through the
	 * adapter.
	 */
	@Override
	protected void onItemClick(AboutTeamVO item) {
	}
}
