/*
 * Root home screen for layout 17: it builds a six-button menu skinned from AppsDataInfo images and
 * colours, loads the home page record from the server, and turns button taps into pushes of the
 * matching tab fragment. onCreateView reads the cache switch, tab id and server address that
 * initViews and initData rely on, and onResume calls initData until mHomePageinfor is set. The
 * HTTP callbacks fill mHomePageinfor from the response or, with caching on, from the cache, and
 * that record feeds the phone and share buttons. sendDirect routes requests for positions 5 and
 * above through the More fragment kept in moreFragment.
 */
package cn.tormerio.shell.home_page.layout17;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The fragment is its own click, HTTP and loading-cancel listener, so the same instance is handed
 * to the buttons, to HttpRequester.post and to LoadingDialog.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout17Fragment extends AppsRootFragment implements View.OnClickListener,HttpRequestListener, 
LoadingCancelListener
{
	/**
	 * Server base address read in onCreateView; initData appends the home page action path to it
	 * to form url.
	 */
	private String ServerUrL;
	//数据源
	private ArrayList<String> dataSource = new ArrayList<String>();
	//Context
	private Context mContext;
	/**
	 * Home page record from the last parsed response or cache read; while it is null, onResume
	 * requests again and the phone button does nothing.
	 */
	private HomePageinfor mHomePageinfor;
	/**
	 * Sent as the customizetabId request parameter and used with url as the key for cache writes
	 * and reads.
	 */
	private String customizedTabId;
	/**
	 * Whether responses are cached and used as a fallback; false until onCreateView reads the
	 * preference.
	 */
	protected Boolean mOpenCache = false;
	/**
	 * Full request address set by initData; cache saves and reads are keyed on it, so it is null
	 * until the first request.
	 */
	private String url;
	//HTTP请求
	HttpRequester request;
	//等待框
	protected LoadingDialog loadingDialog;
	
	/**
	 * Fragment returned by the first push of the More tab in select; sendDirect and
	 * MoreFragmentSendRunnable forward to it, so it stays null until More has been opened once.
	 */
	AppsRootFragment moreFragment;
	
	/**
	 * No-argument constructor passes nothing to the base class, unlike the two-argument one used
	 * by the container activity.
	 */
	public Home_PageLayout17Fragment() {
		
	}
	
	/**
	 * Takes the hosting activity and the container view id that pushed fragments are placed into.
	 */
	public Home_PageLayout17Fragment(AppsFragmentActivity activity, int containerId) {
		super(activity, containerId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set before initViews so the loading dialog and the image and colour lookups have a
		// context.
		mContext = getActivity();
		View view = inflater.inflate(R.layout.fragment_home_page_layout17, container, false);
		mOpenCache = (Boolean) PrefsConfig.readConfig(mContext, "cache.data", "OpenCache", false, 2);
		customizedTabId = AppsDataInfo.getInstance(getActivity()).getHomePage().getCustomizeTabId();
		ServerUrL = AppsDataInfo.getInstance(getActivity()).getServer();
		
		initViews(view);
		
		return view;
	}
	
	@Override
	public void onResume()
	{
		//如果主页数据为空，则初始化数据
		if(mHomePageinfor == null)
		{
			// Requesting only while the record is null means a resume after a successful load does
			// not reload, while a failed load with no cached copy is retried on every resume.
			initData();
		}
		
		super.onResume();
	}
	
	@Override
	public void onDestroyView()
	{
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}
	
	/**
	 * 初始化界面
	 */
	public void initViews(View view)
	{
		/**等待进度条*/
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		
		//设置logo标志
		ImageView lin_homepage17_logo = (ImageView) view.findViewById(R.id.lin_homepage17_logo);
		// Logo and menu backgrounds are replaced only when a bitmap exists; otherwise the layout's
		// own background stays.
		Bitmap bitmapLogo = AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
		if (bitmapLogo != null) {
			lin_homepage17_logo.setBackgroundDrawable(new BitmapDrawable(bitmapLogo));
		}
		//设置menubg标志
		LinearLayout lin_homepage17_menubg = (LinearLayout) view.findViewById(R.id.lin_homepage17_menubg);
		Bitmap bitmapMenubg = AppsDataInfo.getInstance(mContext).getHomepageMenuBackground();
		if (bitmapMenubg != null) {
			lin_homepage17_menubg.setBackgroundDrawable(new BitmapDrawable(bitmapMenubg));
		}
		//设置背景
		RelativeLayout mLinear = (RelativeLayout) view.findViewById(R.id.lin_homepage17);
		mLinear.setBackgroundDrawable(
				new BitmapDrawable(
						AppsDataInfo.getInstance(getActivity()).getHomepageBackground()));
		
		//分享
		ImageView homepage17_img_Share = (ImageView) view.findViewById(R.id.homepage17_img_Share);
		// Share and phone button images are looked up in the current skin folder by fixed file
		// name.
		String path  = AppsDataInfo.getInstance(getActivity()).getSkinPath()+"/images/btn-index-share.png";
		Bitmap bitmap = LocalImageStore.getInstance().getBitmap(getActivity(), path);
		homepage17_img_Share.setBackgroundDrawable(new BitmapDrawable(bitmap));
		homepage17_img_Share.setOnClickListener(this);

		//拨号
		ImageView homepage17_img_phone = (ImageView) view.findViewById(R.id.homepage17_img_phone);
		homepage17_img_phone.setOnClickListener(this);
		String phonepath = AppsDataInfo.getInstance(getActivity()).getSkinPath()+"/images/btn-index-tel.png";
		Bitmap phonebitmap = LocalImageStore.getInstance().getBitmap(getActivity(), phonepath);
		homepage17_img_phone.setBackgroundDrawable(new BitmapDrawable(phonebitmap));
				
	
		
		//菜单按钮
		view.findViewById(R.id.nav_bar_1).setOnClickListener(this);
		// These six bars map in onClick to positions 0 to 5 of fragmentList.
		view.findViewById(R.id.nav_bar_2).setOnClickListener(this);
		view.findViewById(R.id.nav_bar_3).setOnClickListener(this);
		view.findViewById(R.id.nav_bar_4).setOnClickListener(this);
		view.findViewById(R.id.nav_bar_5).setOnClickListener(this);
		view.findViewById(R.id.nav_bar_6).setOnClickListener(this);
		
		
		String hometextcolor = AppsDataInfo.getInstance(getActivity()).getHomePageTextColor();
		// The colour string is normalized before Color.parseColor; each label swallows a parse
		// failure and keeps its layout colour.
		hometextcolor = CommonUtils.getTextColor(hometextcolor);
		TextView homepage17_textView_aboutour1 = (TextView) view.findViewById(R.id.homepage17_textView_aboutour1);
		//设置文字颜色
		try{
			homepage17_textView_aboutour1.setTextColor(Color.parseColor(hometextcolor));
		}catch(Exception e){}
		TextView homepage17_textView_aboutour2 = (TextView) view.findViewById(R.id.homepage17_textView_aboutour2);
		//设置文字颜色
		try{
			homepage17_textView_aboutour2.setTextColor(Color.parseColor(hometextcolor));
		}catch(Exception e){}
		TextView homepage17_textView_aboutour4 = (TextView) view.findViewById(R.id.homepage17_textView_aboutour4);
		//设置文字颜色
		try{
			homepage17_textView_aboutour4.setTextColor(Color.parseColor(hometextcolor));
		}catch(Exception e){}
		TextView homepage17_textView_aboutour5 = (TextView) view.findViewById(R.id.homepage17_textView_aboutour5);
		//设置文字颜色
		try{
			homepage17_textView_aboutour5.setTextColor(Color.parseColor(hometextcolor));
		}catch(Exception e){}
		TextView homepage17_textView_gallery = (TextView) view.findViewById(R.id.homepage17_textView_gallery);
		//设置文字颜色
		try{
			homepage17_textView_gallery.setTextColor(Color.parseColor(hometextcolor));
		}catch(Exception e){}
		TextView homepage17_textView_more = (TextView) view.findViewById(R.id.homepage17_textView_more);
		//设置文字颜色
		try{
			homepage17_textView_more.setTextColor(Color.parseColor(hometextcolor));
		}catch(Exception e){}
		
		
		// Titles go to the six labels in list order, so entries 2 and 3 fill aboutour4 and
		// aboutour5; with 4 tabs, gallery and more keep their layout text. Hiding home page text
		// skips all six.
		if(!AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden())
		{
			List<AppsFragmentInfo> mlist = AppsDataInfo.getInstance(getActivity()).getHomePageTabList();
			if(mlist.size()>0)
				homepage17_textView_aboutour1.setText(mlist.get(0).getTitle());
			if(mlist.size()>1)
				homepage17_textView_aboutour2.setText(mlist.get(1).getTitle());
			if(mlist.size()>2)
				homepage17_textView_aboutour4.setText(mlist.get(2).getTitle());
			if(mlist.size()>3)
				homepage17_textView_aboutour5.setText(mlist.get(3).getTitle());
			if(mlist.size()>4)
				homepage17_textView_gallery.setText(mlist.get(4).getTitle());
			if(mlist.size()>5)
				homepage17_textView_more.setText(mlist.get(5).getTitle());
		}
		
		
		//菜单图标
		ImageView homepage17_img_aboutour1 = (ImageView) view.findViewById(R.id.homepage17_img_aboutour1);
		// The first icon is read without a size check, so the icon list must hold at least one
		// entry. Each later icon needs a size above its index: with size 4, icons 1 to 4 are set
		// and gallery and more are cleared to no background.
		String zhpic = null;
		zhpic =AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(0).get(0);
		// Each icon is loaded from the bundled icon folder using the first name in its entry.
		Bitmap bitmap_img_aboutour1 = LocalImageStore.getInstance().getBitmap(mContext, "assets/projectinfo/www/images/icon/"+zhpic);

		homepage17_img_aboutour1.setBackgroundDrawable(new BitmapDrawable(bitmap_img_aboutour1));
		
		ImageView homepage17_img_aboutour2 = (ImageView) view.findViewById(R.id.homepage17_img_aboutour2);
		if(AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size()>=2){
			zhpic =AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(1).get(0);
			Bitmap bitmap_img_aboutour2 = LocalImageStore.getInstance().getBitmap(mContext,"assets/projectinfo/www/images/icon/"+ zhpic);
			homepage17_img_aboutour2.setBackgroundDrawable(new BitmapDrawable(bitmap_img_aboutour2));
		}else{
			homepage17_img_aboutour2.setBackgroundDrawable(null);
		}
		
		
		ImageView homepage17_img_aboutour4 = (ImageView) view.findViewById(R.id.homepage17_img_aboutour4);
		if(AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size()>=3){
			zhpic = AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(2).get(0);
			Bitmap bitmap_img_aboutour4 = LocalImageStore.getInstance().getBitmap(mContext,"assets/projectinfo/www/images/icon/"+ zhpic);
			homepage17_img_aboutour4.setBackgroundDrawable(new BitmapDrawable(bitmap_img_aboutour4));
		}else{
			homepage17_img_aboutour4.setBackgroundDrawable(null);
		}
		
	
		ImageView homepage17_img_aboutour5 = (ImageView) view.findViewById(R.id.homepage17_img_aboutour5);
		if(AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size()>=4){
			zhpic = AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(3).get(0);
			Bitmap bitmap_img_aboutour5 = LocalImageStore.getInstance().getBitmap(mContext,"assets/projectinfo/www/images/icon/"+ zhpic);
			homepage17_img_aboutour5.setBackgroundDrawable(new BitmapDrawable(bitmap_img_aboutour5));
		}else{
			homepage17_img_aboutour5.setBackgroundDrawable(null);
		}
		
		ImageView homepage17_img_gallery = (ImageView) view.findViewById(R.id.homepage17_img_gallery);
		if(AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size()>=5){
			zhpic = AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(4).get(0);
			Bitmap bitmap_img_gallery = LocalImageStore.getInstance().getBitmap(mContext,"assets/projectinfo/www/images/icon/"+ zhpic);
			homepage17_img_gallery.setBackgroundDrawable(new BitmapDrawable(bitmap_img_gallery));
		}else{
			homepage17_img_gallery.setBackgroundDrawable(null);
		}
		
		ImageView homepage17_img_more = (ImageView) view.findViewById(R.id.homepage17_img_more);
		if(AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().size()>=6){
			String zhpic5 = AppsDataInfo.getInstance(mContext).getHomePageTabIconsList().get(5).get(0);
			Bitmap bitmap_img_more = LocalImageStore.getInstance().getBitmap(mContext,"assets/projectinfo/www/images/icon/"+ zhpic5);
			homepage17_img_more.setBackgroundDrawable(new BitmapDrawable(bitmap_img_more));
		}else{
			homepage17_img_more.setBackgroundDrawable(null);
		}
		
	}
	
	/**
	 * Posts the home page request; the reply arrives in httpRequestDidFinish or
	 * httpRequestDidFail, and both close the dialog shown here.
	 */
	public void initData()
	{
		//取消对话框
		onCancelLoadingDialog();
		
		//实例化HTTP请求
		if (request == null) {
			// One requester is created lazily and reused for later requests.
			request = new HttpRequester(getActivity());
		}
		//请求参数
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizetabId", customizedTabId);
		// Fixed JSONP callback name sent with every request.
		map.put("jsoncallback", "apps123callback");
		//请求
		url = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getHomePage.action").toString();
		//打开等待框
		if(loadingDialog!=null)
			loadingDialog.show(CommonUtils
					.getString(mContext, R.string.str_loading));
		
		// Passing this makes the fragment the listener for both the success and the failure
		// callback.
		request.post(this, url,map);
	}

	/**
	 * Pushes the tab at this position of fragmentList, passing its class name, ids, title, index
	 * and card-number flag in a Bundle.
	 */
	@Override
	public void select(int position)
	{
		// Accepts positions up to size minus 1: with 6 tabs, 0 to 5 are handled and select(6) does
		// nothing. A null entry also does nothing.
		if (position <= fragmentList.size()-1) {
			AppsFragmentInfo info = fragmentList.get(position);
			//用户退出跳转到登录界面
			if (info != null && !AppsUtils.LogOutJumpToMember(getActivity(), info)) {
				// With EnterCarNo true and a logged-in user, the member tab info replaces the
				// tapped one and is flagged as from the card number; otherwise the tapped info's
				// flag is cleared in place.
				if (info != null && AppsUtils.EnterCarNo(mContext, info) && AppsUtils.isLogin(mContext)) {
					info = AppsUtils.getMemberAppsFragmentInfo(getActivity());
					info.setFromCardNo(true);
				} else {
					info.setFromCardNo(false);
				}

				Bundle bundle = new Bundle();
				bundle.putString("fragment", info.getClassName());
				bundle.putString("customizedTabId",info.getCustomizeTabId());
				bundle.putString("sysTabName", info.getSysTabName());
				bundle.putString("homePage", info.getHomePage());
				bundle.putString("title", info.getTitle());
				bundle.putInt("index", info.getIndex());
				bundle.putBoolean("isFromCardNo",info.isFromCardNo());
				
				// Only the first More push result is stored in moreFragment; later pushes leave
				// that reference unchanged.
				if(info.getSysTabName().equals("More"))
				{
					if(moreFragment == null)
						moreFragment = (AppsRootFragment) super.pushNext(info.getClassName(), true, bundle);
					else
						super.pushNext(info.getClassName(), true, bundle);
				}
				else
				{
					super.pushNext(info.getClassName(), true, bundle);
				}
			}
		}
	}
	
	/**
	 * With enterTab false, it only forwards to an already opened More fragment; with enterTab
	 * true, it selects the tab first.
	 */
	@Override
	public void sendDirect(String customizeTabId, int index, boolean enterTab)
	{
		if(!enterTab)
		{
			// Needs index 5 or more, more than six tabs and moreFragment set; for example, index 3
			// with enterTab false is dropped.
			if(index >= 5  && fragmentList.size() > 6 && moreFragment != null)
				((AppsMoreFragment)moreFragment).sendDirect(customizeTabId, enterTab);
		}
		else{
			// For example, with 8 tabs, index 7 opens More at position 5, and 50 ms later the
			// runnable forwards the tab id to moreFragment, which select(5) has already set. With
			// exactly 6 tabs, index 5 is selected directly.
			if(fragmentList.size() > index)
			{
				if(index >= 5 && fragmentList.size() > 6)
				{
					select(5);
					
					new Handler().postDelayed(new MoreFragmentSendRunnable(this, customizeTabId, enterTab),50L);
				}
				else
					select(index);
			}
		}
		
	}
	
	/**
	 * An empty body with caching on falls back to the cache and returns; with caching off, an
	 * empty body goes on to parsing. A body that does not parse leaves the previous record in
	 * place.
	 */
	@Override
	public void httpRequestDidFinish(HttpRequester requester, String what,String string) {
		onCancelLoadingDialog();
		if(TextUtils.isEmpty(string)&&mOpenCache)
		{
			HomePageinfor homePage = ReadCacheDate();
			if(homePage!=null)
				mHomePageinfor=homePage;
			return;
		}else{
			JSONObject json = AppsUtils.subStringToJSONObject(string);			

			if (json != null) {
				// Saved under url and tab id, which are the keys ReadCacheDate reads back with.
				if(mOpenCache)
					CacheManager.defaultManager().saveAndClear(mContext, url, customizedTabId, string, 1);
				mHomePageinfor=AppsUtils.jsonPasonHomePage(json);
			}
		}
	}

	/**
	 * On failure, the record changes only when caching is on and the cache returns an entry.
	 */
	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		onCancelLoadingDialog();
		
		if(mOpenCache)
		{
			HomePageinfor homePage = ReadCacheDate();
			if(homePage!=null)
				mHomePageinfor=homePage;
		}
	}
	
	/**
	 * 加载等待框被取消的监听事件
	 */
	@Override
	public void onCancelLoadingDialog() {
		// The null check covers a call before initViews has created the dialog.
		if(loadingDialog!=null)
			loadingDialog.dismiss();
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		case R.id.nav_bar_1:
			select(0);
			break;
		
		case R.id.nav_bar_2:
			select(1);
			break;
			
		case R.id.nav_bar_3:
			select(2);
			break;
			
		case R.id.nav_bar_4:
			select(3);
			break;
			
		case R.id.nav_bar_5:
			select(4);
			break;
			
		case R.id.nav_bar_6:
			select(5);
			break;
		
		//分享
		case R.id.homepage17_img_Share:
			ShareContent();
			break;
		//	拨号
		case R.id.homepage17_img_phone:
		{
			try{
				// Dials only when a record with a non-empty phone exists. The direct CALL action
				// needs the call permission, and any failure to start it is swallowed.
				if(mHomePageinfor!=null&&!TextUtils.isEmpty(mHomePageinfor.getPhone()))
				{
					Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + mHomePageinfor.getPhone()));  
					mContext.startActivity(phoneIntent);
				}
			}catch(Exception e){}
		}
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * 功能：读取二维码地址
	 */
	public void ShareAppLink(){
		if (mHomePageinfor != null
				&& !TextUtils.isEmpty(mHomePageinfor.getmPlatformList().get(0).getQRCodeURL())) {
			mHomePageinfor.getmPlatformList().get(0).getQRCodeURL();
		}
	}
	
	/**
	 * 获取分享内容
	 * */
	public void ShareContent() {
		// Shares the record's share text, or an empty string when there is no record or no text,
		// through the system chooser; the same text serves as the chooser title.
		String strContent = "";
		if (mHomePageinfor != null) {
			strContent = mHomePageinfor.getShare();
		}
		if (CommonUtils.stringIsEmpty(strContent)) {
			strContent = "";
		}
		Intent textIntent = new Intent(android.content.Intent.ACTION_SEND);
		textIntent.setType("text/plain");
		textIntent.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, strContent);
		textIntent.putExtra(Intent.EXTRA_TEXT, strContent);
		textIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(Intent.createChooser(textIntent, strContent));
	}
	
	/**
	 * 获取缓存数据
	 */
	public HomePageinfor ReadCacheDate()
	{
		// Returns null without reading when caching is off, so callers need only the null check.
		if(mOpenCache)
			return CacheManager.defaultManager().ReadHomePageinforCache(mContext, url, customizedTabId);
		return null;
	}
}
