/*
 * Declares the calls a fragment makes on its host to drive shared screen parts: the navigation bar
 * and its title, the back and share buttons, a progress bar, which fragment is current, and the
 * layout that holds fragments. Most calls pass the calling AppsFragment so the host can tell which
 * fragment is asking.
 */
package cn.tormerio.base;

import android.view.View;
import android.widget.Button;

/**
 * fragment的宿主 
 *
 */
public interface AppsFragmentHost {
	
	public void appsFragmentInitNavigationBar(AppsFragment fragment);
	
	public void appsFragmentShowNavigationBar(AppsFragment fragment,boolean show);
	
	public View appsFragmentGetNavigationView();
	
	public void appsFragmentSetTitle(AppsFragment fragment,String title);
	
	public void appsFragmentSetCurrentFragment(AppsFragment fragment);
	
	public AppsFragment appsFragmentGetCurrentFragment(AppsFragment fragment);
	
	
	public void appsFragmentsetBackBtnVisible(AppsFragment fragment);
	
	public void appsFragmentsetBackBtnInVisible(AppsFragment fragment);
	
	
	public void appsFragmentsetShareBtVisiable(AppsFragment fragment);
	
	public void appsFragmentsetShareBtINVISIBLE(AppsFragment fragment);
	
	public void appsFragmentProgressBarVisiable(AppsFragment fragment);
	
	public void appsFragmentProgressBartINVISIBLE(AppsFragment fragment);
	
	public Button appsFragmentgetShareBt(AppsFragment fragment);
	
	public void appsFragmentsetShareBtClicktListener(AppsFragment fragment,
			AppsShareListener listener);
	
	public void appsFragmentsetShareBtFlexiClicktListener(AppsFragment fragment,
			AppsFlexFormListener listener);
	
	/**
	 * Like appsFragmentGetNavigationView, this takes no fragment argument, so the host returns a
	 * single container regardless of which fragment calls.
	 */
	public View getFragmentContainerLayout();


	
}
