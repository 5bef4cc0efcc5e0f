/*
 * Starts the member-centre fragment stack. onCreate inflates the base container layout through the
 * parent's two-argument onCreate, records the screen size, then calls init. init reads the tab
 * description from the intent extras, stores it via initFragmentInfo, creates the named fragment
 * class by reflection, hands it this activity and a bundle copy of the extras, and pushes it into
 * the fragment content area. The system back key is routed to the parent's back().
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.ReflectUtils;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.lang.reflect.Method;

/**
 * 会员中心控制器
 */
public class MemberLayout1ContainerActivity extends MemberLayout1Activity {
	
	 /**
	  * Shared by every instance and overwritten on each onCreate; both are 0 until the first
	  * container is created.
	  */
	 public static int screenWidth=0; //设备屏幕宽度
	 public static int screenHeight=0; //设备屏幕高度

	
	public MemberLayout1ContainerActivity() {
		
	}
	
	public void init(){
		// Requires the intent to carry extras. The fragment extra must name a class that has a
		// no-argument constructor and extends AppsRootFragment.
		String fragment = getIntent().getExtras().getString("fragment");
		String customizeTabId = getIntent().getExtras().getString("customizedTabId");
		String sysTabName = getIntent().getExtras().getString("sysTabName");
		String homePage = getIntent().getExtras().getString("homePage");
		String title = getIntent().getExtras().getString("title");
		index = getIntent().getExtras().getInt("index");
		initFragmentInfo(customizeTabId, fragment, title, sysTabName, homePage);
		try {
			Class<?> clazz = Class.forName(fragment);
			//要加载的初始Fragment界面
			Object obj = clazz.newInstance();
			rootFragment = ((AppsRootFragment)obj);
			Method m = ReflectUtils.getDeclaredMethod(obj, "setCurrentFragmentActivity", MemberLayout1Activity.class);
			m.invoke(obj, this);
			Bundle bundle = new Bundle();
			bundle.putString("fragment", fragment);
			bundle.putString("customizedTabId", customizeTabId);
			bundle.putString("sysTabName", sysTabName);
			bundle.putString("homePage", homePage);
			bundle.putString("title", title);
			bundle.putInt("index", index);
			rootFragment.setBundle(bundle);
			rootFragment.pushRoot(R.id.fragment_content, true, bundle);
			Activity parent = getParent();
			// Only when nested inside a parent activity, which must then be a
			// MemberLayout1Activity, does that parent become the title listener.
			if(parent != null){
				setFragmentContainerActivityListener((MemberLayout1Activity)parent);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch(Exception e){
			// Any reflection or cast failure is only logged; if it happens before rootFragment is
			// assigned, back() then does nothing.
			e.printStackTrace();
		}
	}
	@Override
    public void onBackPressed() {
		super.back();
	};
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
	
	public void onContainerPause(){
		if(currentFragment != null){
			currentFragment.onPause();
		}
	}
	
	public void onContainerResume(){
		if(currentFragment != null){
			currentFragment.onResume();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_base_container);
		 screenWidth=getWindow().getWindowManager().getDefaultDisplay().getWidth(); 
		 screenHeight=getWindow().getWindowManager().getDefaultDisplay().getHeight(); 
		init();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		super.initTitle();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
