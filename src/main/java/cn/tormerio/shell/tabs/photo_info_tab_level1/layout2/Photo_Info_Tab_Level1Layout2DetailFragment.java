/*
 * Shows one photo-info entry: its title, date and HTML body. onCreate reads the server address and
 * the cache switch. onCreateView then takes the entry id from the arguments, shows a loading
 * dialog and posts the id to the server. The reply arrives in httpRequestDidFinish, or a failure
 * in httpRequestDidFail. Both close the dialog; the first parses and may cache the reply, and the
 * second falls back to DealCacheView. pageInfors, set by either path, is what refreshView draws
 * and what the share button sends.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout2;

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
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.PageInfors;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level1Layout2DetailFragment extends AppsNormalFragment implements AppsShareListener,HttpRequestListener,LoadingCancelListener{
	
	/**
	 * Taken from getActivity in onCreate. It is used for resources, preferences, the image loader
	 * and the cache.
	 */
	private Context context;
	private TextView titleView;
	private TextView dateView;
	private WebView descriptionView;
	protected LoadingDialog loadingDialog;
	
	private String serverUrl;
	String contentId;
	/**
	 * Stays null until a reply or a cache entry parses. refreshView and the sharing code read it.
	 */
	private PageInfors pageInfors;

	private ScrollView scrollView;
	
	private AppsEmptyView emptyView;
	/**
	 * The server address plus the action path. Together with contentId it is the key under which
	 * replies are saved to and read from CacheManager.
	 */
	private String requestUrl;
	HttpRequester requestManager;
	/**
	 * Read from preferences in onCreate, and false when nothing is stored. It controls both saving
	 * replies and reading them back.
	 */
	protected Boolean cacheEnabled = false;
	
	public Photo_Info_Tab_Level1Layout2DetailFragment() {
		super();
	}
	/**
	 * 带关联fragment和层级的构造方法
	 * 
	 * @param relatedFragment
	 * @param containerId
	 */
	public Photo_Info_Tab_Level1Layout2DetailFragment(AppsRootFragment relatedFragment,int containerId) {
		super(relatedFragment, containerId);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = this.getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		// The stored OpenCache value under cache.data is cast to Boolean, so it must have been
		// written as a boolean.
		cacheEnabled = (Boolean) PrefsConfig.readConfig(context, "cache.data", "OpenCache", false, 2);
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level1_layout2_detail_view,container, false);
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
		Bundle bundle = getArguments();
		// The arguments must already hold a String under "id". The list fragment's onItemClick
		// sets them before pushing this fragment.
		contentId = (String) bundle.get("id");
		initView(root);
		requestManager = new HttpRequester(getActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put("tabContentId", contentId);
		// Asks for a callback-wrapped reply. httpRequestDidFinish therefore extracts the object
		// with AppsUtils.subStringToJSONObject instead of parsing the text directly.
		params.put("jsoncallback", "apps123callback");
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl);
		sb.append("/Apps123/tabs_getPhotoInfoTab.action");
		// Stored before the post because both callbacks later use it as the cache key.
		requestUrl = sb.toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		// The outcome returns through this fragment's httpRequestDidFinish or httpRequestDidFail.
		requestManager.post(Photo_Info_Tab_Level1Layout2DetailFragment.this, sb.toString(), params);	
		return root;
	}
	
	
	/**
	 * Must run before any callback touches the views, which is why onCreateView calls it ahead of
	 * the post.
	 */
	public void initView(View root){
		dateView = (TextView) root.findViewById(R.id.level1_layout2_textview_data);
		scrollView = (ScrollView) root.findViewById(R.id.level1_layout2_detail_scrollview);
		emptyView = (AppsEmptyView) root.findViewById(R.id.level1_layout2_detail_empty);
		titleView = (TextView) root.findViewById(R.id.level1_layout2_textview_title);
		descriptionView = (WebView) root.findViewById(R.id.level1_layout2_myshow_description);
	}
	
	@Override
	public void onDestroyView() {
		// Hides the share button that onCreateView made visible.
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}
	
	/**
	 * 对View进行赋值
	 */
	public void refreshView(){
		// Needs pageInfors to be non-null. Both callers check it before calling.
		titleView.setText(pageInfors.getTitle());
		descriptionView.loadDataWithBaseURL("", pageInfors.getDetailDescription(), "text/html", "UTF-8", "");
		dateView.setText(pageInfors.getDate());
	}

	@Override
	public void appsShareBtClickt(Button button) {
		// Before any data has loaded, the tap is ignored.
		if(null != pageInfors){
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_SUBJECT, pageInfors.getTitle());
			intent.putExtra(Intent.EXTRA_TITLE, pageInfors.getTitle());
			//设置图片文件,读取app缓存目录的图片
			File file = null;
			if(!TextUtils.isEmpty(pageInfors.getSharePic())){
				String path =  LocalImageStore.getInstance().getStoragePath(context, context.getPackageName()+"/cachedImages");
				// The picture is looked up in cachedImages by the last path segment of its URL.
				// For example, a share picture ending in /a/b.jpg maps to <storage path>/b.jpg. It
				// is attached only if that file exists.
				file = new File(path+"/"+pageInfors.getSharePic().substring(pageInfors.getSharePic().lastIndexOf("/")+1));
				if(file.exists()){
					Uri uri = Uri.fromFile(file);
					intent.putExtra(Intent.EXTRA_STREAM, uri);
				}
			}
			String description = pageInfors.getDetailDescription();
			String title = pageInfors.getTitle();
			if(!TextUtils.isEmpty(description)){
				description = CommonUtils.filterHtmlEncoding(CommonUtils.filterHtmlTag(description));
				title = pageInfors.getTitle();
				// replaceAll treats (XXX) as a regex group, so each plain XXX in share_content
				// becomes the quoted app name.
				String projectName = context.getResources().getString(R.string.share_content).replaceAll("(XXX)", "\""+AppsProjectInfo.getInstance(this.getActivity()).getAppName()+"\"");
				int wordCount;
				//判断字数   有图片110个字  无图片140个字
				if(file != null && file.exists()){
					//有图片
					wordCount = 110-CommonUtils.getWordCount(title+" "+projectName);
				}else{
					wordCount = 140-CommonUtils.getWordCount(title+" "+projectName);					
				}
				// Example: with no picture, if title plus projectName counts 40, the budget is
				// 100. A 150-character body is then cut to 94 characters and followed by "......"
				// and projectName. A body of 100 characters or fewer is kept whole.
				if(description.length() > wordCount){
					wordCount -= 6;
					// Math.max stops the cut from going below zero when the title and app name
					// alone use up the budget, so the body is dropped instead of substring
					// throwing.
					description = title+" "+description.substring(0,Math.max(0, wordCount))+"......"+projectName;
				}else{
					description = title+" "+description+projectName;
				}
				// The same text goes into sms_body and EXTRA_TEXT, so SMS apps and other share
				// targets both get it.
				intent.putExtra("sms_body", description);
				intent.putExtra(android.content.Intent.EXTRA_TEXT, description);
			}
			// Launched through the host activity, so the result with code 11 goes to that activity
			// rather than to this fragment.
			this.getActivity().startActivityForResult(Intent.createChooser(intent, pageInfors.getTitle()), 11);
		}
	}
	
	

	@Override
	public void httpRequestDidFail(HttpRequester httprequest, String url) {
		// No reply came back, so false makes DealCacheView show the no-network view when it has no
		// cached data.
		onCancelLoadingDialog();
		//加载缓存中数据
		DealCacheView(false);
	}
	
	@Override
	public void httpRequestDidFinish(HttpRequester httprequest, String requestTag,String info) {
		onCancelLoadingDialog();
		//加载缓存中数据
		if(TextUtils.isEmpty(info)){
			// The server answered with nothing, so true makes DealCacheView show the empty-content
			// view when it has no cached data.
			DealCacheView(true);
		}else{
			//获取数据  序列化  缓存到本地
			try {
				JSONObject obj = AppsUtils.subStringToJSONObject(info);
				if(cacheEnabled){
					// Saved once subStringToJSONObject returns without throwing, even if obj is
					// null or createFromJSON fails later.
					CacheManager.defaultManager().saveAndClear(context, requestUrl, contentId, info, 1);
				}
				if (obj != null) {
					pageInfors = PageInfors.createFromJSON(obj);
				}
			} catch (Exception e) {
				// A parse failure is only logged. pageInfors keeps its previous value, which is
				// null on a first load.
				e.printStackTrace();
			}
			if (pageInfors != null) {
				if (!TextUtils.isEmpty(pageInfors.getSharePic())) {
					// Starts loading the share picture. The share button later attaches it only if
					// a file with that name is found in cachedImages.
					imageLoader.loadBitmap(context, pageInfors.getSharePic(),null, new DetailImageLoadListener(Photo_Info_Tab_Level1Layout2DetailFragment.this), true);	
				}
				refreshView();
			} else {// 如果解析数据为空
				// Nothing usable was parsed, so the content is hidden and the empty-content view
				// is shown.
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
			
		}
	}
	
	/**
	 * 缓存操作  或  判断加载空页面 还是无网络页面
	 */
	public void DealCacheView(boolean NetworkState){
		if(cacheEnabled){
			PageInfors pageInfors = ReadCacheDate();
			if(pageInfors != null){
				this.pageInfors = pageInfors;
				if (this.pageInfors != null) {
					if (!TextUtils.isEmpty(pageInfors.getSharePic())) {
						imageLoader.loadBitmap(context, pageInfors.getSharePic(),null, new CacheImageLoadListener(Photo_Info_Tab_Level1Layout2DetailFragment.this), true);	
					}
					refreshView();
				}
			}else{//缓存中为空时
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if(NetworkState){
					emptyView.setEmptyContentShow();
				}else{
					emptyView.setNotNetShow();
				}			
			}
		}else{//设置数据缓存关闭时
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if(NetworkState){
				emptyView.setEmptyContentShow();
			}else{
				emptyView.setNotNetShow();
			}	
		}
	}
	
	/**
	 * 加载缓存数据
	 */
	public PageInfors ReadCacheDate(){
		// Gives null when caching is off. Otherwise it returns what CacheManager holds for
		// requestUrl and contentId.
		return cacheEnabled ? CacheManager.defaultManager().ReadPhotoInfoDetailfromDetailCache(context, requestUrl, contentId) : null;
	}
	
	/**
	 * 取消加载对话框
	 */
	@Override
	public void onCancelLoadingDialog() {
		// Both HTTP callbacks call this first, so the dialog shown in onCreateView closes however
		// the request ends.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
