/*
 * Builds the rows of the micro mall list: the item flagged as first becomes a header with an
 * advert pager, a page indicator and four shortcut entries, and every other item becomes a row of
 * up to two products. Instead of keeping its own header state, the adapter writes views and image
 * lists into shared fields of the owning fragment (productsLayout, carLayout, imageViews,
 * pageAdapter and others), where the fragment and this package's listeners read them. Each row
 * listener gets the adapter and the row position, and reads adapter.items again when it fires. A
 * fresh row view is inflated on every getView call, so nothing is reused from convertView.
 */
package cn.tormerio.shell.tabs.micromall.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.vo.nh.MallInfor;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.text.DecimalFormat;
import java.util.List;

public final class MicroMallLayout1Adapter extends BaseListAdapter<MallInfor> {

	/**
	 * Assigned only while the header row is built, so it is null until that row has been shown;
	 * the touch listener calls it on every touch.
	 */
	public ViewPager productPager;
	/**
	 * Set together with productPager in the header row; the page change listener moves it to the
	 * selected advert.
	 */
	AppsPageControl pageIndicator;
	
	/**
	 * Holds the state this adapter fills in, and acts as the click listener for the four shortcut
	 * entries.
	 */
	final MicroMallLayout1Fragment fragment;
	
	public MicroMallLayout1Adapter(MicroMallLayout1Fragment fragment, List<MallInfor> list, Context context) {
		super(list, context);
		this.fragment = fragment;
	}

	/**
	 * The isFirst flag of the item chooses the layout, not the position, so a header could appear
	 * at any index. The holder is stored as the view tag but never read back, because convertView
	 * is always replaced.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(context);
		MicroMallLayout1ViewHolder holder = null;
		MallInfor info = items.get(position);

		if (info.isFirst()) {
			convertView = inflater.inflate(R.layout.adapter_tabs_micromall_layout1_main_cell, null);
			
			RelativeLayout weekely_Recommended_relative=(RelativeLayout) convertView.findViewById(R.id.weekly_Recommended_relative);
				// The recommendation heading shows only when at least one product row follows the
				// header. INVISIBLE keeps its space in the layout.
				if(items.size()>1){
					weekely_Recommended_relative.setVisibility(View.VISIBLE);
				}else{
					weekely_Recommended_relative.setVisibility(View.INVISIBLE);
				}
			
			
			
			// 产品广告
			productPager = (ViewPager) convertView.findViewById(R.id.img_product);
			pageIndicator = (AppsPageControl) convertView.findViewById(R.id.micro_mall_indicate);
			// Height is derived from the screen width with the factor 1.7777778. The same height
			// goes into the image size suffix below, so the requested images match the pager.
			int pagerHeight = CommonUtils.fitScreenWidth(context, 1.7777778f);
			productPager.getLayoutParams().height = pagerHeight;

			// 商品，购物车，订单，会员中心
			fragment.productsLayout = (LinearLayout) convertView.findViewById(R.id.rl_product);
			// The page adapter belongs to the fragment, and its page count is set further down
			// from fragment.imageViews.
			productPager.setAdapter(fragment.pageAdapter);

			productPager.setOnPageChangeListener(new MicroMallLayout1PageChangeListener(this));
			// The touch listener stops the enclosing list from taking over horizontal swipes on
			// the pager.
			productPager.setOnTouchListener(new MicroMallLayout1TouchListener(this));

			// 加载广告图片
			if (info.getmMicroMallHomeInforList() != null && info.getmMicroMallHomeInforList().size() > 0) {
				// Clearing first keeps repeated header builds from stacking duplicate pages. When
				// the advert list is null or empty, the earlier imageViews are kept and still
				// drive the block below.
				fragment.imageViews.clear();
				
				for (int i = 0; i < info.getmMicroMallHomeInforList().size(); i++) {
					AppsImageView imageView = new AppsImageView(context);
					// For example, a screen width of 720 and a pager height of 405 give the suffix
					// "_r720x405".
					String pic = String.format("_r%dx%d", AppsFragmentContainerActivity.screenWidth,  pagerHeight);
					String iconUrl = info.getmMicroMallHomeInforList().get(i).getPic1();
					// An image view is added even when the URL is empty, so the page count always
					// equals the advert count.
					if(!TextUtils.isEmpty(iconUrl)){
						// The suffix goes in before the last dot, so "a/b.jpg" becomes
						// "a/b_r720x405.jpg". The URL must contain a dot, or lastIndexOf returns
						// -1 and substring throws.
						iconUrl = iconUrl.substring(0, iconUrl.lastIndexOf(".")) + pic +iconUrl.substring(iconUrl.lastIndexOf("."), iconUrl.length());
						imageView.startLoadImage(info.getmMicroMallHomeInforList().get(i).getPic1());
					}
					
					fragment.imageViews.add(imageView);
				}
			}
			
			// Both the indicator and the pager are set to the fragment's stored page index, so
			// rebuilding the header keeps the visible advert instead of jumping back.
			if(fragment.imageViews.size()>0){
				// 设置circlebar
				pageIndicator.setPageSize(fragment.imageViews.size());
				pageIndicator.setCurrentPage(fragment.currentPageIndex);
				productPager.setCurrentItem(fragment.currentPageIndex);
				fragment.pageAdapter.setCount(fragment.imageViews);
			}
			
			// The four shortcut layouts are stored on the fragment, which is registered as the
			// OnClickListener for all of them.
			fragment.carLayout = (LinearLayout) convertView.findViewById(R.id.rl_car);
			fragment.orderLayout = (LinearLayout) convertView.findViewById(R.id.rl_order);
			fragment.memberLayout = (LinearLayout) convertView.findViewById(R.id.rl_member);
			// micromall 添加点击事件
			fragment.productsLayout.setOnClickListener(fragment);
			fragment.carLayout.setOnClickListener(fragment);
			fragment.orderLayout.setOnClickListener(fragment);
			fragment.memberLayout.setOnClickListener(fragment);

		} else {
			holder = new MicroMallLayout1ViewHolder(fragment);
			convertView = inflater.inflate(R.layout.adapter_tabs_micromall_layout1_main_bottom_cell, null);

			holder.productLayout1 = (RelativeLayout) convertView.findViewById(R.id.mian_cell_product1);
			holder.productLayout2 = (RelativeLayout) convertView.findViewById(R.id.mian_cell_product2);

			holder.imageView1 = (ImageView) convertView.findViewById(R.id.mian_cell_image1);
			holder.imageView2 = (ImageView) convertView.findViewById(R.id.mian_cell_image2);
			holder.nameView1 = (TextView) convertView.findViewById(R.id.mian_cell_textview1);
			holder.nameView2 = (TextView) convertView.findViewById(R.id.mian_cell_textview2);
			holder.priceView1 = (TextView) convertView.findViewById(R.id.mian_cell_textview1_price1);
			holder.priceView2 = (TextView) convertView.findViewById(R.id.mian_cell_textview1_price2);
			holder.buyView1 = (TextView) convertView.findViewById(R.id.mian_cell_textview1_buy1);
			holder.buyView2 = (TextView) convertView.findViewById(R.id.mian_cell_textview1_buy2);
			holder.unitView1 = (TextView) convertView.findViewById(R.id.fist_textview_unit);
			holder.unitView2 = (TextView) convertView.findViewById(R.id.fist_textview_unit2);

			convertView.setTag(holder);
			// buyView1 adds the first product and opens a new cart screen. buyView2 adds the
			// second product and reuses a cart already on the stack.
			holder.buyView1.setOnClickListener(new MicroMallLayout1AddToCartListener(this, position));
			holder.buyView2.setOnClickListener(new MicroMallLayout1BuyListener(this, position));

			// Tapping the first product opens its detail screen, found by position at click time.
			holder.productLayout1.setOnClickListener(new MicroMallLayout1ProductClickListener(this, position));
			holder.productLayout2.setOnClickListener(new MicroMallLayout1SecondProductClickListener(this, position));

			if(items!=null&&position<items.size()){
				// The first slot is filled only when the list has a non-null first entry.
				// Otherwise the slot is hidden with INVISIBLE, so the second slot stays in its
				// place on the right.
				if (items.get(position).getmSpecialPageInfoList() != null && items.get(position).getmSpecialPageInfoList().size() > 0 && items.get(position).getmSpecialPageInfoList().get(0) != null) {
					holder.productLayout1.setVisibility(View.VISIBLE);
					holder.imageView1.setVisibility(View.VISIBLE);
					holder.nameView1.setText(items.get(position).getmSpecialPageInfoList().get(0).getProductName());
					
					// Shows "currency/unit" when a unit is set, otherwise the currency alone. Any
					// exception leaves the unit view as it was inflated.
					try {
						if (!TextUtils.isEmpty(items.get(position).getmSpecialPageInfoList().get(0).getUnit())) {
							holder.unitView1.setText(AppsUtils.filterCurrency(items.get(position).getmSpecialPageInfoList().get(0).getCurrency(), context)+"/"+ CommonUtils.filterUnit(items.get(position).getmSpecialPageInfoList().get(0).getUnit().toString(), items.get(position).getmSpecialPageInfoList().get(0).getUnit_Text()));
						}else{
							holder.unitView1.setText(AppsUtils.filterCurrency(items.get(position).getmSpecialPageInfoList().get(0).getCurrency(), context));
						}
					}catch(Exception e){}
					
					
					if (items.get(position).getmSpecialPageInfoList().get(0).getProductImageVOList().size() > 0 && items.get(position).getmSpecialPageInfoList().get(0).getProductImageVOList().get(0) != null && !TextUtils.isEmpty((items.get(position).getmSpecialPageInfoList().get(0).getProductImageVOList().get(0).getImageURL()))) {

						String photoUrl = items.get(position).getmSpecialPageInfoList().get(0).getProductImageVOList().get(0).getImageURL();
						if(!TextUtils.isEmpty(photoUrl)){
							// A cached bitmap is shown at once. Otherwise the view is tagged with
							// its position and a 160x120 image is requested, with a callback that
							// holds this adapter.
							if (fragment.bitmapCache.get(photoUrl) != null) {
								Bitmap bitmap = fragment.bitmapCache.get(photoUrl);
								Drawable drawable = new BitmapDrawable(fragment.bitmapCache.get(photoUrl));
								holder.imageView1.setBackgroundDrawable(drawable);
							} else {
								holder.imageView1.setTag(new Integer(position));
								fragment.imageLoader.synLimitedSizeRadiusImage(context, photoUrl, 160, 120, position, holder.imageView1, true, new MicroMallLayout1FirstImageCallback(this));
							}
						}else{
							holder.imageView1.setBackgroundDrawable(null);
						}
						
					}
					if (!TextUtils.isEmpty(items.get(position).getmSpecialPageInfoList().get(0).getPrice())) {
						// Formats to two decimals, so "12.5" shows as "12.50". Text that is not a
						// number makes Double.valueOf throw, and nothing here catches it.
						DecimalFormat df = new DecimalFormat("0.00");
						double price1 = Double.valueOf(items.get(position).getmSpecialPageInfoList().get(0).getPrice());
						holder.priceView1.setText(df.format(price1));
					}

				} else {
					holder.productLayout1.setVisibility(android.view.View.INVISIBLE);
				}
			}else{
				holder.productLayout1.setVisibility(android.view.View.INVISIBLE);
			}
			
			if(items!=null&&position<items.size()){
				// The second slot needs at least two entries, with a non-null entry at index 1.
				if (items.get(position).getmSpecialPageInfoList() != null && items.get(position).getmSpecialPageInfoList().size() >= 2 && items.get(position).getmSpecialPageInfoList().get(1) != null) {
					holder.productLayout2.setVisibility(View.VISIBLE);
					holder.imageView2.setVisibility(View.VISIBLE);
					holder.nameView2.setText(items.get(position).getmSpecialPageInfoList().get(1).getProductName());
					if (items.get(position).getmSpecialPageInfoList().get(1).getProductImageVOList().size() > 0 && items.get(position).getmSpecialPageInfoList().get(1).getProductImageVOList().get(0) != null && !TextUtils.isEmpty((items.get(position).getmSpecialPageInfoList().get(1).getProductImageVOList().get(0).getImageURL()))) {
						String photoUrl = items.get(position).getmSpecialPageInfoList().get(1).getProductImageVOList().get(0).getImageURL();
						if(!TextUtils.isEmpty(photoUrl)){
							if (fragment.bitmapCache.get(photoUrl) != null) {
								Bitmap bitmap = fragment.bitmapCache.get(photoUrl);
								Drawable drawable = new BitmapDrawable(fragment.bitmapCache.get(photoUrl));
								holder.imageView2.setBackgroundDrawable(drawable);
							} else {
								holder.imageView2.setTag(new Integer(position));
								fragment.imageLoader.synLimitedSizeRadiusImage(context, photoUrl, 160, 120, position, holder.imageView2, true, new MicroMallLayout1SecondImageCallback(this));
							}
						}else{
							holder.imageView2.setBackgroundDrawable(null);
						}
						
					}

					try {
						if (!TextUtils.isEmpty(items.get(position).getmSpecialPageInfoList().get(1).getUnit())) {
							holder.unitView2.setText(AppsUtils.filterCurrency(items.get(position).getmSpecialPageInfoList().get(1).getCurrency(), context)+"/"+ CommonUtils.filterUnit(items.get(position).getmSpecialPageInfoList().get(1).getUnit().toString(), items.get(position).getmSpecialPageInfoList().get(1).getUnit_Text()));
						}else{
							holder.unitView2.setText(AppsUtils.filterCurrency(items.get(position).getmSpecialPageInfoList().get(1).getCurrency(), context));
						}
					}catch(Exception e){}
					
					
					if (!TextUtils.isEmpty(items.get(position).getmSpecialPageInfoList().get(1).getPrice())) {
						DecimalFormat df = new DecimalFormat("0.00");
						double price1 = Double.valueOf(items.get(position).getmSpecialPageInfoList().get(1).getPrice());
						holder.priceView2.setText(df.format(price1));
					}

				} else {
					holder.productLayout2.setVisibility(android.view.View.INVISIBLE);
				}
			}else{
				holder.productLayout2.setVisibility(android.view.View.INVISIBLE);
			}
		}
		
		return convertView;
	}

}
