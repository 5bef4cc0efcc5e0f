/*
 * An activity holding tab content that passes its pause, resume, stop and destroy events to a
 * LocalActivityManager, each before its own super call. sendDirect hands the JSON string to
 * sendDirectFromTabHost only when homePage is set.
 */
package cn.tormerio.base;

import android.app.LocalActivityManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

/**
 * tab mode中作为Fragment容器的Activity类
 */
public class AppsTabFragmentContainerActivity extends AppsFragmentActivity {
	/**
	 * Not assigned here, yet onPause, onResume, onStop and onDestroy each call it, so it must be
	 * set before the first onResume.
	 */
	protected LocalActivityManager lam;
	protected LinearLayout tabLayout;
	protected FrameLayout tabContentLayout ;
	protected TabHost mHost;
	protected TabWidget widget;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before any content view is set, so a subclass must call
		// setContentView only after this.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void onDestroy() {
		// isFinishing tells the embedded activities whether the host is finishing or only being
		// destroyed.
		lam.dispatchDestroy(isFinishing());
		super.onDestroy();
	}

	@Override
	public void onPause() {
		lam.dispatchPause(isFinishing());
		super.onPause();
	}

	@Override
	public void onResume() {
		lam.dispatchResume();
		super.onResume();
	}

	@Override
	public void onStop() {
		lam.dispatchStop();
		super.onStop();
	}

	/**
	 * 有homePage时交给sendDirectFromTabHost处理
	 * @param jsonStr json数据
	 */
	public void sendDirect(String jsonStr){
		if (homePage != null) {
			sendDirectFromTabHost(jsonStr);
		}
	}
	
	/**
	 * 从tab中跳转，默认空实现
	 * @param jsonStr json数据
	 */
	public void sendDirectFromTabHost(String jsonStr){

	}
}
