/*
 * Shows one forum section's topics as a paged, pull-to-refresh list and lets a logged-in member
 * post a new topic, with an optional photo, from a popup. onCreate reads the section arguments and
 * registers a broadcast receiver; onCreateView builds the adapter, the list, a navigation-bar post
 * button and the popup. onRefresh and onLoadMore call loadTopicPage, whose replies reach
 * httpRequestDidFinish, which merges pages into forumItems, or httpRequestDidFail, which rolls
 * currentPage back. sumbitData validates a post and either sends it through postTopic or first
 * hands the image to ImageCompressTask. Camera and album picks arrive in onActivityResult and
 * travel through the static ImagePathStore paths.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynxforum.LynxforumLayout1DetailFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.BitmapUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.ImagePathStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.ItemsDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.ForumListDetail;
import cn.tormerio.base.vo.nh.ForumListInfos;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

@SuppressLint({ "ValidFragment", "InlinedApi" })
public class LynxforumLayout1ListFragment extends AppsRootFragment implements View.OnClickListener,
        HttpRequestListener, OnLoadMoreRefreshListener, ItemClickListener, LoadingCancelListener{
	
	protected LoadingDialog loadingDialog;// 加载对话框
	protected AppsEmptyView emptyView;
	protected Context context;// context
	
	
	private HttpRequester httpRequest; // 网络请求框架

	private AppsRefreshListView listView;
	// Last parsed page reply; its getCount is the server's total, compared with forumItems.size()
	// to decide isLastPage.
	private ForumListInfos forumListInfos;
	// Every topic loaded so far across pages; the same list object is given to ForumListAdapter,
	// and onItemClick indexes it by row position.
	private ArrayList<ForumListDetail> forumItems;
	private ForumListAdapter forumAdapter;
	// Set once forumItems holds at least the server's total; while true, onLoadMore sends no
	// request.
	private boolean isLastPage;
	private String serverUrl;
	private final int firstPage = 1;
	AppsFragmentActivity parentActivity;
	private RelativeLayout navigationContainer;
	private View postButtonView;
	private Button postButton;
	private RelativeLayout.LayoutParams layoutParams;
	//pop
	private View popupView;
	ImageView addImageView;
	Button cancelButton;
	Button sendButton;
	PopupWindow postPopup;
	EditText titleEdit;
	EditText contentEdit;
	ImageView photoImageView;
	public String sectionName;
	private String projectDB;
	TextView numberText;

	// 提交论坛数据时所需要的参数
	String sectionId = "";
	String appId = "";
	String memberId = "";
	String postTitle = "";
	String postContent = "";
	String topicListUrl = "";
	String addTopicUrl = "";
	private Resources resources;
	// Page most recently requested: onLoadMore advances it before the reply arrives,
	// httpRequestDidFail steps it back, and it never drops below firstPage.
	private int currentPage = 1;
	public Calendar captureTime;
	public Bitmap thumbnail;
	public Bitmap picture;
	// Computed once when the class loads, from the external storage root; takePhoto creates the
	// directory when it is missing.
	public static final String saveDirectory = Environment.getExternalStorageDirectory() + "/xinpu_soft";
	private final String tempImageName = "xinpu_temp.jpg";

	// Written only by uploadImage from the reply's url field; sumbitData passes it to postTopic,
	// which leaves out pic when it is empty.
	String uploadedUrl = null; // 上传之后的图片地址
	// Raised by uploadImage when the server refuses with its too-many message; only
	// resetUploaderParams lowers it.
	boolean imageUploadLimitReached = false; // 上传图片次数已达上限
	private final int maxImageSize = 500 * 1000;
	private DetailUpdateReceiver receiver; // 广播接收器对象
	// When true, onResume reloads page one instead of redisplaying the cached items, then clears
	// it.
	boolean needsRefresh = false;// 需要刷新页面
	final Handler handler = new ImageHandler(this); // UI线程消息处理
	/**
	 * 构造方法
	 */
	public LynxforumLayout1ListFragment() {
		super();
	}

	/**
	 * 构造方法
	 */
	public LynxforumLayout1ListFragment(AppsFragmentActivity activity, int containerId) {
		super(activity, containerId);
	}

	// 获取Json数据
	private void loadTopicPage(int pageNum) {
		// Requests one page of this section's topics; the requester is created lazily and reused,
		// and replies come back to this fragment's httpRequestDidFinish or httpRequestDidFail. The
		// apps123 callback name makes the reply a JSONP wrapper, which httpRequestDidFinish
		// strips.
		if (httpRequest == null) {
			httpRequest = new HttpRequester(this.getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123");
		params.put("projectDB", projectDB);
		params.put("sectionId", sectionId);
		params.put("current", String.valueOf(pageNum));
		topicListUrl = new StringBuffer().append(serverUrl).append("/Apps123/forum_getTopicByPage.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		httpRequest.post(this, topicListUrl, params);
	}
	
	// 提交数据
	final void postTopic(String title, String content, String appId, String url, String sectionId, String pic) {
		// memberId is re-read from preferences on each post, so a login made after onCreate is
		// used. The reply goes to a SubmitResponseListener, so the list callbacks below only ever
		// see topic pages.
		if (httpRequest == null) {
			httpRequest = new HttpRequester(this.getActivity());
		}
		memberId = (String) PrefsConfig.readConfig(this.context, "loginFile", "memberId", null, 5);
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123");
		params.put("projectDB", projectDB);
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("sectionId", sectionId);
		params.put("appId", appId);
		params.put("title", title);
		params.put("memberId", memberId);
		params.put("content", content);
		Log.d("urlff:", url);
		Log.d("urlff", "" + params);
		// pic is sent only when non-empty, so a null uploadedUrl gives a text-only post.
		if (!TextUtils.isEmpty(pic)) {
			params.put("pic", pic);
		}
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		httpRequest.post(new SubmitResponseListener(this), url, params);
	}
	/**
	 *  上传指定路径下的图片
	 * */
	boolean uploadImage(String filePath) { 
		// Uploads one file as multipart form data with appId and token and returns the server's
		// status flag; execute blocks until the reply is read. It returns false for an empty path,
		// an empty body or any exception, and a path whose file is missing still sends the
		// request, only without the file part.
		boolean result = false;
		String token = (String) PrefsConfig.readConfig(context, "tokenFile", "token", null, 5);
		StringBuffer sb = new StringBuffer();
		BufferedReader br = null;
		InputStream is = null;
		String actionUrl = AppsDataInfo.getInstance(this.getActivity()).getServer() + "/Apps123/imageUpload_uploadImage.action";
		HttpClient httpClient;
		HttpPost httpPost;
		HttpResponse response;
		MultipartEntity multipartEntity = new MultipartEntity();
		try {
			multipartEntity.addPart("appId", new StringBody(AppsProjectInfo.getInstance(this.context).appID));
			multipartEntity.addPart("token", new StringBody(token));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (TextUtils.isEmpty(filePath))
				return result;
			File file = new File(filePath);
			if (file.exists()) {
				multipartEntity.addPart("file", new FileBody(file));
			}
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(actionUrl);
			httpPost.setEntity(multipartEntity);
			response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
			br = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			String content = sb.toString();
			if (TextUtils.isEmpty(content))
				return false;
			JSONObject jsonObject = new JSONObject(content);
			// Cleared before reading url, so a reply without one leaves no earlier address behind.
			uploadedUrl = null;
			result = jsonObject.getBoolean("status");
			if (jsonObject.has("url")) {
				uploadedUrl = jsonObject.getString("url");
			}		
			// msg is read in its own try, so a reply lacking it keeps the status already taken.
			try{
			String msg = jsonObject.getString("msg");
			// Only a failed status carrying exactly this message raises the limit flag.
			if (!result && !TextUtils.isEmpty(msg) && msg.equals("image upload too many"))
				imageUploadLimitReached = true;
			} catch (Exception e) {
	            e.printStackTrace();
	        }
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}
	
	// 重置上传次数上限标记
	final void resetUploaderParams() {
		imageUploadLimitReached = false;
	}

	// Left-pads 0 to 9 with a zero: 7 gives "07", while 12 stays "12".
	static String padTwoDigits(int number) {
		return number < 10 ? "0" + number : String.valueOf(number);
	}

	// 调用相机拍照，照片按当前时间命名
	void takePhoto() {
		// Without external storage only a toast is shown; otherwise the camera app is asked to
		// write the photo into saveDirectory.
		if (!BitmapUtils.isHasSdcard()) {
			Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_LONG).show();
		} else {
			try {
				File dir = new File(saveDirectory);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				captureTime = Calendar.getInstance();
				// Calendar months start at 0, hence the +1, so a month index of 0 becomes "01".
				// The year is added as a number and the padded fields are appended to it as text,
				// giving a yyyyMMddHHmmss name.
				String fileName = String.valueOf(captureTime.get(Calendar.YEAR)
						+ padTwoDigits(captureTime.get(Calendar.MONTH) + 1)
						+ padTwoDigits(captureTime.get(Calendar.DAY_OF_MONTH))
						+ padTwoDigits(captureTime.get(Calendar.HOUR_OF_DAY))
						+ padTwoDigits(captureTime.get(Calendar.MINUTE))
						+ padTwoDigits(captureTime.get(Calendar.SECOND)) + ".jpg");
				File photoFile = new File(dir, fileName);
				// The path goes into the static ImagePathStore because the camera result arrives
				// later in onActivityResult, which reads it back.
				ImagePathStore.capturePath = photoFile.getAbsolutePath();
				Uri uri = Uri.fromFile(photoFile);
				intent.putExtra("orientation", 0);
				intent.putExtra("output", uri);
				// Derived from this fragment's tag: a tag of "3" gives 3 * 10 + 1 = 31. A
				// non-numeric tag throws, the catch below takes it, and no camera starts.
				int requestCode = Integer.parseInt(getUniqueTag()) * 10 + 1;
				// When the activity is embedded in a parent, the parent starts the camera so the
				// result is delivered there.
				if (getActivity().getParent() == null) {
					getActivity().startActivityForResult(intent, requestCode);
				} else {
					getActivity().getParent().startActivityForResult(intent, requestCode);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * HTTP请求失败时的回调
	 */
	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// Stops both list indicators and undoes onLoadMore's advance: with currentPage at 3, a
		// failed load returns it to 2, so the next load more asks for page 3 again.
		listView.stopLoadMore();
		listView.stopRefresh();
		if (currentPage > firstPage) {
			currentPage = currentPage - 1;
		}
		onCancelLoadingDialog();
	}

	/**
	 * HTTP请求成功时的回调
	 */

	@Override
	public void httpRequestDidFinish(HttpRequester request, String url, String response) {

		// Indicators and the loading dialog close before parsing, so they close even when the
		// reply is empty or malformed.
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();

		if (!TextUtils.isEmpty(response)) {
			try {

				// The reply is JSONP: substring drops the 8-character prefix "apps123(" and the
				// closing ")" so fastjson parses plain JSON.
				forumListInfos = JSON.parseObject(response.substring(8, response.length() - 1), ForumListInfos.class);//JSON转换
				ArrayList<ForumListDetail> pageList = forumListInfos.getPageListInfosList();						

				// A first-page reply replaces the list, so a pull-to-refresh does not append the
				// same topics twice.
				if (pageList != null && forumListInfos.getCurrent() == 1) {
					forumItems.clear();
					forumAdapter.notifyDataSetChanged();
				}

				if (pageList != null && pageList.size() > 0) {
					forumItems.addAll(pageList);
				}

				
				if (forumItems.size() > 0) {
					listView.setVisibility(View.VISIBLE);
					forumAdapter.setCount(forumItems);
				}

				// More pages remain while fewer items are held than the total: with a count of 25
				// and 20 loaded, load more stays on; at 25 isLastPage becomes true.
				if (forumListInfos != null && forumItems.size() < forumListInfos.getCount()) {
					isLastPage = false;
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				} else {
					isLastPage = true;
					listView.setIsLastPage(true);
				}
				
				// The empty view appears only when page one came back with no topics; any other
				// outcome shows the list.
				if (pageList != null && forumItems.size() == 0 && forumListInfos.getCurrent() == 1) {
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyContentShow(context.getResources().getString(R.string.from_no));
				} else {
					listView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				}			
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void initView(View v) {

		// The list stays invisible until httpRequestDidFinish has items; forumAdapter must already
		// exist, which onCreateView ensures by creating it first.
		emptyView = (AppsEmptyView) v.findViewById(R.id.emptyview);
		listView = (AppsRefreshListView) v.findViewById(R.id.listView);

		listView.setDividerHeight(0);
		listView.setAdapter(forumAdapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
		listView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled camera or album returns without touching the current picture.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		try {
			// Code 1 handles the camera, read from the path takePhoto stored; code 2 handles an
			// album pick delivered as a URI.
			if (requestCode == 1) {
				if (resultCode == this.getActivity().RESULT_OK) {
					ImagePathStore.imagePath = null;
					if (picture != null) {
						if (!picture.isRecycled()) {
							picture.isRecycled();
							picture = null;
						}
					}
					if (!TextUtils.isEmpty(ImagePathStore.capturePath)) {
						File file = new File(ImagePathStore.capturePath);
						// imagePath is what sumbitData checks to decide whether an image must be
						// processed before posting.
						ImagePathStore.imagePath = ImagePathStore.capturePath;
						picture = BitmapUtils.readPictureFroSDK(ImagePathStore.capturePath, 10);

						SoftReference<Bitmap> softReference = new SoftReference<Bitmap>(picture);
						// The decoded bitmap becomes the background of the add-image button, the
						// same view as photoImageView.
						photoImageView.setBackgroundDrawable(new BitmapDrawable(softReference.get()));
					} else {
						// With no stored capture path, a one-button failure dialog is shown and
						// the method returns before reaching the superclass.
						CommonDialog commonDialog = new CommonDialog(context, 1);
						commonDialog.show();
						commonDialog.setDialogMessage(R.string.operation_faile);
						commonDialog.setDialogLeftButText(R.string.sure);
						commonDialog.setDialogBtClickinterfaceListen(new CaptureFailDialogListener(this, commonDialog));
						return;
					}
				}
			}
			if (requestCode == 2) {
				// An album result without data only shows a toast.
				if (data == null) {
					Toast.makeText(this.context, "data null", Toast.LENGTH_LONG).show();
					return;
				}
				if (picture != null) {
					if (!picture.isRecycled()) {
						picture.isRecycled();
						picture = null;
					}
				}
				ImagePathStore.imagePath = null;
				Uri uri = data.getData();
				// The chosen URI is handed, with this fragment, to ImageLoadThread, which runs on
				// its own thread.
				new ImageLoadThread(this, uri).start();
			}
			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			// Any exception while handling a result ends in the same failure dialog.
			CommonDialog commonDialog = new CommonDialog(context, 1);
			commonDialog.show();
			commonDialog.setDialogMessage(R.string.operation_faile);
			commonDialog.setDialogBtClickinterfaceListen(new CaptureFailDialogListener(this, commonDialog));
		}
	}

	/**
	 * 取消加载进度条动画
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		
	}

	/**
	 * OnClickListener接口回调方法
	 */
	@Override
	public void onClick(View v) {
		
		// Post_Button toggles the popup for a logged-in member and otherwise starts login; cancel
		// closes it and clears both fields; send validates and submits; add_Image offers album or
		// camera through an ItemsDialog whose choice ImagePickerListener receives.
		switch (v.getId()) {
		case R.id.Post_Button:
			if (AppsUtils.isLogin(context)) {
				if (!postPopup.isShowing()) {
					postPopup.showAtLocation(navigationContainer, Gravity.BOTTOM, 0, 0);
				} else {
					postPopup.dismiss();
				}
			} else {
				AppsUtils.LoginMember(context);
			}
			break;
		case R.id.cancel:
			if (postPopup.isShowing()) {
				postPopup.dismiss();
			}
			titleEdit.setText("");
			contentEdit.setText("");
			break;	
		case R.id.send:	
			sumbitData();
			break;
		case R.id.add_Image:
			ItemsDialog dialog = new ItemsDialog(context);
			dialog.setCancellable(true);
			dialog.show();
			dialog.setDialogItems1Message(context.getResources().getString(R.string.albums));
			dialog.setDialogItems2Message(context.getResources().getString(R.string.camera));
			dialog.setDialogItemsBtClickinterfaceListen(new ImagePickerListener(this, dialog));
			break;
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 获取传递过来的参数
		sectionId = (String) getArguments().get("sectionId");
		
		// These fields are filled before super.onCreate, including fragmentInfo, whose
		// customizeTabId postTopic later sends.
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
		context = this.getActivity();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		memberId = (String) PrefsConfig.readConfig(this.context, "loginFile", "memberId", null, 5);
		appId = AppsProjectInfo.getInstance(context).getAppID();
		forumItems = new ArrayList<ForumListDetail>();
		sectionName = getArguments().getString("name");
		//获取customizeTabId
		fragmentInfo = AppsUtils.getLynxforumFragmentInfo(context);
		super.onCreate(savedInstanceState);
		projectDB = AppsUtils.getProjectDB(context);
		// 注册广播接收器
		IntentFilter filter = new IntentFilter();
		filter.addAction("LynxforumLayout1DetailFragment");
		receiver = new DetailUpdateReceiver(this);		
		// Registered here and unregistered in onDestroy, so the two must stay paired; the single
		// action string is the whole filter.
		context.registerReceiver(receiver, filter);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflate, ViewGroup parent, Bundle savedInstanceState) {
		context = this.getActivity();
		View v = inflate.inflate(R.layout.fragment_tabs_lynxforumlayout1_list_view, parent, false);
		
		// The adapter is built on forumItems before initView attaches it to the list.
		forumAdapter = new ForumListAdapter(forumItems, context);
		initView(v);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		parentActivity = (AppsFragmentActivity) this.getActivity();
		// The post button goes into the host activity's shared navigation view, so onDestroyView
		// has to remove it again.
		navigationContainer = (RelativeLayout) parentActivity.appsFragmentGetNavigationView();//获得顶部标题
		postButtonView = inflate.inflate(R.layout.fragment_tabs_lynxforumlayout1_list_post, null);//发帖
		navigationContainer.addView(postButtonView,layoutParams);
		postButton = (Button) postButtonView.findViewById(R.id.Post_Button);
		postButton.setBackgroundResource(R.drawable.postting);
		postButton.setOnClickListener(this);
		popupView = (LinearLayout) parentActivity.getLayoutInflater().inflate(R.layout.fragment_tabs_forum_postting_view, null);//弹出的发贴界面
		
		// photoImageView and addImageView are the same add_Image view: the chosen picture becomes
		// the background of the button that opens the picker.
		photoImageView = (ImageView)popupView.findViewById(R.id.add_Image);
		addImageView = (ImageView) popupView.findViewById(R.id.add_Image);
		cancelButton = (Button) popupView.findViewById(R.id.cancel);
		sendButton = (Button) popupView.findViewById(R.id.send);
		titleEdit = (EditText) popupView.findViewById(R.id.postting_title);
		contentEdit = (EditText) popupView.findViewById(R.id.postting_content);
		numberText = (TextView) popupView.findViewById(R.id.tv_number);
		//set the click event
		addImageView.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		postPopup = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Transparent background; focusable so the edit fields can take the keyboard, and
		// ADJUST_RESIZE lets the popup shrink above it.
		postPopup.setBackgroundDrawable(new ColorDrawable(0));	
		postPopup.setFocusable(true);
		postPopup.setOutsideTouchable(false);
		postPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		//设置弹出动画
		postPopup.setAnimationStyle(R.style.PopupAnimation);
		postPopup.update();
		contentEdit.addTextChangedListener(new ContentTextWatcher(this));
		titleEdit.addTextChangedListener(new TitleTextWatcher(this));
		resources = context.getResources();
		return v;
	}

	@Override
	public void onDestroy() {
		//注销广播接收器
		context.unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Removes the button that onCreateView added to the shared navigation view, then drops the
		// picture reference.
		navigationContainer.removeView(postButtonView);
		if(picture!=null){
			if(!picture.isRecycled()){
				picture.isRecycled();
				picture  = null;
			}
		}
		super.onDestroyView();
	}

	/**
	 * onItemClick
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes forumItems directly; the detail fragment receives the topic id, its
		// section id and this section's name, and is pushed onto the navigation stack.
		LynxforumLayout1DetailFragment detailFragment = new LynxforumLayout1DetailFragment();
		Bundle bundle = new Bundle();
		ForumListDetail forum = forumItems.get(position);
		bundle.putString("id", forum.getId());
		bundle.putString("sectionId", forum.getSectionId());
		bundle.putString("name", sectionName);		
		detailFragment.setArguments(bundle);
		this.navigationFragment.pushNext(detailFragment, true);
	}

	/**
	 * onLoadMore()
	 */
	@Override
	public void onLoadMore() {
		int mCurrentPage;
		// The next page is requested before currentPage advances; if that request fails,
		// httpRequestDidFail steps it back.
		if(!isLastPage){
			mCurrentPage = currentPage + 1;
			loadTopicPage(mCurrentPage);
			currentPage = mCurrentPage;
		}
	}		        
    /**
     * onRefresh()
     */
	@Override
	public void onRefresh() {
		int mCurrentPage;
		// A refresh always restarts at page one, and the first-page reply clears forumItems in
		// httpRequestDidFinish.
		mCurrentPage = firstPage;
		loadTopicPage(mCurrentPage);
		currentPage = mCurrentPage;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(sectionName);
		
		// Returning with loaded items and no pending refresh redisplays them and restores the
		// load-more state without a request; otherwise page one is loaded and needsRefresh is
		// cleared.
		if (forumItems != null && forumItems.size() > 0 && !needsRefresh) {
			if (forumItems.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				forumAdapter.setCount(forumItems);	
				if(isLastPage){
					listView.setIsLastPage(true);
				}else{
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				}
			} else {
				onRefresh();
			}
		} else {
			onRefresh();
			needsRefresh = false;
		}
	}
	private AlertDialog.Builder  limitDialogBuilder;
	public void showDialog(){
		 // The builder is created once and reused; each call shows a new dialog from it.
		 if(limitDialogBuilder==null){
			limitDialogBuilder = new AlertDialog.Builder(context);
				limitDialogBuilder.setTitle(context.getResources().getString(R.string.from_list_title));
				limitDialogBuilder.setMessage(context.getResources().getString(R.string.from_count_limit));
				limitDialogBuilder.setNegativeButton(context.getResources().getString(R.string.str_fixed),
						new DismissClickListener(this));
				limitDialogBuilder.show();
		  }else{
			  limitDialogBuilder.show();
		  }
	}
	
	
	public void sumbitData() {
		// Content is escaped for HTML before sending, so "a b\nc" becomes "a&nbsp;b<br>c". Checks
		// run in order: empty title, a title over 80 characters (the limit dialog), then empty
		// content, judged on the trimmed unescaped text.
		postTitle = titleEdit.getText().toString().trim();
		postContent = contentEdit.getText().toString();
		postContent = postContent.replace(" ", "&nbsp;");
		postContent = postContent.replace("\n", "<br>");
		 if (postTitle.equals("")) {
				Toast.makeText(context, "\u8bf7\u8f93\u5165\u6807\u9898", Toast.LENGTH_SHORT).show();
				} else if(postTitle.length()>80){
					showDialog();
				}else if (contentEdit.getText().toString().trim().equals("")) {
					Toast.makeText(context, "\u8bf7\u8f93\u5165\u5185\u5bb9", Toast.LENGTH_SHORT).show();
				} else {
					addTopicUrl = new StringBuffer().append(serverUrl).append("/Apps123/forum_addTopic.action").toString();
					// A stored image path means the picture goes through ImageCompressTask first;
					// without one the topic is posted at once with uploadedUrl as its pic.
					if (!TextUtils.isEmpty(ImagePathStore.imagePath)&&ImagePathStore.imagePath!=null) {		
						new ImageCompressTask(this, context).execute();
					} else {
						postTopic(postTitle, postContent, appId, addTopicUrl, sectionId, uploadedUrl);
					}
				}	
	}
}
