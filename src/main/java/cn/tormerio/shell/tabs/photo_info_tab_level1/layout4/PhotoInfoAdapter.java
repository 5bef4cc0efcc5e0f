/*
 * Binds each PageInfo row to a list cell. getView reuses or inflates the cell layout, then
 * requests a thumbnail limited to 160 by 120 through one shared image loader. It also fills the
 * rating, title and price. The unit view shows the rating label, and the currency view shows the
 * currency with an optional unit.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout4;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class PhotoInfoAdapter extends AppsListAdapter<PageInfo> {

	public PhotoInfoAdapter(Context context, int textViewResourceId, int autoViewResourceId, List<PageInfo> items, View emptyView) {
		super(context, textViewResourceId, autoViewResourceId, items, emptyView);
	}

	public PhotoInfoAdapter(Context context, int textViewResourceId, int autoViewResourceId, List<PageInfo> items) {
		super(context, textViewResourceId, autoViewResourceId, items);
	}

	public PhotoInfoAdapter(Context context, int textViewResourceId, List<PageInfo> items) {
		super(context, textViewResourceId, items);
	}

	/**
	 * One loader is shared by every cell this adapter builds.
	 */
	private ImageLoader imageLoader = new ImageLoader();

	@Override
	public View getView(int arg0, View convertView, ViewGroup parent) {
		View view;
		// A recycled view is reused as it is, so every field below has to be reset or overwritten
		// for the new row.
		if (convertView == null) {
			LayoutInflater flater = LayoutInflater.from(context);
			view = flater.inflate(R.layout.adapter_tabs_photo_info_tab_level1_layout4_cell, null);
		} else {
			view = convertView;
		}

		// 当前条目
		final PageInfo item = items.get(arg0);

		ImageView imageView1 = (ImageView) view.findViewById(R.id.imageView1);
		if (!item.getPicture1().equals("")) {
			// The row position is stored as the tag in both branches, so a recycled view always
			// carries its current position.
			imageView1.setTag(new Integer(arg0));
			imageLoader.synLimitedSizeImage(context, item.getPicture1(), 160, 120, arg0, imageView1, true,
					new PhotoCellImageListener(this));
		} else {
			imageView1.setTag(new Integer(arg0));
			// Rows without a picture clear the background, so a recycled view does not keep
			// another row's background.
			imageView1.setBackgroundDrawable(null);
		}

		// rating
		AppsRatingView rating = (AppsRatingView) view.findViewById(R.id.rating_view);
		// A zero rating leaves the rating view as it is.
		if (item.getRating1() != 0) {
			rating.setRating(item.getRating1());
		}
		TextView titleView = (TextView) view.findViewById(R.id.textview_title);
		// 价格 单位 货币
		TextView priceView = (TextView) view.findViewById(R.id.textview_price);
		
		TextView priceUnitView = (TextView) view.findViewById(R.id.textview_unit);
		
		TextView priceCurrencyView = (TextView) view.findViewById(R.id.textview_curreny);

		// The unit view shows the rating label with a colon, e.g. "Score" becomes "Score:". An
		// empty label writes "" so no old text stays behind.
		if (!TextUtils.isEmpty(item.getRating1Lable())) {
			priceUnitView.setText(item.getRating1Lable() + ":");
		} else {
			priceUnitView.setText("");
		}

		titleView.setText(item.getTitle());
		priceView.setText(item.getPrice());
		try {
			if (!TextUtils.isEmpty(item.getUnit())) {

				// With a unit, the text is the filtered currency, a slash and the filtered unit;
				// without one, it is the currency alone. Any exception leaves the view's text
				// unchanged.
				priceCurrencyView.setText(AppsUtils.filterCurrency(item.getCurrency(), context) + "/"
						+ CommonUtils.filterUnit(item.getUnit().toString(), ""));
			} else {
				priceCurrencyView.setText(AppsUtils.filterCurrency(item.getCurrency(), context));
			}
		} catch (Exception ex) {
		}
		return view;
	}

}
