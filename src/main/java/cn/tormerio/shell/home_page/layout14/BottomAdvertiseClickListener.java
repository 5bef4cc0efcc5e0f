package cn.tormerio.shell.home_page.layout14;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.tormerio.base.utilities.CommonUtils;

/**
 * 底部轮播图片点击监听
 */
final class BottomAdvertiseClickListener implements View.OnClickListener {
	final Home_PageLayout14Fragment fragment;
	
	BottomAdvertiseClickListener(Home_PageLayout14Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// 判断轮播图片数量是否大于0
		if (fragment.mainBean.getButtomAddvertise().size() > 0) {
			// Only entry 0 is read; the clicked view v is not consulted.
			String url = fragment.mainBean.getButtomAddvertise().get(0).getUrl();
			if (!CommonUtils.stringIsEmpty(url) && !url.startsWith("https://")) {
				url = "http://" + url.replaceAll("http://", "");
			} 
			if (!CommonUtils.stringIsEmpty(url)) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri content_url = Uri.parse(url);
				intent.setData(content_url);
				fragment.mContext.startActivity(intent);
			}
		}
	}
}
