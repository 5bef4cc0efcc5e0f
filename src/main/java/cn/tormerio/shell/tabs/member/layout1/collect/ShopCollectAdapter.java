/*
 * Binds collected shop records into list rows. Each row is inflated once per position and kept in
 * viewCache rather than reused through convertView. The user's stored coordinates are read once in
 * the constructor. They are combined with each shop's coordinates to label the distance. Each row
 * also shows the name, price or discount, view count, address, rating, image and group marker.
 */
package cn.tormerio.shell.tabs.member.layout1.collect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.database.entity.ProductShopObject;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.lbs_coupon.layout1.GeoDistance;

import java.util.HashMap;
import java.util.List;

public final class ShopCollectAdapter extends BaseListAdapter<ProductShopObject> {

	/**
	 * Entries are only ever added, so drawing a position again rebinds the row view already made
	 * for it.
	 */
	@SuppressLint("UseSparseArrays")
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	private String userLatitude, userLongitude;

	public ShopCollectAdapter(List<ProductShopObject> items, Context context) {
		super(items, context);
		userLatitude = (String) PrefsConfig.readConfig(context, "cache.data", "UserLocationLatitude", "", 5);
		userLongitude = (String) PrefsConfig.readConfig(context, "cache.data", "UserLocationLongitude", "", 5);
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		// On a miss, each child is looked up once into a ViewHolder kept as the view's tag; a hit
		// reads the holder back from that tag.
		if (viewCache.get(position) == null) {
			holder = new ViewHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_member_layout1_shop_mycollect_adapter, null);
			holder.nameText = (TextView) view.findViewById(R.id.tv_bottom_name);
			holder.groupText = (TextView) view.findViewById(R.id.tv_group);
			holder.image = (ImageView) view.findViewById(R.id.imageView);
			holder.ratingView = (AppsRatingView) view.findViewById(R.id.rating_view);
			holder.discountText = (TextView) view.findViewById(R.id.daze);
			holder.readCountText = (TextView) view.findViewById(R.id.tv_readcount);

			holder.distanceText = (TextView) view.findViewById(R.id.tv_distance);
			holder.addressText = (TextView) view.findViewById(R.id.tv_adress);
			holder.groupLayout = (LinearLayout) view.findViewById(R.id.lin_group);
			viewCache.put(position, view);
			view.setTag(holder);
		} else {
			view = viewCache.get(position);
			holder = (ViewHolder) view.getTag();
		}
		ProductShopObject item = items.get(position);
		if (item != null) {
			int distance = -1;
			// A missing or non-numeric coordinate makes parsing throw, which leaves distance at -1
			// and the distance label blank.
			try {
				distance = (int) GeoDistance.getDistance(Double.parseDouble(userLatitude),// 用户位置纬度
						Double.parseDouble(userLongitude),// 用户位置经度
						Double.parseDouble(item.getGgLatitude()), // 商家位置纬度
						Double.parseDouble(item.getGgLongitude()));//商家位置经度
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			holder.nameText.setText(item.getBranchName());
			// Type "1" is a per-person price, so "12.36" shows as ￥12.4/人 and text that does not
			// parse is shown raw. Any other type appends 折. With no type the label keeps its
			// previous text.
			if (!TextUtils.isEmpty(item.getDiscountType())) {
				if (item.getDiscountType().trim().equalsIgnoreCase("1")) {
					try {
						holder.discountText.setText("￥" + String.format("%.1f", Double.parseDouble(item.getDiscount())) + "/人");
					} catch (NumberFormatException e) {

						holder.discountText.setText("￥" + item.getDiscount() + "/人");
						e.printStackTrace();
					}

				} else {
					holder.discountText.setText(item.getDiscount() + "折");
				}
			}

			// Displays the stored read count plus 500, so "20" shows 520. A value that is not an
			// integer string makes Integer.valueOf throw.
			holder.readCountText.setText(String.valueOf(Integer.valueOf( item.getReadTimes()) + 500));
			// For example, 99 gives <100m, 450 gives 450m, and 2500 gives 2km because integer
			// division drops the remainder.
			if (distance < 0) {
				holder.distanceText.setText("");
			} else if (distance < 100) {
				holder.distanceText.setText("<100m");
			} else if (100 <= distance && distance < 1000) {
				holder.distanceText.setText(distance + "m");
			} else {
				holder.distanceText.setText((distance / 1000) + "km");
			}
			holder.addressText.setText(item.getAddress());
			// Only the first character of the rating string is passed; an empty or null rating
			// falls back to '5'.
			if (!TextUtils.isEmpty(item.getRating())) {
				holder.ratingView.setRating(item.getRating().charAt(0));
			} else {
				holder.ratingView.setRating('5');
			}

			if (!TextUtils.isEmpty(item.getPic1())) {
				String imgUrl = AppsUtils.dealImageURL(item.getPic1(), 160, 120);
				ImageLoadHelper.imageload(context, holder.image, imgUrl);
			} else {
				ImageLoadHelper.imageload(context, holder.image, "www.hh.com");
			}

			// The group label is shown only when the flag is exactly "1".
			if (!TextUtils.isEmpty(item.getHasAppProduct()) && item.getHasAppProduct().equals("1")) {
				holder.groupText.setVisibility(View.VISIBLE);
			} else {
				holder.groupText.setVisibility(View.GONE);
			}

		}
		return view;
	}

}
