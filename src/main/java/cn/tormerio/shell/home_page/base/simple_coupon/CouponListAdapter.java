/*
 * Builds one row per list position for the coupon list, showing the title, end date and picture of
 * each item's simple coupon. A row is inflated the first time its position is asked for and kept
 * in viewCache, so later calls for that position return the same view and ignore the cover
 * argument. Each cached row carries a CouponViewHolder as its tag, which gives getView the row's
 * three child views without searching the layout again. Pictures are loaded through
 * ImageLoadHelper when a path is given, otherwise a bundled default icon is shown.
 */
package cn.tormerio.shell.home_page.base.simple_coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.vo.nh.CouponListItem;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;

/**
 * Coupon_ListView适配器
 *
 */
@SuppressLint("UseSparseArrays")
public final class CouponListAdapter extends BaseListAdapter<CouponListItem> {

	/**
	 * Keyed by adapter position: one inflated row per position seen, e.g. position 3 always gets
	 * back the row first built for position 3.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();  // view缓存
	HashMap<String,Bitmap> bitmapCache = new HashMap<String, Bitmap>(); // 图片缓存
	private ImageLoader imageLoader = new ImageLoader(); // 图片加载类

	/**
	 * CouponListAdapter构造方法
	 */
	public CouponListAdapter(List<CouponListItem> items, Context context) {
		super(items, context);
	}

	/**
	 * Returns the cached or newly inflated row for the position, then rebinds it from
	 * items.get(position) on every call.
	 */
	@Override
	@SuppressLint("UseValueOf")
	public View getView(final int position, View cover, ViewGroup parent) {
		// 判断缓存是否为空
		CouponViewHolder couponViewHolder = null; // 适配器控件管理对象
		View myConvertView = null; // 行的控件根布局
		// 缓存为空
		if (viewCache.get(position) == null) {
			// 实例化适配器控件管理对象
			couponViewHolder = new CouponViewHolder(this);
			// 实例化布局
			myConvertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_home_page_layout14_simple_coupon, null);
			// 获取行控件引用
			couponViewHolder.titleView = (TextView) myConvertView.findViewById(R.id.textview_title);
			couponViewHolder.dateView = (TextView) myConvertView.findViewById(R.id.textview_date);
			couponViewHolder.pictureView = (ImageView) myConvertView.findViewById(R.id.imageview);
			// 加入缓存
			viewCache.put(position, myConvertView);
			// 存入管理对象
			myConvertView.setTag(couponViewHolder);
		// 缓存非空
		} else {
			// 获取缓存
			myConvertView = viewCache.get(position);
			// Works because the first branch stores the holder with setTag before caching the row.
			couponViewHolder = (CouponViewHolder) myConvertView.getTag();
		}
		// 获取当前行的项
		final CouponListItem couponListItem = items.get(position);
		// Items without a simple coupon are not bound, so the row keeps whatever its views already
		// show.
		if(couponListItem.getSimpleCoupon() != null){
			couponViewHolder.titleView.setText(couponListItem.getSimpleCoupon().getTitle()); // 设置标题
			couponViewHolder.dateView.setText(couponListItem.getSimpleCoupon().getCouponEndDate()); // 设置日期
			// 设置图片
			String imagePath = couponListItem.getSimpleCoupon().getPicture1();
			// 判断图片路径是否存在
			if(!TextUtils.isEmpty(imagePath)){
				// TextUtils.isEmpty treats both null and "" as no path, and either case falls
				// through to the default icon.
				ImageLoadHelper.imageload(context, couponViewHolder.pictureView, imagePath);
			}else{
				couponViewHolder.pictureView.setImageResource(R.drawable.icon_defult);
				
			}
		}
		return myConvertView;
	}
}
