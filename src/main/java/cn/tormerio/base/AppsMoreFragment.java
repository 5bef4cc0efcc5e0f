/*
 * A root fragment variant whose sendDirect(String, boolean) hook is left empty here.
 */
package cn.tormerio.base;

import android.annotation.SuppressLint;

@SuppressLint("ValidFragment")
public class AppsMoreFragment extends AppsRootFragment {
	public AppsMoreFragment(){}
	public AppsMoreFragment(AppsFragmentActivity c,int containerId) {
		super(c,containerId);
	}
	public void sendDirect(String msg,boolean back){}
}
