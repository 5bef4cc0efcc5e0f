/*
 * List adapter that renders each PageInfo as a row with a thumbnail, a title and a brief
 * description. The constructors forward to AppsListAdapter unchanged. getView inflates the cellsp
 * layout when no recycled row is given, then rebinds all three views from the item at the given
 * position.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.ImageHelper;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class PageInfoAdapter extends AppsListAdapter<PageInfo> {
	public PageInfoAdapter(Context context, int resource1, int resource2, List<PageInfo> items) {
		super(context, resource1, resource2, items);
	}

	public PageInfoAdapter(Context context, int resource1, int resource2, List<PageInfo> items, View convertView) {
		super(context, resource1, resource2, items, convertView);
	}

	public PageInfoAdapter(Context context, int resource1, List<PageInfo> items) {
		super(context, resource1, items);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		// 初始化ListView各个item项的内容值
		if (view == null) {
			LayoutInflater vf = LayoutInflater.from(context);
			view = vf.inflate(
					R.layout.adapter_tabs_photo_info_tab_level3_layout1_cellsp,
					null);
		}
		PageInfo pageInfo = items.get(position);
		
		ImageView image = (ImageView) view.findViewById(R.id.level3_layout1_imageView);
		// An empty picture string means no picture; equals is called on the value, so getPicture1
		// must not return null. Both branches clear the view's background drawable before any
		// load.
		if(!pageInfo.getPicture1().equals("")) {
			image.setBackgroundDrawable(null);
			// Loads the picture from its URL into the image view, passing 160 and 120 as the size
			// arguments.
			ImageHelper.setBitmapWithURL(image, pageInfo.getPicture1(), 160, 120);
		} else {
			image.setBackgroundDrawable(null);
		}
		TextView name = (TextView) view.findViewById(R.id.level3_layout1_textview_name);
		TextView description = (TextView) view.findViewById(R.id.level3_layout1_textview_description);
		name.setText(pageInfo.getTitle());
		description.setText(pageInfo.getBriefDescription());

		return view;
	}
}
