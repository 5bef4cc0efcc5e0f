/*
 * A child fragment that takes its activity from a root fragment, records that root as its
 * navigation fragment, and gets the activity's support fragment manager when the activity is
 * present.
 */
package cn.tormerio.base;

import android.annotation.SuppressLint;

@SuppressLint("ValidFragment")
public class AppsNormalFragment  extends  AppsFragment{
	public AppsNormalFragment(){}

	public AppsNormalFragment(AppsRootFragment rootFragment, int containerId) {
		
		super(rootFragment.currentFragmentActivity, containerId);
		this.navigationFragment = rootFragment;
		this.currentFragmentActivity = rootFragment.currentFragmentActivity;
		if(currentFragmentActivity!=null){
			manager = currentFragmentActivity.getSupportFragmentManager();
		}
		
	}
	
}
