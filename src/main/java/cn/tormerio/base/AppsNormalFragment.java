package cn.tormerio.base;

import android.annotation.SuppressLint;

@SuppressLint("ValidFragment")
public class AppsNormalFragment  extends  AppsFragment{
	public AppsNormalFragment(){}

	public AppsNormalFragment(AppsRootFragment rootFragment, int mResId) {
		
		super(rootFragment.currentFragmentActivity, mResId);
		this.navigationFragment = rootFragment;
		this.currentFragmentActivity = rootFragment.currentFragmentActivity;
		if(currentFragmentActivity!=null){
			manager = currentFragmentActivity.getSupportFragmentManager();
		}
		
	}
	
}
