package cn.tormerio.shell.home_page.base;

import android.annotation.SuppressLint;

import cn.tormerio.base.views.ViewItemClickListener;
import cn.tormerio.shell.home_page.layout23.Home_PageLayout23FragmentDetailImage_Zoom;

/**
 * 首页广告位的纯大图（可缩放，参数mHomaPageArrays为图片地址）：与首页样式23的大图画面相同
 */
@SuppressLint("ValidFragment")
public class Home_PageLayoutBaseFragmentDetailImage_Zoom extends Home_PageLayout23FragmentDetailImage_Zoom {

	/** 由广告位的点击监听创建，随后由首页pushNext */
	public Home_PageLayoutBaseFragmentDetailImage_Zoom(ViewItemClickListener clickListener, int layoutResId) {
	}
}
