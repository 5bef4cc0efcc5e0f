/*
 * Binds hot products to rows showing a thumbnail, name, current price, struck-through original
 * price and distance from the user. The user's coordinates are read once, in the constructor, from
 * the cache.data preferences, so later location changes aren't seen until a new adapter is built.
 * Each bind attaches a fresh ProductClickListener that opens the product's detail page.
 */
package cn.tormerio.shell.home_page.layout14;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.vo.OtoHotAppProduct;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.lbs_coupon.layout1.GeoDistance;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public final class HotProductAdapter extends BaseListAdapter<OtoHotAppProduct> {
    public HashMap<Integer,Integer> positionMap = new HashMap<Integer,Integer>();
    private String userLatitude;
    private String userLongitude;


    public HotProductAdapter(List<OtoHotAppProduct> list, Context context) {
        super(list, context);

        // An empty string is the default, which the distance step treats as an unknown location.
        userLatitude = (String) PrefsConfig.readConfig(context,
                "cache.data", "UserLocationLatitude", "",
                5);
        userLongitude = (String) PrefsConfig.readConfig(context,
                "cache.data", "UserLocationLongitude", "",
                5);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotProductHolder holder= null;
        // New rows are inflated and their views looked up once into a HotProductHolder kept in the
        // tag; recycled rows read the holder back.
        if (convertView == null) {
            holder = new HotProductHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_home_page_layout14, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.nameText = (TextView) convertView.findViewById(R.id.textview_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_haveprice);
            holder.originalPriceText = (TextView) convertView.findViewById(R.id.tv_nohaveprivace);
            holder.locationIcon = (ImageView) convertView.findViewById(R.id.tmg_location);
            holder.distanceText = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.priceLine = (TextView) convertView.findViewById(R.id.tv_nohaveprivace_line);
            holder.topLayout = (RelativeLayout) convertView.findViewById(R.id.re_homepage_top);
            convertView.setTag(holder);
        }else {
            holder = (HotProductHolder) convertView.getTag();
        }
        // Rebound on every call because a recycled row may now show a different position.
        holder.topLayout.setOnClickListener(new ProductClickListener(this,position));
        OtoHotAppProduct product = items.get(position);
        if (!TextUtils.isEmpty(product.getThumbnail())) {
            String url = AppsUtils.dealImageURL(product.getThumbnail(), 160, 120);
            ImageLoadHelper.imageload(context,holder.imageView, url);
        }else {
            // Clearing the drawable keeps a recycled row from showing the previous product's image
            // over the default background.
            holder.imageView.setImageDrawable(null);
            holder.imageView.setBackgroundResource(R.drawable.icon_defult);
        }
        holder.nameText.setText(product.getProductName());
        // Prices are strings parsed to double and printed with one decimal, e.g. "19" becomes
        // ￥19.0 and "12.34" becomes ￥12.3.
        double priceNow = Double.valueOf(product.getPrice());
        DecimalFormat df = new DecimalFormat("0.0");
        holder.priceText.setText("￥" + df.format(priceNow));
        // setFlags replaces the paint's flags, so only strike-through and anti-aliasing stay set.
        holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        double originalPrice = Double.valueOf(product.getOriginalPrice());
        DecimalFormat originalPricedf = new DecimalFormat("0.0");
        holder.originalPriceText.setText("￥" + originalPricedf.format(originalPrice));
        // Distance is shown only when both the user's and the product's coordinates are non-empty;
        // otherwise the text is cleared so a recycled row doesn't keep an old value.
        if (!TextUtils.isEmpty(userLatitude) && !TextUtils.isEmpty(userLongitude) && !TextUtils.isEmpty(product.getLatitude()) && !TextUtils.isEmpty(product.getLongitude())) {
            int distance = (int) GeoDistance.getDistance(Double.parseDouble(userLatitude), Double.parseDouble(userLongitude),Double.parseDouble(product.getLatitude()), Double.parseDouble(product.getLongitude()));

            // Ranges on the truncated metres: under 100 shows <100m; 100 to 999 rounds down to
            // tens, e.g. 437 → 437/10 = 43 → 430m; from 1000 it shows kilometres with one decimal,
            // e.g. 1234 → 1.234 → 1.2km.
            if (distance < 100) {
                double num1 = Math.floor(distance / 100);
                holder.distanceText.setText("<100m");
            } else if (100 <= distance && distance < 1000) {
                int num2 = (int) (Math.floor(distance / 10) * 10);
                holder.distanceText.setText(num2 + "m");
            } else {
                double mDistance = distance / 1000.0;
                holder.distanceText.setText(String.format("%.1f", mDistance)+ "km");
            }
        } else {
            holder.distanceText.setText("");
        }


        return convertView;
    }

}
