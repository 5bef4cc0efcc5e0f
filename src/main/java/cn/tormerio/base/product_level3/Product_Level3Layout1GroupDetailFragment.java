/*
 * Shows a group-buy product detail screen. On the first resume it posts the product id and the
 * located city to the server, pulls a JSON object out of the response, parses it into a
 * GroupBuyDetailBean and hands it to bindData, which fills the price labels, image pager, store
 * list, related-product list, notice web view and buy button. The parsed bean is kept in a field,
 * so later resumes rebind from it without another request. Clicks lead to the more-detail page,
 * back, the share dialog, a favorite toggle or order submission. The favorite toggle is stored in
 * a local ORMLite table keyed by tab id, record id and member id. The share helpers build the
 * share text and locate the cached copy of the first product image.
 */
package cn.tormerio.base.product_level3;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.database.entity.ProductGroupObject;
import cn.tormerio.base.order.Product_OrdersubmitFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsExpansListView;
import cn.tormerio.base.views.AppsPdImagViewPager;
import cn.tormerio.base.views.AppsViewPagerScrollView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.ShareItemsDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.GroupBuyDetailBean;
import cn.tormerio.base.vo.GroupShopBean;
import cn.tormerio.base.vo.GroupShopListBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One instance receives view clicks, HTTP callbacks and loading-dialog cancellation, so every
 * click and network path is routed through the overridden methods below.
 */
public class Product_Level3Layout1GroupDetailFragment extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener,
		LoadingCancelListener {

	/**
	 * Captured in onCreate and used afterwards for resources, preferences, the database helper and
	 * the adapters.
	 */
	FragmentActivity activity;
	/** 屏幕加载对话框 */
	private LoadingDialog dialog;

	/** 显示数据为空 */
	private AppsEmptyView mAppsEmptyView;
	/** 网络请求 */
	private HttpRequester httpRequest;
	/** 返回按钮 */
	private TextView backButton;
	private TextView backLabel;
	/** 分享按钮 */
	private TextView shareButton;
	/** 收藏按钮 */
	private TextView collectButton;
	/** 引用滚动图片控件 */
	private AppsPdImagViewPager viewPager;
	/** 网络数据JSON */
	GroupBuyDetailBean groupBean;
	/**
	 * 产品ID传递
	 */
	private String mId;
	/**
	 * 购买按钮
	 */
	private Button buyButton;
	/**
	 * 价格
	 */
	private TextView tv_price;
	/**
	 * 原价
	 */
	private TextView tv_pr_price;
	/**
	 * 团购购买人数
	 */
	private TextView tv_group_buy_num;
	/**
	 * 团购内容
	 */
	private TextView tv_group_buy_info;
	/**
	 * 团购卷号名称
	 */
	private TextView tv_group_buy_juan_name;
	/**
	 * 适用门店
	 */
	private ArrayList<GroupShopBean> branchList;
	/**
	 * 更多团购适配器
	 */
	private GroupProductAdapter moreGroupAdapter;
	/**
	 * 适用门店
	 */
	private AppsExpansListView shopListView;
	/**
	 * 更多团购
	 */
	private AppsExpansListView moreGroupListView;
	/**
	 * 更多团购数据资源
	 */
	private ArrayList<GroupShopListBean> moreGroupList;
	/**
	 * 细节说明网页
	 */
	private WebView known;
	/**
	 * 门店适配器
	 */
	private ShopListAdapter2 shopListAdapter;
	/**
	 * 团购详情界面父类
	 */
	private AppsViewPagerScrollView mScrollView;
	/**
	 * 团购卷名称
	 */
	private TextView juanNameLabel;
	/**
	 * 更多详情按钮
	 */
	private LinearLayout more_detail_layout;
	/**
	 * 当前用户ID
	 */
	private String memberId;
	/**
	 * 本地数据库帮助类
	 */
	AppDatabaseHelper dbHelper;
	/**
	 * 产品收藏列表Dao对象
	 */
	private Dao<ProductGroupObject, Integer> productGroupDao = null;

	/**
	 * 团购详情页分享的文字
	 */
	private String shareText;
	/**
	 * Only the initial favorite icon, loaded from assets; once the favorite state is known the
	 * button switches to drawable resources instead.
	 */
	private Bitmap mFavoriteBitmap;

	/**
	 * 图片对象列表
	 */
	private ArrayList<String> imgViewPagerlist;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		dialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		// Falls back to an empty string when the "id" argument is missing, so the detail request
		// is still sent, with an empty productId.
		mId = getArguments() != null && getArguments().getString("id") != null ? getArguments().getString("id") : "";
		// Null when no member id is stored; the collect click reads it again, since the user may
		// log in after this fragment was created.
		memberId = (String) PrefsConfig.readConfig(activity, "loginFile", "memberId", null, 5);
		// The lists are created once and handed to the adapters in onCreateView; bindData clears
		// and refills these same objects, so the adapters never need new references.
		imgViewPagerlist = new ArrayList<String>();
		branchList = new ArrayList<GroupShopBean>();
		moreGroupList = new ArrayList<GroupShopListBean>();
	}

	@Override
	@SuppressLint("InlinedApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.fragment_base_product_level3_layout1_group_detail, container, false);
		// A failure to get the DAO is only logged, leaving productGroupDao null for the favorite
		// queries.
		dbHelper = new AppDatabaseHelper(activity);
		try {
			productGroupDao = dbHelper.getProductGroup();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		mScrollView = ((AppsViewPagerScrollView) view.findViewById(R.id.scrollview));
		mAppsEmptyView = ((AppsEmptyView) view.findViewById(R.id.emptyview));
		backButton = ((TextView) view.findViewById(R.id.back));
		viewPager = ((AppsPdImagViewPager) view.findViewById(R.id.group_detail_viewpager));
		viewPager.configHW(320, 245);
		collectButton = ((TextView) view.findViewById((R.id.collect)));
		backLabel = ((TextView) view.findViewById((R.id.back)));
		buyButton = ((Button) view.findViewById((R.id.group_detail_btn_buy)));
		more_detail_layout = ((LinearLayout) view.findViewById((R.id.group_detail_liner_group_buy_more_detail)));
		juanNameLabel = ((TextView) view.findViewById((R.id.group_detail_tv_group_buy_juan_name)));
		shareButton = (TextView) view.findViewById((R.id.share));
		tv_price = (TextView) view.findViewById((R.id.group_detail_tv_c_price));
		tv_pr_price = (TextView) view.findViewById(R.id.group_detail_tv_pr_price);
		tv_group_buy_num = (TextView) view.findViewById(R.id.group_detail_tv_group_buy_num);
		tv_group_buy_info = (TextView) view.findViewById(R.id.group_detail_tv_group_buy_info);
		tv_group_buy_juan_name = (TextView) view.findViewById(R.id.group_detail_tv_group_buy_juan_name);
		known = (WebView) view.findViewById(R.id.group_detail_tv_group_buy_known);
		shopListView = (AppsExpansListView) view.findViewById(R.id.group_detail_listview_group_buy_shop);
		moreGroupListView = (AppsExpansListView) view.findViewById(R.id.group_detail_listview_group_buy_more_group);
		// 设置返回项
		Bitmap b = LocalImageStore.getInstance().getBitmap(activity, "assets/projectinfo/www/css/icon-sc-back.png");
		backButton.setBackgroundDrawable(new BitmapDrawable(b));

		// 设置分享项
		Bitmap share = LocalImageStore.getInstance().getBitmap(activity, "assets/projectinfo/www/css/icon-sc-share.png");
		shareButton.setBackgroundDrawable(new BitmapDrawable(share));

		// 设置收藏项
		mFavoriteBitmap = LocalImageStore.getInstance().getBitmap(activity, "assets/projectinfo/www/css/icon-sc-favorites.png");
		collectButton.setBackgroundDrawable(new BitmapDrawable(mFavoriteBitmap));
		// Both adapters wrap the list objects created in onCreate, so they see whatever bindData
		// puts into them.
		shopListAdapter = new ShopListAdapter2(branchList, activity);
		moreGroupAdapter = new GroupProductAdapter(moreGroupList, activity);

		// The notice web view runs JavaScript with DOM storage, but file access and script-opened
		// windows are turned off.
		WebSettings seting = known.getSettings();
		seting.setJavaScriptEnabled(true);
		seting.setDomStorageEnabled(true);
		seting.setAllowFileAccess(false);
		seting.setJavaScriptCanOpenWindowsAutomatically(false);
		seting.setNeedInitialFocus(false);
		more_detail_layout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		backLabel.setOnClickListener(this);
		shopListView.setPullLoadEnable(false);// 关闭上拉加载
		moreGroupListView.setPullLoadEnable(false);// 关闭上拉加载

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 隐藏导航栏
		showNavigationBar(false);
		// 设置标题栏文本栏
		setTitle(activity.getResources().getString(R.string.shop_detail___));
		// groupBean survives when the view is recreated, for example on returning from a pushed
		// fragment, so the screen is rebound from memory rather than fetched again.
		if (groupBean != null) {
			bindData();
		} else {
			// 初始化数据
			initData();
		}

	}

	/**
	 * 请求团购详情数据
	 */
	public void initData() {
		// Created lazily on the first request and reused by later calls.
		if (httpRequest == null)
			httpRequest = new HttpRequester(this.getActivity());

		// 请求参数类
		Map<String, String> params = new HashMap<String, String>();
		params.put("productId", mId);
		// 定位城市ID
		String cityId = (String) PrefsConfig.readConfig(activity, "cache.data", "LocatCityId", "", 5);
		params.put("city", cityId);
		params.put("useOfStore", "1");
		params.put("jsoncallback", "apps123callback");

		String url = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getZXProductDetail.action").toString();
		// The dialog opened here is dismissed at the start of httpRequestDidFinish.
		if (dialog != null) {
			dialog.show(CommonUtils.getString(activity, R.string.str_loading));
		}
		httpRequest.post(this, url, params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url, String result) {
		onCancelLoadingDialog();
		// An empty response leaves the screen unchanged: no data is bound and no empty view is
		// shown.
		if (!TextUtils.isEmpty(result)) {
			JSONObject jsonObject = AppsUtils.subStringToJSONObject(result);
			if (jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())) {
				// When fastjson yields no bean, the scroll content is swapped for the empty view.
				groupBean = JSON.parseObject(jsonObject.toString(), GroupBuyDetailBean.class);
				if (groupBean != null) {
					// 绑定数据
					bindData();
				} else {
					mAppsEmptyView.setVisibility(View.VISIBLE);
					mScrollView.setVisibility(View.GONE);
					mAppsEmptyView.setEmptyShow();
				}
				// The favorite icon is refreshed after every parsed response; with a null bean
				// iSexistInCollectTab returns false, so the icon shows as not favorited.
				if (iSexistInCollectTab(memberId))
					collectButton.setBackgroundResource(R.drawable.icon_sc_favorites_added);
				else
					collectButton.setBackgroundResource(R.drawable.icon_sc_favorites);
			}
		}
	}

	/**
	 * Needs a non-null groupBean, which it reads directly. It can run any number of times, because
	 * the shared lists are cleared before they are refilled.
	 */
	private void bindData() {

		// Requests the first product image through the shared loader, but only when the image list
		// exists and its first URL is non-empty.
		if (groupBean.getProductImageVOList() != null && groupBean.getProductImageVOList().size() > 0
				&& !TextUtils.isEmpty(groupBean.getProductImageVOList().get(0).getImageURL()))
			imageLoader.loadBitmap(activity, groupBean.getProductImageVOList().get(0).getImageURL(), null, new ImageLoadListener(this), true);
		// Clearing first stops a rebind on resume from adding every image, store and related
		// product a second time.
		imgViewPagerlist.clear();
		branchList.clear();
		moreGroupList.clear();

		// 价格
		try {
			// A numeric price is shown with one decimal, e.g. "12" becomes "￥12.0"; a value that
			// does not parse, such as "abc", throws NumberFormatException and is shown raw as
			// "￥abc".
			tv_price.setText("￥" + String.format("%.1f", Double.parseDouble(String.valueOf(groupBean.getPrice()))));
		} catch (NumberFormatException e) {
			tv_price.setText("￥" + groupBean.getPrice());
			e.printStackTrace();
		}
		// Strike-through marks the original price as superseded by the group price.
		tv_pr_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 应用删除线
		// 原价
		try {
			// Same formatting rule as the price, with the "价值：" prefix added.
			tv_pr_price.setText("价值：￥" + String.format("%.1f", Double.parseDouble(String.valueOf(groupBean.getOriginalPrice()))));
		} catch (NumberFormatException e) {
			tv_pr_price.setText("价值：￥" + groupBean.getOriginalPrice());
			e.printStackTrace();
		}
		// 已有团购
		if (!TextUtils.isEmpty(groupBean.getBuyCount()) && !groupBean.getBuyCount().trim().equalsIgnoreCase("0")) {
			tv_group_buy_num.setText(groupBean.getBuyCount() + activity.getResources().getString(R.string.group_detail_buy_num));
			tv_group_buy_num.setVisibility(View.GONE);
		} else {
			tv_group_buy_num.setText("0" + activity.getResources().getString(R.string.group_detail_buy_num));
			tv_group_buy_num.setVisibility(View.GONE);
		}

		// The notice is HTML text from the bean, rendered with no base URL.
		known.loadDataWithBaseURL(null, groupBean.getNotice(), "text/html", "utf-8", null);

		tv_group_buy_info.setText(groupBean.getProductName());
		// Only non-null image URLs go into the pager list.
		if (groupBean != null && groupBean.getProductImageVOList() != null && groupBean.getProductImageVOList().size() > 0) {
			for (int i = 0; i < groupBean.getProductImageVOList().size(); i++) {
				if (groupBean.getProductImageVOList().get(i).getImageURL() != null)
					imgViewPagerlist.add(groupBean.getProductImageVOList().get(i).getImageURL());
			}
		}
		// With no images the pager is not given new data and keeps whatever it showed before.
		if (imgViewPagerlist.size() > 0) {
			viewPager.setDatas(imgViewPagerlist);
		}

		if (groupBean != null && groupBean.getBranchInfoVOList() != null && groupBean.getBranchInfoVOList().size() > 0) {
			branchList.addAll(groupBean.getBranchInfoVOList());
		}
		// 更多团购数据
		if (groupBean != null && groupBean.getRelevantProduct() != null && groupBean.getRelevantProduct().size() > 0) {
			moreGroupList.addAll(groupBean.getRelevantProduct());
		}
		// The counts are updated and the adapters re-attached on every bind, so the lists redraw
		// from the refilled data.
		shopListAdapter.setCount(branchList);
		moreGroupAdapter.setCount(moreGroupList);
		shopListView.setAdapter(shopListAdapter);
		moreGroupListView.setAdapter(moreGroupAdapter);
		// Only a timeout value of exactly "1" switches to the disabled style; a blank or any other
		// value keeps buying available.
		if (TextUtils.isEmpty(groupBean.getTimeout()) || !groupBean.getTimeout().equals("1")) {
			buyButton.setText(activity.getResources().getString(R.string.group_right_buy));
			buyButton.setBackgroundResource(R.drawable.group_buy_btn_buy);
		} else {
			buyButton.setBackgroundResource(R.drawable.group_buy_btn_disable_buy);
			buyButton.setText(activity.getResources().getString(R.string.group_right_diable_buy));
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// A failed request hides the scroll content and shows the empty view instead.
		mAppsEmptyView.setVisibility(View.VISIBLE);
		mScrollView.setVisibility(View.GONE);
		mAppsEmptyView.setEmptyShow();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Assigned only in the buy case.
		Product_OrdersubmitFragment fragment = null;
		switch (viewId) {
		// 更多详情
		case R.id.group_detail_liner_group_buy_more_detail:
			// The remark is passed under the "url" key; when it is blank the tap does nothing.
			if (groupBean != null && !TextUtils.isEmpty(groupBean.getRemark())) {
				Product_Level3Layout1GroupMoreDetailFragment detailFragment = new Product_Level3Layout1GroupMoreDetailFragment();
				Bundle b = new Bundle();
				b.putString("url", groupBean.getRemark());
				detailFragment.setArguments(b);
				navigationFragment.pushNext(detailFragment, true);
			}
			break;
		// 返回键
		case R.id.back:
			navigationFragment.pop();// 后退一步
			break;
		// 分享
		case R.id.share:
			if (groupBean != null) {
				// Share text is the product name, a newline, then "￥" and the raw price string,
				// e.g. "Name\n￥12".
				shareText = new StringBuilder().append(groupBean.getProductName()).append("\n").append("￥").append(groupBean.getPrice()).toString();
				appsShareBtClickt();
			}

			break;
		case R.id.collect:// 收藏
			// Without a login the tap only opens the login flow and the favorite state is not
			// touched.
			if (AppsUtils.isLogin(activity)) {
				if (memberId == null) {
					memberId = (String) PrefsConfig.readConfig(activity, "loginFile", "memberId", null, 5);
				}
				if (!iSexistInCollectTab(memberId)) {
					// A result of 2 means a new row was inserted; on any other result no toast is
					// shown and the icon stays unchanged.
					int result = collectProductGroup(memberId);
					if (result == 2) {// 收藏成功
						Toast.makeText(activity, activity.getResources().getString(R.string.micro_mall_collect_success), 500).show();
						collectButton.setBackgroundResource(R.drawable.icon_sc_favorites_added);
					}

				} else {// 如果已经存在收藏中
					// A tap on an item that is already favorited removes it, so the button works
					// as a toggle.
					removeFromCollectTab(memberId);
					Toast.makeText(activity, activity.getResources().getString(R.string.micro_mall_collect_remove), 500).show();
					collectButton.setBackgroundResource(R.drawable.icon_sc_favorites);
				}

			} else {
				AppsUtils.LoginMember(activity);
			}

			break;

		// 购买按钮
		case R.id.group_detail_btn_buy:
			if (groupBean != null) {
				// Same timeout rule as bindData: when the value is "1" the tap does nothing.
				if (TextUtils.isEmpty(groupBean.getTimeout()) || !groupBean.getTimeout().equals("1")) {
					// 跳转到订单界面
					if (AppsUtils.isLogin(activity)) {
						fragment = new Product_OrdersubmitFragment();
						Bundle b = new Bundle();
						b.putString("name", groupBean.getProductName());
						b.putString("price", groupBean.getPrice());
						b.putString("id", groupBean.getId());
						// businessId comes from the bean's own memberId field, not from the
						// logged-in memberId.
						b.putString("businessId", groupBean.getMemberId());
						fragment.setArguments(b);
						navigationFragment.pushNext(fragment, true);
					} else {
						AppsUtils.LoginMember(activity);
					}
				}
			}
			break;
		}
	}

	/**
	 * 关闭加载对话框
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * 分享
	 */
	public void appsShareBtClickt() {
		// The dialog is shown first and the callback attached afterwards; ShareDialogCallback
		// receives this fragment and the dialog.
		if (groupBean != null) {
			// 分享
			final ShareItemsDialog shareDialog = new ShareItemsDialog(activity);
			shareDialog.setCancelable(true);
			// 显示分享界面
			shareDialog.show();
			// 添加分享回调事件监听
			shareDialog.setDialogShareItemsBtClickinterfaceListen(new ShareDialogCallback(this, shareDialog));
		}
	}

	/**
	 * 将当前记录存放到数据库中
	 * 
	 * @param memberId
	 *            用户Id
	 */
	public int collectProductGroup(String memberId) {
		// Returns 2 only when a new row is inserted. It returns 1 when the item is already stored,
		// when create reports no rows, on SQLException, or when groupBean is null.
		try {
			if (groupBean != null) {
				Map<String, Object> searchCriteria = new HashMap<String, Object>();
				// Tab id, record id and member id form the lookup key, the same three fields used
				// by removeFromCollectTab and iSexistInCollectTab.
				searchCriteria.put("customizeTabId", AppsUtils.getProductLevel3Layout1FragmentInfo(activity).getCustomizeTabId());
				searchCriteria.put("recordId", groupBean.getId());
				searchCriteria.put("memberId", memberId);
				List<ProductGroupObject> list = productGroupDao.queryForFieldValues(searchCriteria);
				if (list == null || list.size() <= 0) {
					ProductGroupObject group = new ProductGroupObject();
					// Only non-empty values are copied, so empty fields keep the entity's
					// defaults.
					if (!TextUtils.isEmpty(groupBean.getId())) {
						group.setRecordId(groupBean.getId());
					}
					if (!TextUtils.isEmpty(groupBean.getCustomizeTabId())) {
						group.setCustomizeTabId(groupBean.getCustomizeTabId());
					}
					if (!TextUtils.isEmpty(groupBean.getProductName())) {
						group.setProductName(groupBean.getProductName());
					}
					if (!TextUtils.isEmpty(groupBean.getProductCode())) {
						group.setProductCode(groupBean.getProductCode());
					}
					if (!TextUtils.isEmpty(groupBean.getEndDate())) {
						group.setEndDate(groupBean.getEndDate());
					}
					if (!TextUtils.isEmpty(groupBean.getProductType())) {
						group.setProductType(groupBean.getProductType());
					}
					if (!TextUtils.isEmpty(memberId)) {
						group.setMemberId(memberId);
					}
					if (!TextUtils.isEmpty(groupBean.getSizes())) {
						group.setSizes(groupBean.getSizes());
					}
					// The image comes from the pager list, which is filled only after bindData has
					// run.
					if (imgViewPagerlist.size() > 0 && !TextUtils.isEmpty(imgViewPagerlist.get(0))) {
						group.setImageUrl(imgViewPagerlist.get(0));
					}
					if (!TextUtils.isEmpty(groupBean.getOriginalPrice())) {
						group.setOriginalPrice(groupBean.getOriginalPrice());
					}
					if (!TextUtils.isEmpty(groupBean.getPrice())) {
						group.setPrice(groupBean.getPrice());
					}
					// create returns the number of rows inserted.
					if (productGroupDao.create(group) > 0) {
						return 2;
					} else {
						return 1;
					}

				} else {// 如果已经收藏
					return 1;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return 1;
		}
		return 1;

	}

	/**
	 * 删除收藏组团
	 * 
	 * @param memberId
	 */
	public void removeFromCollectTab(String memberId) {
		// Does nothing when no bean is loaded. Only the first matching row is deleted, and
		// failures are only logged.
		if (groupBean != null) {
			Map<String, Object> searchCriteria = new HashMap<String, Object>();
			searchCriteria.put("customizeTabId", AppsUtils.getProductLevel3Layout1FragmentInfo(activity).getCustomizeTabId());
			searchCriteria.put("recordId", groupBean.getId());
			searchCriteria.put("memberId", memberId);
			try {
				List<ProductGroupObject> productList = productGroupDao.queryForFieldValues(searchCriteria);
				if (productList != null && productList.size() > 0) {// 删除该收藏记录
					productGroupDao.deleteById(productList.get(0).getId());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the share description; returns an empty string when no bean is loaded.
	 */
	public String getShareDesContent() {
		String content = "";
		if (groupBean != null) {
			String desc = groupBean.getRemark();
			String title = groupBean.getProductName();
			if (!TextUtils.isEmpty(desc)) {
				// HTML tags are stripped first, then HTML entities are decoded.
				desc = CommonUtils.filterHtmlEncoding(CommonUtils.filterHtmlTag(desc));
			}
			String productName = groupBean.getProductName();
			String fromOutApp = this.activity.getResources().getString(R.string.share_extra) + "\"" + AppsProjectInfo.getInstance(this.getActivity()).getAppName().toString() + "\"!";
			boolean hasPic = false;
			File pic = null;
			if (groupBean.getProductImageVOList() != null && groupBean.getProductImageVOList().size() > 0 &&  !TextUtils.isEmpty(groupBean.getProductImageVOList().get(0).getImageURL())) {
				// The cached file name is the URL's last path segment, e.g. ".../img/p1.jpg"
				// becomes "<cache dir>/p1.jpg"; the picture counts only if that file exists.
				String logoPath = LocalImageStore.getInstance().getStoragePath(activity, activity.getPackageName() + "/cachedImages");
				pic = new File(logoPath + "/"
						+ groupBean.getProductImageVOList().get(0).getImageURL().substring(groupBean.getProductImageVOList().get(0).getImageURL().lastIndexOf("/") + 1));
				if (pic != null && pic.exists()) {
					hasPic = true;
				}
			}
			// The description budget shrinks by 30 when a picture is attached. For example, with a
			// picture and a name-plus-suffix word count of 40, maxlen is 130 − 30 − 40 = 60, and a
			// longer description is cut by splitString(desc, 120).
			int maxlen = 130 - (hasPic ? 30 : 0) - CommonUtils.getWordCount(productName + fromOutApp);
			if (!TextUtils.isEmpty(desc) && CommonUtils.getWordCount(desc) > maxlen) {
				desc = CommonUtils.splitString(desc, maxlen * 2);
			}
			// The result is laid out as "name ￥price  description......suffix".
			content = productName + " ￥" + groupBean.getPrice() + "  " + desc + "......" + fromOutApp;
		}
		return content;
	}

	/**
	 * Uses the same cache-path rule as getShareDesContent and returns the path only when the
	 * cached file exists, otherwise null.
	 */
	public String getSharePicLocalPath() {
		if (groupBean != null && groupBean.getProductImageVOList() != null && groupBean.getProductImageVOList().size() > 0 &&  !TextUtils.isEmpty(groupBean.getProductImageVOList().get(0).getImageURL())) {
			String logoPath = LocalImageStore.getInstance().getStoragePath(activity, activity.getPackageName() + "/cachedImages");
			File pic = new File(logoPath
					+ "/"
					+ groupBean.getProductImageVOList().get(0).getImageURL()
							.substring(groupBean.getProductImageVOList().get(0).getImageURL().lastIndexOf("/") + 1));
			if (pic != null && pic.exists()) {
				return pic.getPath();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/** 服务器地址 */
	private String serverUrl;

	/**
	 * Decodes the cached first image from the same path; returns null when there are no images or
	 * the file is absent.
	 */
	public Bitmap getSharePic() {
		if (groupBean != null && groupBean.getProductImageVOList() != null && groupBean.getProductImageVOList().size() > 0 &&!TextUtils.isEmpty(groupBean.getProductImageVOList().get(0).getImageURL())) {
			String logoPath = LocalImageStore.getInstance().getStoragePath(activity, activity.getPackageName() + "/cachedImages");
			File pic = new File(logoPath
					+ "/"
					+ groupBean.getProductImageVOList().get(0).getImageURL()
							.substring(groupBean.getProductImageVOList().get(0).getImageURL().lastIndexOf("/") + 1));
			if (pic != null && pic.exists()) {
				return cn.tormerio.base.utilities.ImageLoader.loadBitmapFromUrl(pic.getPath());
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * 判断数据库中是否存在该数据
	 * 
	 * @param memberId
	 */
	public boolean iSexistInCollectTab(String memberId) {
		// Stays false when no bean is loaded or the query throws SQLException.
		boolean isExist = false;
		if (groupBean != null) {
			Map<String, Object> searchCriteria = new HashMap<String, Object>();
			searchCriteria.put("customizeTabId", AppsUtils.getProductLevel3Layout1FragmentInfo(activity).getCustomizeTabId());
			searchCriteria.put("recordId", groupBean.getId());
			searchCriteria.put("memberId", memberId);
			try {
				List<ProductGroupObject> productList = productGroupDao.queryForFieldValues(searchCriteria);
				if (productList != null && productList.size() > 0) {
					isExist = true;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return isExist;
	}
}
