/*
 * Screen that lets the user edit a share text and post it, with an optional cached image, to the
 * Tencent (shareType 2) or Sina (shareType 3) engine. onCreate reads shareType and sets the title.
 * It then runs setup in order: initViews loads the text and image from the intent, initNavBar
 * skins the bar, initListeners wires the watcher and buttons, init picks the word limit, and
 * initBitmap hands the image path to ImageLoader. While typing, the text watcher keeps the word
 * count current and trims input past the limit. The engines answer through the ShareListener
 * callbacks, which close the loading dialog and show a toast.
 */
package cn.tormerio.shell.base.share;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 分享微博界面
 */
public class AppsWeiboActivity extends AppsFragmentActivity implements TextWatcher, View.OnClickListener, ShareListener {
	private EditText contentEditText;
	private TextView currentCountTextView, limitCountTextView;
	private Button submitButton, backButton;
	private String shareContent = "";// 推荐内容
	private String shareImage = "";// 分享内容图片路径
	private Bitmap shareBitmap = null;// 分享图片
	/**
	 * Lowered to 110 by init when a share bitmap exists; afterTextChanged compares word counts
	 * against it.
	 */
	private int wordLimit = 140;// 可分享字数
	LinearLayout imageLayout;
	AppsFitnessImageView shareImageView;// 分享图片imageview

	/**
	 * 2 selects Tencent and 3 Sina; any other value keeps the default title and makes submit send
	 * nothing.
	 */
	private int shareType = -1;// 分享类型

	/**
	 * Snapshot of the text taken in beforeTextChanged; afterTextChanged counts words on it to
	 * decide whether to trim.
	 */
	private CharSequence lastContent;
	private int selectionStart;
	private int selectionEnd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_weibo);
		// The intent must carry extras here; an absent shareType key reads as 0, which matches no
		// engine.
		shareType = getIntent().getExtras().getInt("shareType");
		TextView titleTextView = (TextView) super.findViewById(R.id.titleTextView);
		if (shareType == 2) {
			titleTextView.setText(getResources().getString(R.string.share_tencent_title));
		} else if (shareType == 3) {
			titleTextView.setText(getResources().getString(R.string.share_sina_title));
		}

		// Order matters: initViews binds the views and sets shareBitmap, which init reads to
		// choose the limit and initListeners needs for the edit text and buttons.
		initViews();
		initNavBar();
		initListeners();
		init();
		initBitmap();
	}

	/**
	 * Set while the image load started by initBitmap is pending, and cleared when the user cancels
	 * the loading dialog.
	 */
	boolean loading = false;

	@Override
	public void onCancelLoadingDialog() {
		loading = false;
	}

	public void init() {
		// 判断是否显示图片
		if (shareBitmap != null) {
			wordLimit = 110;
			imageLayout.setVisibility(View.VISIBLE);
		} else {
			imageLayout.setVisibility(View.GONE);
		}
		// 设置字数提示
		limitCountTextView.setText(wordLimit + "");
		// 获取当前字数
		int count = CommonUtils.getWordCount(shareContent.toString());
		currentCountTextView.setText(count + "");
	}

	public void initViews() {
		// 获取分享内容
		if (getIntent().getExtras() != null) {
			shareContent = getIntent().getExtras().getString("shareContent");
			shareImage = getIntent().getExtras().getString("shareImage");
		}
		// 初始化组件
		shareImageView = (AppsFitnessImageView) super.findViewById(R.id.imageView);
		submitButton = (Button) super.findViewById(R.id.submitButton);
		backButton = (Button) super.findViewById(R.id.backButton);
		imageLayout = (LinearLayout) super.findViewById(R.id.imageLayout);

		currentCountTextView = (TextView) super.findViewById(R.id.currentCountTextView);
		limitCountTextView = (TextView) super.findViewById(R.id.limitCountTextView);
		contentEditText = (EditText) super.findViewById(R.id.contentEditText);
		// 将分享内容显示在输入框上
		contentEditText.setText(shareContent);
		// 获得本地存储的图像资源
		shareBitmap = LocalImageStore.getInstance().getImageFromLocal(this, shareImage, "cachedImages");
		if (shareBitmap != null) {
			shareImageView.setBackgroundDrawable(new BitmapDrawable(shareBitmap));
		}
		// shareImage is replaced by the local file path for the same key, and initBitmap later
		// passes that path to ImageLoader.
		shareImage = LocalImageStore.getInstance().getImagePathFromLocal(this, shareImage, "cachedImages");

		// 设置按钮背景图
		Bitmap submitIcon = LocalImageStore.getInstance().getBitmap(this, "assets/share_submit.png");
		submitButton.setBackgroundDrawable(new BitmapDrawable(submitIcon));
	}

	public void initNavBar() {
		// 导航栏背景
		RelativeLayout bottomLayout = (RelativeLayout) super.findViewById(R.id.navigationBarLayout);
		String background = AppsDataInfo.getInstance(this).getNavigationBarBackground();
		// A configured background other than "default" is read from the project navBar folder,
		// while null or "default" uses the skin's blue bar image. A bitmap that fails to load
		// leaves the layout's own background.
		if (background != null && !background.equals("default")) {
			String filePath = "assets/projectinfo/www/homepage/navBar/" + background;
			Bitmap bgImage = LocalImageStore.getInstance().getBitmap(this, filePath);
			if (bgImage != null) {
				bottomLayout.setBackgroundDrawable(new BitmapDrawable(bgImage));
			}
		} else {
			// 当用户设置为背景为“默认”
			String filePath = AppsDataInfo.getInstance(this).getSkinPath() + "/images/nav-blue-bg.png";
			Bitmap bgImage = LocalImageStore.getInstance().getBitmap(this, filePath);
			if (bgImage != null) {
				bottomLayout.setBackgroundDrawable(new BitmapDrawable(bgImage));
			}
		}
		// 设置返回button的背景
		String backImage = AppsDataInfo.getInstance(this).getSkinPath() + "/images/" + AppsDataInfo.getInstance(this).getBackIcon();
		Bitmap backbitmap = LocalImageStore.getInstance().getBitmap(this, backImage);
		if (backbitmap != null) {
			backButton.setBackgroundDrawable(new BitmapDrawable(backbitmap));
		}

	}

	/**
	 * The activity itself is the text watcher and the click handler for both buttons.
	 */
	public void initListeners() {
		contentEditText.addTextChangedListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == submitButton) {
			String content = contentEditText.getText().toString();
			// Empty text only shows a tip. Otherwise the loading dialog is shown and the text plus
			// shareBitmap, which may be null, go to the engine that shareType selects.
			if (CommonUtils.stringIsEmpty(content)) {
				Toast.makeText(this, getResources().getString(R.string.share_empty_content_tips), Toast.LENGTH_SHORT).show();
			} else {
				showLoading(CommonUtils.getString(this, R.string.share_waiting_title));
				// 腾讯微博分享
				if (shareType == 2) {
					// The listener is set before share so that the success or failure message
					// reaches this screen; a null bitmap makes the engine post text only.
					TencentWeiboEngine.getInstance(this).setWeiboEngineListener(this);
					TencentWeiboEngine.getInstance(this).share(content, shareBitmap);
				}
				// 新浪微博分享
				else if (shareType == 3) {
					SinaWeiboEngine.getInstance(this).setWeiboEngineListener(this);
					SinaWeiboEngine.getInstance(this).share(content, shareBitmap);
				}
			}
		} else if (v == backButton) {
			this.onBackPressed();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		lastContent = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 设置字数提示
		int currentCount = CommonUtils.getWordCount(s.toString());
		currentCountTextView.setText(currentCount + "");

	}

	@Override
	public void afterTextChanged(Editable s) {
		selectionStart = contentEditText.getSelectionStart();
		selectionEnd = contentEditText.getSelectionEnd();
		// 设置当文本变化后，如果超过字数限制，去掉当前输入的内容，即恢复到之前的输入。
		if (CommonUtils.getWordCount(lastContent.toString()) > wordLimit) {
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart - 1;
			contentEditText.setText(s);
			contentEditText.setSelection(tempSelection);
		}
	}

	@Override
	public void uCanShareHere() {

	}

	@Override
	public void uShareSuccess() {
		// Closes the dialog shown on submit, toasts success and finishes the screen after a 500 ms
		// delay.
		dismissLoading();
		Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
		new Handler().postDelayed(new FinishActivityRunnable(this), 500L);
	}

	@Override
	public void uShareFail() {
		// Failure leaves the screen open with the typed text kept.
		dismissLoading();
		Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void oauthDidNotAuthorize() {
	}

	@Override
	public void oauthDidAuthorizeError(Object e) {
	}

	@Override
	public void oauthDidAuthorizeSuccess(Object value) {
	}

	@Override
	public void oauthDidAuthorizeCancel() {
	}

	/**
	 * With a non-empty path from initViews, this sets loading and shows the waiting dialog while
	 * ImageLoader fetches the image into ShareImageCallback. With no path it hides the image area.
	 */
	public void initBitmap() {
		if (!CommonUtils.stringIsEmpty(shareImage)) {
			loading = true;
			showLoading(CommonUtils.getString(this, R.string.share_waiting_title));
			new ImageLoader().loadBitmap(this, shareImage, shareImage, new ShareImageCallback(this), true);
		} else {
			imageLayout.setVisibility(View.GONE);
		}
	}

}
