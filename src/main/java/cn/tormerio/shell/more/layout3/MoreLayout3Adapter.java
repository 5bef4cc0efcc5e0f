package cn.tormerio.shell.more.layout3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/**
 * Class MoreLayout3Adapter
 */
public final class MoreLayout3Adapter extends AppsListAdapter {

	/**
	 * 构造，构造适配器
	 * 
	 * @param context
	 * @param resource
	 * @param textViewResourceId
	 * @param objects
	 */
	public MoreLayout3Adapter(Context context, int resource,
			int textViewResourceId, List objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public MoreLayout3Adapter(Context context, int resource,
			int textViewResourceId, List objects, View view) {
		super(context, resource, textViewResourceId, objects, view);
	}

	public MoreLayout3Adapter(Context context, int resource, List objects) {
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
            // The view is inflated without a parent. An existing convertView is reused as is, and
            // only its text and images are overwritten below.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_more_layout3, null);
        }
        
        //获取当前条目
        AppsFragmentInfo afi = (AppsFragmentInfo) items.get(position);
        
        //更多栏目描述
        TextView name = (TextView) convertView.findViewById(R.id.tv_more_layout3);
        name.setText(afi.getTitle());

        //更多栏目ICON图片
        ImageView imgTabIcon = (ImageView) convertView.findViewById(R.id.lv_more_layout3);
        // Icon names are read by position, so the icon list is expected to line up with the
        // adapter items. An icon is set only when that position has at least one name, and only
        // the first name is used.
        if (position < AppsDataInfo.getInstance(context).getAllMoreIconsList().size() && AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position).size() > 0 && 
            	AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position) != null) {
            String icons = AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position).get(0);
            Bitmap itemIcon = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/images/icon/" + icons);
            imgTabIcon.setBackgroundDrawable(new BitmapDrawable(itemIcon));
        }
        
        //背景切换
        LinearLayout ll_content = (LinearLayout) convertView.findViewById(R.id.lin_more_img_layout3);
        StringBuffer buffer = new StringBuffer();
        // Backgrounds cycle every twelve cells, and the file numbers start at 1. Position 13 gives
        // 13 % 12 = 1, so it loads more_layout3_icon_bg2.png, while position 11 loads bg12.
        int index = position % 12;
        buffer.append("assets/projectinfo/www/css/more_layout3_icon_bg").append(index + 1).append(".png");
        String path = buffer.toString();
        Bitmap iconBg = LocalImageStore.getInstance().getBitmap(context, path);
        ll_content.setBackgroundDrawable(new BitmapDrawable(iconBg));
        return convertView;
    }
}
