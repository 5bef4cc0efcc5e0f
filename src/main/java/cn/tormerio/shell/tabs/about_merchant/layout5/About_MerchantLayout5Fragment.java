/*
 * Reuses the layout4 merchant page and intercepts push. A layout4 map fragment is replaced by a
 * layout5 map fragment carrying the same arguments, and any other fragment is pushed unchanged.
 */
package cn.tormerio.shell.tabs.about_merchant.layout5;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.shell.tabs.about_merchant.layout4.About_MerchantLayout4Fragment;
import cn.tormerio.shell.tabs.about_merchant.layout4.About_MerchantLayout4MapFragment;

/**
 * 关于商家layout5：与layout4的商家页相同，地图换成带导航按钮的About_MerchantLayout5MapFragment
 */
public class About_MerchantLayout5Fragment extends About_MerchantLayout4Fragment {

	@Override
	public void push(AppsFragment fragment, boolean addToBackStack) {
		if (fragment instanceof About_MerchantLayout4MapFragment) {
			AppsFragment mapFragment = new About_MerchantLayout5MapFragment();
			mapFragment.setArguments(fragment.getArguments());
			fragment = mapFragment;
		}
		super.push(fragment, addToBackStack);
	}
}
