/*
 * Lists shops near the user's cached location, filtered by category, distance and shop type, with
 * pull-to-refresh paging and a button that switches between the list and a child map fragment.
 * onCreate reads the arguments and cached coordinates, and onCreateView builds three dropdown tab
 * views and adds a map button to the host's navigation bar. On a fresh start, onResume requests
 * the category tree first, and that reply then triggers the shop request; on return with a loaded
 * page it rebuilds the tabs and list from the fields it kept. Both requests share one
 * HttpRequester with this fragment as listener, and requestAction records the pending call so
 * httpRequestDidFinish knows how to parse the reply.
 */
package cn.tormerio.base.product_level3;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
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
import cn.tormerio.base.views.Product_Level3TabOneView;
import cn.tormerio.base.views.Product_Level3TabTwoView;
import cn.tormerio.base.views.Product_Level3TabView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.GroupBean;
import cn.tormerio.base.vo.GroupCategoryVO;
import cn.tormerio.base.vo.GroupShopBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements its own click, HTTP, refresh, item and dialog-cancel listeners, so every callback
 * lands back on this instance and its fields.
 */
public class Product_Level3Layout1ShopFragment extends AppsRootFragment implements View.OnClickListener,
        HttpRequestListener, OnLoadMoreRefreshListener, ItemClickListener, LoadingCancelListener {

    private FragmentActivity activity;
    private View rightView;
    private LinearLayout fragmentContainer;
    private RelativeLayout navView;
    private RelativeLayout.LayoutParams layoutParams;

    private Button mapButton;
    private ImageView searchButton;
    private Product_Level3Layout1ShopMapFragment mapFragment;

    private ShopListAdapter shopAdapter;
    private ArrayList<GroupShopBean> shops;
    private AppsRefreshListView listView;
    private HttpRequester httpRequest;
    private String requestAction;
    private LoadingDialog loadingDialog;
    private AppsEmptyView emptyView;

    /**
     * Its parity picks what the map button does next: even shows the map, odd shows the list
     * again.
     */
    private int toggleCount = 0;
    /**
     * Last parsed shop page; its total count decides paging, and a non-empty page list in onResume
     * means data survived and no reload is needed.
     */
    private GroupBean pageBean;
    private String serverUrl;
    /**
     * Page number last confirmed by the server, taken from the reply rather than from the request;
     * onLoadMore asks for the page after it.
     */
    private int pageIndex = 1;
    private String customizeTabId;
    /**
     * Sent as the radius parameter; the default "0" matches radiusValues[0], the "全部" choice.
     */
    String radius;
    private String latitude;
    private String longitude;
    String smallCategoryCode;
    private boolean isMapShown = false;

    String[] radiusValues;
    private String[] distanceOptions;
    String searchType;
    private String[] shopTypeOptions;
    String[] typeValues;

    String bigCategoryCode;
    Product_Level3TabView tabView;
    Product_Level3TabTwoView categoryTabView;
    Product_Level3TabOneView radiusTabView;
    Product_Level3TabOneView shopTypeTabView;
    private ArrayList<String> categoryNames;
    /**
     * Keyed by the same index as categoryNames, so entry i holds the sub-category names of
     * category i.
     */
    private SparseArray<LinkedList<String>> subCategoryNames;
    /** tablayout view列表 **/
    ArrayList<View> tabViews = new ArrayList<View>();
    /**
     * Restored onto tab 0 in onResume unless it is empty or "全部".
     */
    String selectedTitle;
    String branchName;

    // 缺省值
    int typeIndex = 0;
    /**
     * These indices are pushed back into the tab views on every resume, so they hold the selection
     * across view re-creation.
     */
    int categoryIndex = 0;
    int subCategoryIndex = 0;
    int radiusIndex = 0;
    private String shopName;
    /**
     * Non-empty once the category reply has been parsed; onResume uses this to skip a second
     * category request.
     */
    List<GroupCategoryVO> categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Passes this fragment as the cancel listener, so cancelling the dialog calls
        // onCancelLoadingDialog.
        loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
        serverUrl = AppsDataInfo.getInstance(activity).getServer();
        shops = new ArrayList<GroupShopBean>();
        customizeTabId = AppsUtils.getO2OBranchesEnquiry(activity)
                .getCustomizeTabId();
        radius = "0";
        smallCategoryCode = "";
        bigCategoryCode = "";
        // Read from the cache with "" as the fallback, and sent unchanged with every shop request.
        latitude = (String) PrefsConfig.readConfig(activity, "cache.data",
                "UserLocationLatitude", "", 5);
        longitude = (String) PrefsConfig.readConfig(activity, "cache.data",
                "UserLocationLongitude", "", 5);
        distanceOptions = new String[] { "全部", "500米内", "1000米内", "2000米内" };
        // radiusValues[i] is the server value for distanceOptions[i], e.g. index 2 "1000米内" sends
        // "1000"; the two arrays must keep the same length and order.
        radiusValues = new String[] { "0", "500", "1000", "2000" };
        shopTypeOptions = new String[] { "全部商家", "团购" };
        // typeValues[i] is the searchType value for shopTypeOptions[i]; the empty first value
        // leaves searchType out of the request.
        typeValues = new String[] { "", "groupbuy" };
        searchType = "";
        categoryNames = new ArrayList<String>();
        subCategoryNames = new SparseArray<LinkedList<String>>();
        // Arguments are optional; each missing key falls back to "", which later means no filter
        // or default title.
        if (getArguments() != null && getArguments().get("code") != null) {
            bigCategoryCode = getArguments().getString("code");
        } else {
            bigCategoryCode = "";
        }
        if (getArguments() != null && getArguments().get("name") != null) {
            shopName = getArguments().getString("name");
        } else {
            shopName = "";
        }
        if (getArguments() != null && getArguments().get("branchName") != null) {
            branchName = getArguments().getString("branchName");
        } else {
            branchName = "";
        }

    }

    @Override
    @SuppressLint("InlinedApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(
                R.layout.fragment_base_product_level3_layout1_shop_list,
                container, false);

        AppsFragmentActivity appsFragmentActivity = (AppsFragmentActivity) getActivity();

        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The right view is added to the host's shared navigation bar, not to this fragment's
        // layout, so onDestroyView must remove it or every re-created view would add another copy.
        navView = (RelativeLayout) appsFragmentActivity
                .appsFragmentGetNavigationView();
        rightView = inflater
                .inflate(
                        R.layout.fragment_base_product_level3_layout1_shop_list_right,
                        null);
        navView.addView(rightView, layoutParams);
        mapButton = (Button) rightView.findViewById(R.id.button);

        fragmentContainer = (LinearLayout) view
                .findViewById(R.id.shop_buying_liner_fragment);
        searchButton = (ImageView) view
                .findViewById(R.id.group_buying_btn_search);
        tabView = (Product_Level3TabView) view
                .findViewById(R.id.shop_buying_top);
        categoryTabView = new Product_Level3TabTwoView(activity);
        radiusTabView = new Product_Level3TabOneView(activity);
        shopTypeTabView = new Product_Level3TabOneView(activity);

        // The adapter is given the same shops list that the replies fill, and later changes reach
        // it through setCount or notifyDataSetChanged.
        shopAdapter = new ShopListAdapter(shops, activity);
        emptyView = (AppsEmptyView) view.findViewById(R.id.emptyview);
        listView = (AppsRefreshListView) view.findViewById(R.id.listView);
        listView.setDividerHeight(0);
        listView.setAdapter(shopAdapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setOnItemClickListener(this);
        listView.setRefreshListViewListener(this);
        mapButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // Cleared because this list is a field that outlives the view; its order must match
        // titleList, and updateTabTitle relies on that index.
        tabViews.clear();
        tabViews.add(categoryTabView);
        tabViews.add(radiusTabView);
        tabViews.add(shopTypeTabView);
        // Titles are matched to tabViews by index; tab 0 starts empty until the category reply or
        // onResume sets it.
        ArrayList<String> titleList = new ArrayList<String>();
        titleList.add("");
        titleList.add("全部");
        titleList.add("全部商家");
        tabView.setValue(titleList, tabViews);
        radiusTabView.setDatas(distanceOptions);
        shopTypeTabView.setDatas(shopTypeOptions);
        categoryTabView
                .setOnSelectListener(new CategoryPickListener(Product_Level3Layout1ShopFragment.this));
        radiusTabView
                .setOnSelectListener(new RegionPickListener(Product_Level3Layout1ShopFragment.this));
        shopTypeTabView
                .setOnSelectListener(new SortPickListener(Product_Level3Layout1ShopFragment.this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty branch name argument becomes the title; otherwise the fixed default is used.
        if (!TextUtils.isEmpty(branchName))
            this.setTitle(branchName);
        else
            this.setTitle("商家");
        // No page data yet, so this is a fresh load rather than a return from another screen.
        if (pageBean == null || pageBean.getPageList() == null
                || pageBean.getPageList().size() <= 0) {
            tabView.setTitle(categoryTabView.getShowText(), 0);
            radiusTabView.setNotifiChange(radiusIndex);
            shopTypeTabView.setNotifiChange(typeIndex);

            // If categories were already loaded, only the shop list is requested; otherwise the
            // category request runs first and its reply calls initData(1).
            if (categories != null && categories.size() > 0) {
                categoryTabView.setDatas(categoryNames, subCategoryNames);
                categoryTabView
                        .setNotifiChange(categoryIndex, subCategoryIndex);
                initData(1);
            } else {
                initCategryData(1);
            }
        } else {
            // Returning with data: rebuild tabs, title, paging state and visibility from the kept
            // fields without a network call.
            if (shops.size() > 0)
                shopAdapter.setCount(shops);
            categoryTabView.setDatas(categoryNames, subCategoryNames);
            categoryTabView.setNotifiChange(categoryIndex, subCategoryIndex);
            radiusTabView.setNotifiChange(radiusIndex);
            shopTypeTabView.setNotifiChange(typeIndex);
            if (!TextUtils.isEmpty(selectedTitle)
                    && !selectedTitle.equals("全部"))
                tabView.setTitle(selectedTitle, 0);
            updateLastPageState();
            updateListVisibility(shops);
        }
        this.appsFragmentsetBackBtnVisible();
    }

    @Override
    public void onDestroyView() {
        tabView.onPressBack();
        // Takes back the button view that onCreateView put into the host's navigation bar.
        navView.removeView(rightView);
        super.onDestroyView();
    }

    @SuppressLint("Recycle")
    @Override
    public void onDetach() {
        getChildFragmentManager().beginTransaction().attach(mapFragment);
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        tabView.initButton();
    }

    @SuppressWarnings("deprecation")
    public void initCategryData(int pageIndex) {
        // Setting requestAction before posting lets httpRequestDidFinish route the reply to the
        // category parser.
        requestAction = "tabs_getAllCategoryBycustomizeTab.action";
        if (httpRequest == null) {// 防止httprequest未初始化
            httpRequest = new HttpRequester(getActivity());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("customizeTabId", customizeTabId);
        params.put("city", (String) PrefsConfig.readConfig(activity,
                "cache.data", "LocatCityId", "", 5));
        // Sent with both requests; the reply is cut down by AppsUtils.subStringToJSONArray or
        // subStringToJSONObject before it is parsed.
        params.put("jsoncallback", "apps123callback");
        String url = new StringBuffer().append(serverUrl)
                .append("/Apps123/" + requestAction).toString();
        if (loadingDialog != null) {
            loadingDialog.show(CommonUtils.getString(activity,
                    cn.tormerio.shell.jiaodaipingtaiO2O.R.string.str_loading));
        }
        httpRequest.post(this, url, params);
    }

    @SuppressWarnings("deprecation")
    public void initData(int pageIndex) {
        // Overwrites requestAction, so only the newest request type is remembered; a reply is
        // always parsed as whichever action was set last.
        requestAction = "mctab_getBranchInfoByLBS.action";
        if (httpRequest == null) {
            httpRequest = new HttpRequester(getActivity());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("customizeTabId", customizeTabId);
        params.put("jsoncallback", "apps123callback");
        // 半径
        params.put("radius", radius);
        params.put("city",
                (String) PrefsConfig.readConfig(activity, "cache.data",
                        "LocatCityId", "", 5));

        // The method parameter shadows the pageIndex field; the field is updated only from the
        // server's reply.
        params.put("current", "" + pageIndex);
        params.put("type", "2");
        // Empty codes are left out entirely, so the server applies no category filter.
        if (!TextUtils.isEmpty(bigCategoryCode))
            // 一级分类ID/全部
            params.put("bigcategory", bigCategoryCode);
        if (!TextUtils.isEmpty(searchType))
            params.put("searchType", searchType);
        if (!TextUtils.isEmpty(smallCategoryCode))
            // 二级分类ID/全部
            params.put("smallCategory", smallCategoryCode);
        params.put("latitude", latitude);
        params.put("longitude", longitude);

        String url = new StringBuffer().append(serverUrl)
                .append("/Apps123/" + requestAction).toString();
        if (loadingDialog != null) {
            loadingDialog.show(CommonUtils.getString(activity,
                    cn.tormerio.shell.jiaodaipingtaiO2O.R.string.str_loading));
        }
        httpRequest.post(this, url, params);
        Log.i("gdc", "url" + url);
        Log.i("gdc", "params" + params);
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void httpRequestDidFinish(HttpRequester request, String url,
            String data) {
        // Every reply stops the dialog and both list indicators, whichever request or gesture
        // started them.
        onCancelLoadingDialog();
        listView.stopLoadMore();
        listView.stopRefresh();
        // Empty data parses nothing and leaves the list and views as they were.
        if (!TextUtils.isEmpty(data)) {
            if (requestAction
                    .equalsIgnoreCase("tabs_getAllCategoryBycustomizeTab.action")) {
                JSONArray json = AppsUtils.subStringToJSONArray(data);
                if (json != null) {
                    categories = JSON.parseArray(json.toString(),
                            GroupCategoryVO.class);
                    if (categories != null && categories.size() > 0) {
                        for (int i = 0; i < categories.size(); i++) {
                            // Prepends a "全部" entry to each sub-category list; its code is the
                            // current smallCategoryCode, which is "" unless it has already been
                            // changed.
                            GroupCategoryVO vo = new GroupCategoryVO();
                            vo.setCode(smallCategoryCode);
                            vo.setItemName("全部");
                            if (categories.get(i).getSubCategoryList() == null) {
                                categories.get(i).setSubCategoryList(new ArrayList<GroupCategoryVO>());
                            }
                            categories.get(i).getSubCategoryList().add(0, vo);
                            categoryNames.add(categories.get(i).getItemName());
                            // When a code came in the arguments, the matching category (trimmed,
                            // case-insensitive) becomes the selected tab and its name the tab 0
                            // title.
                            if (!TextUtils.isEmpty(bigCategoryCode)
                                    && categories
                                            .get(i)
                                            .getCode()
                                            .trim()
                                            .equalsIgnoreCase(bigCategoryCode)) {
                                categoryIndex = i;
                                tabView.setTitle(categories.get(i)
                                        .getItemName(), 0);
                            }
                            LinkedList<String> subList = new LinkedList<String>();
                            if (categories.get(i).getSubCategoryList() != null
                                    && categories.size() > 0)
                                for (int j = 0; j < categories.get(i)
                                        .getSubCategoryList().size(); j++) {
                                    subList.add(categories.get(i)
                                            .getSubCategoryList().get(j)
                                            .getItemName());
                                    // With no code passed in, the first category becomes the
                                    // default; its entry j = 0 is the prepended one, so
                                    // smallCategoryCode receives the value it already held. E.g.
                                    // first code "A" gives bigCategoryCode "A".
                                    if (i == 0 && j == 0
                                            && TextUtils.isEmpty(bigCategoryCode)) {
                                        bigCategoryCode = categories.get(i)
                                                .getCode();
                                        smallCategoryCode = categories.get(i)
                                                .getSubCategoryList().get(j)
                                                .getCode();

                                    }
                                }
                            subCategoryNames.put(i, subList);
                        }
                        categoryTabView.setDatas(categoryNames, subCategoryNames);
                        categoryTabView.setNotifiChange(categoryIndex, subCategoryIndex);
                    }
                    // The shop request follows whenever the array parsed, even if it held no
                    // categories.
                    initData(1);
                }
                // 商家列表
            } else if (requestAction
                    .equalsIgnoreCase("mctab_getBranchInfoByLBS.action")) {
                // Shop page reply: a paged object whose current number and page list drive the
                // list.
                JSONObject jsonObject = AppsUtils.subStringToJSONObject(data);
                if (jsonObject != null) {
                    pageBean = JSON.parseObject(jsonObject.toString(),
                            GroupBean.class);
                    if (pageBean != null) {
                        int current = pageBean.getCurrent();
                        if (pageBean.getPageList() != null) {
                            pageIndex = current;
                            // Page 1 replaces the list, as after a refresh or a new filter; later
                            // pages append. E.g. a reply with current 3 adds to pages 1 and 2.
                            if (current == 1) {
                                shops.clear();
                                shopAdapter.notifyDataSetChanged();
                            }
                            if (pageBean.getPageList() != null
                                    && pageBean.getPageList().size() > 0)
                                shops.addAll(pageBean.getPageList());
                        }
                        // setCount only runs when there are shops; the empty case is left to
                        // updateListVisibility, which shows the empty view.
                        if (shops.size() > 0)
                            shopAdapter.setCount(shops);
                        updateLastPageState();
                        updateListVisibility(shops);
                        // 设置mapFragment的数据
                        if (mapFragment != null)
                            mapFragment.setData(shops);
                    }
                }
            } else if (requestAction
                    .equalsIgnoreCase("tabs_getPhotoInfoTabCategoryFromL1toL2.action")) {

            }
        }
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = null;
        FragmentTransaction transaction = null;
        switch (v.getId()) {
        case R.id.button:
            // Case 0 shows the map, case 1 returns to the list; toggleCount is bumped in both so
            // the next click does the opposite.
            switch (toggleCount % 2) {
            case 0: // show map
                mapButton
                        .setBackgroundResource(cn.tormerio.shell.jiaodaipingtaiO2O.R.drawable.group_buy_top_right);
                listView.setVisibility(View.GONE);
                fragmentContainer.setVisibility(View.VISIBLE);
                // The map fragment is created and added only once; later toggles just switch
                // container visibility, and new shop pages reach it through setData.
                if (mapFragment == null) {
                    mapFragment = new Product_Level3Layout1ShopMapFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", shops);
                    mapFragment.setArguments(bundle);
                    fragmentManager = getChildFragmentManager();
                    transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.shop_buying_liner_fragment,
                            mapFragment);
                    // Allows the commit even after state has been saved, at the cost of the
                    // transaction possibly being lost on restore.
                    transaction.commitAllowingStateLoss();
                }
                isMapShown = true;
                toggleCount++;
                break;
            case 1: // hide map
                mapButton
                        .setBackgroundResource(cn.tormerio.shell.jiaodaipingtaiO2O.R.drawable.icon_map);
                listView.setVisibility(View.VISIBLE);
                fragmentContainer.setVisibility(View.GONE);
                toggleCount++;
                isMapShown = false;
                break;
            default:
                break;
            }
            break;
        case R.id.group_buying_btn_search:
            Product_Level3Layout1ShopSearchFragment shopSearchFragment = new Product_Level3Layout1ShopSearchFragment();
            // Each click pushes a new search fragment onto the navigation stack.
            navigationFragment.pushNext(shopSearchFragment, true);
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Product_Level3Layout1ShopDetailFragment shopDetailFragment = new Product_Level3Layout1ShopDetailFragment();
        Bundle bundle = new Bundle();
        // The clicked position is used directly as the index into shops, and the detail fragment
        // gets that shop's id under "Id".
        bundle.putString("Id", shops.get(position).getId());
        shopDetailFragment.setArguments(bundle);
        navigationFragment.pushNext(shopDetailFragment, true);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last confirmed one; pageIndex itself moves only when the
        // reply arrives.
        initData(pageIndex + 1);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so the reply clears the list before adding results.
        pageIndex = 1;
        initData(1);
    }

    /**
     * Compares loaded shops with the server's total count, e.g. 20 of 45 leaves loading enabled,
     * 45 of 45 marks the last page; pageBean must be non-null here.
     */
    private void updateLastPageState() {
        if (shops != null && shops.size() < pageBean.getCount()) {
            listView.setIsLastPage(false);
            listView.setPullLoadEnable(true);
        } else {
            listView.setIsLastPage(true);
        }
    }

    /**
     * 收起下拉选项，并把选中的文字显示在对应的 tab 标题上
     */
    void updateTabTitle(View selectedView, String title) {
        tabView.onPressBack();
        int position = -1;
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == selectedView) {
                position = i;
                break;
            }
        }
        if (position >= 0 && !tabView.getTitle(position).equals(title)) {
            tabView.setTitle(title, position);
        }
    }

    /**
     * 根据数据更新 ListView,MapView的显示
     * 
     * @param dataList
     */
    private void updateListVisibility(List<?> dataList) {
        // Non-empty data shows the map or the list by isMapShown and hides the empty view; empty
        // data shows only the empty view.
        if (dataList.size() > 0) {
            if (isMapShown) {
                fragmentContainer.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                fragmentContainer.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyView.setEmptyShow();
            fragmentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void httpRequestDidFail(HttpRequester request, String url) {
        // 停止读取数据
        listView.stopLoadMore();
        listView.stopRefresh();
        onCancelLoadingDialog();
        updateListVisibility(shops);
    }
}
