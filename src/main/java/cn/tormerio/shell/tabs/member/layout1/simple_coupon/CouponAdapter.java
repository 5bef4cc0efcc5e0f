/*
 * Binds locally stored coupons to rows that show an image, a title and an end date. Rows are
 * cached by list position in viewCache, and the view the list passes in is not used. Each position
 * is therefore inflated once, and later binds for that position return the same view with its data
 * rebound.
 */
package cn.tormerio.shell.tabs.member.layout1.simple_coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.database.entity.CouponObject;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;

/**
 * 会员中心,我的优惠券列表适配器
 */
public final class CouponAdapter extends BaseListAdapter<CouponObject> {
	
	/**
	 * Maps a list position to the row view inflated for it; entries are only ever added.
	 */
	@SuppressLint("UseSparseArrays")
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	
	public CouponAdapter(List<CouponObject> items, Context context) {
		super(items, context);
	}

	@Override
	public final View getView(int position, View cv, ViewGroup parent) {
		View convertView = null;
		CouponViewHolder viewHolder = null;
		if (viewCache.get(position) == null) {
			viewHolder = new CouponViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.adapter_tabs_member_layout1_view_simple_coupon, null);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.textview_title);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.textview_date);
			viewCache.put(position, convertView);
			convertView.setTag(viewHolder);
		} else {
			convertView = viewCache.get(position);
			viewHolder = (CouponViewHolder) convertView.getTag();
		}

		CouponObject data = items.get(position);
		// When a coupon has no picture, the image loader gets a fixed string in place of a picture
		// address.
		if (!TextUtils.isEmpty(data.getPicture1())) {
			ImageLoadHelper.imageload(context, viewHolder.imageView, data.getPicture1());
		} else {
			ImageLoadHelper.imageload(context, viewHolder.imageView, "www");
		}
		// The title and date are set only when they are non-empty, so a cached row keeps its
		// previous text when a coupon lacks them.
		if (!TextUtils.isEmpty(data.getTitle())) {
			viewHolder.titleView.setText(data.getTitle());
		}
		if (!TextUtils.isEmpty(data.getCouponEndDate())) {
			viewHolder.dateView.setText(data.getCouponEndDate());
		}
		return convertView;
	}
}
