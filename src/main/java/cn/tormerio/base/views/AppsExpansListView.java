/*
 * Lays out every adapter row as a direct child of this vertical LinearLayout instead of recycling
 * rows. setAdapter builds all rows at once and, when load-more is enabled, appends a footer whose
 * clicks go through ExpandsListMoreClickListener. setIsLastPage then switches the footer between a
 * disabled last-page label and an enabled load-more label.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsBaseView;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 可扩展的ListView
 * 与Adapter结合使用可内嵌入ScrollView
 * 
 * 
 */
public class AppsExpansListView extends AppsBaseView implements
		View.OnClickListener {

	private Context context;
	public LoadMoreListener loadMoreListener;
	private BaseAdapter adapter;
	/**
	 * Null until setAdapter runs with loading enabled; setIsLastPage does nothing while it is
	 * null.
	 */
	AppsRefreshListViewFooter footer;// 底部加载更多
	private boolean isLastPage = false;//是否最后一页
	private boolean loadEnabled = true;//是否开启加载更多
	
	public AppsExpansListView(Context context) {
		super(context);
		this.context = context;
		
	}

	public AppsExpansListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
	}
	

	@Override
	public void onClick(View arg0) {
		
	
	}
	
	/**
	 * Every row is built with no convertView and no parent, so each call inflates all rows anew,
	 * and a change in the adapter's data shows only after another setAdapter call.
	 */
	public void setAdapter(BaseAdapter adapter){
		this.adapter = adapter;
		this.removeAllViews();
		Log.i("gg", "adapter.getCount()"+adapter.getCount());
		for (int i = 0; i < adapter.getCount(); i++) {
				View view = adapter.getView(i, null, null);
				this.setOrientation(LinearLayout.VERTICAL);
				this.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			
		}
		// 开启加载更多时在底部添加footer
		if(loadEnabled){
		    footer = new AppsRefreshListViewFooter(context);
			this.setOrientation(LinearLayout.VERTICAL);
			this.addView(footer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			// The footer starts out enabled but with the last-page text; setIsLastPage(false) is
			// needed to show the load-more text.
			footer.setText(context.getResources().getString(
					R.string.app_list_last_page));
			footer.setOnClickListener(new ExpandsListMoreClickListener(this));
		}
		
	}

	
    public void setIsLastPage(boolean isLastPage){
    	 if (footer != null) {
	    	this.isLastPage = isLastPage;
			if (isLastPage) {
				footer.setEnabled(false);
				footer.setText(context.getResources().getString(R.string.app_list_last_page));
			} else {
				footer.setText(context.getResources().getString(R.string.app_list_footer_more));
				footer.setEnabled(true);
			}
    	 }
    }
    
   
	public void setMAppsExpansListViewLoadMoreListenter(LoadMoreListener loadMoreListenter) {
		this.loadMoreListener = loadMoreListenter;
	}
	
	/**
	 * 设置是否开启加载更多
	 * @param loadEnabled
	 */
	public void setPullLoadEnable(boolean loadEnabled) {
		// Read only by setAdapter, so it takes effect only when set before that call.
		this.loadEnabled = loadEnabled;
	}
}
