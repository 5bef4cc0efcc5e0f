/*
 * Builds each cell of the layout4 more-tabs grid. Cells are inflated once and then recycled, and
 * each label is the item's title. Each icon is the first icon name listed for the same position in
 * AppsDataInfo's icon list, loaded through LocalImageStore from
 * assets/projectinfo/www/images/icon.
 */
package cn.tormerio.shell.more.layout4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/**
 * Class MoreLayout4Adapter 
 */
public final class MoreLayout4Adapter extends AppsListAdapter {

	/**
	 * 构造方法，构造适配器 
	 * 
	 * @param context
	 * @param resource
	 * @param textViewResourceId
	 * @param objects
	 */
	public MoreLayout4Adapter(Context context, int resource,
			int textViewResourceId, List objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public MoreLayout4Adapter(Context context, int resource,
			int textViewResourceId, List objects, View view) {
		super(context, resource, textViewResourceId, objects, view);
	}

	public MoreLayout4Adapter(Context context, int resource, List objects) {
		super(context, resource, objects);
	}

	/**
	 * 展示gridview布局
	 * 
	 * @param position
	 * @param convertView
	 * @param parent
	 */
	@Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The view is inflated without a parent. A recycled convertView keeps its views and
            // only gets new text and a new icon below.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_more_layout4, null);
        }
        
        //获取当前条目
        AppsFragmentInfo afi = (AppsFragmentInfo) items.get(position);
        
        //更多栏目描述
        TextView name = (TextView) convertView.findViewById(R.id.tv_more_layout4);
        name.setText(afi.getTitle());

        //更多栏目ICON图标
        ImageView imgTabIcon = (ImageView) convertView.findViewById(R.id.lv_more_layout4);
        // Icon names are looked up by position, so the icon list has to line up with the items. A
        // position past the end of that list, or one with no names, gets no icon set here.
        if (position < AppsDataInfo.getInstance(context).getAllMoreIconsList().size() && AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position).size() > 0 && 
            	AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position) != null) {
            String icons = AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position).get(0);
            // Logs, under tag gg at info level, how many icon names this position has.
            Log.i("gg","AppsDataInfo.getInstance(context).getAllTabIconsList().get(position).size()"+ "**********"+  AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position).size());
            
            Bitmap itemIcon = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/images/icon/" + icons);
            imgTabIcon.setBackgroundDrawable(new BitmapDrawable(itemIcon));
        }
        // The returned view is either the freshly inflated cell or the recycled one passed in, now
        // filled for this position.
        return convertView;
    }

}
