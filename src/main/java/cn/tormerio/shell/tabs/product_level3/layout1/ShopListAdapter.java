/*
 * Fills the nearby-shops list. Each row shows a shop's name, its distance from the user's saved
 * location, and one inflated product row per product, which opens that product's detail page when
 * clicked. Shop rows are recycled through a ShopItemHolder tag, but the product rows inside them
 * are rebuilt on every bind.
 */
package cn.tormerio.shell.tabs.product_level3.layout1;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.vo.GroupShopBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.lbs_coupon.layout1.GeoDistance;

import java.util.List;

/**
 * 团购中附近列表商家数据构造适配器
 *
 *
 */
public final class ShopListAdapter extends BaseListAdapter<GroupShopBean> {
    private String userLatitude;
    private String userLongitude;

    public ShopListAdapter(List<GroupShopBean> data, Context context) {
        super(data, context);
        // Both coordinates are read once here from the cached config, so a location saved later is
        // not seen by this adapter instance.
        userLatitude = (String) PrefsConfig.readConfig(context,
                "cache.data", "UserLocationLatitude", "",
                5);
        userLongitude = (String) PrefsConfig.readConfig(context,
                "cache.data", "UserLocationLongitude", "",
                5);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShopItemHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new ShopItemHolder(this);
            convertView = inflater
                    .inflate(
                            R.layout.adapter_tabs_product_level3_layout1_list_view,
                            null);
            holder.shopName = (TextView) convertView
                    .findViewById(R.id.adapter_tv_shopname);

            holder.distance = (TextView) convertView
                    .findViewById(R.id.adapter_tv_distance);

            holder.productContainer = (LinearLayout) convertView
                    .findViewById(R.id.liner);
            convertView.setTag(holder);
        } else {
            holder = (ShopItemHolder) convertView.getTag();
        }
        final GroupShopBean shop = items.get(position);
        holder.shopName.setText(shop.getBranchName());

        // Stays 0 for a null or empty product list, so no product rows are built below.
        int productSize = 0;

        if (shop.getProductVOList() != null
                && shop.getProductVOList().size() > 0) {
            productSize = shop.getProductVOList().size();
        }

        // Distance is shown only when both user coordinates and both shop coordinates are
        // non-empty; otherwise the text is cleared, so a recycled row shows no stale distance.
        if (!TextUtils.isEmpty(userLatitude) && !TextUtils.isEmpty(userLongitude)
                && !TextUtils.isEmpty(shop.getLatitude()) && !TextUtils.isEmpty(shop.getLongitude())) {
            // The result is truncated to a whole number, which the branches below treat as metres.
            int distanceInt = (int) (GeoDistance.getDistance(
                    Double.parseDouble(userLatitude),
                    Double.parseDouble(userLongitude),
                    Double.parseDouble(shop.getLatitude()),
                    Double.parseDouble(shop.getLongitude())));
            // Examples: 1500 shows "1.5km", 12000 shows "12.0km" and 80 shows "<100m".
            if (distanceInt >= 1000) {
                double distances = distanceInt / 1000.0;
                holder.distance.setText(String.format("%.1f", distances)
                        + "km");
            } else if (distanceInt < 100) {
                holder.distance.setText("<100m");
            } else {
                // From 100 to 999 the value is cut down to a multiple of ten, so 347 gives tens 34
                // and shows "340m".
                int tens = distanceInt / 10;
                int rounded = (int) Math.floor(tens) * 10;
                holder.distance.setText(rounded + "m");
            }
        } else {
            holder.distance.setText("");
        }

        // Clears the product rows left from the previous bind, because the container belongs to a
        // recycled row.
        holder.productContainer.removeAllViews();

        // Each product gets a freshly inflated row view; these inner rows are never recycled.
        for (int i = 0; i < productSize; i++) {
            View v = inflater
                    .inflate(
                            R.layout.adapter_tabs_product_level3_layout1_list_item_view,
                            null);
            ImageView icon = (ImageView) v.findViewById(R.id.adapter_img_icon);
            TextView groupName = (TextView) v
                    .findViewById(R.id.adapter_tv_group_name);
            TextView price = (TextView) v.findViewById(R.id.adapter_tv_price);
            TextView prePrice = (TextView) v
                    .findViewById(R.id.adapter_tv_pre_price);
            TextView buyCount = (TextView) v
                    .findViewById(R.id.adapter_tv_buy_count);
            prePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // A null product entry is skipped, so its row is never added and the container can
            // hold fewer rows than productSize.
            if (shop.getProductVOList().get(i) != null) {
                // The first image is used only when the image list is non-null and non-empty and
                // its first entry is non-null; otherwise a fixed placeholder address is loaded.
                if (shop.getProductVOList().get(i).getProductImageVOList() != null
                        && shop.getProductVOList().get(i)
                                .getProductImageVOList().size() > 0
                        && shop.getProductVOList().get(i)
                                .getProductImageVOList().get(0) != null) {
                    ImageLoadHelper.imageload(context, icon, shop
                            .getProductVOList().get(i).getProductImageVOList()
                            .get(0).getImageURL());
                } else {
                    ImageLoadHelper.imageload(context, icon, "http://haha.com");
                }
                groupName.setText(shop.getProductVOList().get(i)
                        .getProductName());
                // Both prices show one decimal when they parse, so "99" becomes "￥99.0";
                // unparseable or null text is shown raw after the sign.
                try {
                    prePrice
                            .setText("￥"
                                    + String.format(
                                            "%.1f",
                                            Double.parseDouble(shop
                                                    .getProductVOList().get(i)
                                                    .getOriginalPrice())));
                } catch (Exception e) {
                    prePrice.setText("￥"
                            + shop.getProductVOList().get(i).getOriginalPrice());
                    e.printStackTrace();
                }
                try {
                    price.setText("￥"
                            + String.format("%.1f",
                                    Double.parseDouble(shop.getProductVOList()
                                            .get(i).getPrice())));
                } catch (Exception e) {
                    price.setText("￥"
                            + shop.getProductVOList().get(i).getPrice());
                    e.printStackTrace();
                }

                buyCount.setText("已售"
                        + shop.getProductVOList().get(i).getCount());
                holder.productContainer.addView(v);
                // The index i lets the listener fetch this product from the shop's product list at
                // click time.
                v.setOnClickListener(new ShopProductClickListener(this, shop, i));
            }
        }
        return convertView;
    }
}
