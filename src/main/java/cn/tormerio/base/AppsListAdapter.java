/*
 * Extends ArrayAdapter with an ImageLoader for item views and can size a parent ListView or
 * GridView to the measured total of all its items. resetHeight builds every item through getView,
 * measures it, and writes the sum into the parent's layout params.
 */
package cn.tormerio.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import cn.tormerio.base.utilities.ImageLoader;

import java.util.List;

/** ArrayAdpater 的封装，方便获取listView和gridView 的高度
 */
public class AppsListAdapter<T> extends ArrayAdapter<T> {  
	public Context context;
	protected ImageLoader loader;
	protected List<T> items;
	/**
	 * The list or grid that resetHeight sizes; it is only set by the constructor that takes it or
	 * by setParentView, and stays null otherwise.
	 */
	protected View parentView;
	  
	public AppsListAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
		super(context, resource, textViewResourceId, objects);
		this.context=context;
		this.items=objects;
		initLoader();
	}
	
	public AppsListAdapter(Context context, int resource, int textViewResourceId, List<T> objects,View parentView) {
		super(context, resource, textViewResourceId, objects);
		this.context=context;
		this.parentView=parentView;
		this.items=objects;
		initLoader();
	}
	
	public AppsListAdapter(Context context, int resource, List<T> objects) {
		super(context, resource, objects);
		this.context = context;
		this.items=objects;
		initLoader();
	}
	
	/** 自己在getView中填充视图的列表（不用资源id） */
	public AppsListAdapter(List<T> objects, Context context) {
		super(context, 0, objects);
		this.context = context;
		this.items = objects;
		initLoader();
	}

	/**
	 * Every constructor calls this no-argument form, so a subclass that wants a count-based loader
	 * must call initLoader(int) afterwards to replace it.
	 */
	public void initLoader(){
		loader = new ImageLoader();
	}
	
	/**图片加载类
	 * @param detailsImgsAmount 传给ImageLoader的数量参数
	 *  */
	public void initLoader(int detailsImgsAmount){
		loader = new ImageLoader(detailsImgsAmount);
	}

	/**
	 * Builds each item with a null convertView, keeps the tallest item per row, adds one pixel per
	 * gap between rows, and returns the height without those gap pixels.
	 */
	public int resetHeight() {
		//内容总高度
		int totalHeight = 0;
		//获取item数量
		int count = this.getCount();
		//GridView 的列数（未确定时按1列计算）
		int columns = parentView instanceof GridView ? Math.max(1, ((GridView)parentView).getNumColumns()) : 1;
		int rowHeight = 0;
		//循环添加view并测量每个item的高度。
		for (int i = 0; i < count; i++) {
			//添加测量用item
			View view;
			if(parentView instanceof ListView)
				view = getView(i, null, (ListView)parentView);
			else if(parentView instanceof GridView)
				view = getView(i, null, (GridView)parentView);	
			else
				view = getView(i, null, null);
			// Passing 0 for both specs means UNSPECIFIED, so each item reports its natural size
			// instead of one limited by the parent.
			view.measure(0, 0);
			//获取总高度（每行取最高的item）
			rowHeight = Math.max(rowHeight, view.getMeasuredHeight());
			// A row closes after every columns-th item or at the last item; for example, 7 items
			// in 3 columns close rows at i = 2, 5 and 6, which adds three row heights.
			if ((i + 1) % columns == 0 || i == count - 1) {
				totalHeight += rowHeight;
				rowHeight = 0;
			}
		}
		//设置ListView高度。
		//注意它的高度包含了分隔线的总高度（每条按1计算）
		if (parentView instanceof ListView) {
			ViewGroup.LayoutParams params = parentView.getLayoutParams();//获取布局参数。
			params.height = totalHeight + 1 * (count - 1);//设置高度。
			parentView.setLayoutParams(params);
		}
		else if (parentView instanceof GridView) {
		    ViewGroup.LayoutParams  params = parentView.getLayoutParams();//获取布局参数。
			// The row count is count divided by columns rounded up; for example, 7 items in 3
			// columns gives (7+2)/3 = 3 rows, so 2 pixels are added.
			params.height = totalHeight + 1 * ((count + columns - 1) / columns - 1);//设置高度。
		    parentView.setLayoutParams(params);
		}
		
		//返回所有item的总高度
		return totalHeight;
	}
	
	/** 按每个item的固定高度设置ListView高度 （ 若按实际的自动转换，用resetHeight（）即可）
	 * @param itemHeight 每个item的高度
	 * @return 设置后的总高度
	 */
	public int resetHeight(double itemHeight) {
		
		//内容总高度
		int totalHeight = 0;
		//获取item数量
		int count = this.getCount();
		//循环添加view并测量每个item。
		for (int i = 0; i < count; i++) {
			// This overload casts parentView to ListView, so it needs a ListView parent.
			View view=getView(i, null, (ListView)parentView);
			view.measure(0, 0);
		}
		//设置ListView高度。
			ViewGroup.LayoutParams params=((ListView)parentView).getLayoutParams();//获取布局参数。
			// The height is itemHeight times count truncated to an int, with no divider allowance;
			// for example, 48.5 × 3 = 145.5 becomes 145.
			totalHeight=(int)(itemHeight*count);
			params.height = totalHeight ;//设置高度。
			((ListView)parentView).setLayoutParams(params);
		
		//返回ListView最终高度
		return totalHeight;
	}
	
	public void setParentView(View parentView) {
		this.parentView = parentView;
	}
}
