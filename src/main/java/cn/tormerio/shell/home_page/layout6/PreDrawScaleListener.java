package cn.tormerio.shell.home_page.layout6;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.views.AppsFitnessImageView;

final class PreDrawScaleListener implements ViewTreeObserver.OnPreDrawListener {

	final Home_PageLayout6Fragment fragment;


		PreDrawScaleListener(Home_PageLayout6Fragment f) {
			this.fragment = f;
		}

		@Override
		public final boolean onPreDraw() {
			if(fragment.isScrooto){
				
				if(fragment.AppsImageViewList.get(0).mode>0&&fragment.AppsImageViewList.get(0).count>0){
					//计算出来的高度
					int mHeigth = (int) ((fragment.AppsImageViewList.get(0).mode / (float) fragment.AppsImageViewList.get(0).count) * AppsFragmentContainerActivity.screenWidth);
					if(mHeigth>0){
						LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
								AppsFragmentContainerActivity.screenWidth, mHeigth);
						fragment.isScrooto = false;			
							}
						}				
					}
			return true;
		}

	
	
}
