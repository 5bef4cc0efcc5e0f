/*
 * A form field that lets the user attach a photo, either taken with the camera or picked from the
 * image gallery. initView inflates one of two layouts, wires both buttons to onClick and sets
 * their backgrounds. SetFlexiFormValue then fills the labels and the required marker. onClick only
 * launches the external activity: it records the target file and this view's position in
 * PhotoPickInfo and encodes uniqueTag into the request code, so setUniqueTagAndViewAtPosition must
 * be called first. The chosen path comes back to the view through SetSaveInputValue, and imagePath
 * is what validation, saving and upload read.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.utilities.BitmapUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PhotoPickInfo;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 自定义图片选择器
 */
public class AppsFlexiFormCameraView extends AppsFlexiFormBaseView implements
		View.OnClickListener {

	private TextView titleView,descriptionView,cameraTextView,requiredView;
	private Button takeButton, pushButton;
	private View rootView;
	private Context context;
	private Activity hostActivity;
	/**
	 * Path of the attached image; null or empty means there is no image, which is what
	 * isValidInput, SaveInputValue and GetUpLoadValues test.
	 */
	public String imagePath;
	private int layoutType = 1;
	/**
	 * Folder on external storage where camera shots are written; it is evaluated once, when the
	 * class loads.
	 */
	public static final String appStoragePath = Environment.getExternalStorageDirectory().toString() + "/example_studio";
	public Bitmap bitmap;
	public ImageView thumbImage;
	public Calendar calendar;
	private String uniqueTag;
	/**
	 * Position of this view in its form, copied to PhotoPickInfo.viewPosition before each launch;
	 * it stays -1 until set.
	 */
	private int position = -1;
	private ImageLoader imageLoader = new ImageLoader();
	public AppsFlexiFormCameraView(Context context) {
		super(context);
		this.context = context;
	}

	public AppsFlexiFormCameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * tag must be a decimal integer string, because onClick builds request codes from it.
	 */
	public void setUniqueTagAndViewAtPosition(String tag, int pos){
		this.uniqueTag = tag;
		this.position = pos;
	}
	
	public void initBitmap(){
		
		String path = "assets/projectinfo/www/css/skin-"
			+ AppsDataInfo.getInstance(context).getHomePageSkin()
			+ "/images/form-btn-bg-02.png";
		Bitmap defaultBitmap = LocalImageStore.getInstance().getBitmap(context, "assets/picture/form-btn-bg-01.png");
		LocalImageStore.getInstance().getBitmap(context, path);
		
		// Both buttons get the same default background bitmap.
		takeButton.setBackgroundDrawable(new BitmapDrawable(defaultBitmap));
		pushButton.setBackgroundDrawable(new BitmapDrawable(defaultBitmap));
	}
		
	public void initView(int layoutType) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutType = layoutType;
		if (layoutType == 1) {
			rootView = inflater.inflate(R.layout.fragment_tabs_flexi_form_base_layout1_camera_view, null);
		} else {
			rootView = inflater.inflate(R.layout.fragment_tabs_flexi_form_base_layout2_camera_view, null);
		}

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		thumbImage = (ImageView) rootView.findViewById(R.id.user_flexiform_thum_image);
		pushButton = (Button) rootView.findViewById(R.id.user_flexiform_push_photo);
		takeButton = (Button) rootView.findViewById(R.id.user_flexiform_take_photo);
		titleView = (TextView) rootView.findViewById(R.id.flexiform_title_view);
		descriptionView = (TextView) rootView.findViewById(R.id.flexiform_description_view);
		cameraTextView = (TextView) rootView.findViewById(R.id.apps_flexiform_camera_textview);
        requiredView = (TextView) rootView.findViewById(R.id.apps_flexiform_camera_inputRequired);
		takeButton.setOnClickListener(this);
		pushButton.setOnClickListener(this);
        // The host activity is cached here; onClick starts the capture and pick activities from it
        // or from its parent.
        hostActivity = (Activity)context;

		initBitmap();
		
		AppsFlexiFormCameraView.this.addView(rootView,layoutParams);
        
	}

	public void SetTitleCon(String text) {
		titleView.setText(flexiForm.getInputLabel());
		// The title, the description and the camera caption all show the same label from
		// flexiForm.
		descriptionView.setText(flexiForm.getInputLabel());
		cameraTextView.setText(flexiForm.getInputLabel());
	}

	public void SetFlexiFormValue(FlexiForm mFlexiForm) {
		this.flexiForm = mFlexiForm;
		SetTitleCon(flexiForm.getInputLabel());

		// The marker is shown only when inputRequired is exactly "1".
		if (!TextUtils.isEmpty(flexiForm.getInputRequired()) && flexiForm.getInputRequired().equals("1")) {
			requiredView.setVisibility(View.VISIBLE);
		} else {
			this.requiredView.setVisibility(View.GONE);
		}
		Log.i("gg", "this.mFlexiForm.getInputLabel()----" + flexiForm.getInputRequired());
	}

	public void SetSaveInputValue(String mInputValue) {

		// An empty value leaves imagePath and the thumbnail as they are.
		if (!TextUtils.isEmpty(mInputValue)) {
			imagePath = mInputValue;
			// The tag is set to 0 before the ImageLoader call, which receives this thumbnail and a
			// listener bound to this view.
			thumbImage.setTag(new Integer(0));
			imageLoader.synLimitedSizeImage(context, mInputValue, 104, 104, 0, thumbImage, true, new ImageLoadListener(this));
		}
	}

	public String formatNum(int num) {
		// Pads to two digits: 5 gives "05", and 12 stays "12".
		return num < 10 ? "0" + num : String.valueOf(num);
	}

	public void SetBitmap() {

		thumbImage.setBackgroundDrawable(new BitmapDrawable(bitmap));

	}

	@Override
	public void onClick(View mView) {

		switch (mView.getId()) {
		case R.id.user_flexiform_take_photo:
			
			// Without an SD card a message is shown and no intent is sent.
			if (!BitmapUtils.isHasSdcard()) {
				Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_LONG).show();
				return;
			}
			try {
				Intent intent;
				File takePhotoPath = null;

				File tPurgeDirPath = new File(AppsFlexiFormCameraView.appStoragePath);
				// The storage folder is created on first use, along with any missing parent
				// folders.
				if (!tPurgeDirPath.exists()) {
					tPurgeDirPath.mkdirs();
				}
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				calendar = Calendar.getInstance();
				// The file name joins year, month, day, hour, minute and second with no
				// separators, then adds ".jpg". Calendar months start at 0, hence the +1, and
				// formatNum pads each part to two digits.
				String mTakePhotoPath = String
						.valueOf(calendar.get(Calendar.YEAR)
								+ formatNum(calendar.get(Calendar.MONTH) + 1)
								+ formatNum(calendar.get(Calendar.DAY_OF_MONTH))
								+ formatNum(calendar.get(Calendar.HOUR_OF_DAY))
								+ formatNum(calendar.get(Calendar.MINUTE))
								+ formatNum(calendar.get(Calendar.SECOND)) + ".jpg");

				takePhotoPath = new File(tPurgeDirPath, mTakePhotoPath);
				// The absolute target path is kept in PhotoPickInfo.photoPath, and the camera
				// writes the shot to that same file through EXTRA_OUTPUT.
				PhotoPickInfo.photoPath = takePhotoPath.getAbsolutePath();
				Uri tSavaFilePathUri = Uri.fromFile(takePhotoPath);
				intent.putExtra("orientation", 0);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, tSavaFilePathUri);
				// The request code is the tag times ten plus 1 for a camera shot, so tag "3" gives
				// 31. A non-numeric tag throws here and is caught below, so nothing starts.
				int reqCode = Integer.parseInt(uniqueTag)*10 + 1;
				// When the host activity is embedded in a parent, the parent starts the intent and
				// so is the activity that receives the result.
				if (hostActivity.getParent() == null){
					PhotoPickInfo.viewPosition = this.position;
					hostActivity.startActivityForResult(intent, reqCode);
				}else{
					PhotoPickInfo.viewPosition = this.position;
					hostActivity.getParent().startActivityForResult(intent, reqCode);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.user_flexiform_push_photo:
			Intent intent = new Intent(
					"android.intent.action.GET_CONTENT", null);
			intent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			// Gallery picks use the tag times ten plus 2, so tag "3" gives 32. This parse sits
			// outside any try, so a non-numeric tag throws out of onClick.
			int reqCode = Integer.parseInt(uniqueTag)*10 + 2;
			if (hostActivity.getParent() == null){
				PhotoPickInfo.viewPosition = position;
				hostActivity.startActivityForResult(intent, reqCode);
			}else{
				PhotoPickInfo.viewPosition = position;
				hostActivity.getParent().startActivityForResult(intent, reqCode);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean isValidInput() {
		boolean isValidinput = true;
		// inputRequired is read here without a null check, so SetFlexiFormValue must have bound a
		// form whose value is non-null.
		if (flexiForm.getInputRequired().equals("1")
				&& TextUtils.isEmpty(imagePath)) {
			isValidinput = false;
			errorMessage = cameraTextView.getText().toString() + context.getResources().getString(R.string.empty);
		}
		return isValidinput;
	}

	/**
	 * 清空所有的值
	 */
	public void SetInputValueEmpty() {
		// Clearing imagePath is what makes the field count as empty; the thumbnail goes back to
		// the no_img drawable and the bitmap field is dropped.
		imagePath = null;
		thumbImage.setBackgroundResource(R.drawable.no_img);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.isRecycled();
			bitmap = null;
		}
	}

	public String SaveInputValue() {
		// Returns null both for null and for an empty path.
		return !TextUtils.isEmpty(imagePath) ? imagePath : null;
	}

	public Map<String, String> GetUpLoadValues() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Nothing is added without an image, so the map can be empty; otherwise the form id maps
		// to the local file path.
		if (!TextUtils.isEmpty(imagePath)) {
			hashMap.put(flexiForm.getId(), imagePath);
		}
		return hashMap;
	}

}
