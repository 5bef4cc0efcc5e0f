/*
 * Binds ShoppingCart rows to list cells: getView fills each cell's image, rating, price, unit and
 * title, and attaches a per-row click listener that stores that item as a type 2 record through
 * addShopingCar. Images found in bitmapCache, keyed by image URL, are shown at once; otherwise the
 * row position is tagged on the ImageView and an asynchronous load is started. The ORMLite DAO is
 * fetched once in the constructor and shared by every addShopingCar call. releaseBitmap empties
 * the cache by recycling every bitmap it holds.
 */
package cn.tormerio.shell.tabs.micromall.layout1.collect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public final class CollectAdapter extends BaseListAdapter<ShoppingCart>{
	
	/**
	 * Overwritten on every getView call, so between calls it only holds the last bound item.
	 */
	private ShoppingCart currentItem;

	private ImageLoader imageLoader = new ImageLoader();

	/**
	 * Maps an image URL to its bitmap; while an entry is present, getView starts no new load for
	 * that URL, until releaseBitmap recycles and clears everything.
	 */
	HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

	AppDatabaseHelper databaseHelper;
	/**
	 * Left null when getOrdersDao throws in the constructor; addShopingCar depends on it being
	 * set.
	 */
	private Dao<ShoppingCart, Integer> shoppingCartDao = null;

	public CollectAdapter(List<ShoppingCart> items, Context context) {
		super(items, context);
		databaseHelper = new AppDatabaseHelper(context);
		try {
			shoppingCartDao = databaseHelper.getOrdersDao();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final ProductViewHolder holder;
		// 利用 内存复用以及 viewholder 以及判定数据是否为空，为空就添加
		if (convertView == null) {
			holder = new ProductViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_micromall_layout1_products_cell_list_view, null);
			holder.image = (ImageView) convertView.findViewById(R.id.imageView);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.shoping_car);
			holder.ratingView = (AppsRatingView) convertView.findViewById(R.id.rating_view);
			holder.nameText = (TextView) convertView.findViewById(R.id.textview_name);
			holder.priceText = (TextView) convertView.findViewById(R.id.textview_price);
			holder.ratingView = (AppsRatingView) convertView.findViewById(R.id.rating_view);
			holder.countText = (TextView) convertView.findViewById(R.id.textview_unit);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		currentItem = items.get(position);
		//购物车
		holder.container.setOnClickListener(new ItemAddToCartListener(this, position));
		if (currentItem != null) {
			String imageUrl = currentItem.getImageUrl();

			// A null or empty URL clears the background, so a recycled cell does not keep an
			// earlier row's image.
			if (!TextUtils.isEmpty(imageUrl)) {
				// Cache hit: the stored bitmap is wrapped in a new drawable and shown without any
				// load.
				if (bitmapCache.get(imageUrl) != null) {
					Bitmap b = bitmapCache.get(imageUrl);
					holder.image.setBackgroundDrawable(new BitmapDrawable(
							bitmapCache.get(imageUrl)));
				} else {
					// The tag records which row started this load; a recycled cell gets a new tag
					// each time it is rebound without a cached image.
					holder.image.setTag(new Integer(position));
					// 替换为带圆角的imageview
					ImageView v = holder.image;
					/* 下载信息中的图片 */
					imageLoader.synLimitedSizeRadiusImage(context, imageUrl,
							160, 120, position, holder.image, true,
							new cn.tormerio.shell.tabs.micromall.layout1.collect.ImageLoadedListener(this));
				}
			} else {
				holder.image.setBackgroundDrawable(null);
			}

			if (currentItem.getRating() != null) {
				holder.ratingView.setRating(currentItem.getRating().charAt(0));
			}

			// A zero price skips this block; otherwise two decimals are forced, so 12.5 shows as
			// ¥12.50 and 3 as ¥3.00.
			if (currentItem.getPrice() != 0.0) {
				double data = Double.valueOf(currentItem.getPrice());
				DecimalFormat df = new DecimalFormat("0.00");// 格式化小数，不足的补0
				String formattedPrice = df.format(data);// 返回的是String类型的

				holder.priceText.setText("¥" + formattedPrice);
			}

			if (currentItem.getUnit() != null) {
				// Only when a unit is set: the filtered currency label, a slash, then the unit
				// filtered together with its unit text.
				holder.countText.setText(	AppsUtils.filterCurrency(currentItem.getCurrency(),context)	+ "/"	+ CommonUtils.filterUnit(currentItem.getUnit().toString()	,currentItem.getUnit_text()));
			}
			// The title is written only when the product code is non-empty.
			if (!TextUtils.isEmpty(currentItem.getProductCode())) {
				holder.nameText.setText(currentItem.getTitle());

			}
		}
		return convertView;
	}

    private class ImageLoadedListener {
        final CollectAdapter adapter;

        ImageLoadedListener(CollectAdapter adapter) {
            this.adapter = adapter;
        }

        public final void ImageLoadedError(String fileName, Bitmap bitmap, int position, View image) {
        }

        public final void ImageLoaded(String fileName, Bitmap bitmap, int position, View image) {
            if (fileName == null || bitmap == null) {
                return;
            }
            ImageView imageView = (ImageView) image;
            if (imageView != null) {
                int currentPosition = (Integer) imageView.getTag();
                if (currentPosition != position) {
                    return;
                }

            }
            bitmapCache.put(fileName, bitmap);
            if (imageView != null) {
                imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
            }
        }
    }

	/**
	 * Returns 2 when a new type 2 row is created and 1 otherwise: for a null item, an existing
	 * type 2 row with the same recordId, a create that reports no rows, or a SQLException. Tapping
	 * the same item twice gives 2 and then 1, because the second query finds the row the first
	 * call stored.
	 */
	public final int addShopingCar(ShoppingCart item) {
		int flag = 1;//添加状态
		if (item != null){
			try {
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("recordId", item.getRecordId());
				values.put("type", 2);
				
				// Duplicate check: rows that match both this recordId and type 2.
				List<ShoppingCart> shopCarts = shoppingCartDao.queryForFieldValues(values);
				
				if (shopCarts != null && shopCarts.size() > 0) {
					flag = 1;//表示已经存在了
				} else {
					ShoppingCart shoppingCart = new ShoppingCart();
					
					// Price and product code are copied only for a non-zero price, image URL and
					// rating only when non-empty; otherwise those fields are left unset on the new
					// entity.
					if(item.getPrice()!= 0.0){
						shoppingCart.setPrice(item.getPrice());
					}
					shoppingCart.setType(2);
					if(item.getPrice()!= 0.0){
						shoppingCart.setProductCode(item.getProductCode());
					}
					shoppingCart.setTitle(item.getTitle());
					if (!TextUtils.isEmpty(item.getImageUrl())) {
						shoppingCart.setImageUrl(item.getImageUrl());
					}
					if(!TextUtils.isEmpty(item.getRating())){
						shoppingCart.setRating(item.getRating());
					}
					shoppingCart.setRecordId(item.getRecordId());
					
					// create returns the number of rows inserted, so a positive count means the
					// row was stored.
					int created = shoppingCartDao.create(shoppingCart);
					
					if(created > 0){
						flag = 2;//表示已经添加成功
					}else{
						flag = 1;//表示已经添加失败
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
			
		}
		
		return flag;

	}
	
	
	/**
	 * Recycles each non-null bitmap that is not already recycled, then clears the map. A recycled
	 * bitmap frees its pixels and can no longer be drawn, so cells still showing one cannot redraw
	 * it.
	 */
	public final void releaseBitmap() {
		if (bitmapCache != null && bitmapCache.size() > 0) {
			Iterator<Map.Entry<String, Bitmap>> iter = bitmapCache.entrySet().iterator();
			Entry<String, Bitmap> entry = null;
			Bitmap bitmap = null;
			while (iter.hasNext()) {
				entry = iter.next();
				bitmap = entry.getValue();
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
				bitmap = null;
			}
			bitmapCache.clear();
		}
	}

}
