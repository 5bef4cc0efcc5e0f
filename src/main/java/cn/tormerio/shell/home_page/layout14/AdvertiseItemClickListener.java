/*
 * Handles taps on advertisement items of the layout-14 home fragment by reading the tapped entry
 * from the fragment's mainBean and branching on its type string parsed as an int. Type 1 opens the
 * entry's URL in an external viewer, type 2 pushes a page showing the entry's text, and type 3
 * pushes a zoomable page for the entry's image. Any other type, a null bean or an empty
 * advertisement list does nothing.
 */
package cn.tormerio.shell.home_page.layout14;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.views.ViewItemClickListener;
import cn.tormerio.shell.home_page.base.Home_PageLayoutBaseFragmentDetailImage_Zoom;
import cn.tormerio.shell.home_page.base.Home_PageLayoutBaseFragmentImageDescription;

final class AdvertiseItemClickListener implements ViewItemClickListener {
	/**
	 * Owning fragment; every tap reads its mainBean, mContext and navigationFragment.
	 */
	final Home_PageLayout14Fragment fragment;
	
	AdvertiseItemClickListener(Home_PageLayout14Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void itemclik(View v, int position) {
		if (fragment.mainBean != null
				&& fragment.mainBean.getAdvertise().size() > 0) {
			// getType is parsed with Integer.parseInt, so a non-numeric type string throws here
			// instead of reaching default.
			switch (Integer.parseInt(fragment.mainBean.getAdvertise().get(position).getType())) {
			case 1:
				if (fragment.mainBean.getAdvertise().size() > 0) {
					// 获取URL
					String url = fragment.mainBean.getAdvertise().get(position).getUrl();
					if (!CommonUtils.stringIsEmpty(url) && !url.startsWith("https://")) {
						// 在URL前面加入http://
						url = "http://" + url.replaceAll("http://", "");
					}
					// Empty URLs are skipped, so no ACTION_VIEW intent is started without data.
					if (!CommonUtils.stringIsEmpty(url)) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri content_url = Uri.parse(url);
						intent.setData(content_url);
						fragment.mContext.startActivity(intent);
					}
				}
				break;
			case 2:
				Bundle bundle2 = new Bundle();
				// The entry's text is passed under the key "mHomaPageArrays" in the new page's
				// arguments.
				bundle2.putString(
						"mHomaPageArrays",
						fragment.mainBean.getAdvertise().get(position)
								.getText());
				Home_PageLayoutBaseFragmentImageDescription fragmentImageDescription = new Home_PageLayoutBaseFragmentImageDescription();
				fragmentImageDescription.setArguments(bundle2);
				fragment.navigationFragment
						.pushNext(fragmentImageDescription, true);
				break;
			case 3:
				Bundle bundle3 = new Bundle();
				bundle3.putString("mHomaPageArrays",
						fragment.mainBean.getAdvertise().get(position).getImage());
				// Case 3 reuses the same key for the image address and passes this listener and 0
				// to the zoom page's constructor.
				Home_PageLayoutBaseFragmentDetailImage_Zoom fragmentDetailImage = new Home_PageLayoutBaseFragmentDetailImage_Zoom(this,0);
				fragmentDetailImage.setArguments(bundle3);
				fragment.navigationFragment.pushNext(fragmentDetailImage, true);
				break;
			default:
				break;
			}
		}
	}
}
