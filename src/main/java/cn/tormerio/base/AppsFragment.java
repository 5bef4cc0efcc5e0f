/*
 * Fragment base that forwards navigation bar, share button, back button and progress bar requests
 * to its host, and does nothing or returns null or false while no host is set. It swaps fragments
 * in a container through FragmentManager transactions with slide animations, committed allowing
 * state loss. In the lifecycle, onAttach registers it in FragmentRegistry, onCreate binds the host
 * from getActivity, and onResume marks it current and rebuilds the bar. onDetach unregisters it by
 * its unique tag. The manager comes from the constructor or setCurrentFragmentActivity, and must
 * be set before replace, detach, remove, pop or back run.
 */
package cn.tormerio.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's ValidFragment check is suppressed for the two-argument constructor; the system recreates
 * fragments through the no-argument one, which leaves currentFragmentActivity and manager unset.
 */
@SuppressLint("ValidFragment")
public class AppsFragment extends AppsBaseFragment {

	/**
	 * 
	 * 用于记录Fragment的状态，如Fragment在tab中的位置、名称等
	 */
	public AppsFragmentInfo fragmentInfo = new AppsFragmentInfo();

	/**
	 * 用于记录Fragment的状态，如Fragment在tab中的位置、名称等
	 */
	public List<AppsFragmentInfo> fragmentList = new ArrayList<AppsFragmentInfo>();

	/**
	 * 该Fragment是否被销毁
	 */
	public boolean isDestroyed = false;

	/**
	 * 标識是否是more里面轉進去的
	 * 
	 */
	protected boolean fromMore = false;

	private AppsRootFragment moreFragment;

	public AppsRootFragment navigationFragment;

	public void setNavigationFragment(AppsRootFragment navigationFragment) {
		this.navigationFragment = navigationFragment;
	}

	public void setRootFragment(AppsRootFragment navigationFragment) {
		this.navigationFragment = navigationFragment;
	}

	/**
	 * With fromMore true, appsFragment receives this fragment's navigationFragment, so both share
	 * one root; with false, only the flag changes.
	 */
	public void setFromMore(boolean fromMore, AppsFragment appsFragment) {
		this.fromMore = fromMore;
		if (this.fromMore) {
			appsFragment.navigationFragment = navigationFragment;
		}
	}

	/**
	 * Calls the RemoveGoogleMap hook before popping; unlike pop it leaves AppsFragmentList and
	 * currentIndex untouched.
	 */
	private void back() {
		RemoveGoogleMap();
		manager.popBackStack();
	}

	/**
	 * Position in AppsFragmentList of the current entry, -1 meaning none; pop decrements it and
	 * onDestroy resets it.
	 */
	public int currentIndex = -1;

	/**
	 * 用于操作Fragment的管理器
	 */
	protected FragmentManager manager;

	/**
	 * When true, pop also removes the entry at currentIndex from AppsFragmentList.
	 */
	protected boolean isRecordFragment = true;

	protected ArrayList<AppsFragment> AppsFragmentList = new ArrayList<AppsFragment>();

	protected AppsFragmentActivity currentFragmentActivity;

	/**
	 * Receives every navigation bar request; onCreate sets it from the hosting activity.
	 */
	protected AppsFragmentHost fragmentListener;

	public ImageLoader imageLoader;

	public AppsFragment() {
		super();
		imageLoader = new ImageLoader();
	}

	/**
	 * The manager is fetched only for a non-null activity; otherwise it stays null until
	 * setCurrentFragmentActivity.
	 */
	public AppsFragment(AppsFragmentActivity activity, int containerId) {
		super();
		imageLoader = new ImageLoader();
		currentFragmentActivity = activity;
		this.containerId = containerId;
		if (currentFragmentActivity != null) {
			manager = currentFragmentActivity.getSupportFragmentManager();
		}
	}

	/**
	 * 显示加载动画
	 */
	public void showLoading() {
		if (currentFragmentActivity != null) {
			currentFragmentActivity.showLoading();
		}
	}

	/**
	 * 隐藏加载动画
	 */
	public void dismissLoading() {
		if (currentFragmentActivity != null) {
			currentFragmentActivity.dismissLoading();
		}
	}

	public void setFragmentListener(
			AppsFragmentHost appsFragmentHost) {
		this.fragmentListener = appsFragmentHost;
	}

	public void initNavigationBar() {
		if (fragmentListener != null)
			fragmentListener
					.appsFragmentInitNavigationBar(AppsFragment.this);
	}

	public View getFragmentContainerLayout() {
		View fragmentContainer = null;
		if (fragmentListener != null) {
			fragmentContainer = fragmentListener.getFragmentContainerLayout();
		}
		return fragmentContainer;
	}

	public View getNavigationView() {
		View navigationView = null;
		if (fragmentListener != null) {
			navigationView = fragmentListener
					.appsFragmentGetNavigationView();
		}
		return navigationView;
	}

	public void setTitle(String title) {
		if (fragmentListener != null)
			fragmentListener.appsFragmentSetTitle(AppsFragment.this,
					title);
	}

	public void appsFragmentsetShareBtVisiable() {
		if (fragmentListener != null)
			fragmentListener
					.appsFragmentsetShareBtVisiable(AppsFragment.this);
	}

	public void appsFragmentsetShareBtINVISIBLE() {
		if (fragmentListener != null)
			fragmentListener
					.appsFragmentsetShareBtINVISIBLE(AppsFragment.this);
	}

	public void appsFragmentsetShareBtClicktListener(
			AppsShareListener listener) {
		if (fragmentListener != null)
			fragmentListener
					.appsFragmentsetShareBtClicktListener(
							AppsFragment.this, listener);
	}

	public void appsFragmentsetShareBtFlexiClicktListener(
			AppsFlexFormListener listener) {
		if (fragmentListener != null)
			fragmentListener
					.appsFragmentsetShareBtFlexiClicktListener(
							AppsFragment.this, listener);
	}

	public Button appsFragmentgetShareBt() {
		Button button = null;
		if (fragmentListener != null)
			button = fragmentListener
					.appsFragmentgetShareBt(AppsFragment.this);
		return button;
	}

	public void appsFragmentsetBackBtnVisible() {
		if (fragmentListener != null)
			fragmentListener
					.appsFragmentsetBackBtnVisible(AppsFragment.this);
	}

	public void appsFragmentsetBackBtnInVisible() {
		if (fragmentListener != null)
			fragmentListener
					.appsFragmentsetBackBtnInVisible(AppsFragment.this);
	}

	public void appsFragmentProgressBarVisiable() {
		if (fragmentListener != null)
			fragmentListener
					.appsFragmentProgressBarVisiable(AppsFragment.this);
	}

	public void appsFragmentProgressBartINVISIBLE() {
		if (fragmentListener != null)
			fragmentListener
					.appsFragmentProgressBartINVISIBLE(AppsFragment.this);
	}

	/**
	 * Compares by identity, so an equal but different instance reported by the host counts as not
	 * current.
	 */
	public boolean isCurrentFragment() {
		boolean result = false;
		if (fragmentListener != null) {
			AppsFragment currentFragment = fragmentListener
					.appsFragmentGetCurrentFragment(AppsFragment.this);
			if (currentFragment == this) {
				result = true;
			}
		}
		return result;
	}

	public void setCurrentFragment(AppsFragment appsFragment) {
		if (fragmentListener != null) {
			fragmentListener
					.appsFragmentSetCurrentFragment(appsFragment);
		}
	}

	public void showNavigationBar(boolean show) {
		if (fragmentListener != null) {
			fragmentListener.appsFragmentShowNavigationBar(AppsFragment.this, show);
		}

	}

	public void sendDirect(String data, int indexes, boolean completed) {
	}

	/**
	 * 根据index构建对应tab的参数（构建后未被使用）
	 */
	public void select(int index) {
		// Only the upper bound is checked, so index must be non-negative; with three entries,
		// index 2 passes (2 <= 2) and index 3 is skipped.
		if (index <= fragmentList.size() - 1) {
			AppsFragmentInfo mainTabInfo = fragmentList.get(index);
			Bundle args = new Bundle();
			args.putString("fragment",
					mainTabInfo.getClassName());
			args.putString("customizedTabId",
					mainTabInfo.getCustomizeTabId());
			args.putString("sysTabName",
					mainTabInfo.getSysTabName());
			args.putString("homePage",
					mainTabInfo.getHomePage());
			args.putString("title", mainTabInfo.getTitle());
			args.putInt("index", mainTabInfo.getIndex());
		}
	}

	/**
	 * A null back-stack name still lets popBackStack or Back reverse the replacement;
	 * commitAllowingStateLoss avoids the exception thrown after onSaveInstanceState, but the
	 * change can be lost on state restore.
	 */
	public void replace(int containerViewId, AppsFragment fragment,
			boolean addToBackStack) {
		FragmentTransaction ft = manager.beginTransaction();

		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.setCustomAnimations(R.anim.slide_in_left,
				R.anim.slide_out_left, R.anim.slide_in_right,
				R.anim.slide_out_right);
		ft.replace(containerViewId, fragment);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commitAllowingStateLoss();
	}

	/**
	 * The animation flag only chooses between the open transition and none; the custom slide
	 * animations are set in both cases.
	 */
	public void replace(int containerViewId, AppsFragment fragment,
			boolean addToBackStack, boolean createNewStack, boolean animation) {
		FragmentTransaction ft = manager.beginTransaction();
		if (animation) {
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		} else {
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
		}
		ft.setCustomAnimations(R.anim.slide_in_left,
				R.anim.slide_out_left, R.anim.slide_in_right,
				R.anim.slide_out_right);
		ft.replace(containerViewId, fragment);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}

		ft.commitAllowingStateLoss();
	}

	public void getFragmentList() {
	}

	public void selfShouldBeActive() {
	}

	/**
	 * Detaching keeps the fragment in the manager but tears down its view, unlike remove.
	 */
	public void detach(AppsFragment f) {
		FragmentTransaction ft = manager.beginTransaction();
		ft.setCustomAnimations(R.anim.slide_in_left,
				R.anim.slide_out_left, R.anim.slide_in_right,
				R.anim.slide_out_right);
		ft.detach(f);
		ft.commitAllowingStateLoss();
	}

	public void remove(AppsFragment f) {
		FragmentTransaction ft = manager.beginTransaction();
		ft.setCustomAnimations(R.anim.slide_in_left,
				R.anim.slide_out_left, R.anim.slide_in_right,
				R.anim.slide_out_right);
		ft.remove(f);
		ft.commitAllowingStateLoss();
	}

	/**
	 * Every resume, including a return through the back stack, claims current status before asking
	 * the host to set the bar up for this fragment.
	 */
	@Override
	public void onResume() {
		super.onResume();
		setCurrentFragment(this);// AppsFragment将自己设置为当前显示的Fragment
		initNavigationBar();
	}

	/**
	 * 通过Bundle参数给Fragment传递参数 可以在该方法中获取Fragment初始化时设置的参数
	 */
	public void setBundle(Bundle page) {
		// A null page leaves fragmentInfo unchanged; missing keys give null strings and false for
		// isFromCardNo.
		if (page != null) {
			// The Flexi-Form value is taken only while AppsUtils.isDialogShowing is set, and the
			// flag is cleared below for any non-null page, so it affects a single bundle.
			if (AppsUtils.isDialogShowing
					&& "Flexi-Form".equals(page.getString("sysTabName"))) {
				// The cast throws ClassCastException if "jump" holds a non-String value.
				String tempStr = (String) page.get("jump");
				fragmentInfo.setFlexiformlist(tempStr);
			}
			AppsUtils.isDialogShowing = false;
			String className = page.getString("fragment");
			String customizeTabId = page
					.getString("customizedTabId");
			String sysTabName = page
					.getString("sysTabName");
			String homePage = page.getString("homePage");
			String title = page.getString("title");
			boolean isFromCardNo = page.getBoolean("isFromCardNo");

			fragmentInfo.setClassName(className);
			fragmentInfo.setCustomizeTabId(customizeTabId);
			fragmentInfo.setSysTabName(sysTabName);
			fragmentInfo.setHomePage(homePage);
			fragmentInfo.setTitle(title);
			fragmentInfo.setFromCardNo(isFromCardNo);
		}

	}

	public void pop() {
		// Example: three entries with currentIndex 2 removes entry 2 and leaves currentIndex at 1;
		// with currentIndex -1 nothing is removed and it becomes -2.
		if (isRecordFragment) {
			if (currentIndex >= 0 && currentIndex < AppsFragmentList.size())
				AppsFragmentList.remove(currentIndex);
		}
		currentIndex--;
		manager.popBackStack();
	}

	public void setCurrentFragmentActivity(AppsFragmentActivity currentFragmentActivity) {
		this.currentFragmentActivity = currentFragmentActivity;
		if (this.currentFragmentActivity != null) {
			manager = this.currentFragmentActivity.getSupportFragmentManager();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		// isAdd is true when the registry's add returns non-null; registration happens before
		// super.onAttach.
		boolean isAdd = FragmentRegistry.getInstance().add(this) != null;
		Log.i("xxx", "Add fragment :" + isAdd + "  to repo");
		super.onAttach(activity);
	}
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hosting activity must implement AppsFragmentHost, or this cast throws
		// ClassCastException.
		setFragmentListener((AppsFragmentHost)getActivity());
		// Cleared here because onDestroy sets it, and a recreated instance starts fresh.
		isDestroyed = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		// The support Fragment default returns null, so the fragment shows no view unless a
		// subclass inflates one.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDetach() {
		// Registry errors are swallowed so super.onDetach still runs, which the framework
		// requires.
		try {
			FragmentRegistry.getInstance().remove(getUniqueTag());
			Log.i("xxx", "Remove fragment:" + getUniqueTag()+ "  from repo");
		} catch (Exception e) {
		}
		
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isDestroyed = true;
		currentIndex = -1;
	}

	/**
	 * No-op here; back calls it before popping the back stack.
	 */
	public void RemoveGoogleMap() {
	}

}
