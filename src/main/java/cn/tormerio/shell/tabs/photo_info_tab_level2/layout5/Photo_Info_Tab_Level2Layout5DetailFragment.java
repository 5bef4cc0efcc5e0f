/*
 * Shows one photo-info item's title and HTML description, and lets the user share it. onCreateView
 * reads the cache setting and the "id" argument, shows a loading dialog, and posts the id to the
 * server's photo-info action. httpRequestDidFinish parses the reply into pageInfo, saving the raw
 * text when caching is on, and then calls refreshView. An empty reply or a failed request goes to
 * DealCacheView, which shows cached data or an empty view. pageInfo is the shared state:
 * refreshView needs it to be non-null, and the share button does nothing until it is set.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.PageInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout5DetailFragment extends
		AppsNormalFragment implements AppsShareListener, HttpRequestListener,
		LoadingCancelListener{

	/**
	 * Set from getActivity() in onCreateView; the HTTP callbacks and the share handler use it
	 * later.
	 */
	private Context context;

	private ScrollView scrollView;

	private AppsEmptyView emptyView;

	private TextView titleView;

	private WebView descriptionView;
	/** Cache Enable */
	protected Boolean cacheEnabled = false;

	protected LoadingDialog loadingDialog;

	HttpRequester dataRequest;

	/**
	 * Stays null until a server reply or a cache read yields data; refreshView and
	 * appsShareBtClickt depend on it.
	 */
	private PageInfors pageInfo;

	/**
	 * Sent as tabContentId, and used together with requestUrl as the cache key.
	 */
	String contentId;
	private String serverUrl;
	/**
	 * Built in onCreateView, so a cache read or save made before that would use a null key.
	 */
	private String requestUrl;
	/**
	 * Android needs a public no-argument constructor to re-create a fragment.
	 */
	public Photo_Info_Tab_Level2Layout5DetailFragment() {
	}

	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_Level2Layout5DetailFragment(
			AppsRootFragment rootFragment, int fragmentIndex) {
		super(rootFragment, fragmentIndex);
	}

	@Override
	public void onDestroyView() {
		// Hides the share button that onCreateView showed, so it does not stay visible after this
		// view is gone.
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_layout5_detail, container,
				false);

		context = getActivity();
		// The "OpenCache" flag in the "cache.data" preferences, false when it is absent; it
		// decides both cache reads and cache saves.
		cacheEnabled = (Boolean) PrefsConfig.readConfig(context,
				"cache.data", "OpenCache", false, 2);
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
		Bundle args = getArguments();
		// Precondition: the arguments must be set and hold "id"; openDetail in the list fragment
		// supplies both.
		contentId = (String) args.get("id");
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);

		// The views must be found before the request goes out, because both callbacks touch them.
		initView(view);
		
		dataRequest = new HttpRequester(getActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put("tabContentId", contentId);
		params.put("jsoncallback", "apps123callback");
		requestUrl = new StringBuffer().append(serverUrl)
				.append("/Apps123/tabs_getPhotoInfoTab.action").toString();
		
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		}
		// The post runs asynchronously; the result arrives in httpRequestDidFinish or
		// httpRequestDidFail, and each first dismisses the dialog shown above.
		dataRequest.post(Photo_Info_Tab_Level2Layout5DetailFragment.this, requestUrl, params);

		return view;
	}
	
	/**
	 * The layout must contain all four ids, or the later setText and setVisibility calls fail.
	 */
	public void initView(View view){
		scrollView = (ScrollView) view.findViewById(R.id.level2_layout5_detail_scrollview);
		emptyView = (AppsEmptyView) view.findViewById(R.id.level2_layout5_detail_empty);
		
		titleView = (TextView) view.findViewById(R.id.level2_layout5_textview_title);
		descriptionView = (WebView) view.findViewById(R.id.level2_layout5_myshow_description);
	}

	/**
	 * Callers must set pageInfo first; the description is loaded as HTML in UTF-8 with an empty
	 * base URL.
	 */
	public void refreshView() {
		titleView.setText(pageInfo.getTitle());
		descriptionView.loadDataWithBaseURL("", pageInfo.getDetailDescription(), "text/html", "UTF-8", "");
	}
	
	@Override
	public void appsShareBtClickt(Button shareBt) {
		// Until data has arrived the click is ignored.
		if (pageInfo != null) {

			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					pageInfo.getTitle());
			intent.putExtra(android.content.Intent.EXTRA_TITLE,
					pageInfo.getTitle());
			File shareImage = null;
			// Only the last path segment of the share picture is used, so a share picture of
			// ".../a/b.jpg" is looked for as "b.jpg" in the package's cachedImages folder. It is
			// attached only if that file already exists.
			if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
				String path = LocalImageStore.getInstance().getStoragePath(
						context,
						new StringBuilder().append(context.getPackageName())
								.append("/cachedImages").toString());
				shareImage = new File(path
						+ "/"
						+ pageInfo.getSharePic().substring(
								pageInfo.getSharePic().lastIndexOf("/") + 1));
				if (shareImage.exists()) {
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareImage));
				}
			}

			String description = pageInfo.getDetailDescription();
			String title = pageInfo.getTitle();

			// With no description, the intent carries only the subject, title and any image.
			if (!TextUtils.isEmpty(description)) {

				// Tags and HTML entities are removed, so the plain-text length below counts only
				// visible text.
				description = CommonUtils.filterHtmlEncoding(CommonUtils.filterHtmlTag(description));

				// Cut the content and title to suit the support of SMS can not
				// exceed 140 words
				String title_ = pageInfo.getTitle();
				// replaceAll takes "(XXX)" as a regex, so each "XXX" in share_content becomes the
				// app name in double quotes.
				String strContent_ = new StringBuilder()
						.append(context.getResources().getString(R.string.share_content))
						.toString()
						.replaceAll(
								"(XXX)","\""+
										AppsProjectInfo.getInstance(getActivity())
												.getAppName()+"\"");

				// Remaining words
				int leftCont_ = 140 - CommonUtils.getWordCount(title_ + " " + strContent_);

				if (shareImage != null && shareImage.exists()) {
					leftCont_ = 110 - CommonUtils.getWordCount(title_ + " " + strContent_);
				}

				// Calculate the length of the cut
				if (description.length() > leftCont_) {
					description = title_
							+ " "
							+ description
									.substring(0, Math.max(leftCont_ - 6, 0))
							+ "......" + strContent_;
				}else{
					description = title_ + " " + description + strContent_;
				}

				// The same text goes in sms_body for SMS apps and in EXTRA_TEXT for other targets.
				intent.putExtra("sms_body", description);
				intent.putExtra(android.content.Intent.EXTRA_TEXT,
						description);
			}

			// RESULT_FIRST_USER is 1, so the chooser starts with request code 11 on the hosting
			// activity.
			getActivity().startActivityForResult(Intent.createChooser(intent, pageInfo.getTitle()), Activity.RESULT_FIRST_USER+10);
		}

	}

	/** Initialize cache view display */
	public void DealCacheView(boolean isServerReturnNULL) {
		// With caching on and a cached entry present, the cached data is shown and the empty view
		// stays hidden. Otherwise the empty view shows "empty content" when the server returned
		// nothing, and "no network" when the request failed.
		if (cacheEnabled) {

			PageInfors temp_PageInfors = ReadCacheDate();
			if (temp_PageInfors != null) {
				pageInfo = temp_PageInfors;
				if (pageInfo != null) {
					// 去加载图片
					if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
						// Starts loading the cached entry's share picture, with the cache listener
						// as its callback.
						imageLoader.loadBitmap(context, pageInfo.getSharePic(),
								null, new CacheImageLoadListener(this), true);
					}

					refreshView();
				}
			} else {
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				if (isServerReturnNULL) {
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setNotNetShow();
				}

			}

		} else {
			scrollView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			if (isServerReturnNULL) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();

				}
			}

		}
	
	/**
	 * Read Cache
	 */
	public PageInfors ReadCacheDate() {

		// Returns null when caching is off or nothing is stored for this requestUrl and contentId.
		PageInfors collectionInforsDetails = null;
		if (cacheEnabled) {
			collectionInforsDetails = CacheManager.defaultManager()
					.ReadPhotoInfoDetailfromDetailCache(context, requestUrl, contentId);
		}
		return collectionInforsDetails;
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url,
			String httpResult) {
		// The dialog is dismissed first, so it closes on every path below.
		onCancelLoadingDialog();
		// An empty body counts as "server returned nothing", which still lets DealCacheView fall
		// back to the cache.
		if(TextUtils.isEmpty(httpResult)) {
			DealCacheView(true);
		}else{
			try {
				try {
					JSONObject jsonObject = AppsUtils
							.subStringToJSONObject(httpResult);
					// A reply that does not parse leaves pageInfo unchanged, and is not saved to
					// the cache.
					if (jsonObject != null) {
						if (cacheEnabled) {
							CacheManager.defaultManager().saveAndClear(context,
									requestUrl, contentId, httpResult, 1);
						}
						pageInfo = PageInfors.createFromJSON(jsonObject);
					}
				} catch (Exception exception) {
					// Parse errors are printed and swallowed; on a first load pageInfo stays null
					// and the empty-content view is shown below.
					exception.printStackTrace();

				}
			} catch (NullPointerException e) {

			}

			// This branch does not consult the cache, so a non-empty reply that fails to parse
			// shows the empty view even when a cached copy exists.
			if (pageInfo != null) {
				if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
					imageLoader.loadBitmap(context, pageInfo.getSharePic(),
							null, new NetImageLoadListener(this), true);

				}

				refreshView();

			} else {

				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		}

	}




	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// A failed request falls back to the cache, and shows the no-network view when nothing is
		// cached.
		onCancelLoadingDialog();
		DealCacheView(false);
	}
	
	/**
	 * Cancel LoadingDialog
	 */
	@Override
	public void onCancelLoadingDialog() {
		// Also runs as the cancel callback given to LoadingDialog; it only closes the dialog and
		// leaves dataRequest alone.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
