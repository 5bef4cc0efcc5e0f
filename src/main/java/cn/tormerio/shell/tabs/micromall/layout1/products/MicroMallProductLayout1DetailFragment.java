/*
 * Shows one mall product: on resume it posts the product id to the server, parses the JSON reply
 * into productInfo and renders the name, price, unit, rating, HTML description and an image pager.
 * The collect, add-to-cart and buy buttons write ShoppingCart rows through an ORMLite DAO, where
 * the type column tells favourites (collectType) from cart items (cartType). The share button
 * builds a send intent from the same productInfo. The floating composer menu and the back button
 * push or pop fragments on navigationFragment. productInfo is the shared state, and the share and
 * add-to-cart buttons do nothing until it is set.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.views.AppsViewPagerScrollView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppsSplashActivity;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.micromall.layout1.order.MicroMallLayout1OrderFragment;
import cn.tormerio.shell.tabs.micromall.layout1.shoppingcar.MicroMallLayout1CarFragment;
import cn.tormerio.shell.tabs.micromall.layout1.view.ConfirmDialog;
import cn.tormerio.shell.tabs.micromall.layout1.view.composerLayout;

import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MicroMallProductLayout1DetailFragment extends AppsNormalFragment
	implements ViewPager.OnPageChangeListener,
		View.OnClickListener, HttpRequestListener, LoadingCancelListener {
	
	private Context context;
	Bitmap favoriteIcon;
	AppDatabaseHelper dbHelper;
	/**
	 * Values stored in the ShoppingCart type column. Rows are looked up by recordId plus this
	 * type, so one product can be both a favourite and a cart item.
	 */
	public static int collectType = 1;
	public static int cartType = 2;
	private Dao<ShoppingCart, Integer> cartDao = null; 

	//界面控件
	private RelativeLayout viewPagerContainer;
	private AppsViewPagerScrollView scrollView;
	private ViewPager viewPager; //图片
	private TextView backButton, collectButton, shareButton; //后退,收藏,分享
	private AppsEmptyView emptyView; //加载空页面
	
	private TextView titleView; //动态的显示在标题
	private TextView priceView; //价格
	private AppsRatingView ratingView; //星级评价
	private TextView buyButton; //购买
	private TextView addCartButton; //加入购物车按钮
	private TextView unitView;
	private WebView webView; //商品描述
	private AppsPageControl pageControl; //页面控件
	private composerLayout composer;
	
	/**
	 * Backing list of the pager adapter; intShowView rebuilds it with one view per product image.
	 */
	private ArrayList<AppsImageView> imageViews;
	private AppsShowPageAdapter pageAdapter;
	
	HashMap<String, Object> params = new HashMap<String, Object>();

	//网络请求
	HttpRequester httpRequest; //网络请求类 
	private String requestUrl; //网络请求地址 
	protected LoadingDialog loadingDialog; //正在加载

	private Resources resources;
	private String customizeTabId; //自定义Tab的ID
	
	//数据
	private SpecialPhotoInfoTabVO.SpecialPageInfo productInfo;
	String productId;
	
	/**
	 * Index of the image shown in the pager. onPageSelected updates it, and intShowView reapplies
	 * it after rebuilding the images.
	 */
	private int currentPage = 0;
	private String serverUrl;
	
	/**
	 * When true, the products menu item pops back instead of pushing a new product list.
	 */
	public boolean isFromProductList = false;
	/**
	 * Read only in initView, so it must be set before the view is created to hide the composer.
	 */
	public boolean hideComposer = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The dialog and context made here are replaced again in onCreateView.
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
		this.context = getActivity();
		// Base address that onResume appends the product detail action to.
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		super.onCreate(savedInstanceState);
		customizeTabId = fragmentInfo.getCustomizeTabId();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_micromall_layout1_products_detail_view, container, false);
		// The product id comes from the fragment arguments under key mId and is sent as productId
		// in the detail request.
		productId = (String)getArguments().get("mId");
		context = getActivity();
		resources = context.getResources();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		
		imageViews = new ArrayList<AppsImageView>();
		pageAdapter = new AppsShowPageAdapter(context,imageViews);
		
		dbHelper = new AppDatabaseHelper(context);
		// A failed DAO lookup is only logged, which leaves cartDao null for the collect and cart
		// methods.
		try {
			cartDao = dbHelper.getOrdersDao();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		initView(view);
		
		return view;
	}
	
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}
	
	public void initView(View view){
		scrollView = (AppsViewPagerScrollView) view.findViewById(R.id.scrollview);
		viewPager = (ViewPager)view.findViewById(R.id.viewpage);//图片
		backButton = (TextView)view.findViewById(R.id.back);//后退
		collectButton = (TextView)view.findViewById(R.id.collect);//收藏
		shareButton = (TextView)view.findViewById(R.id.share);//分享
		backButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		// The pager and its container are sized to the full screen width and about 0.817 of it in
		// height; a 720-pixel-wide screen gives roughly 588 pixels.
		int h = (int) (AppsSplashActivity.screenWidth * 0.81666666f);
		viewPager.setLayoutParams(new RelativeLayout.LayoutParams(
				AppsSplashActivity.screenWidth, h));
		viewPagerContainer=(RelativeLayout)view.findViewById(R.id.viewpage_relative);
		LinearLayout.LayoutParams pa2 = new LinearLayout.LayoutParams(
				AppsSplashActivity.screenWidth,h);
		viewPagerContainer.setLayoutParams(pa2);
		viewPager.setAdapter(pageAdapter);
		pageControl = (AppsPageControl)view.findViewById(R.id.pagecontrol);
		viewPager.setOnPageChangeListener(this);
		
		
		emptyView = (AppsEmptyView)view.findViewById(R.id.base_detail_empty);//加载空页面
		titleView = (TextView)view.findViewById(R.id.show_title); //动态的显示在标题
		priceView = (TextView)view.findViewById(R.id.price); //价格
		ratingView = (AppsRatingView)view.findViewById(R.id.degrees_view); //星级评价
		buyButton = (TextView)view.findViewById(R.id.mian_cell_textview1_buy1); //购买
		addCartButton = (TextView)view.findViewById(R.id.add_shopping_car); //加入购物车按钮
		unitView = (TextView)view.findViewById(R.id.detail_textview_unit);
		buyButton.setOnClickListener(this);
		addCartButton.setOnClickListener(this);
		
		webView = (WebView)view.findViewById(R.id.webview);//商品描述
		webView.setBackgroundColor(Color.TRANSPARENT);
		// Stays hidden until intShowView has loaded product HTML into it.
		webView.setVisibility(View.GONE);
		
		Bitmap backIcon = LocalImageStore.getInstance().getBitmap(context,
				"assets/projectinfo/www/css/icon-sc-back.png");
		
		backButton.setBackgroundDrawable(new BitmapDrawable(backIcon));
		
		Bitmap shareIcon = LocalImageStore.getInstance().getBitmap(context,
				"assets/projectinfo/www/css/icon-sc-share.png");
		
		shareButton.setBackgroundDrawable(new BitmapDrawable(shareIcon));
		
		
		// Kept in a field so the collect button can later be reset to the not-collected look.
		favoriteIcon = LocalImageStore.getInstance().getBitmap(context,
				"assets/projectinfo/www/css/icon-sc-favorites.png");
		
		collectButton.setBackgroundDrawable(new BitmapDrawable(
				favoriteIcon));
		
		composer = (composerLayout) view.findViewById(R.id.composeview);
		composer.init(new int[]{
				R.drawable.btn_sc_member,
				R.drawable.btn_sc_booking,
				R.drawable.btn_sc_cart,
				R.drawable.btn_sc_pro_center},
				R.drawable.sc_floating_menu_base,
				R.drawable.composer_icn_plus,
				composerLayout.BOTTOM_RIGHT,
				DisplayUtils.dip2px(context, 150),300);
		// Clicks on the composer's menu buttons arrive in this fragment's onClick under their view
		// ids.
		composer.setButtonsOnClickListener(this);
		
		if(hideComposer){
			composer.setVisibility(View.INVISIBLE);
		}
		
		
	}
	
	/**
	 * 初始化页面
	 */
	public void intShowView() {
		// Errors in this block are only logged, so one bad field leaves the rest of the text
		// unset, while the image step below still runs.
		try {
			setTitle(productInfo.getProductName());
			titleView.setText(productInfo.getProductName());
			
			//设置单位
			try {
				// The unit text is the currency label alone, or the currency, a slash and the unit
				// name when a unit is present. Any failure here is ignored.
				if(!TextUtils.isEmpty(productInfo.getUnit())){
					unitView.setText(AppsUtils.filterCurrency(productInfo.getCurrency(), context) + "/" +  CommonUtils.filterUnit(productInfo.getUnit().toString(),
							productInfo.getUnit_Text()));
				}else{
					unitView.setText(AppsUtils.filterCurrency(productInfo.getCurrency(), context));
				}
				
			} catch (Exception e) {
				
			}
			// A non-numeric price throws here, and the outer catch then skips the rating and the
			// description.
			if (!TextUtils.isEmpty(productInfo.getPrice())) {
				String str = productInfo.getPrice();
				double dd = Double.valueOf(str);
				priceView.setText(String.valueOf(dd));
			}
			if(!TextUtils.isEmpty(productInfo.getRating())){
				ratingView.setRating(productInfo.getRating().charAt(0));
			}
			// This second pass overwrites the price with two decimals, so "12.5" shows as 12.50.
			if (!TextUtils.isEmpty(productInfo.getPrice())) {
				String str = productInfo.getPrice();
				double dd = Double.valueOf(str);
				DecimalFormat df = new DecimalFormat("0.00");
				priceView.setText(df.format(dd));
				
				
			}

			webView.loadDataWithBaseURL(null, productInfo.getRemark(),
					"text/html", "utf-8", null);			
			webView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The pager list is cleared and the adapter notified first, then one loading image view is
		// added per URL. currentPage is reapplied so a re-render keeps the page the user was on.
		if(productInfo.getImageArrList().size() > 0){
			imageViews.clear();
			pageAdapter.notifyDataSetChanged();
			for(int i = 0; i < productInfo.getImageArrList().size(); i++){
				AppsImageView imageView = new AppsImageView(context);
				imageView.startLoadImage(productInfo.getImageArrList().get(i));
				imageViews.add(imageView);
			}
			
			if(imageViews.size() > 0){
				pageAdapter.setCount(imageViews);
				pageControl.setPageSize(imageViews.size());
				pageControl.setCurrentPage(currentPage);
				viewPager.setCurrentItem(currentPage);
			}
			pageAdapter.notifyDataSetChanged();
		}
		// The collect icon is refreshed from the database only for a logged-in user: the added
		// icon if a favourite row exists, the plain one otherwise.
		if (AppsUtils.isLogin(context)) {

			String memberId = (String) PrefsConfig.readConfig(context,
					"loginFile", "memberId", null,
					5);
			boolean isCollected = iSexistInCollectTab(memberId);
			if (!isCollected) {
				collectButton.setBackgroundDrawable(new BitmapDrawable(
						favoriteIcon));
			} else {
				collectButton
						.setBackgroundResource(R.drawable.icon_sc_favorites_added);
			}

		}
	}
	
	/**
	 * 判断是在收藏中是否存在此商品
	 * @return 存在返回 true
	 */
	public boolean iSexistInCollectTab(String memberId) {

		boolean ishad = false;
		List<ShoppingCart> datas;
		// Any row matching this product's id with the favourite type counts as collected; a
		// missing productInfo or a database error gives false.
		if (productInfo != null) {
			Map<String, Object> fieldValues = new HashMap<String, Object>();
			fieldValues.put("recordId",productInfo.getId());
			fieldValues.put("type", collectType);
			try {
				datas = cartDao.queryForFieldValues(fieldValues);
				if (datas != null && datas.size() > 0) {
					ishad = true;

				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return ishad;
	}
	
	/**
	 * 将对应实体添加到购物车或收藏数据库
	 * @param type 1 为收藏, 2 为购物车
	 * @param memberId 会员ID
	 * @return 添加成功返回 2, 否则返回 1
	 */
	public int addShopingCar(int type, String memberId) {
		// Stays 1 unless a row is inserted, so an existing row with the same recordId and type, a
		// null productInfo or a SQL error all return 1.
		int result = 1;
		try {

			if (productInfo != null) {
				Map<String, Object> fieldValues = new HashMap<String, Object>();
				fieldValues.put("recordId", productInfo.getId());
				fieldValues.put("type", type);
				List<ShoppingCart> datas;
				datas = cartDao.queryForFieldValues(fieldValues);
				if (datas != null && datas.size() > 0) {
					result = 1;
				} else {
					// The new row copies the name, unit, currency, record id and, when present,
					// the price, rating and first image URL.
					ShoppingCart shopData = new ShoppingCart();
					if (!TextUtils.isEmpty(productInfo.getPrice())) {
						shopData.setPrice(Float.valueOf(productInfo
								.getPrice()));
					}
					shopData.setType(type);
					if (!TextUtils.isEmpty(memberId)) {
						shopData.setMemberId(memberId);
					}
					if (!TextUtils.isEmpty(productInfo.getPrice())) {
						shopData.setProductCode(productInfo.getCategoryCode());
					}
					shopData.setTitle(productInfo.getProductName());
					shopData.setUnit(productInfo.getUnit());
					shopData.setCurrency(productInfo.getCurrency());
					shopData.setUnit_text(productInfo.getUnit_Text());
					
					if (productInfo.getProductImageVOList() != null
							&& productInfo.getProductImageVOList().size() > 0
							&& !TextUtils.isEmpty(productInfo
									.getProductImageVOList().get(0)
									.getImageURL())) {
						shopData.setImageUrl(productInfo
								.getProductImageVOList().get(0).getImageURL());
					}
					if (!TextUtils.isEmpty(productInfo.getRating())) {
						shopData.setRating(productInfo.getRating());
					}
					shopData.setRecordId(productInfo.getId());
					// create returns the number of rows inserted, so only a positive count reports
					// success.
					if (cartDao.create(shopData) > 0) {
						result = 2;
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * 从收藏中删除
	 * @param memberId
	 */
	public void removeFromCollectTab(String memberId) {
		if (productInfo != null) {

			List<ShoppingCart> datas;
			Map<String, Object> fieldValues = new HashMap<String, Object>();

			fieldValues.put("recordId",
					productInfo.getId());
			fieldValues.put("type", collectType);

			try {
				datas = cartDao.queryForFieldValues(fieldValues);
				if (datas != null && datas.size() > 0) {
					// Only the first matching favourite row is deleted.
					cartDao.deleteById(datas.get(0).getId());
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.micromall_products:

			// Coming from the product list, popping returns to it. Otherwise a products fragment
			// is pushed with this tab's id, system tab name and layout.
			if(isFromProductList){
				navigationFragment.pop();
			}else{
				AppsFragmentInfo productsInfo = new AppsFragmentInfo();
				productsInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
				productsInfo.setTitle(context.getResources().getString(R.string.micromall_products));
				productsInfo.setSysTabName(fragmentInfo.getSysTabName());
				productsInfo.setLayout(fragmentInfo.getLayout());
				
				MicroMallLayout1ProductsFragment fragment = new MicroMallLayout1ProductsFragment();
				navigationFragment.pushNext(fragment, true);
				fragment.fragmentInfo = productsInfo;
			}
			break;
		case R.id.micromall_shoping_car:

			// fragmentIsExist gives the stack index of an existing cart fragment, or a negative
			// value if there is none. An existing cart is reached by popping to that index instead
			// of pushing a second one.
			int carIndex = navigationFragment.fragmentIsExist(
					MicroMallLayout1CarFragment.class);
			if (carIndex < 0) {
				AppsFragmentInfo carInfo = new AppsFragmentInfo();
				carInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
				carInfo.setTitle(context.getResources().getString(R.string.micro_car));
				carInfo.setSysTabName(fragmentInfo.getSysTabName());
				carInfo.setLayout(fragmentInfo.getLayout());
				
				MicroMallLayout1CarFragment carFragment = new MicroMallLayout1CarFragment(navigationFragment,
						0);
				navigationFragment.pushNext(carFragment, true);
				carFragment.fragmentInfo = carInfo;
			} else {
				navigationFragment.pop(carIndex);
			}

			
			break;
		case R.id.micromall_order:

			// Orders need a login; without one the member login flow starts and nothing is pushed.
			if (AppsUtils.isLogin(context)) {
				AppsFragmentInfo orderInfo = new AppsFragmentInfo();
				orderInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
				orderInfo.setSysTabName(fragmentInfo.getSysTabName());
				orderInfo.setLayout(fragmentInfo.getLayout());
				
				MicroMallLayout1OrderFragment orderFragment = new MicroMallLayout1OrderFragment();
				navigationFragment.pushNext(orderFragment, true);
				orderFragment.fragmentInfo = orderInfo;
			} else {
				AppsUtils.LoginMember(context);
			}

			
			break;
		case R.id.micromall_member:

			AppsFragmentInfo memberInfo = new AppsFragmentInfo();
			memberInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
			memberInfo.setTitle(context.getResources().getString(R.string.micro_member));
			memberInfo.setSysTabName(fragmentInfo.getSysTabName());
			memberInfo.setLayout(fragmentInfo.getLayout());
			
			
			//PUSH到会员
			AppsFragmentActivity activity = (AppsFragmentActivity)context;
			// The member fragment is built by reflection from its class name with an
			// (AppsFragmentActivity, int) constructor, so the host context must be an
			// AppsFragmentActivity.
			String clsName = "cn.tormerio.shell.tabs.member.layout1.MemberLayout1Fragment";
		    AppsFragment memberFragment = (AppsFragment)CommonUtils
		    		.createInstanceByConstructor(clsName,
		            new Class[] { AppsFragmentActivity.class, int.class },
		            new Object[] { activity, 0 });
		    navigationFragment.pushNext(memberFragment, true);
		    memberFragment.fragmentInfo = memberInfo;
		    
		    
			break;
		case R.id.back:
			navigationFragment.pop();			
			break;
		case R.id.collect:
			// Collect toggles the product. One not yet in favourites is added and the icon
			// switches to the added version. One already there has its first favourite row removed
			// and the plain icon restored.
			if (AppsUtils.isLogin(context)) {

				String memberId = (String) PrefsConfig.readConfig(context,
						"loginFile", "memberId", null,
						5);
				boolean isCollected = iSexistInCollectTab(memberId);
				if (!isCollected) {
					int result = addShopingCar(collectType, memberId);
					if (result == 2) {
						Toast.makeText(
								context,
								context.getResources().getString(
										R.string.micro_mall_collect_success),
								500).show();
						collectButton
								.setBackgroundResource(R.drawable.icon_sc_favorites_added);
					}
				} else {
					removeFromCollectTab(memberId);
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.micro_mall_collect_remove), 500)
							.show();
					collectButton.setBackgroundDrawable(new BitmapDrawable(
							favoriteIcon));
				}

			} else {
				AppsUtils.LoginMember(context);
			}

			break;
		case R.id.share:

			if (productInfo != null) {
				// Shares the product name as subject and title, attaches the cached copy of the
				// first product image when it exists on disk, and adds a length-limited text built
				// from the description.
				Intent iSend = new Intent(Intent.ACTION_SEND);
				iSend.setType("image/*");
				iSend.putExtra(Intent.EXTRA_SUBJECT, productInfo.getProductName());
				iSend.putExtra(Intent.EXTRA_TITLE, productInfo.getProductName());

				String shareImageUrl = null;
				if (productInfo.getProductImageVOList().size() > 0) {
					shareImageUrl = productInfo.getProductImageVOList()
							.get(0).getImageURL();
				}
				File file = null;
				if (!TextUtils.isEmpty(shareImageUrl)) {
					String storagePath = LocalImageStore.getInstance()
							.getStoragePath(context,
									context.getPackageName() + "/cachedImages");
					// The cached file name is the part of the image URL after its last slash,
					// inside the app's cachedImages directory.
					file = new File(
							storagePath
									+ "/"
									+ shareImageUrl.substring(shareImageUrl
											.lastIndexOf("/") + 1));
					if (file.exists()) {
						iSend.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
					}
				}

				String des = productInfo.getRemark();
				String title = productInfo.getProductName();
				if (!TextUtils.isEmpty(des)) {

					des = CommonUtils.filterHtmlTag(des);
					des = CommonUtils.filterHtmlEncoding(des);

					String productName = productInfo.getProductName();
					// The share_content string has XXX replaced by the app name in quotes.
					String thanks = resources.getString(
							R.string.share_content).replaceAll(
							"(XXX)",
							"\"" + AppsProjectInfo.getInstance(this.getActivity()).getAppName() + "\"");
					// The budget starts at 140, or 110 when an image is attached, minus the word
					// count of the name and the thanks line, which are always added.
					int num = 140;
					if (file != null && file.exists()) {
						num = 110;
					}

					num -= CommonUtils.getWordCount(productName + " "
							+ thanks);

					// A description that does not fit loses six more characters for the "......"
					// marker. With no image and a count of 40 the budget is 100, so a
					// 150-character description keeps its first 94 characters. Math.max keeps the
					// cut from going below zero.
					if (des.length() > num) {
						num = Math.max(0, num - 6);
						des = productName + " " + des.substring(0, num)
								+ "......" + thanks;
					} else {
						des = productName + " " + des + thanks;
					}

					iSend.putExtra("sms_body", des);
					iSend.putExtra(Intent.EXTRA_TEXT, des);
				}
				this.getActivity().startActivityForResult(
						Intent.createChooser(iSend, productInfo.getProductName()), 11);
			}

			break;
		case R.id.add_shopping_car:

			if (productInfo != null) {
				// Cart rows are added without a member id. Result 2 shows the added message and
				// any other result the already-in-cart message; CarDialogListener handles both
				// dialog buttons.
				int code = addShopingCar(cartType, null);
				String msg;
				if (code == 2) {
					msg = context.getResources().getString(
							R.string.micro_mall_add_shopingcar);
				} else if (code == 3) {
					return;
				} else {
					msg = context.getResources().getString(
							R.string.micro_mall_exist_shopingcar);
				}

				final ConfirmDialog dialog = new ConfirmDialog(
						context);
				dialog.show();

				dialog.setDialogMessage(msg);
				dialog.setDialogLeftButText(R.string.micro_mall_stroll);
				dialog.setDialogRightButText(R.string.micro_mall_shopingcar);
				dialog.setDialogBtClickinterfaceListen(new CarDialogListener(this,dialog));
			}

			break;
		case R.id.mian_cell_textview1_buy1:

			// Buying adds the product to the cart whether or not it is already there, then shows
			// the cart fragment by pushing it or popping back to an existing one.
			if (productInfo != null) {
				addShopingCar(cartType, null);
			}

			int buyCarIndex = navigationFragment.fragmentIsExist(
					MicroMallLayout1CarFragment.class);
			if (buyCarIndex < 0) {
				MicroMallLayout1CarFragment carFragment = new MicroMallLayout1CarFragment(navigationFragment,
						0);
				navigationFragment.pushNext(carFragment, true);
			} else {
				navigationFragment.pop(buyCarIndex);
			}

			break;
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// A failed request hides the content and shows the no-network form of the empty view.
		onCancelLoadingDialog();
		scrollView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setNotNetShow();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String tag, String json) {
		onCancelLoadingDialog();
		// An empty reply only dismisses the loading dialog.
		if (!TextUtils.isEmpty(json)) {
			try {
				
				// A null object or a JSONException leaves productInfo as it was, so the empty view
				// appears only when no product has been loaded yet.
				JSONObject j = AppsUtils.subStringToJSONObject(json);

				if (j != null) {
					productInfo = SpecialPhotoInfoTabVO.SpecialPageInfo
							.createFromJSON(j);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (productInfo != null) {
				intShowView();
			} else {
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.showNavigationBar(false);
		// A product loaded earlier is just re-rendered, which also rereads its collect state.
		// Otherwise the detail request is posted, and the loading dialog stays up until a callback
		// dismisses it.
		if (productInfo != null) {

			intShowView();

		} else {

			httpRequest = new HttpRequester(context);
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("productId", productId);
			paramsMap.put("jsoncallback", "apps123callback");
			requestUrl = new StringBuffer().append(serverUrl)
					.append("/Apps123/tabs_getZXProductDetail.action").toString();
			if (loadingDialog != null) {
				loadingDialog.show(CommonUtils.getString(context,
						R.string.str_loading));
			}
			httpRequest.post(this, requestUrl, paramsMap);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 对应的视图被删除,保存 Fragment 仍 active
	 */
	@Override
	public void onDestroyView(){
		super.onDestroyView();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Smooth scrolling of the outer scroll view is turned off when the pager's scroll state
		// changes and back on while a page is being scrolled.
		scrollView.setSmoothScrollingEnabled(false);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		scrollView.setSmoothScrollingEnabled(true);
	}

	@Override
	public void onPageSelected(int index) {
		// Stored so that intShowView can restore this page after rebuilding the images.
		currentPage = index;
		pageControl.setCurrentPage(index);
	}

}
