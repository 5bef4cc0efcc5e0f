/*
 * Shows a tab's photo galleries as a list whose rows hold up to two pictures each, fetched with
 * one POST to the server's first-picture action. onResume either rebinds rows already loaded or
 * calls initDataView to start the request. httpRequestDidFinish parses the reply into the flat
 * PhotoFristList and may save it to the cache. It then pairs the items with
 * convertToListViewPageInfoList into mAppsPhotoInforsListToList, the list the adapter received in
 * onCreateView. When the request fails, or the reply is empty with caching on, DealCacheView
 * rebuilds the same rows from the cache or shows the empty view. onItemClick opens the detail
 * fragment for one picture.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.AppsPhotoInfors;
import cn.tormerio.base.vo.nh.AppsPhotoInforsList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class Photo_GalleryLayout2Fragment extends AppsRootFragment implements
        OnClickListener, HttpRequestListener, OnLoadMoreRefreshListener, LoadingCancelListener {
    private AppsRefreshListView mAppsRefreshListView; // 图文列表
    private Context mContext;
    public PhotoGalleryLayout2Adapter mImageAndTextListAdapter; // 适配器
    private Resources resources; // 资源
    private AppsEmptyView mAppsEmptyView;

    /**
     * 网络加载
     */
    private LoadingDialog loadingDialog;
    private String ServerUrL; // 服务器地址
    private HttpRequester request;
    private String mUrl; // 资源服务器地址
    /**
     * Read from preferences in onCreateView; gates both writing the reply to the cache and reading
     * it back in DealCacheView and ReadCacheDate.
     */
    protected Boolean mOpenCache = false;
    /**
     * Rows of at most two photos. This same instance is handed to the adapter, so it is always
     * cleared and refilled in place, never replaced.
     */
    private ArrayList<AppsPhotoInforsList> mAppsPhotoInforsListToList;
    /**
     * Flat list of every photo from the reply. A successful parse replaces it with a new list,
     * while DealCacheView clears and refills it in place; onItemClick indexes this flat list.
     */
    public ArrayList<AppsPhotoInfors> PhotoFristList;
    private AppsPhotoInfors mPhotoInfors;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView runs, so the adapter gets a non-null list and onResume
        // can test its size.
        mAppsPhotoInforsListToList = new ArrayList<AppsPhotoInforsList>();
        PhotoFristList = new ArrayList<AppsPhotoInfors>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_photo_gallery_layout2_view, container, false);
        mContext = getActivity();
        // readConfig returns an Object that is cast to Boolean; caching is off unless the
        // preference says otherwise.
        mOpenCache = (Boolean) PrefsConfig.readConfig(mContext, "cache.data",
                "OpenCache", false, 2);
        mAppsRefreshListView = (AppsRefreshListView) view.findViewById(R.id.listView);
        mAppsRefreshListView.setRefreshListViewListener(this);
        // Paging is off because onLoadMore does nothing; pull-to-refresh reruns initDataView,
        // which fetches the whole set again.
        mAppsRefreshListView.setPullLoadEnable(false);
        mAppsRefreshListView.setPullRefreshEnable(true);
        mAppsRefreshListView.setHeadAndFootTextViewColor();
        mAppsRefreshListView.setDividerHeight(0); // 分割线
        mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.photo_gallery_base_emtyView);
        resources = mContext.getResources();
        loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
        ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
        mImageAndTextListAdapter = new PhotoGalleryLayout2Adapter(this, mAppsPhotoInforsListToList, mContext);
        // 初始化适配器
        mAppsRefreshListView.setAdapter(mImageAndTextListAdapter);
        return view;
    }

    @Override
    public void onDestroy() {
        // The reference is set to null after release() so a second onDestroy cannot release it
        // twice.
        if (mImageAndTextListAdapter != null) {
            mImageAndTextListAdapter.release();
            mImageAndTextListAdapter = null;
        }
        super.onDestroy();
    }

    /**
     * The position indexes the flat PhotoFristList, not the paired rows. The detail fragment reads
     * both bundle keys from its arguments in onCreateView.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Photo_GalleryLayout2_Detail_Fragment layoutfragment = new Photo_GalleryLayout2_Detail_Fragment();
        Bundle bindle = new Bundle();
        bindle.putString("tabContentId", PhotoFristList.get(position).getTabContentId());
        bindle.putString("customizeTabId", this.fragmentInfo.getCustomizeTabId());
        layoutfragment.setArguments(bindle);
        pushNext(layoutfragment, true);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        initDataView();
    }

    @Override
    public void onResume() {
        // Returning to this fragment with rows already built only rebinds them; a request is sent
        // only when nothing has been loaded yet.
        if (mAppsPhotoInforsListToList != null && mAppsPhotoInforsListToList.size() > 0) {
            mImageAndTextListAdapter.setCount(mAppsPhotoInforsListToList);
        } else {
            initDataView();
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sends one POST with the tab id and a fixed callback name; the HttpRequester is created once
     * and reused on later refreshes, and the reply comes back through httpRequestDidFinish or
     * httpRequestDidFail.
     */
    public void initDataView() {

        if (request == null)
            request = new HttpRequester(getActivity());

        Map<String, String> parameters = new HashMap<String, String>();

        parameters.put("customizeTabId", fragmentInfo.getCustomizeTabId());
        parameters.put("jsoncallback", "apps123callback");
        StringBuffer url1 = new StringBuffer();
        url1.append(ServerUrL).append("/Apps123/tabs_getTheFirstPicture.action");
        // mUrl is also the cache key for saveAndClear and ReadCacheDate, so the cache cannot be
        // read under the right key before this method has run.
        mUrl = url1.toString();
        if (loadingDialog != null) {
            loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
        }
        request.post(this, mUrl, parameters);
    }

    @Override
    public void httpRequestDidFinish(HttpRequester req, String url, String content) {
        // The dialog and both list animations are stopped first, whatever the reply holds.
        this.onCancelLoadingDialog();
        mAppsRefreshListView.stopLoadMore();
        mAppsRefreshListView.stopRefresh();
        JSONArray jsonArray = null;
        // An empty reply counts as no content: with caching on, cached rows are tried; with
        // caching off, the screen is left as it was.
        if (TextUtils.isEmpty(content)) {
            if (mOpenCache)
                DealCacheView(true);
        } else {
            if (content != null) {
                try {
                    jsonArray = AppsUtils.subStringToJSONArray(content);
                    if (jsonArray != null) {
                        // The cache is written only after the body parses to a non-null array, so
                        // only parseable replies are stored.
                        if (mOpenCache)
                            CacheManager.defaultManager().saveAndClear(mContext, mUrl,
                                    fragmentInfo.getCustomizeTabId(), content, 1);
                        PhotoFristList = AppsPhotoInfors.createListFromJSONArray(jsonArray);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mImageAndTextListAdapter != null && PhotoFristList != null && PhotoFristList.size() > 0) {
                    mAppsRefreshListView.setVisibility(View.VISIBLE);
                    mAppsEmptyView.setVisibility(View.GONE);
                    // 先清空
                    mAppsPhotoInforsListToList.clear();
                    // 通知
                    mImageAndTextListAdapter.notifyDataSetChanged();
                    // 干活
                    mAppsPhotoInforsListToList.addAll(convertToListViewPageInfoList(PhotoFristList));
                    // setCount hands the rebuilt rows to the adapter after they have been added.
                    mImageAndTextListAdapter.setCount(mAppsPhotoInforsListToList);
                } else {
                    mAppsRefreshListView.setVisibility(View.GONE);
                    mAppsEmptyView.setVisibility(View.VISIBLE);
                    mAppsEmptyView.setEmptyContentShow();
                    mAppsEmptyView.textView.setTextColor(Color.WHITE);

                }

            }
        }
    }

    @Override
    public void httpRequestDidFail(HttpRequester req, String url) {
        this.onCancelLoadingDialog();
        mAppsRefreshListView.stopLoadMore();
        mAppsRefreshListView.stopRefresh();
        // Failure passes false, so an empty cache shows the no-network message rather than the
        // no-content one.
        if (mOpenCache) {
            DealCacheView(false);
        } else {
            mAppsEmptyView.setVisibility(View.VISIBLE);
            mAppsRefreshListView.setVisibility(View.GONE);
            mAppsEmptyView.setNotNetShow();
            mAppsEmptyView.textView.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Rebuilds the rows from the cache. isempty picks the message shown when nothing usable is
     * found: true for no content, false for no network. PhotoFristList is cleared first, so with
     * caching off or a cache miss the empty view always appears instead of stale rows.
     */
    public void DealCacheView(boolean isempty) {
        PhotoFristList.clear();
        if (mOpenCache) {
            ArrayList<AppsPhotoInfors> list = ReadCacheDate();
            if (list != null && list.size() > 0) {
                PhotoFristList.clear();
                PhotoFristList.addAll(list);
            }

        }
        if (mImageAndTextListAdapter != null && PhotoFristList != null && PhotoFristList.size() > 0) {
            mAppsRefreshListView.setVisibility(View.VISIBLE);
            mAppsEmptyView.setVisibility(View.GONE);
            // 先清空
            mAppsPhotoInforsListToList.clear();
            // 通知
            mImageAndTextListAdapter.notifyDataSetChanged();
            // 干活
            mAppsPhotoInforsListToList.addAll(convertToListViewPageInfoList(PhotoFristList));
            mImageAndTextListAdapter.setCount(mAppsPhotoInforsListToList);
        } else {
            mAppsRefreshListView.setVisibility(View.GONE);
            mAppsEmptyView.setVisibility(View.VISIBLE);
            mAppsEmptyView.textView.setTextColor(Color.WHITE);
            if (isempty)
                mAppsEmptyView.setEmptyContentShow();
            else
                mAppsEmptyView.setNotNetShow();
        }
    }

    /**
     * Splits the flat list into rows of two, keeping order. With 5 items, pageTotal is (5+1)/2 =
     * 3: rows 0 and 1 take items 0-1 and 2-3, and the last row takes 5-2*2 = 1 item, item 4. An
     * empty list gives pageTotal 0 and returns an empty list.
     */
    public ArrayList<AppsPhotoInforsList> convertToListViewPageInfoList(
            ArrayList<AppsPhotoInfors> list) {
        // 算出有多少页
        int pageTotal = (list.size() + 1) / 2;
        ArrayList<AppsPhotoInforsList> pageInfoList = new ArrayList<AppsPhotoInforsList>();
        ArrayList<AppsPhotoInfors> itemList;
        for (int i = 0; i < pageTotal; i++) {
            AppsPhotoInforsList appsPhotoInforsList = new AppsPhotoInforsList();
            itemList = new ArrayList<AppsPhotoInfors>();
            // 当list.size<每页的个数，只随便抓几个
            int pageItem = 2;
            // pageTotal below 2 means at most two items, so the single row takes all of them; with
            // 1 item, (1+1)/2 = 1 row holding that item.
            if (pageTotal < 2) {
                pageItem = list.size();
            } else if (i == (pageTotal - 1)) {
                pageItem = list.size() - (i * 2);
            }
            for (int k = 0; k < pageItem; k++) {
                itemList.add(list.get((i * 2) + k));
            }
            appsPhotoInforsList.setAppsPhotoInforsList(itemList);
            pageInfoList.add(appsPhotoInforsList);
        }
        return pageInfoList;
    }

    /**
     * Returns null when caching is off or the cache has nothing for mUrl and this tab.
     */
    public ArrayList<AppsPhotoInfors> ReadCacheDate() {
        ArrayList<AppsPhotoInfors> deatil = null;
        if (mOpenCache) {
            deatil = CacheManager.defaultManager().ReadPhotoGalleryCache(mContext, mUrl,
                    fragmentInfo.getCustomizeTabId());
        }
        if (deatil != null) {
            return deatil;
        }
        return null;
    }
}
