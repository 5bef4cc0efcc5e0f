/*
 * Binds PageInfo items into layout-1 list rows showing title, brief description and date. getView
 * inflates a fixed cell layout only when no recycled view is offered, and refills all three fields
 * on every call so reused rows show the current item.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class Photo_Info_Tab_Level2Layout1ListAdapter extends
		AppsListAdapter<PageInfo> {

	public Photo_Info_Tab_Level2Layout1ListAdapter(Context context,
			int cellLayoutReresouce, int layoutReresouce,
			List<PageInfo> items) {
		super(context, cellLayoutReresouce, layoutReresouce, items);
	}

	public Photo_Info_Tab_Level2Layout1ListAdapter(Context context,
			int cellLayoutReresouce, int layoutReresouce,
			List<PageInfo> items, View view) {
		super(context, cellLayoutReresouce, layoutReresouce, items, view);
	}

	public Photo_Info_Tab_Level2Layout1ListAdapter(Context context,
			int layoutReresouce, List<PageInfo> items) {
		super(context, layoutReresouce, items);
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater
					.inflate(
							R.layout.adapter_tabs_photo_info_tab_level2_layout1_cell,
							null);
		}
		PageInfo currentItem = items.get(position);
		TextView title = (TextView) view
				.findViewById(R.id.level2_layout1_textview_title);
		title.setText(currentItem.getTitle());
		TextView desc = (TextView) view
				.findViewById(R.id.level2_layout1_textview_desc);
		// The description has its HTML tags stripped; when it is empty the field is cleared
		// explicitly so a recycled row does not keep the previous item's text.
		if (!TextUtils.isEmpty(currentItem.getBriefDescription()))
			desc.setText(CommonUtils.filterHtmlTag((currentItem
					.getBriefDescription())));
		else
			desc.setText("");

		TextView date = (TextView) view
				.findViewById(R.id.level2_layout1_textview_date);
		date.setText(currentItem.getDate());
		return view;
	}

}
