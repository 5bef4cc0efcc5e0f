package cn.tormerio.base;

import android.annotation.SuppressLint;

@SuppressLint("ValidFragment")
public class AppsNormalFragment  extends  AppsFragment{
	public AppsNormalFragment(){}

	public AppsNormalFragment(AppsRootFragment rootFragment1, int mResId) {
		
		super(rootFragment1.currentFragmentActivity, mResId);
		this.navigationFragment = rootFragment1;
		this.currentFragmentActivity = rootFragment1.currentFragmentActivity;
		if(currentFragmentActivity!=null){
			manager = currentFragmentActivity.getSupportFragmentManager();
		}
		
	}
	
}
