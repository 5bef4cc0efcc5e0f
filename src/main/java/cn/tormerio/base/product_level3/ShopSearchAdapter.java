/*
 * Fills each row of the shop search results from a GroupShopBean, as the browse list adapter does,
 * with two differences. Distances of a kilometre or more show two decimals, and a shop without a
 * thumbnail loads a fixed placeholder address instead of clearing the icon. The user's coordinates
 * are read once from saved preferences at construction. Rows reuse their views through a
 * ShopSearchViewHolder held in the view tag.
 */
package cn.tormerio.base.product_level3;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.GroupShopBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.AppsSplashActivity;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.lbs_coupon.layout1.GeoDistance;

import java.util.List;

/**
 * 商家搜索页——适配器
 * 
 */
public final class ShopSearchAdapter extends BaseListAdapter<GroupShopBean> {
	private String userLatitude, userLongitude;// 当前位置

	/**
	 * 设置数据源
	 */
	public ShopSearchAdapter(List<GroupShopBean> list, Context context) {
		super(list, context);
		// Empty defaults here turn off the distance text for every row.
		userLatitude = (String) PrefsConfig.readConfig(context, 
				"cache.data","UserLocationLatitude", "",5);
		userLongitude = (String) PrefsConfig.readConfig(context,
				"cache.data", "UserLocationLongitude", "",5);
	}

	@Override
	public final View getView(int index, View view, ViewGroup arg2) {
		final ShopSearchViewHolder holder;
		if (view == null) {
			holder = new ShopSearchViewHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.adapter_base_product_level3_layout1_group_shop_search_view, null);
			// 控件
			holder.shopNameView = (TextView) view
					.findViewById(R.id.adapter_tv_shopname);// 商家名称
			holder.groupView = (TextView) view
					.findViewById(R.id.adapter_tv_shop_group);// 支持团购优惠券类型
			holder.cardView = (TextView) view
					.findViewById(R.id.adapter_tv_shop_card);// 支持卡类型
			holder.discountView = (TextView) view
					.findViewById(R.id.adapter_tv_discount);
			holder.buyCountView = (TextView) view
					.findViewById(R.id.adapter_tv_buy_count);// 购买数量
			holder.distanceView = (TextView) view
					.findViewById(R.id.adapter_tv_buy_distance);// 距离
			holder.addressView = (TextView) view
					.findViewById(R.id.adapter_tv_address);
			holder.ratingView = (AppsRatingView) view
					.findViewById(R.id.adapter_linear_group_star);
			holder.iconView = (ImageView) view.findViewById(R.id.adapter_img_icon);
			view.setTag(holder);
		} else {
			holder = (ShopSearchViewHolder) view.getTag();
		}
		GroupShopBean item = items.get(index);
		// 带app价格商品的商家，显示团购优惠券标志
		if (!TextUtils.isEmpty(item.getHasAppProduct())
				&& item.getHasAppProduct().trim()
						.equalsIgnoreCase("1")) {
			holder.groupView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the flag's space in the row, so names and prices stay aligned
			// whether or not it is shown.
			holder.groupView.setVisibility(View.INVISIBLE);
		}
		holder.shopNameView.setText(item.getBranchName());//商家名称
		holder.shopNameView.setMaxWidth(AppsSplashActivity.screenWidth-DisplayUtils.dip2px(context, 38));
		// 根据经纬度计算距离
		if(!TextUtils.isEmpty(userLatitude) && !TextUtils.isEmpty(userLongitude)&&!TextUtils.isEmpty(item.getLatitude()) && !TextUtils.isEmpty(item.getLongitude())){
			int distance = (int) GeoDistance.getDistance(
					Double.parseDouble(userLatitude),
					Double.parseDouble(userLongitude),
					Double.parseDouble(item.getLatitude()),
					Double.parseDouble(item.getLongitude())
					);
			// Examples: 1500 shows 1.50km, 99 shows <100m, and 456 is floored to 450m.
			if(distance>=1000){
				double dis1 = distance/1000.0;	
				holder.distanceView.setText(String.format("%.2f", dis1)+"km");
			}else{	
				if(distance<100){
					holder.distanceView.setText("<100m");
				}else{
					 distance = (int) (Math.floor(distance/10))*10;
					holder.distanceView.setText(distance + "m");	
				}						
			}							
		} else {
			holder.distanceView.setText("");
		}
	
		// 商家星级转换
		if(!TextUtils.isEmpty(item.getRating())){
			// Only the first character of the trimmed rating is used, and an empty rating falls
			// back to '5'.
			char grade= item.getRating().trim().charAt(0);
			holder.ratingView.setRating(grade);
		} else{
			holder.ratingView.setRating('5');
		}
		
		// 判断商家折扣方式
		if (!TextUtils.isEmpty(item.getDiscountType())) {
			// Type 1 shows a per-person price at one decimal, so 8 becomes ￥8.0/人, and a
			// non-numeric price is shown as given. Other types append 折 to the raw value.
			if (item.getDiscountType().trim().equalsIgnoreCase("1")) {
				try {
					holder.discountView.setText("￥"+String.format("%.1f",Double.parseDouble(item.getDiscount()))+"/人");
				} catch (NumberFormatException e) {
					holder.discountView.setText("￥"
							+ item.getDiscount() + "/人");// 如果返回的不是数字型，则正常显示
					e.printStackTrace();
				}
			} else {
				holder.discountView.setText(item.getDiscount() + "折");
			}
		}
		// 商家所在的地址 \ 销售量 \ 商家头图的显示
		holder.addressView.setText(item.getAddress());
		try {
			// The displayed count adds 500 to the parsed value, so 120 shows 620; text that is not
			// an integer is shown as received.
			holder.buyCountView.setText((Integer.parseInt(item
					.getReadTimes()) +500)+"");// 购买数量
		} catch (NumberFormatException e) {
			holder.buyCountView.setText(item.getReadTimes());// 如果是字符串，则正常显示返回的
			e.printStackTrace();
		}
		// 商家头图
		if(TextUtils.isEmpty(item.getThumbnail())){
			ImageLoadHelper.imageload(context, holder.iconView, "www.wuhan.com");
		}else{
			ImageLoadHelper.imageload(context, holder.iconView, item.getThumbnail());
		}
		return view;
	}
}
