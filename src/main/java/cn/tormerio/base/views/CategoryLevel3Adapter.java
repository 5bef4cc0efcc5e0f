/*
 * Adapter that shows a list of CategoryVO as text items. It inflates one view per position and
 * keeps it in viewCache rather than recycling convertView. Each text view stores its position as a
 * tag, and clicks report that position through Level3ItemClickListener. Every getView call also
 * registers a Level3PreDrawListener, which keeps itemOffsets filled with each item's left edge.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: CategoryLevel3Adapter
 * @Description: 类别选择器
 * 
 */
public final class CategoryLevel3Adapter extends BaseListAdapter<CategoryVO> implements View.OnClickListener {
		
	/**
	 * Maps a position to the left x of its item view. Level3PreDrawListener writes it before
	 * drawing.
	 */
	public HashMap<Integer, Integer> itemOffsets =  new HashMap<Integer, Integer>();
	/**
	 * Maps a position to the one view inflated for it. Entries persist for the adapter's lifetime.
	 */
	public HashMap<Integer, View> viewCache =  new HashMap<Integer, View>();
	
	Level3ItemClickListener listener;
	
	/**
	 * 构造函数
	 * @param context 上下文
	 * @param dataList 数据类别
	 */
	public CategoryLevel3Adapter(List<CategoryVO> dataList, Context context) {
		super(dataList,context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		Level3ViewHolder mHolder = null;
		// A position inflates only the first time. Later calls take the cached view and read its
		// holder back from the view tag.
		if (viewCache.get(position) == null) {
			mHolder = new Level3ViewHolder(this);
			LayoutInflater mInflater = LayoutInflater.from(context);
			view = mInflater.inflate(R.layout.base_choose_view_item,
					null);
			mHolder.textView = (TextView) view
					.findViewById(R.id.gallery_bt);
			mHolder.textView.setOnClickListener(this);
			// The position tag is set once, at creation. onClick reads it back as an Integer.
			mHolder.textView.setTag(position);

			viewCache.put(position, view);
			view.setTag(mHolder);
		} else {
			view = viewCache.get(position);
			mHolder = (Level3ViewHolder) view.getTag();
		}
		// Text is set only while position is inside items. After release() or with a shorter list,
		// a cached view keeps its old text.
		if (items != null && position < items.size()) {
			CategoryVO vo = items.get(position);
			mHolder.textView.setText(vo.getItemName());
		}
		
 	    if(view != null){
 	    	view.getViewTreeObserver().addOnPreDrawListener(new Level3PreDrawListener(this,position, view));
 	    }
		return view;
	}
	
	public void setPhoto_Info_Tab_Level3_layout1_Choose_BaseAdapterListener(Level3ItemClickListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		// The cast relies on the Integer tag set when the view was built.
		int position = (Integer)v.getTag();
		if(this.listener!=null){
			this.listener.didClick(v, position);
		}
	}
	
	@Override
	public void release() {
    	// Clears the list and notifies observers, then drops both the list and the context.
    	if (items !=null){
    		items.clear();
        	this.notifyDataSetChanged();
        	items = null;
    	}
		context = null;
	}
}
