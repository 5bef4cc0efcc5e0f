/*
 * Paged list of photo-info entries for one category. loadPage posts the tab id, page number and
 * category code, PhotoInfoListAdapter draws the items, and openDetail pushes a detail fragment
 * carrying the tapped entry's id. Prices are switched off through the "show_price" flag, set both
 * in the extras and in the detail bundle.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout3;

import android.annotation.SuppressLint;
import android.os.Bundle;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutDetailBaseFragmentt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout3InfoListFragment extends Photo_Info_Tab_Level2LayoutDetailBaseFragmentt {

    protected String customizeTabId;

    @SuppressLint("ValidFragment")
    public Photo_Info_Tab_Level2Layout3InfoListFragment(String customizeTabId,String code) {
        super();
        this.customizeTabId = customizeTabId;
        categoryCode = code;
    }

    @Override
    protected final AppsListAdapter createAdapter(List items) {
        // The list must hold PageInfo items, since the adapter reads each one as PageInfo.
        return new PhotoInfoListAdapter(getActivity(), R.layout.adapter_tabs_photo_info_tab_level2_base_sp, items);
    }

    @Override
    protected final String getTabId() {
        return customizeTabId;
    }

    @Override
    protected final void loadPage(int page) {
        // The requester is created on the first load and reused for later pages.
        if (request == null) {
            request = new HttpRequester(getActivity());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("customizeTabId", customizeTabId);
        // The page number is sent as the "current" parameter.
        params.put("current", String.valueOf(page));
        params.put("categoryId", categoryCode);
        params.put("jsoncallback", "apps123callback");
        // url is rebuilt from the inherited server address on every call.
        url = new StringBuffer().append(server).append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action").toString();
        if (loadingDialog != null) {
            loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
        }
        // The reply goes to this fragment's HTTP callbacks.
        request.post(Photo_Info_Tab_Level2Layout3InfoListFragment.this, url, params);
    }

    @Override
    protected final void addExtras(Bundle args) {
        args.putBoolean("show_price", false);
    }

    @Override
    protected final void openDetail(VO item) {
        // The item is cast to PageInfo, so only PageInfo entries can be opened.
        PageInfo pageinfor = (PageInfo) item;

        Bundle bundle = new Bundle();
        // The detail fragment reads this "id" in onCreateView as its content id.
        bundle.putString("id", pageinfor.getId());
        bundle.putBoolean("show_price", false);

        Photo_Info_Tab_Level2Layout3DetailFragment detailFragment = new Photo_Info_Tab_Level2Layout3DetailFragment(
                this, 0);
        detailFragment.setArguments(bundle);

        pushNext(detailFragment, true);
    }
}
