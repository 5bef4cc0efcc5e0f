/*
 * Binds each ShoppingCart item to a recycled row showing its title, a ¥ price formatted to two
 * decimals, its quantity and its image. Each bind also attaches a quantity watcher and click and
 * long-click listeners built for the current position. Images already in bitmapCache are shown at
 * once; any other non-empty image URL starts an asynchronous ImageLoader request whose callback is
 * given this adapter.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/*
 * 购物车列表适配器
 */
public final class MicroMallLayout1CarListAdapter extends BaseListAdapter<ShoppingCart> {

	/**图片缓存 */
	HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	/**
	 * Created once in the constructor and shared by every row's image request.
	 */
	private ImageLoader imageLoader;
	final MicroMallLayout1CarFragment fragment;

	/**
	 * 构造方法
	 * @param productListFragment
	 * @param list
	 * @param context
	 */
	
	public MicroMallLayout1CarListAdapter(MicroMallLayout1CarFragment productListFragment, ArrayList list, Context context) {
		super(list, context);
		imageLoader = new ImageLoader();
		this.fragment = productListFragment;
	}

	@SuppressLint("UseValueOf")
	public final View getView(int position, View convertView, ViewGroup parent) {
		CartItemViewHolder  holder;
		if (convertView == null) {
			holder = new CartItemViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_micromall_layout1_care_view,null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.content);
			holder.titleView = (TextView) convertView.findViewById(R.id.textview_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			holder.amountEdit = (EditText) convertView.findViewById(R.id.number);
			holder.subtotalView = (TextView) convertView.findViewById(R.id.total_price);
			holder.amountView = (TextView) convertView.findViewById(R.id.total_number);
			convertView.setTag(holder);
		} else {
			holder = (CartItemViewHolder) convertView.getTag();
		}
		// Rows are reused, so the watcher from an earlier bind is found under the R.id.number tag
		// key and removed; otherwise it would stay attached beside the new one and still fire for
		// its earlier position.
		Object oldWatcher = holder.amountEdit.getTag(R.id.number);
		if (oldWatcher instanceof CartQuantityWatcher) {
			holder.amountEdit.removeTextChangedListener((CartQuantityWatcher) oldWatcher);
		}
		// The watcher is attached before setText further down, so it also receives that
		// programmatic change of the quantity text.
		CartQuantityWatcher quantityWatcher = new CartQuantityWatcher(this,holder, position );
		holder.amountEdit.addTextChangedListener(quantityWatcher);
		holder.amountEdit.setTag(R.id.number, quantityWatcher);
		ShoppingCart aCart = this.items.get(position);
		holder.titleView.setText(aCart.getTitle());
		DecimalFormat df = new DecimalFormat("0.00");
		holder.priceView.setText("¥"+ df.format(aCart.getPrice()));
		// A stored amount of zero or less is changed to 1 on the list item itself during binding,
		// so an item with amount 0 is both shown and kept as 1.
		if(this.items.get(position).getAmount()<=0){
			this.items.get(position).setAmount(1);
		}
		holder.amountEdit.setText(String.valueOf(this.items.get(position).getAmount()));
		holder.amountView.setText(String.valueOf(aCart.getAmount()));
		String imageUrl = aCart.getImageUrl();
		if(!TextUtils.isEmpty(imageUrl)){
			if(!TextUtils.isEmpty(imageUrl)){        	 
				// Cache hit: the stored bitmap is set as the view's background straight away, with
				// no load.
				if (bitmapCache.get(imageUrl) != null) {
					bitmapCache.get(imageUrl);
					holder.imageView.setBackgroundDrawable(new BitmapDrawable(bitmapCache.get(imageUrl)));
				} else {
			        // tag是view对象的属性tag，我们给滑动ListView的每个item都设定一个tag，用于网络图片请求完成后进行判断：用该view对象滑动到目前时，当该view对象中的imageView被显示时，即显示。
					   holder.imageView.setTag(new Integer(position));
			           ImageView image =holder.imageView;
					   // The bitmap is fetched asynchronously; the callback is built with this
					   // adapter, and the request is passed the position and the ImageView so the
					   // tag set above can be compared when it finishes.
					   imageLoader.synLimitedSizeRadiusImage(context, imageUrl, 160, 120,position,holder.imageView, true, new CartImageLoadCallback(this));
				}
			}
		}
		else{
			// Clearing the background keeps a recycled row from still showing the image of the
			// item it held before.
			holder.imageView.setBackgroundDrawable(null);		
		}
		// Both listeners are recreated on every bind so they carry the current position rather
		// than the one the recycled view held before.
		holder.rootLayout.setOnClickListener(new CartItemClickListener(this,position));
		holder.rootLayout.setOnLongClickListener(new CartItemLongClickListener(this,position));
		return convertView;
	}

}
