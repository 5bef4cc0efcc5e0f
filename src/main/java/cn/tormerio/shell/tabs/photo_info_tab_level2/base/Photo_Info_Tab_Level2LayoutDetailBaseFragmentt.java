/*
 * Base for a paged second-level list of VO items. loadPage posts a page number; the response is
 * parsed into a PhotoInfoTabVO whose current page decides whether its items replace the list (page
 * 1) or are appended, and whose total count decides when loading more stops. Only first-page
 * responses are cached, keyed by URL, tab id and categoryCode, and DealCacheView replays them
 * through the same applyItems path when a request fails or returns nothing. A click on an item
 * pushes a detail fragment carrying that item. Subclasses supply the adapter and may change the
 * request, the tab id or the detail extras.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsListAdapter;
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
import cn.tormerio.base.vo.PhotoInfoTabVO;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底部模板图文详情二级界面 详情
 *
 * @param <V> the generic type
 */
@SuppressLint("ValidFragment")
public abstract class Photo_Info_Tab_Level2LayoutDetailBaseFragmentt<V extends VO> extends AppsRootFragment implements
        OnLoadMoreRefreshListener, HttpRequestListener, ItemClickListener, LoadingCancelListener {

    /**
     * Public no-argument constructor, which Android needs to re-create a fragment.
     */
    public Photo_Info_Tab_Level2LayoutDetailBaseFragmentt() {
        super();

    }

    /**
     * Hands the hosting activity and the container id to AppsRootFragment.
     */
    public Photo_Info_Tab_Level2LayoutDetailBaseFragmentt(AppsFragmentActivity mainActivity, int containerId) {
        super(mainActivity, containerId);

    }

    /**
     * The Request.
     */
    protected HttpRequester request;
    /**
     * The Loading dialog.
     */
    protected LoadingDialog loadingDialog;
    /**
     * The List view.
     */
    protected AppsRefreshListView listView;
    /**
     * The Context.
     */
    protected Context context;
    /**
     * The Tab vo.
     */
    PhotoInfoTabVO tabVO;
    /**
     * The Items.
     */
    protected List<V> items;
    /**
     * The Current page.
     */
    protected int currentPage = 1;
    /**
     * The Url.
     */
    protected String url;
    /**
     * The Is last page.
     */
    protected boolean isLastPage;
    /**
     * The Server.
     */
    protected String server;
    /**
     * The Category code.
     */
    protected String categoryCode;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key data; the cast requires the list instance to be Serializable.
        outState.putSerializable("data", (Serializable) items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = getActivity();

        // Read before super.onCreate so the flag is in place before any view or request work
        // starts.
        openCache = (Boolean) PrefsConfig
                .readConfig(context, "cache.data", "OpenCache", false, 2);
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        server = AppsDataInfo.getInstance(context).getServer();
        super.onCreate(savedInstanceState);
    }

    /**
     * Add extras.
     *
     * @param extras the extras
     */
    protected void addExtras(Bundle extras) {

    }

    /**
     * Open detail.
     *
     * @param pageInfo the page info
     */
    protected void openDetail(V pageInfo) {// 点击Imageview传值给二级界面
        // The item goes under pageinfo, and addExtras lets subclasses add keys before the bundle
        // becomes the detail fragment's arguments; the detail fragment is built with this fragment
        // and container id 0.
        Bundle bundle = new Bundle();
        bundle.putSerializable("pageinfo", pageInfo);
        addExtras(bundle);
        Photo_Info_Tab_Level2_LayoutDetailFragment detailFragment = new Photo_Info_Tab_Level2_LayoutDetailFragment(
                this, 0);
        detailFragment.setArguments(bundle);
        pushNext(detailFragment, true);
    }

    /**
     * Gets tab id.
     *
     * @return the tab id
     */
    protected String getTabId() {
        // Reads the id from fragmentInfo, which this class inherits.
        return fragmentInfo.getCustomizeTabId();
    }

    /**
     * Load page.
     *
     * @param pageNumber the page number
     */
    protected void loadPage(int pageNumber) {
        if (request == null) {
            request = new HttpRequester(getActivity());
        }
        Map<String, String> param = new HashMap<String, String>();
        param.put("customizeTabId", getTabId());
        // currentPage is not changed here; it is updated from the server's reply in
        // httpRequestDidFinish.
        param.put("current", String.valueOf(pageNumber));
        param.put("jsoncallback", "apps123callback");
        url = new StringBuffer().append(server).append("/Apps123/" + "tabs_getPhotoInfoTabList.action").toString();
        if (loadingDialog != null) {
            loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
        }
        request.post(this, url, param);
    }

    /**
     * Apply items.
     *
     * @param pageInfo the page info
     * @param oper     0 to reload the list, 1 to append to it
     */
    private void applyItems(final List<V> pageInfo, final byte oper) {

        // Mode 0 replaces items and builds a new adapter, but only while the fragment is attached
        // and the list is non-null; mode 1 appends non-empty pages; any other value throws.
        if (oper == 0) {
            if (pageInfo != null) {
                if (this.getActivity() != null) {
                    this.items = pageInfo;
                    listView.setAdapter(createAdapter(pageInfo));
                }
            }
        } else if (oper == 1) {
            if (pageInfo != null && pageInfo.size() > 0) {
                items.addAll(pageInfo);
            }
        } else {
            throw new RuntimeException("oper != LISTOPER_RELOAD && oper != LISTOPER_ADD");
        }
        // Example: with a total count of 25, a first page of 20 leaves loading more enabled;
        // appending the next 5 makes 25 >= 25 and marks the last page.
        if (items != null && items.size() != 0) {
            if (items.size() >= tabVO.getCount()) {
                isLastPage = true;
                listView.setIsLastPage(true);
            } else {
                isLastPage = false;
                listView.setIsLastPage(false);
                listView.setPullLoadEnable(true);
            }
            listView.setVisibility(View.VISIBLE);
            emptyview.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyview.setVisibility(View.VISIBLE);
            emptyview.setEmptyContentShow();
        }

    }

    @Override
    public void httpRequestDidFail(HttpRequester request, String url) {
        onCancelLoadingDialog();
        listView.stopLoadMore();
        listView.stopRefresh();
        // Only a failed first page falls back to the cache, and it passes true, so without cached
        // data the empty-content message is shown; a failed later page leaves the list as it is.
        if (currentPage == 1) {
            DealCacheView(true);
        }
    }

    /**
     * Create adapter apps list adapter.
     *
     * @param pageInfo the page info
     * @return the apps list adapter
     */
    protected abstract AppsListAdapter<V> createAdapter(final List<V> pageInfo);

    @Override
    public void httpRequestDidFinish(HttpRequester request, String url, String response) {
        onCancelLoadingDialog();
        listView.stopLoadMore();
        listView.stopRefresh();
        if (TextUtils.isEmpty(response)) {
            DealCacheView(true);// 没有内容
        } else if (response != null) {
            try {
                // Any exception while parsing or applying the response is caught and printed,
                // which leaves the list unchanged.
                JSONObject json = AppsUtils.subStringToJSONObject(response);
                tabVO = PhotoInfoTabVO.createFromJSON(json);
                if (tabVO != null) {
                    currentPage = tabVO.getCurrent();
                    // Only the first page is written to the cache, so a cache read can restore
                    // that page alone.
                    if (openCache && tabVO != null && tabVO.getCurrent() == 1) {
                        CacheManager.defaultManager().saveAndClearBycategoryId(context, this.url, getTabId(), response,
                                1, categoryCode);
                    }
                    // An unchecked cast turns the page list into List<V>; page 1 selects reload
                    // mode and any other page selects append.
                    applyItems((List<V>) (List) tabVO.getPageInfolist(), tabVO.getCurrent() == 1 ? (byte) 0
                            : (byte) 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The Emptyview.
     */
    protected AppsEmptyView emptyview;
    /**
     * The Open cache.
     */
    protected Boolean openCache = false;

    /**
     * Deal cache view.
     *
     * @param emptyCache the empty cache
     */
    public void DealCacheView(boolean emptyCache) {
        // With caching on, a cached response is replayed through applyItems and the last-page
        // state is then worked out again from the item count; with caching off, or with no cached
        // data, the list is hidden and emptyCache picks the message, where true means empty
        // content and false means no network.
        if (openCache) {
            tabVO = ReadCacheDate();
            if (tabVO != null) {
                currentPage = tabVO.getCurrent();
                applyItems((List<V>) (List) tabVO.getPageInfolist(), tabVO.getCurrent() == 1 ? (byte) 0
                        : (byte) 1);
                if (items != null && items.size() < tabVO.getCount()) {
                    isLastPage = false;
                    listView.setIsLastPage(false);
                    listView.setPullLoadEnable(true);
                } else {
                    isLastPage = true;
                    listView.setIsLastPage(true);

                }
            } else {
                emptyview.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                if (emptyCache) {
                    emptyview.setEmptyContentShow();
                } else {
                    emptyview.setNotNetShow();
                }
            }
        } else {
            emptyview.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            if (emptyCache) {
                emptyview.setEmptyContentShow();
            } else {
                emptyview.setNotNetShow();
            }
        }
    }

    /**
     * Read cache date page info vo.
     *
     * @return the page info vo
     */
    public PhotoInfoTabVO ReadCacheDate() {
        // Stays null when caching is off, which sends DealCacheView to the empty view.
        PhotoInfoTabVO lisPageInfoVOcach = null;
        if (openCache) {
            lisPageInfoVOcach = CacheManager.defaultManager().ReadPhotoInfofromDetailCacheHasCategorycode(context, url,
                    getTabId(), categoryCode);
        }
        return lisPageInfoVOcach;
    }

    /**
     * The Root view.
     */
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layoutView = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_base_sp, container,
                false);
        // Kept in a field so subclasses can reach the inflated layout later.
        rootView = layoutView;
        initView(layoutView);
        initListener();
        // A recreated view that still holds a parsed response and items rebinds them without a
        // request; otherwise page 1 is fetched.
        if (tabVO != null && items != null && items.size() > 0) {
            applyItems(items, (byte) 0);
        } else {

            onRefresh();
        }

        return layoutView;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Init listener.
     */
    public void initListener() {
        listView.setOnItemClickListener(this);
        listView.setRefreshListViewListener(this);
    }

    /**
     * Init view.
     *
     * @param view the view
     */
    public void initView(final View view) {
        // Pull-to-load is enabled at first; applyItems later turns it on when more pages remain.
        listView = (AppsRefreshListView) view.findViewById(R.id.listView);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setRefreshListViewListener(this);
        listView.setDividerHeight(0);
        emptyview = (AppsEmptyView) view.findViewById(R.id.emptyview_base);
        setRefreshListViewLoadMoreEnable();
    }

    /**
     * The Refresh load more enabled.
     */
    protected Boolean refreshLoadMoreEnabled = true;

    /**
     * Sets refresh list view load more enable.
     */
    public void setRefreshListViewLoadMoreEnable() {
        refreshLoadMoreEnabled = true;
        listView.setPullLoadEnable(true);
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bounds check stops a click past the end of the items from opening anything.
        if (items != null && position < items.size()) {
            openDetail(items.get(position));
        }

    }

    @Override
    public void onRefresh() {
        // Always requests page 1, so its reply runs applyItems in reload mode.
        loadPage(1);

    }

    @Override
    public void onLoadMore() {
        // After the last page has loaded, further pull-to-load gestures send no request.
        if (!isLastPage) {
            loadPage(currentPage + 1);
        }
    }
}
