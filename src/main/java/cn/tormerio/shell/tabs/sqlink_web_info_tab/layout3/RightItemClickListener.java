/*
 * Handles taps on the right half of an adapter row. When that row's second child entry exists and
 * has a non-empty URL, it opens a link fragment with the tab title and that URL as arguments. It
 * pushes the fragment onto the owning fragment's navigation stack; otherwise the tap does nothing.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class RightItemClickListener implements View.OnClickListener {
	final SQLinkWebInfoTabLayout3Adapter adapter;
	final int position;

	RightItemClickListener(SQLinkWebInfoTabLayout3Adapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.sqlink_web_info_layout1_right) {
			if(adapter.items.get(position).getPageChildList()==null){
				return;
			}
			// At least two children are required because index 1 is read next, so a row with one
			// child leaves the right side inert.
			if(adapter.items.get(position).getPageChildList().size()<2){
				return;
			}
			if(adapter.items.get(position).getPageChildList().get(1)==null){
				return;
			}
			if(TextUtils.isEmpty(adapter.items.get(position).getPageChildList().get(1).getURL())){
				return;
			}
			
			SQLink_Web_Info_TabLayout3LinkFragment fragment = new SQLink_Web_Info_TabLayout3LinkFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("title", adapter.fragment.fragmentInfo.getTitle());
			bundle.putSerializable("link", adapter.fragment.rowList.get(position).getPageChildList().get(1).getURL());
			fragment.setArguments(bundle);
			bundle.putSerializable("mVideoInforsList", adapter.fragment.rowList);
			adapter.fragment.navigationFragment.pushNext(fragment, true);
		}
	}
}
