/*
 * Lists cities, one row per CarMemberCityVO, showing only its city name in the tv_city text view.
 */
package cn.tormerio.shell.tabs.cardno.layout1.company;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.CarMemberCityVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/** 有分店的城市 */
public final class CityListAdapter extends BaseListAdapter<CarMemberCityVO> {

	public CityListAdapter(List<CarMemberCityVO> items, Context context) {
		super(items, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated without a parent once per recycled slot; after that each call
			// only replaces the city text for the new position.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_cardno_layout1_city, null);
		}
		((TextView) convertView.findViewById(R.id.tv_city)).setText(items.get(position).getCityName());
		return convertView;
	}
}
