/*
 * Order-entry screen for one product. It reads name, price, id and businessId from its arguments,
 * shows the unit price and a quantity counter, and keeps a total equal to price times quantity.
 * The minus and plus views change the quantity. The confirm button packs these fields, plus the
 * quantity and total, into a Bundle and pushes a Product_OrderPayFragment. onCreate must run
 * before onCreateView, because the view fills its texts from the fields read there.
 */
package cn.tormerio.base.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public class Product_OrdersubmitFragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener {
	
	private Button sureButton;
	private TextView discountText;
	private TextView onePriceText;
	private TextView minusView;
	private TextView numText;
	private TextView plusView;
	private TextView allPriceText;
	private LoadingDialog loadingDialog;
	private FragmentActivity activity;
	private String productName;
	private String businessId;
	private String price;
	private String id;
	
	/**
	 * Called when the loading dialog is cancelled. The null check covers a call made before
	 * onCreate has built the dialog.
	 */
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
		
	}

	@Override
	public void onClick(View v) {
		// The quantity is read back from the TextView on every click, so that text is the only
		// stored count; it starts from whatever the layout provides. A non-integer text throws
		// NumberFormatException here.
		int num = Integer.parseInt(numText.getText().toString().trim());
		switch (v.getId()) {
		case R.id.order_hand_tv_num_minus:
			// The count never drops below 1, so a minus click at 1 does nothing.
			if(num > 1 ){
				num -- ;
				numText.setText(num + "");
				try {
					// Totals are formatted to one decimal in the default locale. For example,
					// price "12.5" with num 3 gives "￥37.5". A price that cannot be parsed falls
					// back to showing the raw price string with no multiplication.
					allPriceText.setText("￥" + String.format("%.1f", Double.parseDouble(price)*num));
				} catch (Exception e) {
					allPriceText.setText("￥" + price);
					e.printStackTrace();
				}
			}
			break;
			
		case R.id.order_hand_tv_plus:
			// The plus path has no upper bound.
			num ++ ;
			numText.setText((num+"")) ;
			try {
				allPriceText.setText("￥" + String.format("%.1f", Double.parseDouble(price)*num));
			} catch (Exception e) {
				allPriceText.setText("￥" + price);
				e.printStackTrace();
			}
			break;

		case R.id.order_hand_btn_sure:
			Product_OrderPayFragment fragment = new Product_OrderPayFragment();
			Bundle bundle = new Bundle();
			bundle.putString("name", productName);
			bundle.putString("price", price);
			bundle.putString("id", id);
			bundle.putString("businessId", businessId);
			bundle.putInt("num", num);
			try {
				// "allMoney" is the unrounded double as text, so "12.5" times 2 gives "25.0". If
				// price is not numeric the key is absent, and the push still happens.
				bundle.putString("allMoney", Double.parseDouble(price)*num + "");
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			fragment.setArguments(bundle);
			navigationFragment.pushNext(fragment, true);
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
		// Each argument defaults to "" when the arguments Bundle or the key is missing, so later
		// code never sees null in these fields.
		productName = getArguments() != null && getArguments().getString("name") != null ? getArguments().getString("name") : "";
		price = getArguments() != null && getArguments().getString("price") != null ? getArguments().getString("price") : "";
		id = getArguments() != null && getArguments().getString("id") != null ? getArguments().getString("id") : "";
		businessId = getArguments() != null && getArguments().getString("businessId") != null ? getArguments().getString("businessId") : "";
	}

	@SuppressLint("InlinedApi")
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
		super.onCreateView(layoutInflater, parent, savedInstanceState);
		View root = null;
		root = layoutInflater.inflate(R.layout.fragment_base_product_order_hand, parent, false);
		sureButton = (Button) root.findViewById(R.id.order_hand_btn_sure);
		discountText = (TextView) root.findViewById(R.id.order_hand_tv_youhui);
		onePriceText = (TextView) root.findViewById(R.id.order_hand_tv_one_price);
		minusView = (TextView) root.findViewById(R.id.order_hand_tv_num_minus);
		numText = (TextView) root.findViewById(R.id.order_hand_tv_num);
		plusView = (TextView) root.findViewById(R.id.order_hand_tv_plus);
		allPriceText = (TextView) root.findViewById(R.id.order_hand_tv_all_price);
		sureButton.setOnClickListener(this);
		minusView.setOnClickListener(this);
		plusView.setOnClickListener(this);
		discountText.setText(productName);
		try {
			// Both price texts start at one unit's price. A non-numeric price is shown as the raw
			// string after "￥".
			onePriceText.setText("￥" + String.format("%.1f", Double.parseDouble(price)));
		} catch (Exception e) {
			onePriceText.setText("￥" + price);
			e.printStackTrace();
		}
		try {
			allPriceText.setText("￥" + String.format("%.1f", Double.parseDouble(price)));
		} catch (Exception e) {
			allPriceText.setText("￥" + price);
			e.printStackTrace();
		}
		return root;
	}
	

	@Override
	public void onResume() {
		super.onResume();
		setTitle(activity.getResources().getString(R.string.order_pay_order));
	}
}
