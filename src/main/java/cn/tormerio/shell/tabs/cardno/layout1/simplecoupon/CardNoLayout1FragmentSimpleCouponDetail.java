/*
 * Shows one coupon's detail and lets a logged-in member mark it as used. onCreateView reads the
 * cache setting and coupon id, then posts to the get-coupon URL. Both reply handlers tell the two
 * requests apart by comparing the URL string with couponUrl, so any other URL is treated as the
 * use request. A loaded or cached Integral is drawn by refreshView. Using a coupon goes from
 * onClick to a confirm dialog handled by UseConfirmListener and then to useCoupon; its reply
 * updates the button, sends a refresh broadcast and shows a result dialog.
 */
package cn.tormerio.shell.tabs.cardno.layout1.simplecoupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShareListener;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.Integral;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class CardNoLayout1FragmentSimpleCouponDetail extends AppsNormalFragment implements View.OnClickListener,AppsShareListener, HttpRequestListener ,LoadingCancelListener{

	private String server;
	private Context context;
	private ScrollView scrollView;
	private AppsEmptyView emptyView;
	private TextView statusText;
	/**
	 * Package-visible so that UseConfirmListener can disable it before useCoupon posts; the reply
	 * handlers enable it again on success or failure.
	 */
	TextView integralButton;
	private ImageView imageView;
	private WebView webView;
	private TextView dateText;
	String useCouponUrl;
	/**
	 * Built in onCreateView. It is the cache key, and the value that marks a reply as the detail
	 * load rather than the use request.
	 */
	private String couponUrl;
	HttpRequester httpRequest;
	/**
	 * Read from the fragment arguments under "id" and sent as the id parameter in both requests.
	 */
	String couponId;
	private String sharePrefix;
	/**
	 * The coupon being shown; null until a reply or the cache supplies one.
	 */
	private Integral integral;
	private TextView titleText;
	/**
	 * Overwritten in onCreateView from the OpenCache setting. When false, ReadCacheDate returns
	 * null and detail replies are not saved.
	 */
	protected Boolean cacheEnabled = false;
	protected LoadingDialog loadingDialog;

	


	/**
	 * The framework re-creates fragments through this public no-argument constructor.
	 */
	public CardNoLayout1FragmentSimpleCouponDetail() {
		super();
	}

	/**
	 * Passes the root fragment and container id to AppsNormalFragment. The class-level
	 * SuppressLint covers this non-default constructor.
	 */
	public CardNoLayout1FragmentSimpleCouponDetail(AppsRootFragment appsRootFragment,int containerId) {
		super(appsRootFragment, containerId);
	}

	/**
	 * Shows the text in a CommonDialog whose ErrorDialogListener closes it when DialogOneButton
	 * fires.
	 */
	private void showMessage(String message) {
		CommonDialog mDialog = new CommonDialog(context,1);
		mDialog.show();
		mDialog.setDialogMessage(message);
		mDialog.setDialogBtClickinterfaceListen(new ErrorDialogListener(this,mDialog));
	}

	/**
	 * Posts the coupon id to the edit-member-coupon action and shows the submitting dialog unless
	 * one is already up. The reply arrives with a URL that differs from couponUrl, so the handlers
	 * treat it as a use reply. The return value is always true.
	 */
	final boolean useCoupon() {
		useCouponUrl = AppsDataInfo.getInstance(this.getActivity()).getServer()+ "/Apps123/mctab_editMemberCoupon.action";
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("jsoncallback", "apps123callback");
		dataMap.put("id", couponId);
		try {
			if (!loadingDialog.isShowing()) {
				loadingDialog.show(CommonUtils.getString(context,
						R.string.sumbiting));
			}
			new HttpRequester(this.getActivity()).post(this, useCouponUrl,
					dataMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Falls back to the cached detail when caching is on. With caching off, or with no cache
	 * entry, it hides the scroll view and shows the empty view: as empty content when
	 * isemptyContent is true, otherwise as no network.
	 */
	public void DealCacheView(boolean isemptyContent) {
		if (cacheEnabled) {
			Integral			result = ReadCacheDate();
			if (result != null) {
				integral = result;
				if (integral != null) {
					refreshView();
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if (isemptyContent) {
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setNotNetShow();
				}
			}

		} else {
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (isemptyContent) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}

	}

	/**
	 * Looks up the detail cache by couponUrl and couponId; the result is null when caching is off
	 * or nothing is stored.
	 */
	public Integral ReadCacheDate() {

		Integral result = null;
		if (cacheEnabled) {
			result = CacheManager.defaultManager()
					.ReadIntegralDetailfromDetailCache(context, couponUrl,
							couponId);
		}
		return result;
	}

	/**
	 * Builds a send intent for the loaded coupon and opens a chooser titled with the coupon title.
	 * Subject and title are the title plus end date. The cached picture is attached when its file
	 * exists, and the text is built from the description.
	 */
	@Override
	public void appsShareBtClickt(Button but) {
		if (integral != null && integral.getmSimpleCouponVO() != null) {
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, integral
					.getmSimpleCouponVO().getTitle()
					+ integral.getmSimpleCouponVO().getCouponEndDate());
			intent.putExtra(android.content.Intent.EXTRA_TITLE, integral
					.getmSimpleCouponVO().getTitle()
					+ integral.getmSimpleCouponVO().getCouponEndDate());
			File picfile = null;
			if (!TextUtils
					.isEmpty(integral.getmSimpleCouponVO().getPicture1())) {
				// The picture is looked up by the last path segment of picture1 inside the
				// package's cachedImages folder; for example, a/b/c.jpg gives cachedImages/c.jpg.
				String filepath = LocalImageStore
						.getInstance()
						.getStoragePath(context,
								context.getPackageName() + "/cachedImages");
				picfile = new File(filepath
						+ "/"
						+ integral
								.getmSimpleCouponVO()
								.getPicture1()
								.substring(
										integral.getmSimpleCouponVO()
												.getPicture1()
												.lastIndexOf("/") + 1));
				if (picfile.exists()) {
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picfile));
				}
			}
			String content = integral.getmSimpleCouponVO()
					.getBriefDescription();
			// If the description is empty, the text extra gets it unchanged, with no title or
			// trailer.
			if (!TextUtils.isEmpty(content)) {
				content = CommonUtils.filterHtmlTag(content);
				content = CommonUtils.filterHtmlEncoding(content);
				String share_title_content = sharePrefix
						+ " "
						+ integral.getmSimpleCouponVO().getTitle()
						+ " "
						+ context.getResources().getString(
								R.string.simple_coupon_valid)
						+ integral.getmSimpleCouponVO().getCouponEndDate();
				String share_end_content = context.getResources().getString(
						R.string.share_extra)
						+ "\""
						+ AppsProjectInfo.getInstance(getActivity())
								.getAppName()
						+ "\""
						+ context.getResources().getString(
								R.string.photo_gallery_title_extra_end);
				// The budget is 140 word units, or 110 when a picture file exists, minus the title
				// line and trailer. For example, with a picture and a 40-unit title plus trailer,
				// the budget is 70. A longer description is cut by splitString with 140, and
				// "......" is appended either way.
				int totalLength = 140;
				if (picfile != null && picfile.exists()) {
					totalLength = 110;
				}
				totalLength = totalLength
						- CommonUtils.getWordCount(share_title_content
								+ share_end_content);
				content = share_title_content
						+ " "
						+ (CommonUtils.getWordCount(content) > totalLength ? (CommonUtils
								.splitString(content, totalLength * 2))
								: content) + "......" + share_end_content;
			}
			intent.putExtra(Intent.EXTRA_TEXT, content);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(Intent.createChooser(intent, integral
					.getmSimpleCouponVO().getTitle()));
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String URLString) {
		onCancelLoadingDialog();
		if (URLString.equals(couponUrl)) {
			DealCacheView(false);
		} else {
			integralButton.setEnabled(true);
			showMessage(context.getResources().getString(R.string.use_faile));
		}

	}

	@Override
	public void httpRequestDidFinish(HttpRequester request,
			String URLString, String result) {
		onCancelLoadingDialog();

		// An empty result is ignored for both requests, leaving the loading dialog closed and the
		// view unchanged.
		if (!TextUtils.isEmpty(result))
			if (URLString.equals(couponUrl)) {

				// The raw reply is cached before parsing, so it is stored even if parsing then
				// fails.
				if (cacheEnabled) {
					CacheManager.defaultManager().saveAndClear(context,
							couponUrl, couponId, result, 1);
				}

				// If parsing throws or yields no JSON, integral keeps its previous value, and an
				// earlier coupon may still be drawn.
				try {
					JSONObject resultjson = AppsUtils.subStringToJSONObject(result);
					if (resultjson != null) {
						integral = Integral.createFromJSON(resultjson);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				;

				if (integral != null) {
					refreshView();
				} else {
					scrollView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyContentShow();
				}
			} else {
				// Keeps the text from the first { to the first }; for example,
				// apps123callback({"status":1}) becomes {"status":1}. If the cut throws, the whole
				// text is parsed as it is.
				boolean isSucess = false;
				String reason = null;
				try {
					result = result.substring(result.indexOf("{"),
							result.indexOf("}") + 1);
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONObject json = new JSONObject(result);
					// Success means status equals 1. Any parse error counts as failure, and a
					// reason, when present, replaces the default failure message.
					isSucess = json.getInt("status") == 1;
					if (json.has("reason")) {
						reason = json.getString("reason");
					}
				} catch (Exception e) {
					isSucess = false;
				}
				if (isSucess) {
					integralButton.setEnabled(true);
					// The local coupon is marked used (status 1), so onClick ignores later clicks
					// without a reload.
					integral.setStatus(1);
					statusText.setText(R.string.integral_usered);
					integralButton.setBackgroundResource(R.drawable.unused_border);
					integralButton.setText(R.string.integral_usered);
					integralButton.setOnClickListener(this);
					// broadcast that the coupon has been used
					String action = "simpleCopon"	+ AppsProjectInfo.getInstance(context).appID;
					Intent refreshintent = new Intent(action);
                    context.sendBroadcast(refreshintent);
					CommonDialog mDialog = new CommonDialog(context,1);
					mDialog.show();
					mDialog.setDialogMessage(R.string.use_sucess);
					mDialog.setDialogLeftButText(R.string.sure);
					mDialog.setDialogBtClickinterfaceListen(new SingleButtonDismissListener(this,mDialog));
				} else {
					if (!TextUtils.isEmpty(reason)) {
						showMessage(reason);
					} else {
						showMessage(context.getResources().getString(
								R.string.use_faile));
					}
					integralButton.setEnabled(true);
				}
			}
	}

	/**
	 * Binds the layout views and wires the use button to onClick. context must already be set,
	 * because a colour is read from it.
	 */
	public void initView(View view) {
		titleText = (TextView) view.findViewById(R.id.title_show);
		scrollView = (ScrollView) view.findViewById(R.id.level2_layout4_detail_scrollview);
		emptyView = (AppsEmptyView) view.findViewById(R.id.level2_layout4_detail_empty);
		statusText = (TextView) view.findViewById(R.id.level2_layout4_textview_user_status);
		integralButton = (TextView) view.findViewById(R.id.level2_layout4_textview_user_integral);
		imageView = (ImageView) view.findViewById(R.id.level2_layout4_imageview);
		webView = (WebView) view.findViewById(R.id.level2_layout4_myshow_description);
		webView.setBackgroundColor(context.getResources().getColor(R.color.white));
		webView.setVisibility(View.GONE);
		dateText = (TextView) view.findViewById(R.id.level2_layout4_textview_date);
		integralButton.setOnClickListener(this);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}

	/**
	 * A member who is not logged in is sent to login. Otherwise only an unused coupon (status 0)
	 * opens the two-button confirm dialog; a used or not yet loaded coupon ignores the click.
	 */
	@Override
	public void onClick(View arg0) {
    	// if user has not login ,will go to login activity 
    	if(!AppsUtils.isLogin(context)){
    		AppsUtils.LoginMember(context);
    	}else{
    		if (integral != null && integral.getStatus() == 0) {
    			CommonDialog mDialog = new CommonDialog(context,2);
    			mDialog.show();
    			mDialog.setDialogMessage(R.string.is_user);
    			mDialog.setDialogLeftButText(R.string.sure);
    			mDialog.setDialogRightButText(R.string.quit);
    			mDialog.setDialogBtClickinterfaceListen(new UseConfirmListener(this,mDialog));
    		}
    	}


	}

	/**
	 * context must be assigned before the loading dialog and initView use it. The loading dialog
	 * is shown before the post so that either reply handler can close it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_cardno_layout1_simple_coupon_detail, container, false);
    	context = getActivity();
    	this.cacheEnabled = (Boolean) PrefsConfig.readConfig(context, "cache.data", "OpenCache", false, 2);
		// The fragment must be given arguments; a missing id leaves couponId null.
		couponId = (String) getArguments().get("id");
    	server = AppsDataInfo.getInstance(this.getActivity()).getServer();
    	loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
    	initView(view);
    	
    	httpRequest = new HttpRequester(this.getActivity());
    	Map<String, String> dataMap = new HashMap<String, String>();
    	dataMap.put("id", couponId);
    	dataMap.put("jsoncallback", "apps123callback");
    	couponUrl = new StringBuffer().append(server)
    			.append("/Apps123/mctab_getMemberCoupon.action").toString();
    	if (loadingDialog != null)
    		loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
    	httpRequest.post(this, couponUrl, dataMap);

    	return view;
	}


	@Override
	public void onDestroyView() {
		// Hides the share button before the base class tears the view down.
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	
    @Override
	public void onResume() {
  	  super.onResume();
  	  setTitle(context.getResources().getString(R.string.e_coupons));
  	}

	/**
	 * Expects integral to be non-null. Status 0 shows the unused text and an enabled use button;
	 * any other status shows the used text and disables the button. Without a VO, only the status
	 * and the button change.
	 */
	public void refreshView() {
		if (integral.getStatus() == 0) {
			statusText.setText(R.string.integral_user);
		} else {
			statusText.setText(R.string.integral_usered);
		}
		if (integral.getStatus() == 0) {
			integralButton.setBackgroundResource(R.drawable.simple_coupon_bt_bg);
			integralButton.setText(R.string.integral_status);
			integralButton.setEnabled(true);
		} else {
			integralButton.setBackgroundResource(R.drawable.unused_border);

			integralButton.setText(R.string.integral_usered);
			integralButton.setEnabled(false);
		}
		if (integral.getmSimpleCouponVO() != null) {
			titleText.setText(integral.getmSimpleCouponVO().getTitle());
		}
		if (integral.getmSimpleCouponVO() != null) {
			if (!TextUtils
					.isEmpty(integral.getmSimpleCouponVO().getPicture1())) {
				// The tag holds the picture path. DetailImageCallback does nothing once loading
				// finishes.
				imageView.setTag(integral.getmSimpleCouponVO().getPicture1());
				imageLoader.synImageRelativeLayoutResize(
						getActivity(), integral
								.getmSimpleCouponVO().getPicture1(), 0,
						imageView, true, new DetailImageCallback(this));
			} else {
				imageView.setVisibility(View.GONE);
			}
			// The description is rendered as HTML with an empty base URL and only then made
			// visible.
			webView.loadDataWithBaseURL(
					"",
					integral.getmSimpleCouponVO().getBriefDescription(),
					"text/html", "UTF-8", "");
			webView.setVisibility(View.VISIBLE);
			dateText.setText(integral.getmSimpleCouponVO().getCouponEndDate());

		}
	}

}
