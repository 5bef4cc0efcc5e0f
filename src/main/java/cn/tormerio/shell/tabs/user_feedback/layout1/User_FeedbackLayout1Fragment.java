/*
 * Lets the user write a feedback title and description, optionally attach a photo taken with the
 * camera or picked from the gallery, and send it all to the app's server. Photo state travels
 * through the static PhotoPathStore fields: takePhoto records the camera file path,
 * onActivityResult turns a finished capture or pick into the preview and the upload path, and
 * sumbitData reads that path to choose how to send. postPhotofile sends the image as a multipart
 * request and keeps the returned URL in URLupload, and postData sends the form through
 * HttpRequester. The result comes back in httpRequestDidFinish or httpRequestDidFail, which
 * dismiss the loading dialog and re-enable the submit button.
 */
package cn.tormerio.shell.tabs.user_feedback.layout1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.BitmapUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PhotoPathStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class User_FeedbackLayout1Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, LoadingCancelListener {

	/**
	 * Shown by postData while the form is sent and dismissed through onCancelLoadingDialog when
	 * either request callback runs.
	 */
	protected LoadingDialog loadingDialog;
	private Button mTakePhoto, mUpload;
	ImageView mShowImage;
	public Bitmap mtempBitmap, mShowBitmap;
	EditText mEnquiryShortDescriptionShow, mEnquiryShowTitle;
	Button mEnquirySumbit;
	String ShortDescription, title, email, phone, AppointmentDate;
	Context mContext;
	public int mChooseTab = 3;
	private LinearLayout user_feedback_LinearLayout;
	private final int REFLEASHVIEW = 1;
	private final int MAX_IMAGEDATA_LEN = 500000;
	private final String tempPath = "acme_temp.jpg";
	/**
	 * Filled from the "url" field of a successful image upload reply, sent as imageURL by
	 * postData, and cleared after a successful submit.
	 */
	String URLupload = null;
	/**
	 * Becomes true when the upload reply has a false status and the message "image upload too
	 * many".
	 */
	boolean isUPToMany = false;
	public Calendar calendar;

	/**
	 * The launched request codes end in these digits (tag * 10 + 1 for the camera, tag * 10 + 2
	 * for the gallery), but onActivityResult compares requestCode with the bare constants, so it
	 * matches only when it is given the reduced value.
	 */
	public static final int PHOTOHRAPH = 1;// 拍照
	public static final int PHOTORESOULT = 3;// 结果
	public static final String IMAGE_UNSPECIFIED = "image/*";
	/**
	 * Equals the value of Activity.RESULT_CANCELED, so a cancelled camera or gallery screen ends
	 * onActivityResult at once.
	 */
	public static final int NONE = 0;
	public static final int PHOTOGET = 2;// 从相册中选择
	private String upImagePath;
	/**
	 * Folder on external storage where captured photos are written; takePhoto creates it when it
	 * is missing.
	 */
	public static final String MROOT_DIR = Environment.getExternalStorageDirectory() + "/acme_files";
	private static Resources resources;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Handles both photo sources. Each branch first resets the preview to the placeholder and
	 * drops the old bitmap reference, so a failed load never leaves an earlier photo on screen.
	 * Any exception shows the generic failure dialog.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == NONE) {
			return;
		}
		try {
			// 拍照
			if (requestCode == PHOTOHRAPH) {
				if (resultCode == Activity.RESULT_OK) {
					// 拍完照片清除之前导入的照片
					PhotoPathStore.uploadPhotoPath = null;
					mShowImage.setBackgroundResource(R.drawable.no_img);
					if (mShowBitmap != null && !mShowBitmap.isRecycled()) {
						mShowBitmap.isRecycled();
						mShowBitmap = null;
					}
					// The camera writes to the path chosen in takePhoto and returns no image data,
					// so the static path is the only way to find the file; if it is empty, a
					// failure dialog is shown instead.
					if (!TextUtils.isEmpty(PhotoPathStore.cameraPhotoPath)) {
						File file = new File(PhotoPathStore.cameraPhotoPath);
						// Pointing the upload path at the camera file makes sumbitData take the
						// photo-upload branch.
						PhotoPathStore.uploadPhotoPath = PhotoPathStore.cameraPhotoPath;
						mShowBitmap = BitmapUtils.readPictureFroSDK(PhotoPathStore.cameraPhotoPath, 10);
						// get() returns the same bitmap that mShowBitmap still holds strongly, so
						// it is not null at this point.
						SoftReference<Bitmap> mBimgReference = new SoftReference<Bitmap>(mShowBitmap);
						mShowImage.setBackgroundDrawable(new BitmapDrawable(mBimgReference.get()));
					} else {
						final CommonDialog dialog = new CommonDialog(mContext, 1);
						dialog.show();
						dialog.setDialogMessage(R.string.operation_faile);
						dialog.setDialogSumitButText(R.string.sure);
						dialog.setDialogBtClickinterfaceListen(new OperationFailDialogListener(this, dialog));
						return;
					}
				}
			}
			if (requestCode == PHOTOGET) {
				// A gallery result without an intent has no Uri to load, so only a toast is shown.
				if (data == null) {
					Toast.makeText(mContext, "data null", Toast.LENGTH_LONG).show();
					return;
				}
				mShowImage.setBackgroundResource(R.drawable.no_img);
				if (mShowBitmap != null && !mShowBitmap.isRecycled()) {
					mShowBitmap.isRecycled();
					mShowBitmap = null;
				}
				// The upload path is cleared here and the Uri is handed to PhotoLoadThread
				// together with this fragment, so the image is read off the UI thread.
				PhotoPathStore.uploadPhotoPath = null;
				Uri uri = data.getData();
				new PhotoLoadThread(this, uri).start();

			}
			// Reached for every request code, including ones this fragment does not handle.
			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
			final CommonDialog dialog = new CommonDialog(mContext, 1);
			dialog.show();
			dialog.setDialogMessage(R.string.operation_faile);
			dialog.setDialogSumitButText(R.string.sure);
			dialog.setDialogBtClickinterfaceListen(new ErrorDialogListener(this, dialog));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mContext must be set before initView, which uses it to load the button skins; the three
		// buttons share this fragment as their click listener.
		View view = inflater.inflate(R.layout.fragment_tabs_user_feedback_layout1_view, container, false);
		mContext = getActivity();
		resources = ((Activity) mContext).getApplication().getResources();
		mShowImage = (ImageView) view.findViewById(R.id.user_feedback_thum_image);
		mUpload = (Button) view.findViewById(R.id.user_feedback_push_photo);
		mTakePhoto = (Button) view.findViewById(R.id.user_feedback_take_photo);
		mEnquiryShowTitle = (EditText) view.findViewById(R.id.user_feedback_show_title);
		mEnquiryShortDescriptionShow = (EditText) view.findViewById(R.id.user_feedback_short_description_show);
		mEnquirySumbit = (Button) view.findViewById(R.id.user_feedback_mysumbit);
		mTakePhoto.setOnClickListener(this);
		mUpload.setOnClickListener(this);
		mEnquirySumbit.setOnClickListener(this);
		// This fragment is the dialog's cancel listener, so onCancelLoadingDialog runs when it is
		// cancelled.
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
		initView();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_feedback_push_photo:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// getUniqueTag must hold a plain integer or parseInt throws; for tag "4" the code is
			// 42.
			int picRequestCode = Integer.parseInt(getUniqueTag()) * 10 + 2;
			// When the activity is embedded in a parent activity, the request is started from the
			// parent so that the parent receives the result.
			if (getActivity().getParent() == null) {
				getActivity().startActivityForResult(intent, picRequestCode);
			} else {
				getActivity().getParent().startActivityForResult(intent, picRequestCode);
			}
			break;
		case R.id.user_feedback_take_photo:
			takePhoto();
			break;
		case R.id.user_feedback_mysumbit:
			// Submit stays disabled while a request is running; every validation branch that fails
			// turns it back on.
			mEnquirySumbit.setEnabled(false);
			CommonUtils.hideKeyboard(getActivity(), mEnquiryShowTitle.getWindowToken());
			CommonUtils.hideKeyboard(getActivity(), mEnquiryShortDescriptionShow.getWindowToken());
			if (TextUtils.isEmpty(mEnquiryShowTitle.getText().toString().trim())) {
				createDialog(getResources().getString(R.string.title_can_not_be_empty));
				mEnquirySumbit.setEnabled(true);
			} else if (CommonUtils.getWordCount(mEnquiryShowTitle.getText().toString()) > 20) {
				createDialog(mContext.getResources().getString(R.string.title_can_not_exceed_40_characters));
				mEnquirySumbit.setEnabled(true);
			} else if (TextUtils.isEmpty(mEnquiryShortDescriptionShow.getText().toString().trim())) {
				createDialog(mContext.getResources().getString(R.string.quick_can_not_be_empty));
				mEnquirySumbit.setEnabled(true);
			} else if (CommonUtils.getWordCount(mEnquiryShortDescriptionShow.getText().toString()) > 100) {
				createDialog(mContext.getResources().getString(R.string.description_can_not_exceed_200_characters));
				mEnquirySumbit.setEnabled(true);
			} else {
				sumbitData();
			}
			break;
		}
	}

	// 创建提示框
	private void createDialog(String string) {
		// One-button dialog showing the given text; the click listener receives both this fragment
		// and the dialog.
		final CommonDialog dialog = new CommonDialog(mContext, 1);
		dialog.show();
		dialog.setDialogMessage(string);
		dialog.setDialogSumitButText(R.string.sure);
		dialog.setDialogBtClickinterfaceListen(new CreateDialogCloseListener(this, dialog));
	}

	/**
	 * 选择了本地缓存图片后的线程处理
	 * 
	 */
	final Handler mHandler = new ImageLoadHandler(this);


	/**
	 * Each call adds another pair of watchers to the two fields, so it should run once per view.
	 */
	public void LimiteWord() {
		mEnquiryShowTitle.addTextChangedListener(new TitleWordLimitWatcher(this));
		mEnquiryShortDescriptionShow.addTextChangedListener(new DescriptionLengthWatcher(this));
	}

	/**
	 * 提交反馈数据
	 */
	final boolean postData(String imageUrl, String title, String shortDescription, String logoUrl) {
		// The form goes to the feedback action on the configured server. The stored token fills
		// both askedBy and token, and logoUrl becomes imageURL, which is null when no photo was
		// uploaded. The method returns true whatever happens; the outcome arrives through the
		// HttpRequester callbacks.
		String pageUrl = AppsDataInfo.getInstance(getActivity()).getServer() + "/Apps123/tabs_addFeedback.action";
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		map.put("appId", AppsProjectInfo.getInstance(getActivity()).getAppID());
		map.put("emailSubject", title);
		String token = (String) PrefsConfig.readConfig(mContext, "tokenFile", "token", null, 5);
		map.put("askedBy", token);
		map.put("token", token);
		map.put("question", shortDescription);
		map.put("imageURL", logoUrl);

		try {
			// The photo upload path may already have opened the dialog, so it is shown only if not
			// already visible.
			if (!loadingDialog.isShowing()) {
				loadingDialog.show(CommonUtils.getString(mContext, R.string.sumbiting));
			}
			HttpRequester requester = new HttpRequester(getActivity());
			requester.post(this, pageUrl, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	// 拍照获取图片
	private void takePhoto() {

		// Without external storage there is nowhere to write the photo, so only a toast is shown.
		if (!BitmapUtils.isHasSdcard()) {
			Toast.makeText(mContext, R.string.no_sdcard, Toast.LENGTH_LONG).show();
		} else {
			try {
				File localFile = new File(MROOT_DIR);
				if (!localFile.exists()) {
					localFile.mkdirs();
				}
				Intent localIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File picFile = new File(localFile, createPhotoName());
				// Saved before the camera starts so that onActivityResult can locate the file
				// afterwards.
				PhotoPathStore.cameraPhotoPath = picFile.getAbsolutePath();
				Uri uri = Uri.fromFile(picFile);
				localIntent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
				localIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				// For tag "4" the camera request code is 41.
				int takePhotoRequestCode = Integer.parseInt(getUniqueTag()) * 10 + 1;
				if (getActivity().getParent() == null) {
					getActivity().startActivityForResult(localIntent, takePhotoRequestCode);
				} else {
					getActivity().getParent().startActivityForResult(localIntent, takePhotoRequestCode);
				}
			} catch (Exception e) {
				// On failure nothing is launched and the stored camera path keeps the new name.
				e.printStackTrace();
			}
		}

	}

	/**
	 * 图片转成字节数组
	 */
	public byte[] Bitmap2Bytes(Bitmap bm) {
		// PNG is lossless, so the quality value 100 has no effect.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	private String createPhotoName() {
		// Builds a name from date and time as year, month, day, hour, minute and second digits.
		// Calendar months start at 0, hence the +1: a month field of 2 gives "03". Two photos
		// taken in the same second get the same name.
		calendar = Calendar.getInstance();
		return String.valueOf(String.valueOf(calendar.get(Calendar.YEAR)) + String.valueOf(formatNum(calendar.get(Calendar.MONTH) + 1)) + String.valueOf(formatNum(calendar.get(Calendar.DAY_OF_MONTH)))
				+ formatNum(calendar.get(Calendar.HOUR_OF_DAY)) + formatNum(calendar.get(Calendar.MINUTE)) + formatNum(calendar.get(Calendar.SECOND)) + ".jpg");
	}

	/**
	 * Pads values below ten to two digits: 7 gives "07", 12 stays "12".
	 */
	public String formatNum(int n) {
		if (n < 10) {
			return "0" + String.valueOf(n);
		}
		return String.valueOf(n);
	}


	/**
	 * Sends appId, token and the file as a multipart POST using a blocking DefaultHttpClient call,
	 * so it cannot run on the main thread. It returns the reply's "status" value and returns false
	 * on an empty path, an empty body or any exception.
	 */
	final boolean postPhotofile(String imgStr) {
		boolean result = false;
		HttpPost request;
		final String pageUrl = AppsDataInfo.getInstance(getActivity()).getServer() + "/Apps123/imageUpload_uploadImage.action";
		String token = (String) PrefsConfig.readConfig(mContext, "tokenFile", "token", null, 5);
		StringBuffer sb = new StringBuffer();
		MultipartEntity multipartEntity = new MultipartEntity();
		try {
			multipartEntity.addPart("appId", new StringBody(AppsProjectInfo.getInstance(mContext).appID));
			multipartEntity.addPart("token", new StringBody(token));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (TextUtils.isEmpty(imgStr)) {
				return false;
			}
			File imageFile = new File(imgStr);
			// A missing file does not stop the request; it is sent without the file part.
			if (imageFile.exists()) {
				FileBody cbFile = new FileBody(imageFile);
				multipartEntity.addPart("file", cbFile);
			}
			request = new HttpPost(pageUrl);
			request.setEntity(multipartEntity);
			Log.i("cx", "destUrl------" + pageUrl);
			HttpResponse httpResponse = new DefaultHttpClient().execute(request);
			InputStream s1 = httpResponse.getEntity().getContent();
			BufferedReader br = new BufferedReader(new InputStreamReader(s1));
			String read = "";
			while ((read = br.readLine()) != null) {
				sb.append(read);
			}
			String json = sb.toString();
			Log.i("cx", "json-----" + json);
			if (TextUtils.isEmpty(json)) {
				return false;
			}
			JSONObject jsonObject = new JSONObject(json);
			// Cleared before parsing, so a reply without "url", or one that fails on "status",
			// leaves URLupload null rather than holding an older value.
			URLupload = null;
			result = jsonObject.getBoolean("status");
			if (jsonObject.has("url")) {
				URLupload = jsonObject.getString("url");
			}
			try {
				// A reply without "msg" only reaches this inner catch and does not change result.
				final String msg = jsonObject.getString("msg");
				if (!result && !TextUtils.isEmpty(msg) && msg.equals("image upload too many")) {
					isUPToMany = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;

	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// Restores the form so the user can try again.
		mEnquirySumbit.setEnabled(true);
		onCancelLoadingDialog();
		final CommonDialog dialog = new CommonDialog(mContext, 1);
		dialog.show();
		dialog.setDialogMessage(R.string.sumbit_faile);
		dialog.setDialogSumitButText(R.string.sure);
		dialog.setDialogBtClickinterfaceListen(new RequestFailDialogListener(this, dialog));
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String requestId, String responseStr) {
		boolean isSuccse = false;
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(responseStr)) {
			try {
				// Keeps the text from the first "{" up to but not including the last character.
				// For example, cb({"isSuccess":1}) becomes {"isSuccess":1}. A reply without "{"
				// throws here, and the empty catch leaves isSuccse false.
				responseStr = responseStr.substring(responseStr.indexOf("{"), responseStr.length() - 1);
				JSONObject jsonObject = new JSONObject(responseStr);
				int autoSsuccse = jsonObject.getInt("isSuccess");
				// Only an isSuccess value of exactly 1 counts as success.
				isSuccse = (autoSsuccse == 1);
			} catch (Exception e) {
			}
		}

		if (isSuccse) {
			// 刷新UI
			
			final CommonDialog dialog = new CommonDialog(mContext, 1);
			dialog.show();
			dialog.setDialogMessage(R.string.sumbit_sucess);
			dialog.setDialogSumitButText(R.string.sure);
			dialog.setDialogBtClickinterfaceListen(new SubmitSuccessDialogListener(this, dialog));

			// 清空状态
			mEnquiryShowTitle.setText("");
			// Clears the fields, the preview, the photo paths and the uploaded URL, so the next
			// submit starts without an image.
			mEnquiryShortDescriptionShow.setText("");
			mShowImage.setBackgroundResource(R.drawable.no_img);
			mShowBitmap = null;
			mtempBitmap = null;
			PhotoPathStore.cameraPhotoPath = null;
			PhotoPathStore.uploadPhotoPath = null;
			URLupload = null;
			mEnquirySumbit.setEnabled(true);
		} else {

			final CommonDialog dialog = new CommonDialog(mContext, 1);
			dialog.show();
			dialog.setDialogMessage(R.string.sumbit_faile);
			dialog.setDialogSumitButText(R.string.sure);
			dialog.setDialogBtClickinterfaceListen(new SubmitFailDialogListener(this, dialog));
			mEnquirySumbit.setEnabled(true);
		}

	}

	/**
	 * 提交数据
	 */
	public void sumbitData() {
		// With a photo path set, PostFeedbackTask takes over; otherwise the form is posted
		// directly with the current URLupload.
		title = mEnquiryShowTitle.getText().toString();
		ShortDescription = mEnquiryShortDescriptionShow.getText().toString();
		if (!TextUtils.isEmpty(PhotoPathStore.uploadPhotoPath)) {
			PostFeedbackTask postFeedbackTask = new PostFeedbackTask(this, mContext);
			postFeedbackTask.execute();
		} else {
			postData(PhotoPathStore.uploadPhotoPath, title, ShortDescription, URLupload);
		}
	}

	/**
	 * 初始化UI
	 */
	public void initView() {
		// Both image paths depend on the home page skin. The first image skins the two photo
		// buttons and the second skins the submit button.
		String imgpath = "assets/projectinfo/www/css/skin-" + AppsDataInfo.getInstance(mContext).getHomePageSkin() + "/images/form-btn-bg-01.png";
		String imgpath2 = "assets/projectinfo/www/css/skin-" + AppsDataInfo.getInstance(mContext).getHomePageSkin() + "/images/form-btn-bg-02.png";
		Bitmap oBitmap = LocalImageStore.getInstance().getBitmap(mContext, imgpath);
		Bitmap twoBitmap = LocalImageStore.getInstance().getBitmap(mContext, imgpath2);
		mTakePhoto.setBackgroundDrawable(new BitmapDrawable(oBitmap));
		mUpload.setBackgroundDrawable(new BitmapDrawable(oBitmap));
		mEnquirySumbit.setBackgroundDrawable(new BitmapDrawable(twoBitmap));
	}

	/**
	 * 释放资源
	 */
	@Override
	public void onDestroy() {
		// Drops the bitmap references and hides the keyboard for both fields before the fragment
		// is destroyed.
		if (mShowBitmap != null && !mShowBitmap.isRecycled()) {
			mShowBitmap.isRecycled();
			mShowBitmap = null;
		}
		if (mtempBitmap != null && !mtempBitmap.isRecycled()) {
			mtempBitmap.isRecycled();
			mtempBitmap = null;
		}
		CommonUtils.hideKeyboard(getActivity(), mEnquiryShowTitle.getWindowToken());
		CommonUtils.hideKeyboard(getActivity(), mEnquiryShortDescriptionShow.getWindowToken());
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCancelLoadingDialog() {
		// Null check because the request callbacks call this method too.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 释放View
	 */
	@Override
	public void onDestroyView() {
		// Drops the bitmap references when the view goes away, since mShowImage belongs to that
		// view.
		if (mShowBitmap != null && !mShowBitmap.isRecycled()) {
			mShowBitmap.isRecycled();
			mShowBitmap = null;
		}
		if (mtempBitmap != null && !mtempBitmap.isRecycled()) {
			mtempBitmap.isRecycled();
			mtempBitmap = null;
		}
		super.onDestroyView();
	}
}
