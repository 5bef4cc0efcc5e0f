/*
 * Root screen of the micro-mall tab. It shows an advertisement header and a pull-to-refresh
 * product list, and offers a floating composer menu that opens the order, product, cart and member
 * screens. Loading is chained: initAdvData posts to advUrl, AdvDataCallback fills homeInfors and
 * calls loadProductPage(1), and that posts to productListUrl with a MicroMallLayout1HttpCallback.
 * onCreate must run before any of this, since it builds the URLs, dialog, adapters and lists.
 * addShopingCar stores products as ShoppingCart rows through an ORMLite Dao, skipping duplicates.
 */
package cn.tormerio.shell.tabs.micromall.layout1;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsPageShowAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.PageClickCallback;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;
import cn.tormerio.base.vo.nh.MallInfor;
import cn.tormerio.base.vo.nh.MicroMallHomeInfor;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.micromall.layout1.order.MicroMallLayout1OrderFragment;
import cn.tormerio.shell.tabs.micromall.layout1.products.MicroMallLayout1ProductsFragment;
import cn.tormerio.shell.tabs.micromall.layout1.shoppingcar.MicroMallLayout1CarFragment;
import cn.tormerio.shell.tabs.micromall.layout1.view.composerLayout;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/** 微商城 */
public class MicroMallLayout1Fragment extends AppsRootFragment implements View.OnClickListener, PageClickCallback,
		OnLoadMoreRefreshListener, ItemClickListener, LoadingCancelListener {

	LinearLayout memberLayout, productsLayout, carLayout, orderLayout;
	/** 下拉刷新 */
	AppsRefreshListView listView;
	/** 空视图 */
	AppsEmptyView emptyView;
	/** 列表适配器 */
	MicroMallLayout1Adapter listAdapter;
	/** 图片适配器 */
	AppsPageShowAdapter pageAdapter;
	/**
	 * Pages shown by pageAdapter; its size decides whether the pager position is saved in onPause
	 * and onDestroyView.
	 */
	ArrayList<AppsImageView> imageViews;

	/** 分页加载请求的url */
	String productListUrl;
	/** 是否是最后一页 */
	boolean isLastPage;
	/** 当前的显示页数 */
	protected int currentPage;
	/** 加载框 */
	protected LoadingDialog loadingDialog;
	/** 微商城产品数据源 */
	ArrayList<MallInfor> mallInfors;
	/** 商城 图片 集合 */
	HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	SpecialPhotoInfoTabVO photoInfo;
	/**
	 * When this list is empty, onResume turns off pull-to-load more.
	 */
	ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> specialPages;
	/** 服务器端地址 */
	private String serverUrl;
	/** 当前菜单id */
	private String customizeTabId;
	/**
	 * Ad entries, replaced by AdvDataCallback; they are read by didClick and attached to the
	 * header row in addHeadDataToListView.
	 */
	ArrayList<MicroMallHomeInfor> homeInfors;
	/**
	 * Saved position of the adapter's product pager, captured when the view pauses or is
	 * destroyed.
	 */
	int currentPageIndex;
	/**
	 * Created on first use in loadProductPage and reused for every page request.
	 */
	HttpRequester httpRequest;
	private Context context;
	private View rootView;
	private String title;

	/** 浮动菜单 */
	private composerLayout composer;
	/** 广告地址 */
	private String advUrl = null;
	HashMap<String, Object> extraParams = new HashMap<>();
	/** 广告Http请求 */
	private HttpRequester advRequest;

	AppDatabaseHelper databaseHelper;
	/**
	 * Stays null if getOrdersDao throws in onCreate.
	 */
	private Dao<ShoppingCart, Integer> ordersDao = null;

	/**
	 * 加载产品页的数据
	 */
	protected final void loadProductPage(int pageIndex) {
		// Uses its own requester, separate from advRequest, so ad and product requests do not
		// share one instance.
		if (httpRequest == null) {
			httpRequest = new HttpRequester(context);
		}
		Map<String, String> params = new HashMap<String, String>();
		// The tab id comes from the global AppsDataInfo product-list entry, not from this
		// fragment's fragmentInfo.
		params.put("customizeTabId", AppsDataInfo.getInstance(context).getMicroMall_for_ProductList().getCustomizeTabId());
		params.put("current", String.valueOf(pageIndex));
		params.put("recommend", "1");
		params.put("jsoncallback", "apps123callback");
		StringBuffer productUrl = new StringBuffer();
			// The dialog is shown only if it is not already up, because initAdvData usually opens
			// it before this call in the ad-then-products chain.
			if (loadingDialog != null && !loadingDialog.isShowing()) {
				loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
			}
			// The page index travels with the callback so the response can be matched to the page
			// it asked for.
			httpRequest.post(new MicroMallLayout1HttpCallback(this, pageIndex), productListUrl, params);

	}

	/** 添加头部数据到listView上 */
	public void addHeadDataToListView() {
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		composer.setVisibility(View.VISIBLE);
		// The same list instance was handed to listAdapter in onCreate. Clearing it empties the
		// list, and the header then goes back in as its only row, marked first.
		mallInfors.clear();
		listAdapter.notifyDataSetChanged();
		// 添加头部试图
		MallInfor mInfor = new MallInfor();
		mInfor.setFirst(true);
		// With no ads the header row is still added, just without an ad list.
		if (homeInfors != null && homeInfors.size() > 0) {
			mInfor.setmMicroMallHomeInforList(homeInfors);
		}
		mallInfors.add(mInfor);
	}

	/** 点击广告后用浏览器打开链接 */
	@Override
	public void didClick(View view, int position) {
		try {
			// position indexes homeInfors directly; an index out of range is absorbed by the catch
			// below.
			if (homeInfors.size() > 0) {
				String url = homeInfors.get(position).getUrl1();
				if (!CommonUtils.stringIsEmpty(url) && !url.startsWith("https://")) {
					url = "http://" + url.replaceAll("http://", "");
				}
				if (!CommonUtils.stringIsEmpty(url)) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					context.startActivity(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示刷新列表
	 */
	public void refreashListView() {
	}

	/**
	 * 初始化网络数据
	 */
	public void initAdvData() {
		if (advRequest == null) {
			advRequest = new HttpRequester(context);
		}
		Map<String, String> params = new HashMap<String, String>();
		// This key is spelled "customizetabId", unlike the "customizeTabId" key of the product
		// request; each request sends its own spelling.
		params.put("customizetabId", fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		// loadingDialog is created in onCreate, so this must not run before onCreate.
		loadingDialog.show(CommonUtils.getString(getActivity(), R.string.str_loading));
		// This is the first step of the load chain; the callback always continues with product
		// page 1.
		advRequest.post(new AdvDataCallback(this), advUrl, params);
		Log.i("gdc", "this.advUrl" + advUrl);
		Log.i("gdc", "params" + "" + params);
	}

	/**
	 * 初始化控件
	 */
	public void initView(View rootView) {
		listView = (AppsRefreshListView) rootView.findViewById(R.id.listView);
		listView.setAdapter(listAdapter);
		listView.setDividerHeight(0);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setRefreshListViewListener(this);
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.emptyview_base);
		// 初始状态下设为不可见
		listView.setVisibility(View.INVISIBLE);
		composer = (composerLayout) rootView.findViewById(R.id.composeview);
		composer.setVisibility(View.INVISIBLE);// 初始状态下设为不可见
		// The four small-button drawables are given in the order member, booking, cart, product
		// center. The dp value is converted to pixels for the current screen density.
		composer.init(new int[] { R.drawable.btn_sc_member, R.drawable.btn_sc_booking, R.drawable.btn_sc_cart,
				R.drawable.btn_sc_pro_center }, // 四个小按钮的drawable
				R.drawable.sc_floating_menu_base,
				R.drawable.composer_icn_plus, // 主按钮drawable
				composerLayout.BOTTOM_RIGHT,
				DisplayUtils.dip2px(context, 150),
				300
		);
		// Menu button clicks arrive in onClick.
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
		// customizeTabId is refreshed from fragmentInfo on every click; onCreateView later writes
		// it back into fragmentInfo.
		customizeTabId = fragmentInfo.getCustomizeTabId();
		Log.i("gdc", "CustomizeTabId" + "" + customizeTabId);
		switch (v.getId()) {
		// 点击微商城订单
		case R.id.micromall_order:
		case R.id.rl_order:
			// Orders need a logged-in member; otherwise the login flow starts and no screen is
			// pushed.
			if (AppsUtils.isLogin(getActivity())) {
				AppsFragmentInfo orderInfo = new AppsFragmentInfo();
				orderInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
				orderInfo.setSysTabName(fragmentInfo.getSysTabName());
				orderInfo.setLayout(fragmentInfo.getLayout());
				MicroMallLayout1OrderFragment orderFragment = new MicroMallLayout1OrderFragment();
				navigationFragment.pushNext(orderFragment, true);
				// Each child's fragmentInfo copies this tab's id, system tab name and layout, and
				// is set right after the push.
				orderFragment.fragmentInfo = orderInfo;
			} else {
				AppsUtils.LoginMember(context);
			}
			break;
		// 微商城产品列表
		case R.id.micromall_products:
		case R.id.rl_product:
			AppsFragmentInfo productsInfo = new AppsFragmentInfo();
			productsInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
			productsInfo.setTitle(context.getResources().getString(R.string.micromall_products));
			productsInfo.setSysTabName(fragmentInfo.getSysTabName());
			productsInfo.setLayout(fragmentInfo.getLayout());
			MicroMallLayout1ProductsFragment productsFragment = new MicroMallLayout1ProductsFragment();
			navigationFragment.pushNext(productsFragment, true);
			productsFragment.fragmentInfo = productsInfo;
			break;
		// 微商城购物车
		case R.id.micromall_shoping_car:
		case R.id.rl_car:
			AppsFragmentInfo carInfo = new AppsFragmentInfo();
			carInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
			carInfo.setTitle(context.getResources().getString(R.string.micro_car));
			carInfo.setSysTabName(fragmentInfo.getSysTabName());
			carInfo.setLayout(fragmentInfo.getLayout());
			MicroMallLayout1CarFragment carFragment = new MicroMallLayout1CarFragment(navigationFragment, 0);
			navigationFragment.pushNext(carFragment, true);
			carFragment.fragmentInfo = carInfo;
			break;
		// 我的会员
		case R.id.micromall_member:
		case R.id.rl_member:
			// The cast requires the hosting activity to be an AppsFragmentActivity.
			AppsFragmentActivity activity = (AppsFragmentActivity) context;
			// The member screen is built by reflection from its class name with an
			// (AppsFragmentActivity, int) constructor, so renaming that class or changing the
			// constructor only fails at runtime.
			AppsFragment fragment = (AppsFragment) CommonUtils.createInstanceByConstructor(
					"cn.tormerio.shell.tabs.member.layout1.MemberLayout1Fragment", new Class[] { AppsFragmentActivity.class, int.class }, new Object[] {
							activity, 0 });
			
			AppsFragmentInfo memberInfo = new AppsFragmentInfo();
			memberInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
			memberInfo.setTitle(context.getResources().getString(R.string.micro_member));
			memberInfo.setSysTabName(fragmentInfo.getSysTabName());
			memberInfo.setLayout(fragmentInfo.getLayout());
			navigationFragment.pushNext(fragment, true);
			fragment.fragmentInfo = memberInfo;
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// 隐藏返回键
		AppsUtils.Hidebar(navigationFragment, context);
		// fragmentInfo must be assigned before onCreate, as onClick does for the child screens it
		// pushes.
		title = fragmentInfo.getTitle();
		databaseHelper = new AppDatabaseHelper(context);
		homeInfors = new ArrayList<MicroMallHomeInfor>();
		try {
			// On failure ordersDao stays null and later cart queries cannot run.
			ordersDao = databaseHelper.getOrdersDao();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 获取服务器地址
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		// 创建加载框
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		mallInfors = new ArrayList<MallInfor>();
		imageViews = new ArrayList<AppsImageView>();
		// 加载产品列表url
		productListUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getZXProductListByCategory.action")
				.toString();
		advUrl = new StringBuffer().append(AppsDataInfo.getInstance(getActivity()).getServer())
				.append("/Apps123/wechat_getMicroMartByCustomizetabId.action").toString();
		specialPages = new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>();
		// The adapter shares mallInfors, so changes to that list reach the adapter once notified.
		listAdapter = new MicroMallLayout1Adapter(this, mallInfors, context);
		pageAdapter = new AppsPageShowAdapter(context, imageViews);
		pageAdapter.setAppsImageViewListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tabs_micromall_layout1_view, container, false);
		// A tab id already held by the field wins and is copied into fragmentInfo; otherwise it is
		// read from fragmentInfo.
		if (TextUtils.isEmpty(customizeTabId)) {
			customizeTabId = fragmentInfo.getCustomizeTabId();
		} else {
			fragmentInfo.setCustomizeTabId(customizeTabId);
		}
		initView(rootView);
		
		return rootView;
	}

	@Override
	public void onDestroy() {
		// 显示返回键
		AppsUtils.showBar(navigationFragment, context);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// The pager position is captured before the view is torn down.
		if (listAdapter.productPager != null && imageViews.size() > 0) {
			currentPageIndex = listAdapter.productPager.getCurrentItem();
		}
		System.gc();
		super.onDestroyView();
		
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
	}

	@Override
	public void onLoadMore() {
		// Requests the page after currentPage, for example page 3 after page 2, and only while
		// isLastPage is false.
		if (!isLastPage) {
			loadProductPage(currentPage + 1);
		}

	}

	@Override
	public void onLowMemory() {
		// Every cached bitmap that is not already recycled is recycled; the map entries themselves
		// stay in place.
		if (bitmapCache != null && bitmapCache.size() > 0) {
			Set<Entry<String, Bitmap>> set = bitmapCache.entrySet();
			Iterator<Entry<String, Bitmap>> it = set.iterator();
			Entry<String, Bitmap> entry = null;
			while (it.hasNext()) {
				entry = it.next();
				Bitmap bitmap = entry.getValue();
				if (bitmap != null) {
					if (!bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
		}
		super.onLowMemory();
	}

	@Override
	public void onPause() {
		if (listAdapter.productPager != null && imageViews.size() > 0) {
			currentPageIndex = listAdapter.productPager.getCurrentItem();
		}
		super.onPause();
	}

	@Override
	public void onRefresh() {
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		// A pull to refresh reruns the whole chain, ads first and then product page 1.
		initAdvData();
	}

	@Override
	public void onResume() {
		// When rows already exist, for example on returning from a child screen, they are shown
		// again without a network request; otherwise the full load starts.
		if (mallInfors != null && mallInfors.size() > 0) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			composer.setVisibility(View.VISIBLE);
			listAdapter.setCount(mallInfors);
			if (isLastPage) {
				listView.setIsLastPage(true);
			} else {
				// 如果不是最后一页
				listView.setIsLastPage(false);
				// 下啦加载可见
				listView.setPullLoadEnable(true);
			}
			// An empty specialPages list turns pull-to-load off even when the branch above has
			// just turned it on.
			if (specialPages.size() <= 0) {
				listView.setIsLastPage(false);
				// 下啦加载不可见
				listView.setPullLoadEnable(false);
			}
		} else {
			initAdvData();
		}
		super.onResume();
		// The title is applied after super.onResume().
		setTitle(title);
	}

	/**
	 * 转换为listpage信息，每两个产品组成一行
	 */
	public ArrayList<MallInfor> convertToListViewPageInfoList(ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> pageInfos) {
		int size = 0;
		int pageCount = 0;
		// pageCount is half the item count rounded up: 4 items give 2 rows, and 5 items give 3
		// rows.
		if (pageInfos.size() % 2 == 0) {
			pageCount = pageInfos.size() / 2;
		} else {
			pageCount = pageInfos.size() / 2 + 1;
		}
		ArrayList<MallInfor> results = new ArrayList<MallInfor>();
		for (int i = 0; i < pageCount; i++) {
			MallInfor infor = new MallInfor();
			ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> inforTemps = new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>();
			if (pageCount == 0) {
				size = pageInfos.size();
			} else {
				// Only the last row of an odd count holds one item; with 5 items row 2 takes just
				// index 4.
				if (i == pageCount - 1 && pageInfos.size() % 2 != 0) {
					size = 1;// 剩余的
				} else {

					size = 2;
				}
			}
			for (int j = 0; j < size; j++) {
				// Row i takes items 2i and 2i+1, so row 1 takes indices 2 and 3.
				inforTemps.add(pageInfos.get(i * 2 + j));
			}
			infor.setmSpecialPageInfoList(inforTemps);
			results.add(infor);
		}
		return results;
	}

	/***
	 * 添加到购物车
	 */
	public boolean addShopingCar(SpecialPhotoInfoTabVO.SpecialPageInfo info) {
		// The method returns true when the product was already in the cart or a new row was
		// inserted, and false for null info or an SQLException.
		boolean isHasRecord = false;
		if (info != null) {
			try {
				// 1.查询是否该已经存在，取出条数据
				Map<String, Object> filtersMap = new HashMap<String, Object>();
				filtersMap.put("recordId", info.getId());
				// Type 2 marks cart rows created from this screen, and both the duplicate lookup
				// and the insert use it.
				filtersMap.put("type", 2);
				List<ShoppingCart> shopCarts = ordersDao.queryForFieldValues(filtersMap);
				if (shopCarts != null && shopCarts.size() > 0) {
					isHasRecord = true;
				}
				if (!isHasRecord) {
					ShoppingCart shoppingCart = new ShoppingCart();
					if (!TextUtils.isEmpty(info.getPrice())) {
						shoppingCart.setPrice(Float.valueOf(info.getPrice()));
					}
					shoppingCart.setType(2);
					if (!TextUtils.isEmpty(info.getPrice())) {
						shoppingCart.setProductCode(info.getCategoryCode());
					}
					shoppingCart.setTitle(info.getProductName());
					if (info.getProductImageVOList() != null && info.getProductImageVOList().size() > 0) {
						if (!TextUtils.isEmpty(info.getProductImageVOList().get(0).getImageURL())) {
							shoppingCart.setImageUrl(info.getProductImageVOList().get(0).getImageURL());
						}
					}
					if (!TextUtils.isEmpty(info.getRating())) {
						shoppingCart.setRating(info.getRating());
					}
					shoppingCart.setRecordId(info.getId());
					// ORMLite's create returns the number of rows inserted; any positive count
					// counts as success.
					int rowNumber = ordersDao.create(shoppingCart);
					if (rowNumber > 0) {
						isHasRecord = true;
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return isHasRecord;
	}
}
