/*
 * Binds each CategoryVO to a category row. The row's text shows the item name, and its icon view
 * gets a fixed arrow bitmap from the local image store. Rows come back through convertView, so one
 * inflated view can show different categories over time.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.ListDataAdapter;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class CategoryCellAdapter extends ListDataAdapter<CategoryVO>{

	public CategoryCellAdapter(List<CategoryVO> items, Context context) {
		super(items, context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (null == view) {
			// With a null parent, the inflater does not apply the layout params declared on the
			// row's root element.
			view = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_sqphoto_h_info_tab_level2_layout1_categery_cell, null);
		}
		CategoryVO category = items.get(position);
		TextView titleTV = (TextView)view.findViewById(R.id.textview_title);
		
		titleTV.setText(category.getItemName());
		ImageView categoryicon = (ImageView)view.findViewById(R.id.imageView1);
		// Every row fetches the same arrow image, because the path does not depend on the
		// category.
		Bitmap nextArrow = LocalImageStore.getInstance().getBitmap(context, 
				"assets/projectinfo/www/css/more_base_arrow_img.png");
		categoryicon.setBackgroundDrawable(new BitmapDrawable(nextArrow));
		return view;
	}
}
