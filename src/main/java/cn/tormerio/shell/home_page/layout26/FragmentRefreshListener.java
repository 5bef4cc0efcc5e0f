/*
 * Passes each refresh callback on to the fragment's initData, so a refresh reloads the layout-26
 * home fragment's data.
 */
package cn.tormerio.shell.home_page.layout26;

import cn.tormerio.base.views.RefreshListener;

final class FragmentRefreshListener implements RefreshListener {
    final Home_PageLayout26Fragment fragment;
    FragmentRefreshListener(Home_PageLayout26Fragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.initData();
    }
}
