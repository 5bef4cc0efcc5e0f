/*
 * Fills one product row per bean with its first image, name, current price, struck-through
 * original price and sold count, plus a click handler that opens the product's detail page. Row
 * views are reused through a GroupItemHolder stored as the view's tag, so a holder is created only
 * when convertView is null.
 */
package cn.tormerio.shell.tabs.product_level3.layout1;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.vo.GroupShopListBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/**
 * 团购中商品列表数据构造适配器
 *
 *
 */
public final class GroupShopListAdapter extends
        BaseListAdapter<GroupShopListBean> {
    public GroupShopListAdapter(List<GroupShopListBean> data, Context context) {
        super(data, context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GroupItemHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null convertView means a new row: inflate it, look up each child once and keep them in
        // the holder tag; a recycled row just reads the tag back.
        if (convertView == null) {
            holder = new GroupItemHolder(this);
            convertView = inflater
                    .inflate(
                            R.layout.adapter_tabs_product_level3_layout1_list_item_view,
                            null);
            holder.icon = (ImageView) convertView.findViewById(R.id.adapter_img_icon);
            holder.groupName = (TextView) convertView
                    .findViewById(R.id.adapter_tv_group_name);
            holder.price = (TextView) convertView.findViewById(R.id.adapter_tv_price);
            holder.prePrice = (TextView) convertView
                    .findViewById(R.id.adapter_tv_pre_price);
            holder.buyCount = (TextView) convertView
                    .findViewById(R.id.adapter_tv_buy_count);
            convertView.setTag(holder);
        } else {
            holder = (GroupItemHolder) convertView.getTag();
        }

        final GroupShopListBean groupShopListBean = items.get(position);

        // Only the first image in the list is shown; a null or empty image list falls back to a
        // fixed placeholder address.
        if (groupShopListBean.getProductImageList() != null
                && groupShopListBean.getProductImageList().size() > 0) {
            ImageLoadHelper.imageload(context, holder.icon, groupShopListBean
                    .getProductImageList().get(0).getImageURL());
        } else {
            ImageLoadHelper.imageload(context, holder.icon, "http://haha.com");
        }
        // The flags are set on every bind because a recycled row may come from any position;
        // setFlags replaces all paint flags with strike-through plus anti-aliasing.
        holder.prePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.groupName.setText(groupShopListBean.getProductName());
        // The price is shown with one decimal, so "12" becomes "￥12.0"; text that does not parse,
        // such as "abc", or a null price lands in the catch and is shown raw, as "￥abc" or
        // "￥null".
        try {
            holder.price.setText("￥"
                    + String.format("%.1f",
                            Double.parseDouble(groupShopListBean.getPrice())));
        } catch (Exception e) {
            holder.price.setText("￥" + groupShopListBean.getPrice());
            e.printStackTrace();
        }
        // The original price gets the same one-decimal formatting and the same raw fallback as the
        // current price.
        try {
            holder.prePrice
                    .setText("￥"
                            + String.format(
                                    "%.1f",
                                    Double.parseDouble(groupShopListBean
                                            .getOriginalPrice())));
        } catch (Exception e) {
            holder.prePrice.setText("￥"
                    + groupShopListBean.getOriginalPrice());
            e.printStackTrace();
        }
        holder.buyCount.setText("已售" + groupShopListBean.getCount());
        // A new listener is attached on every bind, so a recycled row always opens the bean now at
        // this position.
        convertView.setOnClickListener(new GroupShopClickListener(this,
                groupShopListBean));
        return convertView;
    }
}
