/*
 * Shows the category list for one bottom tab's second-level screen. onCreate reads the
 * offline-cache flag and sets up the loading dialog, the category list and the server address, and
 * onCreateView either rebinds categories it already holds or posts a request for them. The
 * response is parsed from a JSON array into categories, saved to the cache when caching is on, and
 * bound to a new adapter. On failure or an empty response, DealCacheView falls back to cached
 * categories or shows the empty view. Subclasses supply the tab id and handle item clicks.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.PhotoInfoTabCategory;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 底部模板图文详情二级界面 左边列表 基类
 */
public abstract class Photo_Info_Tab_Level2LayoutBaseFragment extends AppsRootFragment implements HttpRequestListener,
        OnLoadMoreRefreshListener, ItemClickListener, LoadingCancelListener {

    /**
     * Created on the first request and reused by later refreshes.
     */
    protected HttpRequester request;
    protected LoadingDialog loadingDialog;
    protected String url;
    protected String server;
    /**
     * Created in onCreate and cleared and refilled by each response or cache read; because it
     * outlives the view, onCreateView can rebind without a request.
     */
    protected List<PhotoInfoTabCategory> categories;
    protected AppsRefreshListView listView;
    protected Context context;
    protected AppsEmptyView emptyView;
    /**
     * 离线缓存设置
     */
    protected Boolean openCache = false;

    /**
     * 该方法将子类的具体标签Id返回 用于区分二级界面
     */
    protected abstract String getTabId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // context must be assigned first, because the preference read and the dialog below both
        // use it.
        context = getActivity();
        openCache = (Boolean) PrefsConfig
                .readConfig(context, "cache.data", "OpenCache", false, 2);
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        categories = new ArrayList<PhotoInfoTabCategory>();
        server = AppsDataInfo.getInstance(getActivity()).getServer();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_base, container, false);
        listView = (AppsRefreshListView) layoutView.findViewById(R.id.level2_listView);
        // Categories come in a single response, so only pull-to-refresh is enabled, and it routes
        // to onRefresh and then requestCategories.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setOnItemClickListener(this);
        emptyView = (AppsEmptyView) layoutView.findViewById(R.id.level2_emptyview_base);
        listView.setRefreshListViewListener(this);
        // A recreated view finds categories already loaded and rebinds them without contacting the
        // server.
        if (categories != null && categories.size() > 0) {
            bindList(categories);
        } else {
            requestCategories();
        }

        return layoutView;
    }

    /**
     * Builds a fresh adapter on every call rather than notifying an existing one.
     */
    private void bindList(List<PhotoInfoTabCategory> lists) {
        listView.setAdapter(new PhotoCategoryAdapter(getActivity(),
                R.layout.adapter_tabs_photo_info_tab_level2_base_cell_species, lists));
    }

    private void requestCategories() {
        if (request == null) {
            request = new HttpRequester(getActivity());
        }
        Map<String, String> param = new HashMap<String, String>();
        param.put("customizeTabId", getTabId());
        param.put("jsoncallback", "apps123callback");
        // Stored in the field because the cache write and the cache read both use it, together
        // with the tab id, as the key.
        url = new StringBuffer().append(server).append("/Apps123/tabs_getPhotoInfoTabCategory.action").toString();
        if (loadingDialog != null) {
            loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
        }
        request.post(this, url, param);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void httpRequestDidFail(HttpRequester request, String url) {
        // Passes false, so when no cached categories exist the empty view shows the no-network
        // state.
        onCancelLoadingDialog();
        listView.stopLoadMore();
        listView.stopRefresh();
        DealCacheView(false);// 网络不给力
    }

    @Override
    public void onRefresh() {
        requestCategories();
    }

    @Override
    public void httpRequestDidFinish(HttpRequester request, String url, String response) {
        onCancelLoadingDialog();
        listView.stopLoadMore();
        listView.stopRefresh();
        if (TextUtils.isEmpty(response)) {
            // An empty body counts as no content: the fragment tries the cache and, failing that,
            // shows the empty-content state.
            DealCacheView(true);// 没有内容
        } else if (response != null) {
            // Cleared before parsing; if a JSONException stops the loop midway, the categories
            // parsed so far stay and are still bound below.
            categories.clear();
            try {
                JSONArray pagejson = AppsUtils.subStringToJSONArray(response);
                if (pagejson != null) {
                    if (openCache) {
                        // The raw response is cached only when it parsed to a non-null array,
                        // keyed by the request URL and the tab id.
                        CacheManager.defaultManager().saveAndClear(context, this.url, getTabId(), response, 1);
                    }
                    for (int i = 0; i < pagejson.length(); i++) {
                        categories.add(PhotoInfoTabCategory.createFromJSON(pagejson.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (categories != null && categories.size() > 0) {
                bindList(categories);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                emptyView.setEmptyContentShow();
            }
        }
    }

    /**
     * With caching on, replaces categories with the cached list and binds it if it is non-empty;
     * otherwise, or with caching off, it hides the list and picks the message from NoContent,
     * where true means empty content and false means no network.
     */
    public void DealCacheView(boolean NoContent) {
        if (openCache) {
            categories.clear();
            ArrayList<PhotoInfoTabCategory> listsVOcach = ReadCacheDate();
            categories.addAll(listsVOcach);
            if (categories != null && categories.size() > 0) {
                bindList(categories);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                if (NoContent) {
                    emptyView.setEmptyContentShow();
                } else {
                    emptyView.setNotNetShow();
                }
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            if (NoContent) {
                emptyView.setEmptyContentShow();
            } else {
                emptyView.setNotNetShow();
            }
        }
    }

    /**
     * Returns an empty list when caching is off; otherwise it returns whatever CacheManager holds
     * for the last request URL and tab id.
     */
    public ArrayList<PhotoInfoTabCategory> ReadCacheDate() {
        ArrayList<PhotoInfoTabCategory> listsVOcach = new ArrayList<PhotoInfoTabCategory>();
        if (openCache) {
            listsVOcach = CacheManager.defaultManager().ReadPhotoInfoTabCategoryfromDetailCache(context, url,
                    getTabId());
        }
        return listsVOcach;
    }
}
