/*
 * Binds each MicroMallProduct of an order to a detail row showing its name, amount, price with two
 * decimals and first image. Rows are recycled through an OrderDetailViewHolder kept in the view's
 * tag. Images are drawn from imageCache when a rounded bitmap for the URL is stored. Otherwise
 * ImageLoader is started with an OrderDetailImageCallback, which fills imageCache for later calls.
 */
package cn.tormerio.shell.tabs.micromall.layout1.order;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.micromall.layout1.order2.MicroMallProduct;
import cn.tormerio.shell.tabs.micromall.layout1.order2.OrderDetailImage;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/****
 * 列表展示
 */
public final class OrderDetailAdapter extends BaseListAdapter<MicroMallProduct> {

	private Resources resources;
	HashMap<String, Bitmap> imageCache = new HashMap<String, Bitmap>();
	private ImageLoader imageLoader = new ImageLoader();

	public OrderDetailAdapter(List<MicroMallProduct> list, Context context) {
		super(list, context);
		this.resources = context.getResources();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final OrderDetailViewHolder holder;

		// Inflates and looks up the views only for a new row; a recycled row reuses the holder
		// from its tag.
		if (convertView == null) {
			holder = new OrderDetailViewHolder(this);
			convertView = LayoutInflater
					.from(context)
					.inflate(
							R.layout.adapter_tabs_micromall_layout1_order_detail_view,
							null);

			// 获取控件对象
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.micro_mall_order_detail_img);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.micro_mall_order_detail_Title);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.micro_mall_detail_price);
			holder.numView = (TextView) convertView
					.findViewById(R.id.micro_mall_detail_num);

			convertView.setTag(holder);
		} else {
			holder = (OrderDetailViewHolder) convertView.getTag();
		}

		if (items != null && items.size() > 0 && position <= items.size()) {
			MicroMallProduct orderDetailVO = items.get(position);

			// 显示订单信息
			holder.titleView.setText(orderDetailVO.getProductName());
			holder.numView.setText(String.valueOf(orderDetailVO.getAmount()));
			DecimalFormat df = new DecimalFormat("0.00");
			// E.g. a price of 8 is shown as "¥8.00".
			holder.priceView.setText("¥" + df.format(orderDetailVO.getPrice()));

			OrderDetailImage orderDetailImageVO = null;
			// Only the product's first image is used; with no image imgUrl stays null and no load
			// starts.
			if (orderDetailVO != null
					&& orderDetailVO.getmAppOrderDetailVOImageList().size() > 0) {
				orderDetailImageVO = orderDetailVO
						.getmAppOrderDetailVOImageList().get(0);
			}
			String imgUrl = null;
			if (orderDetailVO != null && orderDetailImageVO != null
					&& orderDetailVO.getmAppOrderDetailVOImageList().size() > 0) {
				imgUrl = orderDetailImageVO.getImageURL();
			}

			if (!TextUtils.isEmpty(imgUrl)) {
				if (!TextUtils.isEmpty(imgUrl)) {
					// A cached rounded bitmap for this URL is drawn directly as the background.
					if (imageCache.get(imgUrl) != null) {
						Bitmap bitmap = imageCache.get(imgUrl);
						holder.imageView
								.setBackgroundDrawable(new BitmapDrawable(imageCache
										.get(imgUrl)));
					} else {
						// Tags the view with its position and requests a 130x130 image for it.
						holder.imageView.setTag(new Integer(position));

						imageLoader.synLimitedSizeRadiusImage(
								context, imgUrl, 130, 130, position,
								holder.imageView, true,
								new OrderDetailImageCallback(this));
					}
				} else {
					holder.imageView.setBackgroundDrawable(null);
				}
			}
		}

		return convertView;
	}

}
