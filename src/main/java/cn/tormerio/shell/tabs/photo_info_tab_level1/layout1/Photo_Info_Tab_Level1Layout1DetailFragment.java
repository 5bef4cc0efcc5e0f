/*
 * Detail screen for one list entry. onCreateView reads the entry id from the arguments, posts it
 * to the detail action and shows a loading dialog; the reply is parsed into pageInfo, whose title
 * and HTML description refreshView puts on screen. A failed or empty reply falls back to the
 * cached reply when caching is on, or to the empty view. While the view exists, the shared share
 * button is shown and wired to appsShareBtClickt, which builds a send intent from pageInfo with
 * the stored share picture and length-limited text.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout1;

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
public class Photo_Info_Tab_Level1Layout1DetailFragment extends AppsNormalFragment implements AppsShareListener, HttpRequestListener, LoadingCancelListener {

	/**
	 * Null until a reply or cache read succeeds; sharing does nothing while it is null.
	 */
	private PageInfors pageInfo;
	HttpRequester request;
	/**
	 * Entry id from the "id" argument; it is sent as tabContentId and, with detailUrl, forms the
	 * cache key.
	 */
	String contentId;
	private Context context;
	private ScrollView scrollView;
	private TextView titleView;
	private WebView descriptionView;
	private AppsEmptyView emptyView;
	private String serverUrl;
	private String detailUrl;

	// loading框
	protected LoadingDialog loadingDialog;
	/**
	 * 是否开启文件缓存 默认不开启
	 * */
	protected Boolean openCache = false;

	/**
	 * 构造函数
	 */
	public Photo_Info_Tab_Level1Layout1DetailFragment() {
		super();
	}

	/**
	 * 构造函数
	 */
	public Photo_Info_Tab_Level1Layout1DetailFragment(AppsRootFragment parent, int containerId) {
		super(parent, containerId);
	}

	/**
	 * 获取缓存本地数据
	 * 
	 * @return
	 */
	public PageInfors ReadCacheDate() {
		if(openCache)
			return CacheManager.defaultManager().ReadPhotoInfoDetailfromDetailCache(context, detailUrl, contentId);
		else
			return null;
	}

	/**
	 * 界面缓存相关操作
	 */
	public void DealCacheView(boolean isEmptyContent){
		// Works like the list base's fallback: a cached reply restores pageInfo, starts the share
		// picture load and fills the views; otherwise the content is hidden and the empty view
		// shows no-content or no-network.
		if(openCache) {
			PageInfors infors = ReadCacheDate();
			if (infors != null) {
				pageInfo = infors;
				// 设置分享图
				if (pageInfo != null) {
					if (!TextUtils.isEmpty(pageInfo.getSharePic()))
						imageLoader.loadBitmap(context, pageInfo.getSharePic(), null,
								new DetailCacheImageListener(this), true);
					refreshView();
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if(isEmptyContent){
					emptyView.setEmptyContentShow();
				}else{
					emptyView.setNotNetShow();
				}
			}
		}else{
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if(isEmptyContent){
				emptyView.setEmptyContentShow();
			}else{
				emptyView.setNotNetShow();
			}
		}
	}

	/**
	 * 分享操作
	 */
	@Override
	public void appsShareBtClickt(Button mShareButton) {
		if (pageInfo != null) {
			Intent intent = new Intent(Intent.ACTION_SEND);// 启动分享发送的属性
			intent.setType("image/*");// 分享发送的数据类型 可以为文字 图片 ...
			intent.putExtra(Intent.EXTRA_SUBJECT, pageInfo.getTitle());
			intent.putExtra(Intent.EXTRA_TITLE, pageInfo.getTitle());
			File shareFile = null;
			// The share picture is looked up by the last path segment of its URL in the app's
			// cachedImages folder, so ".../pics/cover.jpg" maps to "cover.jpg". It is attached
			// only if that file already exists, which is why the picture load starts after each
			// successful load.
			if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
				String savePath = LocalImageStore.getInstance().getStoragePath(context,
						context.getPackageName() + "/cachedImages");
				shareFile = new File(savePath + "/"
						+ pageInfo.getSharePic().substring(pageInfo.getSharePic().lastIndexOf("/") + 1));
				if (shareFile.exists()) {
					Uri u = Uri.fromFile(shareFile);
					intent.putExtra(Intent.EXTRA_STREAM, u);
				}
			}
			String content = pageInfo.getDetailDescription();
			String title = pageInfo.getTitle();
			if (!TextUtils.isEmpty(content)) {
				content = CommonUtils.filterHtmlEncoding(CommonUtils.filterHtmlTag(content));
				String appName = context.getResources().getString(R.string.share_content);
				// replaceAll takes a regex, and "(XXX)" is a group matching the literal XXX, so
				// every XXX in the share text becomes the app name in double quotes.
				appName = appName.replaceAll("(XXX)",
						"\""
								+ AppsProjectInfo.getInstance(getActivity()).getAppName()
								+ "\"");
				// The text budget is 110 with a picture and 140 without, minus the word count of
				// the title plus app name. Example: 140 - 30 = 110, so a 200-character description
				// is cut to its first 104 characters plus "......"; Math.max keeps the cut at 0
				// when the budget is under 6.
				int num =0;
				if(shareFile!= null && shareFile.exists())
					// 有图片时可用的分享文字长度更短
					num = 110 - CommonUtils.getWordCount(title + " " + appName);
				else
					num = 140 - CommonUtils.getWordCount(title + " " + appName);
				String smsContent = "";
				if (content.length() > num) {
					String str = content.substring(0, Math.max(0, num-6));
					smsContent = title + " " + str  + "......" + appName;
				} else {
					smsContent = title + " " + content + appName;
				}
				// The same text goes into sms_body for SMS apps and into EXTRA_TEXT for the
				// others.
				intent.putExtra("sms_body", smsContent);
				intent.putExtra(Intent.EXTRA_TEXT, smsContent);
			}
			getActivity().startActivityForResult(Intent.createChooser(intent, pageInfo.getTitle()), 11);
		}
	}

	/**
	 * @description http 请求失败 显示错误处理
	 * @param request
	 * @param responseString
	 *            <br>
	 */
	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// Every failure goes to the cache fallback in its no-network form.
		onCancelLoadingDialog();
		// 是否有缓存，有就读缓存，没有就提示网络请求失败
		DealCacheView(false);
	}

	/**
	 * @description http 请求完成 显示完成处理
	 * @param request
	 * @param responseString
	 *            <br>
	 */
	@Override
	public void httpRequestDidFinish(HttpRequester request, String url, String responseString) {
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(responseString)) {
			// 没有数据，提示无数据空界面，需要缓存无数据情况
			DealCacheView(true);
		} else {
			// responseString 就是json数据
			try {
				// The raw reply is cached before the JSON object is checked, and only when this
				// parse does not throw. If parsing fails, pageInfo keeps its earlier value, so the
				// empty view appears only when nothing was loaded before.
				JSONObject jsonObject = AppsUtils.subStringToJSONObject(responseString);
				//当前请求的的json数据保存到文件
				if(openCache)
					CacheManager.defaultManager().saveAndClear(context, detailUrl, contentId, responseString , 1);
				if (jsonObject != null) {
					pageInfo = PageInfors.createFromJSON(jsonObject);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 设置分享图
			if (pageInfo != null) {
				if (!TextUtils.isEmpty(pageInfo.getSharePic()))
					imageLoader.loadBitmap(context, pageInfo.getSharePic(), null, new DetailFinishImageListener(this), true);
				refreshView();
			} else {
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		}
	}

	/**
	 * @Description 初始化view
	 * @param view
	 *            <br>
	 */
	public void initView(View view) {
		scrollView = (ScrollView) view.findViewById(R.id.level1_layout1_detail_scrollview);
		emptyView = (AppsEmptyView) view.findViewById(R.id.level1_layout1_detail_empty);
		titleView = (TextView) view.findViewById(R.id.level1_layout1_textview_title);
		descriptionView = (WebView) view.findViewById(R.id.level1_layout1_myshow_description);
	}

	/**
	 * Sets only the title and the HTML description, so pageInfo must be non-null and initView must
	 * have run; it does not change which of scrollView and emptyView is visible.
	 */
	public void refreshView() {

		// 设置内容
		titleView.setText(pageInfo.getTitle());
		descriptionView.loadDataWithBaseURL("", pageInfo.getDetailDescription(), "text/html", "UTF-8", "");
	}

	@Override
	public void onCancelLoadingDialog() {
		// 销毁加载框
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The context, server address and cache switch are set before super.onCreate; the switch
		// defaults to false.
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		openCache = (Boolean) PrefsConfig.readConfig(context, "cache.data", "OpenCache", false, 2);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level1_layout1_detail_view, container,
				false);
		// The share button is shown here and hidden again in onDestroyView.
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
		// The "id" argument must be a String, since it is cast here; the list fragment stores the
		// item id under that key.
		contentId = (String) getArguments().get("id");
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		initView(rootView);
		// 加载数据
		request = new HttpRequester(getActivity());
		// A new request is posted each time the view is created, and detailUrl is also the URL
		// part of the cache key read by ReadCacheDate.
		Map<String, String> paramsArray = new HashMap<>();
		paramsArray.put("tabContentId", contentId);
		paramsArray.put("jsoncallback", "apps123callback");
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl);
		sb.append("/Apps123/tabs_getPhotoInfoTab.action");
		detailUrl = sb.toString();
		if (loadingDialog != null)
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		request.post(this, detailUrl, paramsArray);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}
}
