/*
 * Builds a home screen with share and call buttons, a logo, backgrounds and up to four menu
 * entries, all styled from the app's skin and config data, and routes taps and push-driven jumps
 * to other tab fragments. onCreateView reads the cache flag, tab id and server address, then runs
 * initView and initListeners. onResume fetches home-page data while mHomePageinfor is still null.
 * The HTTP callbacks fill mHomePageinfor from the response, or from the cache when the request
 * fails or returns nothing, and the share and phone handlers read their text and number from it.
 * select and sendDirect push the chosen tab's fragment, sending tabs at index 3 or above through
 * the More fragment kept in moreFragment.
 */
package cn.tormerio.shell.home_page.layout13;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.utilities.ViewFinder;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Home_PageLayout13Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener {

	private RelativeLayout homePageMenuBgLayout;
	private ImageView menuImageView1;
	private ImageView menuImageView2;
	private ImageView menuImageView3;
	private ImageView menuImageView4;
	private RelativeLayout homePageBgLayout; //首页背景图片布局
	private ImageView homePageLogoImageView;// 首页Logo底部图片View
	private TextView menuTextView1;
	private TextView menuTextView2;
	private TextView menuTextView3;
	private TextView menuTextView4;
	private LinearLayout menuLayout1;
	private LinearLayout menuLayout2;
	private LinearLayout menuLayout3;
	private LinearLayout menuLayout4;
	private Context mContext;
	/**
	 * Whether responses are cached and cached data is used as a fallback; it is false until
	 * onCreateView reads it from saved config.
	 */
	protected Boolean mOpenCache = false;
	/**
	 * Customize-tab id of the home page, sent as the request parameter and used with url as the
	 * cache key.
	 */
	private String customizedTabId;
	// 首页接收服务器数据
	private HomePageinfor mHomePageinfor;
	protected LoadingDialog loadingDialog;
	/**
	 * Server base address; initData appends the home-page action path to it to build url.
	 */
	private String ServerUrL;
	/**
	 * Full request address built in initData; ReadCacheDate and the cache save both key on it, so
	 * it is set by the time either callback runs.
	 */
	String url;
	/**
	 * Holds the fragment pushed by select for the tab whose system name is More; sendDirect and
	 * SendDirectRunnable forward deep links to it, so it is null until that tab has been selected.
	 */
	AppsRootFragment moreFragment;

	public Home_PageLayout13Fragment() {
		super();
	}
	@SuppressLint("ValidFragment")
	public Home_PageLayout13Fragment(AppsFragmentActivity activity, int containerId) {
		super(activity, containerId);
	}

	/**
	 * Created on the first initData call and reused for later requests.
	 */
	HttpRequester request;
	
	/**
	 * 跳转到WEB页面
	 * @param url
	 */
	public void OpenUrl(String url){
		// Hands url to any app that handles ACTION_VIEW; startActivity throws
		// ActivityNotFoundException if none does.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);
	}
	
	/**
	 * 读缓存的数据
	 * @return
	 */
	public HomePageinfor ReadCacheDate() {
		 // Returns null when caching is off; otherwise returns the home page cached under url and
		 // customizedTabId.
		 if (mOpenCache) {
			 HomePageinfor cachedHomePage = CacheManager.defaultManager().ReadHomePageinforCache(mContext, url, customizedTabId);
			return cachedHomePage;
		 }
		return null;
	}

	/**
	 * 分享内容
	 */
	public void ShareContent(){
		// Starts empty, so with no home data loaded the share text stays an empty string; empty
		// share text from the data is also reset to an empty string.
		String ShareContent="";
		if(mHomePageinfor!=null){
			ShareContent=mHomePageinfor.getShare();
		}
		if(CommonUtils.stringIsEmpty(ShareContent)){
			ShareContent="";
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, ShareContent);
		intent.putExtra(Intent.EXTRA_TEXT, ShareContent);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The chooser's title is the share text itself.
		mContext.startActivity(Intent.createChooser(intent, ShareContent));
	}

	/**
	 * 分享Android二维码
	 */
	public void ShareAppLink(){
		String Share="";
		if(mHomePageinfor!=null&&!TextUtils.isEmpty(mHomePageinfor.getmPlatformList().get(0).getQRCodeURL())){
			Share=mHomePageinfor.getmPlatformList().get(0).getQRCodeURL();
		}

	}


	/**
	 * Width is the first value of CommonUtils.fitSize for a 230 by 60 design size; height is the
	 * second value of a second fitSize call with that width and 60. The params are cast to
	 * LinearLayout.LayoutParams, so the logo view must sit inside a LinearLayout.
	 */
	public void fitSreemSize(Bitmap bm) {
		// 首页logo自适应
		int size [] = CommonUtils.fitSize(getActivity(), 230, 60 );
		int width = size[0];
		int sizelogo [] = CommonUtils.fitSize(getActivity(), width, 60);
		LinearLayout.LayoutParams linearParams = (android.widget.LinearLayout.LayoutParams) homePageLogoImageView.getLayoutParams();
		linearParams.width=width;
		linearParams.height=sizelogo[1];
	    homePageLogoImageView.setLayoutParams(linearParams);
	}
	
	/**
	 * When caching is off, mHomePageinfor stays as it was, so if nothing has loaded yet the next
	 * onResume requests again.
	 */
	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		onCancelLoadingDialog();
		if (mOpenCache) {
			mHomePageinfor = ReadCacheDate();
		}
	}
	
	@Override
	public void httpRequestDidFinish(HttpRequester requester, String requestTag,
			String response) {
		onCancelLoadingDialog();
		// An empty body is handled like a failure and falls back to the cache.
		if (TextUtils.isEmpty(response)) {
			if (mOpenCache) {
				mHomePageinfor = ReadCacheDate();
			}
		} else {
			// If no JSON object can be cut from the body, both mHomePageinfor and the cache are
			// left unchanged.
			JSONObject json = AppsUtils.subStringToJSONObject(response);
			if (json != null) {
				//用新的Json的字符串作为更新缓存
				if (mOpenCache) {
					// The raw response text is stored, not the parsed object.
					CacheManager.defaultManager().saveAndClear(mContext, url, customizedTabId, response, 1);
				}
				mHomePageinfor = AppsUtils.jsonPasonHomePage(json);
				
			}
		}
		
	}
	
	/**
	 * 请求数据
	 */
	public void initData() {
		// Dismisses any dialog still showing before it is shown again for this request.
		onCancelLoadingDialog();
		if (request == null) {
			request = new HttpRequester(getActivity());
		}
		Map<String, String> param = new HashMap<String, String>();
		param.put("customizetabId",customizedTabId);
		param.put("jsoncallback","apps123callback" );
		StringBuffer sb=new StringBuffer();
		sb.append(ServerUrL);
		sb.append("/Apps123/tabs_getHomePage.action");
		// Kept in the field because the cache read and write use it as their key.
		url=sb.toString();
		if(loadingDialog!=null){
			loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		}
		// This fragment is the listener, so the result comes back through httpRequestDidFinish or
		// httpRequestDidFail.
		request.post(this, url, param);
	}

	/**
	 * 监听器注册
	 */
	public void initListeners() {
		// Needs initView to have run first, because initView assigns these four layouts; the same
		// listener was already passed to findLinearLayoutById.
		menuLayout1.setOnClickListener(this);
		menuLayout2.setOnClickListener(this);
		menuLayout3.setOnClickListener(this);
		menuLayout4.setOnClickListener(this);
	}

	/**
	 * 初始化界面
	 * 
	 * @param v
	 */
	public void initView(View v) {
		// 设置分享图片
		ImageView Img_Share = (ImageView) v.findViewById(R.id.homepage13_img_Share);
		// Both icon images are loaded from the skin folder named by AppsDataInfo, and both views
		// send clicks to onClick.
		Bitmap bitmapPath = LocalImageStore.getInstance().getBitmap(getActivity(),
				AppsDataInfo.getInstance(getActivity()).getSkinPath()+ "/images/btn-index-share.png");
		BitmapDrawable d_ShareImg = new BitmapDrawable(bitmapPath);
		Img_Share.setBackgroundDrawable(d_ShareImg);
		Img_Share.setOnClickListener(this);

		// 设置电话图片
		ImageView Img_phone = (ImageView) v.findViewById(R.id.homepage13_img_phone);
		Img_phone.setOnClickListener(this);
		Bitmap bitmapPath1 = LocalImageStore.getInstance().getBitmap(getActivity(),
				AppsDataInfo.getInstance(getActivity()).getSkinPath()+ "/images/btn-index-tel.png");
		BitmapDrawable d_PhoneImg = new BitmapDrawable(bitmapPath1);
		Img_phone.setBackgroundDrawable(d_PhoneImg);

		// 首页尾部logo图
		homePageBgLayout = ViewFinder.defaultFactory().findRelativeLayoutById(v, R.id.homePageBgLayout, null);
		homePageLogoImageView = ViewFinder.defaultFactory().findImageViewById(v, R.id.homePageLogoImageView);
		Bitmap logo= AppsDataInfo.getInstance(getActivity()).getHomepageLayoutLogo();
        // With no logo configured, the view keeps its layout size and background.
        if(logo!=null){
        	fitSreemSize(logo);
        	BitmapDrawable imgLogo = new BitmapDrawable(logo);
        	homePageLogoImageView.setBackgroundDrawable(imgLogo);
        }
		
        // 菜单背景图片
		homePageMenuBgLayout = ViewFinder.defaultFactory().findRelativeLayoutById(v, R.id.homePageMenuBgLayout, null);
		Bitmap MenuBackground= AppsDataInfo.getInstance(getActivity()).getHomepageMenuBackground();
		if(MenuBackground!=null){
			BitmapDrawable drawable1=new BitmapDrawable(MenuBackground);
			homePageMenuBgLayout.setBackgroundDrawable(drawable1);
		}
		
		// 底部菜单四个Layout
		menuLayout1 = ViewFinder.defaultFactory().findLinearLayoutById(v, R.id.menuLayout1,this);
		menuLayout2 = ViewFinder.defaultFactory().findLinearLayoutById(v, R.id.menuLayout2,this);
		menuLayout3 = ViewFinder.defaultFactory().findLinearLayoutById(v, R.id.menuLayout3,this);
		menuLayout4 = ViewFinder.defaultFactory().findLinearLayoutById(v, R.id.menuLayout4,this);
		
		// 底部菜单四个ImageView
		menuImageView1 = ViewFinder.defaultFactory().findImageViewById(v, R.id.menuImageView1);
		menuImageView2 = ViewFinder.defaultFactory().findImageViewById(v, R.id.menuImageView2);
		menuImageView3 = ViewFinder.defaultFactory().findImageViewById(v, R.id.menuImageView3);
		menuImageView4 = ViewFinder.defaultFactory().findImageViewById(v, R.id.menuImageView4);
	
		// 底部菜单四个TextView 名字
		menuTextView1 = ViewFinder.defaultFactory().findTextViewById(v, R.id.menuTextView1);
		menuTextView2 = ViewFinder.defaultFactory().findTextViewById(v, R.id.menuTextView2);
		menuTextView3 = ViewFinder.defaultFactory().findTextViewById(v, R.id.menuTextView3);
		menuTextView4 = ViewFinder.defaultFactory().findTextViewById(v, R.id.menuTextView4);
		
		// 首页背景图片
		Bitmap bm_HomePageBg= AppsDataInfo.getInstance(getActivity()).getHomepageBackground();
		// The page background is set with no null check, unlike the logo and the menu background.
		BitmapDrawable d_HomePageBg = new BitmapDrawable(bm_HomePageBg);
		homePageBgLayout.setBackgroundDrawable(d_HomePageBg);
		List<List<String>> listIcon=AppsDataInfo.getInstance(getActivity()).getHomePageTabIconsList();
		List<AppsFragmentInfo> HomePageTabList=AppsDataInfo.getInstance(getActivity()).getHomePageTabList();
		// The loop index chooses the view set, so only tabs 0 to 3 get a slot and later tabs are
		// passed over. listIcon is indexed in step with the tab list, so it needs an entry for
		// every tab.
		for(int i=0;i<HomePageTabList.size();i++){
			//获取文字是否隐藏
			boolean IsHide=AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden();
			AppsFragmentInfo fragmentInfo=HomePageTabList.get(i);
			List<String> list=listIcon.get(i);
			String url1="";
			String url2="";
			// Icon names 0 and 1 become the two bitmaps passed to CommonUtils.getSelector in that
			// order; a missing name leaves only the icon folder path.
			if(list.size()>0){
				url1=list.get(0);
			}
			if(list.size()>1){
				url2=list.get(1);
			}

			Bitmap bm1=LocalImageStore.getInstance().getBitmap(getActivity(),"assets/projectinfo/www/images/icon/"+url1);
			Bitmap bm2=LocalImageStore.getInstance().getBitmap(getActivity(),"assets/projectinfo/www/images/icon/"+url2);
			String TextColor=AppsDataInfo.getInstance(getActivity()).getHomePageTextColor();
			// CommonUtils.getTextColor converts the configured colour. If Color.parseColor rejects
			// the result, the exception is swallowed below and the text keeps its layout colour.
			String TextColor1=CommonUtils.getTextColor(TextColor);
			if(i==0){
					//判断是否隐藏文字
					if(!IsHide){
						menuTextView1.setText(fragmentInfo.getTitle());
					}
					Drawable d1 = CommonUtils.getSelector(new Bitmap[] { bm1, bm2 });
					menuImageView1.setBackgroundDrawable(d1);
					try {
						menuTextView1.setTextColor(Color.parseColor(TextColor1));
					} catch (Exception e) {
					
					}		
			}else if(i==1){
					//判断是否隐藏文字
					if(!IsHide){
					   menuTextView2.setText(fragmentInfo.getTitle());
					}
					Drawable d1 = CommonUtils.getSelector(new Bitmap[] { bm1, bm2 });
					menuImageView2.setBackgroundDrawable(d1);
					try {
						menuTextView2.setTextColor(Color.parseColor(TextColor1));	
					} catch (Exception e) {
					
					}
			}else if(i==2){
					//判断是否隐藏文字
					if(!IsHide){
					   menuTextView3.setText(fragmentInfo.getTitle());
					}
					Drawable d1 = CommonUtils.getSelector(new Bitmap[] { bm1, bm2 });
					menuImageView3.setBackgroundDrawable(d1);
					try {
						menuTextView3.setTextColor(Color.parseColor(TextColor1));
					} catch (Exception e) {
					
					}	
			}else if(i==3){
					//判断是否隐藏文字
					if(!IsHide){
					   menuTextView4.setText(fragmentInfo.getTitle());
					}
					Drawable d1 = CommonUtils.getSelector(new Bitmap[] { bm1, bm2 });
					menuImageView4.setBackgroundDrawable(d1);
					try {
						menuTextView4.setTextColor(Color.parseColor(TextColor1));
					} catch (Exception e) {
					
					}		
			}	
		}
	}
	
	// 隐藏dialog
	public void onCancelLoadingDialog() {
		if (null != loadingDialog) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// The share and phone views are matched by id. Any other view, such as the four menu
		// layouts, falls to default and is matched by reference there.
		switch (v.getId()) {
		case R.id.homepage13_img_Share:
			ShareContent();
			break;
		case R.id.homepage13_img_phone:// 拔打电话
			try
			{
				// No call starts until home data with a phone number has loaded. ACTION_CALL needs
				// the call permission, and any exception from starting it is swallowed.
				if(mHomePageinfor!=null&&!TextUtils.isEmpty(mHomePageinfor.getPhone())){
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+mHomePageinfor.getPhone()));
					mContext.startActivity(intent);
				   }
			}catch(Exception e){
		
			}
			break;
			
		default:
			AppsFragmentInfo homePageTabList = null;
			List<AppsFragmentInfo> list=AppsDataInfo.getInstance(getActivity()).getHomePageTabList();
			// Each menu slot maps to the tab at the same index, but only when the list is long
			// enough. For example, tapping menuLayout3 with two tabs leaves homePageTabList null
			// and returns.
			if (v == menuLayout1&&list.size()>0) {
				homePageTabList = list
						.get(0);
			} else if (v == menuLayout2&&list.size()>1) {
				homePageTabList = list
						.get(1);
			} else if (v == menuLayout3&&list.size()>2) {
				homePageTabList = list
						.get(2);
			} else if (v == menuLayout4&&list.size()>3) {
				homePageTabList = list
						.get(3);
			}
			if (homePageTabList != null) {
				// When LogOutJumpToMember returns true, the tap ends here and nothing is pushed.
				if (AppsUtils.LogOutJumpToMember(getActivity(),
						homePageTabList)) {
					return;
				}
			} else {
				return;
			}
			// pushNext opens the tab's class with its ids, names, title and index; unlike select,
			// no isFromCardNo flag is passed.
			Bundle bundle = new Bundle();
			bundle.putString("fragment", homePageTabList.getClassName());
			bundle.putString("customizedTabId",
					homePageTabList.getCustomizeTabId());
			bundle.putString("sysTabName", homePageTabList.getSysTabName());
			bundle.putString("homePage", homePageTabList.getHomePage());
			bundle.putString("title", homePageTabList.getTitle());
			bundle.putInt("index", homePageTabList.getIndex());
			super.pushNext(homePageTabList.getClassName(), true, bundle);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_home_page_layout13,
				container, false);
		mContext = getActivity();
		// 是否缓存
		mOpenCache = (Boolean) PrefsConfig.readConfig(mContext, "cache.data","OpenCache", false,2);
		customizedTabId = AppsDataInfo.getInstance(getActivity()).getHomePage().getCustomizeTabId();
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		initView(v);
		initListeners();
		return v;
	}

	@Override
	public void onResume() {
		// Data is requested only while none has loaded, so coming back after a successful load
		// does not fetch again.
		if (mHomePageinfor == null) {
			initData();
		}
		super.onResume();
	}

	@Override
	public void select(int position) {
		// 当在更多页选中后，触发此操作
		if (position <= fragmentList.size() - 1) {
			AppsFragmentInfo homePageTabList = fragmentList.get(position);
			if (homePageTabList != null) {
				if (AppsUtils.LogOutJumpToMember(getActivity(),
						homePageTabList)) {
					return;
				}
			}
			if (homePageTabList != null) {
				// For a tab that EnterCarNo flags, a logged-in user gets the member fragment
				// instead, marked as coming from the card number; in every other case the flag on
				// the chosen tab is cleared.
				if (AppsUtils.EnterCarNo(mContext, homePageTabList)) {
					if (AppsUtils.isLogin(mContext)) {
						homePageTabList = AppsUtils
								.getMemberAppsFragmentInfo(getActivity());
						homePageTabList.setFromCardNo(true);
					} else {
						homePageTabList.setFromCardNo(false);
					}
				} else {
					homePageTabList.setFromCardNo(false);
				}
			}
			Bundle bundle = new Bundle();
			bundle.putString("fragment", homePageTabList.getClassName());
			bundle.putString("customizedTabId",
					homePageTabList.getCustomizeTabId());
			bundle.putString("sysTabName", homePageTabList.getSysTabName());
			bundle.putString("homePage", homePageTabList.getHomePage());
			bundle.putString("title", homePageTabList.getTitle());
			bundle.putInt("index", homePageTabList.getIndex());
			bundle.putBoolean("isFromCardNo", homePageTabList.isFromCardNo());
			// The pushed More fragment is kept so later deep links to the overflow tabs can be
			// forwarded to it.
			if (homePageTabList.getSysTabName().equals("More")) {
				moreFragment = (AppsRootFragment) super.pushNext(
						homePageTabList.getClassName(), true, bundle);
			} else {
				super.pushNext(homePageTabList.getClassName(), true, bundle);
			}
		}
	}

	@Override
	public void sendDirect(final String customizeTabId, final int tabIndex,
			final boolean isFromMore) {
		// Index 3 and above counts as the More group only when fragmentList has more than four
		// entries. For example, tabIndex 5 with seven entries goes through More, while tabIndex 3
		// with four entries is selected directly.
		if (!isFromMore) {
			// Without isFromMore, the id is forwarded only if More is already open; otherwise
			// nothing happens.
			if (tabIndex >= 3 && fragmentList.size() > 4 && moreFragment != null) {
				// item is in More group
				((AppsMoreFragment) moreFragment).sendDirect(customizeTabId, isFromMore);
			}
		} else {
			if (fragmentList.size() > tabIndex) {
				if (tabIndex >= 3 && fragmentList.size() > 4) {
					// item is in More group
					select(3);
					// select(3) stores the pushed More fragment in moreFragment;
					// SendDirectRunnable forwards the tab id to it 50 ms later.
					new Handler().postDelayed(new SendDirectRunnable(this, customizeTabId, isFromMore), 50);
				} else {
					select(tabIndex);
				}
			}
		}

	}

}
