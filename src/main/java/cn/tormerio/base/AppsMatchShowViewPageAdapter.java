/*
 * Pager adapter over a caller-supplied list of prebuilt AppsMatchImageView pages. instantiateItem
 * adds the page at a position to the ViewPager and attaches a MatchClickListener carrying that
 * position to the page's inner image, and destroyItem removes the page again. onClick reads a
 * view's Integer tag and passes it to the registered MatchClickCallback.
 */
package cn.tormerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsMatchImageView;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;

/**
 * 自定义滑动页面
 */
public class AppsMatchShowViewPageAdapter extends PagerAdapter {

	private Context context;
	private ArrayList<AppsMatchImageView> imageViews;
	ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
			android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
	MatchClickCallback listener;
	
	public AppsMatchShowViewPageAdapter(
			Context context
			,ArrayList<AppsMatchImageView> imageViews){
		this.imageViews = imageViews;
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// 移除当前索引的view
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return imageViews.size();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same page objects are re-added when revisited; this works because destroyItem
		// detaches them first, and a view that still has a parent cannot be added again.
		AppsImageView imageView = (AppsImageView)imageViews.get(position).findViewById(R.id.apps_match_image_view);
		imageView.setOnClickListener(new MatchClickListener(this,position));
		((ViewPager) container).addView(imageViews.get(position), layoutParams); 
		return imageViews.get(position);
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself, so identity is the match test.
		return arg0 == arg1;
	}
	
	public void setCount(ArrayList<AppsMatchImageView> images){
		this.imageViews = images;
		this.notifyDataSetChanged();
	}

	/**
	 * Clears the caller's own list, which is held by reference, and leaves imageViews null, so the
	 * adapter must not be asked for its count afterwards.
	 */
	public void release() {
		if (imageViews != null) {
			imageViews.clear();
			notifyDataSetChanged();
			imageViews = null;
		}
		context = null;
	}
	
	/**
	 * 点击不同的图片需要有区别,使用setTag getTag
	 */
	public void onClick(View v) {
		// The tag must hold an Integer; a missing tag fails on unboxing.
		int tag = (Integer)v.getTag();
		if (listener != null) {
			listener.didMatchClick(v, tag);
		}
	}
	
	public void setAppsMatchShowViewPageAdapterListener(MatchClickCallback listener){
		this.listener = listener;
	}
	
}
