/*
 * Shows one shop's detail screen: it fetches the record from the server, binds it to views, and
 * lets the user collect or uncollect it in a local database, share it, or open the image, map,
 * comment and info screens. onCreate reads the shop id and cached user data and registers a
 * receiver. onResume either loads from the server or rebinds the cached shop. The HTTP callbacks
 * parse the reply into the shared shop field, which every click handler, the collect helpers and
 * the share helpers read. The receiver only sets needsReload, so a comment broadcast makes the
 * next onResume fetch again instead of rebinding.
 */
package cn.tormerio.base.product_level3;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.database.entity.ProductShopObject;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsExpansListView;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.ShareItemsDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.GroupShopBean;
import cn.tormerio.base.vo.GroupShopListBean;
import cn.tormerio.base.vo.nh.CompanyInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.lbs_coupon.layout1.GeoDistance;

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
 * 商品信息详情
 */
public class Product_Level3Layout1ShopDetailFragment extends AppsNormalFragment implements View.OnClickListener,HttpRequestListener,LoadingCancelListener{
	/**
	 * Parsed server record; null until the first reply parses, and every click, collect and share
	 * path checks it before use.
	 */
	GroupShopBean shop;
	private ScrollView scrollView; 
	private AppsEmptyView emptyView;
	private ImageView shopIcon;
	private TextView shopNameText;
	private LinearLayout shareLayout,collectLayout;
	private TextView priceText,buyCountText,distanceText,addressText,phoneText,carText,carTitleText,commentCountText,commentatorText,commentPriceText,shopInfoText,commentContentText,imageCountText;
	private AppsRatingView ratingView,commentRatingView;
	private LinearLayout bottomLayout,groupListLayout,commentsLayout,phoneLayout,addressLayout;
	private RelativeLayout shopInfoLayout,commentLayout;
	private AppsExpansListView groupListView;
	private GroupShopDetailAdapter groupAdapter;
	/**
	 * Created once in onCreate and handed to groupAdapter, so the list and the adapter share the
	 * same instance.
	 */
	private List<GroupShopListBean> groupList;
	AppDatabaseHelper databaseHelper;
	
	/**
	 * Read from preferences in onCreate; the coordinates are kept as strings and parsed only when
	 * the distance is computed, and memberId may be null until the user logs in.
	 */
	private String userLatitude,userLongitude,memberId,shopId;
	//activity
	FragmentActivity activity;
	private LoadingDialog loadingDialog;
	private HttpRequester requester;
	private String serverUrl;
	
	private ImageView collectIcon;
	private String shareText;
	//是否需要刷新
	boolean needsReload=false;
	//刷新用的广播接收器
	private MyBroadcastReceiver broadcastReceiver;
	//本地收藏
	private Dao<ProductShopObject,Integer> productShopDao=null;
	/**
	 * Runs before onCreateView, so the id, preferences and receiver are ready before any view or
	 * request uses them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		loadingDialog = new LoadingDialog(getActivity(),R.style.LoadingDialog,this);
		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		groupList = new ArrayList<GroupShopListBean>();
		//获取商品id
		shopId = (getArguments()!=null&&getArguments().getString("Id")!=null)?getArguments().getString("Id"):"";
		memberId = (String) PrefsConfig.readConfig(activity, "loginFile", "memberId",	null,5);
		userLatitude=(String) PrefsConfig.readConfig(activity, "cache.data", "UserLocationLatitude","",5);
		userLongitude=(String) PrefsConfig.readConfig(activity, "cache.data", "UserLocationLongitude","",5);
		//刷新用的广播接收器
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("Product_Level3Layout1ShopCommentsFragment");
		broadcastReceiver = new MyBroadcastReceiver(Product_Level3Layout1ShopDetailFragment.this);
		activity.registerReceiver(broadcastReceiver, intentFilter);
	
	}
	
	@SuppressLint("InlinedApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are looked up fresh on each call, so the fields always point at the current view
		// tree.
		View view = inflater.inflate(R.layout.fragment_base_product_level3_layout1_shop_detail, null);
		//本地收藏
		databaseHelper=new AppDatabaseHelper(activity);
		// If the DAO cannot be obtained, the exception is only logged and productShopDao stays
		// null.
		try {
			productShopDao=databaseHelper.getProductShop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Empties the list the adapter holds, so a recreated view starts without the previous
		// group rows.
		groupList.clear();
		scrollView = (ScrollView) view.findViewById(R.id.scroll);
		emptyView = (AppsEmptyView) view.findViewById(R.id.emptyview);
		shopIcon = (ImageView) view.findViewById(R.id.shop_detail_img_icon);
		shopNameText = (TextView) view.findViewById(R.id.shop_detail_tv_name);
		commentsLayout = (LinearLayout) view.findViewById(R.id.comments);
		groupListLayout = (LinearLayout) view.findViewById(R.id.shop_detail_liner_buy_group_list);
		ratingView = (AppsRatingView) view.findViewById(R.id.shop_detail_linear_group_star);
		priceText = (TextView) view.findViewById(R.id.shop_detail_tv_price);
		buyCountText = (TextView) view.findViewById(R.id.shop_detail_tv_buy_count);
		distanceText = (TextView) view.findViewById(R.id.shop_detail_tv_buy_distance);
		addressText = (TextView) view.findViewById(R.id.shop_detail_tv_buy_address);
		phoneText = (TextView) view.findViewById(R.id.shop_detail_tv_buy_phone);
		carText = (TextView) view.findViewById(R.id.shop_detail_group_tv_car);
		carTitleText = (TextView) view.findViewById(R.id.shop_detail_group_tv_car_title);
		commentCountText = (TextView) view.findViewById(R.id.shop_detail_group_tv_comment_number);
		commentatorText = (TextView) view.findViewById(R.id.shop_detail_group_tv_comment_member_name);
		commentRatingView = (AppsRatingView) view.findViewById(R.id.shop_detail_group_liner_comment_star);
		commentPriceText = (TextView) view.findViewById(R.id.shop_detail_group_tv_comment_price);
		commentContentText = (TextView) view.findViewById(R.id.shop_detail_group_tv_comment_content);
		shopInfoText = (TextView) view.findViewById(R.id.shop_detail_group_tv_comment_shop_info);
		imageCountText = (TextView) view.findViewById(R.id.shop_detail_tv_img_num);
		shareLayout = (LinearLayout) view.findViewById(R.id.liner_share);
		addressLayout = (LinearLayout) view.findViewById(R.id.shop_detail_liner_buy_address);
		phoneLayout = (LinearLayout) view.findViewById(R.id.shop_detail_liner_buy_phone);
		shopInfoLayout = (RelativeLayout) view.findViewById(R.id.shop_detail_group_Liner_comment_shop_info);
		bottomLayout = (LinearLayout) view.findViewById(R.id.liner_bottom);
		collectLayout = (LinearLayout) view.findViewById(R.id.liner_colect);
		commentLayout = (RelativeLayout) view.findViewById(R.id.relative_comment);
		groupListView= (AppsExpansListView) view.findViewById(R.id.shop_detail_group_list);
		groupAdapter = new GroupShopDetailAdapter(groupList, activity);
		groupListView.setPullLoadEnable(false);
		collectIcon = (ImageView)view.findViewById(R.id.imageStar);
		collectLayout.setOnClickListener(this);
		bottomLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		shopIcon.setOnClickListener(this);
		shopInfoLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		commentsLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		return view;
	}
	
	/**
	 * Chooses between a network load and a rebind: with no shop yet it loads; after a comment
	 * broadcast it loads again and clears the flag; otherwise it rebinds the cached shop without a
	 * request.
	 */
	@Override
	public void onResume() {
		super.onResume();
		setTitle(activity.getResources().getString(R.string.shop_detail___));
		if(shop!=null){
			if(needsReload){
				initData();
				needsReload=false;
			}else{
				bindShopData();
			}
		}else{
			initData();
		}
		// The collect icon is refreshed on every resume, because the user may have logged in or
		// changed collections on another screen.
		if(iSexistInCollectTab(memberId)){
			collectIcon.setBackgroundResource(R.drawable.icon_collect_b);
		}
		else{
			collectIcon.setBackgroundResource(R.drawable.group_detail_celoct);
		}
	}
	@Override
	public void onDestroy() {
		activity.unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
	/**
	 * Builds the request and posts it with this fragment as listener; the reply arrives in
	 * httpRequestDidFinish or httpRequestDidFail, both of which close the loading dialog.
	 */
	public void initData() {
		// The requester is created lazily and reused on later reloads.
		if(requester == null){
			requester = new HttpRequester(getActivity());
		}
		Map<String,String> params = new HashMap<String, String>();
		// Asks for a callback-wrapped reply, which is why the response text goes through
		// AppsUtils.subStringToJSONObject before parsing.
		params.put("jsoncallback", "apps123callback");
		params.put("tabContentId", shopId);
		params.put("showComment", "1");
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append(serverUrl).append("/Apps123/tabs_getSingleBranchInfo.action");
		if(loadingDialog != null){
			loadingDialog.show(CommonUtils.getString(activity, R.string.str_loading));
		}
		requester.post(Product_Level3Layout1ShopDetailFragment.this, urlBuffer.toString(), params);
	}
	@Override
	public void httpRequestDidFinish(HttpRequester httpRequester, String requestId, String response) {
		onCancelLoadingDialog();
		if(!TextUtils.isEmpty(response)){
			JSONObject jObject = AppsUtils.subStringToJSONObject(response);
			if(jObject!=null&&!TextUtils.isEmpty(jObject.toString())){
				// fastjson maps the JSON onto GroupShopBean; the result replaces any shop from an
				// earlier load.
				shop = JSON.parseObject(jObject.toString(),GroupShopBean.class);	
				if(shop != null){
					bindShopData();
				}else{//解析结果为空
					emptyView.setVisibility(View.VISIBLE);
					scrollView.setVisibility(View.GONE);
					emptyView.setEmptyShow();
				}
				// Checked after parsing because the collect lookup needs shop's id.
				if(iSexistInCollectTab(memberId)){
					collectIcon.setBackgroundResource(R.drawable.icon_collect_b);
				}
				else{
					collectIcon.setBackgroundResource(R.drawable.group_detail_celoct);
				}
			}
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		onCancelLoadingDialog();
		emptyView.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.GONE);
		emptyView.setEmptyShow();
	}
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}
	//绑定数据到界面
	private void bindShopData() {
		/** 商品图标 */
		if(!TextUtils.isEmpty(shop.getThumbnail())){
			ImageLoadHelper.imageload(activity, shopIcon, shop.getThumbnail());
		}else{
			shopIcon.setBackgroundResource(R.drawable.icon_defult);
		}	
		/** 商品名称 */
		shopNameText.setText(shop.getBranchName());
		/** 商品星级 */
		if(!TextUtils.isEmpty(shop.getRating())){
			// Only the first character of the trimmed rating goes to the view, so "4.5" is shown
			// as '4'; an empty rating falls back to '5'.
			ratingView.setRating((shop.getRating().trim().charAt(0)));
		}else{
			ratingView.setRating('5');
		}	
		/** 商品价格 */
		if(!TextUtils.isEmpty(shop.getDiscountType())){
			try{
				// Discount type "1" means a per-person price with one decimal place, for example
				// "12" gives "￥12.0/人". Any other type appends "折" to the raw value. An unparsable
				// price falls back to the raw text.
				if(shop.getDiscountType().trim().equalsIgnoreCase("1")){
					double priceDouble = Double.parseDouble(shop.getDiscount());
					priceText.setText("￥"+String.format("%.1f", priceDouble)+"/人");
				}else{
					priceText.setText(shop.getDiscount() + "折");
				}	
			}catch(NumberFormatException e){
				priceText.setText("￥"+shop.getDiscount() + "/人");
				e.printStackTrace();
			}	
		}
		/** 商品购买数量 */
		try{
			int buy = Integer.parseInt(shop.getReadTimes());
			// Shows the server count plus 500, so "37" becomes "537"; a non-numeric value is shown
			// as it came.
			buyCountText.setText(buy+(2*250) + "");
		}catch(NumberFormatException e){
			e.printStackTrace();
			buyCountText.setText(shop.getReadTimes());
		}	
		/** 商品距离 */
		if(!TextUtils.isEmpty(userLatitude)&&!TextUtils.isEmpty(userLongitude)){//用户不为空
			if(!TextUtils.isEmpty(shop.getLatitude())&&!TextUtils.isEmpty(shop.getLongitude())){//店铺定位不为空
				// Skipped when either side has no coordinates, in which case the text keeps its
				// layout default. The result in metres is truncated to an int before the range is
				// chosen.
				int distance = (int) GeoDistance.getDistance(Double.parseDouble(userLatitude), Double.parseDouble(userLongitude), Double.parseDouble(shop.getLatitude()), Double.parseDouble(shop.getLongitude()));
				// 1500 m shows as "1.5km", 99 m as "<100m", and 457 m as "450m". The integer
				// division in the last branch already drops the units digit, so the floor leaves
				// it unchanged.
				if(distance>=1000){
						double disKm = distance/1000.0;
						distanceText.setText(String.format("%.1f", disKm)+"km");
				}else if (distance < 100) {
						distanceText.setText("<100m");
				}else{
					distance = (int)(Math.floor(distance/10))*10;
					distanceText.setText(distance+"m");
				}
			}
		}
		/** 商品位置 */
		addressText.setText(shop.getAddress());
		/** 商品电话 */
		phoneText.setText(shop.getTel());
		/** 商品套餐车 */
		if(shop.getProductVOList()!=null && shop.getProductVOList().size()>0){
			groupListLayout.setVisibility(View.VISIBLE);
			groupAdapter.setCount(shop.getProductVOList());
			groupListView.setAdapter(groupAdapter);
		}else{
			groupListLayout.setVisibility(View.GONE);
		}
		/** 商品点评 */
		if(shop!=null && shop.getCommentVO()!=null){
			commentLayout.setVisibility(View.VISIBLE);
			/** 商品点评数量 */
			commentCountText.setText("("+shop.getCommentVO().getCommentNum()+")");
			commentContentText.setText(shop.getCommentVO().getComment());
			commentatorText.setText(shop.getCommentVO().getCommentator());
			/** 商品点评价格 */
			try{		
				double priceDouble = Double.parseDouble(shop.getCommentVO().getCapitaConsumption());
				commentPriceText.setText("￥"+String.format("%.1f", priceDouble)+"/人");
			}catch(NumberFormatException e){
				commentPriceText.setText("￥"+shop.getCommentVO().getCapitaConsumption() + "/人");
				e.printStackTrace();
			}	
		}else{
			commentLayout.setVisibility(View.GONE);
		}
		/** 商品详情 */
		shopInfoLayout.setVisibility(View.GONE);
		if(!TextUtils.isEmpty(shop.getShortDescription())){
			shopInfoLayout.setVisibility(View.VISIBLE);
			shopInfoText.setText(CommonUtils.filterHtmlTag(CommonUtils.filterHtmlEncoding(shop.getShortDescription())));
		}else{
			shopInfoLayout.setVisibility(View.GONE);
		}
		if(shop.getCommentVO()!=null && !TextUtils.isEmpty(shop.getCommentVO().getRating())){//星级数量评比
			commentRatingView.setRating((shop.getCommentVO().getRating().trim().charAt(0)));
		}
		/** 商品图片数量 */
		if(shop.getImageList()!=null && shop.getImageList().size()>0){
			imageCountText.setText(shop.getImageList().size()+"");
		}else{
			imageCountText.setText("0");
			imageCountText.setVisibility(View.GONE);
			//没有图片时禁止点击商品图
			shopIcon.setEnabled(false);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.shop_detail_img_icon://点击商品详情商图
				if(shop == null) break;
				Product_Level3Layout1ShopDetaiImgListFragment shopImgDetailFragment = new Product_Level3Layout1ShopDetaiImgListFragment();
				Bundle bundle = new Bundle();
				bundle.putString("branchInfoId", shop.getId());
				shopImgDetailFragment.setArguments(bundle);
				navigationFragment.pushNext(shopImgDetailFragment, true);
				break;	
			case R.id.shop_detail_liner_buy_address:
				if(shop != null){
					Product_Level3Layout1ShopDetailMapFragment mapFragment = new Product_Level3Layout1ShopDetailMapFragment();
					Bundle mBundle = new Bundle();
					CompanyInfors infor = new CompanyInfors();
					// The map shows the shop's coordinates if it has a latitude; otherwise the
					// user's saved location is used with the shop's address.
					if(!TextUtils.isEmpty(shop.getLatitude())){
						infor.setLatitude(shop.getLatitude());
						infor.setLongitude(shop.getLongitude());
					}else{
						infor.setLatitude(userLatitude);
						infor.setLongitude(userLongitude);
					}
					infor.setAddress(shop.getAddress());
					mBundle.putSerializable("companyInfors", infor);
					mapFragment.setArguments(mBundle);
					navigationFragment.pushNext(mapFragment, true);
				}
				break;
			case R.id.shop_detail_liner_buy_phone:
				if(shop == null) break;
				CommonUtils.sendTel(activity, shop.getTel());
				break;	
			case R.id.relative_comment://点评信息跳转
				if(shop != null){
					Product_level3Layout1ShopWebCommentsFragment comentFragment = new Product_level3Layout1ShopWebCommentsFragment();
					Bundle bn = new Bundle();
					bn.putString("name", shop.getBranchName());
					bn.putString("branchInfoId", shop.getId());
					if(shop!=null&&shop.getCommentVO()!=null){
						// The comment count goes under the key "commnet", so the receiving
						// fragment must read that exact key.
						bn.putString("commnet", shop.getCommentVO().getCommentNum());
					}
					comentFragment.setArguments(bn);
					navigationFragment.pushNext(comentFragment, true);
				}
				break;
			case R.id.shop_detail_group_Liner_comment_shop_info://点击商品详情
				if(shop != null){
					Product_Level3Layout1ShopInformationFragment infoFragment = new Product_Level3Layout1ShopInformationFragment();
					Bundle bn = new Bundle();
					bn.putString("url", shop.getShortDescription());
					infoFragment.setArguments(bn);
					navigationFragment.pushNext(infoFragment, true);
				}
				break;	
			case R.id.liner_share://分享
				if(shop == null) break;
				shareText = shop.getBranchName() + "\n" + shop.getAddress();
				appsShareBtClickt();
				break;	
			case R.id.liner_colect:
				// Not logged in leads to the login flow and nothing is stored. When logged in, the
				// current state is toggled, and the memberId is read again because it was null
				// before login.
				if(AppsUtils.isLogin(activity)){//用户已登录
					if(memberId==null){
						memberId = (String) PrefsConfig.readConfig(activity, "loginFile", "memberId",	null,5);
					}
					if(iSexistInCollectTab(memberId)){
						removeFromCollectTab(memberId);
						Toast.makeText(activity,activity.getResources().getString(R.string.micro_mall_collect_remove), 500).show();
						collectIcon.setBackgroundResource(R.drawable.group_detail_celoct);
					}
					else{
						// The icon and toast change only when the insert reports success (2); an
						// existing row or a failed insert leaves them as they are.
						int i =collectProductGroup(memberId);
						if(i==2){
							Toast.makeText(activity,activity.getResources().getString(R.string.micro_mall_collect_success), 500).show();
							collectIcon.setBackgroundResource(R.drawable.icon_collect_b);
						}
					}
				}else{
					AppsUtils.LoginMember(activity);
				}
				break;
			case R.id.comments:
				if(shop == null) break;
				Product_Level3Layout1ShopCommentsFragment comentFragment = new Product_Level3Layout1ShopCommentsFragment();
				Bundle bn1 = new Bundle();
				bn1.putString("branchInfoId", shop.getId());
				comentFragment.setArguments(bn1);
				navigationFragment.pushNext(comentFragment, true);
				break;	
		default:
			break;
		}
	}
	/**
	 * 判断商品是否在收藏表中存在，根据memberId
	 * @return 是否已收藏
	 */
	public boolean iSexistInCollectTab(final String memberId){
		boolean b=false;
		if(shop!=null){
			Map<String, Object> queryParams=new HashMap<String, Object>();
			queryParams.put("customizeTabId",AppsUtils.getO2OBranchesEnquiry(activity).getCustomizeTabId());//o2o模块id
			queryParams.put("recordId", shop.getId());
			queryParams.put("memberId",memberId);
			try {
				List<ProductShopObject> value=productShopDao.queryForFieldValues(queryParams);
				if(value!=null&&value.size()>0){
					b= true;
				}
				else
				{
					b= false;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return b;
	}
	/**
	 * 从收藏中删除指定的商品条目
	 * @param memberId
	 */
	public void removeFromCollectTab(final String memberId){
		if(shop!=null){
			Map<String, Object> queryParams=new HashMap<String, Object>();
			queryParams.put("customizeTabId",AppsUtils.getO2OBranchesEnquiry(activity).getCustomizeTabId());//o2o模块id
			queryParams.put("recordId", shop.getId());
			queryParams.put("memberId", memberId);
			try {
				List<ProductShopObject> list=productShopDao.queryForFieldValues(queryParams);
				if(list!=null&&list.size()>0){
					productShopDao.deleteById(list.get(0).getId());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	/**
	 * 收藏商品
	 */
	public int collectProductGroup(final String memberId){
		int i = 1;//1:未收藏 2:收藏成功
		try{
			if(shop != null){
				Map<String, Object> queryParams=new HashMap<String, Object>();
				queryParams.put("customizeTabId",AppsUtils.getO2OBranchesEnquiry(activity).getCustomizeTabId());//o2o模块id
				queryParams.put("recordId", shop.getId());
				queryParams.put("memberId", memberId);
				List<ProductShopObject> value=productShopDao.queryForFieldValues(queryParams);
				if (value==null||value.size()<=0) {
					ProductShopObject productShopObject =new ProductShopObject();
					
					if(!TextUtils.isEmpty(shop.getId())){
						productShopObject.setRecordId(shop.getId());
					}
					// The stored customizeTabId comes from the shop record, while lookups match on
					// the O2O module id, so a later lookup finds this row only if the two values
					// are equal.
					if(!TextUtils.isEmpty(shop.getCustomizetabId())){
						productShopObject.setCustomizeTabId(shop.getCustomizetabId());
					}
					if(!TextUtils.isEmpty(shop.getBranchName())){
						productShopObject.setBranchName(shop.getBranchName());
					}
					if(!TextUtils.isEmpty(shop.getAddress())){
						productShopObject.setAddress(shop.getAddress());
					}
					if(!TextUtils.isEmpty(shop.getThumbnail())){
						productShopObject.setPic1(shop.getThumbnail());
					}
					if(!TextUtils.isEmpty(shop.getPrice())){
						productShopObject.setPrice(shop.getPrice());
					}
					if(!TextUtils.isEmpty(memberId)){
						productShopObject.setMemberId(memberId);
					}
					if(!TextUtils.isEmpty(shop.getPhone())){
						productShopObject.setPhone(shop.getPhone());
					}
					if(!TextUtils.isEmpty(shop.getReadTimes())){
						productShopObject.setReadTimes(shop.getReadTimes());
					}
					if(!TextUtils.isEmpty(shop.getDiscount())){
						productShopObject.setDiscount(shop.getDiscount());
					}
					if(!TextUtils.isEmpty(shop.getRating())){
						productShopObject.setRating(shop.getRating());
					}
					if(!TextUtils.isEmpty(shop.getLatitude())){
						productShopObject.setGgLatitude(shop.getLatitude());
					}
					if(!TextUtils.isEmpty(shop.getLongitude())){
						productShopObject.setGgLongitude(shop.getLongitude());
					}
					if(!TextUtils.isEmpty(shop.getDiscountType())){
						productShopObject.setDiscountType(shop.getDiscountType());
					}
					if(!TextUtils.isEmpty(shop.getHasAppProduct())){
						productShopObject.setHasAppProduct(shop.getHasAppProduct());
					}
					// Saves the distance as currently displayed, for example "1.5km", so
					// bindShopData must have run for it to be filled.
					if(!TextUtils.isEmpty(distanceText.getText())){
						productShopObject.setIndistance(distanceText.getText().toString());
					}	
					int result=productShopDao.create(productShopObject);
					if(result>0){
						i  = 2;
					}else{
						i = 1;
					}
				}
			}else{
				i = 1;
			}
		}catch (SQLException e) {
			e.printStackTrace();
		}
		return i;
	}
	
	/**
	 * Opens the share dialog; the listener gets this fragment so it can call the getShare* helpers
	 * below.
	 */
	public void appsShareBtClickt() {
		if(shop != null){
			ShareItemsDialog shareDialog = new ShareItemsDialog(activity);
			shareDialog.setCancelable(true);
			shareDialog.show();
			shareDialog.setDialogShareItemsBtClickinterfaceListen(new ShareDialogClickListener(Product_Level3Layout1ShopDetailFragment.this, shareDialog));
		}	
	}
	/**
	 * Builds "name content......appText" under a word budget of 135, or 105 when a cached image
	 * will be attached. The budget is reduced by the word count of the name plus the app text. For
	 * example, with no image and 35 words of name and app text, content longer than 100 words is
	 * cut with splitString(content, 200). Here tags are stripped before entities are decoded, the
	 * opposite order to bindShopData.
	 */
	public String getShareDesContent(){
		String result = "";
		String content = "" ;
		if(shop != null){
			String description =shop.getShortDescription();
			String branchName=shop.getBranchName();
			if(!TextUtils.isEmpty(description)){
				content =  CommonUtils.filterHtmlEncoding(CommonUtils.filterHtmlTag(description));
			}
			String portNameStr = shop.getBranchName();
			String appNameStr = activity.getResources().getString(R.string.share_extra)+"\""+AppsProjectInfo.getInstance(getActivity()).getAppName().toString()+"\"!";
			int count = 135;
			File imageFile = null;
			if(!TextUtils.isEmpty(shop.getPic1())){//图片路径
				LocalImageStore store=LocalImageStore.getInstance();
				String filePath=store.getStoragePath(activity, activity.getPackageName()+"/cachedImages");
				// The cached file name is the part of pic1 after its last '/', so "img/x.jpg"
				// looks for "x.jpg" in the cachedImages folder.
				String fileName=shop.getPic1().substring(shop.getPic1().lastIndexOf("/")+1);
				imageFile = new File(filePath+"/"+fileName);
			}
			if(imageFile != null && imageFile.exists()){
				count = 105;
			}
			count = count - CommonUtils.getWordCount(portNameStr+appNameStr);
			if(!TextUtils.isEmpty(content) && CommonUtils.getWordCount(content)>count){//字控制
				content = CommonUtils.splitString(content, count*2);
			}
			result = branchName+" "+content+"......"+appNameStr;
		}
		return result;
	}
	/**
	 * 图
	 * @return
	 */
	public Bitmap getSharePic(){
		if(shop !=null && !TextUtils.isEmpty(shop.getPic1())){
			LocalImageStore store=LocalImageStore.getInstance();
			String filePath=store.getStoragePath(activity, activity.getPackageName()+"/cachedImages");
			String fileName=shop.getPic1().substring(shop.getPic1().lastIndexOf("/")+1);
			File imageFile = new File(filePath+"/"+fileName);
			if(imageFile.exists()){
				return ImageLoader.loadBitmapFromUrl(imageFile.getPath());
			}
		}
		return null;
	}
	/**
	 * 图片地址
	 * @return
	 */
	public String getSharePicLocalPath(){
		if(shop != null && !TextUtils.isEmpty(shop.getPic1())){
			LocalImageStore store=LocalImageStore.getInstance();
			String filePath=store.getStoragePath(activity, activity.getPackageName()+"/cachedImages");
			String fileName=shop.getPic1().substring(shop.getPic1().lastIndexOf("/")+1);
			File imageFile = new File(filePath+"/"+fileName);
			if(imageFile.exists()){
				return imageFile.getPath();
			}
		}
		return null;
	}
	
	/**
	 * 广播接收者
	 */
	public class MyBroadcastReceiver extends BroadcastReceiver{
		Product_Level3Layout1ShopDetailFragment fragment;
		
		public MyBroadcastReceiver(Product_Level3Layout1ShopDetailFragment fragment){
			this.fragment = fragment;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals("Product_Level3Layout1ShopCommentsFragment")){
				fragment.needsReload = true;
			}
		}
	}
}
