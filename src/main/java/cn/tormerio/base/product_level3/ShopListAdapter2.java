/*
 * Builds a row for each shop in the list, showing its branch name, address and phone. Tapping the
 * row opens that shop through an OpenDetailClickListener that carries the shop's id.
 */
package cn.tormerio.base.product_level3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.GroupShopBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/**
 * 团购详情中的适用门店：名称、地址、电话，点击打开该商家
 */
public final class ShopListAdapter2 extends BaseListAdapter<GroupShopBean> {

	public ShopListAdapter2(List<GroupShopBean> list, Context context) {
		super(list, context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is not reused. With a null parent,
		// the root layout params from the XML are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_base_product_level3_layout1_group_shop_item, null);
		GroupShopBean shop = items.get(position);
		((TextView) view.findViewById(R.id.adapter_tv_shopname)).setText(shop.getBranchName());
		((TextView) view.findViewById(R.id.adapter_tv_address)).setText(shop.getAddress());
		((TextView) view.findViewById(R.id.adapter_tv_phone)).setText(shop.getTel());
		// Each row gets its own listener, which holds that shop's id.
		view.setOnClickListener(new OpenDetailClickListener(context, true, shop.getId()));
		return view;
	}
}
