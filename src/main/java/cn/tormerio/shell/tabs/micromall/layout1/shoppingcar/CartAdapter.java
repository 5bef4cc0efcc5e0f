/*
 * Binds ShoppingCart entries to list rows that show a title, price, amount and rounded picture.
 * getView builds one row per position, keeps it, and fills it from items on every call. Finished
 * ImageLoader results reach bitmapCache through CartImageCallback, and later calls read them from
 * there.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CartAdapter extends BaseListAdapter<ShoppingCart> {

	/**
	 * Row views keyed by position. convertView is not used, so each position is inflated only on
	 * its first getView and reused after that.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	/**
	 * Rounded bitmaps keyed by image URL, filled by CartImageCallback when a load finishes.
	 */
	HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	private ImageLoader imageLoader = new ImageLoader();

	public CartAdapter(List<ShoppingCart> items, Context context) {
		super(items, context);
	}

	/**
	 * viewCache is kept, so rows at the same positions are reused and rebound to the new items.
	 */
	public void SetFmItemList(ArrayList<ShoppingCart> mrList) {
		this.items = mrList;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public ShoppingCart getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = null;
		CartViewHolder holder;
		if (viewCache.get(position) == null) {
			holder = new CartViewHolder(this);
			v = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_micromall_layout1_care_order_view, null);
			holder.titleView = (TextView) v.findViewById(R.id.macrocar_layout1_cart_show_text);
			holder.priceView = (TextView) v.findViewById(R.id.macro_layout1_cart_show_price);
			holder.amountView = (TextView) v.findViewById(R.id.macro_layout1_cartl_category_tvcount);
			holder.imageView = (ImageView) v.findViewById(R.id.micror_layout1_cart_image_view);
			viewCache.put(position, v);
			v.setTag(holder);
		} else {
			v = viewCache.get(position);
			holder = (CartViewHolder) v.getTag();
		}

		// The cached row comes back unbound when the list is null or empty, the position is past
		// its end, or the entry is null.
		if (items == null || items.size() <= 0 || position > items.size() - 1)
			return v;

		ShoppingCart shoppingCart = items.get(position);
		if (shoppingCart == null)
			return v;

		holder.titleView.setText(shoppingCart.getTitle());
		DecimalFormat decimal = new DecimalFormat("0.00");
		// Two decimals are always shown, so 12.5 becomes ¥12.50.
		holder.priceView.setText("¥" + decimal.format(shoppingCart.getPrice()));
		holder.amountView.setText(String.valueOf(shoppingCart.getAmount()));
		String url = shoppingCart.getImageUrl() != null ? shoppingCart.getImageUrl() : null;
		if (!TextUtils.isEmpty(url)) {
			if (TextUtils.isEmpty(url)) {
				return v;
			}
			// A cached bitmap is drawn at once. Otherwise a 160 by 120 load is requested for this
			// position, and the callback only puts the result in bitmapCache.
			if (bitmapCache.get(url) != null) {
				bitmapCache.get(url);
				holder.imageView.setBackgroundDrawable(new BitmapDrawable(bitmapCache.get(url)));
			} else {
				holder.imageView.setTag(new Integer(position));
				imageLoader.synLimitedSizeRadiusImage(context, url, 160, 120, position, holder.imageView, true, new CartImageCallback(this));
			}
		} else {
			holder.imageView.setBackgroundDrawable(null);
		}

		return v;
	}

	/**
	 * Afterwards items and context are null, so the adapter must not be asked for rows again.
	 */
	public void release() {
		if (null != items) {
			items.clear();
			this.notifyDataSetChanged();
			items = null;
		}
		context = null;
	}
	
}
