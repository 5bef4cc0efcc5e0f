/*
 * Shows a mall product list filtered by category, with a category bar, a drop-down category list
 * and a floating menu. onResume takes one of two paths. With no categories held, it fetches them
 * over HTTP. Otherwise it rebuilds the category bar, restores the highlighted category and either
 * redisplays the held products or reloads page 1. Choosing a category stores selectedIndex and
 * categoryCode and calls onRefresh; onLoadMore asks for the next page until isLastPage. HTTP
 * results go to callback objects built with this fragment. Menu buttons and product taps push new
 * fragments onto navigationFragment, each given a fresh AppsFragmentInfo copied from the current
 * one.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.micromall.layout1.order.MicroMallLayout1OrderFragment;
import cn.tormerio.shell.tabs.micromall.layout1.shoppingcar.MicroMallLayout1CarFragment;
import cn.tormerio.shell.tabs.micromall.layout1.view.AppsProductsView;
import cn.tormerio.shell.tabs.micromall.layout1.view.composerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The fragment is the click handler for the composer buttons, the refresh and load-more listener
 * and item click listener for the product list, the cancel listener for the loading dialog, and
 * the CategoryClickCallback that categoryAdapter calls as didClick.
 */
public class MicroMallLayout1ProductsFragment extends AppsNormalFragment implements View.OnClickListener, OnLoadMoreRefreshListener,
        ItemClickListener, LoadingCancelListener, CategoryClickCallback{

    /**
     * categoryRequest is rebuilt on every loadCategories call, while productRequest is created
     * lazily once and reused for every page request.
     */
    private HttpRequester categoryRequest,productRequest;
    /**
     * categoryAdapter (bar) and categoryListAdapter (drop-down) are both built on the same
     * categoryList, so filling that list feeds both views.
     */
    CategoryAdapter2 categoryAdapter;
    ArrayList<CategoryVO> categoryList;

    /**
     * currentPage is the last product page loaded, so onLoadMore asks for currentPage + 1;
     * selectedIndex indexes categoryList and starts at 0, the first category.
     */
    int currentPage = 1,selectedIndex=0;

    ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> productList;// 商品集合
    ProductListAdapter productAdapter;
    CategoryAdapter categoryListAdapter;
    AppsProductsView productsView;
    RelativeLayout categoryBarLayout, contentLayout;
    AppsEmptyView emptyView;
    /**
     * Remembers the view last highlighted so setSelectToDefaultStatus can undo exactly that view.
     */
    private View selectedCategoryView;
    AppsRefreshListView productListView,categoryListView; //商品列表，分类列表
    ImageView categoryButton;
    /**
     * needScroll is set back to true in onResume just before the pre-draw listener is registered.
     */
    boolean needScroll = true, isLastPage;
    composerLayout composer;
    private String baseUrl;
    SpecialPhotoInfoTabVO productInfo;
    private Context context;
    private String customizeTabId;
    String categoryCode;
    private LoadingDialog loadingDialog;


    @Override
    public void didClick(View v, int index) {
        // Picking a category while the drop-down list is open closes it and restores the button's
        // default icon.
        if (categoryListView.getVisibility() == View.VISIBLE) {
            categoryListView.setVisibility(View.GONE);
            categoryButton.setBackgroundResource(R.drawable.sc_catalog_default);
        }
        selectedIndex = index;
        // The old highlight must be cleared first, because setSelectStatus overwrites
        // selectedCategoryView with the new view.
        setSelectToDefaultStatus();
        setSelectStatus(selectedIndex);
        // categoryCode has to be updated before onRefresh, since loadProducts sends it as the
        // category filter.
        categoryCode = categoryList.get(selectedIndex).getCode();
        onRefresh();
    }

    public void initView(View rootView) {
        productsView = (AppsProductsView) rootView.findViewById(R.id.appsproductsView);
        emptyView = (AppsEmptyView) rootView.findViewById(R.id.emptyview);
        productListView = (AppsRefreshListView) rootView.findViewById(R.id.listView);
        productListView.setDividerHeight(0);
        // productAdapter and categoryListAdapter must already exist; onCreateView creates them
        // before calling initView.
        productListView.setAdapter(productAdapter);
        productListView.setPullLoadEnable(true);
        productListView.setPullRefreshEnable(true);
        productListView.setOnItemClickListener(this);
        productListView.setRefreshListViewListener(this);
        // onResume makes the list visible when productList already holds items.
        productListView.setVisibility(View.INVISIBLE);
        categoryBarLayout = (RelativeLayout) rootView.findViewById(R.id.top_relative);
        contentLayout = (RelativeLayout) rootView
                .findViewById(R.id.content_relative);
        categoryListView = (AppsRefreshListView) rootView
                .findViewById(R.id.category_listView);
        categoryListView.setDividerHeight(0);
        categoryListView.setAdapter(categoryListAdapter);
        // The category list supports pull-to-refresh only; it never pages.
        categoryListView.setPullLoadEnable(false);
        categoryListView.setPullRefreshEnable(true);
        categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
        categoryListView.setRefreshListViewListener(new PullRefreshListener(this));
        categoryButton = (ImageView) rootView.findViewById(R.id.category_list_bt);
        categoryButton.setOnClickListener(new CategoryToggleClickListener(this));
        composer = (composerLayout) rootView.findViewById(R.id.composeview);
        // onResume shows the floating menu only once categories are held.
        composer.setVisibility(View.INVISIBLE);
        composer.init(new int[] {
                        R.drawable.btn_sc_member, R.drawable.btn_sc_booking,
                        R.drawable.btn_sc_cart, R.drawable.btn_sc_pro_center, },
                R.drawable.sc_floating_menu_base,
                R.drawable.composer_icn_plus,
                composerLayout.BOTTOM_RIGHT,
                DisplayUtils
                        .dip2px(context, 150.0F),
                300);
        // The fragment's onClick receives every composer button and dispatches on the view id.
        composer.setButtonsOnClickListener(this);
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.micromall_member:
                // The current info is kept in a local and this fragment's own fragmentInfo field
                // is replaced. The new object is then also assigned to the pushed fragment, so
                // both fragments hold the same instance.
                AppsFragmentInfo memberInfo = fragmentInfo;
                fragmentInfo = new AppsFragmentInfo();
                fragmentInfo.setCustomizeTabId(memberInfo.getCustomizeTabId());
                fragmentInfo.setTitle(context.getResources().getString(R.string.micro_member));
                fragmentInfo.setSysTabName(memberInfo.getSysTabName());
                fragmentInfo.setLayout(memberInfo.getLayout());
                AppsFragmentActivity atc = (AppsFragmentActivity) context;
                // The member fragment is built by reflection from its class name, using a
                // constructor that takes the activity and the int 0.
                AppsFragment f = (AppsFragment) CommonUtils
                        .createInstanceByConstructor(
                                "cn.tormerio.shell.tabs.member.layout1.MemberLayout1Fragment",
                                new Class[] { AppsFragmentActivity.class, int.class }, new Object[] { atc, 0 });
                navigationFragment.pushNext(f, true);
                f.fragmentInfo = fragmentInfo;
                break;
            case R.id.micromall_order:
                // Orders need a logged-in member; otherwise the login flow starts and nothing is
                // pushed.
                if(AppsUtils.isLogin(getActivity())){
                    AppsFragmentInfo orderInfo = fragmentInfo;
                    fragmentInfo = new AppsFragmentInfo();
                    fragmentInfo.setCustomizeTabId(orderInfo.getCustomizeTabId());
                    fragmentInfo.setSysTabName(orderInfo.getSysTabName());
                    fragmentInfo.setLayout(orderInfo.getLayout());
                    MicroMallLayout1OrderFragment webFragment = new MicroMallLayout1OrderFragment();
                    navigationFragment.pushNext(webFragment, true);
                    webFragment.fragmentInfo = fragmentInfo;
                }else{
                    AppsUtils.LoginMember(context);
                }
                break;

            case R.id.micromall_shoping_car:
                // fragmentIsExist returns an index of 0 or more when a cart fragment is already on
                // the navigation stack. In that case the stack is popped back to it instead of
                // pushing a second cart.
                int index = navigationFragment
                        .fragmentIsExist(MicroMallLayout1CarFragment.class);
                if (index >= 0) {
                    navigationFragment.pop(index);
                } else {
                    AppsFragmentInfo carInfo = fragmentInfo;
                    fragmentInfo = new AppsFragmentInfo();
                    fragmentInfo.setCustomizeTabId(carInfo.getCustomizeTabId());
                    fragmentInfo.setTitle(context.getResources().getString(R.string.micro_car));
                    fragmentInfo.setSysTabName(carInfo.getSysTabName());
                    fragmentInfo.setLayout(carInfo.getLayout());
                    MicroMallLayout1CarFragment webFragment
                            = new MicroMallLayout1CarFragment(navigationFragment,0);
                    navigationFragment.pushNext(webFragment, true);
                    webFragment.fragmentInfo = fragmentInfo;
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing this as the cancel listener routes a cancelled dialog to onCancelLoadingDialog.
        loadingDialog = new LoadingDialog(getActivity(),R.style.LoadingDialog, this);
        context = getActivity();
        // baseUrl is the server root prefixed to both request URLs.
        baseUrl = AppsDataInfo.getInstance(context).getServer();
        categoryList = new ArrayList<CategoryVO>();
        productList = new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>();

        // The lists and context are set before super.onCreate runs, so they exist before any later
        // lifecycle step uses them.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_tabs_micromall_layout1_products_view, container,false);
        // customizeTabId comes from the app-wide data instance and is sent with both the category
        // and product requests.
        customizeTabId =AppsDataInfo.getInstance(context).getMicroMall_for_ProductList().getCustomizeTabId();
        categoryAdapter = new CategoryAdapter2(categoryList, context);
        categoryAdapter.setMicro_MallProductsClickListener(this);
        productAdapter = new ProductListAdapter(productList, context);
        categoryListAdapter = new CategoryAdapter(categoryList, context);
        initView(rootView);
        return rootView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppsFragmentInfo currentInfo = fragmentInfo;
        fragmentInfo = new AppsFragmentInfo();
        fragmentInfo.setCustomizeTabId(currentInfo.getCustomizeTabId());
        fragmentInfo.setTitle(context.getResources().getString(R.string.micromall_products));
        fragmentInfo.setSysTabName(currentInfo.getSysTabName());
        fragmentInfo.setLayout(currentInfo.getLayout());

        Bundle bundle = new Bundle();
        // position indexes productList directly. The chosen product's id goes to the detail
        // fragment under the key "mId".
        bundle.putSerializable("mId", productList.get(position).getId());
        MicroMallProductLayout1DetailFragment webFragment
                = new MicroMallProductLayout1DetailFragment();
        webFragment.setArguments(bundle);
        // The detail fragment is told it was opened from this product list.
        webFragment.isFromProductList = true;
        navigationFragment.pushNext(webFragment, true);
        webFragment.fragmentInfo = fragmentInfo;
    }

    @Override
    public void onLoadMore() {
        // Once the last page has loaded, further load-more gestures do nothing.
        if (!isLastPage) {
            loadProducts(currentPage + 1);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 with whatever categoryCode is current.
        loadProducts(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(context.getResources().getString(
                R.string.micromall_products));
        // When categories survive from an earlier load, the views are rebuilt from memory instead
        // of refetching.
        if (categoryList != null && categoryList.size() > 0) {
            composer.setVisibility(View.VISIBLE);
            categoryBarLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            // The bar's adapter is re-bound with the held list because the view hierarchy may have
            // been recreated.
            categoryAdapter.setCount(categoryList);
            productsView.getAppsLayout().setAdapter(categoryAdapter);
            // The highlight and categoryCode are reapplied for the remembered selectedIndex.
            setSelectToDefaultStatus();
            setSelectStatus(selectedIndex);
            categoryCode = categoryList.get(selectedIndex).getCode();
            ViewTreeObserver vto = productsView.getViewTreeObserver();
            needScroll = true;
            // A new pre-draw listener is added on each resume, after needScroll is reset.
            vto.addOnPreDrawListener(new ScrollToSelectedListener(this));
            if (productList.size() > 0) {
                productListView.setVisibility(View.VISIBLE);
                productAdapter.setCount(productList);
                // Restores the list's last-page state. Load-more is re-enabled only when more
                // pages remain.
                if (isLastPage) {
                    productListView.setIsLastPage(true);
                } else {
                    productListView.setIsLastPage(false);
                    productListView.setPullLoadEnable(true);
                }
            } else {
                // Categories are known but no products are held, so page 1 of the selected
                // category is requested.
                onRefresh();
            }
        } else {
            // With no categories yet, they are fetched as a first load, with isToast true.
            loadCategories(false, true);
        }
    }

    /**
     * isLoadMore and isToast are not used here; they are passed on to the callback that handles
     * the response.
     */
    protected final void loadCategories(boolean isLoadMore, boolean isToast) {
        categoryRequest = new HttpRequester(getActivity());
        Map<String, String> categoryMap = new HashMap<String, String>();
        categoryMap.put("customizeTabId", customizeTabId);
        categoryMap.put("jsoncallback", "apps123callback");
        String url = new StringBuffer().append(baseUrl).append(
                "/Apps123/tabs_getPhotoInfoTabCategory.action").toString();
        // The loading dialog is shown before each request.
        if (this.loadingDialog != null) {
            this.loadingDialog.show(CommonUtils.getString(context,
                    R.string.str_loading));
        }
        categoryRequest.post(new CategoryLoadCallback(this, isToast, isLoadMore), url, categoryMap);
    }

    private void loadProducts(int requestPage) {
        if (productRequest == null) {
            productRequest = new HttpRequester(getActivity());
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("customizeTabId", customizeTabId);
        params.put("current", String.valueOf(requestPage));
        params.put("categoryCode", categoryCode);
        params.put("jsoncallback", "apps123callback");
        String url = new StringBuffer().append(baseUrl).append(
                "/Apps123/tabs_getZXProductListByCategory.action").toString();
        if (this.loadingDialog != null) {
            this.loadingDialog.show(CommonUtils.getString(context,
                    R.string.str_loading));
        }
        // requestPage is handed to the callback so it knows which page the response belongs to.
        productRequest.post(new ProductListLoadCallback(this, requestPage),
                url, params);
    }
    /**
     * 分类标签设置选中状态
     */
    public void setSelectStatus(int selectedIndex) {
        // The category view is taken from categoryAdapter.getView with no convertView or parent.
        // When the adapter returns a view, its underline is shown and its name is tinted with the
        // selection color.
        View view = categoryAdapter.getView(this.selectedIndex, null, null);
        if (view != null) {
            selectedCategoryView = view;
            TextView productItemView_tv = (TextView) view
                    .findViewById(R.id.category_line);
            TextView productItemName_tv = (TextView) view
                    .findViewById(R.id.category_name);
            productItemView_tv.setVisibility(View.VISIBLE);
            productItemName_tv
                    .setTextColor(context.getResources().getColor(
                            R.color.micro_mall_select_color));
        }
    }

    /**
     * 分类标签设置默认状态
     */
    public void setSelectToDefaultStatus() {
        // Does nothing until a category has been highlighted at least once. Otherwise it hides the
        // underline and sets the name back to black.
        if (selectedCategoryView != null) {
            TextView productItemView_tv = (TextView) selectedCategoryView
                    .findViewById(R.id.category_line);
            TextView productItemName_tv = (TextView) selectedCategoryView
                    .findViewById(R.id.category_name);
            productItemView_tv.setVisibility(View.INVISIBLE);
            productItemName_tv.setTextColor(context.getResources().getColor(
                    R.color.black));
        }
    }
}
