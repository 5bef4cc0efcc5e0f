/*
 * Shows one photo-info page. onCreate reads the server address and the cache switch, onCreateView
 * posts the page id to the server, and the HTTP callbacks fill a title view and an HTML web view.
 * A good response is parsed into pageInfo and, with caching on, saved under the request URL and
 * page id. A failed or empty response falls back to that cache, or else to an empty view that
 * tells no network from no content. The share button sends the title, a trimmed plain-text
 * description and a cached picture file once pageInfo is set.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout5;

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
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.database.CacheManager;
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
 * The ValidFragment lint warning is suppressed for the two-argument constructor the list screen
 * uses; the no-argument one stays for the framework.
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level1Layout5DetailFragment extends AppsNormalFragment implements AppsShareListener,HttpRequestListener,LoadingCancelListener {
	private ScrollView scrollView ;
	private AppsEmptyView emptyView;
	private TextView   titleView;
	private WebView descriptionView;
	private Context context;
	protected LoadingDialog loadingDialog;
	private String serverUrl;
	private String requestUrl;
	HttpRequester httpRequest;
	String contentId;
	private PageInfors pageInfo;
	/**
	 * Read in onCreate from stored settings; when false, responses are neither saved to nor read
	 * from the cache.
	 */
	protected Boolean cacheOpen = false;
	
	
	public Photo_Info_Tab_Level1Layout5DetailFragment() {
	}
	
	public Photo_Info_Tab_Level1Layout5DetailFragment(AppsRootFragment parentFragment, int containerId) {
		super(parentFragment, containerId);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level1_layout5_detail_view, container, false);
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
		// The cast expects the list screen to have stored the page id under "id" as a String.
		contentId = (String)getArguments().get("id");
		
		initView(view);
		httpRequest = new HttpRequester(getActivity());
		Map<String,String> map = new HashMap<String,String>();
		map.put("tabContentId", contentId);
		map.put("jsoncallback", "apps123callback");
		StringBuffer reqUrl = new StringBuffer();
		// Relies on serverUrl from onCreate, which runs first; this URL together with contentId is
		// the cache key for both saving and reading, so the two must agree.
		requestUrl = reqUrl.append(serverUrl).append("/Apps123/tabs_getPhotoInfoTab.action").toString();
		// The dialog shown here is dismissed by onCancelLoadingDialog in both the success and the
		// failure callback.
		if(loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		httpRequest.post(this, requestUrl, map);
		return view;
	}
	
	@Override
	public void appsShareBtClickt(Button button){
		if(pageInfo!=null){
			 Intent intent=new Intent(android.content.Intent.ACTION_SEND);
	        intent.setType("image/*");
	        intent.putExtra(Intent.EXTRA_SUBJECT, pageInfo.getTitle());
			intent.putExtra(Intent.EXTRA_TITLE, pageInfo.getTitle());
	         File pic = null;
	         // The picture is attached only if a file named after the last path segment of its URL
	         // already exists in the cachedImages store.
	         if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
	        	 String filepath = LocalImageStore.getInstance().getStoragePath(context, context.getPackageName()+"/cachedImages");
	        	 pic = new File(filepath+"/"+pageInfo.getSharePic().substring(pageInfo.getSharePic().lastIndexOf("/")+1));
		          if (pic.exists()) intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pic));
		          }
			String detailDescription = pageInfo.getDetailDescription();
			String title = pageInfo.getTitle();
			if (!TextUtils.isEmpty(detailDescription)) {
				detailDescription = CommonUtils.filterHtmlTag(detailDescription);
				detailDescription = CommonUtils.filterHtmlEncoding(detailDescription);
				String shareText = "";
				String shareTextTitle ="";
				title=pageInfo.getTitle();

				shareTextTitle = title + " ";
				shareText = context.getResources().getString(R.string.share_content);
				String appName =AppsProjectInfo.getInstance(getActivity()).getAppName();
				// The pattern is a regular expression whose parentheses only group, so every
				// literal XXX in the template becomes the quoted app name.
				shareText = shareText.replaceAll("(XXX)", "\"" + appName + "\"");
				// shorter text budget when an image is attached
				int maxcount = 140;
				if(pic != null && pic.exists())
					maxcount = 110;
				// Example: with an image the budget starts at 110; if the title plus the template
				// count 30, then 80 remain for the description.
				maxcount = maxcount-CommonUtils.getWordCount(shareTextTitle + shareText);
				String shareTextContent = "";
				// A long description keeps maxcount-6 characters plus six dots, so a budget of 80
				// keeps 74 characters; a budget of 6 or less keeps none.
				if(detailDescription.length() > maxcount) {
					shareTextContent = shareTextTitle+detailDescription.substring(0, Math.max(0, maxcount-6))+"......"+shareText;
				} else {
					shareTextContent = shareTextTitle+detailDescription+shareText;
				}

				intent.putExtra("sms_body", shareTextContent);
				intent.putExtra(Intent.EXTRA_TEXT,shareTextContent);

			}
			// Started from the activity, so the result with request code 11 goes to the activity,
			// not to this fragment.
			getActivity().startActivityForResult(
			          Intent.createChooser(intent, pageInfo.getTitle()), 11);
		}
	}
	@Override
	public void httpRequestDidFail(HttpRequester httpRequester,
			String httpRequestUrl) {
		onCancelLoadingDialog();
		DealCacheView(false);
	}

	@Override
	public void httpRequestDidFinish(HttpRequester httpRequester,
			String httpRequestUrl, String httpRequestResult) {
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(httpRequestResult)) {
			// An empty body counts as no content rather than no network.
			DealCacheView(true);
		} else {
			JSONObject jsonObj;
			try {
				jsonObj = AppsUtils.subStringToJSONObject(httpRequestResult);

				if(cacheOpen){
                    // The raw response is saved whenever parsing does not throw, even if it yields
                    // no JSON object.
                    CacheManager.defaultManager().saveAndClear(context,requestUrl, contentId, httpRequestResult, 1);
                   }
			   if(jsonObj != null)
			   pageInfo =PageInfors.createFromJSON(jsonObj);
			} catch (Exception e) {
				// Errors are only printed; pageInfo then keeps its earlier value, null on a first
				// load, which leads to the empty view below.
				e.printStackTrace();			
			}
				 if(pageInfo!=null){
 					if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
						// Starts loading the share picture; the share button attaches it only if a
						// cached file for it exists.
						imageLoader.loadBitmap(context, pageInfo.getSharePic(), null, new NetPicLoadListener(this), true);					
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
	 * Needs pageInfo to be non-null; the description is loaded as HTML with empty base and history
	 * URLs.
	 */
	public void refreshView(){
		titleView.setText(pageInfo.getTitle());
		descriptionView.loadDataWithBaseURL("", pageInfo.getDetailDescription(), "text/html", "UTF-8", "");
	}
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog != null) {
			loadingDialog.dismiss();
		}		
	}
	
	public void initView(View view) {
		scrollView = (ScrollView) view.findViewById(R.id.level1_layout5_detail_scrollview);
		emptyView = (AppsEmptyView) view.findViewById(R.id.level1_layout5_detail_empty);
		titleView = (TextView)view.findViewById(R.id.level1_layout5_textview_title);
		descriptionView = (WebView)view.findViewById(R.id.level1_layout5_myshow_description);
	}	
	/**
	 * isempty is true for an empty server response and false for a failed request; it only picks
	 * which empty-view message shows when no cached page is available.
	 */
	public void DealCacheView(boolean isempty){
		if(cacheOpen){
			PageInfors cachemap = ReadCacheDate();
			if(cachemap!=null){		
				pageInfo =cachemap;
				if (pageInfo != null) {
					if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
						imageLoader.loadBitmap(context, pageInfo.getSharePic(), null, new CachePicLoadListener(this), true);					
					}
					refreshView();
				}
			}else{
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if (!isempty) {
					emptyView.setNotNetShow();	
				}else{
					emptyView.setEmptyContentShow();
				}
			}
		}else{
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (!isempty) {
				emptyView.setNotNetShow();	
			}else{
				emptyView.setEmptyContentShow();
			}
		}
	}
	/**
	 * Returns null when caching is off, so callers treat that like a cache miss.
	 */
	public PageInfors ReadCacheDate(){
		if (cacheOpen) {
			return CacheManager.defaultManager().ReadPhotoInfoDetailfromDetailCache(context, requestUrl, contentId);
		}else{
			return null;
		}
	}
	@Override
	public void onDestroyView(){
		// Hides the share button that onCreateView made visible.
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		AppsDataInfo dataInfo = AppsDataInfo.getInstance(context);
		serverUrl = dataInfo.getServer();
		cacheOpen = (Boolean)PrefsConfig.readConfig(context, "cache.data", "OpenCache", false, 2);
		super.onCreate(savedInstanceState);
	}
	}
