/*
 * Renders each shopping-cart item as a single text row showing its title, reusing recycled rows
 * through a ViewHolder kept in the row's tag.
 */
package cn.tormerio.shell.tabs.micromall.layout1.view;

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

	
	
	private ImageLoader imageLoader;
	HashMap<String, Bitmap> bitmapCache;

	
	private Resources resources;

	public ShoppingCartAdapter(List<ShoppingCart> items, Context context) {
		super(items, context);
		this.bitmapCache = new HashMap<String, Bitmap>();
		this.imageLoader = new ImageLoader();
		this.resources = context.getResources();
	}
	
	/**
	 * A new row is inflated only when convertView is null; otherwise its tagged holder is reused,
	 * so every row passed back here must have been made by this method.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_base_offshelf_cell, null);
			holder.nameText = (TextView)convertView.findViewById(R.id.textView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// When the list is null or empty, a recycled row keeps whatever text it had before.
		if(this.items != null && this.items.size() > 0 && position <= this.items.size()) {
			ShoppingCart	cart	= this.items.get(position);
			holder.nameText.setText(cart.getTitle());
		}
		return convertView;
	}
}
