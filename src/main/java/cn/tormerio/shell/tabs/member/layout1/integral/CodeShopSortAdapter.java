/*
 * Shows each sort category as a single text row using the holder pattern. A recycled view is
 * reused together with its tagged holder; otherwise a new row is inflated, its label is looked up
 * once and the holder is tagged onto it.
 */
package cn.tormerio.shell.tabs.member.layout1.integral;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.nh.CodeShopSortInfos;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

@SuppressLint("UseSparseArrays")
public final class CodeShopSortAdapter extends BaseListAdapter<CodeShopSortInfos> {
	/**
	 * Overwritten on every getView call, so it only refers to the holder of the row bound most
	 * recently.
	 */
	CodeShopSortViewHolder holder;
	
	public CodeShopSortAdapter(List<CodeShopSortInfos> items, Context context) {
		super(items, context);
	}
	
	
	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		View retView = view;
		if(retView == null ){
			holder = new CodeShopSortViewHolder(this);
			retView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_member_layout1_view_code_shop_sort, null);
			holder.sortName = (TextView)retView.findViewById(R.id.sortName);
			retView.setTag(holder);
		}else{
			holder = (CodeShopSortViewHolder)retView.getTag();
		}
		CodeShopSortInfos mCodeShopSort = items.get(position);
		// An empty name keeps whatever text the view already holds, which on a recycled row comes
		// from the item it showed before.
		if(!mCodeShopSort.getItemName().equals("")){
			holder.sortName.setText(mCodeShopSort.getItemName());
		}
		return retView;
	}
	

	

}
