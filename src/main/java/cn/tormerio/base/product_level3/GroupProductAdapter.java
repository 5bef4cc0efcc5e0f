/*
 * List adapter over GroupShopListBean items. Each row, built from the level-3 list item layout,
 * shows the first image, the name, the price, the original price struck through and the sold
 * count, and a click opens that group's detail.
 */
package cn.tormerio.base.product_level3;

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
 * 团购详情中的更多团购：图、名称、现价、原价、已售，点击打开该团购
 */
public class GroupProductAdapter extends BaseListAdapter<GroupShopListBean> {

	public GroupProductAdapter(List<GroupShopListBean> list, Context context) {
		super(list, context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Inflated with a null parent, so the layout params declared on the XML root are not
		// applied.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_product_level3_layout1_list_item_view, null);
		GroupShopListBean product = items.get(position);
		ImageView icon = (ImageView) view.findViewById(R.id.adapter_img_icon);
		TextView prePrice = (TextView) view.findViewById(R.id.adapter_tv_pre_price);
		// Only the first image URL is loaded; with no images the icon keeps whatever the layout
		// shows.
		if (product.getProductImageVOList() != null && product.getProductImageVOList().size() > 0) {
			ImageLoadHelper.imageload(context, icon, product.getProductImageVOList().get(0).getImageURL());
		}
		((TextView) view.findViewById(R.id.adapter_tv_group_name)).setText(product.getProductName());
		((TextView) view.findViewById(R.id.adapter_tv_price)).setText("￥" + product.getPrice());
		// setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
		// original price is drawn crossed out and smooth.
		prePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// Values are appended after ￥ in their default string form, with no rounding or fixed
		// decimals.
		prePrice.setText("￥" + product.getOriginalPrice());
		((TextView) view.findViewById(R.id.adapter_tv_buy_count)).setText("已售" + product.getCount());
		// false selects the group detail screen, which receives this product's id under the key
		// id.
		view.setOnClickListener(new OpenDetailClickListener(context, false, product.getId()));
		return view;
	}
}
