/*
 * Binds recommended branches to rows showing name, discount, read count, distance, address,
 * rating, thumbnail and a group tag. User coordinates come from the cache.data preferences once,
 * in the constructor. Each bind attaches a new BranchClickListener for the row's position, which
 * opens the branch's shop detail page.
 */
package cn.tormerio.shell.home_page.layout14;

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
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.GroupShopBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.lbs_coupon.layout1.GeoDistance;

import java.util.List;

@SuppressLint("NewApi")
public final class RecommendBranchAdapter extends BaseListAdapter<GroupShopBean> {
    private String userLatitude;
    private String userLongitude;
    public RecommendBranchAdapter(List<GroupShopBean> list, Context context) {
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
        BranchHolder holder= null;
        // Views are looked up only when a row is first inflated; the BranchHolder in the tag lets
        // recycled rows skip findViewById.
        if (convertView == null) {
            holder = new BranchHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_home_page_layout14_bottom, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_bottom_name);
            holder.groupTag = (TextView) convertView.findViewById(R.id.tv_group);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.ratingView = (AppsRatingView) convertView.findViewById(R.id.rating_view);
            holder.discountText = (TextView) convertView.findViewById(R.id.tv_discount);
            holder.readCountText = (TextView) convertView.findViewById(R.id.tv_readcount);
            holder.distanceText = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_adress);
            holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.lin_group);
            convertView.setTag(holder);
        }else {
            holder = (BranchHolder) convertView.getTag();
        }
        // Replaced on every bind so a recycled row opens the branch now at this position.
        holder.groupLayout.setOnClickListener(new BranchClickListener(this,position));
        GroupShopBean branch = items.get(position);
        if (branch != null) {
            // -1 marks an unknown user location. When the user's coordinates exist, the branch's
            // latitude and longitude strings are parsed as doubles and the result is truncated to
            // whole metres.
            int distance = (TextUtils.isEmpty(userLatitude) || TextUtils.isEmpty(userLongitude)) ? -1 : (int) GeoDistance.getDistance(Double.parseDouble(userLatitude), Double.parseDouble(userLongitude),Double.parseDouble(branch.getLatitude()), Double.parseDouble(branch.getLongitude()));
            holder.nameText.setText(branch.getBranchName());
            // Discount type "1" is a per-person price with one decimal, e.g. "25" → ￥25.0/人. Any
            // other type shows the raw discount followed by 折, e.g. "8.5" → 8.5折.
            if (!TextUtils.isEmpty(branch.getDiscountType())) {
                if (branch.getDiscountType().equals("1")) {
                    double ds = Double.parseDouble(branch.getDiscount());
                    holder.discountText.setText("￥"+String.format("%.1f", ds) + "/人");
                }else {
                    holder.discountText.setText(branch.getDiscount()+"折");
                }
            }
            // 阅读数
            int temp = Integer.parseInt(branch.getReadTimes());
            // The shown count is the stored read times plus 500, e.g. "12" → 512; getReadTimes
            // must hold an integer string or parseInt throws.
            holder.readCountText.setText(""+(temp + 500));
            // -1 gives blank text and under 100 gives <100m. From 100 to 999 it rounds down to
            // tens (e.g. 437 → 430m), and from 1000 up it shows km with one decimal (e.g. 1234 →
            // 1.2km).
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
            holder.addressText.setText(branch.getAddress());
            if (!TextUtils.isEmpty(branch.getRating())) {
                // Only the first character of the rating is passed, e.g. "4.5" → '4'; a missing
                // rating shows '5'.
                holder.ratingView.setRating(branch.getRating().charAt(0));
            }else {
                holder.ratingView.setRating('5');
            }
            if (!TextUtils.isEmpty(branch.getThumbnail())) {
                // Non-empty thumbnails go through AppsUtils.dealImageURL with 160 and 120 before
                // loading.
                String url = AppsUtils.dealImageURL(branch.getThumbnail(), 160, 120);
                ImageLoadHelper.imageload(context,holder.imageView, url);
            }else {
                holder.imageView.setBackgroundResource(R.drawable.icon_defult);
            }
            // The group tag is shown only when hasAppProduct equals "1"; GONE also frees its space
            // in the row.
            if (!TextUtils.isEmpty(branch.getHasAppProduct()) && branch.getHasAppProduct().equals("1")) {
                holder.groupTag.setVisibility(View.VISIBLE);
            }else {
                holder.groupTag.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

}
