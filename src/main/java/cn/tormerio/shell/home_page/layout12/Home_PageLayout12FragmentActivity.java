/*
 * Hosts the layout-12 home fragment and routes a pending push tab id to the matching tab. onCreate
 * builds the root fragment in init and then gives it the full tab list, including the More entry,
 * so the fragment's taps and sendDirect calls index that list. onResume picks up
 * AppsUtils.pushTabId. sendDirectFromNormalTab then finds the tab by its customized id and either
 * forwards at once or, after a one-second delay, pops to the root and reselects it through
 * PopToRootSendRunnable.
 */
package cn.tormerio.shell.home_page.layout12;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout12FragmentActivity extends
        AppsFragmentContainerActivity {

    private List<AppsFragmentInfo> homePageTabs = new ArrayList<AppsFragmentInfo>();

    @Override
    public void init() {
        // The fragment is registered as listener and pushed as the root before loadFragmetList
        // calls setFragmentList on it.
        this.rootFragment = new Home_PageLayout12Fragment(this,
                R.id.fragment_content);
        this.rootFragment.setFragmentListener(this);
        this.rootFragment.pushRoot(R.id.fragment_content, true, null);
    }

    public void loadFragmetList() {
        // 获取首页所有Tab
        homePageTabs.clear();
        List<AppsFragmentInfo> tabList = AppsDataInfo.getInstance(this)
                .getHomePageTabList();
        List<AppsFragmentInfo> tabListAll = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
        homePageTabs.addAll(tabList);
        rootFragment.setFragmentList(tabListAll);
    }

    @Override
    public void onBackPressed() {
        super.back();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call comes before
        // super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        init();
        loadFragmetList();
        test();
        getVersion();
    }

    @Override
    public void onResume() {
        // A non-empty pushTabId is handled before super.onResume. The isDialogShowing flag set
        // here tells sendDirectFromNormalTab that a Flexi-Form tab already on screen should jump
        // to its list.
        String customizedTabId = AppsUtils.pushTabId;

        if (!TextUtils.isEmpty(customizedTabId)) {
            AppsUtils.isDialogShowing = true;
            sendDirect(customizedTabId);
        }
        super.onResume();
    }

    @Override
    public void sendDirectFromNormalTab(String customTabId) {
        List<AppsFragmentInfo> tabList = AppsDataInfo.getInstance(this)
                .getAllTabList();
        // The loop index i is the tab's position in getAllTabList and is passed on as tabSequence;
        // only the first matching id is used.
        for (int i = 0; i < tabList.size(); i++) {
            AppsFragmentInfo fragmentInfo = tabList.get(i);
            LogUtils.e("====" + i, "|" + fragmentInfo.getCustomizeTabId());
            if (fragmentInfo.getCustomizeTabId().equals(customTabId)) {
                LogUtils.e("====", "|" + customTabId);
                Home_PageLayout12Fragment fragment = (Home_PageLayout12Fragment) rootFragment;

                // 若当前已在目标tab,直接传递
                if (currentFragment != null
                        && currentFragment.fragmentInfo != null
                        && currentFragment.fragmentInfo.getCustomizeTabId().equals(customTabId)) {

                    if (currentFragment.fragmentInfo.getSysTabName().equals("Flexi-Form") &&
                            AppsUtils.isDialogShowing) {
                        currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
                        AppsUtils.isNetworkChecked = true;
                    }

                    AppsUtils.isDialogShowing = false;
                    fragment.sendDirect(customTabId, i, false);
                } else {
                    // A different tab is open, so after 1000 ms the stack is popped to the root
                    // and the tab is selected with popBack true.
                    new Handler().postDelayed(new PopToRootSendRunnable(this,fragment, customTabId,i), 1000);
                }
                break;
            }
        }
        // Cleared whether or not a tab matched, so the same push id is not handled again on the
        // next onResume.
        AppsUtils.pushTabId = null;
    }
}
