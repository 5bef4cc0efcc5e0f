/*
 * List adapter for the tab's rows: getView reuses a recycled row when one is given, otherwise
 * inflates the cell layout, and in both cases sets only the title of the item at that position.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/**
 * 相册信息列表部分
 * */
public final class PhotoInfoCellAdapter extends AppsListAdapter<PageInfo> {

	public PhotoInfoCellAdapter(Context context, int resource,
			int textViewResourceId, List<PageInfo> m_aPageInfos,
			View defaultView) {
		super(context, resource, textViewResourceId, m_aPageInfos, defaultView);
	}

	public PhotoInfoCellAdapter(Context context, int resource,
			int textViewResourceId, List<PageInfo> m_aPageInfos) {
		super(context, resource, textViewResourceId, m_aPageInfos);
	}

	public PhotoInfoCellAdapter(Context context, int resource,
			List<PageInfo> m_aPageInfos) {
		super(context, resource, m_aPageInfos);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Inflating with a null parent means the cell root's layout_ attributes are not applied
		// against the list.
		if (v == null) {
			LayoutInflater vi = LayoutInflater.from(this.context);
			v = vi.inflate(R.layout.adapter_tabs_photo_info_tab_level1_layout1_cell, null);
		}
		// items is the list passed to the constructor by getListViewAdapyer, and position must lie
		// within it.
		PageInfo vo = this.items.get(position);
		TextView mycell_title = (TextView) v.findViewById(R.id.textview_title);
		mycell_title.setText(vo.getTitle());
		return v;
	}

}
