/*
 * Shows a placed order's number, price and time from the fragment arguments and starts an Alipay
 * payment when the button is tapped. The result goes to an OrderPaymentResultListener wrapping
 * this fragment. Each resume schedules an OnlinePayTitleRunnable half a second later.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.base.alipay.AlipayResult;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.Map;

public class MicroMallLayout1CarOrderFromFragment extends AppsRootFragment implements View.OnClickListener {
	private String title;
	private String price;
	private String time;
	private String orderNo;
	Context context;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.order_from_sumit:
				Map<String, String> orderMap = new HashMap<String, String>();
				// The app ID and current milliseconds are appended, e.g. A1 with app ID 7 at 1000
				// ms becomes A1_7_1000, so taps at different milliseconds send distinct numbers.
				orderMap.put("orderNo", orderNo + "_" + AppsProjectInfo.getInstance(context).getAppID() + "_" + System.currentTimeMillis()); 
				orderMap.put("orderTitle", title);
				orderMap.put("orderDesc", title);
				orderMap.put("orderPrice", price);
				Log.v("gg", "price:" + price);
				orderMap.put("notifyURL", "http://pay-gw.example:8081/MobileAlipay/PayNotification");
				// Set before payOrder so this payment's result reaches this fragment's listener.
				AlipayResult.defaultClient(context).setAlipayClientListener(new OrderPaymentResultListener(this));
				AlipayResult.defaultClient(context).payOrder(orderMap);
				break;

			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_micromall_layout1_care_orderfrom_view, container, false);
		context=getActivity();
		// A missing key leaves the field null, and absent arguments make getArguments() return
		// null and throw here.
		title = getArguments().getString("title");
		orderNo = getArguments().getString("orderNO");
		price = getArguments().getString("price");
		time = getArguments().getString("time");

		TextView tvNo = (TextView) view.findViewById(R.id.order_from_no);
		TextView tvPrice = (TextView) view.findViewById(R.id.order_from_price);
		TextView tvTime = (TextView) view.findViewById(R.id.order_from_time);
		Button btn = (Button) view.findViewById(R.id.order_from_sumit);
		tvNo.setText(orderNo);
		tvPrice.setText("￥" + price);
		tvTime.setText("下单时间：" + time);
		Bitmap backBmp = null;
		backBmp = LocalImageStore.getInstance().getBitmap(context, "assets/zxMarketModuleResource/immediately_buy_bt.png");
		// If the asset image cannot be loaded, the button keeps its layout background.
		if (backBmp != null) {
			btn.setBackgroundDrawable(new BitmapDrawable(backBmp));
		}
		btn.setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new Handler binds to the calling thread's looper, here the main thread, so the
		// runnable runs there after 500 ms.
		new Handler().postDelayed(new OnlinePayTitleRunnable(this), 500);
	}

}
