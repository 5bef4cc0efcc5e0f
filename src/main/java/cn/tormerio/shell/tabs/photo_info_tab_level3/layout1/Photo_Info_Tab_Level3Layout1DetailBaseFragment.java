/*
 * Detail screen for one photo-info entry. It posts the entry's id from the fragment arguments to
 * the photo-info endpoint, shows a loading dialog until the HttpRequester calls back, and fills a
 * title and an HTML web view from the parsed PageInfors. When the request fails or returns
 * nothing, it falls back to the cached copy if caching is switched on in preferences; otherwise it
 * shows the empty view. The loaded pageInfo is shared state that refreshView and the share button
 * both read, so sharing does nothing until data has come from the server or the cache.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level3.layout1;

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
public class Photo_Info_Tab_Level3Layout1DetailBaseFragment extends AppsNormalFragment implements AppsShareListener, HttpRequestListener, LoadingCancelListener {

	private Context context;
	private ScrollView scrollView;
	private AppsEmptyView emptyView;

	private TextView titleView;
	private WebView descriptionView;
	// 数据缓存
	protected Boolean openCache = false;

	// 数据请求
	private String server;
	/**
	 * Built in onCreateView; together with tabContentId it is the key under which responses are
	 * saved to and read from the cache, so it must be set before ReadCacheDate runs.
	 */
	private String url;
	protected LoadingDialog loadingDialog;
	String tabContentId;
	HttpRequester request;
	
	/**
	 * Null until a server response or a cache read yields parsed data; both paths set it, and
	 * refreshView and the share handler read it.
	 */
	private PageInfors pageInfo;

	public Photo_Info_Tab_Level3Layout1DetailBaseFragment() {

	}

	/**
	 * rootFragment and defaultBackResource go to AppsNormalFragment; the category page creates
	 * this fragment with 0 as the back resource.
	 */
	public Photo_Info_Tab_Level3Layout1DetailBaseFragment(
			AppsRootFragment rootFragment, int defaultBackResource) {
		super(rootFragment, defaultBackResource);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(
				R.layout.fragment_tabs_photo_info_tab_level3_layout1_detail,
				container, false);
		context = getActivity();

		// 数据缓存
		openCache = (Boolean) PrefsConfig.readConfig(context, "cache.data",
				"OpenCache", false, 2);

		// The share button is made visible here, with this fragment as its click listener, and
		// hidden again in onDestroyView.
		this.appsFragmentsetShareBtVisiable();
		this.appsFragmentsetShareBtClicktListener(this);
		// The caller must set arguments with an "id" entry before showing the fragment; that value
		// becomes the tabContentId request parameter and cache key.
		Bundle bundle = getArguments();
		tabContentId = (String) bundle.get("id");

		server = AppsDataInfo.getInstance(getActivity()).getServer();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);

		// initView must run before the request is posted, since the callbacks write to the scroll,
		// empty, title and web views.
		initView(fragmentView);

		request = new HttpRequester(getActivity());
		Map<String, String> param = new HashMap<String, String>();
		param.put("tabContentId", tabContentId);
		param.put("jsoncallback", "apps123callback");
		url = new StringBuffer().append(server)
				.append("/Apps123/tabs_getPhotoInfoTab.action").toString();
		// The dialog is shown before posting so that both callbacks can dismiss it through
		// onCancelLoadingDialog.
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		request.post(this, url, param);

		return fragmentView;
	}

	/**
	 * Called from both request callbacks. With caching on and a cached entry present, it shows
	 * that entry and starts loading its share picture. In every other case it hides the scroll
	 * view and shows the empty view, with the empty-content message when EmptyContent is true (the
	 * server sent nothing) and the no-network message when it is false (the request failed).
	 */
	public void DealCacheView(boolean EmptyContent) {
		boolean dealCacheFailure = true;
		if (openCache) {
			PageInfors cache_pageInfo = ReadCacheDate();
			if (cache_pageInfo != null) {
				this.pageInfo = cache_pageInfo;
				if (pageInfo != null) {
					if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
						imageLoader.loadBitmap(context,
								pageInfo.getSharePic(), null,
								new DetailPicLoadListener(this), true);
					}
					refreshView();
					dealCacheFailure = false;
				}
			}
		}
		
		if (dealCacheFailure) {
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (EmptyContent) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
	}

	public void initView(View view) {
		scrollView = (ScrollView) view
				.findViewById(R.id.level3_layout1_detail_scrollview);

		emptyView = (AppsEmptyView) view
				.findViewById(R.id.level3_layout1_detail_empty);

		titleView = (TextView) view
				.findViewById(R.id.level3_layout1_textview_title);
		descriptionView = (WebView) view
				.findViewById(R.id.level3_layout1_myshow_description);
	}

	@Override
	public void onDestroyView() {
		this.appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	/**
	 * Builds a send intent for the loaded entry, with the title as subject and title; nothing
	 * happens before pageInfo is set.
	 */
	@Override
	public void appsShareBtClickt(Button btn) {
		if (pageInfo != null) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			String title = pageInfo.getTitle();
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
			shareIntent.putExtra(Intent.EXTRA_TITLE, title);

			File myImageFile = null;
			if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
				// The share picture is looked for in the local cachedImages folder under the file
				// name taken from the URL's last path segment, so a/b/pic.jpg gives pic.jpg; it is
				// attached only if that file already exists.
				String storgae = LocalImageStore.getInstance().getStoragePath(
						context, context.getPackageName() + "/cachedImages");
				myImageFile = new File(storgae
						+ "/"
						+ pageInfo.getSharePic().substring(
								pageInfo.getSharePic().lastIndexOf("/") + 1));
				if (myImageFile.exists()) {
					Uri uri = Uri.fromFile(myImageFile);
					shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				}
			}

			String content = pageInfo.getDetailDescription();
			String tilte = pageInfo.getTitle();
			// Text is only added when there is a detail description, and HTML tags and entities
			// are stripped from it first.
			if (!TextUtils.isEmpty(content)) {
				content = CommonUtils.filterHtmlTag(content);
				content = CommonUtils.filterHtmlEncoding(content);
				tilte = pageInfo.getTitle();
				// Every XXX in the share_content resource is replaced by the app name in double
				// quotes.
				String share_content = context
						.getResources()
						.getString(R.string.share_content)
						.replaceAll(
								"(XXX)",
								"\""
										+ AppsProjectInfo.getInstance(
												getActivity()).getAppName()
										+ "\"");
				int res;
				// 是否插入图片影响字数
				if ((myImageFile == null || !myImageFile.exists())) {
					res = 140
							- CommonUtils.getWordCount(tilte + " "
									+ share_content);
				} else {
					res = 110
							- CommonUtils.getWordCount(tilte + " "
									+ share_content);
				}
				if (content.length() > res) {
					content = tilte + " " + content.substring(0, Math.max(0, res - 6))
							+ "......" + share_content;
				} else {
					content = tilte + " " + content + share_content;
				}

				// The same text goes in sms_body for messaging apps and in EXTRA_TEXT for the
				// others.
				shareIntent.putExtra("sms_body", content);
				shareIntent.putExtra(Intent.EXTRA_TEXT, content);
			}

			Intent chooseIntent = Intent.createChooser(shareIntent,
					pageInfo.getTitle());
			// Started through the activity with request code 11, so any result goes to the
			// activity's onActivityResult, not to this fragment's.
			getActivity().startActivityForResult(chooseIntent, 11);
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// On failure the cache is tried with EmptyContent false, so the no-network message shows
		// if no cache entry can be used.
		onCancelLoadingDialog();
		DealCacheView(false);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url, String response) {
		onCancelLoadingDialog();
		// An empty body is treated as missing content: the cache is tried, and the empty-content
		// message shows if that fails.
		if (TextUtils.isEmpty(response)) {
			DealCacheView(true);
		} else {
			try {
				JSONObject json = AppsUtils.subStringToJSONObject(response);
				if(json != null) {
					if(openCache) {
						// The raw response, not the extracted JSON object, is what gets cached
						// under url and tabContentId.
						CacheManager.defaultManager().saveAndClear(context,
								Photo_Info_Tab_Level3Layout1DetailBaseFragment.this.url,
								tabContentId, response, 1);
					}
					
					pageInfo = PageInfors.createFromJSON(json);
				}				
			} catch (RuntimeException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (pageInfo != null) {
				if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
					imageLoader.loadBitmap(context,
							pageInfo.getSharePic(), null,
							new DetailPicReloadListener(this), true);
				}
				refreshView();				
			} else {
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		}
	}

	/**
	 * Requires pageInfo to be non-null; the description is loaded as HTML in UTF-8 with an empty
	 * base URL.
	 */
	public void refreshView() {
		titleView.setText(pageInfo.getTitle());
		descriptionView.loadDataWithBaseURL("",
				pageInfo.getDetailDescription(), "text/html", "UTF-8", "");
	}

	// 读取详情页缓存数据
	public PageInfors ReadCacheDate() {
		// Returns null whenever caching is off; otherwise it returns the cached detail for url and
		// tabContentId, which DealCacheView still checks for null.
		if (openCache) {
			return CacheManager.defaultManager()
					.ReadPhotoInfoDetailfromDetailCache(context,
							url, tabContentId);
		} else {
			return null;
		}
	}
}
