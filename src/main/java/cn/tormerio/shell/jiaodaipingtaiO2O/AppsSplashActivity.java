/*
 * Shows a stored splash bitmap, records the screen size, starts the location service and queues
 * two delayed messages: one for the splash handler after 1000 ms and one for the jump handler
 * after 1500 ms, so the splash message is always due first. jumpToMain opens the home page
 * activity named by the app's data info and closes the splash. Cancelling the loading dialog drops
 * the pending jump and closes the splash instead.
 */
package cn.tormerio.shell.jiaodaipingtaiO2O;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ImageView;

import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;

/**
 * 启动页：显示启动图片，读取data.info后进入data.info指定的首页
 */
public class AppsSplashActivity extends Activity implements LoadingCancelListener {
	/** 屏幕宽度、高度 */
	public static int screenWidth;
	/**
	 * Both stay 0 until the first onCreate copies the display metrics into them.
	 */
	public static int screenHeight;

	ImageView splashImageView;
	LoadingDialog loadingDialog;
	/** 引导页的页码指示 */
	AppsPageControl pageControl;
	private final Handler splashHandler = new SplashHandler2(this);
	private final Handler jumpHandler = new SplashJumpHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		splashImageView = (ImageView) findViewById(R.id.splash_image);
		// A null bitmap leaves the view with whatever image the layout gives it.
		Bitmap splash = LocalImageStore.getInstance().getBitmap(this, AppsDataInfo.getInstance(this).getHomePageSplash());
		if (splash != null) {
			splashImageView.setImageBitmap(splash);
		}
		loadingDialog = new LoadingDialog(this, R.style.LoadingDialog, this);
		// 开始定位
		startService(new Intent(this, AppsLocationService.class));
		initActivityData();
	}

	/**
	 * 读取配置后，先收起启动图片显示加载中，再进入首页
	 */
	public void initActivityData() {
		AppsDataInfo.getInstance(this);
		splashHandler.sendEmptyMessageDelayed(1, 1000);
		jumpHandler.sendEmptyMessageDelayed(1, 1500);
	}

	/**
	 * 进入data.info指定的首页：cn.tormerio.shell.home_page.layoutN.Home_PageLayoutNFragmentActivity
	 */
	static void jumpToMain(AppsSplashActivity activity) {
		AppsFragmentInfo homePage = AppsDataInfo.getInstance(activity).getHomePage();
		try {
			// The activity class is the home page's class name plus "Activity", e.g.
			// ...layout23.Home_PageLayout23Fragment becomes
			// ...layout23.Home_PageLayout23FragmentActivity; the bare name is also passed as the
			// "fragment" extra.
			Intent intent = new Intent(activity, Class.forName(homePage.getClassName() + "Activity"));
			intent.putExtra("fragment", homePage.getClassName());
			intent.putExtra("customizedTabId", homePage.getCustomizeTabId());
			intent.putExtra("sysTabName", homePage.getSysTabName());
			intent.putExtra("homePage", homePage.getHomePage());
			intent.putExtra("title", homePage.getTitle());
			activity.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Reached whether or not the start succeeded, so the splash closes after every jump.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		activity.finish();
	}

	@Override
	public void onCancelLoadingDialog() {
		// Only the jump handler's messages with code 1 are removed; the splash handler's message
		// stays queued.
		jumpHandler.removeMessages(1);
		finish();
	}
}
