/*
 * Binds shop search results to rows showing name, group tag, discount, count, distance, rating,
 * address and icon. User coordinates are read once from the cache.data preferences when the
 * adapter is built. Each bind recomputes the distance from those coordinates and the shop's own.
 */
package cn.tormerio.shell.home_page.layout14;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.GroupShopBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppsSplashActivity;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.lbs_coupon.layout1.GeoDistance;

import java.util.List;

public final class ShopSearchAdapter extends BaseListAdapter<GroupShopBean> {

	private String userLatitude;
	private String userLongitude;
	public ShopSearchAdapter(List<GroupShopBean> list, Context context) {
		super(list, context);
		userLatitude = (String) PrefsConfig.readConfig(context,
				"cache.data", "UserLocationLatitude", "",
				5);
		userLongitude = (String) PrefsConfig.readConfig(context,
				"cache.data", "UserLocationLongitude", "",
				5);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopSearchHolder holder= null;
		// A new row is inflated and its views are found once into a ShopSearchHolder kept in the
		// tag; recycled rows read the holder back.
		if (convertView == null) {
			holder = new ShopSearchHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_home_page_layout14_search, null);
			holder.shopName = (TextView) convertView.findViewById(R.id.adapter_tv_shopname);
			holder.groupTag = (TextView) convertView.findViewById(R.id.adapter_tv_shop_group);
			holder.cardTag = (TextView) convertView.findViewById(R.id.adapter_tv_shop_card);
			holder.discountText = (TextView) convertView.findViewById(R.id.adapter_tv_discount);
			holder.buyCountText = (TextView) convertView.findViewById(R.id.adapter_tv_buy_count);
			holder.distanceText = (TextView) convertView.findViewById(R.id.adapter_tv_buy_distance);
			holder.addressText = (TextView) convertView.findViewById(R.id.adapter_tv_address);
			holder.ratingView  = (AppsRatingView) convertView.findViewById(R.id.adapter_linear_group_star);
			holder.iconView = (ImageView) convertView.findViewById(R.id.adapter_img_icon);
			holder.searchLayout = (LinearLayout) convertView.findViewById(R.id.oto_homepage_search_lin);
			convertView.setTag(holder);
		}else {
			holder = (ShopSearchHolder) convertView.getTag();
		}
		GroupShopBean shop = items.get(position);
		if (shop != null) {
			if (!TextUtils.isEmpty(shop.getHasAppProduct()) && shop.getHasAppProduct().equals("1")) {
				holder.groupTag.setVisibility(View.VISIBLE);
			}else {
				holder.groupTag.setVisibility(View.GONE);
			}
			
			// Stays -1, shown as blank, unless both user coordinates are non-empty; then the
			// shop's coordinates are parsed too and the metre distance is truncated to int.
			int distance = -1;
			if (!TextUtils.isEmpty(userLatitude) && !TextUtils.isEmpty(userLongitude)) {
				distance = (int) GeoDistance.getDistance(
						Double.parseDouble(userLatitude),
						Double.parseDouble(userLongitude),
						Double.parseDouble(shop.getLatitude()),
						Double.parseDouble(shop.getLongitude()));
			}

			holder.shopName.setText(shop.getBranchName());
			// Caps the name width at the screen width less 38dp in pixels; if 38dp is 114px on a
			// 1080px screen, the cap is 966px.
			holder.shopName.setMaxWidth(AppsSplashActivity.screenWidth - DisplayUtils.dip2px(context, 38.0F));
			// Type "1" shows a per-person price with one decimal, e.g. "25" → ￥25.0/人; other types
			// show the raw discount plus 折.
			if (!TextUtils.isEmpty(shop.getDiscountType())) {
				if (shop.getDiscountType().equals("1")) {
					double ds = Double.parseDouble(shop.getDiscount());
					holder.discountText.setText("￥" + String.format("%.1f", ds) + "/人");
				}else {
					holder.discountText.setText(shop.getDiscount()+"折");
				}
			}
			// Under 100 shows <100m; 100 to 999 rounds down to tens (437 → 430m); from 1000 it
			// shows km with one decimal (1234 → 1.2km).
			if (distance < 0) {
				holder.distanceText.setText("");
			} else if (distance < 100) {
				holder.distanceText.setText("<100m");
			} else if (100 <= distance && distance < 1000) {
				int num2 = (int) (Math.floor(distance / 10) * 10);
				holder.distanceText.setText(num2 + "m");
			} else {
				double mDistance = distance / 1000.0;
				holder.distanceText.setText(String.format("%.1f", mDistance)+ "km");
			}
			// Only the rating's first character is used, e.g. "4.5" → '4'; an empty rating shows
			// '5'.
			if (!TextUtils.isEmpty(shop.getRating())) {
				holder.ratingView.setRating(shop.getRating().charAt(0));
			}else {
				holder.ratingView.setRating('5');
			}
			
			holder.addressText.setText(shop.getAddress());
			// The displayed count is read times plus 500, e.g. "12" → 512; the value must be an
			// integer string for parseInt.
			int temp = Integer.parseInt(shop.getReadTimes());
			holder.buyCountText.setText(""+(temp + 500));
			// Empty thumbnails still go to the image loader, with a fixed address string instead
			// of a processed thumbnail URL.
			if (TextUtils.isEmpty(shop.getThumbnail())) {
				 ImageLoadHelper.imageload(context,holder.iconView, "www.baidu.cn");
			}else {
				String url = AppsUtils.dealImageURL(shop.getThumbnail(), 160, 120);
				ImageLoadHelper.imageload(context,holder.iconView, url);
			}
		}
		return convertView;
	}

}
