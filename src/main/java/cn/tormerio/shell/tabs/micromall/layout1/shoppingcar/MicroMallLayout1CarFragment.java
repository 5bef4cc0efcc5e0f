/*
 * Shows the shopping cart: rows whose type field equals 2 are loaded from the local ORMLite table,
 * listed through MicroMallLayout1CarListAdapter, and totalled in a bottom bar. onCreate builds the
 * list, adapter and DAO, onCreateView wires the views, and onResume reloads the data each time the
 * fragment returns. An empty result swaps the list and total bar for an empty-cart view. The
 * submit button hands the loaded list to the order submission screen.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.micromall.layout1.products.MicroMallLayout1ProductsFragment;

import com.j256.ormlite.dao.Dao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MicroMallLayout1CarFragment extends AppsNormalFragment implements View.OnClickListener {
	AppDatabaseHelper mDatabaseHelper;
	private Resources mResources;
	/**
	 * Starts as the list handed to the adapter in onCreate; initData later points it at the query
	 * result and passes that to the adapter through setCount.
	 */
	protected ArrayList<ShoppingCart> ShoppingCartList;
	private TextView mTextViewCar, mShowShoppingCartTotal, mSubmit;
	private TextView mTextViewToalPrice;
	MicroMallLayout1CarListAdapter cartListAdapter;

	private ListView m_vListView;

	private LayoutInflater inflater;
	private RelativeLayout mRelativeLayoutCar, mRelativeLayoutTotal;
	/**
	 * Stays null if getOrdersDao throws in onCreate; initData then fails inside its try block and
	 * only prints the trace.
	 */
	Dao<ShoppingCart, Integer> ShoppingCartDao = null;
	private Context mContext;
	public boolean mIsFromMember = false;

	@SuppressWarnings("unchecked")
	protected void initData() {
		try {
			ShoppingCartList.clear();
			Map<String, Object> map = new HashMap<String, Object>();
			// queryForFieldValues requires every map entry to match, so only rows with type 2 are
			// returned.
			map.put("type", 2);
			ShoppingCartList = (ArrayList<ShoppingCart>) ShoppingCartDao.queryForFieldValues(map);
			if (ShoppingCartList == null || ShoppingCartList.size() <= 0) {
				mRelativeLayoutCar.setVisibility(View.VISIBLE);
				m_vListView.setVisibility(View.GONE);
				mRelativeLayoutTotal.setVisibility(View.GONE);
			} else {
				m_vListView.setVisibility(View.VISIBLE);
				cartListAdapter.setCount(ShoppingCartList);
				refreashPriceTotal();
				mRelativeLayoutTotal.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public MicroMallLayout1CarFragment() {
		super();
	}

	/**
	 * Android recreates fragments through the public no-argument constructor, so this overload
	 * only applies to instances built directly in code.
	 */
	@SuppressLint("ValidFragment")
	public MicroMallLayout1CarFragment(AppsRootFragment root, int containerId) {
		super(root, containerId);
	}

	/**
	 * Needs mContext, which onCreate sets, so it must run after onCreate; calling it from
	 * onCreateView keeps that order.
	 */
	public void initView(View rootView) {
		m_vListView = (ListView) rootView.findViewById(R.id.zxmarketmodulecart_layout1_listView);
		m_vListView.setDividerHeight(0);
		mRelativeLayoutCar = (RelativeLayout) rootView.findViewById(R.id.micro_car_view);
		mRelativeLayoutTotal = (RelativeLayout) rootView.findViewById(R.id.howprice_relative);
		mTextViewCar = (TextView) rootView.findViewById(R.id.micro_mall_car_tv);
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mTextViewCar.setOnClickListener(this);
		mTextViewToalPrice = (TextView) rootView.findViewById(R.id.sumbit_price);

		mSubmit = (TextView) rootView.findViewById(R.id.submit);
		mSubmit.setOnClickListener(this);

		m_vListView.setAdapter(cartListAdapter);
		// On a first creation the list is still the empty one from onCreate, so the total bar
		// starts hidden until initData finds rows.
		if (ShoppingCartList != null && ShoppingCartList.size() <= 0) {
			mRelativeLayoutTotal.setVisibility(View.INVISIBLE);

		}

	}

	@Override
	public void onClick(View v) {
		Bundle bundle = null;
		switch (v.getId()) {
			case R.id.micro_mall_car_tv:
				MicroMallLayout1ProductsFragment fragment = new MicroMallLayout1ProductsFragment();
				navigationFragment.pushNext(fragment, true);
				break;
			case R.id.submit:
				bundle = new Bundle();
				try {
					// Passes the whole loaded cart list to the submit screen under the key
					// ShoppingCartList.
					bundle.putSerializable("ShoppingCartList", ShoppingCartList);
					MicroMallLayout1CarSubmitOrderFragment submitfragment = new MicroMallLayout1CarSubmitOrderFragment();
					submitfragment.setArguments(bundle);
					navigationFragment.pushNext(submitfragment, true);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		mResources = mContext.getResources();
		ShoppingCartList = new ArrayList<ShoppingCart>();
		mDatabaseHelper = new AppDatabaseHelper(mContext);
		cartListAdapter = new MicroMallLayout1CarListAdapter(this, ShoppingCartList, getActivity());
		try {
			ShoppingCartDao = mDatabaseHelper.getOrdersDao();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_micromall_layout1_care_view, container, false);
		initView(view);
		return view;
	}

	@Override
	public void onResume() {
		// Data is reloaded before super.onResume and the title, so the cart reflects the database
		// each time the fragment comes back into view.
		initData();
		super.onResume();
		setTitle(getResources().getString(R.string.micro_car));
	}

	/**
	 * Sums price times amount over all rows with two decimals, e.g. 12.5 times 2 plus 3.0 times 1
	 * gives ¥28.00; an empty list writes nothing, so older text stays.
	 */
	public void refreashPriceTotal() {
		if (ShoppingCartList != null && ShoppingCartList.size() > 0) {
			double totalPrice = 0;
			for (int i = 0; i < ShoppingCartList.size(); i++) {
				float price = ShoppingCartList.get(i).getPrice();
				totalPrice = totalPrice + price * ShoppingCartList.get(i).getAmount();
				DecimalFormat decimalFormat = new DecimalFormat("0.00");
				// The label is rewritten inside the loop, passing through each running total and
				// ending on the full sum.
				mTextViewToalPrice.setText("¥" + decimalFormat.format(totalPrice));
			}
		}
	}
}
