/*
 * Shows one photo-info entry. onCreateView reads the entry id from the arguments, shows a loading
 * dialog and posts the id to the server. httpRequestDidFinish or httpRequestDidFail dismiss the
 * dialog, then either parse the reply into detailInfo and call refreshView, or fall back through
 * DealCacheView to a cached copy or the empty view. detailInfo is the shared state read by
 * refreshView, the share action and the tel and map clicks. When caching is on, parsed replies are
 * saved and later read back under requestUrl and contentId.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShareListener;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.ImageHelper;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.PageInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息详情展示Fragment
 * 
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout6DetailFragment extends
		AppsNormalFragment implements View.OnClickListener, AppsShareListener,
		HttpRequestListener, LoadingCancelListener {

	/**
	 * Set to the hosting activity at the start of onCreateView, before initView and the request
	 * that use it.
	 */
	private Context context;
	private String serverUrl;
	protected LoadingDialog loadingDialog;
	String contentId;
	HttpRequester httpRequest;

	private ScrollView scrollView;

	private String requestUrl;
	private ImageView imageView;

	private TextView titleView;
	private TextView briefView;
	private WebView descriptionView;
	/**
	 * Entry currently shown; filled from the reply or the cache, and checked for null by the share
	 * and click handlers before use.
	 */
	private PageInfors detailInfo;
	private AppsEmptyView emptyView;
	private Button telButton;// 电话
	private Button mapButton;// 地图

	/**
	 * Read from prefs in onCreateView; when false, replies are neither saved to nor read from the
	 * cache.
	 */
	protected Boolean cacheEnabled = false;

	/**
	 * 构造函数，传递上一级的Fragment
	 */
	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_Level2Layout6DetailFragment(
			AppsRootFragment lastFragment, int iconID) {
		super(lastFragment, iconID);
	}

	/**
	 * Fallback after a failed or empty request: with caching on and a cached entry, shows it as
	 * detailInfo and starts loading its share picture; otherwise hides the content and shows the
	 * empty view. nodata picks the message: false (request failed) gives the no-network state,
	 * true (empty reply) the empty-content state.
	 */
	public void DealCacheView(boolean nodata) {
		if (cacheEnabled) {
			final PageInfors mInfors = ReadCacheDate();
			if (mInfors != null) {
				detailInfo = mInfors;
				if (detailInfo != null) {
					if (!TextUtils.isEmpty(detailInfo.getSharePic())) {
						imageLoader.loadBitmap(context,
								detailInfo.getSharePic(), null,
								new SharePicLoadListener(this), true);
					}
					refreshView();
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if (!nodata) {
					emptyView.setNotNetShow();
				} else {
					emptyView.setEmptyContentShow();
				}
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (!nodata) {
				emptyView.setNotNetShow();
			} else {
				emptyView.setEmptyContentShow();
			}
		}

	}

	/**
	 * Returns the entry cached under requestUrl and contentId, or null when caching is off.
	 */
	public PageInfors ReadCacheDate() {
		return cacheEnabled ? CacheManager.defaultManager()
				.ReadPhotoInfoDetailfromDetailCache(context, requestUrl,
						contentId) : null;
	}

	@Override
	public void appsShareBtClickt(Button appsBaseActionBarshareButton) {
		// Builds an ACTION_SEND chooser with the title as subject, the cached copy of picture1
		// when it exists on disk, and a text of title, brief and a closing line naming the app,
		// cut to fit a length limit. Does nothing while no entry is loaded.
		if (detailInfo != null) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_SUBJECT, detailInfo.getTitle());
			intent.putExtra(Intent.EXTRA_TITLE, detailInfo.getTitle());
			String brief;
			File file = null;
			if (!TextUtils.isEmpty(detailInfo.getPicture1())) {

				LocalImageStore imageStore = LocalImageStore.getInstance();
				String path = imageStore.getStoragePath(context, context
						.getPackageName() + "/cachedImages");

				// The cached file name is the part of picture1 after its last slash, so a URL
				// ending in "/img/a.jpg" maps to "a.jpg" in the cachedImages folder.
				file = new File(
						path
								+ "/"
								+ detailInfo.getPicture1().substring(
										detailInfo.getPicture1().lastIndexOf(
												"/") + 1));
				if (file.exists()) {
					intent.putExtra(Intent.EXTRA_STREAM,
							Uri.fromFile(file));
				}
			}
			brief = detailInfo.getDetailDescription();
			String title = detailInfo.getTitle();
			if (!TextUtils.isEmpty(brief)) {
				brief = CommonUtils.filterHtmlEncoding(CommonUtils
						.filterHtmlTag(brief));
				String detailTitle = title;
				String endStr = context.getResources().getString(
						R.string.share_content);
				// replaceAll treats its first argument as a regex; the group matches the literal
				// XXX, which becomes the app name in quotes.
				endStr = endStr.replaceAll("(XXX)",
						"\"" + AppsProjectInfo.getInstance(getActivity()).getAppName() + "\"");
				// The budget is 140, or 110 when an image is attached; the title plus closing
				// line, counted with CommonUtils.getWordCount, is subtracted. With a count of 40
				// the limit is 100: a 150-character brief keeps its first 94 characters plus six
				// dots, while one of 80 is kept whole. Math.max keeps the substring end from going
				// negative when the count exceeds the budget.
				int max = 140;
				if (file != null && file.exists()) {
					max = 110;
				}
				int count = CommonUtils.getWordCount(detailTitle + " " + endStr);
				max = max - count;
				if (brief.length() > max) {
					brief = detailTitle + " " + brief.substring(0, Math.max(0, max - 6))
							+ "......" + endStr;
				} else {
					brief = detailTitle + " " + brief + endStr;
				}
				intent.putExtra("sms_body", brief);
				intent.putExtra(Intent.EXTRA_TEXT, brief);

			}
			// Request code 11 is reported back to the hosting activity's onActivityResult.
			getActivity().startActivityForResult(
					Intent.createChooser(intent, detailInfo.getTitle()), 11);

		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// Dismisses the loading dialog and falls back to the cache with the no-network message.
		onCancelLoadingDialog();
		DealCacheView(false);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url,
			String response) {
		onCancelLoadingDialog();
		JSONObject rootJSON;// 返回数据的根JSON
		// An empty body is handled like a failed load, but with the empty-content message.
		if (TextUtils.isEmpty(response)) {
			DealCacheView(true);
		} else {
			try {
				try {
					// The raw reply is cached only after it parses to a JSON object, keyed by
					// request URL and content id.
					rootJSON = AppsUtils.subStringToJSONObject(response);
					if (rootJSON != null) {
						if (cacheEnabled) {
							CacheManager.defaultManager().saveAndClear(context,
									requestUrl, contentId, response, 1);
						}
						detailInfo = PageInfors.createFromJSON(rootJSON);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			// Starts loading picture1 through imageLoader before refreshView; with no entry the
			// content is hidden and the empty-content state shown.
			if (detailInfo != null) {
				if (!TextUtils.isEmpty(detailInfo.getPicture1())) {
					imageLoader.loadBitmap(context,
							detailInfo.getPicture1(), null,
							new Picture1LoadListener(this), true);
				}
				refreshView();
			} else {
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		}

	}

	/*
	 * 初始化控件
	 */
	public void initView(View view) {
		// Looks up the views, wires the tel and map buttons to onClick, and skins them with
		// bitmaps from the app's skin path. refreshView and DealCacheView use these fields, so
		// this has to run first; onCreateView calls it before sending the request.
		emptyView = (AppsEmptyView) view
				.findViewById(R.id.level2_layout6_detail_empty);
		descriptionView = (WebView) view
				.findViewById(R.id.level2_layout6_myshow_description);
		imageView = (ImageView) view.findViewById(R.id.level2_layout6_imageView1);
		titleView = (TextView) view.findViewById(R.id.level2_layout6_detail_textview_title);
		briefView = (TextView) view.findViewById(R.id.level2_layout6_detail_textview_desc);
		telButton = (Button) view.findViewById(R.id.level2_layout6_detail_tel);// 电话

		mapButton = (Button) view.findViewById(R.id.level2_layout6_detail_map);// 地图

		scrollView = (ScrollView) view
				.findViewById(R.id.level2_layout6_detail_scrollview);

		telButton.setOnClickListener(this);
		mapButton.setOnClickListener(this);
		Bitmap btn_bitmap = LocalImageStore.getInstance().getBitmap(context,
				AppsDataInfo.getInstance(context).getSkinPath() + "/images/btn-tel.png");

		telButton.setBackgroundDrawable(new BitmapDrawable(btn_bitmap));

		Bitmap btn_bitmaps = LocalImageStore.getInstance()
				.getBitmap(getActivity(),
						AppsDataInfo.getInstance(getActivity()).getSkinPath()
								+ "/images/network.png");
		mapButton.setBackgroundDrawable(new BitmapDrawable(btn_bitmaps));
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}

	@Override
	public void onClick(View arg0) {
		// Both buttons route here; exceptions from starting the call or browser intent are
		// swallowed, so when no activity can handle the intent the click has no effect.
		switch (arg0.getId()) {
		case R.id.level2_layout6_detail_tel:// 电话
			try {
				if (detailInfo != null && !TextUtils.isEmpty(detailInfo.getPhone())) {
					String uri = "tel:" + detailInfo.getPhone();
					Intent telIntent = new Intent("android.intent.action.CALL",
							Uri.parse(uri));
					context.startActivity(telIntent);
				}
			} catch (Exception e) {
			}
			break;
		case R.id.level2_layout6_detail_map:// 地图
			Log.i("gg", "mInfors.getURL()" + (detailInfo != null ? detailInfo.getURL() : null));
			try {
				if (detailInfo != null && !TextUtils.isEmpty(detailInfo.getURL())) {
					if (!detailInfo.getURL().contains("http://")
							&& !detailInfo.getURL().contains("https://")) {
						StringBuffer url = new StringBuffer();
						url.append("http://").append(detailInfo.getURL());
						detailInfo.URL = url.toString();
					}

					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri uri = Uri.parse(detailInfo.getURL());
					intent.setData(uri);
					context.startActivity(intent);
				}
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(
						R.layout.fragment_tabs_photo_info_tab_level2_layout6_detail,
						container, false);
		context = getActivity();
		// Caching is read through PrefsConfig with "cache.data" and "OpenCache", defaulting to
		// false.
		cacheEnabled = (Boolean) PrefsConfig.readConfig(context,
				"cache.data", "OpenCache", false, 2);

		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);

		Bundle mBundle = getArguments();
		// The entry id comes from the "id" argument; getArguments must not be null by the time the
		// view is created.
		contentId = (String) mBundle.get("id");

		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);

		initView(view);
		httpRequest = new HttpRequester(getActivity());
		Map<String, String> map = new HashMap<String, String>();
		// The post sends the id as tabContentId, plus the same jsoncallback value the list request
		// sends.
		map.put("tabContentId", contentId);
		map.put("jsoncallback", "apps123callback");
		requestUrl = new StringBuffer().append(serverUrl)
				.append("/Apps123/tabs_getPhotoInfoTab.action").toString();

		// Shown before posting; either request callback dismisses it.
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		}
		httpRequest.post(this, requestUrl, map);

		return view;
	}

	@Override
	public void onDestroyView() {
		// Hides the shared share button that onCreateView made visible.
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/*
	 * 刷新视图
	 */
	public void refreshView() {
		// Sets button visibility from the phone and URL fields, loads the detail HTML into the
		// WebView with an empty base URL, and fills the title, tag-stripped brief and picture.
		String brief = detailInfo.getBriefDescription();

		if (detailInfo != null && !TextUtils.isEmpty(detailInfo.getPhone())) {
			telButton.setVisibility(View.VISIBLE);
		} else {
			telButton.setVisibility(View.INVISIBLE);
		}
		// This map visibility is overridden below, where an empty URL makes the button GONE
		// instead.
		if (detailInfo != null && !TextUtils.isEmpty(detailInfo.getURL())) {
			mapButton.setVisibility(View.VISIBLE);
		} else {
			mapButton.setVisibility(View.INVISIBLE);
		}

		CommonUtils
				.filterHtmlTag(CommonUtils.filterHtmlEncoding(brief));
		descriptionView.loadDataWithBaseURL("", detailInfo.getDetailDescription(),
				"text/html", "UTF-8", "");

		titleView.setText(detailInfo.getTitle());
		briefView.setText(CommonUtils.filterHtmlEncoding(CommonUtils
				.filterHtmlTag(detailInfo.getBriefDescription())));
		ImageHelper.setBitmapWithURL(imageView, detailInfo.getPicture1(), 160, 120);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) briefView
				.getLayoutParams();
		// Shrinks the brief's right margin from 80dp to 50dp when the map button is GONE.
		if (CommonUtils.stringIsEmpty(detailInfo.getURL())) {
			// 隐藏地图
			mapButton.setVisibility(View.GONE);
			params.rightMargin = DisplayUtils.dip2px(getActivity(), 50);
		} else {
			mapButton.setVisibility(View.VISIBLE);
			params.rightMargin = DisplayUtils.dip2px(getActivity(), 80);
		}
		briefView.setLayoutParams(params);

	}

}
