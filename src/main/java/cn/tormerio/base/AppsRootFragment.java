package cn.tormerio.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ReflectUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of a fragment stack in one container. Push methods replace the container's fragment and
 * raise currentIndex; pop methods lower it. When isRecordFragment is set, AppsFragmentList tracks
 * the same stack.
 */
public class AppsRootFragment  extends  AppsFragment{
	/** 页面信息列表  */
	public List<AppsFragmentInfo> fragmentList = new ArrayList<AppsFragmentInfo>();
	
	/**
	 *  设置页面信息列表
	 * @param list
	 */
	public void setFragmentList(List<AppsFragmentInfo> list){
		// Refills the existing list, so other references to fragmentList stay valid.
		fragmentList.clear();
		fragmentList.addAll(list);
	}
	
	/**
	 * 无参构造
	 */
	public AppsRootFragment(){}

	/** 
	 * constanting Fragment
	 * @param c AppsFragmentActivity 
	 * @param containerId int,Fragment ResId
	 *   
	 * */
	public AppsRootFragment(AppsFragmentActivity c,int containerId) {
		super(c,containerId);
	}
	
	
	
	/** 
	 * present next fragment
	 * @param fragment String,fragment Class name
	 * @param addToBackStack boolean
	 * @param args Bundle
	 *  
	 *
	 */
	public AppsFragment push(String fragment,boolean addToBackStack, Bundle args){
		// The named class needs a public no-arg constructor plus setRootFragment and
		// setCurrentFragmentActivity. Any failure is printed and null is returned.
		try {
			Class fragmentClass = Class.forName(fragment);
			Object object = fragmentClass.newInstance();
			Method rootFragmentMethod = ReflectUtils.getDeclaredMethod(object, "setRootFragment", AppsRootFragment.class);
			Method currentFragmentActivityMethod = ReflectUtils.getDeclaredMethod(object, "setCurrentFragmentActivity", AppsFragmentActivity.class);
			rootFragmentMethod.invoke(object, this);
			currentFragmentActivityMethod.invoke(object, currentFragmentActivity);
			AppsFragment appsFragment = (AppsFragment) object;
			appsFragment.setRootFragment(this);
			// Always pushes with a back-stack entry, whatever addToBackStack says.
			push(appsFragment, true,args);
			return appsFragment;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
/**
 *  present next fragment
 * @param fragment AppsFragment
 * @param addToBackStack boolean
 * @param args Bundle
 *  
 *
 */
	public void push(AppsFragment fragment, boolean addToBackStack,Bundle args){
		if(fragment != null){
			// The child takes this fragment's fromMore, navigationFragment and containerId before
			// the replace, so it goes into the same container.
			setFromMore(fromMore, fragment);
			fragment.navigationFragment = navigationFragment;
			fragment.containerId = containerId;
			fragment.setBundle(args);
			super.replace(containerId, fragment, addToBackStack);
			if(isRecordFragment)	{
				AppsFragmentList.add(fragment);
			}
			// If fromMore is set, the push counts on navigationFragment.currentIndex; otherwise on
			// this one. pop, popToRoot and isRoot read currentIndex.
			if(fromMore == true){
				navigationFragment.currentIndex++;
			}else{
				currentIndex++;
			}
		}
	}
	
	/**
	 *  present fragment, mapping args is null 
	 * @param fragment AppsFragment
	 * @param addToBackStack boolean
	 *  
	 *
	 */
	public void push(AppsFragment fragment, boolean addToBackStack){		
		// Same as the Bundle overload but never calls setBundle.
		if(fragment != null){
			setFromMore(fromMore, fragment);
			fragment.navigationFragment = navigationFragment;
			fragment.containerId = containerId;
			super.replace(containerId, fragment, addToBackStack);
			if(isRecordFragment)	{
				AppsFragmentList.add(fragment);
			}
			if(fromMore == true){
				navigationFragment.currentIndex++;
			}else{
				currentIndex++;
			}
		}
	}
	
	/**
	 *  present next fragment, used for jumping 
	 * @param fragment String,fragment Class name
	 * @param addToBackStack boolean
	 * @param args Bundle
	 *  
	 *
	 */
	public AppsFragment pushNext(String fragment,boolean addToBackStack, Bundle args){
		try {
			Class fragmentClass = Class.forName(fragment);
			Object object = fragmentClass.newInstance();
			Method rootFragmentMethod = ReflectUtils.getDeclaredMethod(object, "setRootFragment", AppsRootFragment.class);
			Method currentFragmentActivityMethod = ReflectUtils.getDeclaredMethod(object, "setCurrentFragmentActivity", AppsFragmentActivity.class);
			rootFragmentMethod.invoke(object, this);
			currentFragmentActivityMethod.invoke(object, currentFragmentActivity);
			AppsFragment appsFragment = (AppsFragment) object;
			// fromMore stays true on this root afterwards, so its later pushes also count on
			// navigationFragment.currentIndex.
			fromMore = true;
			appsFragment.setContainerId(containerId);
			appsFragment.setFromMore(fromMore, appsFragment);
			appsFragment.navigationFragment = this;
			push(appsFragment, addToBackStack,args);
			return appsFragment;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	

	/**
	 * present next fragment 
	 * @param fragment AppsFragment
	 * @param addToBackStack boolean
	 *  
	 *
	 */
	public AppsFragment pushNext(AppsFragment fragment,boolean addToBackStack){
		try {
			fragment.setRootFragment(this);
			// Only this overload copies fragmentInfo into the child.
			fragment.fragmentInfo = this.fragmentInfo;
			fragment.setCurrentFragmentActivity(currentFragmentActivity);
			fromMore = true;
			fragment.setContainerId(containerId);
			fragment.setFromMore(fromMore, fragment);
			fragment.navigationFragment = this;
			push(fragment, addToBackStack);
			return fragment;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * set root fragment
	 * @param containerId int
	 * @param addToBackStack boolean
	 * @param args Bundle
	 */
	public void pushRoot(int containerId, boolean addToBackStack,Bundle args){
		// Makes this fragment its own navigationFragment. It then resets currentIndex to 0, the
		// base that isRoot and popToRoot compare with.
		navigationFragment = this;
		this.containerId = containerId;
		if(isRecordFragment){
		    getAppsFragmentList().add(this);
		}
		super.replace(this.containerId, this, addToBackStack);
		currentIndex = 0;
	}
	
	/**
	 * present more fragment  
	 * @param fragment String,more fragment Class name
	 * @param addToBackStack boolean
	 * @param args Bundle
	 * 
	 *
	 */
	public AppsFragment pushMore(String fragment,boolean addToBackStack,Bundle args){
			try {
				Class fragmentClass = Class.forName(fragment);
				Object object = fragmentClass.newInstance();
				Method rootFragmentMethod = ReflectUtils.getDeclaredMethod(object, "setRootFragment", AppsRootFragment.class);
				Method currentFragmentActivityMethod = ReflectUtils.getDeclaredMethod(object, "setCurrentFragmentActivity", AppsFragmentActivity.class);
				rootFragmentMethod.invoke(object, this);
				currentFragmentActivityMethod.invoke(object, currentFragmentActivity);
				AppsFragment appsFragment = (AppsFragment) object;
				fromMore = true;
				appsFragment.setContainerId(containerId);
				appsFragment.setFromMore(fromMore, appsFragment);
				appsFragment.navigationFragment = this;
				// "More" pushes always create a back-stack entry, whatever addToBackStack says.
				push(appsFragment, true, args);
				return appsFragment;
			} catch (Exception e) {
				e.printStackTrace();
			}
		return null;
	}
	
	/***
	 * present more fragment, used for jumping 
	 * @param fragment AppsFragment
	 * @param addToBackStack boolean
	 * @param args Bundle
	 *  
	 *
	 */
	public AppsFragment pushMore(AppsFragment fragment,boolean addToBackStack, Bundle args){
		try {
			fragment.setRootFragment(this);
			fragment.setCurrentFragmentActivity(currentFragmentActivity);
			fromMore = true;
			fragment.setContainerId(containerId);
			fragment.setFromMore(fromMore, fragment);
			fragment.navigationFragment = this;
			push(fragment, true, args);
			return fragment;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	

	/**
	 * fragment is pop by num	
	 * @param backNum
	 *  
	 *
	 */
	public void pop(int backNum){
		// Each step pops one back-stack entry and lowers currentIndex. With recording on, the list
		// entry at currentIndex is removed only if that index is in range.
		while(backNum>0){
			backNum--;
			if(isRecordFragment){
				if(currentIndex < AppsFragmentList.size()) {
					AppsFragmentList.remove(currentIndex);
				}
			}
			currentIndex--;
			manager.popBackStack();
		}
	}
	/**
	 * fragment is pop to rootFragment
	 *  
	 *
	 */
	public void popToRoot(){
		// Pops until currentIndex reaches 0, then sets it to 0 explicitly.
		while(currentIndex > 0){
			if(isRecordFragment){
				if(currentIndex < AppsFragmentList.size()) {
					AppsFragmentList.remove(currentIndex);	
				}
			}	
			currentIndex--;						
			manager.popBackStack();
		}
		currentIndex = 0;
	}
	

	/**
	 * fragment is exist
	 * @param c Class like "leftViewFragment.class"
	 * @return int ,default -1
	 */
	public int fragmentIsExist(Class c){
		// Returns the distance from the top of the list: the last entry gives 0, the one below it
		// 1. Returns -1 if no entry matches. Only exact classes match, not subclasses.
		int index=-1;
		if(AppsFragmentList.size() > 0){
			for(int i=AppsFragmentList.size()-1; i>=0 ;i--){
				if(AppsFragmentList.get(i).getClass() == c ){
					index = AppsFragmentList.size()-i-1;
					break;
				}
			}
		}
	 Log.i("gdc", "xxxpostion"+index);
			return index;
	}
	
	/**
	 * get fragment list
	 * @return ArrayList < AppsFragment>
	 *  
	 *
	 */
	public  ArrayList<AppsFragment> getAppsFragmentList(){
		return AppsFragmentList;
	}

	/**
	 * judge is root fragment
	 * @return result boolean,default false
	 */
	public boolean isRoot(){
		boolean result = false;
		if(currentIndex == 0){
			result = true;
		}
		return result;
	}
	

	/**
	 * invoke when fragment return to foreground
	 */
	@Override
	public void onResume() {	
		super.onResume();
		
		// "zh_cn" maps to type 0 and any other language to 1. The language is applied again on
		// every resume.
		String language= AppsDataInfo.getInstance(getActivity()).getLanguage();
		int  lType = 0;
		if(language.equals("zh_cn")){
			lType=0;
		}else{
			lType=1;
		}
		Log.v("gg", "lType:"+lType);
		AppsUtils.changelanguage(getActivity(), lType);

	
	}

	/**
	 * 子Fragment的管理器：support-v4 r7 不支持嵌套Fragment，子Fragment加在所在Activity的管理器里
	 */
	public FragmentManager getChildFragmentManager() {
		// The fragment's own manager, so children go onto the same back stack that pop uses.
		return getFragmentManager();
	}

}
