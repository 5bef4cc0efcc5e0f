/*
 * Shows the logged-in member's circle home page, with a profile header and a paged list of circle
 * comments, and lets the member replace the header background image. Loading is chained: onResume
 * requests the member record, and only after it parses is page 1 of the comments requested. Each
 * reply is routed in httpRequestDidFinish or httpRequestDidFail by comparing its url with
 * memberUrl, commentsUrl or updateUrl. The comments list is shared with the adapter, and once a
 * first page is shown its index 0 holds a header entry carrying the member. A background change
 * goes picker or camera, then onActivityResult, then an upload task or resize thread, then
 * updateMemberBackground, and success broadcasts the action this fragment's own receiver listens
 * for. With caching on, first pages are saved and read back when a request fails.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.utilities.BitmapUtils;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.ItemsDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.CirclePages;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.base.vo.nh.MemberVo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * 直谱界面
 */
@SuppressLint("ValidFragment")
public class CircleLayout1UserHomeFragment extends AppsNormalFragment implements
		View.OnClickListener, HttpRequestListener, OnLoadMoreRefreshListener,ItemClickListener ,LoadingCancelListener{

	/**
	 * Set when the server's count is reached or only the header entry remains; onLoadMore asks for
	 * nothing more while it is true.
	 */
	protected boolean isLastPage;//是否已是最后一页
	protected LoadingDialog loadingDialog;//数据加载提示控件
	private String title;
	private String serverUrl;
	private String memberUrl;
	private String commentsUrl;
	/**
	 * Member and comment requests each get their own requester, created on first use and then
	 * reused.
	 */
	private HttpRequester memberRequest;
	private HttpRequester commentsRequest;
	/**
	 * The same instance is handed to the adapter in onCreate and again through setCount after each
	 * change.
	 */
	private ArrayList<CommentVO> comments;
	/**
	 * Stays null until a member reply parses or a cached member is read; it decides whether the
	 * list or the empty view is shown.
	 */
	private MemberVo member;
	private ImageLoader dataHolder = new ImageLoader();

	private AppsRefreshListView listView;//列表view
	private AppsEmptyView emptyView;//获取数据失败空view
	private CircleLayout1UserHomeAdapter commentAdapter;
	RelativeLayout.LayoutParams layoutParams;
	private RelativeLayout navigationView;//顶部导航view
	private View commentEntryView;
	private Button commentButton;//评论点击按钮
	AppsFitnessImageView backgroundImage;//用户背景图片
	AppsFitnessImageView avatarImage;//用户头像
	

	Context context;
	private Resources resources;
	private RelativeLayout relativeLayout;
	private BroadcastReceiver refreshReceiver;

	/********头像和背景***********************/
	public Bitmap pendingBitmap;// 图片Bitmap
	Bitmap photoBitmap;//原生拍照获得图片Bitmap
	/**
	 * Becomes true only when an upload reply's msg is "image upload too many"; nothing in this
	 * class resets it.
	 */
	boolean imageUploadLimited = false;// 判断有没有达到限额
	private final String mimeType = "image/*";//图片类型标识
	private final int pickImageRequest = 2;//调用相册标识
	/**
	 * Filled in onCreateView as external storage, then the package name, then "photos"; openCamera
	 * creates it if it is missing.
	 */
	String photoDir = null;//照片临时存储路径
	private final int takePhotoRequest = 1;//调用拍照标识
	/**
	 * Matches Activity.RESULT_CANCELED, whose value is 0, so cancelled picker or camera results
	 * are ignored.
	 */
	private int cancelResultCode = 0;//拍照取消标识
	/*********分页加载***************************************/
	private final int startPage = 1;//起始分页加载页码
	/**
	 * Taken from the server's current field on each comments reply, not from the page that was
	 * asked for.
	 */
	private int currentPage=1;//位置分页加载页码

	private final int maxImageBytes = 500000;//照片最大容量
	private final String tempImageName = "xinpu_temp.jpg";
	String updateUrl;//更新背景对应的url
	/**
	 * Written by uploadImage, copied into the member's background when the update succeeds, then
	 * cleared.
	 */
	String uploadedImageUrl = null;//照片上传成功后返回的图片路径,服务器
	/**
	 * When true, onResume fetches the member again and resets the flag.
	 */
	public boolean needsRefresh=false;//数据是都需要刷新
	protected Boolean cacheEnabled=false;//是否开启缓存
	final Handler handler = new CircleLayout1UserHomeHandler(this);
	/**
	 * Built in RegisterReeiverBoast as "cirlce" plus the app id, the same action the
	 * update-success branch broadcasts.
	 */
	public String receiverAction;

	public CircleLayout1UserHomeFragment() {
	}

	/**
	 * Constructor.
	 * 
	 * @param parent
	 * @param containerId
	 */
	public CircleLayout1UserHomeFragment(AppsRootFragment parent, int containerId) {
		super(parent, containerId);
	}

	/**
	 * 加载用户界面信息
	 */
	private void requestMemberInfo() {
		if (memberRequest == null) {
			memberRequest = new HttpRequester(this.getActivity());
		}

		Map<String, String> params = new HashMap<String, String>();
		// The tab id comes from fragmentInfo, so that must be set before the request is made.
		params.put("customizetabId", this.fragmentInfo
				.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		// memberId is read from the loginFile preferences and is null when it has not been stored.
		params.put("memberId", (String) PrefsConfig.readConfig(
				context, "loginFile", "memberId", null,
				5));
		// Kept in a field so the reply can be routed by url equality and so the member cache can
		// be keyed by it.
		this.memberUrl = new StringBuffer().append(this.serverUrl).append(
				"/Apps123/tabs_getMember.action").toString();
		// The dialog only exists after onCreateView, so this guard covers earlier calls.
		if (this.loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(this.context,
					R.string.str_loading));
		}

		// The reply comes back to this fragment's httpRequestDidFinish or httpRequestDidFail with
		// this url.
		memberRequest.post(this, this.memberUrl, params);
	}
	/**
	 * 加载个人直谱列表
	 * @param page
	 */
	private void requestComments(int page) {
		if (commentsRequest == null) {
			commentsRequest = new HttpRequester(this.getActivity());
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", this.fragmentInfo
				.getCustomizeTabId());
		// The page number is sent as "current"; 1 always reloads from the top.
		params.put("current", String.valueOf(page));
		params.put("jsoncallback", "apps123callback");
		params.put("memberId", (String) PrefsConfig.readConfig(context,
				"loginFile", "memberId", null,
				5));

		// Rebuilt on every call but always to the same value; routing and the comments cache key
		// depend on it.
		this.commentsUrl = new StringBuffer().append(this.serverUrl).append(
				"/Apps123/tabs_getCircleComments.action").toString();
		// Shows the dialog only if it is not already up, so a load-more during another load does
		// not stack dialogs.
		if (this.loadingDialog != null && !this.loadingDialog.isShowing()) {
			loadingDialog.show(CommonUtils.getString(this.context,
					R.string.str_loading));
		}

		commentsRequest.post(this, this.commentsUrl, params);
	}
	/**
	 * 启动相机拍照
	 */
	private void openCamera() {
		if (!BitmapUtils.isHasSdcard()) {
			Toast.makeText(getActivity(), R.string.no_sdcard,
					Toast.LENGTH_LONG).show();
		} else {
			try {
				// The folder is created on demand so the camera has somewhere to write its file.
				File parentDirectory = new File(photoDir);
				if (!parentDirectory.exists()) {
					parentDirectory.mkdirs();
				}
				Intent intent = new Intent(
						"android.media.action.IMAGE_CAPTURE");
				File file = new File(parentDirectory,
						ImageLoadHelper.createPhotoName());
				// The path goes into static PhotoPaths so onActivityResult can find the file after
				// the camera activity returns.
				PhotoPaths.capturedPhotoPath = file.getAbsolutePath();
				Uri uri = Uri.fromFile(file);
				intent.putExtra("orientation", 0);
				// "output" is the standard capture-output extra, so the camera writes the full
				// image into this file.
				intent.putExtra("output", uri);
				// The request code is built from the fragment's unique tag; for a tag "3" it is 3
				// * 10 + 1 = 31.
				int requestCode = Integer.parseInt(getUniqueTag()) * 10 + takePhotoRequest;
				// When the activity is embedded in a parent activity, the parent launches the
				// camera so the result reaches the host.
				if (getActivity().getParent() == null) {
					getActivity().startActivityForResult(intent, requestCode);
				} else {
					getActivity().getParent().startActivityForResult(intent,
							requestCode);
				}
			} catch (Exception e) {
				// Failures such as a non-numeric unique tag are only logged, and no camera opens.
				e.printStackTrace();
			}
		}
	}
	/**
	 * 显示提示信息对话框
	 * @param Message
	 */
	private void showMessageDialog(String Message) {
		// Both buttons of this single-message dialog simply dismiss it.
		final CommonDialog commonDialog = new CommonDialog(context,
				1);
		commonDialog.show();
		commonDialog.setDialogMessage(Message);
		commonDialog
				.setDialogBtClickinterfaceListen(new CommonDialog.DialogBtClickinterface() {
					@Override
					public void onSure() {
						commonDialog.dismiss();
					}

					@Override
					public void onCancle() {
						commonDialog.dismiss();
					}
				});
	}
	/**
	 * 显示时光轴界面
	 * @param comments
	 */
	private void showComments(ArrayList<CommentVO> comments) {
		// On the first page the list is emptied and the header entry is inserted at index 0 before
		// the page's rows.
		if (this.currentPage == startPage) {
			this.comments.clear();
			// The adapter is told about the clear before the list is refilled.
			commentAdapter.notifyDataSetChanged();
			CommentVO headerCVO=new CommentVO();
	    	if(member!=null){
	    		headerCVO.setmMemberVo(member);
	    	}
	    	this.comments.add(headerCVO);
			if(comments.size()>0){
			this.comments.addAll(comments);
			}
		} else if(comments.size()>0){
			this.comments.addAll(comments);
		}
		
		commentAdapter.setCount(this.comments);

		// A size of 1 means only the header is present; for example, a first page with no rows
		// ends paging at once.
		if (this.comments.size()==1) {
			this.isLastPage=true;
			if (this.isLastPage) {
				listView.setIsLastPage(true);
			}
		}
	}
	/**
	 * 更新背景信息
	 * @param background
	 * @return
	 */
	final boolean updateMemberBackground(String background) {
		// Stored in a field so httpRequestDidFinish can recognise the update reply.
		this.updateUrl=AppsDataInfo
				.getInstance(getActivity()).getServer()+"/Apps123/tabs_updateMember.action";
		Map<String, String> params = new HashMap<String, String>();
		// With "?" as callback, the reply is wrapped, and the success branch trims it to the text
		// between the first "{" and the last character.
		params.put("jsoncallback", "?");
		params.put("background", background);
		params.put("memberId", (String) PrefsConfig.readConfig(context,
				"loginFile", "memberId", null,
				5));
		try {
			// loadingDialog is used without a null check here, so this must run only after
			// onCreateView has created it.
			if (!loadingDialog.isShowing())
				loadingDialog.show(CommonUtils.getString(this.context,
						R.string.sumbiting));
			HttpRequester requester = new HttpRequester(getActivity());
			requester.post(this, updateUrl, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The returned true only means the request was sent; the outcome arrives in
		// httpRequestDidFinish or httpRequestDidFail.
		return true;
	}
	/**
	 * 上传图片操作
	 * @param filePath
	 * @return
	 */
	final boolean uploadImage(String filePath) {
		// The HTTP call runs synchronously on the calling thread, so this must not be called on
		// Android's main thread.
		String token = (String) PrefsConfig.readConfig(this.context,
				"tokenFile", "token", null, 5);
		StringBuffer response = new StringBuffer();
		String serverUrl=AppsDataInfo
				.getInstance(getActivity()).getServer();
		String action = serverUrl+"/Apps123/imageUpload_uploadImage.action";
		boolean result = false;

		// The multipart body carries the app id and token as text parts and the image as the
		// "file" part.
		MultipartEntity reqEntity = new MultipartEntity();
		try {
			reqEntity
					.addPart("appId", new StringBody(AppsProjectInfo
							.getInstance(this.context).appID));
			reqEntity.addPart("token", new StringBody(token));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		JSONObject jobject;
		try {
			// An empty path returns false before any network work.
			if (TextUtils.isEmpty(filePath))
				return false;

			File file = new File(filePath);
			// If the file does not exist, the request is still sent, only without a file part.
			if (file.exists()) {
				FileBody fileBody = new FileBody(file);
				reqEntity.addPart("file", fileBody);
			}

			HttpPost post = new HttpPost(action);
			post.setEntity(reqEntity);
			DefaultHttpClient client = new DefaultHttpClient();
			HttpResponse respone = client.execute(post);
			HttpEntity resultEntity = respone.getEntity();
			InputStream is = resultEntity.getContent();
			// The whole body is read into one string, with the lines joined without separators.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while ((line = reader.readLine()) != null) {
				response.append(line);
			}
			// This is the Json String back from server:
			String serverResponse = response.toString();
			if (TextUtils.isEmpty(serverResponse))
				return false;

			jobject = new JSONObject(serverResponse);

			// Cleared before parsing so a url from an earlier upload is never reused.
			uploadedImageUrl = null;
			// A reply without a boolean status throws, and the catch below turns that into false.
			result = jobject.getBoolean("status");
			if (jobject.has("url")) {
				uploadedImageUrl = jobject.getString("url");
			}
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
			return result;
		}

		try {
			// msg is read separately; a reply without it only logs here and leaves the result
			// unchanged.
			String errorMsg = jobject.getString("msg");
			if (!result && !TextUtils.isEmpty(errorMsg)) {
				if (errorMsg.equals("image upload too many"))
					imageUploadLimited = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	/**
	 * 缓存信息处理
	 */
	public void DealCirclePagesCacheView() {
		CirclePages data=null;
		// Used as a fallback for the first page when the comments request fails; with caching off
		// it does nothing.
		if (cacheEnabled) {// 如果开启缓存，去读缓存
			data = ReadCirclePagesCacheDate();
			if (data!= null) {
				// The cached reply's current page becomes the paging position, so load-more
				// continues after it.
				this.currentPage = data.getCurrent();
			}
			// With no cached rows, only the header is shown if a member is known; otherwise the
			// list is hidden.
			if (data == null || data.getPageList()==null||data.getPageList().size() <= 0) {
				if (member != null) {
					showComments(new ArrayList<CommentVO>());
				}else {
					listView.setVisibility(View.INVISIBLE);
				}
			} else {
				this.showComments(data.getPageList());
				// One is subtracted for the header entry; with count 25 and 25 rows the size is
				// 26, so 25 >= 25 ends paging.
				if (this.comments.size() - 1>=data.getCount()) {
					this.isLastPage = true;
					listView.setIsLastPage(true);
				} else {
					this.isLastPage = false;
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				}
			}
		}
	}
	/**
	 * 即时信息缓存处理
	 * @param isEmptyContent
	 */
	public void DealMemberVoCacheView(boolean isEmptyContent) {
		MemberVo data=null;
		if (cacheEnabled) {

			// A cached member replaces the field, but a null cache read keeps any member already
			// loaded.
			data = ReadMemberVoCacheDate();
			if (data!= null) {
				this.member=data;
			}
		}
		// If a member is known from either source, its noComment flag is published and page 1 of
		// the comments is requested.
		if(member!=null){
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			AppsUtils.noComment=this.member.isNoComment();
			requestComments(startPage);
		}else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			// The flag picks between the empty-content and the no-network message;
			// httpRequestDidFail passes false.
			if (isEmptyContent) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
	}
	public CirclePages ReadCirclePagesCacheDate() {
		CirclePages data = null;
		if (cacheEnabled) {
			// Keyed by commentsUrl and the tab id; the key is null until requestComments has run
			// once.
			data=CacheManager.defaultManager()
					.ReadCirclePagesCache(context, commentsUrl,
							this.fragmentInfo.getCustomizeTabId());
		}
		return data;
	}

	/**
	 * 读取用户信息缓存
	 * @return MemberVo
	 */
	public MemberVo ReadMemberVoCacheDate() {
		MemberVo data=null;
		if (cacheEnabled) {
			String memberId = (String) PrefsConfig.readConfig(context,
					"loginFile", "memberId", null,
					5);
			// Keyed by memberUrl and the logged-in memberId, the same keys used when the member
			// reply is saved.
			data = CacheManager.defaultManager().ReadMemberVoCache(
					context,this.memberUrl,
					memberId);
		}
		return data;
	}
	/**
	 * 注册留言时光轴广播
	 */
	public void RegisterReeiverBoast() {
		// The receiver is created only once, so repeated calls register the same instance.
		if(refreshReceiver==null){
		refreshReceiver=new CircleLayout1UserHomeReceiver(this);
		}
		receiverAction="cirlce"+AppsProjectInfo.getInstance(context).appID;
		IntentFilter filter=new IntentFilter();
		filter.addAction(receiverAction);
		// Registered here from onCreateView and unregistered in onDestroy through
		// unRegisterReeiverBoast.
		context.registerReceiver(refreshReceiver, filter);
	}
	/**
	 * 从网络获取数据失败的回调方法
	 */
	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// Every failure first dismisses the dialog and stops both list animations.
		this.onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if (url.equals(memberUrl)) {
			if (cacheEnabled) {
				DealMemberVoCacheView(false);
			} else {
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setNotNetShow();
			}
		} else if (url.equals(commentsUrl)) {
			// Only a failed first page falls back to the cache; a failed later page just redraws
			// what is already there.
			if (cacheEnabled&&currentPage==startPage) {
				DealCirclePagesCacheView();
			} else {
				if(member!=null){
					showComments(new ArrayList<CommentVO>());
				}else {
					listView.setVisibility(View.INVISIBLE);
				}
			}
		}else {
			// Any other url, here the background update, reports the failure in a dialog.
			String message = context.getResources().getString(
					R.string.sumbit_faile);
			showMessageDialog(message);
		}
	}
	/**
	 * 从网络获取数据成功的回调方法
	 */
	@Override
	public void httpRequestDidFinish(HttpRequester request, String url,
			String response) {
		// Both the dialog and the list animations are stopped before the reply is looked at.
		this.onCancelLoadingDialog();
		this.onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// An empty reply is ignored for every url, so the screen stays as it was.
		if(!TextUtils.isEmpty(response)){
		if (url.equals(memberUrl)) {
			if (cacheEnabled) {
				String memberId = (String) PrefsConfig.readConfig(context,
						"loginFile", "memberId", null,
						5);
				// The raw reply is cached under memberUrl and memberId before parsing, so a later
				// offline start can rebuild from it.
				CacheManager.defaultManager().saveAndClear(context,memberUrl,
						memberId, response, 1);
			}
			JSONObject jobject = AppsUtils
					.subStringToJSONObject(response);
			try {
				this.member=member;
				// If parsing throws, the error is only logged and member keeps its previous value.
				member = MemberVo.createFromJSON(jobject);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(member!=null){
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				// noComment is kept in static AppsUtils, where onClick reads it to allow or refuse
				// a new post.
				AppsUtils.noComment=this.member.isNoComment();
    			listView.setVisibility(View.VISIBLE);
    			// The comments are requested only here, after the member is known, so the header
    			// entry can carry it.
    			requestComments(startPage);
    		}else {
    			listView.setVisibility(View.GONE);
   			  emptyView.setVisibility(View.VISIBLE);
   			  emptyView.setEmptyContentShow();
    		}
		} else if (url.equals(commentsUrl)) {
			CirclePages data = null;
			JSONObject jobject = null;
			jobject = AppsUtils.subStringToJSONObject(response);
			try {
				data = CirclePages.createFromJSON(jobject);
			
				if (data!= null) {
					// The server's reported page replaces currentPage before the cache decision
					// below.
					this.currentPage = data.getCurrent();
				}
				if (cacheEnabled) {
					// Only first-page replies are cached, so the cache always holds page 1.
					if(currentPage==startPage){
					CacheManager.defaultManager().saveAndClear(
							context, commentsUrl,
							this.fragmentInfo.getCustomizeTabId(),
							response, 1);
					}
				}
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			if (data == null || data.getPageList()==null||data.getPageList().size() <= 0) {
				if (member != null) {
					showComments(new ArrayList<CommentVO>());
				}else {
					listView.setVisibility(View.INVISIBLE);
				}
			} else {
				listView.setVisibility(View.VISIBLE);
				this.showComments(data.getPageList());
				// The same last-page test as the cache path; the header entry is excluded from the
				// count.
				if (this.comments.size() - 1>=data.getCount()) {
					this.isLastPage = true;
					listView.setIsLastPage(true);
				} else {
					this.isLastPage = false;
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				}
			}
		} else if (url.equals(updateUrl)) {
			this.onCancelLoadingDialog();
			boolean result = false;
			String tempMsg = null;
			if (!TextUtils.isEmpty(response)) {
				try {
					// Drops everything before the first "{" and the final character, so
					// "cb({...})" becomes "{...}".
					response = response.substring(response.indexOf("{"),
							response.length() - 1);
					JSONObject jobject = new JSONObject(response);
					// Success requires an integer status equal to 1; a missing or non-numeric
					// status counts as failure.
					result = jobject.getInt("status") == 1 ? true : false;
					if (jobject.has("reason")) {
						tempMsg = jobject.getString("reason");
					}

				} catch (Exception e) {
					result = false;
				}
			}

			if (result) {
				final CommonDialog commonDialog = new CommonDialog(context,
						1);
				commonDialog.show();
				commonDialog.setDialogMessage(R.string.sumbit_sucess);
				commonDialog.setDialogLeftButText(R.string.sure);
				commonDialog
						.setDialogBtClickinterfaceListen(new CommonDialog.DialogBtClickinterface() {
							@Override
							public void onSure() {
								commonDialog.dismiss();
							}

							@Override
							public void onCancle() {
								commonDialog.dismiss();
							}
						});
				// The header image is replaced only when the upload returned a url.
				if (member != null && !TextUtils.isEmpty(uploadedImageUrl)) {
					member
							.setBackground(uploadedImageUrl);
					if (member!= null
							&& !TextUtils.isEmpty(member.getBackground())) {
						// The height is 0.4375 of the screen width; for 720 it is 315, so
						// "a/b.jpg" becomes "a/b_r720x315.jpg".
						int heightPX = (int) (AppsFragmentContainerActivity.screenWidth * 0.4375f);
						String str = String.format("_r%dx%d",
								AppsFragmentContainerActivity.screenWidth,
								heightPX);

						String image = member.getBackground();
						String imagePrefix = image.substring(0,
								image.lastIndexOf("."));
						String imageSuffix = image.substring(
								image.lastIndexOf("."), image.length());
						String mLastImageUrl = imagePrefix + str + imageSuffix;

						// start load image
						backgroundImage.startLoadImage(mLastImageUrl, 0,
								true, new int[] {
										AppsFragmentContainerActivity.screenWidth,
										heightPX });
					}else {
						backgroundImage.setBackgroundResource(R.drawable.quan_top_bg);
					}
				}
				// The broadcast reaches every receiver registered for this action, this fragment's
				// own included.
				String action="cirlce"+AppsProjectInfo.getInstance(context).appID;
				Intent intent = new Intent(action);
				context.sendBroadcast(intent);
				// Pending image state is cleared so the next pick or capture starts fresh.
				photoBitmap = null;
				pendingBitmap = null;
				PhotoPaths.capturedPhotoPath = null;
				PhotoPaths.selectedPhotoPath = null;
				uploadedImageUrl = null;
			} else {
				// A server-given reason is shown in preference to the generic failure text.
				if (!TextUtils.isEmpty(tempMsg)) {
					showMessageDialog(tempMsg);
				} else {
					String message = context.getResources().getString(
							R.string.sumbit_faile);
					showMessageDialog(message);
				}
			}
		}
		}
	}
	/**
	 * 设置详细信息列表
	 * 
	 * @param rootView
	 */
	public void initCommentView(View rootView) {
		listView = (AppsRefreshListView) rootView
				.findViewById(R.id.cicle_listView);
		// Pull-to-refresh and load-more events come back to onRefresh and onLoadMore on this
		// fragment.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setRefreshListViewListener(this);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		// The adapter is created in onCreate, which runs before onCreateView reaches this call.
		listView.setAdapter(commentAdapter);
		emptyView = (AppsEmptyView) rootView
				.findViewById(R.id.cicle_emptyview);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
		// Results with resultCode 0 skip everything, super.onActivityResult included.
		if (resultCode != cancelResultCode) {
			// The request code is compared with takePhotoRequest itself.
			if (requestCode == takePhotoRequest) {
				Activity activity = this.getActivity();
				if (resultCode == Activity.RESULT_OK) {
					PhotoPaths.selectedPhotoPath = null;
					backgroundImage.setBackgroundResource(R.drawable.no_img);
					if (photoBitmap != null && !photoBitmap.isRecycled()) {
						photoBitmap.isRecycled();
						photoBitmap = null;
					}

					// Without a stored capture path there is no file to upload, so a failure
					// dialog is shown and the method returns.
					if (TextUtils.isEmpty(PhotoPaths.capturedPhotoPath)) {
						final CommonDialog commonDialog = new CommonDialog(getActivity(),
								1);
						commonDialog.show();
						commonDialog.setDialogMessage(R.string.operation_faile);
						commonDialog.setDialogLeftButText(R.string.sure);
						commonDialog
								.setDialogBtClickinterfaceListen(new CommonDialog.DialogBtClickinterface() {
									@Override
									public void onSure() {
										commonDialog.dismiss();
									}

									@Override
									public void onCancle() {
										commonDialog.dismiss();
									}
								});
						return;
					}

					File photoFile = new File(PhotoPaths.capturedPhotoPath);
					// The captured file becomes the selected photo, and the upload task is started
					// only when that path is set.
					PhotoPaths.selectedPhotoPath = PhotoPaths.capturedPhotoPath;
					photoBitmap = BitmapUtils.readPictureFroSDK(PhotoPaths.capturedPhotoPath, 10);
					if (!TextUtils.isEmpty(PhotoPaths.selectedPhotoPath)) {
						new CircleLayout1UserHomeUploadTask(this,context).execute();
					}

				}
			}

			// An album pick hands its uri to a separate thread, which handles it off the main
			// thread.
			if (requestCode == pickImageRequest) {
				if (data == null) {
					Toast.makeText(getActivity(), "data null",
							Toast.LENGTH_LONG).show();
					return;
				}

				backgroundImage.setBackgroundResource(R.drawable.no_img);
				if (photoBitmap != null && !photoBitmap.isRecycled()) {
					photoBitmap.isRecycled();
					photoBitmap = null;
				}

				PhotoPaths.selectedPhotoPath = null;

				Uri uri = data.getData();
				Thread resizeThread=new CircleLayout1UserHomeImageThread(this, uri);
				resizeThread.start();

			}

			super.onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {
			// Any exception in result handling is logged and shown as an operation-failed dialog.
			e.printStackTrace();
			final CommonDialog commonDialog = new CommonDialog(getActivity(),
					1);
			commonDialog.show();
			commonDialog.setDialogMessage(R.string.operation_faile);
			commonDialog
					.setDialogBtClickinterfaceListen(new CommonDialog.DialogBtClickinterface() {
						@Override
						public void onSure() {
							commonDialog.dismiss();
						}

						@Override
						public void onCancle() {
							commonDialog.dismiss();
						}
					});
		}
	}
	/**
	 * 取消加载数据提示框
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog!=null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cicle_main_operation: {
			// The dialog's first item opens the album picker and its second item opens the camera.
			final ItemsDialog dialog = new ItemsDialog(context);
			dialog.show();

			dialog.setDialogItems1Message(context.getResources().getString(R.string.albums));
			dialog.setDialogItems2Message(context.getResources().getString(R.string.camera));
			dialog.setDialogItemsBtClickinterfaceListen(new ItemsDialog.DialogItemsBtClickinterface() {

				@Override
				public void onSure() {// 相册选择
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType(mimeType);
					// The album is started from the fragment, so its result comes back to this
					// fragment's onActivityResult.
					startActivityForResult(intent, pickImageRequest);
					dialog.dismiss();
				}

				@Override
				public void onCancle() {// 相机选择
					openCamera();
					dialog.dismiss();
				}
			});

			break;
		}
		case R.id.comment_setting_Button: {
			// noComment was set from the member record; when it is true, a message is shown
			// instead of the posting screen.
			if(!AppsUtils.noComment){
		    	Bundle bundle=new Bundle();
		    	bundle.putBoolean("announce", true);
		    	bundle.putString("title", this.fragmentInfo.getTitle());
		    	// A null commentId opens the comment screen for a new post, not a reply.
		    	bundle.putString("commentId", null);
		    	CircleLayout1Fragment_tabs_Comment_layout1 commentLayout1Fragment=new CircleLayout1Fragment_tabs_Comment_layout1();
		    	commentLayout1Fragment.fragmentInfo.setCustomizeTabId(this.fragmentInfo
								.getCustomizeTabId());
		    	commentLayout1Fragment.setArguments(bundle);
		    	this.navigationFragment.pushNext(commentLayout1Fragment,true);
		    }else {
		    	String message =context.getResources().getString(
						R.string.issue_can_not_comment);
		    	showMessageDialog(message);
		    }
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The context and the cache setting from "cache.data", default false, are read before
		// super.onCreate.
		context = getActivity();
		cacheEnabled = (Boolean) PrefsConfig.readConfig(this.context,
				"cache.data", "OpenCache", false,
				2);
		resources = context.getResources();
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// The list and the adapter are created here, so the views built in onCreateView can bind
		// to them.
		this.comments = new ArrayList<CommentVO>();
		commentAdapter = new CircleLayout1UserHomeAdapter(this, comments,context);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The arguments must carry a title; it is reused for the navigation title and the detail
		// screen.
		title = getArguments().getString("title");// 取得标题
		this.fragmentInfo.setTitle(title);
		View rootView = inflater.inflate(
				R.layout.fragment_tabs_circle_layout1_user_home_view,
				container, false);
		relativeLayout = (RelativeLayout) rootView
				.findViewById(R.id.circle_relative);

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.initCommentView(rootView);

		// The comment button is added to the activity's shared navigation bar and taken off again
		// in onDestroyView.
		navigationView = (RelativeLayout) ((AppsFragmentActivity) getActivity()).appsFragmentGetNavigationView();
		commentEntryView = inflater.inflate(
				R.layout.fragment_tabs_circle_layout1_enter_comment_view, null);
		navigationView.addView(commentEntryView, layoutParams);
		commentButton = (Button) commentEntryView
				.findViewById(R.id.comment_setting_Button);
		commentButton.setBackgroundResource(R.drawable.quan_topic);
		commentButton.setOnClickListener(this);
		
		this.serverUrl=AppsDataInfo
				.getInstance(context).getServer();
		// This fragment is passed as the cancel listener, so cancelling calls
		// onCancelLoadingDialog.
		loadingDialog = new LoadingDialog(context,
				R.style.LoadingDialog,  this);
		photoDir = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator
				+ context.getPackageName()
				+ File.separator + "photos";
		
		RegisterReeiverBoast();
		
		return rootView;
	}
	@Override
	public void onDestroy() {
		// The receiver registered in onCreateView is released here.
		unRegisterReeiverBoast();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// The button is removed from the shared navigation bar so it does not appear over other
		// screens.
		commentEntryView.setVisibility(View.GONE);
		if (navigationView != null && commentEntryView != null)
			navigationView.removeView(commentEntryView);
		if (photoBitmap != null && !photoBitmap.isRecycled()) {
				photoBitmap.isRecycled();
				photoBitmap = null;
			}
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Opens the detail screen for the tapped row's comment id, with isFromLocalUserMain set.
		CircleLayout1Fragment_tabs_Comment_Detail_layout1 detail=new CircleLayout1Fragment_tabs_Comment_Detail_layout1();
		detail.fragmentInfo.setCustomizeTabId(this.fragmentInfo
						.getCustomizeTabId());
		Bundle bundle=new Bundle();
		bundle.putBoolean("isFromLocalUserMain", true);
		bundle.putString("title", title);
		bundle.putString("commentId", comments.get(position).getId());
		detail.setArguments(bundle);
		this.navigationFragment.pushNext(detail,true);
	}

	// 分页加载更多实现方法
	@Override
	public void onLoadMore() {
		// Asks for the page after the server-reported one, and nothing once the last page is
		// reached.
		if (!this.isLastPage) {
			requestComments(currentPage + 1);
		}
	}

	@Override
	public void onRefresh() {
		// Page 1 makes showComments clear the list and rebuild it with the header first.
		requestComments(startPage);
	}

	@Override
	public void onResume() {
		// The adapter is rebound before the checks below decide whether anything needs loading.
		commentAdapter.setCount(this.comments);
		super.onResume();
		setTitle(title);
		// The order is: no member fetches it, a pending refresh fetches it again, an empty list
		// loads page 1, and otherwise the current data is redrawn.
		if (this.member == null) {
			requestMemberInfo();
		} else if (needsRefresh) {
			needsRefresh = false;
			requestMemberInfo();
		} else if (this.comments.size() <= 0) {
			requestComments(this.startPage);
		} else {
			commentAdapter.setCount(this.comments);

			if (this.isLastPage) {
				listView.setIsLastPage(true);
			}
		}
	}	
		public void unRegisterReeiverBoast() {
			try {
				// Exceptions, such as unregistering a receiver that was never registered, are only
				// logged.
				context.unregisterReceiver(refreshReceiver);
			} catch (Exception e) {
				e .printStackTrace();
			}
		}
}
