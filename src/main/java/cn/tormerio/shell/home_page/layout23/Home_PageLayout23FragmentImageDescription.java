package cn.tormerio.shell.home_page.layout23;

import cn.tormerio.shell.home_page.base.Home_PageLayoutBaseFragmentImageDescription;

/**
 * 首页样式23广告位的文字大图：与首页公共的文字说明画面相同
 */
public class Home_PageLayout23FragmentImageDescription extends Home_PageLayoutBaseFragmentImageDescription {
}
