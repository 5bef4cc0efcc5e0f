/*
 * Hosts home page layout 11. onCreate creates Home_PageLayout11Fragment as the root, pushes it
 * into fragment_content, then hands it the full tab list including More. onResume passes any
 * pending AppsUtils.pushTabId to sendDirect. sendDirectFromNormalTab finds that tab's position and
 * routes it through the root fragment.
 */
package cn.tormerio.shell.home_page.layout11;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页布局11
 *
 */
public class Home_PageLayout11FragmentActivity extends AppsFragmentContainerActivity {

    /**
     * A copy of the home-page tabs, refilled on every loadFragmetList call.
     */
    private List<AppsFragmentInfo> tabList = new ArrayList<AppsFragmentInfo>();

    /**
     * This must run after rootFragment exists. The root receives allTabWithMoreList, which its
     * select and sendDirect index into.
     */
    public void loadFragmetList() {
        tabList.clear();
        List<AppsFragmentInfo> tabHomePageList = AppsDataInfo.getInstance(this).getHomePageTabList();
        List<AppsFragmentInfo> allTabWithMoreList = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
        for (AppsFragmentInfo homePageinfor : tabHomePageList) {

            tabList.add(homePageinfor);
        }

        rootFragment.setFragmentList(allTabWithMoreList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, because window features must be requested before any
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 请求父类方法
        super.onCreate(savedInstanceState);

        // The order matters: create the root, attach the listener, push it into the container,
        // then give it the tab list.
        rootFragment = new Home_PageLayout11Fragment(this, R.id.fragment_content);
        rootFragment.setFragmentListener(this);
        rootFragment.pushRoot(R.id.fragment_content, true, null);
        loadFragmetList();
        test();
        getVersion();

    }

    @Override
    public void onResume() {
        String tabId = AppsUtils.pushTabId;
        // A pending pushed tab id marks the dialog flag before routing, and
        // sendDirectFromNormalTab later reads that flag.
        if (!TextUtils.isEmpty(tabId)) {
            AppsUtils.isDialogShowing = true;
            sendDirect(tabId);
        }
        super.onResume();
    }

    @Override
    public void sendDirectFromNormalTab(String tabId) {
        // This local list holds all tabs, so i is the tab's position in that list; the first tab
        // with a matching customize id wins.
        List<AppsFragmentInfo> tabList = AppsDataInfo.getInstance(this).getAllTabList();
        for (int i = 0; i < tabList.size(); i++) {

            AppsFragmentInfo tabInfo = tabList.get(i);
            LogUtils.e("====" + i, "|" + tabInfo.getCustomizeTabId());
            if (tabInfo.getCustomizeTabId().equals(tabId)) {
                LogUtils.e("====", currentFragment + " |" + tabId);
                Home_PageLayout11Fragment tabFragment = (Home_PageLayout11Fragment) rootFragment;

                // If the shown fragment is not the target tab, a runnable posted for 1000 ms later
                // pops to root and selects the tab. Otherwise the Flexi-Form case is flagged, the
                // dialog flag is reset, and sendDirect with false only forwards to an open More
                // fragment.
                if (currentFragment == null || currentFragment.fragmentInfo == null
                        || !currentFragment.fragmentInfo.getCustomizeTabId().equals(tabId)) {
                    new Handler().postDelayed(new PopToRootSendDirectRunnable(this, tabFragment, tabId, i), 1000);
                } else {
                    if (currentFragment.fragmentInfo.getSysTabName().equals("Flexi-Form") && AppsUtils.isDialogShowing) {
                        currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
                        AppsUtils.isNetworkChecked = true;
                    }
                    AppsUtils.isDialogShowing = false;
                    tabFragment.sendDirect(tabId, i, false);
                }
                break;
            }
        }

        // The id is cleared whether or not a tab matched, so the next onResume does not route it
        // again.
        AppsUtils.pushTabId = null;
    }
}
