/*
 * Hosts a stack of fragments under a shared navigation bar, and is the host interface those
 * fragments call to set titles, show or hide the bar and back control, and record the current
 * fragment. The two-argument onCreate drives setup: it removes the window title, reads the server
 * address and optional homePage extra, applies the stored language, then finds the views, skins
 * the bar from locally stored images and wires the back control. Back taps flow through onClick to
 * back(), which pops the root fragment's stack or finishes at its root. Version-check replies
 * arrive in httpRequestDidFinish and may open an upgrade dialog, while the share-button hooks do
 * nothing or return null.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsFragmentHost;
import cn.tormerio.base.AppsFlexFormListener;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShareListener;
import cn.tormerio.base.AppsTitleListener;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.nh.AndroidVersion;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *默认容器 
 */
public class MemberLayout1Activity extends AppsFragmentActivity implements OnClickListener, AppsFragmentHost,AppsTitleListener,HttpRequestListener,LoadingCancelListener {
	/**顶部导航view*/
	protected RelativeLayout navigationBarLayout;

	/**标题栏view*/
	protected TextView titleTextView;

	/**返回按钮view**/
	protected Button backButton;
	/**
	 * Wrapper around the back button that actually receives clicks; the button itself is disabled
	 * in initTheViews, and onClick compares the tapped view against this one.
	 */
	protected LinearLayout backLayout;

	/**Fragment容器*/
	protected RelativeLayout containerRelativeLayout;

	/**根Fragment*/
	public AppsRootFragment rootFragment = null;

	/**Fragment容器当前的Fragemnt*/
	protected AppsFragment currentFragment;
	private String ServerUrL;
	/**
	 * Set only when the launching intent carries a non-null homePage extra; otherwise it stays
	 * null.
	 */
	public String homePage;
	protected int index;
	/**
	 * Created by the first initFragmentInfo call and updated in place afterwards; initTitle falls
	 * back to an empty title while it is null.
	 */
	protected AppsFragmentInfo fragmentInfo;
	protected AppsTitleListener listener;

	private String mUrl;
	/**
	 * Download address for the upgrade dialog, given a scheme by cerateVersionDialog when it lacks
	 * one.
	 */
	String link;
	CommonDialog appsDialogView;
 
	HttpRequester request; //网络请求
	
	/**
	 * Parsed result of the last version-check reply, read by cerateVersionDialog.
	 */
	AndroidVersion androidVersion; //版本更新
	
	/**
	 * 获取当前fragment
	 */
	@Override
	public AppsFragment GetCurrentFragment() {
		// Returns the fragment last recorded by appsFragmentSetCurrentFragment, or null before any
		// has been recorded.
		return currentFragment;
	}
  @Override
	public void appsFragmentContainerActivityResumeTitle() {
		initTitle();
	}

	@Override
	public void appsFragmentContainerActivitySetTitle(String title) {
		titleTextView.setText(title);
	}

	@Override
	public AppsFragment appsFragmentGetCurrentFragment(AppsFragment fragment) {
		// The fragment argument is ignored; this returns the same field as GetCurrentFragment.
		return currentFragment;
	}

	@Override
	public View appsFragmentGetNavigationView() {
		return navigationBarLayout;
	}

	@Override
	public void appsFragmentInitNavigationBar(AppsFragment fragment) {
		initNavigationBar();
	}

	@Override
	public void appsFragmentProgressBarVisiable(AppsFragment fragment) {

	}

	@Override
	public void appsFragmentProgressBartINVISIBLE(AppsFragment fragment) {

	}

	@Override
	public void appsFragmentSetCurrentFragment(AppsFragment fragment) {
		// Fragments report themselves here as they become current; initNavigationBar reads this
		// field to pick the title.
		currentFragment = fragment;
	}



	@Override
	public void appsFragmentSetTitle(AppsFragment fragment, String title) {
		titleTextView.setText(title);
	}
	
	

	@Override
	public void appsFragmentShowNavigationBar(AppsFragment fragment,
			boolean isShow) {
		showNavigationBar(isShow);
	}

	@Override
	public Button appsFragmentgetShareBt(AppsFragment fragment) {
		return null;
	}


	@Override
	public void appsFragmentsetShareBtClicktListener(AppsFragment fragment,
			AppsShareListener shareListener) {

	}

	public void appsFragmentsetShareBtClicktListener(
			AppsFragment requestFragment, ShareButtonListener strListener) {

	}

	

	@Override
	public void appsFragmentsetShareBtFlexiClicktListener(
			AppsFragment appsFragment, AppsFlexFormListener shareListener) {

	}


	public void appsFragmentsetShareBtFlexiClicktListener(
			AppsFragment requestFragment, FlexFormButtonListener strListener) {

	}


	@Override
	public void appsFragmentsetShareBtINVISIBLE(AppsFragment fragment) {

	}





	@Override
	public void appsFragmentsetShareBtVisiable(AppsFragment fragment) {

	}

	/**
	 * 语言切换
	 */
	private void changLanguage(){
		int lan = 0;
		// Any stored language other than exactly "zh_cn" maps to code 1 and "zh_cn" maps to 0, so
		// "en" gives 1.
		if(!AppsDataInfo.getInstance(this).getLanguage().equals("zh_cn")){
			lan = 1;
		}else{
			lan = 0;
		}
		AppsUtils.changelanguage(this, lan);
	}	
	@Override
	public void back() {
		// With no root fragment the call does nothing; below the root it pops one level, and only
		// at the root does it clear the pending login redirect flag and close the activity.
		if(rootFragment != null){
			if(!rootFragment.isRoot()){
				rootFragment.pop();
			}else{
				AppsUtils.loginRedirectPending = false;
				finish();
			}
		}
	}

	@Override  
	public void dismissLoading() {
		loadingDialog.dismiss();
	}
	@Override
	public void exit() {
		// The exit prompt puts the confirm text on the left button and the quit text on the right;
		// ActivityExitDialogListener, bound to this activity, handles the choice.
		appsDialogView = new CommonDialog(this, 2);
		appsDialogView.show();
		appsDialogView.setDialogMessage(R.string.str_exit);
		appsDialogView.setDialogLeftButText(R.string.sure);
		appsDialogView.setDialogRightButText(R.string.quit);
		appsDialogView.setDialogBtClickinterfaceListen(new ActivityExitDialogListener(this));
	}

	@Override
	public void finish() {
		// The loading dialog is closed first so it is not left showing over a finishing window.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.finish();
	}

	@Override
	public View getFragmentContainerLayout() {
		return containerRelativeLayout;
	}
    
	/**
	 * 版本检查请求完成，有新版本时弹出升级对话框
	 */
	@Override
	public void httpRequestDidFinish(HttpRequester httpRequester,
			String requestId, String str) {
         // The loading dialog is closed before parsing, so it goes away even when the reply is
         // empty or malformed.
         onCancelLoadingDialog();
			if(!TextUtils.isEmpty(str)){
				try {
					JSONObject jsonObj = AppsUtils.subStringToJSONObject(str);
					 androidVersion = AndroidVersion.getVersionJson(jsonObj);
					 // The upgrade dialog opens only when the reply's status is nonzero and it
					 // names a download path; a JSON error is logged and no dialog appears.
					 if(androidVersion.getStatus()!=0 && !TextUtils.isEmpty(androidVersion.getDownloadPath())){
						 cerateVersionDialog();
					 }
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		
	}
	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {

	}
	@Override
	public void initFragmentInfo(String customizeTabId, String fragmentName, String title, String sysTabName, String home) {
		// An existing info object is reused by overwriting all five fields, so anything holding
		// the old reference sees the new tab.
		if(fragmentInfo == null){
			fragmentInfo = new AppsFragmentInfo(customizeTabId, fragmentName, title, sysTabName, home);
		}else{
			fragmentInfo.setCustomizeTabId(customizeTabId);
			fragmentInfo.setClassName(fragmentName);
			fragmentInfo.setTitle(title);
			fragmentInfo.setSysTabName(sysTabName);
			fragmentInfo.setHomePage(home);
		}
	}

	@Override
	public void initNavBar(RelativeLayout navigationBarLayout) {
		String bgPath = null;
		String navBarBackground = AppsDataInfo.getInstance(this).getNavigationBarBackground();
		// A null or "default" setting falls back to the skin's blue bar image, and any other value
		// names a file under the packaged navBar folder; if the bitmap cannot be loaded, the
		// current background is kept.
		if(navBarBackground != null && !navBarBackground.equals("default")){
			bgPath = "assets/projectinfo/www/homepage/navBar/" + navBarBackground;
			Bitmap nav_background_bitmap = LocalImageStore.getInstance().getBitmap(this, bgPath);
			if(nav_background_bitmap != null){
				navigationBarLayout.setBackgroundDrawable(new BitmapDrawable(nav_background_bitmap));
			}
		}else{
			bgPath = AppsDataInfo.getInstance(this).getSkinPath() + "/images/nav-blue-bg.png";
			Bitmap nav_background_bitmap = LocalImageStore.getInstance().getBitmap(this, bgPath);
			if(nav_background_bitmap != null){
				navigationBarLayout.setBackgroundDrawable(new BitmapDrawable(nav_background_bitmap));
			}
		}
		// Needs backButton to be assigned already, which initTheViews ensures by finding it before
		// calling this method.
		String back_path = AppsDataInfo.getInstance(this).getSkinPath() + "/images/" + AppsDataInfo.getInstance(this).getBackIcon();
		Bitmap back_bitmap = LocalImageStore.getInstance().getBitmap(this, back_path);
		if(back_bitmap != null){
			backButton.setBackgroundDrawable(new BitmapDrawable(back_bitmap));
		}
		String shareImgPath = "assets/projectinfo/www/css/btn-layout-share.png";
		LocalImageStore.getInstance().getBitmap(this, shareImgPath);	
	}
	
	/**
	 *初始化导航栏 
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void initNavigationBar() {
		//判断是否是根fragment，显示返回按钮、显示标题
		if(rootFragment != null){
			if(rootFragment.isRoot()){
				//根fragment
			}
			// Whenever a root fragment exists, the back control is shown. Below the root the bar
			// is always shown; at the root it is shown only once a current fragment is known, and
			// that fragment's title is used.
			showBack(true);
			if(!rootFragment.isRoot()){
				//非根fragment
				showNavigationBar(true);
				if(currentFragment != null){
					setTitle(currentFragment.fragmentInfo.getTitle());
				}
			}else{
				if(currentFragment != null){
					setTitle(currentFragment.fragmentInfo.getTitle());
					showNavigationBar(true);
				}
			}

		}
	}

	@Override
	public void initTabBar(LinearLayout tabBar) {
		String bgPath = null;
		//tabbar
				bgPath = AppsDataInfo.getInstance(this).getSkinPath() + "/images/" + AppsDataInfo.getInstance(this).getTabBarBackground();
				Bitmap tabbar_background_bitmap = LocalImageStore.getInstance().getBitmap(this, bgPath);
				if(tabbar_background_bitmap != null){
					tabBar.setBackgroundDrawable(new BitmapDrawable(tabbar_background_bitmap));
				}
	}
	
	@Override
	public Bitmap initTabButton(String btnPath){
		String path = "assets/projectinfo/www/images/icon/" + btnPath;
		Bitmap bitmap = LocalImageStore.getInstance().getBitmap(this, path);
		//图片不存在时则取另外一张图片使用
		if(bitmap == null){
			// The fallback drops the extension and the character before it, then adds ".png". For
			// "home_s.jpg" the dot is at 6, so the end index 5 gives "home_" and the retry loads
			// "home_.png". A name without a dot gives a negative end index, and substring throws.
			String tempStr = btnPath.substring(0, btnPath.lastIndexOf(".")-1) + ".png";
			bitmap = LocalImageStore.getInstance().getBitmap(this, "assets/projectinfo/www/images/icon/" + tempStr);

		}
		return bitmap;
	}

	@Override
	public void initTheListeners() {
		backLayout.setOnClickListener(this);
	}

	@Override
	public void initTheViews() {
		backButton = (Button)super.findViewById(cn.tormerio.shell.jiaodaipingtaiO2O.R.id.backButton);
		// Clicks go to the enclosing layout: the button is disabled and the layout enabled, which
		// matches the listener set in initTheListeners.
		backButton.setEnabled(false);
		backLayout = (LinearLayout)super.findViewById(cn.tormerio.shell.jiaodaipingtaiO2O.R.id.backButton_layout);
		backLayout.setEnabled(true);
		titleTextView = (TextView)super.findViewById(cn.tormerio.shell.jiaodaipingtaiO2O.R.id.titleTextView);
		navigationBarLayout = (RelativeLayout)super.findViewById(cn.tormerio.shell.jiaodaipingtaiO2O.R.id.navigationBarLayout);
		// Runs after backButton is assigned, because initNavBar also skins the back button.
		initNavBar(navigationBarLayout);
		containerRelativeLayout = (RelativeLayout)super.findViewById(cn.tormerio.shell.jiaodaipingtaiO2O.R.id.containerRelativeLayout);
	}

	@Override
	public void initTitle() {
		titleTextView.setText(fragmentInfo == null ? "" : fragmentInfo.getTitle());
	}
	/**
	 * 关闭加载框
	 */
	@Override
	public void onCancelLoadingDialog() {
		// Exceptions from dismissing are logged and swallowed, so callers such as
		// httpRequestDidFinish carry on.
		try {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				}
		} catch (Exception e) {
			e.printStackTrace();
		}

       
    }
	@Override
	public void onClick(View view) {
if(view == backLayout){
			
			back();
		}
		
	
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before any content is set. This overload sets
		// no layout and finds no views.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		ServerUrL = AppsDataInfo.getInstance(this).getServer();
		 if (getIntent().getExtras()!=null && getIntent().getExtras().getString("homePage")!=null) {
			 homePage = getIntent().getExtras().getString("homePage");
		 }
		 changLanguage();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState,int resource) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		ServerUrL = AppsDataInfo.getInstance(this).getServer();
		 // Views exist only after this layout is inflated, so initTheViews and then
		 // initTheListeners run at the end of this method.
		 setContentView(resource);
		 
		 if (getIntent().getExtras()!=null && getIntent().getExtras().getString("homePage")!=null) {
			 homePage = getIntent().getExtras().getString("homePage");
		 }
		 changLanguage();
		initTheViews();
		initTheListeners();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The language is reapplied on every resume, before the base class resumes.
		changLanguage();
		super.onResume();
	}
	
	
	@Override
	public void setBackground(View view, Bitmap bitmap){
		SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(bitmap);
		view.setBackgroundDrawable(new BitmapDrawable(softBitmap.get()));
		// Clearing only drops the soft reference; the drawable already holds the bitmap, so the
		// background stays.
		softBitmap.clear();
	}

	@Override
	public void setFragmentContainerActivityListener(AppsTitleListener listener) {
		this.listener = listener;
	}

	@Override
	public void setTitle(String title) {
		titleTextView.setText(title);
	}

	@Override
	public void showBack(boolean isShow) {
		backLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}
	/**
	 * 显示加载框
	 */
	@Override
	public void showLoading() {
		// Each call builds a new dialog and replaces the field, with this activity as its cancel
		// listener, so onCancelLoadingDialog and finish close the latest one.
		loadingDialog = new LoadingDialog(this, R.style.LoadingDialog, this);
		loadingDialog.show(CommonUtils.getString(this, R.string.str_loading));
	}
   
	@Override
	public void showLoading(String msg) {
		loadingDialog = new LoadingDialog(this, R.style.LoadingDialog, this);
		loadingDialog.show(msg);
	}
	
	/***
	 *导航View
	 */
	@Override
	public void showNavigationBar(boolean isShow) {
		navigationBarLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	
	@Override
	public void showTabBar(boolean tabVisibility){
		
	}
	private void cerateVersionDialog() {
		
		link = androidVersion.getDownloadPath().toString();
		String upgradeMessage = androidVersion.getUpgradeMsg().toString();
		if(!TextUtils.isEmpty(link)){
			if(!link.contains("http://") && !link.contains("https://")){
				StringBuffer buffer = new StringBuffer();
	            buffer.append("http://").append(link);
	           link = buffer.toString();
			}
			// The left button postpones and the right one upgrades now; LinkDialogListener
			// receives this activity to act on the choice.
			appsDialogView= new CommonDialog(this, 2);
			appsDialogView.show();
			appsDialogView.setDialogMessage(upgradeMessage);
			appsDialogView.setDialogLeftButText(R.string.next_time);
			appsDialogView.setDialogRightButText(R.string.upgrade_now);
			appsDialogView.setDialogBtClickinterfaceListen(new LinkDialogListener(this));
		}
	}
	
	
	
}
