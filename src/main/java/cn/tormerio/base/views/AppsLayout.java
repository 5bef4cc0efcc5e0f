/*
 * A non-scrolling horizontal row filled from an adapter. Each setAdapter call clears the row and
 * adds one view per adapter item, with no recycling. Items are built with a null convertView and
 * parent, padded 10px on each side, and added with MATCH_PARENT params. Any child with id
 * gallery_line loses its background.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public class AppsLayout extends LinearLayout {
	private BaseAdapter adapter;
	private BaseAdapter altAdapter;
	private Context context;
	
	public AppsLayout(Context context) {
        super(context);
    }

    public AppsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
	
	public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();

        // Every item is built at once, so the cost grows with the item count; an empty adapter
        // leaves the row empty.
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, null);
            ImageView iv = (ImageView) view.findViewById(R.id.gallery_line);
            if (iv != null)
                iv.setBackgroundColor(Color.TRANSPARENT);
            
            // The padding is in raw pixels, not dp.
            view.setPadding(10, 0, 10, 0);
            setOrientation(HORIZONTAL);
            addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }
	
	/**
	 * Builds the row the same way for a CategoryLevel3Adapter, except the gallery_line background
	 * is set to null instead of transparent.
	 */
	public void setAdapter(CategoryLevel3Adapter adapter) {
        this.altAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, null);
            
            ImageView iv = (ImageView) view.findViewById(R.id.gallery_line);
            if (iv != null)
                iv.setBackgroundDrawable(null);
            view.setPadding(10, 0, 10, 0);
            
            setOrientation(HORIZONTAL);
            addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }
	
}
