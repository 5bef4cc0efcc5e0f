/*
 * Shows one photo-info item in detail. onCreateView reads the item id from the arguments, shows a
 * loading dialog and posts the id to the server's getPhotoInfoTab action. httpRequestDidFinish
 * parses the JSON reply into pageInfo, saves the raw reply when caching is on, and calls
 * refreshView to fill the title, HTML description, rating, price and picture. An empty reply or a
 * failed request goes through DealCacheView, which uses cached data or shows an empty or
 * no-network view. pageInfo, requestUrl and contentId are shared by these paths and by the share
 * handler, which builds a send intent from the same fields.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout4;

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
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.PageInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout4DetailFragment extends AppsNormalFragment implements AppsShareListener, HttpRequestListener, LoadingCancelListener {

	private TextView titleView;
	private TextView priceTitleView;
	private TextView priceView;
	private TextView priceUnitView;
	private WebView descriptionView;
	private ImageView pictureView;
	private ScrollView scrollView;
	private AppsEmptyView emptyView;
	private AppsRatingView ratingView;

	/**
	 * Null until a reply parses or a cache read succeeds; the share handler does nothing while it
	 * is null.
	 */
	private PageInfors pageInfo;
	private Context context;
	String contentId;
	HttpRequester requestSender;
	protected LoadingDialog loadingDialog;
	/**
	 * Read from prefs in onCreateView with a default of false; it gates both saving the reply and
	 * reading it back.
	 */
	protected Boolean cacheEnabled = false;

	/**
	 * Together with contentId, this is the key for writing and reading the cached reply.
	 */
	private String requestUrl;
	private String serverUrl;

	public Photo_Info_Tab_Level2Layout4DetailFragment() {
		super();
	}

	public Photo_Info_Tab_Level2Layout4DetailFragment(AppsRootFragment fragment, int containerId) {
		super(fragment, containerId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_layout4_detail, container, false);
		context = getActivity();
		cacheEnabled = (Boolean) PrefsConfig.readConfig(context, "cache.data", "OpenCache", false, 2);
		// Makes the share button visible while this fragment is shown; onDestroyView hides it
		// again.
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
		// The list fragment's onItemClick stores the tapped item's id under this same "id" key.
		contentId = (String) getArguments().get("id");
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		// The response handlers write into the views looked up here, so initView runs before the
		// request is posted.
		initView(v);
		requestSender = new HttpRequester(getActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put("tabContentId", contentId);
		params.put("jsoncallback", "apps123callback");
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl);
		sb.append("/Apps123/tabs_getPhotoInfoTab.action");
		// The URL becomes "<server>/Apps123/tabs_getPhotoInfoTab.action".
		requestUrl = sb.toString();
		if (loadingDialog != null)
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		requestSender.post(this, requestUrl, params);
		return v;
	}

	public void initView(View v) {
		scrollView = (ScrollView) v.findViewById(R.id.level2_layout4_detail_scrollview);
		emptyView = (AppsEmptyView) v.findViewById(R.id.level2_layout4_detail_empty);
		titleView = (TextView) v.findViewById(R.id.level2_layout4_textview_title);
		descriptionView = (WebView) v.findViewById(R.id.level2_layout4_myshow_description);
		// Kept hidden until refreshView has content to show.
		descriptionView.setVisibility(View.GONE);
		pictureView = (ImageView) v.findViewById(R.id.level2_layout4_imageview);
		priceTitleView = (TextView) v.findViewById(R.id.level2_layout4_price_titile);
		priceView = (TextView) v.findViewById(R.id.level2_layout4_price);
		priceUnitView = (TextView) v.findViewById(R.id.level2_layout4_price_unit);
		ratingView = (AppsRatingView) v.findViewById(R.id.level2_layout4_rating_view);
	}

	@Override
	public void onDestroyView() {
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester sender, String url, String response) {
		// The dialog is dismissed first, so it closes on every outcome, including a reply that
		// fails to parse.
		onCancelLoadingDialog();
		
		if (!TextUtils.isEmpty(response)) {
			try {
				try {
					JSONObject jsonObject = AppsUtils.subStringToJSONObject(response);

					if (jsonObject != null) {
						if (cacheEnabled) {
							// The raw reply is cached only after it parses into a non-null JSON
							// object, so an unparsable reply never replaces good cached data.
							CacheManager.defaultManager().saveAndClear(context, requestUrl, contentId, response, 1);
						}
						pageInfo = PageInfors.createFromJSON(jsonObject);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			// When parsing throws, pageInfo keeps whatever value it held before this reply.
			if (pageInfo != null) {
				if (!TextUtils.isEmpty(pageInfo.getSharePic()))
					imageLoader.loadBitmap(context, pageInfo.getSharePic(), null, new ResponseImageCallback(this), true);
				refreshView();
			} else {
				// A non-empty reply that does not parse shows the empty-content view, without
				// trying the cache.
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		} else {
			// An empty reply counts as empty content, so a cache miss shows the empty-content
			// message rather than the no-network one.
			DealCacheView(true);
		}

	}

	@Override
	public void httpRequestDidFail(HttpRequester sender, String url) {
		onCancelLoadingDialog();
		// Passing false makes a cache miss show the no-network message.
		DealCacheView(false);
	}

	/**
	 * When caching is on and a cached entry exists, the screen is filled from it. In every other
	 * case the list area is hidden and isEmptyContent chooses which message the empty view shows.
	 */
	public void DealCacheView(boolean isEmptyContent) {
		if (cacheEnabled) {

			PageInfors cachedInfo = ReadCacheDate();
			if (cachedInfo != null) {
				pageInfo = cachedInfo;
				if (pageInfo != null) {
					if (!TextUtils.isEmpty(pageInfo.getSharePic()))
						imageLoader.loadBitmap(context, pageInfo.getSharePic(), null, new CacheImageCallback(this), true);
					refreshView();
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if (isEmptyContent)
					emptyView.setEmptyContentShow();
				else
					emptyView.setNotNetShow();
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (isEmptyContent)
				emptyView.setEmptyContentShow();
			else
				emptyView.setNotNetShow();
		}
	}

	/**
	 * Returns null whenever caching is off, so callers get no cache hit without a separate check.
	 */
	public PageInfors ReadCacheDate() {
		if (cacheEnabled) {
			return CacheManager.defaultManager().ReadPhotoInfoDetailfromDetailCache(context, requestUrl, contentId);
		} else
			return null;
	}

	/**
	 * Needs pageInfo to be non-null; both callers check this first.
	 */
	public void refreshView() {
		titleView.setText(pageInfo.getTitle());
		if (!TextUtils.isEmpty(pageInfo.getDetailDescription())) {
			descriptionView.loadDataWithBaseURL("", pageInfo.getDetailDescription(), "text/html", "UTF-8", "");
		}
		try {
			// Only the first char of the rating string is used, e.g. "4.5" gives '4'. An empty or
			// null string throws, the exception is swallowed, and the rating view keeps its
			// current value.
			ratingView.setRating(pageInfo.getRating1().charAt(0));
		} catch (Exception e) {
		}
		priceView.setText(pageInfo.getPrice());
		try {
			if (!TextUtils.isEmpty(pageInfo.getUnit())) {
				priceUnitView.setText(AppsUtils.filterCurrency(pageInfo.getCurrency(), context) + "/" + CommonUtils.filterUnit(pageInfo.getUnit().toString(), ""));
			} else {
				priceUnitView.setText(AppsUtils.filterCurrency(pageInfo.getCurrency(), context));
			}
		} catch (Exception e) {
		}
		if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
			// Tag 0 matches the index 0 passed to synImage for this single image.
			pictureView.setTag(0);
			imageLoader.synImage(getActivity(), pageInfo.getPicture1(), 0, pictureView, true, new RefreshImageCallback(this));
		} else {
			pictureView.setVisibility(View.GONE);
		}
		// The description is shown even when no HTML was loaded into it.
		descriptionView.setVisibility(View.VISIBLE);
	}

	@Override
	public void appsShareBtClickt(Button btn) {
		// 点击分享
		if (pageInfo != null) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_SUBJECT, pageInfo.getTitle());
			intent.putExtra(Intent.EXTRA_TITLE, pageInfo.getPicture1());
			File file = null;
			if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
				// Looks for the image in the app's cachedImages folder, using the name after the
				// URL's last slash, e.g. ".../photos/a.jpg" becomes "a.jpg". The file is attached
				// only if it exists.
				String parent = LocalImageStore.getInstance().getStoragePath(context, context.getPackageName() + "/" + "cachedImages");
				file = new File(parent + "/" + pageInfo.getPicture1().substring(pageInfo.getPicture1().lastIndexOf("/") + 1));
				if (file.exists()) {
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				}
			}
			String price = "";
			// Builds the currency suffix exactly as refreshView does: the currency alone, or
			// "currency/unit".
			if ("".equals(pageInfo.getUnit())) {
				price = AppsUtils.filterCurrency(pageInfo.getCurrency(), context);
			} else {
				price = AppsUtils.filterCurrency(pageInfo.getCurrency(), context) + "/" + CommonUtils.filterUnit(pageInfo.getUnit().toString(), "");
			}
			String title = pageInfo.getTitle();
			String abstractContent = pageInfo.getBriefDescription();
			String extra = "";
			String shareing = "";
			if (!TextUtils.isEmpty(abstractContent)){
				abstractContent = CommonUtils.filterHtmlEncoding(CommonUtils.filterHtmlTag(abstractContent));
				extra = context.getResources().getString(R.string.share_download_more) + "\""
						+ AppsProjectInfo.getInstance(getActivity()).getAppName() + "\"!";

				// The text budget is 110 when an image is attached and 140 when it is not. The
				// word count of the title plus the extra text is subtracted from it. Example: with
				// a budget of 140 and a count of 40, length is 100, so a 150-char abstract is cut
				// to 94 chars and followed by "......". Math.max keeps the cut from going below 0.
				int wordLength = 0;
				if (file != null && file.exists())
					wordLength = 110;
				else
					wordLength = 140;
				int length = wordLength - CommonUtils.getWordCount(title + " " + extra);
				String mybody = "";
				if (abstractContent.length() > length) {
					shareing = abstractContent.substring(0, Math.max(0, length - 6));
					mybody = title + " " + pageInfo.getPrice()+ price + " " + shareing + "......" + extra;
				} else {
					mybody = title + " " + pageInfo.getPrice() + price + " " + abstractContent + extra;
				}
				abstractContent = mybody;
			}
			// When there is no brief description, both text extras carry that empty or null value
			// rather than a composed message.
			intent.putExtra("sms_body", abstractContent);
			intent.putExtra(Intent.EXTRA_TEXT, abstractContent);
			// 标记 将要启动的Activity 的任务队列为: “新” 的任务队列
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(Intent.createChooser(intent, pageInfo.getTitle()));
		}

	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}
}
