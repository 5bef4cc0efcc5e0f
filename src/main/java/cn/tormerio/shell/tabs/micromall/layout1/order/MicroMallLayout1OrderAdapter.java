/*
 * Binds each ProductOrder to an order list row: creation time, status text, total money, the first
 * product's name, price, amount and first image, and the sum of all product amounts. Rows are
 * recycled through an OrderViewHolder stored as the view's tag. Images are drawn from imageCache
 * when a bitmap for the URL is there. Otherwise ImageLoader is started with an OrderImageCallback,
 * which stores the rounded bitmap in imageCache under its URL, so a later getView for that URL
 * draws it from memory.
 */
package cn.tormerio.shell.tabs.micromall.layout1.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.micromall.layout1.order2.OrderProduct;
import cn.tormerio.shell.tabs.micromall.layout1.order2.ProductOrder;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/****
 * 列表展示
 */
public final class MicroMallLayout1OrderAdapter extends
		BaseListAdapter<ProductOrder> {
	private String paymentStatus = "";// 支付状态
	private String orderStatus = "";// 订单状态
	public Resources resources;
	/**
	 * Rounded bitmaps keyed by image URL, filled by OrderImageCallback and read in getView.
	 */
	HashMap<String, Bitmap> imageCache = new HashMap<String, Bitmap>();
	private ImageLoader imageLoader = new ImageLoader();

	public MicroMallLayout1OrderAdapter(List<ProductOrder> list,
			Context context) {
		super(list, context);
		this.resources = context.getResources();
		Log.i("gg", "listObject----" + list.size());
	}

	@SuppressLint("UseValueOf")
	@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			final OrderViewHolder holder;

			// A new row inflates the layout and looks up its views once; a recycled row takes the
			// holder back from its tag.
			if (convertView == null) {
				holder = new OrderViewHolder(this);
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adapter_tabs_micromall_layout1_order_view, null);

				// 获取控件对象
				holder.timeView = (TextView) convertView
						.findViewById(R.id.micro_mall_layout1_order_time);
				holder.statusView = (TextView) convertView
						.findViewById(R.id.micro_mall_layout1_order_stau);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.micro_mall_layout1_order_images);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.micro_mall_layout1_order_name);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.micro_mall_layout1_order_price);
				holder.numView = (TextView) convertView
						.findViewById(R.id.micro_mall_layout1_order_num);
				holder.totalPriceView = (TextView) convertView
						.findViewById(R.id.micro_mall_layout1_order_totalprice);
				holder.totalNumView = (TextView) convertView
						.findViewById(R.id.micro_mall_layout1_order_totalnum);
				convertView.setTag(holder);
			} else {
				holder = (OrderViewHolder) convertView.getTag();
			}

			// With an empty list or a position past its end, the row is returned without binding.
			if (items != null && items.size() > 0 && position < items.size()) {
				ProductOrder orderVO = items.get(position);
				// Two fixed decimals, e.g. 12.5 is shown as "¥12.50".
				DecimalFormat df = new DecimalFormat("0.00");
				holder.totalPriceView.setText("¥" + df.format(orderVO.getTotalMoney()));
				OrderProduct orderProductVO = null;
				// Only the first product of the order fills the row's name, price, amount and
				// image.
				if (orderVO != null && orderVO.getProductOrderVOList().size() > 0) {
					orderProductVO = orderVO.getProductOrderVOList().get(0);
				}
				String imgUrl = null;
				if (orderProductVO != null && orderProductVO.getProductImageVOList().size()>0) {
					// 获取异步加载的地址
					imgUrl = orderProductVO.getProductImageVOList().get(0).getImageURL();
				}

				// 显示图片
				if (!TextUtils.isEmpty(imgUrl)) {
					if (!TextUtils.isEmpty(imgUrl)) {
						if (imageCache.get(imgUrl) != null) {
							Bitmap bitmap = imageCache.get(imgUrl);
							holder.imageView.setBackgroundDrawable(new BitmapDrawable(
									imageCache.get(imgUrl)));
						} else {
							// Tags the image view with its position before starting the
							// asynchronous 130x130 load, which also gets that position and the
							// view.
							holder.imageView.setTag(new Integer(position));

							imageLoader.synLimitedSizeRadiusImage(
									context, imgUrl, 130, 130, position,
									holder.imageView, true,
									new OrderImageCallback(this));
						}
					}
				}else{
					// Clears the picture so a recycled row does not keep an image from the order
					// it showed before.
					holder.imageView.setBackgroundDrawable(null);
				}
				
			
				
				if (orderVO!=null) {
					holder.timeView.setText(orderVO.getCreateDate());
				}
				
				if (orderProductVO != null) {
					if (orderVO!=null&&orderProductVO!=null) {
						int totalNum=0;
						// Sums the amounts of all products, e.g. amounts 2 and 3 show 5, while
						// numView shows only the first product's amount.
						for (OrderProduct orderProductlVO:orderVO.getProductOrderVOList()) {
							totalNum+=orderProductlVO.getAmount();
						}
						holder.totalNumView.setText(String.valueOf(totalNum));
					}
					
					holder.nameView.setText(orderProductVO.getProductName());
				}
				
				if (orderProductVO != null) {
					holder.priceView.setText("¥" + df.format(orderProductVO.getPrice()));
					holder.numView.setText(String.valueOf(orderProductVO.getAmount()));
				}
				

				// Pay status 1 means paid; any other value means unpaid.
				switch (orderVO.getPayStatus()) {
				case 1:
					paymentStatus = "已支付";
					break;

				default:
					paymentStatus = "未支付";
					break;
				}
				
			
				// Status codes 1 to 5 map to the string resources no_shipping, dealing, shipped,
				// received and quited; only code 3 also sets the text color.
				switch (orderVO.getStatus()) {
				case 1:
					orderStatus = resources.getString(R.string.no_shipping);
					break;
				case 2:
					orderStatus = resources.getString(R.string.dealing);
					break;
				case 3:
					orderStatus = resources.getString(R.string.shipped);
					holder.statusView.setTextColor(resources.getColor(R.color.micro_mall_list_staue));
					break;
				case 4:
					orderStatus = resources.getString(R.string.received);
					break;
				case 5:
					orderStatus = resources.getString(R.string.quited);
					break;
				}
				holder.statusView.setText(orderStatus);
			}
			return convertView;
		}
}
