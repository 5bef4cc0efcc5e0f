/*
 * List adapter over ShoppingCart items that shows each item's title in one TextView per row. It
 * reuses rows through a ViewHolder stored as the view's tag. The items and context it reads come
 * from BaseListAdapter.
 */
package cn.tormerio.base.order;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;

public final class ShoppingCartAdapter extends BaseListAdapter<ShoppingCart> {

	HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	private Resources resources;
	private ImageLoader imageLoader = new ImageLoader();

	public ShoppingCartAdapter(List<ShoppingCart> list, Context context) {
		super(list, context);
		resources = context.getResources();
	}

	@Override
	public final View getView(int location, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A fresh row is inflated only when no recycled view is offered. Otherwise the holder
		// saved in the tag avoids repeating the findViewById lookup.
		if (convertView == null) {
			holder = new ViewHolder(this);

			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_base_offshelf_cell, null);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.textView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// With a null or empty list nothing is bound, so a recycled row keeps the title it last
		// showed.
		if (this.items != null && this.items.size() > 0) {
			if (location <= this.items.size()) {
				ShoppingCart item = this.items.get(location);
				holder.titleView.setText(item.getTitle());
			}
		}
		return convertView;
	}
}
