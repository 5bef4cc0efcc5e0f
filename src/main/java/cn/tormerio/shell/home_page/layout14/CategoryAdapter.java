/*
 * List adapter that shows one text line per category, the category's item name, reusing the
 * single-text city row layout.
 */
package cn.tormerio.shell.home_page.layout14;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.GroupCategoryVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class CategoryAdapter extends BaseListAdapter<GroupCategoryVO> {

	final Home_PageLayout14MoreFragment fragment;
	public CategoryAdapter(Home_PageLayout14MoreFragment fragment, List list, Context context) {
		super(list, context);
		this.fragment = fragment;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TitleViewHolder holder = null;
		// A new row is inflated only when no recycled view is given; its TextView is looked up
		// once and kept in the view's tag, which the else branch reads back.
		if (convertView == null) {
			holder = new TitleViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_home_page_layout14_city, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_city);
			convertView.setTag(holder);
		}else {
			holder = (TitleViewHolder) convertView.getTag();
		}
		GroupCategoryVO vo = items.get(position);
		holder.titleView.setText(vo.getItemName());
		return convertView;
	}

}
