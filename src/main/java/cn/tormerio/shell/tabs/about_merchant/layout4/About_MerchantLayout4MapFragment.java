package cn.tormerio.shell.tabs.about_merchant.layout4;

import cn.tormerio.shell.tabs.about_merchant.layout3.About_MerchantLayout3MapFragment;

/**
 * 商家地图：与layout3的地图页相同（同样读取companyInfors、customizetabId、title参数）
 */
public class About_MerchantLayout4MapFragment extends About_MerchantLayout3MapFragment {
}
