/*
 * Binds CategoryVO items to list rows that show each category's item name. getView builds each row
 * once, stores it with its CategoryViewHolder, and reuses it later; release empties and drops the
 * list and the context.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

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
 * 分类列表的adapter
 * 
 */
public final class CategoryAdapter extends BaseListAdapter<CategoryVO> {
    
    public CategoryAdapter(List<CategoryVO> items,
            	Context context) {
        super(items, context);
    }
    
    // 缓存布局文件
    public HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
    
    @Override
    public final View getView(final int position, View convertView,
            ViewGroup parent) {
    	
    	CategoryViewHolder vh;
    	
        // On the first call for a position a row is inflated and cached with its holder in the
        // tag; later calls get both back from the cache.
        if (viewCache.get(position) == null) {
        	vh = new CategoryViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_tabs_micromall_layout1_category_cell_view, null);
            vh.categoryNameView = (TextView)convertView.findViewById(R.id.category_name);
            viewCache.put(position, convertView);
            convertView.setTag(vh);
        } else {
            convertView = viewCache.get(position);
            vh = (CategoryViewHolder) convertView.getTag();
        }
        
        // Text is set only while items exists and covers the position, so after release a cached
        // row is returned unchanged.
        if(items != null && position < items.size()){
	        final CategoryVO category = items.get(position);
	        vh.categoryNameView.setText(category.getItemName());
        }
        
        return convertView;
    }
    
    @Override
    public final void release(){
    	// The list is cleared and the view notified before items is dropped, so the list shows no
    	// rows before the reference goes.
    	if(items != null){
    		items.clear();
    		notifyDataSetChanged();
    		items = null;
    	}
    	this.context = null;
    }
}
