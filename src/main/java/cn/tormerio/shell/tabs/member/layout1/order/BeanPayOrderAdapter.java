/*
 * Builds the rows of the paid-order list. getView inflates one row per position, caches it with a
 * BeanPayViewHolder as its tag, and refills it on each call from the order's first product. The
 * last line of the row reports how many group-purchase entries are still unused.
 */
package cn.tormerio.shell.tabs.member.layout1.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.vo.OrderListBean;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;

/**
 * 已付款订单列表
 * 
 */
public final class BeanPayOrderAdapter extends BaseListAdapter<OrderListBean> {

	/**
	 * Each position keeps the row view first inflated for it and gets it back on later calls, so
	 * the convertView passed in by the list is never reused.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	public BeanPayOrderAdapter(List<OrderListBean> items, Context context) {
		super(items, context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BeanPayViewHolder holder;
		if (viewCache.get(position) == null) {
			holder = new BeanPayViewHolder(this);
			View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_member_layout1_beanpay_myorder_adapter, null);
			holder.image = (ImageView) inflate.findViewById(R.id.imageview);
			holder.title = (TextView) inflate.findViewById(R.id.title);
			holder.count = (TextView) inflate.findViewById(R.id.num);
			holder.price = (TextView) inflate.findViewById(R.id.price);
			holder.usage = (TextView) inflate.findViewById(R.id.use);

			viewCache.put(position, inflate);
			inflate.setTag(holder);
			convertView = inflate;
		} else {
			convertView = viewCache.get(position);
			holder = (BeanPayViewHolder) convertView.getTag();
		}
		OrderListBean mOtoMyorderBean = items.get(position);
		// Image, title, count and price are set only when the order has a non-null first product;
		// otherwise the row keeps what it showed before.
		if(mOtoMyorderBean.getProductOrderVOList()!= null && mOtoMyorderBean.getProductOrderVOList().size() > 0 && mOtoMyorderBean.getProductOrderVOList().get(0)!=null) {
			if (mOtoMyorderBean.getProductOrderVOList().get(0) != null && mOtoMyorderBean.getProductOrderVOList().get(0).getProductImageVOList() != null && mOtoMyorderBean.getProductOrderVOList().get(0).getProductImageVOList().size() > 0 && mOtoMyorderBean.getProductOrderVOList().get(0).getProductImageVOList().get(0) != null) {
				// Only the first image of the first product is loaded; when there is none, a fixed
				// literal address is passed to the loader instead.
				ImageLoadHelper.imageload(context, holder.image, mOtoMyorderBean.getProductOrderVOList().get(0).getProductImageVOList().get(0).getImageURL());
			} else {
				ImageLoadHelper.imageload(context, holder.image, "www.baidu.com");
			} 
			holder.title.setText(mOtoMyorderBean.getProductOrderVOList().get(0).getProductName());
			holder.count.setText(mOtoMyorderBean.getProductOrderVOList().get(0).getAmount());
			// The price is shown with one decimal, so "12" becomes "￥12.0"; a value that does not
			// parse as a number, such as "abc", throws and is shown as "￥abc".
			try {
				holder.price.setText("￥"+ String.format(
						"%.1f",
						Double.valueOf(Double
								.parseDouble(mOtoMyorderBean.getProductOrderVOList().get(0).getPrice()))));
			} catch (Exception e) {
				holder.price.setText("￥"+mOtoMyorderBean.getProductOrderVOList().get(0).getPrice());
				e.printStackTrace();
			}
		}
		// i counts group-purchase entries whose trimmed status equals "0", skipping null entries
		// and null statuses. For statuses "0", "1" and " 0 ", i is 2 and the row reads 还剩2张未消费 in
		// group_red.
		int i = 0;
		if(mOtoMyorderBean.getGroupPurchaseList()!=null && mOtoMyorderBean.getGroupPurchaseList().size()>0){
			for(int j = 0; j< mOtoMyorderBean.getGroupPurchaseList().size(); j++){
				if(mOtoMyorderBean.getGroupPurchaseList().get(j) != null && mOtoMyorderBean.getGroupPurchaseList().get(j).getStatus()!=null && mOtoMyorderBean.getGroupPurchaseList().get(j).getStatus().trim().equalsIgnoreCase("0")){
					i++;
				}
			}
		}
		if(i==0){
			holder.usage.setText("已消费");
			holder.usage.setTextColor(context.getResources().getColor(R.color.enquiry_address));
		}else{
			holder.usage.setText("还剩"+i+"张未消费");
			holder.usage.setTextColor(context.getResources().getColor(R.color.group_red));
		}
		return convertView;
	}

}
