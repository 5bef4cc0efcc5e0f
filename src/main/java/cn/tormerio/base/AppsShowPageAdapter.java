/*
 * Feeds a ViewPager from a list of AppsImageView pages, adding each stored view at full size and
 * using the view as the page key. Each page gets a ShowPageClickListener built from this adapter
 * and its position. onClick reads a position from the clicked view's Integer tag and forwards it
 * to the ShowPageClickCallback.
 */
package cn.tormerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.views.AppsImageView;

import java.util.ArrayList;

public class AppsShowPageAdapter extends PagerAdapter {  

	private ArrayList<AppsImageView> images = new ArrayList<AppsImageView>();
	private Context context = null;
	

	public void release() {
		if (images != null) {
			images.clear();
			this.notifyDataSetChanged();
			// Once released, images is null and getCount throws, so setCount must be called before
			// the pager uses this adapter again.
			images = null;
		}
		context = null;
	}

	public AppsShowPageAdapter(Context context, ArrayList<AppsImageView> imageList) {   
	    images  = imageList; 
	    this.context = context; 
	}  

	@Override  
	public int getCount() {   
	  
	    return images.size();  
	  }   
	    
	 
	@Override  
	public void destroyItem(ViewGroup container, int position, Object object) {   
	    ((ViewPager) container).removeView((View) object);
	}    
	  
	public void setCount(ArrayList<AppsImageView> imgs) {
		this.images = imgs;
		this.notifyDataSetChanged();
	}
	
	@Override  
	public Object instantiateItem(ViewGroup container, final int position) {    
		// Runs again each time the page is re-added, and replaces the view's earlier click
		// listener with a fresh one.
		images.get(position).setOnClickListener(new ShowPageClickListener(this, position));
	   ((ViewPager) container).addView(images.get(position), lp);  
	  		return images.get(position);   
	}  

	@Override  
	public boolean isViewFromObject(View arg0, Object arg1) { 
		return arg0 == arg1;  
	}  

	ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(  
	ViewGroup.LayoutParams.FILL_PARENT,  
	ViewGroup.LayoutParams.FILL_PARENT);  
	
	//adapter设置点击监听（ImageView点击事件）
	public void setAppsShowImageViewListener(ShowPageClickCallback Listenner) {
		this.listener=Listenner;
	}

	/**
	 * Stays null until setAppsShowImageViewListener is called; onClick checks for null and then
	 * does nothing.
	 */
	ShowPageClickCallback listener;

	public void onClick(View arg0) {
		// Requires an Integer tag on the view: null fails with NullPointerException, and any other
		// type fails with ClassCastException.
		int position=(Integer) arg0.getTag();
		if(listener!=null){
			listener.didClick(arg0, position);
		}
	}
	
}
