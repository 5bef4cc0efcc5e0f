/*
 * Shows the detail of one photo-info item. onCreate reads the context, the server address and the
 * cache switch, and onCreateView then builds the views and posts a request for the item. A
 * non-empty reply is parsed into pageInfo, optionally saved to the cache, and drawn by
 * refreshView. An empty reply or a failed request falls back to DealCacheView, which shows cached
 * data or an empty view. The share button turns the current pageInfo into an ACTION_SEND chooser.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout4;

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
public class Photo_Info_Tab_Level1Layout4DetailFragment extends AppsNormalFragment implements
		AppsShareListener, HttpRequestListener, LoadingCancelListener{
	

	public Photo_Info_Tab_Level1Layout4DetailFragment() {
		super();
	}
	
	public Photo_Info_Tab_Level1Layout4DetailFragment(AppsRootFragment psrent, int containerId) {
		super(psrent, containerId);
	}
	
	/**
	 * Read from the "id" argument in onCreateView. It is sent as tabContentId and, together with
	 * requestUrl, keys the cache.
	 */
	String contentId;
	private Context context;
	
	private ScrollView scrollView;
	private AppsEmptyView emptyView;
	
	private TextView titleView;
	private WebView descriptionView;
	private ImageView imageView;
	private TextView priceTitleView;
	private TextView priceView;
	private TextView priceUnitView;
	private AppsRatingView ratingView;
	
	HttpRequester request;
	protected LoadingDialog loadingDialog;
	
	private String serverUrl;
	
	/**
	 * Null until a reply is parsed or a cache entry is read. Sharing does nothing and refreshView
	 * is not reached while it is null.
	 */
	private PageInfors pageInfo;
	/**
	 * 请求地址
	 */
	private String requestUrl;
	
	/**
	 * Set in onCreate from preferences, with false as the default.
	 */
	protected Boolean openCache = false;
	
	/**
	 * showEmptyContent picks the message shown when no data is available. It is true for an empty
	 * reply (empty-content view) and false for a failed request (no-network view). With caching on
	 * and a cache hit, the cached item replaces pageInfo and is drawn instead.
	 */
	public void DealCacheView(boolean showEmptyContent) {
		if (openCache) {
			PageInfors cache = ReadCacheDate();
			if (cache != null) {
				pageInfo = cache;
				if (pageInfo != null) {
					if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
						imageLoader.loadBitmap(context, pageInfo.getSharePic(), null, new DetailSharePicListener(this), true);
					}
					refreshView();
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if (showEmptyContent) {
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setNotNetShow();
				}
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (showEmptyContent) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
	}
	/**
	 * 读缓存
	 */
	public PageInfors ReadCacheDate(){
		// Returns null when caching is off, so callers fall through to the empty view.
		return openCache ? CacheManager.defaultManager()
				.ReadPhotoInfoDetailfromDetailCache(context, requestUrl , contentId) : null;
	}
	
	@Override
	public void appsShareBtClickt(Button shareBt) {
		if (pageInfo != null) {
			Intent intent = new Intent(android.content.Intent.ACTION_SEND); // 启动分享发送的属性
			intent.setType("image/*");
			
			intent.putExtra(Intent.EXTRA_SUBJECT, pageInfo.getTitle()); // 分享的主题
			intent.putExtra(Intent.EXTRA_TITLE, pageInfo.getTitle());
			File file = null;
			if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
				String filePath = LocalImageStore.getInstance().getStoragePath(this.context, this.context.getPackageName() + "/cachedImages");
				// The cached file name is the last path segment of the picture URL, e.g.
				// ".../img/a.jpg" maps to "<storage>/a.jpg".
				file = new File(filePath + "/" + pageInfo.getPicture1().substring(pageInfo.getPicture1().lastIndexOf("/") + 1));
				if (file.exists()) {
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				}
			}
			String priceCurrency = "";
			// An exactly empty unit gives the currency alone. Otherwise the text is currency,
			// slash and unit, as in the list cell.
			if ("".equals(pageInfo.getUnit())) {
				priceCurrency = AppsUtils.filterCurrency(pageInfo.getCurrency(), context);
			} else {
				priceCurrency = AppsUtils.filterCurrency(pageInfo.getCurrency(), context) + "/"
						+ CommonUtils.filterUnit(pageInfo.getUnit().toString(), "");
			}
			String description = pageInfo.getDetailDescription();
			String title = pageInfo.getTitle();
			// Share text is added only when there is a description. HTML tags and encodings are
			// stripped first.
			if (!TextUtils.isEmpty(description)) {
				description = CommonUtils.filterHtmlTag(description);
				description = CommonUtils.filterHtmlEncoding(description);
				String title2 = pageInfo.getTitle();
				// The parentheses in the pattern form a regex group, so each "XXX" in the share
				// template is replaced by the quoted app name.
				String content = context.getResources().getString(R.string.share_content).replaceAll("(XXX)", "\"" + AppsProjectInfo.getInstance(getActivity()).getAppName() + "\"");
				// The text budget is 140, or 110 when an image is attached, minus the word count
				// of the title plus template. Example: with an image, 110 − 30 = 80, so a
				// 100-character description becomes its first 74 characters plus "......".
				int maxWordCount = 140;
				if (file != null && file.exists()) {
					maxWordCount = 110;
				}
				maxWordCount -= CommonUtils.getWordCount(title + " " + content);
				if (description.length() > maxWordCount) {
					// Math.max keeps the cut at zero or above when the budget is used up.
					description = description.substring(0, Math.max(0, maxWordCount - 6)) + "......";
					description = title + " " + pageInfo.getPrice() +  priceCurrency  +" " + description + content;
				} else {
					description = title + " " + pageInfo.getPrice() + priceCurrency + " " + description + content;
				}
				// The same text is set both as sms_body and as EXTRA_TEXT.
				intent.putExtra("sms_body", description);
				intent.putExtra(Intent.EXTRA_TEXT, description);
			}

			// The chooser is titled with the item title and started with request code 11.
			getActivity().startActivityForResult(Intent.createChooser(intent, pageInfo.getTitle()), 11);
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// context and loadingDialog must be set before any later callback. serverUrl and openCache
		// must be read before onCreateView builds the request.
		context  = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		//获取缓存信息
		openCache = (Boolean) PrefsConfig.readConfig(context,
			"cache.data", "OpenCache",
			false, 2);
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level1_layout4_detail_view, container, false);

		// The share button is shown with this fragment as its listener; onDestroyView hides it
		// again.
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);

		// Expects a String under "id". The list fragment puts the item id there.
		contentId = (String) getArguments().get("id");
		
		// Views are bound before the request is posted, so either reply callback can find them.
		initView(view);
		request = new HttpRequester(getActivity());
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("tabContentId", contentId);
		params.put("jsoncallback", "apps123callback");
		// Besides being the request target, this URL is also the cache key used by ReadCacheDate
		// and saveAndClear.
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoInfoTab.action").toString();
		if(loadingDialog != null){
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}

		// The result arrives in httpRequestDidFinish or httpRequestDidFail, each of which first
		// dismisses the loading dialog.
		request.post(this, requestUrl, params);
		
		return view;
	}
	
	@Override
	public void onDestroyView() {
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}
	
	@Override
	public void httpRequestDidFail(HttpRequester httpRequester, String url) {
		onCancelLoadingDialog();
		// false selects the no-network message if no cache entry is available.
		DealCacheView(false);
				
	}

	@Override
	public void httpRequestDidFinish(HttpRequester httpRequester, String url, String requestString) {
		onCancelLoadingDialog();
		if(TextUtils.isEmpty(requestString)){
			// true selects the empty-content message if no cache entry is available.
			DealCacheView(true);
		}else{
			try{
				JSONObject jsonObj = AppsUtils.subStringToJSONObject(requestString);
				// The raw reply is saved before it is known whether it parses into an item.
				if (openCache) {
					// 保存缓存
					CacheManager.defaultManager().saveAndClear(context, requestUrl, contentId,
							requestString, 1);
				}
				// A parse exception is printed and pageInfo keeps its earlier value, which is null
				// on first load.
				if(jsonObj != null)
					pageInfo = PageInfors.createFromJSON(jsonObj);
			}catch (Exception e) {
				e.printStackTrace();
			}
			if(pageInfo != null){
				// 图片
				if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
					imageLoader.loadBitmap(context, pageInfo.getPicture1(), null, new DetailPictureListener(this), true);
				}
				refreshView();
			}else{
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		}
	}

	
	/**
	 * 初始化显示数据 ( 用布局文件初始化View )
	 * @param view
	 */
	public void initView(View view){
		scrollView = (ScrollView) view.findViewById(R.id.level1_layout4_detail_scrollview);
		emptyView = (AppsEmptyView) view.findViewById(R.id.level1_layout4_detail_empty);
		// 标题内容
		titleView = (TextView) view.findViewById(R.id.level1_layout4_textview_title);
		// 文本内容
		descriptionView = (WebView) view.findViewById(R.id.level1_layout4_myshow_description);
		// Hidden until refreshView fills it, then always made visible.
		descriptionView.setVisibility(View.GONE);
		// 图片
		imageView = (ImageView) view.findViewById(R.id.level1_layout4_imageview);
		// 价格标题
		priceTitleView = (TextView) view.findViewById(R.id.level1_layout4_price_titile);
		// 价格
		priceView = (TextView) view.findViewById(R.id.level1_layout4_price);
		// 单位
		priceUnitView = (TextView) view.findViewById(R.id.level1_layout4_price_unit);
		// rating
		ratingView = (AppsRatingView) view.findViewById(R.id.level1_layout4_rating_view);
	}


	/**
	 * 刷新显示数据
	 */
	public void refreshView() {
		titleView.setText(pageInfo.getTitle());
		if (!TextUtils.isEmpty(pageInfo.getDetailDescription())) {
			// The description is loaded as HTML with an empty base URL.
			descriptionView.loadDataWithBaseURL("", pageInfo.getDetailDescription(), "text/html", "UTF-8", "");
		}
		try {
			// Any exception, such as an empty or null rating string, leaves the rating view
			// unchanged.
			ratingView.setRating(pageInfo.getRating1().charAt(0));
		} catch (Exception e) {
		}
		priceView.setText(pageInfo.getPrice());
		try {
			if (!TextUtils.isEmpty(pageInfo.getUnit())) {
				priceUnitView.setText(AppsUtils.filterCurrency(pageInfo.getCurrency(), context) + "/"
						+ CommonUtils.filterUnit(pageInfo.getUnit().toString(), ""));
			} else {
				priceUnitView.setText(AppsUtils.filterCurrency(pageInfo.getCurrency(), context));
			}
		} catch (Exception ex) {
		}
		if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
			// Tag 0 matches the index passed to synImage; items without a picture hide the image
			// view.
			imageView.setTag(Integer.valueOf(0));
			imageLoader.synImage(getActivity(), pageInfo.getPicture1(), 0, imageView, true, new DetailImageListener(this));
		} else {
			imageView.setVisibility(View.GONE);
		}
		descriptionView.setVisibility(View.VISIBLE);
	}
}
