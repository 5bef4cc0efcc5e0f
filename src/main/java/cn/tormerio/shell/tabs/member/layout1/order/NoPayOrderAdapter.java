/*
 * Builds the rows of the unpaid-order list, caching one row per position with a NoPayViewHolder as
 * its tag. Each row shows the order's first product and a status: expired, reserved, or a pay
 * button. The pay button is wired to a NoPayPayClickListener built for that order.
 */
package cn.tormerio.shell.tabs.member.layout1.order;

import android.content.Context;
import android.text.TextUtils;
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
 * 未付款订单列表
 * 
 */
public final class NoPayOrderAdapter extends BaseListAdapter<OrderListBean> {
	
	
	/**
	 * Each position keeps the row view first inflated for it, so the list's convertView is never
	 * reused and each row is refilled in place.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	
	public NoPayOrderAdapter(List<OrderListBean> items, Context context) {
		super(items, context);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		NoPayViewHolder holder;
		if (viewCache.get(position) == null) {
			holder = new NoPayViewHolder(this);
			View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_member_layout1_nopay_myorder_adapter, null);
			holder.image = (ImageView) inflate.findViewById(R.id.imageview);
			holder.title = (TextView) inflate.findViewById(R.id.title);
			holder.count = (TextView) inflate.findViewById(R.id.num);
			holder.price = (TextView) inflate.findViewById(R.id.price);
			holder.status = (TextView)inflate.findViewById(R.id.pay_order);
			holder.payButton = (TextView) inflate.findViewById(R.id.pay);
			
			viewCache.put(position, inflate);
			inflate.setTag(holder);
			convertView = inflate;
		} else {
			convertView = viewCache.get(position);
			holder = (NoPayViewHolder) convertView.getTag();
		}
		OrderListBean mOtoMyorderBean = items.get(position);
		// Nothing below runs for an order without products, including the pay listener, so such a
		// row keeps its earlier state.
		if(mOtoMyorderBean.getProductOrderVOList() != null && mOtoMyorderBean.getProductOrderVOList().size()> 0){
			if (mOtoMyorderBean.getProductOrderVOList().get(0) != null && mOtoMyorderBean.getProductOrderVOList().get(0).getProductImageVOList()!= null && mOtoMyorderBean.getProductOrderVOList().get(0).getProductImageVOList().size()>0) {
				ImageLoadHelper.imageload(context, holder.image,mOtoMyorderBean.getProductOrderVOList().get(0).getProductImageVOList().get(0).getImageURL());
			} else {
				// When the first product has no images, a fixed literal address is passed to the
				// loader.
				ImageLoadHelper.imageload(context, holder.image, "www.baidu.com");
			} 
			holder.title.setText(mOtoMyorderBean.getProductOrderVOList().get(0).getProductName());
			holder.count.setText(mOtoMyorderBean.getProductOrderVOList().get(0).getAmount());
			// Parsable prices are shown with one decimal, e.g. "8" becomes "￥8.0"; an unparsable
			// price is shown unchanged after the currency sign.
			try {
				holder.price.setText("￥"+ String.format(
						"%.1f",
						Double.valueOf(Double
								.parseDouble(mOtoMyorderBean.getProductOrderVOList().get(0).getPrice()))));
			} catch (Exception e) {
				holder.price.setText("￥"+mOtoMyorderBean.getProductOrderVOList().get(0).getPrice());
				e.printStackTrace();
			}
			// When timeOver is "1", the pay button is hidden and the status is shown. The status
			// reads 已预定 for payType "3" and 已过期 for any other payType. No click listener is
			// attached in this branch.
			if(mOtoMyorderBean.getTimeOver().equals("1")){//过期的判断
				holder.status.setText("已过期");
				holder.payButton.setEnabled(false);
				holder.payButton.setClickable(false);
				holder.payButton.setVisibility(View.GONE);
				holder.status.setVisibility(View.VISIBLE);
				holder.payButton.setEnabled(false);
				if(!TextUtils.isEmpty(mOtoMyorderBean.getPayType()) && mOtoMyorderBean.getPayType().trim().equalsIgnoreCase("3")){
					holder.status.setText("已预定");
				}else{
					holder.status.setText("已过期");
				}
			}else{
				holder.payButton.setClickable(true);
				holder.payButton.setText("付款");
				// An empty payType leaves the button's visibility and enabled state as the row
				// last had them; payType "3" hides the button and shows the status; any other
				// value shows an enabled online-pay button.
				if(!TextUtils.isEmpty(mOtoMyorderBean.getPayType())){
					if (mOtoMyorderBean.getPayType().trim().equalsIgnoreCase("3")) {
						//类型3不显示付款按钮
						holder.payButton.setVisibility(View.GONE);
						holder.status.setVisibility(View.VISIBLE);
						holder.payButton.setEnabled(false);
					}  else {
						//线上支付	
						holder.payButton.setVisibility(View.VISIBLE);
						holder.payButton.setText(context.getResources().getString(R.string.order_detail_online_pay));	
						holder.payButton.setEnabled(true);
						holder.status.setVisibility(View.GONE);
					}
				}
				// A new listener is created on every bind, so it always refers to the order
				// currently at this position.
				holder.payButton.setOnClickListener(new NoPayPayClickListener(this, mOtoMyorderBean));
			}
		}
		return convertView;
	}


	
}
