/*
 * Shows one photo-info item: its title and its HTML detail text. onCreateView reads the cache
 * switch, posts the item id to the server and shows a loading dialog. The reply arrives in
 * httpRequestDidFinish, which may save it to the cache and parse it into pageInfo. A failed or
 * empty reply goes to DealCacheView, which shows the cached copy if caching is on and a copy
 * exists, and otherwise an empty or no-network view. The share button builds a send intent from
 * pageInfo, with a cached image attached when one is on disk.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout2;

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

/**
 * ValidFragment is suppressed because of the two-argument constructor; the no-argument one stays
 * for the platform to recreate the fragment.
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout2DetailFragment extends
		AppsNormalFragment implements AppsShareListener, HttpRequestListener,
		LoadingCancelListener {
	/**
	 * Built in onCreateView; together with tabContentId it is also the key for reading and saving
	 * the cache.
	 */
	private String requestUrl;
	HttpRequester request;
	LoadingDialog loadingDialog;
	/**
	 * 消息对象ID
	 */
	String tabContentId;
	/**
	 * 服务器路径
	 */
	private String serverUrl;

	private Context context;
	/**
	 * 内容显示区域
	 */
	private ScrollView scrollView;
	/**
	 * 空视图
	 */
	private AppsEmptyView emptyView;
	/**
	 * 信息标题
	 */
	private TextView titleView;
	/**
	 * 信息内容
	 */
	private WebView descriptionView;
	/**
	 * 是否开启了缓存
	 */
	protected Boolean cacheEnabled = false;
	/**
	 * Stays null until a reply or a cache entry is parsed. The share button does nothing while it
	 * is null.
	 */
	private PageInfors pageInfo;

	/**
	 * The dialog calls this when cancelled, and both request callbacks call it before handling
	 * their result.
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	public Photo_Info_Tab_Level2Layout2DetailFragment() {

	}

	public Photo_Info_Tab_Level2Layout2DetailFragment(
			AppsRootFragment parentFragment, int position) {
		super(parentFragment, position);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.fragment_tabs_photo_info_tab_level2_layout2_detail,
				container, false);
		// context must be set first because PrefsConfig, the dialog and the cache calls all use
		// it.
		context = getActivity();
		// ------------此处为缓存--------------------
		cacheEnabled = (Boolean) PrefsConfig.readConfig(context, "cache.data",
				"OpenCache", false, 2);
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
		Bundle bundle = this.getArguments();
		// The list fragment's onItemClick puts this value with putSerializable under "id", and the
		// cast expects a String.
		tabContentId = (String) bundle.get("id");
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		// The fragment itself is the dialog's cancel listener, so cancelling the dialog comes back
		// to onCancelLoadingDialog.
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		initView(v);
		request = new HttpRequester(getActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put("tabContentId", tabContentId);
		params.put("jsoncallback", "apps123callback");
		// The URL is the configured server with the fixed action path appended.
		requestUrl = new StringBuffer().append(serverUrl)
				.append("/Apps123/tabs_getPhotoInfoTab.action").toString();
		if (loadingDialog != null)
			loadingDialog.show(CommonUtils.getString(context,
					R.string.str_loading));
		// The outcome comes back through httpRequestDidFinish or httpRequestDidFail, both of which
		// close the dialog.
		request.post(this, requestUrl, params);

		return v;
	}

	@Override
	public void appsShareBtClickt(Button button) {
		if (pageInfo == null)

			return;
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, pageInfo.getTitle());
		shareIntent.putExtra(Intent.EXTRA_TITLE, pageInfo.getTitle());
		File file = null;
		// The cached file name is the part of the share-picture URL after its last "/"; for
		// example ".../img/a.jpg" looks up "a.jpg" in the cachedImages folder.
		if (!TextUtils.isEmpty(pageInfo.getSharePic()))// 分享的图片
		{
			final String cachePath = LocalImageStore.getInstance()
					.getStoragePath(context,
							context.getPackageName() + File.separator
									+ "cachedImages");
			file = new File(cachePath + File.separator
					+ pageInfo.getSharePic().substring(
							pageInfo.getSharePic().lastIndexOf("/") + 1));
			// The stream is attached only when that file already exists, and the text budget below
			// depends on the same check.
			if (file.exists())
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		}
		String content = pageInfo.getDetailDescription();
		String title = pageInfo.getTitle();
		if (TextUtils.isEmpty(content) == false) {
			content = CommonUtils.filterHtmlTag(content);
			content = CommonUtils.filterHtmlEncoding(content);
			String tjlj = context.getResources()
					.getString(R.string.share_content);
			// The pattern "(XXX)" is a regex group, so every literal XXX in the share template is
			// replaced with the quoted app name.
			tjlj = tjlj.replaceAll("(XXX)", "\"" + AppsProjectInfo
					.getInstance(getActivity()).getAppName() + "\"");
			// The limit starts at 140, or 110 with an image attached, and the word count of the
			// title plus the template is subtracted. Example: a count of 40 leaves 100. A
			// 150-character body then becomes 94 characters plus "......".
			int max = file != null && file.exists() ? 110 : 140;
			max = max - CommonUtils.getWordCount(title + " " + tjlj);
			if (content.length() > max) {
				// max(0, …) keeps substring from getting a negative end; when the budget is
				// already spent, only the title, "......" and the template remain.
				max = Math.max(0, max - 6);
				content = title + " " + content.substring(0, max) + "......"
						+ tjlj;
			} else {
				content = title + " " + content + tjlj;
			}

			// The same text goes into both sms_body and EXTRA_TEXT.
			shareIntent.putExtra("sms_body", content);
			shareIntent.putExtra("android.intent.extra.TEXT", content);
		}
		// The chooser is started from the activity with request code 11.
		getActivity().startActivityForResult(
				Intent.createChooser(shareIntent, pageInfo.getTitle()),
				11);
	}

	@Override
	public void onDestroyView() {
		// Hides the share button this fragment made visible, before the view is torn down.
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	public void initView(View v) {
		scrollView = (ScrollView) v
				.findViewById(R.id.level2_layout2_detail_scrollview);
		emptyView = (AppsEmptyView) v
				.findViewById(R.id.level2_layout2_detail_empty);
		titleView = (TextView) v
				.findViewById(R.id.level2_layout2_textview_title);
		descriptionView = (WebView) v
				.findViewById(R.id.level2_layout2_myshow_description);

	}

	// 处理没有网络或网络错误时的显示
	public void DealCacheView(boolean isEmpty) {
		if (cacheEnabled) {
			PageInfors cacheResult = ReadCacheDate();
			if (cacheResult != null) {
				pageInfo = cacheResult;
				if (pageInfo != null) {
					if (!TextUtils.isEmpty(pageInfo.getSharePic()))// 分享图片
						imageLoader.loadBitmap(context,
								pageInfo.getSharePic(), null,
								new CacheImageListener(this), true);

					refreshView();
				}

			} else {
				// 如果没有数据进行显示
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if (isEmpty)
					emptyView.setEmptyContentShow();
				else
					emptyView.setNotNetShow();
			}
		} else {
			// 如果没有数据进行显示
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (isEmpty)
				emptyView.setEmptyContentShow();
			else
				emptyView.setNotNetShow();

		}
	}

	// 读缓存处理
	public PageInfors ReadCacheDate() {
		PageInfors cacheResult = null;

		if (cacheEnabled) {
			cacheResult = CacheManager.defaultManager()
					.ReadPhotoInfoDetailfromDetailCache(context, requestUrl,
							tabContentId);
		}
		return cacheResult;
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url,
			String result) {
		onCancelLoadingDialog();
		// An empty reply is handled like empty content and falls back to the cache.
		if (TextUtils.isEmpty(result))
			DealCacheView(true);
		else {
			try {
				try {

					JSONObject resultJson = AppsUtils
							.subStringToJSONObject(result);
					// The raw reply is saved to the cache only after it has parsed to a JSON
					// object, and before PageInfors is built from it. Parse errors are printed,
					// and pageInfo keeps its earlier value.
					if (resultJson != null) {
						if (cacheEnabled) {
							CacheManager.defaultManager().saveAndClear(context,
									requestUrl, tabContentId,
									result.toString(),
									1);
						}
						pageInfo = PageInfors.createFromJSON(resultJson);
					}
				} catch (Exception e) {
					// data error
					e.printStackTrace();
				}
			} catch (Exception e) {
				// data error
				e.printStackTrace();
			}

			// Unlike the failure path, a non-empty reply that yields no pageInfo shows the empty
			// state directly, without reading the cache.
			if (pageInfo != null) {
				if (!TextUtils.isEmpty(pageInfo.getSharePic()))// 分享图片
					imageLoader.loadBitmap(context, pageInfo.getSharePic(),
							null, new NetImageListener(this), true);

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
		onCancelLoadingDialog();
		DealCacheView(false);
	}

	/**
	 * Needs pageInfo to be non-null; the detail text is loaded as UTF-8 HTML with an empty base
	 * URL.
	 */
	public void refreshView() {
		titleView.setText(pageInfo.getTitle());
		descriptionView.loadDataWithBaseURL("", pageInfo.getDetailDescription(),
				"text/html", "UTF-8", "");
	}
}
