/*
 * List adapter that shows each CategoryChild as a single row holding only its item name. The three
 * constructors pass their layout ids, items and optional view straight to AppsListAdapter. getView
 * ignores those ids and always inflates the level-3 layout1 cell layout itself, reusing
 * convertView when the list supplies one.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.vo.nh.CategoryChild;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class CategoryChildAdapter extends AppsListAdapter<CategoryChild> {

	public CategoryChildAdapter(Context context, int resource1, int resource2,
			List<CategoryChild> items) {
		super(context, resource1, resource2, items);
	}

	public CategoryChildAdapter(Context context, int resource1, int resource2,
			List<CategoryChild> items, View convertView) {
		super(context, resource1, resource2, items, convertView);
	}

	public CategoryChildAdapter(Context context, int resource1,
			List<CategoryChild> items) {
		super(context, resource1, items);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		// 初始化ListView各个item项的内容值
		if (view == null) {
			LayoutInflater vf = LayoutInflater.from(context);
			view = vf
					.inflate(
							R.layout.adapter_tabs_photo_info_tab_level3_layout1_cell,
							null);
		}
		
		CategoryChild dataInfo = items.get(position);
		
		TextView title = (TextView) view.findViewById(R.id.textview_title);
		title.setText(dataInfo.getItemName());
		return view;
	}
}
