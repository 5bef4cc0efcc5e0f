/*
 * List adapter that turns Integral items into rows showing a picture, title and end date. getView
 * reuses rows through ViewHolder tags and draws a picture straight from bitmapCache when one is
 * stored. Otherwise it asks ImageLoader for the picture, and AdapterImageCallback later puts a
 * rounded copy in the cache.
 */
package cn.tormerio.shell.tabs.cardno.layout1.simplecoupon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.ListDataAdapter;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.vo.nh.Integral;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;

public final class SimpleCouponAdapter extends ListDataAdapter<Integral> {
	private ImageLoader imageLoader;
	/**
	 * Maps a picture string to its rounded bitmap; only AdapterImageCallback adds entries.
	 */
	HashMap<String, Bitmap> bitmapCache;

	public SimpleCouponAdapter(List<Integral> items, Context context) {
		super(items, context);
		bitmapCache = new HashMap<String, Bitmap>();
		imageLoader = new ImageLoader();
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is passed in; its views are found once and
		// kept in a ViewHolder tag.
		if (view == null) {
			holder = new ViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(
					R.layout.adapter_tabs_cardno_layout1_simplecoupon_view,
					null);
			holder.icon = (ImageView) view.findViewById(R.id.imageview);
			holder.titleText = (TextView) view.findViewById(R.id.textview_title);
			holder.dateText = (TextView) view.findViewById(R.id.textview_date);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		Integral entity = items.get(position);
		// Setting the image
		String image = null;
		// An item without a VO, or with an empty picture1, gets no image, and its background is
		// cleared so a recycled row does not keep an earlier picture.
		if (entity.getmSimpleCouponVO() == null) {
			image = null;
		} else if (!TextUtils.isEmpty(entity.getmSimpleCouponVO().getPicture1())) {
			image = entity.getmSimpleCouponVO().getPicture1();
		} else {
			image = null;
		}
		if (!TextUtils.isEmpty(image)) {
			// On a cache hit the bitmap is drawn directly. On a miss, the row position goes into
			// the icon tag and the loader is called with sizes 160 and 120 and that position.
			if (bitmapCache.get(image) != null) {
				Bitmap bm = bitmapCache.get(image);
				holder.icon.setBackgroundDrawable(new BitmapDrawable(bm));
			} else {
				holder.icon.setTag(new Integer(position));
				imageLoader.synLimitedSizeRadiusImage(context, image, 160, 120,
						position, holder.icon, true, new AdapterImageCallback(this));
			}
		} else {
			holder.icon.setBackgroundDrawable(null);
		}
		// Setting the textview///
		if (entity.getmSimpleCouponVO() != null) {
			holder.titleText.setText(entity.getmSimpleCouponVO().getTitle());
			holder.dateText.setText(entity.getmSimpleCouponVO().getCouponEndDate());
		}
		return view;
	}
}
