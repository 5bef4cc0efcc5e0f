/*
 * List adapter that shows each branch's name and address in a two-text row. getView inflates a row
 * only when no recycled view is given and otherwise rewrites the texts of the recycled row, so
 * both fields are set on every call.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.vo.nh.BranchesInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/** 分店列表：店名、地址 */
final class BranchesLayout2Adapter extends AppsListAdapter<BranchesInfors> {

	BranchesLayout2Adapter(List<BranchesInfors> items, Context context) {
		super(items, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_branches_enquiry_layout2_item, parent, false);
		}
		BranchesInfors branch = items.get(position);
		((TextView) convertView.findViewById(R.id.branches_layout2_name)).setText(branch.getBranchName());
		((TextView) convertView.findViewById(R.id.branches_layout2_address)).setText(branch.getAddress());
		return convertView;
	}
}
