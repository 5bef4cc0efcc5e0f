/*
 * List adapter that shows the name of each available city, one text row per ExistCitys item.
 */
package cn.tormerio.shell.home_page.layout14;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.ExistCitys;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class CityListAdapter extends BaseListAdapter<ExistCitys> {

	public CityListAdapter(List<ExistCitys> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder= null;
		// The row is inflated only when there is no recycled view; the found TextView is kept in a
		// CityViewHolder stored as the view's tag and read back on reuse.
		if (convertView == null) {
			holder = new CityViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_home_page_layout14_city, null);
			holder.cityText = (TextView) convertView.findViewById(R.id.tv_city);
			
			convertView.setTag(holder);
		}else {
			holder = (CityViewHolder) convertView.getTag();
		}
		ExistCitys city = items.get(position);
		holder.cityText.setText(city.getCityName());
		return convertView;
	}

}
