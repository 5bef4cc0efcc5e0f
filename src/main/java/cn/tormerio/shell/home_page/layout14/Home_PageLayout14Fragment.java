/*
 * Serves a home page that shows a banner, up to eight category tiles, two product and branch lists
 * and a bottom advert, all filled from one server reply, with a logo and city bar added to the
 * shared navigation bar. onCreate sets up the context, cached location values, the loading dialog
 * and the backing lists. onCreateView then wraps the inflated layout in a pull-to-refresh scroll
 * view and wires the views through initView, so that order must hold. Each onResume either
 * requests the city list or calls nextPart, which opens the city chooser, reloads through initData
 * or redraws through showUI. initData's reply is parsed into mainBean by httpRequestDidFinish, and
 * showUI and onClick both read that shared bean.
 */
package cn.tormerio.shell.home_page.layout14;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.product_level3.Product_Level3Layout1ShopFragment;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsExpansListView;
import cn.tormerio.base.views.AppsPdImagViewPager;
import cn.tormerio.base.views.AppsPullToRefreshAppsScrollView;
import cn.tormerio.base.views.AppsScollView;
import cn.tormerio.base.views.ContainerTouchListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.ExistCitys;
import cn.tormerio.base.vo.OtoBean;
import cn.tormerio.base.vo.OtoHotAppProduct;
import cn.tormerio.base.vo.GroupShopBean;
import cn.tormerio.shell.home_page.base.lottery.Home_PageLayout14FragmentLottery;
import cn.tormerio.shell.home_page.base.simple_coupon.Home_PageLayout14FragmentSimpleCoupon;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The suppression covers the second constructor; when the system re-creates a fragment it uses
 * only the no-argument one, so the container and id are not passed in that case.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout14Fragment extends AppsRootFragment implements View.OnClickListener, View.OnTouchListener,HttpRequestListener, ContainerTouchListener, LoadingCancelListener {

	/**
	 * Needed so the framework can re-create this fragment through reflection.
	 */
	public Home_PageLayout14Fragment() {
	}

	/**
	 * Hands the hosting activity and container id to AppsRootFragment.
	 */
	public Home_PageLayout14Fragment(AppsFragmentActivity mFragmentContainer, int containerId) {
		super(mFragmentContainer, containerId);
	}

	/**
	 * Inflated content layout; it is placed inside the inner scroll view, and the outer
	 * pull-to-refresh view is what onCreateView returns.
	 */
	private View view;
	/**
	 * Base server address from AppsDataInfo, prefixed to both action paths posted by this
	 * fragment.
	 */
	private String ServerUrL;
	/**
	 * Top banner; the touch handlers switch its own scrolling on and off through setScolled.
	 */
	private AppsPdImagViewPager viewPager;
	private AppsPdImagViewPager mViewPage;
	private LinearLayout mLinearLayoutSimple, mLinearLayoutLottery, liner_distance;
	private AppsExpansListView listView_hot_product, listView_recommend_branch;
	/**
	 * Backing lists shared with the adapters built in initView; httpRequestDidFinish clears and
	 * refills them in place, so the adapters keep the same list objects.
	 */
	private ArrayList<OtoHotAppProduct> list_hot_product;
	private ArrayList<GroupShopBean> list_recommendbranch;
	private RecommendBranchAdapter recommendBranchAdapter;
	private HotProductAdapter hotProductAdapter;
	/**
	 * Banner image URLs, rebuilt from mainBean on every showUI call.
	 */
	private ArrayList<String> list_top_ad;
	private ImageView buttom_ad_img_one;
	private AppsPullToRefreshAppsScrollView mScrollView;
	private AppsScollView mChildScrollView;// 内层ScrollView
	/**
	 * Created in onCreate, shown before each request and dismissed in both request callbacks
	 * through onCancelLoadingDialog.
	 */
	protected LoadingDialog loadingDialog;
	/**
	 * Created lazily by the first of getCityList or initData to run, then reused for later posts.
	 */
	HttpRequester request;
	String url;
	/**
	 * customizedTabId is read in onCreateView; latitude, longitude and currentCity come from
	 * cached prefs in onCreate; LocatCityId is re-read in onResume and nextPart.
	 */
	private String customizedTabId, latitude, longitude, currentCity, LocatCityId;
	/**
	 * Kept so onDestroyView can unregister exactly the receiver registered in onCreateView.
	 */
	private BroadcastReceiver myBroadcastReceiver;
	/**
	 * Logo and city bar inflated into the navigation bar in onCreateView and removed from it in
	 * onDestroyView.
	 */
	private LinearLayout viewlgo;
	RelativeLayout.LayoutParams lp;
	private RelativeLayout navigationBarLayout;
	private TextView tv_logo_city;
	private ImageView tv_logo;
	Context mContext;
	private LinearLayout mLinearLayoutSearch, mLinearLayoutFood, mLinearLayoutHotel, mLinearLayoutAmusement,
			mLinearLayoutSnack, mLinearLayoutSimple1, mLinearLayoutFilm, mLinearLayoutTeam, mLinearLayoutMore,
			mLin_moew;
	private ImageView mImageViewFood, mImageViewHotel, mImageViewAmusement, mImageViewSnack, mImageViewSimple,
			mImageViewFilm, mImageViewTeam, mImageViewMore;
	private TextView mTextViewFood, mTextViewHotel, mTextViewAmusement, mTextViewSnack, mTextViewSimple, mTextViewFile,
			mTextViewTeam, mTextViewMore;
	/**
	 * Last parsed index reply; it stays null until the first reply parses, and showUI and onClick
	 * check it before every use.
	 */
	OtoBean mainBean;
	/**
	 * isLoad is set by onResume just before nextPart and cleared only after nextPart reloads for a
	 * changed city.
	 */
	boolean isFirstEnter, isLoad = false;// 是否第一次进入调用城市定位接口
	/**
	 * Replaced on each coupon click and handed to the coupon fragment.
	 */
	public AppsFragmentInfo fragmentInfo = new AppsFragmentInfo();
	public List<AppsFragmentInfo> fragmentList = new ArrayList<AppsFragmentInfo>();
	/**
	 * onResume tests only whether this is null: while it stays null, every resume requests the
	 * city list instead of going to nextPart.
	 */
	List<ExistCitys> mCitys_ = null;

	/**
	 * Posts the tab id to the existing-cities action, sorted by city name; the reply goes to a
	 * CityLocateHttpListener, not to this fragment's httpRequestDidFinish.
	 */
	private void getCityList() {
		if (request == null) {
			request = new HttpRequester(getActivity());
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("jsoncallback", "apps123callback");
		map.put("customizeTabId", customizedTabId);
		map.put("sortName", "cityName");
		StringBuffer sbFunName = new StringBuffer();
		String url = sbFunName.append(ServerUrL).append("/Apps123/mctab_getExistCitys.action").toString();
		// The dialog is created in onCreate, so this guard only matters if the method runs before
		// onCreate.
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		}

		// The listener gets this fragment so it can call back into it with the city result.
		request.post(new CityLocateHttpListener(this), url, map);
	}

	/**
	 * tv_logoCity holds the cached city name shown in the bar; userCity is read from prefs in
	 * onCreate.
	 */
	String tv_logoCity, locatCity, locatCityId, userCity;// 判断定位城市

	/**
	 * Decides what a resume shows. With no cached city it opens the chooser. With a cached city it
	 * sets the bar text and back button, then picks a path. If mainBean is null it loads. If
	 * isLoad is set and the city changed, it loads for the new city; for example currentCity "A"
	 * with cached "B" sets currentCity to "B", calls initData and clears isLoad. Otherwise it
	 * redraws the existing bean without a request.
	 */
	final void nextPart() {
		// Re-read here so that initData posts the most recently chosen city id.
		LocatCityId = (String) PrefsConfig.readConfig(mContext, "cache.data", "LocatCityId", "", 5);
		this.tv_logoCity = (String) PrefsConfig.readConfig(mContext, "cache.data", "LocatCity", "", 5);
		// An empty cached name means no city has been chosen yet, so the chooser is pushed instead
		// of loading anything.
		if (TextUtils.isEmpty(tv_logoCity)) {
			Home_PageLayout14FragmentCity citys_chosefragment = new Home_PageLayout14FragmentCity();
			navigationFragment.pushNext(citys_chosefragment, true);
		} else {
			tv_logo_city.setText(tv_logoCity);
			super.appsFragmentsetBackBtnVisible();
			if (mainBean != null) {
				if (isLoad && !currentCity.equals(tv_logoCity)) {
					currentCity = tv_logoCity;
					initData();
					isLoad = false;
				} else {
					showUI();
				}
			} else {
				initData();
			}
		}
	}

	/**
	 * Redraws everything from mainBean. Tile slot i shows category i when that entry exists and
	 * has a non-empty name, using its picture or a placeholder. A missing slot is made INVISIBLE,
	 * which keeps its space in the grid. The last blocks then override slot 7 and the second row
	 * depending on how many categories there are.
	 */
	private void showUI() {
		tv_logo_city.setText(tv_logoCity);
		tv_logo.setVisibility(View.VISIBLE);
		// Cleared first so that repeated redraws do not append the same URLs again.
		list_top_ad.clear();
		// The banner is filled only when the first advert has an image; then every advert's image
		// is added, whatever later entries hold.
		if (mainBean != null && mainBean.getAdvertise() != null && mainBean.getAdvertise().size() > 0
				&& mainBean.getAdvertise().get(0) != null
				&& !TextUtils.isEmpty(mainBean.getAdvertise().get(0).getImage())) {
			for (int i = 0; i < mainBean.getAdvertise().size(); i++) {
				String urlOne = mainBean.getAdvertise().get(i).getImage();
				list_top_ad.add(urlOne);
			}
		}
		// When no image qualifies, setDatas is skipped, so the pager is never handed an empty
		// list.
		if (list_top_ad != null && list_top_ad.size() > 0) {
			viewPager.setDatas(list_top_ad);
		}
		// Slot 0; each slot's picture URL goes through AppsUtils.dealImageURL with 80 and 60
		// before loading.
		if (mainBean != null && mainBean.getBranchCategory() != null
				&& mainBean.getBranchCategory().size() > 0
				&& mainBean.getBranchCategory().get(0) != null
				&& !TextUtils.isEmpty(mainBean.getBranchCategory().get(0).getItemName())) {
			if (!TextUtils.isEmpty(mainBean.getBranchCategory().get(0).getCategoryPicture())) {
				String img_url = AppsUtils.dealImageURL(mainBean.getBranchCategory().get(0).getCategoryPicture(),
						80, 60);
				ImageLoader.imageload(mContext, mImageViewFood, img_url);
			} else {
				mImageViewFood.setBackgroundResource(R.drawable.icon_pic_none);
			}
			mTextViewFood.setText(mainBean.getBranchCategory().get(0).getItemName());
			mLinearLayoutFood.setVisibility(View.VISIBLE);
		} else {
			mLinearLayoutFood.setVisibility(View.INVISIBLE);
		}
		// Slot 1, same rule as slot 0 with index 1.
		if (mainBean != null && mainBean.getBranchCategory() != null
				&& mainBean.getBranchCategory().size() > 1
				&& mainBean.getBranchCategory().get(1) != null
				&& !TextUtils.isEmpty(mainBean.getBranchCategory().get(1).getItemName())) {
			if (!TextUtils.isEmpty(mainBean.getBranchCategory().get(1).getCategoryPicture())) {
				String img_url = AppsUtils.dealImageURL(mainBean.getBranchCategory().get(1).getCategoryPicture(),
						80, 60);
				ImageLoader.imageload(mContext, mImageViewHotel, img_url);
			} else {
				mImageViewHotel.setBackgroundResource(R.drawable.icon_pic_none);
			}
			mTextViewHotel.setText(mainBean.getBranchCategory().get(1).getItemName());
			mLinearLayoutHotel.setVisibility(View.VISIBLE);
		} else {
			mLinearLayoutHotel.setVisibility(View.INVISIBLE);
		}
		// Slot 2, same rule with index 2.
		if (mainBean != null && mainBean.getBranchCategory() != null
				&& mainBean.getBranchCategory().size() > 2
				&& mainBean.getBranchCategory().get(2) != null
				&& !TextUtils.isEmpty(mainBean.getBranchCategory().get(2).getItemName())) {
			if (!TextUtils.isEmpty(mainBean.getBranchCategory().get(2).getCategoryPicture())) {
				String img_url = AppsUtils.dealImageURL(mainBean.getBranchCategory().get(2).getCategoryPicture(),
						80, 60);
				ImageLoader.imageload(mContext, mImageViewAmusement, img_url);
			} else {
				mImageViewAmusement.setBackgroundResource(R.drawable.icon_pic_none);
			}
			mTextViewAmusement.setText(mainBean.getBranchCategory().get(2).getItemName());
			mLinearLayoutAmusement.setVisibility(View.VISIBLE);
		} else {
			mLinearLayoutAmusement.setVisibility(View.INVISIBLE);
		}
		// Slot 3, same rule with index 3.
		if (mainBean != null && mainBean.getBranchCategory() != null
				&& mainBean.getBranchCategory().size() > 3
				&& mainBean.getBranchCategory().get(3) != null
				&& !TextUtils.isEmpty(mainBean.getBranchCategory().get(3).getItemName())) {
			if (!TextUtils.isEmpty(mainBean.getBranchCategory().get(3).getCategoryPicture())) {
				String img_url = AppsUtils.dealImageURL(mainBean.getBranchCategory().get(3).getCategoryPicture(),
						80, 60);
				ImageLoader.imageload(mContext, mImageViewSnack, img_url);
			} else {
				mImageViewSnack.setBackgroundResource(R.drawable.icon_pic_none);
			}
			mTextViewSnack.setText(mainBean.getBranchCategory().get(3).getItemName());
			mLinearLayoutSnack.setVisibility(View.VISIBLE);
		} else {
			mLinearLayoutSnack.setVisibility(View.INVISIBLE);
		}
		// Slot 4 starts the second row; its checks test size and name only.
		if (mainBean != null && mainBean.getBranchCategory() != null
				&& mainBean.getBranchCategory().size() > 4
				&& !TextUtils.isEmpty(mainBean.getBranchCategory().get(4).getItemName())) {
			if (!TextUtils.isEmpty(mainBean.getBranchCategory().get(4).getCategoryPicture())) {
				String img_url = AppsUtils.dealImageURL(mainBean.getBranchCategory().get(4).getCategoryPicture(),
						80, 60);
				ImageLoader.imageload(mContext, mImageViewSimple, img_url);
			} else {
				mImageViewSimple.setBackgroundResource(R.drawable.icon_pic_none);
			}
			mTextViewSimple.setText(mainBean.getBranchCategory().get(4).getItemName());
			mLinearLayoutSimple1.setVisibility(View.VISIBLE);
		} else {
			mLinearLayoutSimple1.setVisibility(View.INVISIBLE);
		}
		// Slot 5, same rule with index 5.
		if (mainBean != null && mainBean.getBranchCategory() != null
				&& mainBean.getBranchCategory().size() > 5
				&& !TextUtils.isEmpty(mainBean.getBranchCategory().get(5).getItemName())) {
			if (!TextUtils.isEmpty(mainBean.getBranchCategory().get(5).getCategoryPicture())) {
				String img_url = AppsUtils.dealImageURL(mainBean.getBranchCategory().get(5).getCategoryPicture(),
						80, 60);
				ImageLoader.imageload(mContext, mImageViewFilm, img_url);
			} else {
				mImageViewFilm.setBackgroundResource(R.drawable.icon_pic_none);
			}
			mTextViewFile.setText(mainBean.getBranchCategory().get(5).getItemName());
			mLinearLayoutFilm.setVisibility(View.VISIBLE);
		} else {
			mLinearLayoutFilm.setVisibility(View.INVISIBLE);
		}
		// Slot 6, same rule with index 6.
		if (mainBean != null && mainBean.getBranchCategory() != null
				&& mainBean.getBranchCategory().size() > 6
				&& !TextUtils.isEmpty(mainBean.getBranchCategory().get(6).getItemName())) {
			if (!TextUtils.isEmpty(mainBean.getBranchCategory().get(6).getCategoryPicture())) {
				String img_url = AppsUtils.dealImageURL(mainBean.getBranchCategory().get(6).getCategoryPicture(),
						80, 60);
				ImageLoader.imageload(mContext, mImageViewTeam, img_url);
			} else {
				mImageViewTeam.setBackgroundResource(R.drawable.icon_pic_none);
			}
			mTextViewTeam.setText(mainBean.getBranchCategory().get(6).getItemName());
			mLinearLayoutTeam.setVisibility(View.VISIBLE);
		} else {
			mLinearLayoutTeam.setVisibility(View.INVISIBLE);
		}
		// Slot 7 shows category 7 itself only when there are exactly eight categories.
		if (mainBean != null && mainBean.getBranchCategory() != null
				&& mainBean.getBranchCategory().size() == 8
				&& !TextUtils.isEmpty(mainBean.getBranchCategory().get(7).getItemName())) {
			if (!TextUtils.isEmpty(mainBean.getBranchCategory().get(7).getCategoryPicture())) {
				String img_url = AppsUtils.dealImageURL(mainBean.getBranchCategory().get(7).getCategoryPicture(),
						80, 60);
				ImageLoader.imageload(mContext, mImageViewMore, img_url);
			} else {
				mImageViewMore.setBackgroundResource(R.drawable.icon_pic_none);
			}
			mTextViewMore.setText(mainBean.getBranchCategory().get(7).getItemName());
			mLinearLayoutMore.setVisibility(View.VISIBLE);
		} else {
			mLinearLayoutMore.setVisibility(View.INVISIBLE);
		}
		// With more than eight categories, slot 7 takes category 7's picture but a fixed label,
		// and onClick opens the more page from it; for example ten categories show categories 0 to
		// 6 plus this tile.
		if (mainBean != null && mainBean.getBranchCategory() != null
				&& mainBean.getBranchCategory().size() > 8) {
			if (!TextUtils.isEmpty(mainBean.getBranchCategory().get(7).getCategoryPicture())) {
				String img_url = AppsUtils.dealImageURL(mainBean.getBranchCategory().get(7).getCategoryPicture(),
						80, 60);
				ImageLoader.imageload(mContext, mImageViewMore, img_url);
			} else {
				mImageViewMore.setBackgroundResource(R.drawable.icon_pic_none);
			}
			mTextViewMore.setText("更多");
			mLinearLayoutMore.setVisibility(View.VISIBLE);
		}
		// Counts are refreshed and adapters reattached on every redraw, so the lists follow the
		// refilled backing lists.
		hotProductAdapter.setCount(list_hot_product);
		recommendBranchAdapter.setCount(list_recommendbranch);
		listView_hot_product.setAdapter(hotProductAdapter);
		listView_recommend_branch.setAdapter(recommendBranchAdapter);
		// Only the first bottom advert entry's pic1 is used; any other entries are not shown.
		if (mainBean != null && mainBean.getButtomAddvertise() != null
				&& mainBean.getButtomAddvertise().size() > 0 && mainBean.getButtomAddvertise().get(0) != null
				&& !TextUtils.isEmpty(mainBean.getButtomAddvertise().get(0).getPic1())) {
			String urlOne = mainBean.getButtomAddvertise().get(0).getPic1();

			buttom_ad_img_one.setVisibility(View.VISIBLE);
			// Image load failures are caught and printed so the rest of the redraw still runs.
			try {
				ImageLoader.imageload(mContext, buttom_ad_img_one, urlOne);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			buttom_ad_img_one.setVisibility(View.GONE);
		}

		// Final pass over the second row. Under five categories, slots 4 to 7 become GONE, which
		// collapses the row; for example three categories leave slot 3 INVISIBLE and hide slots 4
		// to 7. With eight or more, all four are forced VISIBLE regardless of the earlier name
		// checks. Five to seven categories keep the earlier per-slot result.
		if (mainBean != null && mainBean.getBranchCategory() != null
				&& mainBean.getBranchCategory().size() < 5) {
			mLinearLayoutMore.setVisibility(View.GONE);
			mLinearLayoutTeam.setVisibility(View.GONE);
			mLinearLayoutFilm.setVisibility(View.GONE);
			mLinearLayoutSimple1.setVisibility(View.GONE);
		} else if (mainBean != null && mainBean.getBranchCategory() != null
				&& mainBean.getBranchCategory().size() >= 8) {
			mLinearLayoutMore.setVisibility(View.VISIBLE);
			mLinearLayoutTeam.setVisibility(View.VISIBLE);
			mLinearLayoutFilm.setVisibility(View.VISIBLE);
			mLinearLayoutSimple1.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 接口加载数据完成的回调
	 * 
	 * @param request
	 * @param urlString
	 * @param response
	 */
	@Override
	public void httpRequestDidFinish(HttpRequester request, String urlString, String response) {
		// Dismisses the dialog and ends any pull-to-refresh before parsing, so both also happen
		// when the reply is empty.
		onCancelLoadingDialog();
		mScrollView.onRefreshComplete();// 下拉刷新
		// An empty reply leaves mainBean and the screen as they were.
		if (!TextUtils.isEmpty(response)) {
			// Strips the callback wrapper requested by jsoncallback; a null result keeps the
			// previous mainBean, but showUI still redraws it.
			JSONObject json = AppsUtils.subStringToJSONObject(response);
			if (json != null) {
				mainBean = JSON.parseObject(json.toString(), OtoBean.class);
				// The lists are replaced only when the reply has both hot products and recommended
				// branches; otherwise mainBean is new but the lists keep their old contents.
				if (mainBean != null && mainBean.getHotAppProduct() != null && mainBean.getRecommendBranch() != null) {
					list_hot_product.clear();
					list_recommendbranch.clear();
					list_hot_product.addAll(mainBean.getHotAppProduct());
					list_recommendbranch.addAll(mainBean.getRecommendBranch());
				}
			}
			showUI();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String urlString) {
		onCancelLoadingDialog();
		mScrollView.onRefreshComplete();// 下拉刷新
	}

	/**
	 * 加载数据的方法
	 */
	public void initData() {

		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("projectId", AppsProjectInfo.getInstance(mContext).appID);
		map.put("jsoncallback", "apps123callback");
		map.put("latitude", latitude);
		map.put("city", LocatCityId);
		map.put("longitude", longitude);
		StringBuffer sbFunName = new StringBuffer();
		String url = sbFunName.append(ServerUrL).append("/Apps123/tabs_getIndexO2O.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		}
		request.post(Home_PageLayout14Fragment.this, url, map);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Inflated without attaching, because it is added to the inner scroll view further down
		// instead of to container.
		view = inflater.inflate(R.layout.fragment_home_page_layout14, container, false);

		// mContext is set in onCreate, which the framework runs before onCreateView.
		customizedTabId = AppsUtils.getO2OBranchesEnquiry(mContext).getCustomizeTabId();
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		navigationBarLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity()).appsFragmentGetNavigationView();
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		viewlgo = (LinearLayout) inflater.inflate(R.layout.fragment_home_page_layout15_logo, null);
		tv_logo = (ImageView) viewlgo.findViewById(R.id.tv_logo);
		tv_logo_city = (TextView) viewlgo.findViewById(R.id.tv_homepagelogo_city);
		// For the layout26 home layout the bar is inflated and wired but never added to the
		// navigation bar; onResume also hides the banner, logo and city switch in that case.
		if (!AppsDataInfo.getInstance(mContext).getHomePageLayout().equals("layout26")) {
			navigationBarLayout.addView(viewlgo, lp);
		}
		liner_distance = (LinearLayout) viewlgo.findViewById(R.id.liner_distance);
		AppsDataInfo.getInstance(mContext).initNavBar(mContext, viewlgo);
		Bitmap bmp = AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
		tv_logo.setScaleType(ImageView.ScaleType.FIT_XY);
		// The logo is sized from 210 and 30 with an 8 left margin, each passed through
		// DisplayUtils.dip2px, and centred vertically.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(mContext, 210.0F),
				DisplayUtils.dip2px(mContext, 30.0F));
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.leftMargin = DisplayUtils.dip2px(mContext, 8.0F);
		tv_logo.setLayoutParams(layoutParams);
		// With no logo bitmap the image view keeps its layout default background.
		if (bmp != null) {
			tv_logo.setBackgroundDrawable(new BitmapDrawable(bmp));
		}
		// Tapping the city area opens the city chooser through onClick.
		liner_distance.setOnClickListener(this);

		mScrollView = new AppsPullToRefreshAppsScrollView(mContext, 1);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mScrollView.setLayoutParams(params);

		// The inner scroll view fills the viewport so short content still spans the screen, and
		// its touches feed onTouch.
		mChildScrollView = mScrollView.getRefreshableView();
		mChildScrollView.setFillViewport(true);
		mChildScrollView.addView(view);
		mChildScrollView.setOnTouchListener(this);
		// Pulling down is handled by a RefreshListener built around this fragment.
		mScrollView.setOnRefreshListener(new RefreshListener(Home_PageLayout14Fragment.this));

		// Must run after mChildScrollView is assigned, because initView registers listeners on it.
		initView(view);
		// 注册动态广播接收器
		IntentFilter filter = new IntentFilter();
		// Listens for the "load" action with a receiver built around this fragment; it is
		// registered on the activity context.
		filter.addAction("load");
		MyBroadcastReceiver receiver = new MyBroadcastReceiver(
				Home_PageLayout14Fragment.this);
		myBroadcastReceiver = receiver;
		mContext.registerReceiver(receiver, filter);
		// The pull-to-refresh wrapper, not the inflated layout, becomes the fragment's view.
		return mScrollView;
	}

	/**
	 * 初始化View
	 * 
	 * @param rootView
	 */
	public void initView(View rootView) {
		// Looks up every view, binds the adapters to the shared lists and routes clicks to
		// onClick.
		viewPager = (AppsPdImagViewPager) rootView.findViewById(R.id.viewPager);
		viewPager.configHW(640, 350);// 设置Banner图比例
		mLinearLayoutSimple = (LinearLayout) rootView.findViewById(R.id.homepage_simple_coupons);
		mLinearLayoutLottery = (LinearLayout) rootView.findViewById(R.id.homepage_lottery);
		listView_hot_product = (AppsExpansListView) rootView.findViewById(R.id.listView_hot_product);
		listView_recommend_branch = (AppsExpansListView) rootView.findViewById(R.id.listView_recommend_branch);
		buttom_ad_img_one = (ImageView) rootView.findViewById(R.id.buttom_ad_img_one);

		mLin_moew = (LinearLayout) rootView.findViewById(R.id.lin_more);
		mLin_moew.setOnClickListener(this);

		// The lists already exist because onCreate creates them before the view is built.
		hotProductAdapter = new HotProductAdapter(list_hot_product, mContext);
		recommendBranchAdapter = new RecommendBranchAdapter(list_recommendbranch, mContext);

		mLinearLayoutSimple.setOnClickListener(this);
		mLinearLayoutLottery.setOnClickListener(this);
		// Pull-to-load is turned off on both lists, since their rows come only from the index
		// reply.
		listView_hot_product.setPullLoadEnable(false);
		listView_recommend_branch.setPullLoadEnable(false);

		mLinearLayoutSimple = (LinearLayout) rootView.findViewById(R.id.homepage_simple_coupons);
		mLinearLayoutSimple.setOnClickListener(this);

		mLinearLayoutLottery = (LinearLayout) rootView.findViewById(R.id.homepage_lottery);
		mLinearLayoutLottery.setOnClickListener(this);

		// Slot to category index map used by showUI and onClick: food 0, hotel 1, liner_3 2, snack
		// 3, simples 4, film 5, team 6, more 7.
		mLinearLayoutFood = (LinearLayout) rootView.findViewById(R.id.homepage15_liner_food);
		mLinearLayoutHotel = (LinearLayout) rootView.findViewById(R.id.homepage15_liner_hotel);
		mLinearLayoutAmusement = (LinearLayout) rootView.findViewById(R.id.homepage15_liner_3);
		mLinearLayoutSnack = (LinearLayout) rootView.findViewById(R.id.homepage15_liner_snack);
		mLinearLayoutSimple1 = (LinearLayout) rootView.findViewById(R.id.homepage15_liner_simples);
		mLinearLayoutFilm = (LinearLayout) rootView.findViewById(R.id.homepage15_liner_film);
		mLinearLayoutTeam = (LinearLayout) rootView.findViewById(R.id.homepage15_liner_team);
		mLinearLayoutMore = (LinearLayout) rootView.findViewById(R.id.homepage15_liner_more);
		mImageViewFood = (ImageView) rootView.findViewById(R.id.homepage15_img_icon_food);
		mImageViewHotel = (ImageView) rootView.findViewById(R.id.homepage15_img_icon_hotel);
		mImageViewAmusement = (ImageView) rootView.findViewById(R.id.homepage15_img_icon_three);
		mImageViewSnack = (ImageView) rootView.findViewById(R.id.homepage15_img_icon_snack);
		mImageViewSimple = (ImageView) rootView.findViewById(R.id.homepage15_img_icon_simple);
		mImageViewFilm = (ImageView) rootView.findViewById(R.id.homepage15_img_icon_film);
		mImageViewTeam = (ImageView) rootView.findViewById(R.id.homepage15_img_icon_team);
		mImageViewMore = (ImageView) rootView.findViewById(R.id.homepage15_img_icon_more);
		mTextViewFood = (TextView) rootView.findViewById(R.id.homepage15_tv_name_food);
		mTextViewHotel = (TextView) rootView.findViewById(R.id.homepage15_tv_name_hotel);
		mTextViewAmusement = (TextView) rootView.findViewById(R.id.homepage15_tv_name_three);
		mTextViewSnack = (TextView) rootView.findViewById(R.id.homepage15_tv_name_snack);
		mTextViewSimple = (TextView) rootView.findViewById(R.id.homepage15_tv_name_simple);
		mTextViewFile = (TextView) rootView.findViewById(R.id.homepage15_tv_name_film);
		mTextViewTeam = (TextView) rootView.findViewById(R.id.homepage15_tv_name_team);
		mTextViewMore = (TextView) rootView.findViewById(R.id.homepage15_tv_name_more);
		mLinearLayoutSearch = (LinearLayout) rootView.findViewById(R.id.homepage_search);
		mLinearLayoutSearch.setOnClickListener(this);
		mLinearLayoutFood.setOnClickListener(this);
		mLinearLayoutHotel.setOnClickListener(this);
		mLinearLayoutAmusement.setOnClickListener(this);
		mLinearLayoutSnack.setOnClickListener(this);
		mLinearLayoutSimple1.setOnClickListener(this);
		mLinearLayoutFilm.setOnClickListener(this);
		mLinearLayoutTeam.setOnClickListener(this);
		mLinearLayoutMore.setOnClickListener(this);

		// Lets the inner scroll view report each touch to contianer, which toggles banner
		// scrolling.
		mChildScrollView.setOnTouchViewVisibileListener(this);// 设置内层ScrollView滑动状态的监听器
		buttom_ad_img_one.setOnClickListener(new BottomAdvertiseClickListener(this));
		viewPager.setonImageItemOnClickListener(new AdvertiseItemClickListener(
				Home_PageLayout14Fragment.this));// 设置Banner图点击事件
		// 滑动冲突的view，手指在此view上滑动时外层的scrollView不能滚动
		List<View> childView = new ArrayList<View>();
		childView.add(viewPager);
		// Only the banner is listed, so it is the one view whose horizontal swipes are kept from
		// the outer scroll.
		mChildScrollView.setViewOntouch(childView);
	}

	/**
	 * 取消loading页
	 */
	@Override
	public void onCancelLoadingDialog() {
		// Also reached when the user cancels the dialog, since onCreate passes this fragment to
		// LoadingDialog as its cancel listener.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// Each category slot re-checks the category count, because a slot may be tapped before any
		// reply or after a reply with fewer categories; a valid tap opens a shop list with that
		// category's code and name.
		switch (v.getId()) {
		case R.id.liner_distance:
			Home_PageLayout14FragmentCity citys_chosefragment = new Home_PageLayout14FragmentCity();
			navigationFragment.pushNext(citys_chosefragment, true);
			break;
		case R.id.homepage_search:
			Home_PageLayout14FragmentSearch searchfragment = new Home_PageLayout14FragmentSearch();
			navigationFragment.pushNext(searchfragment, true);
			break;
		case R.id.homepage15_liner_3:
			if (mainBean != null && mainBean.getBranchCategory() != null && mainBean.getBranchCategory().size() > 2
					&& mainBean.getBranchCategory().get(2) != null) {
				Bundle bundle = new Bundle();
				bundle.putString("code", mainBean.getBranchCategory().get(2).getCode());
				bundle.putString("branchName", mainBean.getBranchCategory().get(2).getItemName());
				Product_Level3Layout1ShopFragment shopFragment = new Product_Level3Layout1ShopFragment();
				shopFragment.setArguments(bundle);
				navigationFragment.pushNext(shopFragment, true);
			}
			break;
		case R.id.homepage15_liner_film:
			if (mainBean != null && mainBean.getBranchCategory() != null && mainBean.getBranchCategory().size() > 5
					&& mainBean.getBranchCategory().get(5) != null) {
				Bundle bundle2 = new Bundle();
				bundle2.putString("code", mainBean.getBranchCategory().get(5).getCode());
				bundle2.putString("branchName", mainBean.getBranchCategory().get(5).getItemName());
				Product_Level3Layout1ShopFragment shopFragment = new Product_Level3Layout1ShopFragment();
				shopFragment.setArguments(bundle2);
				navigationFragment.pushNext(shopFragment, true);
			}
			break;
		case R.id.homepage15_liner_food: // 标题一
			if (mainBean != null && mainBean.getBranchCategory() != null && mainBean.getBranchCategory().size() > 0
					&& mainBean.getBranchCategory().get(0) != null) {
				Bundle bundle0 = new Bundle();
				bundle0.putString("code", mainBean.getBranchCategory().get(0).getCode());
				bundle0.putString("branchName", mainBean.getBranchCategory().get(0).getItemName());
				Product_Level3Layout1ShopFragment shopFragment = new Product_Level3Layout1ShopFragment();
				shopFragment.setArguments(bundle0);
				navigationFragment.pushNext(shopFragment, true);
			}
			break;
		case R.id.homepage15_liner_hotel:
			if (mainBean != null && mainBean.getBranchCategory() != null && mainBean.getBranchCategory().size() > 1
					&& mainBean.getBranchCategory().get(1) != null) {
				Bundle bundle1 = new Bundle();
				bundle1.putString("code", mainBean.getBranchCategory().get(1).getCode());
				bundle1.putString("branchName", mainBean.getBranchCategory().get(1).getItemName());
				Product_Level3Layout1ShopFragment shopFragment = new Product_Level3Layout1ShopFragment();
				shopFragment.setArguments(bundle1);
				navigationFragment.pushNext(shopFragment, true);
			}
			break;
		case R.id.homepage15_liner_snack:
			if (mainBean != null && mainBean.getBranchCategory() != null && mainBean.getBranchCategory().size() > 3
					&& mainBean.getBranchCategory().get(3) != null) {
				Bundle bundle3 = new Bundle();
				bundle3.putString("code", mainBean.getBranchCategory().get(3).getCode());
				bundle3.putString("branchName", mainBean.getBranchCategory().get(3).getItemName());
				Product_Level3Layout1ShopFragment branchfragment = new Product_Level3Layout1ShopFragment();
				branchfragment.setArguments(bundle3);
				navigationFragment.pushNext(branchfragment, true);
			}
			break;
		case R.id.homepage15_liner_simples:
			if (mainBean != null && mainBean.getBranchCategory() != null && mainBean.getBranchCategory().size() > 4
					&& mainBean.getBranchCategory().get(4) != null) {
				Bundle bundle4 = new Bundle();
				bundle4.putString("code", mainBean.getBranchCategory().get(4).getCode());
				bundle4.putString("branchName", mainBean.getBranchCategory().get(4).getItemName());
				Product_Level3Layout1ShopFragment branchfragment4 = new Product_Level3Layout1ShopFragment();
				branchfragment4.setArguments(bundle4);
				navigationFragment.pushNext(branchfragment4, true);
			}
			break;
		case R.id.homepage15_liner_team:
			if (mainBean != null && mainBean.getBranchCategory() != null && mainBean.getBranchCategory().size() > 6
					&& mainBean.getBranchCategory().get(6) != null) {
				Bundle bundle5 = new Bundle();
				bundle5.putString("code", mainBean.getBranchCategory().get(6).getCode());
				bundle5.putString("branchName", mainBean.getBranchCategory().get(6).getItemName());
				Product_Level3Layout1ShopFragment branchfragment5 = new Product_Level3Layout1ShopFragment();
				branchfragment5.setArguments(bundle5);
				navigationFragment.pushNext(branchfragment5, true);
			}
			break;
		// Exactly eight categories open category 7's shop list; more than eight open the more
		// page; for example nine categories take the second branch.
		case R.id.homepage15_liner_more: // 多于8个时进入更多页
			if (mainBean != null && mainBean.getBranchCategory() != null && mainBean.getBranchCategory().size() > 7
					&& mainBean.getBranchCategory().get(7) != null) {
				if (mainBean != null && mainBean.getBranchCategory() != null && mainBean.getBranchCategory().size() == 8) {
				Bundle bundle6 = new Bundle();
				bundle6.putString("code", mainBean.getBranchCategory().get(7).getCode());
				bundle6.putString("branchName", mainBean.getBranchCategory().get(7).getItemName());
				Product_Level3Layout1ShopFragment branchfragment6 = new Product_Level3Layout1ShopFragment();
				branchfragment6.setArguments(bundle6);
				navigationFragment.pushNext(branchfragment6, true);
				} else if (mainBean.getBranchCategory().size() > 8) {
					Home_PageLayout14MoreFragment moreFragment = new Home_PageLayout14MoreFragment();
					navigationFragment.pushNext(moreFragment, true);
				}
			}
			break;
		case R.id.homepage_simple_coupons:
			// Coupons need a logged-in member; otherwise AppsUtils.LoginMember runs and no page
			// opens.
			if (AppsUtils.isLogin(mContext)) {
				// A fresh info object is assigned to the coupon fragment after it is pushed.
				fragmentInfo = new AppsFragmentInfo();
				fragmentInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
				fragmentInfo.setSysTabName(fragmentInfo.getSysTabName());
				fragmentInfo.setLayout(fragmentInfo.getLayout());
				Home_PageLayout14FragmentSimpleCoupon mHome_PageLayout14FragmentSimpleCoupon = new Home_PageLayout14FragmentSimpleCoupon();
				navigationFragment.pushNext(mHome_PageLayout14FragmentSimpleCoupon, true);
				mHome_PageLayout14FragmentSimpleCoupon.fragmentInfo = fragmentInfo;
			} else {
				AppsUtils.LoginMember(mContext);
			}
			break;
		// The lottery page opens without a login check.
		case R.id.homepage_lottery:
			Home_PageLayout14FragmentLottery lotteryFragment = new Home_PageLayout14FragmentLottery();
			navigationFragment.pushNext(lotteryFragment, true);
			break;
		case R.id.lin_more:
			// Opens the shop list with no arguments, so neither a code nor a name is passed.
			Product_Level3Layout1ShopFragment shopsfragment = new Product_Level3Layout1ShopFragment();
			navigationFragment.pushNext(shopsfragment, true);
			break;
		}
	}
	/**
	 * Mirrors the flag last passed to the banner's setScolled.
	 */
	private boolean isScrooll = true;

	@Override
	public void contianer(boolean isTouchListView, MotionEvent ev) {
		if (!isTouchListView) {
			isScrooll = true;
			viewPager.setScolled(isScrooll);
		} else {
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				isScrooll = true;
				viewPager.setScolled(isScrooll);
			} else {
				isScrooll = false;
				viewPager.setScolled(isScrooll);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is stored here, and every later method relies on it being set before
		// onCreateView and onResume.
		mContext = getActivity();
		latitude = (String) PrefsConfig.readConfig(mContext, "cache.data", "UserLocationLatitude", "", 5);
		longitude = (String) PrefsConfig.readConfig(mContext, "cache.data", "UserLocationLongitude", "", 5);
		userCity = (String) PrefsConfig.readConfig(mContext, "cache.data", "UserCity", "", 5);
		currentCity = (String) PrefsConfig.readConfig(mContext, "cache.data", "LocatCity", "", 5);
		// The dialog gets this fragment as its cancel listener.
		isFirstEnter = true;
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);

		// Created here rather than in initView so the adapters and showUI always find non-null
		// lists.
		list_top_ad = new ArrayList<String>();
		list_hot_product = new ArrayList<OtoHotAppProduct>();
		list_recommendbranch = new ArrayList<GroupShopBean>();

	}

	@Override
	public void onResume() {
		super.onResume();
		// The views used here exist because onCreateView runs before onResume; layout26 hides the
		// banner, logo and city switch and sets a title instead.
		if (AppsDataInfo.getInstance(mContext).getHomePageLayout().equals("layout26")) {
			viewPager.setVisibility(View.GONE);
			tv_logo.setVisibility(View.GONE);
			liner_distance.setVisibility(View.GONE);
			setTitle(AppsDataInfo.getInstance(mContext).getHomePage().getTitle());
		} else {
			viewPager.setVisibility(View.VISIBLE);
			tv_logo.setVisibility(View.VISIBLE);
			liner_distance.setVisibility(View.VISIBLE);
		}
		super.showNavigationBar(true);// 显示导航条

		// Both cached values are re-read on every resume so a city picked in the chooser takes
		// effect when this page returns.
		tv_logoCity = (String) PrefsConfig.readConfig(mContext, "cache.data", "LocatCity", "", 5);
		LocatCityId = (String) PrefsConfig.readConfig(mContext, "cache.data", "LocatCityId", "", 5);
		if (null == mCitys_) {
			getCityList();
		} else {
			// Set before nextPart so a changed city triggers a reload instead of a redraw.
			isLoad = true;
			nextPart();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			isScrooll = true;
			viewPager.setScolled(isScrooll);
			break;
		case MotionEvent.ACTION_MOVE:
			isScrooll = false;
			viewPager.setScolled(isScrooll);
			break;
		case MotionEvent.ACTION_DOWN:
			isScrooll = false;
			viewPager.setScolled(isScrooll);
			break;
		}
		return false;
	}

	/**
	 * 当前view销毁时 去除导航条上的按钮
	 */
	@Override
	public void onDestroyView() {
		// Removes the bar added in onCreateView; in the layout26 case the bar was never added, so
		// nothing is removed.
		navigationBarLayout.removeView(viewlgo);
		if (myBroadcastReceiver != null) {
			// The field is nulled after unregistering so a second call does not unregister the
			// same receiver twice.
			mContext.unregisterReceiver(myBroadcastReceiver);
			myBroadcastReceiver = null;
		}
		super.onDestroyView();
	}
}
