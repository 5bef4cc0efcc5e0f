/*
 * A page indicator row. setPageSize builds one small ImageButton per page showing the normal dot,
 * and setCurrentPage swaps the current page's button to the highlighted dot. Both dot bitmaps are
 * loaded through LocalImageStore in initViews. After setPageSize every dot is normal again, so
 * setCurrentPage must be called after it.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:自定义PageControl
 */
public class AppsPageControl extends LinearLayout {

	/** pageButton集合 */
	private List<ImageButton> pageButtons;

	/** page size */
	private int pageSize = 0;

	/** 当前page */
	private int currentPage = 0;

	/** 图片id数组 */
	private int[] pageDrawableIds = {
			R.drawable.pagedot,
			R.drawable.currentpagedot
    };
	
	/** 图片数组 */
	private Bitmap[] pageBitmaps;

	/** 上下文对象 */
	private Context context;
	
	public AppsPageControl(Context context) {
		super(context);
		this.pageButtons = new ArrayList<ImageButton>();
		this.pageBitmaps = new Bitmap[2];
		this.context = context;
		this.initViews();
	}

	public AppsPageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.pageButtons = new ArrayList<ImageButton>();
		this.pageBitmaps = new Bitmap[2];
		this.context = context;
		this.initViews();
	}

	/**
	 * 初始化Views
	 */
	public void initViews(){
		this.setGravity(Gravity.BOTTOM | Gravity.CENTER);
		// Index 0 holds the normal dot and index 1 the current-page dot; setCurrentPage relies on
		// this order.
		this.pageBitmaps[0] = LocalImageStore.getInstance().getBitmap(this.context, pageDrawableIds[0]);
		this.pageBitmaps[1] = LocalImageStore.getInstance().getBitmap(this.context, pageDrawableIds[1]);
	}

	/**
	 * 设置当前page
	 * @param currentPage 当前page
	 */
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		// An index outside 0..size-1 leaves every dot normal; for example, 5 with 3 pages
		// highlights none.
		for (int i = 0; i < this.pageButtons.size(); i++) {
			ImageButton imgBtn = this.pageButtons.get(i);
			if(i == currentPage) {
				imgBtn.setImageBitmap(this.pageBitmaps[1]);
			}
			else {
				imgBtn.setImageBitmap(this.pageBitmaps[0]);
			}
		}
	}

	/**
	 * 获取page size
	 * @return number of pages
	 */
	public int getPageSize() {
		return this.pageSize;
	}

	/**
	 * 设置page size
	 * @param pageSize number of pages
	 */
	public void setPageSize(int pageSize) {
		Log.i("gg", "pageSize****"+pageSize);
		this.pageSize = pageSize;
		// Old buttons are removed from both the layout and the list so the two stay in step. A
		// size of 0 or less leaves the row empty.
		this.removeAllViews();
		this.pageButtons.clear();
		
		for (int i = 0; i < this.pageSize; i++) {
			ImageButton imgBtn = new ImageButton(this.context);
			// Each dot is a 12dp square with a 5dp left gap, converted to pixels. The null
			// background means only the dot image shows.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(this.context, 12) , DisplayUtils.dip2px(this.context , 12));
			params.leftMargin = DisplayUtils.dip2px(this.context, 5);
			imgBtn.setBackgroundDrawable(null);
			// Every new dot starts with the normal pagedot image.
			imgBtn.setImageBitmap(LocalImageStore.getInstance().getBitmap(this.context, R.drawable.pagedot));
			this.pageButtons.add(imgBtn);
			this.addView(imgBtn, params);
			Log.i("gg", "pageButtons55::-----"+this.pageButtons.size());
		}
	}
}
