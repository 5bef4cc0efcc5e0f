/*
 * Shows an electronic membership card. On resume, if no card is held yet, it posts the app id to
 * the server's electronics-card action behind a loading dialog, and the finish or fail callback
 * dismisses that dialog. A non-empty reply is parsed into card. updateViews then sizes the card
 * image from the screen width and sets its background from bitmapCache, from the bundled default
 * picture, or through an async load whose listener fills the cache. card, backgroundUrl and
 * bitmapCache persist across resumes, so once a card arrives, later resumes only re-render it.
 * Taps push member, company, description, coupon or register pages onto navigationFragment.
 */
package cn.tormerio.shell.tabs.cardno.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.utilities.ReflectUtils;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.CarNoElectronicsCard;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.cardno.layout1.company.CardNoLayout1CompanyFragment;
import cn.tormerio.shell.tabs.cardno.layout1.simplecoupon.CardNoLayout1FragmentSimpleCoupon;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 电子会员证
 */
public class CardNoLayout1Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, LoadingCancelListener {

	private RelativeLayout relativeLayout;
	private ImageView backgroundImage;
	private TextView vipLoginView, vipAreasView, vipDescView;
	private LoadingDialog loadingDialog;
	private RelativeLayout imageContainer;

	private Context context;
	private String serverUrl;

	private HttpRequester httpRequest;
	private HashMap<String, Object> extraData = new HashMap<String, Object>();
	private String requestUrl;

	/**
	 * Package-visible so BackgroundImageLoadListener can key its cache entry by the URL that
	 * updateViews last requested.
	 */
	String backgroundUrl = null;
	/**
	 * Rounded background bitmaps by URL, kept for this fragment instance and filled only by the
	 * load listener.
	 */
	HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	private CarNoElectronicsCard card;
	private Button eraseButton;
	private TextView cardNameView;
	protected Boolean openCache = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_cardno_layout1, container, false);
		// context must be set first, because the dialog, the prefs read and initView's dip2px call
		// all use it.
		context = getActivity();
		serverUrl = AppsDataInfo.getInstance(this.context).getServer();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		openCache = (Boolean) PrefsConfig.readConfig(context, "cache.data", "OpenCache", false, 2);
		initView(view);

		return view;
	}

	@SuppressLint("NewApi")
	private void updateViews() {
		if (card != null) {

			// Card width is the screen width minus 8dp on each side; if 8dp is 24px on a 1080px
			// screen, sizeX is 1032 and sizeY is (int)(1032 * 0.59210527) = 611.
			int sizeX = AppsFragmentContainerActivity.screenWidth - DisplayUtils.dip2px(context, 8.0f) * 2;
			int sizeY = (int) (sizeX * 0.59210527f);

			backgroundImage.getLayoutParams().height = sizeY;
			// The container is 8dp taller than the image, e.g. 611 + 24 = 635px.
			imageContainer.getLayoutParams().height = DisplayUtils.dip2px(context, 8.0f) + sizeY;

			// 背景图
			backgroundUrl = card.getBackground();
			if (!TextUtils.isEmpty(backgroundUrl)) {
				Bitmap cachBitmap = bitmapCache.get(backgroundUrl);
				// On a cache miss the image is loaded at the card size with corner radius 15, and
				// the listener stores a rounded copy, so the next updateViews for the same URL
				// takes the else branch.
				if (cachBitmap == null) {
					backgroundImage.setTag(new Integer(0));
					imageLoader.synLimitedSizeRadiusImageWithRoundSize(context, backgroundUrl, AppsFragmentContainerActivity.screenWidth - DisplayUtils.dip2px(context, 8.0f) * 2, sizeY, 0, backgroundImage, true, 15, new BackgroundImageLoadListener(this));
				} else {
					backgroundImage.setBackgroundDrawable(new BitmapDrawable(cachBitmap));
				}

			} else {
				// With no background URL, the bundled picture is shown with corners rounded to 15;
				// if either step yields null, the background is left as it was.
				Bitmap mBitmap = LocalImageStore.getInstance().getBitmap(context, R.drawable.car_no_pic3);
				if (mBitmap != null) {
					Bitmap roundBitmap = AppsUtils.getRoundedCornerBitmapWithRoundSize(mBitmap, 15);
					if (roundBitmap != null) {
						backgroundImage.setBackgroundDrawable(new BitmapDrawable(roundBitmap));
					}
				}
			}
			// The company name is set whichever background branch ran.
			cardNameView.setText(card.getCompanyName());

		} else if (card == null) {

			// Before a card has been fetched, only the default picture is shown and the name text
			// is left unchanged.
			Bitmap mBitmap = LocalImageStore.getInstance().getBitmap(context, R.drawable.car_no_pic3);
			if (mBitmap != null) {
				Bitmap roundBitmap = AppsUtils.getRoundedCornerBitmapWithRoundSize(mBitmap, 15);
				if (roundBitmap != null) {
					backgroundImage.setBackgroundDrawable(new BitmapDrawable(roundBitmap));
				}
			}
		}

	}

	@Override
	public void httpRequestDidFail(HttpRequester requester, String url) {
		// Failure only dismisses the dialog; card stays null, so the next onResume requests again.
		onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester requester, String bindUrl, String converted) {
		// The dialog is dismissed before parsing, so it closes even when the reply is empty or
		// malformed.
		onCancelLoadingDialog();

		if (!TextUtils.isEmpty(converted) && converted != null) {
			try {
				JSONObject property = AppsUtils.subStringToJSONObject(converted);
				if (property != null) {
					// card is replaced only when the reply yields a JSON object; on a null object
					// or an exception, the previous value, usually null, is kept.
					card = CarNoElectronicsCard.createFromJSON(property);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// This runs even after a failed parse, so a null card still gets the default picture;
			// an empty reply skips rendering entirely.
			updateViews();
		}
	}

	public void initView(View view) {
		eraseButton = (Button) view.findViewById(R.id.carno_earse_content);
		eraseButton.setOnClickListener(this);

		vipLoginView = (TextView) view.findViewById(R.id.car_no_vip_login);
		vipLoginView.setOnClickListener(this);

		vipAreasView = (TextView) view.findViewById(R.id.car_no_vip_arees);
		vipAreasView.setOnClickListener(this);

		vipDescView = (TextView) view.findViewById(R.id.car_no_vip_desc);
		imageContainer = (RelativeLayout) view.findViewById(R.id.relative_layout);

		vipDescView.setOnClickListener(this);
		view.findViewById(R.id.car_no_vip_coupon).setOnClickListener(this);

		relativeLayout = (RelativeLayout) view.findViewById(R.id.relative_layout);

		backgroundImage = (ImageView) view.findViewById(R.id.car_nobg_image);

		// The initial height, set before any card arrives, uses a different ratio: with sizeX 1032
		// it is (int)(1032 * 0.578125) = 596, and updateViews later overrides it.
		int sizeX = AppsFragmentContainerActivity.screenWidth - DisplayUtils.dip2px(context, 8.0f) * 2;
		int sizeY = (int) (sizeX * 0.578125f);
		backgroundImage.getLayoutParams().height = sizeY;

		cardNameView = (TextView) view.findViewById(R.id.tv_car_no_name);
	}

	@Override
	public void onCancelLoadingDialog() {
		// Guarded because loadingDialog is only created in onCreateView.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.car_no_vip_login:
			AppsFragmentActivity activity = (AppsFragmentActivity) context;
			// The member page is built by class name through its (AppsFragmentActivity, int)
			// constructor; a null result means nothing is pushed.
			AppsFragment fragment = (AppsFragment) CommonUtils.createInstanceByConstructor("cn.tormerio.shell.tabs.member.layout1.MemberLayout1Fragment", new Class[] { AppsFragmentActivity.class, int.class }, new Object[] { activity, 0 });
			AppsFragmentInfo memberInfo = new AppsFragmentInfo();
			// The member page inherits this tab's id, system tab name and layout, but gets its own
			// localized title.
			memberInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
			memberInfo.setTitle(context.getResources().getString(R.string.micro_member));
			memberInfo.setSysTabName(fragmentInfo.getSysTabName());
			memberInfo.setLayout(fragmentInfo.getLayout());
			if (fragment != null) {
				try {
					// SetCarNoValue(true) is called only if the fragment declares it; reflection
					// errors are printed and the page is still pushed.
					Method method = ReflectUtils.getDeclaredMethod(fragment, "SetCarNoValue", boolean.class);
					if (method != null) {
						method.invoke(fragment, true);
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
			if (fragment != null) {
				navigationFragment.pushNext(fragment, true);
				fragment.fragmentInfo = memberInfo;
			}
			break;

		case R.id.car_no_vip_arees:
			// The company list opens with an empty argument bundle.
			Bundle companyArgs = new Bundle();
			CardNoLayout1CompanyFragment companyFragment = new CardNoLayout1CompanyFragment();
			companyFragment.setArguments(companyArgs);
			navigationFragment.pushNext(companyFragment, true);
			break;
		case R.id.car_no_vip_desc:
			Bundle vipDescArgs = new Bundle();
			// mCarNo is put only when both card and its instruction exist; otherwise the
			// description page reads null for that key.
			if (card != null) {
				if (card.getInstruction() != null) {
					vipDescArgs.putSerializable("mCarNo", card.getInstruction());
				}

			}

			CardNoLayout1FragmentVipDesc vipDescFragment = new CardNoLayout1FragmentVipDesc();
			vipDescFragment.setArguments(vipDescArgs);
			navigationFragment.pushNext(vipDescFragment, true);
			break;

		case R.id.car_no_vip_coupon:// 我的优惠券
			// The coupon page receives navigationFragment and container id 0 through its
			// constructor instead of arguments.
			navigationFragment.pushNext(new CardNoLayout1FragmentSimpleCoupon(navigationFragment, 0), true);
			break;
		case R.id.carno_earse_content:
			Bundle registerArgs = new Bundle();
			// The register page is built by class name through the (AppsRootFragment, int)
			// constructor with navigationFragment, then flagged with SetCarNoValue(true) in the
			// same way as the member page.
			AppsFragment registerFragment = (AppsFragment) CommonUtils.createInstanceByConstructor("cn.tormerio.shell.tabs.member.layout1.MemberLayout1Fragment_Register", new Class[] { AppsRootFragment.class, int.class }, new Object[] { navigationFragment, 0 });
			if (registerFragment != null) {
				registerFragment.setArguments(registerArgs);
				try {
					Method method = ReflectUtils.getDeclaredMethod(registerFragment, "SetCarNoValue", boolean.class);
					if (method != null) {
						method.invoke(registerFragment, true);
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
			if (registerFragment != null) {
				navigationFragment.pushNext(registerFragment, true);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onResume() {
		// The request is made only while no card is held; once one has been parsed, resumes only
		// re-render it.
		if (card == null) {
			// A single requester is created lazily and reused across resumes.
			if (httpRequest == null) {
				httpRequest = new HttpRequester(getActivity());
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("appId", AppsProjectInfo.getInstance(context).appID);
			// The params are the app id and a fixed callback name; httpRequestDidFinish turns the
			// reply into JSON through AppsUtils.subStringToJSONObject.
			params.put("jsoncallback", "apps123callback");
			StringBuffer urlBuffer = new StringBuffer().append(serverUrl).append("/Apps123/mctab_getElectronicsCard.action");
			requestUrl = urlBuffer.toString();
			if (loadingDialog != null) {
				// The dialog is shown before posting so that the finish or fail callback can
				// dismiss it.
				loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
			}
			httpRequest.post(this, requestUrl, params);
		} else {
			updateViews();
		}
		// super.onResume runs after the request is started or the views are updated.
		super.onResume();
	}
}
