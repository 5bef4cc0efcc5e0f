/*
 * Fragment cell listing photo-info entries for one custom tab and category, fetched page by page
 * from the server. The constructor stores both ids. loadPage records the page, posts the paged
 * request with this fragment as the handler, and shows a loading dialog if one exists.
 * createAdapter builds the rows, and every extras bundle marks prices hidden.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.annotation.SuppressLint;
import android.os.Bundle;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2LayoutInfoListFragment extends Photo_Info_Tab_Level2Layout_FragmentCell {

    /**
     * Set only by the two-argument constructor; the empty one leaves both null.
     */
    protected String tabId, categoryId;

    public Photo_Info_Tab_Level2LayoutInfoListFragment() {
    }

    @SuppressLint("ValidFragment")
    public Photo_Info_Tab_Level2LayoutInfoListFragment(String tabId, String categoryId) {
        this.tabId = tabId;
        this.categoryId = categoryId;
    }

    @Override
    protected final String getTabId() {
        return tabId;
    }

    @Override
    protected final void addExtras(Bundle extras) {
        extras.putBoolean("show_price", false);
    }

    /**
     * 重写加载数据方法
     */
    @Override
    protected final void loadPage(int page) {
        // Recorded before posting, so currentPage holds the requested page while the response is
        // pending.
        currentPage = page;
        // Created once on first load and reused for later pages.
        if (request == null) {
            request = new HttpRequester(getActivity());
        }
        Map<String, String> param = new HashMap<String, String>();
        param.put("customizeTabId", tabId);
        param.put("current", String.valueOf(page));
        param.put("categoryId", categoryId);
        param.put("jsoncallback", "apps123callback");
        url = new StringBuffer().append(server).append("/Apps123/" + "tabs_getPhotoInfoTabFromL2ToL1.action")
                .toString();// 只是改了个接口

        // Loading text appears only when a dialog exists.
        if (loadingDialog != null) {
            loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
        }
        request.post(this, url, param);
    }

    @Override
    protected final AppsListAdapter<PageInfo> createAdapter(List<PageInfo> pageInfo) {
        return new Photo_Info_Tab_Level2Layout_Choose_BaseAdapter(getActivity(),
                R.layout.adapter_tabs_photo_info_tab_level2_base_sp, pageInfo);
    }

}
