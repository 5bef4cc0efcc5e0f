/*
 * Binds each PageInfo in the list to a cell showing its picture, rating, title, price and a
 * currency text. Recycled cells are reused rather than inflated again. The three constructors only
 * pass their arguments to the AppsListAdapter base, and getView reads the base class's items and
 * context fields.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout3;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.ImageHelper;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class PhotoInfoListAdapter extends
		AppsListAdapter<PageInfo> {

	public PhotoInfoListAdapter(android.content.Context context, int resource,
			int textViewResourceId, java.util.List<PageInfo> objects) {
		super(context, resource, textViewResourceId, objects);
	};

	public PhotoInfoListAdapter(android.content.Context context, int resource,
			int textViewResourceId, java.util.List<PageInfo> objects,
			View parentView) {
		super(context, resource, textViewResourceId, objects, parentView);
	};

	public PhotoInfoListAdapter(android.content.Context context, int resource,
			List<PageInfo> objects) {
		super(context, resource, objects);
	};

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated only when there is no recycled one; a recycled cell keeps
		// whatever its earlier row set unless a line below overwrites it.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_tabs_photo_info_tab_level2_layout3_list_cell, null);
		}
		PageInfo pageinfo = items.get(position);

		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.leve2_layout3_imageView1);
		// A non-empty Picture1 is loaded from its URL with the sizes 160 and 120; an empty one
		// clears the image view's background instead.
		if (!pageinfo.getPicture1().equals("")) {
			ImageHelper.setBitmapWithURL(imageView, pageinfo.getPicture1(), 160, 120);
		} else {
			imageView.setBackgroundDrawable(null);
		}

		AppsRatingView rating_view = (AppsRatingView) convertView
				.findViewById(R.id.rating_view);
		// A rating of '\0' is treated as absent, and the rating view is then not touched.
		if(pageinfo.getRating1() != '\0'){
			rating_view.setRating(pageinfo.getRating1());
		}
		
		TextView title = (TextView) convertView.findViewById(R.id.textview_title);
		TextView pricetitle = (TextView) convertView.findViewById(R.id.textview_price);
		TextView unit = (TextView) convertView.findViewById(R.id.textview_unit);
		TextView currency = (TextView) convertView.findViewById(R.id.textview_curreny);
		// A label such as "Taste" is shown as "Taste:"; without a label the unit view is blanked.
		if(!TextUtils.isEmpty(pageinfo.getRating1Lable())){
			unit.setText(pageinfo.getRating1Lable()+":");
		} else {
			unit.setText("");
		}
		title.setText(pageinfo.getTitle());
		pricetitle.setText(pageinfo.getPrice());
		
		// Any exception from the currency or unit filters is swallowed, and the currency view then
		// keeps its earlier text.
		try {
			// The text is the filtered currency, followed by "/" and the filtered unit only when a
			// unit is present.
			if(!TextUtils.isEmpty(pageinfo.getUnit())){
				currency.setText(AppsUtils.filterCurrency(pageinfo.getCurrency(), context)+"/"+CommonUtils.filterUnit(pageinfo.getUnit().toString(), ""));
			}else{
				currency.setText(AppsUtils.filterCurrency(pageinfo.getCurrency(), context));
			}
		} catch (Exception e) {
					
		}
		return convertView;
	}
}
