/*
 * Shows one photo-info entry in detail and lets the user share it. onCreateView reads the "id"
 * argument and posts it to the server's tabs_getPhotoInfoTab.action under a loading dialog; the
 * requester then calls httpRequestDidFinish or httpRequestDidFail. A parsed reply lands in
 * pageInfo, is optionally saved through CacheManager and is rendered by refreshView, while an
 * empty reply or a failure falls back to DealCacheView, which renders the cached copy or an empty
 * view. pageInfo is the state shared by rendering and the share button, which does nothing until
 * it is set.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout1DetailFragment extends
		AppsNormalFragment implements AppsShareListener,
		HttpRequestListener,LoadingCancelListener {

	private TextView titleView;
	private WebView descriptionView;
	private TextView dateView;
	private ScrollView scrollView;
	private AppsEmptyView emptyView;
	private String serverUrl;
	private Context context;
	HttpRequester httpRequest;
	String contentId;
	private PageInfors pageInfo;
	protected LoadingDialog loadingDialog;
	private String requestUrl;
	/**
	 * Read from the cache.data preferences in onCreateView; while false nothing is written to or
	 * read from CacheManager.
	 */
	protected Boolean cacheEnabled = false;

	public Photo_Info_Tab_Level2Layout1DetailFragment() {
	}

	public Photo_Info_Tab_Level2Layout1DetailFragment(
			AppsRootFragment rootFragment, int inAnimation) {
		super(rootFragment, inAnimation);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_tabs_photo_info_tab_level2_layout1_detail,
				container, false);
		context = getActivity();
		cacheEnabled = (Boolean) PrefsConfig.readConfig(context,
				"cache.data", "OpenCache", false, 2);
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
		// The fragment needs arguments holding the item id under "id", as the list fragment's
		// onItemClick supplies.
		contentId = (String) getArguments().get("id");
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog,
				this);
		initView(view);
		httpRequest = new HttpRequester(getActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put("tabContentId", contentId);

		params.put("jsoncallback", "portalcallback");

		// requestUrl is also the cache key used by ReadCacheDate and httpRequestDidFinish, so it
		// has to be assigned before the post.
		requestUrl = new StringBuffer()
				.append(serverUrl)
				.append("/Portal/tabs_getPhotoInfoTab.action").toString();
		if (loadingDialog != null)
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		httpRequest.post(this, requestUrl, params);
		return view;

	}

	@Override
	public void onDestroyView() {
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	public void initView(View view) {
		scrollView = (ScrollView) view
				.findViewById(R.id.level2_layout1_detail_scrollview);
		emptyView = (AppsEmptyView) view
				.findViewById(R.id.level2_layout1_detail_empty);
		titleView = (TextView) view
				.findViewById(R.id.level2_layout1_textview_title);
		dateView = (TextView) view
				.findViewById(R.id.level2_layout1_textview_data);
		descriptionView = (WebView) view
				.findViewById(R.id.level2_layout1_myshow_description);

	}

	/**
	 * Fallback when the server gives nothing usable: with caching on and an entry stored for
	 * requestUrl and contentId, it renders that entry and starts loading its share picture;
	 * otherwise it hides the scroll view and shows the empty view, with the empty-content message
	 * when isNullContent is true (empty reply) and the no-network message when false (failed
	 * request).
	 */
	public void DealCacheView(boolean isNullContent) {
		if (cacheEnabled) {
			PageInfors pageInfor = ReadCacheDate();
			if (pageInfor != null) {
				pageInfo = pageInfor;

				if (pageInfo != null) {
					String sharePic = pageInfo.getSharePic();
					if (!TextUtils.isEmpty(sharePic)) {
						imageLoader.loadBitmap(context, sharePic, null, new DetailCacheImageListener(this),
								true);
					}
					refreshView();
				}

			} else {

				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if (isNullContent) {
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setNotNetShow();
				}
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (isNullContent) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
	}

	/**
	 * Returns null whenever caching is off, so callers treat a disabled cache and a missing entry
	 * the same way.
	 */
	public PageInfors ReadCacheDate() {
		PageInfors pageInfor = null;
		if (cacheEnabled) {
			pageInfor = CacheManager.defaultManager()
					.ReadPhotoInfoDetailfromDetailCache(context, requestUrl,
							contentId);
		}
		return pageInfor;
	}

	/**
	 * Requires pageInfo to be non-null; the detail text is rendered as UTF-8 HTML in the WebView.
	 */
	public void refreshView() {
		titleView.setText(pageInfo.getTitle());
		descriptionView.loadDataWithBaseURL("",
				pageInfo.getDetailDescription(), "text/html", "UTF-8", "");
		dateView.setText(pageInfo.getDate());
	}

	/**
	 * Builds an ACTION_SEND chooser from pageInfo; the image is attached only if the share picture
	 * already exists in the app's cachedImages directory under the last segment of its URL, e.g.
	 * .../pics/a.jpg is looked up as cachedImages/a.jpg.
	 */
	@Override
	public void appsShareBtClickt(Button button) {
		if (pageInfo != null) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_SUBJECT, pageInfo.getTitle());
			intent.putExtra(Intent.EXTRA_TITLE, pageInfo.getSharePic());
			File imagefile = null;
			if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
				String path = LocalImageStore.getInstance().getStoragePath(
						context, context.getPackageName() + "/cachedImages");
				String imageName = pageInfo.getSharePic().substring(
						pageInfo.getSharePic().lastIndexOf("/") + 1);
				imagefile = new File(path + "/" + imageName);
				Log.i("gg", "appsShareBtClickt---file.exists() "
						+ imagefile.exists());
				if (imagefile.exists())
					intent.putExtra(Intent.EXTRA_STREAM,
							Uri.fromFile(imagefile));
			}
			String content = pageInfo.getBriefDescription();
			String title = pageInfo.getTitle();
			if (!TextUtils.isEmpty(content)) {
				content = CommonUtils.filterHtmlTag(content);
				content = CommonUtils.filterHtmlEncoding(content);
				String shareContent = context.getResources().getString(
						R.string.share_content);
				// replaceAll takes a regex, so "(XXX)" matches the text XXX and puts the quoted
				// app name in its place.
				shareContent = shareContent.replaceAll("(XXX)", "\""
						+ AppsProjectInfo.getInstance(getActivity())
								.getAppName() + "\"");
				// The text budget is 110 when an image is attached and 140 without one, less the
				// word count of the title plus the app line. Example: budget 140 and count 40 give
				// shareLength 100, so a 150-character description is cut to 94 characters and
				// "......" is appended; Math.max keeps a negative length away from substring.
				int count = 110;
				if (imagefile == null || !imagefile.exists()) {
					count = 140;
				}
				int shareLength = count
						- CommonUtils.getWordCount(title + " " + shareContent);
				if (content.length() > shareLength) {
					content = content.substring(0, Math.max(0, shareLength - 6));
					content = title + " " + content + "......" + shareContent;
				} else {
					content = title + " " + content + shareContent;
				}
			}
			// When the brief description is empty, that raw value is sent unchanged, without the
			// title or the app line.
			intent.putExtra("sms_body", content);
			intent.putExtra(Intent.EXTRA_TEXT, content);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(Intent.createChooser(intent,
					pageInfo.getTitle() + pageInfo.getSharePic()));

		}

	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url,
			String result) {
		// The dialog is closed first so every outcome, parse errors included, leaves no spinner on
		// screen.
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(result)) {
			DealCacheView(true);
		} else {
			try {
				// Any parse or cache error is only logged; pageInfo then keeps its earlier value,
				// null on first load, which leads to the empty-content view below.
				try {
					JSONObject jsonObject = AppsUtils
							.subStringToJSONObject(result);

					if (jsonObject != null) {
						// The raw reply string, not the parsed object, is handed to saveAndClear
						// under requestUrl and contentId.
						if (cacheEnabled) {
							CacheManager.defaultManager().saveAndClear(context,
									requestUrl, contentId, result, 1);
						}
						pageInfo = PageInfors.createFromJSON(jsonObject);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (pageInfo != null) {
				String sharePic = pageInfo.getSharePic();
				if (!TextUtils.isEmpty(sharePic)) {
					imageLoader.loadBitmap(context, sharePic, null, new DetailFinishImageListener(this),
							true);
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
	public void httpRequestDidFail(HttpRequester req, String url) {
		// A failed request takes the cache path with isNullContent false, so without a cached
		// entry the no-network message appears.
		onCancelLoadingDialog();
		DealCacheView(false);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
