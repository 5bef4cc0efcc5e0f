/*
 * Shows a list of districts, one row per AppsProEntity.Dis, with the district name in the
 * platform's single-line text item layout.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.ListDataAdapter;
import cn.tormerio.base.vo.AppsProEntity;

import java.util.ArrayList;

/**
 * 区列表：每行显示区名
 */
final class DisAdapter extends ListDataAdapter<AppsProEntity.Dis> {

	DisAdapter(ArrayList<AppsProEntity.Dis> items, Context context) {
		super(items, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The root of simple_list_item_1 is a TextView, which is why the fresh or recycled row
			// view can be cast straight to TextView below.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(getItem(position).disName);
		return convertView;
	}
}
