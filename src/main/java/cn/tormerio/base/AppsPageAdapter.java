/*
 * Feeds a ViewPager from a list of prebuilt AppsPageView pages. Each position adds the stored page
 * itself to the pager at full size and returns that view as its key, so isViewFromObject is a
 * plain reference check.
 */
package cn.tormerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.views.AppsPageView;

import java.util.ArrayList;

public class AppsPageAdapter extends PagerAdapter {  
	  
	  private ArrayList<AppsPageView> pages = new ArrayList<AppsPageView>();
	  private Context context = null;
	    
	  public AppsPageAdapter(Context context,ArrayList<AppsPageView> pages) {   
	    this.pages = pages;  
	    this.context = context; 
	  }  
	  
	  @Override  
	  public int getCount() {   
	    return pages.size();  
	  }   
	    
	  
	  @Override  
	  public void destroyItem(ViewGroup container, int position, Object object) {   
	    ((ViewPager) container).removeView((View) object);
	    
	  }    
	  
	    
	  @Override  
	  public Object instantiateItem(ViewGroup container, int position) { 
		  ((ViewPager) container).addView(pages.get(position), lp);  
	      return pages.get(position);  
	  }  
	  
	  
	  @Override  
	  public boolean isViewFromObject(View arg0, Object arg1) { 
	     return arg0 == arg1;  
	  }  
	  
	  /**
	   * Shared by every addView call; as an instance field it is assigned during construction,
	   * before any method can run.
	   */
	  ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);  
	  
	   /**
	    * Swaps in the caller's list reference instead of copying it, then tells the pager to
	    * rebuild.
	    */
	   public void setCount(ArrayList<AppsPageView> pages) {
	    	this.pages=pages;
	    	this.notifyDataSetChanged();
	    }
	   
	   /**
	    * After release, pages is null, so getCount throws until setCount supplies a new list.
	    */
	   public void release() {
			if (pages != null) {
				pages.clear();
				this.notifyDataSetChanged();
				pages = null;
			}
			context = null;
	   }
}
