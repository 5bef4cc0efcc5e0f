/*
 * Shows a text-entry screen that either publishes a new circle post with an optional photo or
 * sends a reply to an existing comment, chosen by the "announce" argument. Tapping the photo area
 * offers gallery or camera; each result arrives in onActivityResult, which uploads the image off
 * the main thread through uploadImage, stores the returned address in uploadedUrl and shows a
 * thumbnail. Tapping send checks the text and calls submitComment, whose asynchronous reply comes
 * back in httpRequestDidFinish or httpRequestDidFail. The static ImagePaths fields and uploadedUrl
 * are shared between the UI thread and the upload threads, and success clears all of them.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.utilities.BitmapUtils;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImagePaths;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.InterFaceSetOnClick;
import cn.tormerio.base.views.InterfaceSetItemOnclickDialog;
import cn.tormerio.base.views.ItemsDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * 所有的评论 和 发布
 * 
 */
public class CircleLayout1Fragment_tabs_Comment_layout1 extends AppsNormalFragment implements OnClickListener,HttpRequestListener,LoadingCancelListener{
	
	
	/**
	 * Id of the comment being answered, read from the arguments; it is sent only in reply mode.
	 */
	private String commentId; //评论id
	EditText commentInput;
	Context context;
	TextView wordCountView;
	private Button sendButton;
	/**
	 * Limit as measured by CommonUtils.getWordCount, used both by the counter and by the send
	 * check.
	 */
	private final int maxWordCount = 140; //评论最大字数
	private final String imageType = "image/*";
	private final int galleryRequestCode = 2;
	/**
	 * Same value as Activity.RESULT_CANCELED (0), so any cancelled picker or camera result is
	 * ignored.
	 */
	private int resultCanceled = 0;
	private int cropRequestCode = 3;
	/**
	 * Style code passed to every CommonDialog this fragment opens.
	 */
	private final int dialogStyle = 1; // 自定义dialog的样式
	
	String latitude,longitude;
	
	private Resources resources;
	protected LoadingDialog loadingDialog;
	private final int cameraRequestCode = 1;
	RelativeLayout photoLayout;
	AppsFitnessImageView photoImage;
	
	
	String photoDir = null;
	private final int maxImageSize = 500000; //发布图片的最大限制
	private final String tempFileName = "xinpu_temp.jpg"; //缓存图片
	
	/**
	 * Set from the arguments in onCreateView; true means publishing a post, false means replying
	 * to commentId.
	 */
	private boolean isAnnounce = false; //是否是发布 
	private String title; //界面标题 
	
	TextView photoText; //发布时图片说明
	
	/**
	 * Server address of the last successful image upload, written by uploadImage on a background
	 * thread and read when send is tapped, so it only reflects uploads that have already finished.
	 */
	String uploadedUrl = null;
	/**
	 * Set when the upload reply reports the server's image limit.
	 */
	boolean imageLimitReached = false;
	Calendar calendar;

	
	public CircleLayout1Fragment_tabs_Comment_layout1(){
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Both takePhoto and the gallery copy write into this folder on external storage.
		photoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator  + context.getPackageName() + File.separator + "photos"; //图片缓存路径
		resources = context.getResources();
		//获取 用户当前的位置
		latitude = (String) PrefsConfig.readConfig(context, "cache.data", "UserLocationLatitude", "0", 5);
		longitude = (String) PrefsConfig.readConfig(context, "cache.data", "UserLocationLongitude", "0", 5);
		
		// This fragment is the cancel listener, so cancelling the dialog calls
		// onCancelLoadingDialog.
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_tabs_circle_layout1_enter_comment, container, false);
		
		 // getArguments() must have been set before the view is built, or this line throws.
		 isAnnounce = getArguments().getBoolean("announce");
		 title = getArguments().getString("title");
		 commentId = getArguments().getString("commentId");
		 
		wordCountView = (TextView) contentView.findViewById(R.id.txt_comment_lave);
		wordCountView.setText("0");
		photoImage = (AppsFitnessImageView) contentView.findViewById(R.id.txt_photo_fitness_image);
		photoImage.setVisibility(View.GONE);
		commentInput = (EditText) contentView.findViewById(R.id.edit_comment);
		 commentInput.addTextChangedListener(commentWatcher);
		 commentInput.setSelection(commentInput.length());
		 // Shows the word count of any text already in the box; after that, commentWatcher shows
		 // the words remaining.
		 wordCountView.setText(CommonUtils.getWordCount(commentInput.getText().toString()) + "");
		 
		 photoLayout = (RelativeLayout) contentView.findViewById(R.id.relative_photo);
		 photoLayout.setOnClickListener(this);
		 //如果是发布
		 if (isAnnounce) {
			// Only posts can carry a picture; in reply mode the area stays in the layout but is
			// hidden and cannot be clicked.
			photoLayout.setVisibility(View.VISIBLE);
			photoLayout.setEnabled(true);
		}else {
			//评论不可见
			photoLayout.setVisibility(View.INVISIBLE);
			photoLayout.setEnabled(false);
		}

		 sendButton = (Button) contentView.findViewById(R.id.but_send);
		 sendButton.setOnClickListener(this);
		 photoText = (TextView) contentView.findViewById(R.id.txt_photo);
		return contentView;
	}
	
	
	/**
	 * Blocking multipart POST of the file at picAddress plus appId and token; it must run off the
	 * main thread, as both callers do. It returns the server's "status" flag, and false for an
	 * empty path, an empty reply or any exception.
	 */
	final boolean uploadImage(final String picAddress){
		boolean success = false;
		String token = (String) PrefsConfig.readConfig(context, "tokenFile", "token", null, 5);
		StringBuffer temp = new StringBuffer();
		String url = AppsDataInfo.getInstance(getActivity()).getServer();
		url = url + "/Apps123/imageUpload_uploadImage.action";
		MultipartEntity entity = new MultipartEntity();
		try {
			entity.addPart("appId", new StringBody(AppsProjectInfo.getInstance(context).appID));
			entity.addPart("token", new StringBody(token));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try{
			// A null or empty path sends nothing and leaves uploadedUrl unchanged.
			if(TextUtils.isEmpty(picAddress)){
				return false;
			}
			File image = new File(picAddress);
			// If the file is missing, the request still goes out, with no "file" part.
			if(image.exists()){
				entity.addPart("file", new FileBody(image));
			}
			
			HttpPost request = new HttpPost(url);
			request.setEntity(entity);
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(request);
			InputStream is = response.getEntity().getContent();
			
			BufferedReader inb = new BufferedReader(new InputStreamReader(is));
			String line = "";
			while((line = inb.readLine())!=null)
            {
                    temp.append(line);
            }
			
			String strResult = temp.toString();
			if (!TextUtils.isEmpty(strResult)) {
				JSONObject jsonObject = new JSONObject(strResult);
				// Cleared before reading so a reply without "url" leaves no stale address from an
				// earlier upload.
				uploadedUrl = null;
				success = jsonObject.getBoolean("status");
				if(jsonObject.has("url")){
					uploadedUrl = jsonObject.getString("url");
				}
				try {
					String message = jsonObject.getString("msg");
					// Only this exact message text sets the flag, and only on a failed upload.
					if (!success && !TextUtils.isEmpty(message) && message.equals("image upload too many")) {
						imageLimitReached = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return success;
			}
		}catch (Exception e) {
			success = false;
			e.printStackTrace();
		}
		
		return success;
	}
	
	
	
	/**
	 * 提交评论
	 */
	private boolean submitComment(String url, String comments, String id) {
			// Reply and post share one endpoint; the parameters below decide which one the server
			// creates.
			String apiUrl = AppsDataInfo.getInstance(getActivity()).getServer() + "/Apps123/tabs_addComment.action";

			// 提交评论请求的参数
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsoncallback", "?");
			params.put("comment", comments);
			params.put("address", AppsUtils.locatedCity);
			params.put("latitude", latitude);
			params.put("longitude", longitude);
			
			
			// The picture address is sent only in post mode and only when an upload has already
			// stored one.
			if(!TextUtils.isEmpty(url) && isAnnounce){
				params.put("pic",url);
			}
			
			
			params.put("memberId", (String) PrefsConfig.readConfig(context,"loginFile", "memberId", null, 5));
			params.put("type", "circle");
			params.put("customizeTabId", this.fragmentInfo.getCustomizeTabId());
			
        	// Replies name their parent comment; posts send no commentId.
        	if(!isAnnounce){
        			params.put("commentId", id);
        	}
			
			params.put("appId", AppsProjectInfo.getInstance(getActivity()).getAppID());
			params.put("token",(String) PrefsConfig.readConfig(context, "tokenFile", "token", null, 5));
			
			// 调用 HttpRequester 类的 post 方法进行评论提交
			try {
				// 显示提交中的加载提示
				if (!loadingDialog.isShowing()) {
					// Shown before the request so the user sees progress; it is dismissed in both
					// HTTP callbacks.
					loadingDialog.show(CommonUtils.getString(context, R.string.sumbiting));
				}
				HttpRequester httpRequester = new HttpRequester(getActivity());
				httpRequester.post(this, apiUrl, params);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Always true, whether or not the request could be started; the real outcome comes
			// later through the HttpRequestListener callbacks.
			return true;
	}
	
	
	/**
	 * 显示自定义提示dialog，主要用于提交成功和失败提示
	 */
	private void showMessageDialog(String content){
		// Single-message dialog used for failure text; either dismiss callback closes it.
		final CommonDialog dialog = new CommonDialog(context, dialogStyle);
		dialog.show();
		dialog.setDialogMessage(content);
		dialog.setDialogBtClickinterfaceListen(new InterFaceSetOnClick() {
			
			@Override
			public void setOnleftClick() {
			}
			@Override
			public void setOnDiaLogLeftandRightClick() {
				dialog.dismiss();
			}
			
			@Override
			public void setOnRightClick() {
				dialog.dismiss();
			}
			
			@Override
			public void setOnDiaLogLeftClick() {
			}
		});
	}
	
	
	
	
	/**
	 * 时间格式化
	 */
	public String formatNum(int num) {
		// 统一补齐 2 位数字
		return (num < 10 ? "0" + num : String.valueOf(num));
	}
	
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Handles only non-cancelled results; any exception in the body falls through to the
			// failure dialog below.
			if(resultCode != resultCanceled){
				if (requestCode == cameraRequestCode ) {
					if (resultCode == Activity.RESULT_OK) {
							// Clears the previous upload and resets the preview to the "+"
							// placeholder before handling the new photo.
							ImagePaths.uploadPath = null;
							photoImage.setImageViewBackgroundDrawable(null);
							photoImage.setVisibility(View.GONE);
							photoText.setText("+");
							// photoPath is set by takePhoto before the camera starts; if it is
							// empty there is no file to read, so the user sees a failure dialog.
							if (TextUtils.isEmpty(ImagePaths.photoPath)) {
								final CommonDialog dialog = new CommonDialog(getActivity(), dialogStyle);
								dialog.show();
								dialog.setDialogMessage(R.string.operation_faile);
								dialog.setDialogLeftButText(R.string.sure);
								dialog.setDialogBtClickinterfaceListen(new InterFaceSetOnClick() {
									
									@Override
									public void setOnleftClick() {
									}
									@Override
									public void setOnDiaLogLeftandRightClick() {
										dialog.dismiss();
									}
									
									@Override
									public void setOnRightClick() {
										dialog.dismiss();
									}
									
									@Override
									public void setOnDiaLogLeftClick() {
									
									}
								});
								return;
							}
							File pic = new File(ImagePaths.photoPath);
							// Marks the captured file as the one to upload, then
							// prepareUploadImage uploads it and builds the preview in the
							// background.
							ImagePaths.uploadPath = ImagePaths.photoPath;
							if (!TextUtils.isEmpty(ImagePaths.uploadPath)) {
								new prepareUploadImage(context).execute();
							}
						}
				}
				// Gallery picks are started from this fragment with galleryRequestCode, so they
				// arrive here with that code.
				if(requestCode == galleryRequestCode){
					if (data != null) {
						ImagePaths.uploadPath = null;
						Uri imageUri = data.getData();
						Thread thread = new UploadImageFromGallery(imageUri);
						thread.start();
					}else {
						Toast.makeText(getActivity(), "data null", Toast.LENGTH_LONG).show();
						return;
					}
				}
				
				// Reached for camera and gallery results, but skipped by the early returns above.
				super.onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {
			// Any error while handling a result ends with the same failure dialog.
			e.printStackTrace();
			final CommonDialog dialog = new CommonDialog(getActivity(), dialogStyle);
			dialog.show();
			dialog.setDialogMessage(R.string.operation_faile);
			dialog.setDialogBtClickinterfaceListen(new InterFaceSetOnClick() {
				
				@Override
				public void setOnleftClick() {
				}
				@Override
				public void setOnDiaLogLeftandRightClick() {
					dialog.dismiss();
				}
				
				@Override
				public void setOnRightClick() {
					dialog.dismiss();
				}
				
				@Override
				public void setOnDiaLogLeftClick() {
				
				}
			});
		}
	}
	
	/**
	 * Runs on the main thread and puts a background-made thumbnail into photoText; msg.obj may be
	 * null, in which case the old background is cleared.
	 */
	final Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bitmap bitmap = (Bitmap) msg.obj;
			final int what = msg.what;
			// Both branches draw the same way; only the message code differs.
			if(what == cameraRequestCode){
				//相机返回的图
				photoText.setText("");
				photoText.setBackgroundDrawable(new BitmapDrawable(bitmap));
				photoImage.setVisibility(View.GONE);
				photoImage.setImageViewBackgroundDrawable(null);
			}else if(what == galleryRequestCode){
				photoText.setText("");
				photoText.setBackgroundDrawable(new BitmapDrawable(bitmap));
				photoImage.setVisibility(View.GONE);
				photoImage.setImageViewBackgroundDrawable(null);
			}
			
		}
		
	};
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_send:
			
			String content =commentInput.getText().toString();
			CommonUtils.hideKeyboard(context, commentInput.getWindowToken());
			// Hint wording depends on the mode: post wording in announce mode, comment wording
			// otherwise.
			String emptyHint =(isAnnounce? resources.getString(R.string.issue_is_empty) : resources.getString(R.string.comment_is_empty));
			if(TextUtils.isEmpty(content)){
				Toast.makeText(context, emptyHint, Toast.LENGTH_SHORT).show();
				return;
			}
			String tooLongHint =(isAnnounce? resources.getString(R.string.issue_is_too_long) : resources.getString(R.string.comment_is_too_long));
			// For example, 141 words gives a toast and no request; exactly 140 is accepted.
			if(CommonUtils.getWordCount(content.toString())>maxWordCount){
				Toast.makeText(context, tooLongHint, Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Sends whatever uploadedUrl holds now; an upload still running is not waited for.
			submitComment(uploadedUrl, content, commentId);
			break;
		case R.id.relative_photo:
			final ItemsDialog itemDialog = new ItemsDialog(context);
			itemDialog.show();
			itemDialog.setDialogItems1Message(context.getResources().getString(R.string.albums));
			itemDialog.setDialogItems2Message(context.getResources().getString(R.string.camera));
			itemDialog.setDialogItemsBtClickinterfaceListen(new InterfaceSetItemOnclickDialog() {
				
				@Override
				public void setOnItems2Click() {
					itemDialog.dismiss();
					takePhoto();
				}
				
				@Override
				public void setOnItems1Click() {
					itemDialog.dismiss();
					// Opens the system picker for images in shared storage; the result comes back
					// to onActivityResult with galleryRequestCode.
					Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(galleryIntent, galleryRequestCode);
				}
			});
			break;
		default:
			break;
		}
	}
	
	/**
	 * 拍照，照片保存到 photoDir 下以当前时间命名的文件
	 */
	private void takePhoto() {
		// Without external storage there is nowhere to save the picture, so only a toast is shown.
		if (!BitmapUtils.isHasSdcard()) {
			Toast.makeText(getActivity(), R.string.no_sdcard, Toast.LENGTH_LONG).show();
		} else {
			try {
				File photoDirPath = new File(photoDir);
				if (!photoDirPath.exists()) {
					photoDirPath.mkdirs();
				}
				Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
				calendar = Calendar.getInstance();
				// Builds a time-stamped name with formatNum padding each part to two digits, for
				// example month 3 becomes "03" and minute 45 stays "45", so names sort by time.
				String fileName = calendar.get(Calendar.YEAR)
						+ formatNum(calendar.get(Calendar.MONTH) + 1)
						+ formatNum(calendar.get(Calendar.DAY_OF_MONTH))
						+ formatNum(calendar.get(Calendar.HOUR_OF_DAY))
						+ formatNum(calendar.get(Calendar.MINUTE))
						+ formatNum(calendar.get(Calendar.SECOND)) + ".jpg";
				File image = new File(photoDirPath, fileName);
				// Saved in the static field so onActivityResult can find the file after the camera
				// returns.
				ImagePaths.photoPath = image.getAbsolutePath();
				Uri imageUri = Uri.fromFile(image);
				cameraIntent.putExtra("orientation", 0);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				// Folds the fragment's unique tag into the code, for example tag "3" gives 3 * 10
				// + 1 = 31; a tag that is not a number makes parseInt throw, which the catch below
				// only logs.
				int requestCode = Integer.parseInt(getUniqueTag()) * 10 + cameraRequestCode;
				// Starts the camera from the parent activity when this activity is nested,
				// otherwise from the activity itself.
				if (getActivity().getParent() == null) {
					getActivity().startActivityForResult(cameraIntent, requestCode);
				} else {
					getActivity().getParent().startActivityForResult(cameraIntent, requestCode);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Camera path: uploads the captured file and builds a 200-pixel preview on a worker thread,
	 * then shows the preview on the main thread.
	 */
	class prepareUploadImage extends AsyncTask<Void, Void, Bitmap>{

		public prepareUploadImage(Context attachedActivity) {
		}
		@Override
		protected Bitmap doInBackground(Void... params) {
			// The upload result is not checked here; uploadImage already stored any returned
			// address in uploadedUrl.
			uploadImage(ImagePaths.uploadPath);
			return BitmapUtils.getSmallBitmap(ImagePaths.uploadPath, 200, true);
		}
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A null bitmap leaves the preview as it was.
			if(bitmap != null){
				photoText.setText("");
				photoImage.setVisibility(View.GONE);
				photoImage.setImageViewBackgroundDrawable(null);
				photoText.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		}
	}
	
	/**
	 * Gallery path: copies the picked image into the cache folder, uploads it and hands a preview
	 * to handler.
	 */
	class UploadImageFromGallery extends Thread{
		Uri imageUri;
		public UploadImageFromGallery(Uri imageUri) {
			this.imageUri = imageUri;
		}
		@Override
		public void run() {
			Bitmap smallBitmap = null;
			// When no thumbnail file is produced, photoPath keeps its earlier value, which is then
			// uploaded and previewed.
			File thumb = BitmapUtils.getThumb(imageUri,context);
			if (thumb != null) {
				ImagePaths.photoPath = null;
				// Copies to a single fixed file name, so each gallery pick overwrites the previous
				// temporary copy.
				CommonUtils.copyFilesFassets(context,thumb.getAbsolutePath(), photoDir+ File.separator + tempFileName);
				if (new File(photoDir+ File.separator + tempFileName).exists()) {
					ImagePaths.photoPath = photoDir+ File.separator + tempFileName;
				}
			}
			uploadImage(ImagePaths.photoPath);
			smallBitmap =  BitmapUtils.getSmallBitmap(ImagePaths.photoPath, 200, true);
			Message msg = Message.obtain();
			msg.what = galleryRequestCode;
			msg.obj = smallBitmap;
			// Views may only be touched on the main thread, so the bitmap goes through handler
			// instead of being set here.
			handler.sendMessage(msg);
		}
		
	}

	
	
	/**
	 * Keeps wordCountView showing the words left, for example 30 words typed shows 110; typing
	 * past the limit shows a negative number.
	 */
	private TextWatcher commentWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			int wordNum = CommonUtils.getWordCount(commentInput.getText().toString());
			long surplusWordNum = maxWordCount - wordNum;
			wordCountView.setText(surplusWordNum + "");
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	public void httpRequestDidFinish(HttpRequester request, String id,
			String result) {
		// The loading dialog is closed first, whatever the reply holds.
		onCancelLoadingDialog();
		String msg = null;
		boolean success = false;
		if (!TextUtils.isEmpty(result)) {
			try {
				// Cuts the reply down to the first "{" through the first "}", so a reply like
				// ?({"status":1}) becomes {"status":1}; if either brace is missing, the exception
				// is logged and the text is parsed as is.
				result = result.substring(result.indexOf("{"),result.indexOf("}") + 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				JSONObject jsonObj = new JSONObject(result);
				// Success needs a numeric status of exactly 1; a missing or unparsable status
				// counts as failure, and msg is then dropped.
				success = jsonObj.getInt("status") == 1;
				if(jsonObj.has("reason")){
					msg = jsonObj.getString("reason");
				}
			} catch (Exception e) {
				msg = null;
				success = false;
			}
		}
		
		// Success shows a confirmation, sends the refresh broadcasts and resets the form; failure
		// shows the server's "reason" if there is one, or a generic message.
		if(success){
			final CommonDialog dialog = new CommonDialog(context, 1);
			dialog.show();
			dialog.setDialogMessage(R.string.sumbit_sucess);
			dialog.setDialogLeftButText(R.string.sure);
			dialog.setDialogBtClickinterfaceListen(new InterFaceSetOnClick() {
				
				@Override
				public void setOnleftClick() {
				}
				@Override
				public void setOnDiaLogLeftandRightClick() {
					dialog.dismiss();
				}
				
				@Override
				public void setOnRightClick() {
					dialog.dismiss();
				}
				
				@Override
				public void setOnDiaLogLeftClick() {
				
				}
			});
			
			// Replies also send an action built from "comment" plus the app id, for receivers that
			// listen for it.
			if(!isAnnounce){
				//只有评论才需要发这个广播取刷新数据
				String action = "comment" + AppsProjectInfo.getInstance(context).appID;
				Intent commentIntent = new Intent(action);
				context.sendBroadcast(commentIntent);
			}
			//发送同时清空相册里的数据
			photoText.setVisibility(View.VISIBLE);
			// Puts the photo area back to its empty "+" state and clears the text box for the next
			// entry.
			photoImage.setVisibility(View.GONE);
			photoImage.setBackgroundDrawable(null);
			commentInput.setText("");
			photoText.setBackgroundDrawable(null);
			photoText.setText("+");
			photoLayout.setBackgroundColor(context.getResources().getColor(R.color.comment_image_bt));
			
			// Sent in both modes; the action text is built from "cirlce" followed by the app id,
			// and a receiver must use this same spelling to match it.
			String action = "cirlce" + AppsProjectInfo.getInstance(context).appID;
			Intent circleIntent = new Intent(action);
			context.sendBroadcast(circleIntent);
			// Clears the shared image state so the next submission starts with no picture.
			ImagePaths.photoPath= null;
			ImagePaths.uploadPath= null;
			uploadedUrl =null;
		}else{
			// Prefers the server's own reason over the generic failure text.
			if(!TextUtils.isEmpty(msg)){
				showMessageDialog(msg);
			}else{
				showMessageDialog(context.getResources().getString(R.string.sumbit_faile));
			}
		}
		
		//按钮生效
		sendButton.setEnabled(true);
		
		
	
	}


	/**
	 * Network failures get the generic failure dialog.
	 */
	@Override
	public void httpRequestDidFail(HttpRequester request, String id) {
		onCancelLoadingDialog();
		showMessageDialog(context.getResources().getString(R.string.sumbit_faile));
	}


	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the title taken from the arguments each time the fragment comes back into
		// view.
		setTitle(title);
	}


	@Override
	public void onDestroyView() {
		// Hides the keyboard while commentInput still exists, before the views are torn down.
		CommonUtils.hideKeyboard(getActivity(), commentInput.getWindowToken());
		super.onDestroyView();
	}


	@Override
	public void onCancelLoadingDialog() {
		// Null check, because this can run through the cancel listener as well as from the HTTP
		// callbacks.
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
	}
	
}
