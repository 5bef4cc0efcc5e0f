/*
 * Container activity for the layout-26 home screen. onCreate sets a white background, then calls
 * init, loadFragmetList, test and getVersion in that order. onResume checks AppsUtils.pushTabId
 * and, when it is set, raises isDialogShowing and calls sendDirect. sendDirectFromNormalTab finds
 * the normal tab with the matching customize id. It navigates at once if that tab is current, and
 * otherwise posts a RootSendDirectRunnable delayed by 1000 ms.
 */
package cn.tormerio.shell.home_page.layout26;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.LogUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout26FragmentActivity extends
        AppsFragmentContainerActivity {
    private List<AppsFragmentInfo> fragmentList = new ArrayList<AppsFragmentInfo>();

    /**
     * fragmentList keeps only the plain tab list. rootFragment is given the plain list first and
     * then the list with the "more" entries.
     */
    public void loadFragmetList() {
        fragmentList.clear();

        List<AppsFragmentInfo> tempList1 = AppsDataInfo.getInstance(this).getAllTabList();

        List<AppsFragmentInfo> tempList = AppsDataInfo.getInstance(this).getAllTabWithMoreList();

        fragmentList.addAll(tempList1);
        rootFragment.setFragmentList(tempList1);
        rootFragment.setFragmentList(tempList);
    }

    @Override
    public void onBackPressed() {
        super.back();
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContainerLayout().setBackgroundColor(Color.WHITE);
        init();
        loadFragmetList();
        test();
        getVersion();
    }

    @Override
    public void onResume() {
        // The flag is set before sendDirect; the Flexi-Form branch below reads it.
        String token = AppsUtils.pushTabId;

        if (!TextUtils.isEmpty(token)) {
            AppsUtils.isDialogShowing = true;
            sendDirect(token);
        }

        super.onResume();
    }

    @Override
    public void sendDirectFromNormalTab(String tabID) {
        List<AppsFragmentInfo> tempList = AppsDataInfo.getInstance(this).getAllTabList();
        for (int i = 0; i < tempList.size(); i++) {
            AppsFragmentInfo fragment = tempList.get(i);
            LogUtils.e("====" + i, "|" + fragment.getCustomizeTabId());
            if (fragment.getCustomizeTabId().equals(tabID)) {
                LogUtils.e("====", "|" + tabID);
                // rootFragment must be a Home_PageLayout26Fragment, or this cast throws.
                Home_PageLayout26Fragment temp = (Home_PageLayout26Fragment) rootFragment;
                if (currentFragment != null && currentFragment.fragmentInfo != null &&
                        currentFragment.fragmentInfo.getCustomizeTabId().equals(tabID)) {
                    // A current Flexi-Form tab reached while the flag is set is switched to its
                    // list view and marked as network-checked.
                    if (currentFragment.fragmentInfo.getSysTabName()
                            .equals("Flexi-Form")
                            && AppsUtils.isDialogShowing) {
                        currentFragment.fragmentInfo.setFlexiformlist("jumptoList");
                        AppsUtils.isNetworkChecked = true;
                    }
                    // The flag is cleared only on this immediate path.
                    AppsUtils.isDialogShowing = false;
                    temp.sendDirect(tabID, i, false);

                } else {
                    // new Handler() binds to the calling thread's Looper, so the delayed run
                    // happens on that thread.
                    new Handler().postDelayed(new RootSendDirectRunnable(this, temp, tabID, i), 1000);
                }

                // Only the first matching tab is used.
                break;
            }
        }
        // Cleared whether or not a tab matched, so the next onResume does not repeat the jump.
        AppsUtils.pushTabId = null;
    }
}
