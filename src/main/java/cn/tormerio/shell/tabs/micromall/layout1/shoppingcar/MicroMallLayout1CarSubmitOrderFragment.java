/*
 * Shows the checkout list, collapsed to the first two cart items, above a footer with totals,
 * receiver inputs and two payment buttons. A payment button checks login and the required fields,
 * then posts all cart record ids to a product-list endpoint. httpRequestDidFinish compares the
 * returned count with the cart size: if equal, it refreshes prices and asks for confirmation
 * through DealPostOrders; otherwise it lists the items that are off the shelf. Confirmation leads
 * to postaValue, which posts the order. A status of 1 saves the receiver details, deletes the cart
 * rows and opens an order page or a success dialog, depending on submitType.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.b.LayoutFlags;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.DateUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO.SpecialPageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.micromall.layout1.view.MicroMallLayout1Dialog;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MicroMallLayout1CarSubmitOrderFragment extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener, LoadingCancelListener {
	/**
	 * Set in onClick before the product request and read after a successful order to choose
	 * between the order page (1) and a success dialog (2).
	 */
	private int submitType;// 默认为0,1为在线支付,2货到付款
	private Resources resources;
	Context context;
	/** 服务端的路径 */
	String serverUrl;
	/** 请求的URL */
	private String requestUrl;
	/** Http请求服务器资源的客户端 */
	HttpRequester requestClient;
	/** 加载框 */
	protected LoadingDialog loadingDialog;
	/** 数据库Helper */
	AppDatabaseHelper dbHelper;
	/**全部购物商品*/
	 protected ArrayList<ShoppingCart> shoppingCarts;
	 /**手动购物车上下架的查询商品*/
	private ArrayList<SpecialPageInfo> productInfos;
	/** 存储数据库 */
	private Dao<ShoppingCart, Integer> ordersDao = null;
	 /** 购物车适配器*/
	private CartAdapter adapter;
	 /**购物车Item*/
	private ListView listView;
	/**
	 * Footer area that toggles between the first two items and the full list; made invisible when
	 * the cart holds two items or fewer.
	 */
	private LinearLayout totalLayout;
	private TextView closeButton, detailToggleText;
	/** 总金额 */
	private TextView totalPriceView, totalNumView;
	/**网上支付计算*/
	private TextView onlinePayView,cashOnDeliveryView;
	/**
	 * True while the adapter is showing the full shoppingCarts list; onClick flips it.
	 */
	private boolean detailExpanded = false;
	/** 商品总金额 */
	private double totalMoney;
	/** 总支付的金额 */
	private double orderTotal = 0.00;
	/**收货人姓名*/
	EditText nameInput, phoneInput,addressInput, postCodeInput;
	/**收货人姓名*/
	String personName,personPhone,personAddress,postCode;
	/**列表中显示的商品*/
	private ArrayList<ShoppingCart> visibleCarts;
	private View rootView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		shoppingCarts = new ArrayList<ShoppingCart>();
		 visibleCarts = new ArrayList<ShoppingCart>();
		// The arguments must hold a list under "ShoppingCartList"; if it is missing, size() on the
		// next line throws.
		shoppingCarts = (ArrayList<ShoppingCart>) getArguments().get("ShoppingCartList");
		if(shoppingCarts.size()>0){
			// Copies at most the first two items, e.g. 5 cart items give len 2 and 1 item gives
			// len 1.
			int len = shoppingCarts.size()<=2?shoppingCarts.size():2;
			for(int i=0;i<len;i++){
				visibleCarts.add(shoppingCarts.get(i));
			}
		}
		adapter = new CartAdapter(visibleCarts,context);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		dbHelper = new AppDatabaseHelper(getActivity());
		productInfos = new ArrayList<SpecialPageInfo>();
		resources = context.getResources();
		try {
			// If fetching the DAO throws, ordersDao stays null.
			ordersDao = dbHelper.getOrdersDao();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflaInflater, ViewGroup viewContainer, Bundle saveBundle) {
		rootView = inflaInflater.inflate(R.layout.fragment_tabs_micromall_layout1_care_submitorder_view, viewContainer, false);
		// initView must run before intShowView, because intShowView writes to footer TextViews
		// that initView looks up.
		initView(rootView);
		initData();
		intShowView();
		return rootView;
	}

	
	@Override
	public void onResume() {
		super.onResume();
		setTitle(getResources().getString(R.string.micro_car));

	}

	/**
	 * 初始化数据
	 */
	public void initData() {
	}

	/**
	 * 初始化视图
	 * @param rootView
	 */
	public void initView(View rootView) {
		// The form lives in a footer inflated with no parent and added to the list, so every input
		// and total view is looked up on padView, not rootView.
		View padView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate( R.layout.fragment_tabs_micromall_layout1_care_submit_information_bottom_view, null, false);
		listView = (ListView) rootView.findViewById(R.id.order_list_projects_show);
		listView.addFooterView(padView);
		totalLayout=(LinearLayout)padView.findViewById(R.id.micro_layout1_totalvisible);
		totalLayout.setOnClickListener(this);
		listView.setAdapter(adapter);
		listView.setDivider(null);
		totalPriceView = (TextView) padView.findViewById(R.id.product_list_total_prices);
		totalNumView = (TextView) padView.findViewById(R.id.micro_car_productlist_num);
		nameInput = (EditText) padView.findViewById(R.id.micro_car_list_name);
		detailToggleText = (TextView) padView.findViewById(R.id.tv_totalivisible);
		phoneInput = (EditText) padView.findViewById(R.id.micro_car_list_phone);
		addressInput = (EditText) padView.findViewById(R.id.micro_car_list_adress);
		postCodeInput = (EditText) padView.findViewById(R.id.micro_car_list_email);
		onlinePayView = (TextView) padView.findViewById(R.id.textView_car_online);
		cashOnDeliveryView = (TextView) padView.findViewById(R.id.textView_car_cashdverliy);
		onlinePayView.setOnClickListener(this);
		cashOnDeliveryView.setOnClickListener(this);
		closeButton = (TextView)padView.findViewById(R.id.textview_close_list);
		/**过滤购物小于两个不出现箭头*/
		if (shoppingCarts.size() <= 2) {
			totalLayout.setVisibility(View.INVISIBLE);
		}
		LimiteEdText();
		// Each field is prefilled only when a non-empty value was saved after an earlier
		// successful order.
		String edNameStr = (String) PrefsConfig.readConfig(context, "BuyUserName", "userReName",null, 5);
		if(!TextUtils.isEmpty(edNameStr)){
			nameInput.setText(edNameStr);
		}
		String edPhoneStr = (String) PrefsConfig.readConfig(context, "BuyUserPhone", "userRePhone",null, 5);
		if(!TextUtils.isEmpty(edPhoneStr)){
			phoneInput.setText(edPhoneStr);
		}
		String edAddressStr = (String) PrefsConfig.readConfig(context, "BuyUserAdress", "userReAdress",null, 5);
		if(!TextUtils.isEmpty(edAddressStr)){
			addressInput.setText(edAddressStr);
		}
		String edCodeStr = (String) PrefsConfig.readConfig(context, "BuyUserCode", "userReCode",null, 5);
		if(!TextUtils.isEmpty(edCodeStr)){
			postCodeInput.setText(edCodeStr);
		}
	}

	/**
	 * 展示视图
	 */
	public void intShowView() {
		// Sums price times amount as a float, e.g. one item at 12.5 with amount 2 and one at 3.0
		// with amount 1 gives ¥28.00 and a count of 3. An empty cart leaves both labels untouched.
		float itemPrice  = 0 ;
		int total = 0  ;
		if(shoppingCarts!=null&&shoppingCarts.size()>0){
		for(ShoppingCart cart:shoppingCarts){
			itemPrice+= cart.getPrice()*cart.getAmount();
			total+=cart.getAmount();	
		}
		totalMoney = itemPrice;
		 totalNumView.setText(String.valueOf(total));
		DecimalFormat df = new DecimalFormat("0.00");
	     totalPriceView.setText("¥"+ df.format(totalMoney));
	     }
	
	}

	/**
	 * 查询购物车中商品的上架信息
	 */
	private void requestProductList() {
		if(shoppingCarts!=null&&shoppingCarts.size()>0){
			// Joins the record ids with commas and no trailing comma, e.g. ids 7, 9 and 12 become
			// "7,9,12".
			StringBuffer ids = new StringBuffer();
			String strIds;
			for(int i=0;i<shoppingCarts.size();i++){
				if(i==shoppingCarts.size()-1){
					ids.append(shoppingCarts.get(i).getRecordId());
				}
				else{
					ids.append(shoppingCarts.get(i).getRecordId()).append(",");
				}
			}
			strIds = ids.toString();
			String url = String.format("productIds=%s", strIds);
			if (requestClient == null) {
				requestClient = new HttpRequester(context);
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("productIds", strIds);
			params.put("projectIds", AppsProjectInfo.getInstance(context).appID);
			params.put("jsoncallback", "apps123callback");
			// Kept in a field so httpRequestDidFinish can tell this response apart from the order
			// response by comparing URLs.
			requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getZXProductList").toString();
			if (loadingDialog != null) {
				loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
			}
			requestClient.post(this, requestUrl, params);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.micro_layout1_totalvisible:
			// With two or fewer items there is nothing hidden, so the toggle does nothing.
			if(shoppingCarts==null||shoppingCarts.size()<=2){
				return;
			}
				// Collapsed to expanded: visibleCarts is emptied and the full shoppingCarts list
				// is handed to adapter.setCount.
				if (!detailExpanded) {
					closeButton.setBackgroundResource(R.drawable.car_list_close);
					detailToggleText.setText(context.getResources().getString(R.string.order_detail_visible));
					if (shoppingCarts.size() > 2) {
						detailToggleText.setText(context.getResources().getString(R.string.order_detail_gone));
						visibleCarts.clear();
						adapter.notifyDataSetChanged();
						adapter.setCount(shoppingCarts);
						detailExpanded = true;
					}
				} else {
					if(shoppingCarts!=null&&shoppingCarts.size()>0){
						detailToggleText.setText(context.getResources().getString(R.string.order_detail_visible));
						closeButton.setBackgroundResource(R.drawable.car_list_expand);
						visibleCarts.clear();
						adapter.notifyDataSetChanged();
						int len = shoppingCarts.size()>2?2:shoppingCarts.size();
						if(shoppingCarts.size()<=2){detailToggleText.setText(context.getResources().getString(R.string.order_detail_visible));len = shoppingCarts.size();}
						for(int i=0;i<len;i++){
							visibleCarts.add(shoppingCarts.get(i));
						}
						detailExpanded = false;
						adapter.setCount(visibleCarts);
					}
				}
				break;
			case R.id.textView_car_online://在线的支付
				// While LayoutFlags.onlinePayEnabled is false, only an information dialog is shown
				// and no order starts.
				if(!LayoutFlags.onlinePayEnabled){
					String str = context.getResources().getString(R.string.is_developmenting);
					CommonDialog dialog = new CommonDialog(context, 1);
					dialog.show();
					dialog.setDialogMessage(str);
					dialog.setDialogSumitButText(R.string.sure);
					dialog.setDialogBtClickinterfaceListen(new OrderAlertDismissCallback(this, dialog));
					return;
				}
				// submitType is set before the login check, so after a login redirect it stays 1.
				// The cash branch sets 2 only after login passes.
				submitType =1;
				if(!AppsUtils.isLogin(getActivity())) {
					AppsUtils.LoginMember(context);
					return;
				}
				// The receiver fields are set again only in postaValue, so the details saved on
				// success are those of the order that was actually posted.
				personName = null;
				personPhone = null;
				postCode = null;
				personAddress = null;
				String nameStr = nameInput.getText().toString();
				String phoneStr = phoneInput.getText().toString();
				String addressStr = addressInput.getText().toString();
				String postCodeStr = postCodeInput.getText().toString();
				// Online payment requires all four fields; the cash branch below checks only name,
				// phone and address.
				if (TextUtils.isEmpty(nameStr)) {
					Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_name), 500).show();
					return;
				}
				if (TextUtils.isEmpty(phoneStr)) {
					Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_phone), 500).show();
					return;
				}
				if (TextUtils.isEmpty(addressStr)) {
					Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_adress), 500).show();
					return;
				}
				if (TextUtils.isEmpty(postCodeStr)) {
					Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_code), 500).show();
					return;
				}
				requestProductList();
				break;
			case R.id.textView_car_cashdverliy://货到付款
				if(!AppsUtils.isLogin(getActivity())) {
						AppsUtils.LoginMember(context);
						return;
				}
				submitType =2;
				personName = null;
				personPhone = null;
				postCode = null;
				personAddress = null;
				String nameStr1 = nameInput.getText().toString();
				String phoneStr1 = phoneInput.getText().toString();
				String addressStr1 = addressInput.getText().toString();
				String postCodeStr1 = postCodeInput.getText().toString();
				if (TextUtils.isEmpty(nameStr1)) {
					Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_name), 500).show();
					return;
				}
				if (TextUtils.isEmpty(phoneStr1)) {
					Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_phone), 500).show();
					return;
				}
				if (TextUtils.isEmpty(addressStr1)) {
					Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_adress), 500).show();
					return;
				}
			requestProductList();
				break;
		}
	}

	/**
	 * 方法功能：1.查询购物车中的商品是否全部在上架中，返回已下架的商品
	 * 
	 * @param productInfos
	 *            服务器端查询的上商品 ShoppingCartList
	 */
	public ArrayList<ShoppingCart> FilterOffShelfProduct(ArrayList<SpecialPageInfo> productInfos) {
		// Starts from a copy of the whole cart and removes every item whose record id matches a
		// server product id; what is left is off the shelf. E.g. cart ids A, B and C with server
		// ids A and C return [B].
		ArrayList<ShoppingCart> excludeshelf = new ArrayList<ShoppingCart>();
		excludeshelf.addAll(shoppingCarts);
		if (shoppingCarts.size() > 0 && productInfos.size() > 0) {
			for (int i = 0; i < productInfos.size(); i++) {
				for (int j = 0; j < shoppingCarts.size(); j++) {
					if (productInfos.get(i).getId().equals(shoppingCarts.get(j).getRecordId())) {
						excludeshelf.remove(shoppingCarts.get(j));
						break;
					}
				}
			}
		}
		return excludeshelf;
	}

	/**
	 * 方法功能：1.显示提示信息对话框
	 * 
	 * @param tipString
	 */
	private void showMessageDialog(String tipString) {
		CommonDialog dialog = new CommonDialog(context, 1);
		dialog.show();
		dialog.setDialogMessage(tipString);
		dialog.setDialogSumitButText(R.string.sure);
		dialog.setDialogBtClickinterfaceListen(new OrderDismissDialogCallback(this, dialog));
	}

	/**
	 * 方法功能：1.购物车下架商品的弹起框
	 * 
	 * @param excludeshelf
	 *            过滤后的等待下架的商品信息
	 */
	private void showOffShelfDialog(ArrayList<ShoppingCart> excludeshelf) {
		// An empty list shows no dialog.
		if (excludeshelf.size() > 0) {
			MicroMallLayout1Dialog dialog = new MicroMallLayout1Dialog(context);
			dialog.SetOffShelfList(excludeshelf);
			dialog.show();
			dialog.setDialogBtClickinterfaceListen(new OrderViewDialogCallback(this, dialog));
		}
	}

	
	/**
	 *方法功能：1.监听网络访问的成功
	 */
	@Override
	public void httpRequestDidFinish(HttpRequester requester, String url,
			String responseString) {
		// The loading dialog is dismissed first for either request.
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(responseString)) {
			// A match means this is the product-list response; any other URL is treated as the
			// order response.
			if (url.equals(requestUrl)) {
				try {
					AppsUtils app = new AppsUtils();
					JSONArray jsonArray = app.subStringToJSONArray(responseString);
					if (jsonArray.length() > 0) {
						productInfos.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							productInfos.add(SpecialPageInfo.createFromJSON(jsonArray.getJSONObject(i)));
						}
						// Only the counts are compared, not the ids, so equal lengths are taken to
						// mean every item is on the shelf.
						if (jsonArray.length() == shoppingCarts.size()) {
							// 商品全部在架，用服务器端的最新信息刷新购物车商品
							refreshPrice();
							this.initData();
							this.intShowView();
							DealPostOrders();
						} else {
							// 部分商品已下架，提示下架的商品
							ArrayList<ShoppingCart> excludeshelf = FilterOffShelfProduct(productInfos);
							if (excludeshelf.size() > 0) {showOffShelfDialog(excludeshelf);}
						}
					}else{showOffShelfDialog(shoppingCarts);}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 处理订单的提交等事宜
			} else {
				String reason = null;
				try {
					// The first five characters and the last character are dropped before the rest
					// is parsed as a JSON object.
					String str = responseString.substring(5, responseString.length() - 1);
					JSONObject jsonObject = new JSONObject(str);
					int status = jsonObject.getInt("status");
					String orderNo = null;
					if(jsonObject.has("orderNO")){
						orderNo = jsonObject.getString("orderNO");
					}
					if(jsonObject.has("reason")){
						reason = jsonObject.getString("reason");
					}
					// A status of 1 means the order was accepted; any other value shows the
					// server's reason.
					if (status == 1) {
						PrefsConfig.saveConfig(context, "BuyUserName", "userReName",personName, 5,true);
						PrefsConfig.saveConfig(context, "BuyUserPhone", "userRePhone",personPhone, 5,true);
						PrefsConfig.saveConfig(context, "BuyUserAdress", "userReAdress",personAddress, 5,true);
						PrefsConfig.saveConfig(context, "BuyUserCode", "userReCode",postCode, 5,true);
						// 拍完之后，将本地的购物车商品，数据库删除
						try {
							// Only the database rows are deleted; the in-memory list keeps the
							// items, and the steps below still read them for the title.
							ordersDao.delete(shoppingCarts);
						} catch (SQLException e) {
							e.printStackTrace();
						}
						// 说明在线提交成功后，进行成功的支付界面显示
						if(shoppingCarts!=null&&shoppingCarts.size()>0){
							if(submitType ==1){
								// 先退出当前界面，然后启动订单界面
								navigationFragment.pop();
								String projectNameStr = "";
								// Titles are joined with commas, e.g. items "Tea" and "Cup" give
								// "Tea,Cup".
								for (int i = 0; i < shoppingCarts.size(); i++) {
									if (i == 0) {
										projectNameStr += shoppingCarts.get(i).getTitle();
									} else {
										projectNameStr += "," + shoppingCarts.get(i).getTitle();
									}
								}
								Bundle data = new Bundle();
								data.putString("title", projectNameStr);
								data.putString("orderNO", orderNo);
								// orderTotal was set in DealPostOrders from the refreshed prices.
								data.putString("price", new DecimalFormat("0.00").format(orderTotal));
								data.putString("time", DateUtils.getStringFromDate(new Date()));
								MicroMallLayout1CarOrderFromFragment orderFromFragment = new MicroMallLayout1CarOrderFromFragment();
								orderFromFragment.setArguments(data);
								navigationFragment.pushNext(orderFromFragment, true);
							}//发送货当付款的情况
							else if(submitType ==2){
								CommonDialog dialog = new CommonDialog(context, 1);
								dialog.show();
								dialog.setDialogMessage(resources.getString(R.string.order_submti_success));
								dialog.setDialogSumitButText(R.string.sure);
								dialog.setDialogBtClickinterfaceListen(new OrderPopDialogCallback(this, dialog));
								return;
							}
						}
					}
					else{
						showMessageDialog(reason);
						return;
					}
				} catch (JSONException e) {
					// If parsing failed before "reason" was read, the dialog is shown with a null
					// message.
					showMessageDialog(reason);
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		// A failed request only dismisses the loading dialog; no message is shown.
		onCancelLoadingDialog();
	}

	/**
	 * 是否选择支付方式
	 */
	public void DealPostOrders() {
		if(shoppingCarts!=null&&shoppingCarts.size()>0){
		// Recomputed after refreshPrice, so the total uses server prices, e.g. prices 9.9 and 5.0
		// with amounts 2 and 1 give ¥24.80.
		float aPrice = 0;
		for (ShoppingCart shoppingcart : shoppingCarts) {
			aPrice = shoppingcart.getPrice()* shoppingcart.getAmount() + aPrice;
		}
		String name = nameInput.getText().toString();
		String phone = phoneInput.getText().toString();
		String adress = addressInput.getText().toString();
		String code = postCodeInput.getText().toString();
		Log.i("gg", "userCode-----"+ code);
		Log.i("gg", "userName-----"+ name);
		Log.i("gg", "userAdress-----"+ adress);
		Log.i("gg", "userPhone-----"+ phone);
		double price = aPrice;
		DecimalFormat df = new DecimalFormat("0.00");
		String str = resources.getString(R.string.order_total)+ "¥" + df.format(price);
		orderTotal = price;// 用此数值获得提交的总金额总金额
			// The confirm callback receives the values read here, so edits made to the inputs
			// after the dialog opens do not reach the order.
			CommonDialog dialog = new CommonDialog(context, 2);
			dialog.show();
			dialog.setDialogMessage(str);
			dialog.setDialogLeftButText(R.string.str_ordeshopp);
			dialog.setDialogRightButText(R.string.str_orderNo);
			dialog.setDialogBtClickinterfaceListen(new SubmitOrderConfirmCallback(this, dialog, price, code,adress, phone, name));
		}
	}
	
	/***
	 * 提交订单的请求
	 * @param price 订单总金额
	 * @param code 邮编
	 * @param adress 收货地址
	 * @param phone 收货人电话
	 * @param name 收货人姓名
	 */
	public  void postaValue(double price, String code, String adress,String phone,String name) {
		try {
			// Stored so that httpRequestDidFinish can save them to preferences once the order
			// succeeds.
			personName = name;
			personPhone = phone;
			postCode = code;
			personAddress = adress;
			StringBuffer strIds = new StringBuffer();
			StringBuffer dishnames = new StringBuffer();
			StringBuffer unitPrices = new StringBuffer();
			StringBuffer strAmounts =new StringBuffer();  
			StringBuffer productCodes = new StringBuffer();// 商品编码
			if ( shoppingCarts != null && shoppingCarts.size() > 0) {
				for (int j = 0; j < shoppingCarts.size(); j++) {
					// Five comma-joined lists are built in the same item order; only the last item
					// gets no trailing comma.
					if (j == shoppingCarts.size() - 1) { 	// 开始拼商品Code
						strIds.append(shoppingCarts.get(j).getRecordId());
						dishnames.append(shoppingCarts.get(j).getTitle());
						strAmounts.append(shoppingCarts.get(j).getAmount()+"");
						unitPrices.append(shoppingCarts.get(j).getPrice()+"");
						productCodes.append(shoppingCarts.get(j).getProductCode()+"");
					} 	// 拼接好的商品ID,用于传递
					else {
						strIds.append(shoppingCarts.get(j).getRecordId()).append(",");
						productCodes.append(shoppingCarts.get(j).getProductCode()).append(",");
						dishnames.append(shoppingCarts.get(j).getTitle()).append(",");
						strAmounts.append(String.valueOf(shoppingCarts.get(j).getAmount())).append(",");
						unitPrices.append(String.valueOf(shoppingCarts.get(j).getPrice())).append(",");
					}
				}
				// This URL differs from requestUrl, so its response is handled by the order branch
				// of httpRequestDidFinish.
				String orderUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_saveZXOrder.action").toString();
				if (requestClient == null) {
					requestClient = new HttpRequester(context);
				}
				Map<String, String> params = new HashMap<String, String>();
				params.put("productIds", strIds.toString());
				params.put("productNames", dishnames.toString());
				params.put("prices", unitPrices.toString());
				params.put("projectId", AppsProjectInfo.getInstance(context).appID);
				params.put("totalMoney", new DecimalFormat("0.00").format(price));
				params.put("postCode", code);
				params.put("personAddress", adress);
				params.put("personMobilePhone", phone);
				params.put("personName", name);
				params.put("amount",strAmounts.toString()); 
				params.put("productCodes",productCodes.toString());// 商品编码
				// The member id is read from the login preferences.
				params.put("memberId", (String) PrefsConfig.readConfig(context, "loginFile", "memberId", null, 5));
				if (loadingDialog != null) {
					loadingDialog.show(CommonUtils.getString(context, R.string.is_submiting));
				}
				requestClient.post(this, orderUrl, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}	
	
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * 刷新整个应用程序的产品信息的价格
	 */
	public void refreshPrice() {
		// Matches cart items to server products by record id and overwrites price, title and
		// product code. A price that Float.parseFloat cannot read throws, and that exception is
		// caught in httpRequestDidFinish before any order is posted.
		if (shoppingCarts!= null&&shoppingCarts.size()>0&&productInfos!=null&&productInfos.size()>0) {
			for (int i = 0; i < shoppingCarts.size(); i++) {
				for (int j = 0; j < productInfos.size(); j++) {
					if (shoppingCarts.get(i).getRecordId().equals(productInfos.get(j).getId())) {// 若是第二步骤已经下架，则不会到达此处
						String price = productInfos.get(j).getPrice();
						shoppingCarts.get(i).setPrice(Float.parseFloat(price));
						//跟进服务器修改有时候会进行修改商品标题
						shoppingCarts.get(i).setTitle(productInfos.get(j).getProductName());
						//商品本身的编码
						shoppingCarts.get(i).setProductCode(productInfos.get(j).getProductCode());
					}
				}
			}
		}
	}
	
	
	/**
	 *方法功能：为各输入框添加文本监听
	 */
	public void LimiteEdText(){
		// Each of the four inputs gets its own watcher, and each watcher is given this fragment.
		nameInput.addTextChangedListener(new NameWordLimitWatcher(this));
		phoneInput.addTextChangedListener(new PhoneWordLimitWatcher(this));
		addressInput.addTextChangedListener(new AddressWordLimitWatcher(this));
		postCodeInput.addTextChangedListener(new PostCodeWordLimitWatcher(this));
	}
	
}
