/*
 * Base activity that hosts a stack of fragments beneath a top navigation bar made of a back area,
 * a title, a share button and a progress bar, and answers the host callbacks that fragments use to
 * retitle the bar, toggle its buttons and register share handlers. The two-argument onCreate sets
 * the layout and the language, looks up the bar views and wires their clicks to onClick. When no
 * private key is stored, it also schedules a payment-info request. Back presses flow through
 * back(), which first notifies an optional listener and then pops rootFragment or asks to exit.
 * The version check posts through the shared HttpRequester and ends in httpRequestDidFinish, which
 * may open an update dialog; loadingDialog and appsDialogView are fields shared by these flows.
 * Activity results are routed to a registered fragment chosen from the request code.
 */
package cn.tormerio.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.b.LayoutFlags;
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
import cn.tormerio.base.vo.AppsPasswordInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.AndroidVersion;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Serves as its own click, HTTP and loading-cancel listener, so share and back taps, version-check
 * replies and loading-dialog cancellation all arrive on this instance.
 */
public class AppsFragmentActivity extends FragmentActivity implements View.OnClickListener, AppsFragmentHost,AppsTitleListener,HttpRequestListener,LoadingCancelListener{
    /** 导航栏 */
	protected RelativeLayout navigationBarLayout;
	/** 返回按钮 */
	protected Button backButton;
	/** 返回按钮热区 */
    protected LinearLayout backLayout;
	/** 分享按钮 */
	protected Button mShareBt;
	/** 处理跳转的监听器 */
	protected AppsShareListener mShareBtClicktListenerListener;
	/**
	 * Receives share-button taps instead of mShareBtClicktListenerListener whenever the button's
	 * tag is 1.
	 */
	protected AppsFlexFormListener mShareBtFlexiClicktListener;
	/** 标题文本框 */
	protected TextView titleTextView;
	/** 内容容器 也就是Fragment承载者 */
	protected RelativeLayout containerRelativeLayout;
	/** 加载对话框*/
	protected LoadingDialog loadingDialog;
	/** 版本更新dialog */
	CommonDialog appsDialogView;
	/** 记录跳转过程中监听器 */
	private AppsBackListener mBackListener;
	/** 设置返回监听器 */
	public void setBackListener(AppsBackListener backListener){
		// The listener is called at the start of every back(), before the pop or the exit prompt,
		// and it cannot suppress that default handling.
		this.mBackListener = backListener;
	}
	/** 当前fragment */
	protected AppsFragment currentFragment;
	/**Fragment的信息bean*/
	protected AppsFragmentInfo fragmentInfo;
	/** Fragment容器监听器*/
	protected AppsTitleListener listener;
	/** 底层Fragment*/
	public AppsRootFragment rootFragment = null;
	/** 底层fragment的index*/
	protected int index;
	/** 顶层fragemnt的homepage*/
	public String homePage;
	/** 供外界设置顶部的进度条*/
	protected ProgressBar mProgressBar;
	/**版本更新的连接*/
	String link;
	/** 版本更新相关*/
	HttpRequester request;
	/**
	 * Holds the last URL posted; getVersion and getZhifuBao both overwrite it.
	 */
	private String mUrl;
	/**
	 * Read in onCreate; both request URLs are built by appending an action path to it, so it must
	 * be set before getVersion or getZhifuBao run.
	 */
	private String ServerUrL;
	/**
	 * Holds the last parsed version-check reply, which cerateVersionDialog reads.
	 */
	AndroidVersion androidVersion;

	/**
	 * Sets up only the window, the language and homePage; it neither sets a layout nor finds
	 * views, so screens that need the navigation bar use the two-argument overload instead.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Must run before any content view is set; this overload sets none at all.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//禁用Activity的标题栏
		LayoutFlags.current = LayoutFlags.preset;
		ServerUrL = AppsDataInfo.getInstance(this).getServer();
		// homePage keeps its earlier value, null on a new instance, when the extras lack the key.
		if(getIntent().getExtras() != null && getIntent().getExtras().getString("homePage") != null)
			homePage = getIntent().getExtras().getString("homePage");	
		//判断程序语言是否改变
		changLanguage();
	}
	
	@Override
	protected void onResume(){
		// Reapplying the language on every resume picks up a change made while another screen was
		// in front.
		changLanguage();
		super.onResume();
	}
	
	/**判断语言是否改变 ，改变的话更新 changeLanguage*/
	private void changLanguage() {
		// Any stored value other than exactly "zh_cn" selects 1, so both "en" and "zh_CN" give 1;
		// getLanguage must not return null, because equals is called on its result.
		int language=0;
		String str = AppsDataInfo.getInstance(this).getLanguage();
		if (str.equals("zh_cn"))//中文
		{
			language=0;
		} else  //英文
		{
			language=1;
		}
		AppsUtils.changelanguage(this, language);	
	}
	
	/**
	 * Calls FragmentActivity.onCreate directly, so the one-argument override above is bypassed and
	 * a subclass that overrides onCreate(Bundle) and calls this overload does not recurse. The
	 * layout is set before initTheViews, whose lookups would return null without it.
	 */
	public void onCreate(Bundle savedInstanceState,int layoutId){
		super.onCreate(savedInstanceState);
		LayoutFlags.current = LayoutFlags.preset;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ServerUrL = AppsDataInfo.getInstance(this).getServer();
		this.setContentView(layoutId);
		if(getIntent().getExtras() != null && getIntent().getExtras().getString("homePage") != null)
			homePage = getIntent().getExtras().getString("homePage");
		changLanguage();

		/**初始化相关Views */
		initTheViews();
		/** 给Views加监听器 */
		initTheListeners();
		// When no private key is stored yet, a ZhifuBaoRunnable is posted to run 500 ms later on
		// the Handler created here on the main thread.
		if(TextUtils.isEmpty(AppsPasswordInfo.getInstance(this).getPrivate_key())){ 
			Handler handler = new Handler();
	        handler.postDelayed(new ZhifuBaoRunnable(this), 500);//首次进入第三方支付
		} 
	}
	
	//重置对话框显示标志
	@Override
	public void onDestroy(){
		// Drops any what=0 message that test() may have scheduled on testHandler, so it is not
		// delivered after destruction.
		testHandler.removeMessages(0);
		// Resets the shared AppsUtils.isDialogShowing flag when this activity goes away.
		AppsUtils.isDialogShowing = false;
		super.onDestroy();
	}

	
	/**初始化View*/
	public void initTheViews() {
		// Must run after setContentView, because every lookup below returns null otherwise.
		// backButton starts disabled; taps are taken by backLayout, which gets the click listener.
		backButton = (Button)super.findViewById(R.id.backButton);
		backButton.setEnabled(false);
		mProgressBar = (ProgressBar)super.findViewById(R.id.progressbar_show);
		mShareBt = (Button)super.findViewById(R.id.sharedButton);
		// Tag 0 makes onClick dispatch to mShareBtClicktListenerListener; a fragment that obtains
		// the button through appsFragmentgetShareBt can set the tag to 1 to route taps to the
		// flexi-form listener.
		mShareBt.setTag(0);//标志该 分享按钮是用来进行一般分享，0为标志。
		//返回的布局
		backLayout = (LinearLayout)super.findViewById(R.id.backButton_layout);
		backLayout.setEnabled(true);
		titleTextView = (TextView)super.findViewById(R.id.titleTextView);
		navigationBarLayout = (RelativeLayout)super.findViewById(R.id.navigationBarLayout);
		// initNavBar also styles backButton and mShareBt, so it has to follow their lookups above.
		initNavBar(navigationBarLayout);
		containerRelativeLayout = (RelativeLayout)super.findViewById(R.id.containerRelativeLayout);
	}
	
	/**初始化点击监听*/
	public void initTheListeners() {
  		// The listener goes on backLayout rather than backButton; onClick compares the tapped view
  		// with backLayout and mShareBt.
  		backLayout.setOnClickListener(this);
  		mShareBt.setOnClickListener(this);
	}

	/**
	 * 初始化顶部导航栏样式
	 * @param relativeLayout 顶部导航栏
	 */
	public void initNavBar(RelativeLayout relativeLayout){
		//先初始化导航栏背景
		String skinPath = AppsDataInfo.getInstance(this).getNavigationBarBackground();
		// A null or "default" setting falls back to nav-blue-bg.png under the skin path; in either
		// branch a missing bitmap leaves the layout's own background untouched.
		if(skinPath != null && !skinPath.equals("default")){
			String path = "assets/projectinfo/www/homepage/navBar/"+skinPath;
			Bitmap bitmap = LocalImageStore.getInstance().getBitmap(this, path);
			if(bitmap != null)
				relativeLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}else{
	    	skinPath = AppsDataInfo.getInstance(this).getSkinPath() + "/images/"
	    							+ "nav-blue-bg.png";
			Bitmap bitmap = LocalImageStore.getInstance().getBitmap(this, skinPath);
			if(bitmap != null)
				relativeLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		
		//再定义返回按钮背景
    	String path = AppsDataInfo.getInstance(this).getSkinPath() + "/images/"
    				+ AppsDataInfo.getInstance(this).getBackIcon();
		Bitmap bitmap = LocalImageStore.getInstance().getBitmap(this, path);
		if(bitmap != null)
			backButton.setBackgroundDrawable(new BitmapDrawable(bitmap));
			
		//最后定义分享按钮背景
		Bitmap bitmap2 = LocalImageStore.getInstance().getBitmap(this, "assets/projectinfo/www/css/btn-layout-share.png");
		if(bitmap2 != null)
			mShareBt.setBackgroundDrawable(new BitmapDrawable(bitmap2));
	}
	
	/**
	 * 初始化底部导航背景样式
	 * @param linearLayout 底部导航栏
	 */
	public void initTabBar(LinearLayout linearLayout){
		String skinPath = AppsDataInfo.getInstance(this).getSkinPath() + "/images/"
							+ AppsDataInfo.getInstance(this).getTabBarBackground();
		Bitmap bitmap = LocalImageStore.getInstance().getBitmap(this, skinPath);
		if(bitmap != null)
			linearLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}
	/**
	 * 初始化底部导航栏标签按钮样式
	 * @param tabBtIcons 底部导航栏图标
	 * @return
	 */
	public Bitmap initTabButton(String tabBtIcons){
		// On a miss, the character just before the last dot is dropped together with the extension
		// and ".png" is tried, so "home1.gif" becomes "home.png"; the name must contain a dot with
		// at least one character before it for the substring to be valid.
		String tabBtIconPath = "assets/projectinfo/www/images/icon/" + tabBtIcons;
		Bitmap btIcon = LocalImageStore.getInstance().getBitmap(this, tabBtIconPath);
		if(btIcon == null){
			String newTabBtIcons = tabBtIcons.substring(0, tabBtIcons.lastIndexOf(".") - 1) + ".png";
			btIcon = LocalImageStore.getInstance().getBitmap(this, "assets/projectinfo/www/images/icon/" + newTabBtIcons);
		}
		return btIcon;
	}
	
	/**
	 * 设置titleview的值
	 * @param str  标题栏文字
	 */
	public void setTitle(String str){
		titleTextView.setText(str);
	}

	/**初始化title*/
	public void initTitle(){
		// With no fragmentInfo set, the title is cleared to an empty string.
		String title = "";
		
		if(this.fragmentInfo != null)
			title = this.fragmentInfo.getTitle();
		titleTextView.setText(title);
	}
	
	/**初始化Fragmentinfo*/
	public void initFragmentInfo(String CustomizeTabId,
			String className,
			String title,
			String SysTabName,
			String TabId) {
		// Reuses an existing info object by overwriting all five fields; on that path the fifth
		// argument goes to setHomePage.
		if(this.fragmentInfo == null){
			this.fragmentInfo = new AppsFragmentInfo(CustomizeTabId,
					className,
					title,
					SysTabName,TabId);
		}else{
			this.fragmentInfo.setCustomizeTabId(CustomizeTabId);
			this.fragmentInfo.setClassName(className);
			this.fragmentInfo.setTitle(title);
			this.fragmentInfo.setSysTabName(SysTabName);
			this.fragmentInfo.setHomePage(TabId);
		}
	}

	/**
	 * 该方法用于设置Container监听
	 */
	public void setFragmentContainerActivityListener( AppsTitleListener listener){
		this.listener = listener;
	}

	/**
	 * 该方法用于更新Fragment的title名称
	 */
	@Override
	public void appsFragmentSetTitle(AppsFragment fragment,
			String CurrentTitle) {
		titleTextView.setText(CurrentTitle);
		
	}

	/**
	 * 该方法用于获取当前的Fragment
	 */
	@Override
	public AppsFragment appsFragmentGetCurrentFragment(
			AppsFragment appsFragment) {

		// Ignores its argument and returns whichever fragment last called
		// appsFragmentSetCurrentFragment.
		return this.currentFragment;
	}

	/**
	 * Fragment设置当前的Fragment
	 * 
	 */
	@Override
	public void appsFragmentSetCurrentFragment(AppsFragment appsFragment) {
		this.currentFragment = appsFragment;
	}

	/**ChildFragment返回*/
	@Override
	public void appsFragmentContainerActivitySetTitle(String title) {
		titleTextView.setText(title);
	}

	@Override
	public void appsFragmentContainerActivityResumeTitle() {
		// Restores the title from fragmentInfo, replacing any text set through
		// appsFragmentContainerActivitySetTitle or appsFragmentSetTitle.
		this.initTitle();
		
	}

	/**
	 * 展示进度条
	 */
	@Override
	public void appsFragmentProgressBarVisiable(AppsFragment appsFragment) {
		mProgressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 进度条移除
	 */
	@Override
	public void appsFragmentProgressBartINVISIBLE(AppsFragment appsFragment) {
		mProgressBar.setVisibility(View.GONE);
	}

	/**
	 * 显示或隐藏导航栏
	 */
	@Override
	public void appsFragmentShowNavigationBar(AppsFragment appsFragment,boolean b) {
		this.showNavigationBar(b);
	}
	
	@Override
	public void appsFragmentsetShareBtClicktListener(AppsFragment appsFragment,AppsShareListener appsShareListener) {
		mShareBtClicktListenerListener = appsShareListener;
	}
	
	/**当前fragment分享按钮监听*/
	@Override
	public void appsFragmentsetShareBtFlexiClicktListener(
			AppsFragment appsFragment, AppsFlexFormListener appsFlexFormListener) {
		mShareBtFlexiClicktListener = appsFlexFormListener;
	}
	 
	/**可以设置当前fragment是否显示分享按钮*/
	@Override
	public void appsFragmentsetShareBtINVISIBLE(AppsFragment appsFragment) {
		mShareBt.setVisibility(View.GONE);
		mShareBt.setEnabled(false);
		
		
	}
	/**显示分享按钮*/
	@Override
	public void appsFragmentsetShareBtVisiable(AppsFragment appsFragment) {
		mShareBt.setVisibility(View.VISIBLE);
		mShareBt.setEnabled(true);
	}

	/**当前fragment的分享按钮*/
	@Override
	public Button appsFragmentgetShareBt(AppsFragment appsFragment) {
		return mShareBt;
	}
	
	@Override
    public View getFragmentContainerLayout() {
        return containerRelativeLayout;
    }
	
	@Override
	public void appsFragmentsetBackBtnInVisible(AppsFragment appsFragment) {
		// Besides hiding the button, this disables backLayout, so taps on the back area stop
		// reaching back(), and it disables the share button too; appsFragmentsetBackBtnVisible
		// re-enables all three.
		backButton.setVisibility(View.GONE);
		backButton.setEnabled(false);
		backLayout.setEnabled(false);
		mShareBt.setEnabled(false);
	}

	@Override
	public void appsFragmentsetBackBtnVisible(AppsFragment appsFragment) {
		backButton.setVisibility(View.VISIBLE);
		backButton.setEnabled(true);
		backLayout.setEnabled(true);
		mShareBt.setEnabled(true);
	}
	

	@Override
	public void appsFragmentInitNavigationBar(AppsFragment appsFragment) {
		this.initNavigationBar();
	}
	
	@Override
	public View appsFragmentGetNavigationView() {
		
		return navigationBarLayout;
	}
	
	/**根据当前fragment层级初始化导航栏与返回按钮*/
	public void initNavigationBar(){
		// Does nothing until rootFragment exists. Below the root, the back area and the bar are
		// shown and the title comes from currentFragment when one is set. At the root, the back
		// area is hidden and the bar is shown only for homePage "layout14" or "layout15", where
		// currentFragment must be non-null because its fragmentInfo is read.
		if(rootFragment!= null){
			if(!rootFragment.isRoot())
				showBack(true);
			else
				showBack(false);
			if(!rootFragment.isRoot()){
				showNavigationBar(true);
				if(currentFragment != null)
					setTitle(currentFragment.fragmentInfo.getTitle());
			}else{
				if(rootFragment.fragmentInfo.getHomePage().equals("layout14") ||
						rootFragment.fragmentInfo.getHomePage().equals("layout15")){
					showNavigationBar(true);
					if(currentFragment.fragmentInfo!= null)
						setTitle(currentFragment.fragmentInfo.getTitle());
				}else
					showNavigationBar(false);
			}
		}
	}
	
	/**弹出信息框提示是否退出*/
	public void exit() {
		// The dialog is built once and afterwards only re-shown. The field is also assigned by
		// testTip and cerateVersionDialog, and when it is non-null and not showing, whatever
		// dialog it holds is shown again.
		if (appsDialogView == null){
        	appsDialogView = new CommonDialog(this,2);
        	appsDialogView.show();
        	appsDialogView.setDialogMessage(R.string.str_exit);//设置文本
        	appsDialogView.setDialogLeftButText(R.string.sure);//设置左按钮确定
        	appsDialogView.setDialogRightButText(R.string.quit);//设置右按钮退出
        	appsDialogView.setDialogBtClickinterfaceListen(new LogoutDialogListener(this));
        }else if(!appsDialogView.isShowing()){
        		appsDialogView.show();
        }	
	}
	
	/**
	 * 点击返回按钮,有父Fragment则调用父Fragment的pop方法,否则调用exit方法
	 */
	public void back() {
		// The listener runs on every back. The fragment stack is then still popped, or the exit
		// prompt shown at the root; with no rootFragment, only the listener runs.
		if (mBackListener != null) {
			mBackListener.appsBackListener();
		}
		if (rootFragment != null) {
			if (!rootFragment.isRoot()) {
				rootFragment.pop();
			} else {
				exit();
			}
		}
		
	}
	
	@Override
	public void finish() {
		//关闭登陆框
		if(loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		// Dismissing first keeps the loading dialog's window from outliving the activity.
		super.finish();
	}
	
	/**
	 * 供fragement 调用
	 *  显示或隐藏返回按钮
	 */
	public void showBack(boolean b) {
		backLayout.setVisibility(b ? View.VISIBLE : View.GONE);
	}
	
	/** 显示或隐藏导航栏*/
	public void showNavigationBar(boolean b) {
		navigationBarLayout.setVisibility(b ? View.VISIBLE : View.GONE);
	}
	
	/**显示底部标签栏*/
	public void showTabBar(boolean b){
	}
	
	/**
	 * 显示LoadingDialog
	 * @param mString 加载信息
	 */
	public void showLoading(String mString) {
		// Each call builds a new dialog and overwrites the field, so dismissLoading and
		// onCancelLoadingDialog reach only the most recent one. This activity is passed as the
		// cancel listener, so cancelling ends in onCancelLoadingDialog.
		loadingDialog = new LoadingDialog(this, R.style.LoadingDialog,this);
		loadingDialog.show(mString);
	}
	
	/**
	 * 显示LoadingDialog
	 */
	public void showLoading() {
		loadingDialog = new LoadingDialog(this, R.style.LoadingDialog,this);
		loadingDialog.show(CommonUtils.getString(this, R.string.str_loading));
	}
	
	/**
	 * 关闭LoadingDialog的显示
	 */
	public void dismissLoading(){
		// Assumes showLoading ran first; unlike onCancelLoadingDialog, it does not check for null.
		loadingDialog.dismiss();
	}

	/**
	 * 设置背景
	 * 
	 * @param bt
	 * @param bm
	 */
	public void setBackground(View bt, Bitmap bm) {
		// get() cannot return null here, because bm is still strongly held by the parameter;
		// clear() afterwards only drops the wrapper, not the drawable's bitmap.
		SoftReference<Bitmap> bitmap = new SoftReference<Bitmap>(bm);
		bt.setBackgroundDrawable(new BitmapDrawable(bitmap.get()));
		bitmap.clear();
	}

	@Override
	public void onClick(View v) {
		// Back-area taps go to back(). For the share button, the Integer tag picks the handler: 1
		// calls the flexi-form listener and any other value calls the share listener. If the
		// chosen listener is missing, the tap does nothing.
		if(v == backLayout){
			back();
		}else if(v == mShareBt){
			//进行跳转处理。
			if((Integer)mShareBt.getTag() == 1){
				//此处为 onLineFlexiApp公共支持的地方。
				if(mShareBtFlexiClicktListener != null)
					mShareBtFlexiClicktListener.appsFlexFormBtClickt(mShareBt);
			}else{
				//一般的分享动作。
				if (mShareBtClicktListenerListener != null) 
				mShareBtClicktListenerListener.appsShareBtClickt(mShareBt);
			}	
		}
	}
	
	public AppsFragment GetCurrentFragment() {
		return this.currentFragment;
	}

	/**应用版本更新*/	
	public void getVersion(){
		// The requester is created lazily and shared with getZhifuBao; this activity is passed as
		// the listener, so the reply arrives in httpRequestDidFinish.
		if (request == null) {
			request = new HttpRequester(this);
		}
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("jsoncallback", "apps123callback");
		mParams.put("projectId", AppsProjectInfo.getInstance(this).appID);
		mParams.put("device","Android");//设备
		mParams.put("version",CommonUtils.getAppVersionName(this));//版本
		mUrl = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_checkAppVersion.action").toString();
		// Shows only a dialog that an earlier showLoading created; before that, no spinner
		// appears.
		if(loadingDialog!=null){
			loadingDialog.show(CommonUtils.getString(this, R.string.str_loading));
		}
		request.post(this, mUrl, mParams);
	}
	
	/**
	 * Bound to this activity; test() schedules its what=0 message and onDestroy removes it.
	 */
	final Handler testHandler = new TipHandler(this);
	
	public void test(){
		// Schedules only when CommonUtils.isEqual reports the two literals equal; the 600000 ms
		// delay is ten minutes.
		if(CommonUtils.isEqual("false", "true")){
			testHandler.sendEmptyMessageDelayed(0, 600000);
		}
	}
	
	public void testTip(){
		try {
			// Replaces whatever appsDialogView held; any exception while building or showing the
			// dialog is printed and ignored.
			appsDialogView= new CommonDialog(this,1);
			appsDialogView.show();
			appsDialogView.setDialogMessage(R.string.test_version);//设置提示文字
			appsDialogView.setDialogSumitButText(R.string.str_fixed);//设置按钮文字
			appsDialogView.setDialogBtClickinterfaceListen(new DialogCloseListener(AppsFragmentActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * A failed request leaves the loading dialog and the rest of the screen as they are.
	 */
	@Override
	public void httpRequestDidFail(HttpRequester hr, String url) {
		
	}
	
	@Override
	public void onCancelLoadingDialog() {
		// Also serves as the cancel callback of LoadingDialog; any exception from dismissing is
		// printed and swallowed.
		try {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Closes the loading dialog first, even when the body is empty.
	 */
	@Override
	public void httpRequestDidFinish(HttpRequester hr, String url,
			String aData){
		//关闭登陆框
		onCancelLoadingDialog();
		//解析aData取数据
		if (!TextUtils.isEmpty(aData)) {
			try {
				//转化成JSONObject对象
				androidVersion = AndroidVersion.getVersionJson(AppsUtils
						.subStringToJSONObject(aData));
				// An update dialog opens only when status is non-zero and a download path is
				// present. A status of 0 or an empty path ends without any UI, and a JSONException
				// is printed.
				if(androidVersion.getStatus() !=0){
					if(!TextUtils.isEmpty(androidVersion.getDownloadPath())){//判断下载地址是否为空，若为空，则不显示更新        
						cerateVersionDialog();
					}
				}
			} catch (JSONException e) {  
				e.printStackTrace();
			}
		}
	}

	/**给版本更新赋值*/
	private void cerateVersionDialog() {
		//这是版本更新连接(即下载地址）
		link = androidVersion.getDownloadPath().toString();
		String  updateTitle= androidVersion.getUpgradeMsg().toString();
		if(!TextUtils.isEmpty(link)){
			if(!link.contains("http://") && !link.contains("https://")){
				StringBuffer buffer = new StringBuffer();
				buffer.append("http://").append(link);
				link = buffer.toString();
			}
			// A new dialog replaces appsDialogView each time; DialogLinkListener gets this
			// activity, whose link field now holds the normalized address.
			appsDialogView = new CommonDialog(this,2);
			appsDialogView.show();
    		appsDialogView.setDialogMessage(updateTitle);
    		appsDialogView.setDialogLeftButText(R.string.next_time);
    		appsDialogView.setDialogRightButText(R.string.upgrade_now);
    		appsDialogView.setDialogBtClickinterfaceListen(new DialogLinkListener(this));
        }
	}
	
	/**支付宝相关*/
	final void getZhifuBao(){
		// Posts only projectId and jsoncallback to the payment business action; the reply is
		// handed to a PasswordInfoCallback rather than to this activity.
		if (request == null) {
			request = new HttpRequester(this);
		}
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("jsoncallback", "apps123callback");
		mParams.put("projectId", AppsProjectInfo.getInstance(this).appID);
		mUrl = new StringBuffer().append(ServerUrL).append("/Apps123/mctab_getAlipayBusinessByProject.action").toString();
		request.post(new PasswordInfoCallback(this), mUrl, mParams);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("xxx", "Receive onActivity Result. RequestCode:" + requestCode);
		// The digits above the last one select the fragment and the last digit is the real code:
		// 1234 gives fragmentKey 123, and the fragment registered under "123" receives request
		// code 4. Any exception from the lookup or the call is printed, and super.onActivityResult
		// still runs.
		try {
			//请求码除个位外的部分是Fragment的标识，个位是真正的请求码
			int fragmentKey = requestCode / 10;
			FragmentRegistry.getInstance().find(Integer.toString(fragmentKey)).onActivityResult(requestCode - fragmentKey * 10, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
