/*
 * Binds product rows and writes products to the cart database. Each row shows the first product
 * image, the rating, the price to two decimals, the currency and unit text, and the name. Each
 * bind also attaches a fresh AddToCartClickListener for the row's position. Images come from
 * imageCache when present; otherwise ImageLoader is asked for them and ImageLoadedCallback fills
 * the cache. addShopingCar checks an ORMLite Dao for cart rows with the same recordId and type 2
 * and creates one only when none match; releaseBitmap recycles and clears the cached bitmaps.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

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
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO.SpecialPageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * 产品信息 adapter tab 产品
 * 
 * 
 */
public final class ProductListAdapter extends BaseListAdapter<SpecialPageInfo> {
	/* 加载过的图片缓存 */
	HashMap<String, Bitmap> imageCache = new HashMap<String, Bitmap>();
	private ImageLoader imageLoader = new ImageLoader();
	/** 数据库Helper类 **/
	AppDatabaseHelper dbHelper;
	/** 购物车Dao类 **/
	private Dao<ShoppingCart, Integer> ordersDao = null;

	/**
	 * If getOrdersDao throws, the exception is printed and ordersDao stays null.
	 */
	public ProductListAdapter(List<SpecialPageInfo> items, Context context) {
		super(items, context);
		dbHelper = new AppDatabaseHelper(context);

		try {
			ordersDao = dbHelper.getOrdersDao();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将当前项所对应的产品添加到购物车
	 * 
	 * @param currentItem
	 * @return 1代表已经存在该项或未能添加; 2代表成功添加
	 */
	public int addShopingCar(SpecialPageInfo currentItem) {
		// The default 1 is also returned when currentItem is null, the insert reports zero rows or
		// a SQLException is caught, so these cases read the same as "already in cart".
		int result = 1;
		try {
			// 取出购物车的订单
			if (currentItem != null) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("recordId", currentItem.getId());
				// Type 2 is the same value saveToCart writes, so this lookup finds rows this
				// adapter created.
				map.put("type", 2);
				List<ShoppingCart> shoppingCartListDB = ordersDao.queryForFieldValues(map);

				if (shoppingCartListDB != null && shoppingCartListDB.size() > 0) {// 购物车中已存在该产品
					return 1;
				} else {
					// Dao.create returns the number of rows inserted; a positive count means the
					// new cart row exists.
					int count = ordersDao.create(saveToCart(currentItem));
					if (count > 0) {
						result = 2;
						return result;
					}
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Builds the cart entity: price parsed as a float, type 2, category code as product code,
	 * title, first image URL, rating, and the product id as recordId. Most optional fields stay
	 * unset when their source string is empty.
	 */
	private ShoppingCart saveToCart(SpecialPageInfo info) {
		ShoppingCart vo = new ShoppingCart();
		if (!TextUtils.isEmpty(info.getPrice())) {
			// Float.valueOf throws NumberFormatException for a non-numeric price; addShopingCar
			// catches only SQLException.
			vo.setPrice(Float.valueOf(info.getPrice()));
		}
		vo.setType(2);
		if (!TextUtils.isEmpty(info.getPrice())) {
			vo.setProductCode(info.getCategoryCode());
		}
		vo.setTitle(info.getProductName());
		if (info.getProductImageVOList() != null && info.getProductImageVOList().size() > 0) {
			if (!TextUtils.isEmpty(info.getProductImageVOList().get(0).getImageURL())) {
				vo.setImageUrl(info.getProductImageVOList().get(0).getImageURL());
			}
		}
		if (!TextUtils.isEmpty(info.getRating())) {
			vo.setRating(info.getRating());
		}
		vo.setRecordId(info.getId());
		return vo;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ProductViewHolder holder;
		// create a new view of my layout and inflate it in the row
		if (view == null) {
			holder = new ProductViewHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_micromall_layout1_products_cell_list_view, null);
			holder.imageView = (ImageView) view.findViewById(R.id.imageView);
			holder.layout = (RelativeLayout) view.findViewById(R.id.shoping_car);
			holder.ratingView = (AppsRatingView) view.findViewById(R.id.rating_view);
			holder.nameText = (TextView) view.findViewById(R.id.textview_name);
			holder.priceText = (TextView) view.findViewById(R.id.textview_price);
			holder.ratingView = (AppsRatingView) view.findViewById(R.id.rating_view);
			holder.salesText = (TextView) view.findViewById(R.id.textview_unit);
			view.setTag(holder);
		} else {
			holder = (ProductViewHolder) view.getTag();
		}

		// getProductImageVOList() must be non-null here; an empty list yields no URL, and the
		// image background is then cleared.
		SpecialPageInfo vo = items.get(position);
		String imageUrl = null;
		if (vo.getProductImageVOList().size() > 0 && vo.getProductImageVOList().get(0) != null
				&& !TextUtils.isEmpty(vo.getProductImageVOList().get(0).getImageURL())) {
			imageUrl = vo.getProductImageVOList().get(0).getImageURL();// 获取左边的图片url
		}

		holder.layout.setOnClickListener(new AddToCartClickListener(this, position));

		if (!TextUtils.isEmpty(imageUrl)) {
			if (imageCache.get(imageUrl) != null) {
				Bitmap bitmap = imageCache.get(imageUrl);
				holder.imageView.setBackgroundDrawable(new BitmapDrawable(imageCache.get(imageUrl)));
			} else {
				holder.imageView.setTag(new Integer(position));
				imageLoader.synLimitedSizeRadiusImage(context, imageUrl, 160, 120, position, holder.imageView, true, new ImageLoadedCallback(this));
			}
		} else {
			holder.imageView.setBackgroundDrawable(null);
		}

		if (!TextUtils.isEmpty(vo.getRating())) {
			// Only the first character of the rating string is passed to setRating.
			holder.ratingView.setRating(vo.getRating().charAt(0));
		}

		if (!TextUtils.isEmpty(vo.getPrice())) {
			// Example: the price string "12.5" parses to 12.5 and the 0.00 pattern shows it as
			// "12.50".
			double price = Double.valueOf(vo.getPrice());
			DecimalFormat df = new DecimalFormat("0.00");
			holder.priceText.setText(df.format(price));
		}

		// Any exception while building the currency and unit text is swallowed, leaving a recycled
		// row's previous text in place.
		try {
			if (!TextUtils.isEmpty(vo.getUnit())) {
				String currency = AppsUtils.filterCurrency(vo.getCurrency(), context);
				String unit = CommonUtils.filterUnit(vo.getUnit().toString(), vo.getUnit_Text());
				holder.salesText.setText(currency + "/" + unit);
			} else {
				holder.salesText.setText(AppsUtils.filterCurrency(vo.getCurrency(), context));
			}
		} catch (Exception e) {
		}

		String nameStr = vo.getProductName();

		holder.nameText.setText(nameStr);

		return view;
	}

	/* 释放Bitmap */
	public void releaseBitmap() {
		// Bitmaps that are already recycled are skipped. Emptying the map afterwards makes getView
		// reload images instead of reusing recycled ones.
		if (imageCache != null && imageCache.size() > 0) {
			Iterator<Map.Entry<String, Bitmap>> iterator = imageCache.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, Bitmap> entry = iterator.next();
				Bitmap bitmap = entry.getValue();
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}

			imageCache.clear();
		}

	}
}
