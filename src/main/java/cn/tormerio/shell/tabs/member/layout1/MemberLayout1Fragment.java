/*
 * Runs the member-centre tab: a login form for signed-out users and, once signed in, an account
 * panel with card number, level, expiry date, score, pre-stored balance and an electronic card
 * image, plus links to order, collection, coupon, forum and mall screens. onCreate builds the
 * server and login URLs and registers a login-state receiver, and onCreateView inflates both
 * panels into one container and wires their clicks. onResume then picks the visible panel and
 * requests member data. Every network reply arrives in httpRequestDidFinish or httpRequestDidFail,
 * which dispatch by comparing the URL against the fields UserURL, destUrl, PicUrl and url. Member
 * id, credentials and login state live in the loginFile preferences. postPhotofile uploads a file
 * and keeps the returned address in URLupload, and postPeoPleImageData posts member updates whose
 * reply copies URLupload onto the member according to open.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.BitmapUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.DateUtils;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OrderToast;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.CarNoElectronicsCard;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import cn.tormerio.shell.tabs.cardno.layout1.integration.CardNoLayout1FragmentCode;
import cn.tormerio.shell.tabs.member.layout1.collect.MemberLayout1_MyCollectFragment;
import cn.tormerio.shell.tabs.member.layout1.integral.MemberLayout1FragmentCode;
import cn.tormerio.shell.tabs.member.layout1.integralstored.MemberLayout1FragmentCodePre;
import cn.tormerio.shell.tabs.member.layout1.order.MemberLayout1_MyOrderFragment;
import cn.tormerio.shell.tabs.member.layout1.review.MemberLayout1FragmentReview;
import cn.tormerio.shell.tabs.member.layout1.simple_coupon.MemberLayout1FragmentSimple_Coupon;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员 布局1
 */
@SuppressLint("ValidFragment")
public class MemberLayout1Fragment extends AppsRootFragment implements View.OnClickListener,
	HttpRequestListener, LoadingCancelListener {

    public int mChooseTab = 3;
    /** 注册 */
    private TextView mRegister;
    /** 登陆 */
    private Button mlogin;
    /** 用户名 */
    EditText mUserPhone;
    /**
     * 用户手机号登陆
     */
    private String mUserPhoneLogin;
    /** 密码 */
    EditText mPassWord;
    /**
     * 用户密码登陆
     */
    private String mPasswordLogin;
    /** 忘记密码 */
    private TextView mForgetPassWord;
    /** 修改密码 */
    private TextView mEnquiryChangPassWord;
    /** 修改用户信息 */
    private TextView mMemberUserInformation;
    /** 预存余额 */
    private RelativeLayout mRlaRelativeLayoutpre;
    /** 设置里面的注销 */
    private TextView mEnquiryCancelAccount;
    private RelativeLayout mRelativeLayoutOrder;
    private RelativeLayout mRelativeLayoutCollect;
    private RelativeLayout mRelativeLayoutSimple;
    private RelativeLayout mRelativeLayoutCode;
    private RelativeLayout mRelativeLayoutInsterenst;
    private RelativeLayout mRelativeLayoutMyCode;
    private RelativeLayout mRelativeLayoutRe;
    /** 会员卡号 */
    private TextView mTextViewCarNo;
    /** 会员积分 */
    TextView mTextViewSocre;
    /** 预存余额 */
    private TextView mTextViewPreMonely;
    /** 会员级别 */
    private TextView mTextViewLeve;
    /** 过期时间 */
    private TextView mTextViewNumDate;
    /** 积分计数 */
    private TextView mTextViewCount;
    /** 电子卡背景 */
    private ImageView mImg;
    
    private TextView mTextViewData;

    View OperationAccoutView;
    RelativeLayout.LayoutParams lp;
    /** 登陆界面 */

    View LoginView;

    Context mContext;
    /**
     * 会员编号
     */
    private TextView mCarNoMemberNum;
    /**
     * Selects which member field receives URLupload after a successful update reply:
     * PeopleHeadImage (1) sets the head portrait, HeadBG (2) sets the background, and any other
     * value leaves the member unchanged.
     */
    int open;
    // 自定义文本提示
    /** 自定义交易提示框 */
    private OrderToast mToastView;
    /** 解析的内容 */
    MicroMallMemberVo mMemberVo;
    private Resources resources;
    public LinearLayout mBackbutton;
    private RelativeLayout reData;

    /** HttpRequest for loading information of member. */
    private HttpRequester Userrequest = null;
    /**
     * Rebuilt by every initData call and compared by equality in the reply handlers, so it must
     * stay distinct from destUrl, PicUrl and url for dispatch to route member replies correctly.
     */
    private String UserURL;
    /**
     * Server root read in onCreate; onCreateView also builds PicUrl from it, so onCreate must run
     * first.
     */
    private String ServerUrL;
    private RelativeLayout mRelativeLayoutContent;
    /** HttpRequest for loading information of card no. */
    private String PicUrl;
    HttpRequester Adetailrequest = null;
    /** HttpRequest for login. */
    HttpRequester request;
    private AppsRefreshListView listView;
    // 用户中心 里面的论坛。
    private TextView my_forum;
    // 我的收藏 里面的论坛。
    private TextView collect_forum;
    private LinearLayout showHideCarMember1;
    protected LoadingDialog loadingDialog;
    // 微商城相关的变量
    private LinearLayout mRelativeLayoutMicroMall;
    private TextView my_order_car;
    private TextView my_collect;
    private TextView micro_order;
    /**
     * Electronic card parsed from the PicUrl reply; while it is null, showUserInformation requests
     * it instead of drawing it.
     */
    private CarNoElectronicsCard mCarNo;
    private LinearLayout mRelativeLayoutCardNo;
    private final String IMAGE_UNSPECIFIED = "image/*";
    private final int PHOTOGET = 2;
    // 广播接受注册
    private BroadcastReceiver loginStateReceiver;
    /**
     * 当前的logo的路径
     */
    private String MROOT_DIR = null;
    /**
     * 背景相关的路径
     */
    private String MROOT_DIR_BG = null;
    /** 拍照 标记 */
    private final int PHOTOHRAPH = 1;
    /** */
    private int NONE = 0; // 没有点击拍照还是选择图库
    /**
     * Compared against open, not against request codes; the values 1 and 2 match what callers put
     * in open and what postPeoPleImageData receives as FILEType.
     */
    private static final int PeopleHeadImage = 1;
    private static final int HeadBG = 2;
    /** 修改会员信息的地址 */
    String destUrl;
    /** 刷新 */
    private final int REFLEASHVIEW = 1;
    private final String tempPath = "xinpu_temp.jpg";
    /**
     * 上传图片
     */
    String URLupload = null;
    /** 最大容量设置 */
    private final int MAX_IMAGEDATA_LEN = 500000;

    /** 判断是否刷新数据 */
    public boolean isRefreash = false;

    /**
     * The framework re-creates fragments through this public no-argument constructor, which is why
     * the class also carries the ValidFragment suppression for the two-argument one below.
     */
    public MemberLayout1Fragment() {
    }

    public MemberLayout1Fragment(AppsFragmentActivity activity, int containerId) {
	super(activity, containerId);
    }

    /**
     * 创建提示消息
     */
    private void createDialog(String string) {
	// Shows a one-button notice with the given text; NoticeDialogListener receives the dialog so
	// it can close it on click.
	CommonDialog tipDialog = new CommonDialog(mContext, 1);
	tipDialog.show();
	tipDialog.setDialogMessage(string);
	tipDialog.setDialogBtClickinterfaceListen(new NoticeDialogListener(this, tipDialog));
    }

    /**
     * 请求外网数据
     */
    private void initData() {
	// 会员中心 内容
	if (Userrequest == null) {
	    // The requester is created lazily once and reused for every member-data request.
	    Userrequest = new HttpRequester(getActivity());
	}
	// post
	Map<String, String> requestParams1 = new HashMap<String, String>();
	requestParams1.put("jsoncallback", "apps123callback");
	// The member id saved by a successful login is read back from the loginFile preferences, so
	// this request only identifies a member after a login has stored the id.
	requestParams1.put("memberId",
		(String) (PrefsConfig.readConfig(mContext, "loginFile", "memberId", null, 5)));
	requestParams1.put("branch", "1");
	// The URL is stored in a field because httpRequestDidFinish recognises the member reply by
	// comparing against it.
	UserURL = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getMember.action").toString();
	if (loadingDialog != null) {
	    loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
	}
	Userrequest.post(this, UserURL, requestParams1);
    }

    private void initDataPic() {
	// 电子卡背景
	if (Adetailrequest == null) {
	    // Requests the electronic card settings for this app; the reply is matched on PicUrl and
	    // ends in ShowCardNo.
	    Adetailrequest = new HttpRequester(mContext);
	}
	// post
	Map<String, String> requestParams1 = new HashMap<String, String>();
	requestParams1.put("appId", AppsProjectInfo.getInstance(mContext).appID);
	requestParams1.put("jsoncallback", "apps123callback");
	if (loadingDialog != null) {
	    loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
	}
	Adetailrequest.post(this, PicUrl, requestParams1);
    }

    protected void initDataBrgound() {
    }

    /** 登陆接口 */
    String url;

    /**
     * 登陆请求
     */
    private void postData(String name, String pwd) {
	// Stores the submitted name and password in fields so the success branch of
	// httpRequestDidFinish can save the exact values that were sent, then posts them with the
	// saved token, the project id and a fixed device type.
	try {
	    mUserPhoneLogin = name;
	    mPasswordLogin = pwd;
	    if (request == null) {
		request = new HttpRequester(mContext);
	    }

	    Map<String, String> requestParams = new HashMap<String, String>();
	    requestParams
		    .put("token", (String) (PrefsConfig.readConfig(mContext, "tokenFile", "token", null, 5)));
	    requestParams.put("deviceTyp", "3");
	    requestParams.put("projectId", AppsProjectInfo.getInstance(mContext).appID);
	    requestParams.put("userName", name);
	    requestParams.put("password", pwd);
	    if (loadingDialog != null) {
		loadingDialog.show(CommonUtils.getString(mContext, R.string.Verification));
	    }
	    // The reply is routed to the login branch of httpRequestDidFinish because url matches none
	    // of UserURL, destUrl or PicUrl.
	    request.post(this, url, requestParams);

	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    private HashMap<String, Object> imageMap = new HashMap<String, Object>();

    /**
     * 上传相关的
     */
    final boolean postPeoPleImageData(String name, String file, int FILEType) {
	// Builds a member update for destUrl. FILEType 1 sends file as the head portrait and 2 as the
	// background, any other value sends neither, and empty strings are left out so those fields
	// are not overwritten. The method returns true after queuing the request, whatever the server
	// later answers.
	Map<String, String> requestParams = new HashMap<String, String>();
	requestParams.put("jsoncallback", "?");
	// PEOPLEIMAGE BG
	if (FILEType == PeopleHeadImage) {

	    if (!TextUtils.isEmpty(file)) {
		requestParams.put("headPortrait", file);
	    }

	} else {
	    if (FILEType == HeadBG) {
		if (!TextUtils.isEmpty(file)) {
		    requestParams.put("background", file);
		}
	    }
	}
	if (!TextUtils.isEmpty(name)) {
	    requestParams.put("surname", name);
	}
	requestParams.put("memberId",
		(String) (PrefsConfig.readConfig(mContext, "loginFile", "memberId", null, 5)));

	try {
	    // Calls isShowing on loadingDialog directly, so this needs onCreateView to have created
	    // the dialog first.
	    if (!loadingDialog.isShowing()) {
		loadingDialog.show(CommonUtils.getString(mContext, R.string.sumbiting));
	    }
	    HttpRequester request = new HttpRequester(getActivity());
	    request.post(this, destUrl, requestParams);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return true;
    }

    /**
     * 电子卡背景图片地址
     */
    String imgUrl = null;

    /**
     * 上传图片
     */
    @SuppressWarnings("resource")
    final boolean postPhotofile(String path) {
	// Sends the file at path as a multipart part named file and reads the whole response on the
	// calling thread, blocking until it ends. It returns the reply's status flag and stores its
	// url in URLupload. An empty path or any exception gives false, and a path whose file does not
	// exist still posts a request, just without a file part.
	boolean isUpload = false;
	StringBuffer builder = new StringBuffer();
	String ServerURL = AppsDataInfo.getInstance(getActivity()).getServer();
	String URL = ServerURL + "/Apps123/upload_uploadFile.action";
	InputStream is = null;
	BufferedReader reader = null;
	try {
	    if (!TextUtils.isEmpty(path)) {

		org.apache.http.entity.mime.MultipartEntity multipartEntity = new org.apache.http.entity.mime.MultipartEntity();
		File file = new File(path);
		if (file.exists()) {
		    multipartEntity.addPart("file", new org.apache.http.entity.mime.content.FileBody(file));
		}
		HttpPost httpPost = new HttpPost(URL);
		httpPost.setEntity(multipartEntity);
		HttpResponse hResponse = new DefaultHttpClient().execute(httpPost);
		is = hResponse.getEntity().getContent();
		reader = new BufferedReader(new InputStreamReader(is));
		String str = null;
		while ((str = reader.readLine()) != null) {
		    builder.append(str);

		}

		String result = builder.toString();
		if (!TextUtils.isEmpty(result)) {
		    JSONObject json = new JSONObject(result);
		    // URLupload is cleared before parsing so a reply that fails to parse never leaves the
		    // address from an earlier upload behind.
		    URLupload = null;
		    isUpload = json.getBoolean("status");
		    URLupload = json.getString("url");
		}

	    }
	    return isUpload;
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return false;

    }

    /**
     * Handler built around this fragment, created on the thread that constructs the fragment.
     */
    final Handler mHandler = new ImageHandler(this);

    /**
     * 拍照
     */
    private void takePhoto() {
	// Without external storage there is nowhere to write the capture, so the user is told and no
	// camera intent is sent.
	if (!BitmapUtils.isHasSdcard()) {
	    Toast.makeText(getActivity(), R.string.no_sdcard, Toast.LENGTH_LONG).show();
	    return;
	}
	try {
	    File rootDir = new File(MROOT_DIR);
	    if (!rootDir.exists()) {
		rootDir.mkdirs();
	    }
	    // 拍照
	    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

	    String name = ImageLoadHelper.createPhotoName();
	    File photoFile = new File(rootDir, name);
	    // The absolute output path is kept in the shared PhotoPaths holder because the camera
	    // returns no file path; onActivityResult reads it back from there.
	    PhotoPaths.capturedPath = photoFile.getAbsolutePath();
	    Uri uri = Uri.fromFile(photoFile);
	    intent.putExtra("orientation", 0);
	    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
	    // The fragment's unique tag fills the tens and higher digits and the photo flag fills the
	    // units, for example tag "7" gives request code 71. A tag that is not numeric throws and
	    // is caught below, so no camera starts.
	    int reqCode = Integer.parseInt(getUniqueTag()) * 10 + PHOTOHRAPH;
	    // When the activity is nested inside a parent, the request is started from the parent.
	    if (getActivity().getParent() == null) {
		getActivity().startActivityForResult(intent, reqCode);
	    } else {
		getActivity().getParent().startActivityForResult(intent, reqCode);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    @Override
    public void onCancelLoadingDialog() {
	if (loadingDialog != null) {
	    loadingDialog.dismiss();
	}
    }

    /**
     * 动态注册广播 注册会员的第三方登录广播
     */
    public void RegisterReeiverBoast() {
	// Reuses one receiver instance. The three actions are suffixed with this project's appID, for
	// example "loginout" followed by the id, so only broadcasts carrying that suffix are received.
	if (loginStateReceiver == null) {
	    loginStateReceiver = new LoginStateReceiver(this);
	}
	String strFilter = "loginout" + AppsProjectInfo.getInstance(mContext).appID;
	String strFilterLogin = "mircroMember" + AppsProjectInfo.getInstance(mContext).appID;
	String SucessName = "changeSuccess" + AppsProjectInfo.getInstance(getActivity()).appID;
	IntentFilter filter = new IntentFilter();
	filter.addAction(strFilterLogin);
	filter.addAction(strFilter);
	filter.addAction(SucessName);
	mContext.registerReceiver(loginStateReceiver, filter);
    }

    /**
     * 反注册广播
     */
    public void unRegisterReeiverBoast() {
	// Unregistering a receiver that is not registered throws IllegalArgumentException, which is
	// caught here so onDestroy can always call this.
	try {
	    mContext.unregisterReceiver(loginStateReceiver);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * 判断是否来自会员中心。
     */
    private boolean isFromCarNo = false;
    /**
     * 判断是否来自卡券
     */
    boolean FromCardNoToMember = false;

    /**
     * Passed on to the register screen when it is opened.
     */
    public void SetCarNoValue(boolean isCarNo) {
	this.isFromCarNo = isCarNo;
    }

    public void ShowCardNo() {
	if (mCarNo != null) {
	    // With a background URL, the image is sized to the screen width less the margins; for 720
	    // px and 16 px margins the height is (720 - 32) × 0.578125 = 397.75, truncated to 397.
	    imgUrl = mCarNo.getBackground();
	    // 获取屏幕宽度
	    int screenWidth = AppsFragmentContainerActivity.screenWidth;
	    screenWidth -= DisplayUtils.dip2px(mContext, 8) * 2;
	    int screenheight = (int) (screenWidth * 0.578125);
	    if (!TextUtils.isEmpty(imgUrl)) {
		String imgUrlNew = AppsUtils.dealImageURL(imgUrl, AppsFragmentContainerActivity.screenWidth
			- DisplayUtils.dip2px(mContext, 8), screenheight);
		ImageLoadHelper.imageload_yuan(mContext, mImg, imgUrlNew);
	    } else {
		// With no background URL, or with no card at all in the else branch, the bundled drawable
		// is drawn with 15-pixel rounded corners, and nothing changes if either bitmap step
		// returns null.
		Bitmap bitmap = LocalImageStore.getInstance().getBitmap(mContext, R.drawable.car_no_pic3);
		if (bitmap != null) {
		    Bitmap newbitmap = AppsUtils.getRoundedCornerBitmapWithRoundSize(bitmap, 15);
		    if (newbitmap != null) {
			mImg.setBackgroundDrawable(new BitmapDrawable(newbitmap));
		    }
		}
	    }
	} else {
	    // 初始化设置背景
	    if (mCarNo == null) {
		Bitmap bitmap = LocalImageStore.getInstance().getBitmap(mContext, R.drawable.car_no_pic3);
		if (bitmap != null) {
		    Bitmap newbitmap = AppsUtils.getRoundedCornerBitmapWithRoundSize(bitmap, 15);
		    if (newbitmap != null) {
			mImg.setBackgroundDrawable(new BitmapDrawable(newbitmap));
		    }
		}
	    }

	}
    }

    // 设置数据。
    @SuppressLint("NewApi")
    public void showUserInformation() {
	// Fills the account panel from mMemberVo and then either requests or draws the electronic
	// card, so every call ends in one of initDataPic or ShowCardNo.
	if (mMemberVo != null) {
	    // 输出数据
	    mTextViewLeve.setText(mMemberVo.getLevel());
	    // The entity card number wins over the plain card number. When both are empty the label
	    // becomes INVISIBLE, which keeps its space in the layout, and the old number text is left
	    // as it was.
	    if (!TextUtils.isEmpty(mMemberVo.getEntityCardNo())) {
		mCarNoMemberNum.setVisibility(View.VISIBLE);
		mTextViewCarNo.setText(mMemberVo.getEntityCardNo());
	    } else {
		if (!TextUtils.isEmpty(mMemberVo.getCardNo())) {
		    mCarNoMemberNum.setVisibility(View.VISIBLE);
		    mTextViewCarNo.setText(mMemberVo.getCardNo());
		} else {
		    mCarNoMemberNum.setVisibility(View.INVISIBLE);
		}
	    }

	    if (!TextUtils.isEmpty(mMemberVo.getEndDate())) {

		// The end date is re-rendered in a year-month-day pattern, and the date row is shown only
		// when a date exists.
		String data = DateUtils.getStringFromDate(DateUtils.getMothDateFromString(mMemberVo.getEndDate()), "yyyy年MM月dd日");
		mTextViewData.setVisibility(View.VISIBLE);
		mTextViewNumDate.setText(data);
		reData.setVisibility(View.VISIBLE);
	    } else {
		mTextViewData.setVisibility(View.GONE);
		reData.setVisibility(View.GONE);

	    }
	    if (mMemberVo != null) {
		if (mMemberVo.getComentCount() != null) {
		    // 计数
		    mTextViewCount.setText(mMemberVo.getComentCount());
		}
	    }

	    // An empty balance counts as zero and prints "0.0". A non-empty value goes through
	    // Float.parseFloat, so it must be numeric, and is rounded to one decimal, for example
	    // "12.36" prints "12.4".
	    float Money = 0;
	    if (!TextUtils.isEmpty(mMemberVo.getPreMoney())) {
		Money = Float.parseFloat(mMemberVo.getPreMoney());
	    }
	    if (Money == 0f) {
		mTextViewPreMonely.setText("0.0");
	    } else {
		DecimalFormat df = new DecimalFormat("0.0");
		mTextViewPreMonely.setText(df.format(Money));

	    }
	    mTextViewSocre.setText(mMemberVo.getScore());
	}
	// 电子卡
	if (mCarNo == null) {
	    initDataPic();
	} else {
	    ShowCardNo();
	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// fragmentInfo must be set before onCreate runs, since it is read here.
	FromCardNoToMember = fragmentInfo.isFromCardNo();
	mContext = getActivity();
	// Capture and background photo folders sit under external storage in a folder named after the
	// package.
	MROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + mContext.getPackageName() + File.separator
		+ "photos";
	MROOT_DIR_BG = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + mContext.getPackageName() + File.separator
		+ "photosbg";
	ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
	// Login URL built once; httpRequestDidFail uses it to tell login failures from update
	// failures.
	url = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_memberLogin.action").toString();
	// Registered in onCreate and unregistered in onDestroy, so the receiver lives as long as the
	// fragment, not just its view.
	RegisterReeiverBoast();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_view, container, false);

	mRelativeLayoutContent = (RelativeLayout) view.findViewById(R.id.micro_mall_member_layout1_content);
	resources = mContext.getResources();
	// Passing this as the cancel listener routes a cancel of the dialog to onCancelLoadingDialog.
	loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
	// 添加布局
	destUrl = AppsDataInfo.getInstance(getActivity()).getServer() + "/Apps123/tabs_updateMember.action";

	PicUrl = new StringBuffer().append(ServerUrL).append("/Apps123/mctab_getElectronicsCard.action").toString();

	LayoutInflater inflater2 = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// Both panels are added to the same container at full size, and onResume or a successful login
	// shows one and hides the other.
	OperationAccoutView = inflater2.inflate(R.layout.fragment_tabs_member_layout1_main_operation_view, null);
	this.lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	mRelativeLayoutContent.addView(OperationAccoutView, lp);
	LoginView = inflater2.inflate(R.layout.fragment_tabs_member_layout1_login_view, null);
	mRelativeLayoutContent.addView(LoginView, lp);

	// 修改密码
	mEnquiryChangPassWord = (TextView) OperationAccoutView.findViewById(R.id.micro_mall_member_layout1_change_password);
	mMemberUserInformation = (TextView) OperationAccoutView.findViewById(R.id.micro_mall_member_layout1_change_member_information);
	mRelativeLayoutCardNo = (LinearLayout) OperationAccoutView.findViewById(R.id.cardno_relative);
	// 初始化组件
	mRelativeLayoutCode = (RelativeLayout) OperationAccoutView.findViewById(R.id.car_no_code);
	mRelativeLayoutRe = (RelativeLayout) OperationAccoutView.findViewById(R.id.re_member_review_view);
	mRelativeLayoutRe.setOnClickListener(this);
	mTextViewData = (TextView) OperationAccoutView.findViewById(R.id.car_no_member_num_date);
	// 添加点击事件
	mTextViewData.setOnClickListener(this);
	mTextViewNumDate = (TextView) OperationAccoutView.findViewById(R.id.car_no_member_date);
	mRelativeLayoutOrder = (RelativeLayout) OperationAccoutView.findViewById(R.id.member_car_no_order);
	mRelativeLayoutOrder.setOnClickListener(this);
	mRelativeLayoutCollect = (RelativeLayout) OperationAccoutView.findViewById(R.id.member_car_no_collect);
	mRelativeLayoutCollect.setOnClickListener(this);
	mRelativeLayoutSimple = (RelativeLayout) OperationAccoutView.findViewById(R.id.member_car_no_simple_coupon);
	mRelativeLayoutSimple.setOnClickListener(this);
	mTextViewCount = (TextView) OperationAccoutView.findViewById(R.id.car_no_scorecount);
	mRelativeLayoutMyCode = (RelativeLayout) OperationAccoutView.findViewById(R.id.car_no_mycode);
	mRelativeLayoutMyCode.setOnClickListener(this);
	mRelativeLayoutInsterenst = (RelativeLayout) OperationAccoutView.findViewById(R.id.rel_member_interests);
	reData = (RelativeLayout) OperationAccoutView.findViewById(R.id.re_date);
	mRelativeLayoutInsterenst.setOnClickListener(this);
	mCarNoMemberNum = (TextView) OperationAccoutView.findViewById(R.id.car_no_member_num);
	mRelativeLayoutCode.setOnClickListener(this);
	mTextViewLeve = (TextView) OperationAccoutView.findViewById(R.id.car_no_member_leve);
	mTextViewCarNo = (TextView) OperationAccoutView.findViewById(R.id.car_no_member_layour1);
	mTextViewPreMonely = (TextView) OperationAccoutView.findViewById(R.id.car_no_tv_premonely);
	mTextViewSocre = (TextView) OperationAccoutView.findViewById(R.id.car_no_score);
	mImg = (ImageView) OperationAccoutView.findViewById(R.id.car_no_bg_image);
	// 微商城相关的内容
	mRelativeLayoutMicroMall = (LinearLayout) OperationAccoutView.findViewById(R.id.micromall_linear);
	mRelativeLayoutCardNo = (LinearLayout) OperationAccoutView.findViewById(R.id.cardno_relative);
	showHideCarMember1 = (LinearLayout) OperationAccoutView.findViewById(R.id.show_or_hide_carmember1);
	// 显示或隐藏微商城
	if (AppsUtils.getMicro_MallFragmentInfo(mContext) != null) {
	    mRelativeLayoutMicroMall.setVisibility(View.VISIBLE);
	} else {
	    mRelativeLayoutMicroMall.setVisibility(View.GONE);
	}

	// 显示电子卡
	if (AppsUtils.getCarMemberFragmentInfo(mContext) != null) {
	    showHideCarMember1.setVisibility(View.VISIBLE);
	    isRefreash = true;
	    mRelativeLayoutCardNo.setVisibility(View.VISIBLE);
	}

	micro_order = (TextView) OperationAccoutView.findViewById(R.id.micro_order);
	my_order_car = (TextView) OperationAccoutView.findViewById(R.id.my_order_car);
	my_collect = (TextView) OperationAccoutView.findViewById(R.id.my_collect);
	// 订单点击事件
	micro_order.setOnClickListener(this);
	my_order_car.setOnClickListener(this);
	my_collect.setOnClickListener(this);
	// 设置点击事件
	mEnquiryChangPassWord.setOnClickListener(this);
	mMemberUserInformation.setOnClickListener(this);

	mRlaRelativeLayoutpre = (RelativeLayout) view.findViewById(R.id.car_no_yuecunyue);
	mRlaRelativeLayoutpre.setOnClickListener(this);

	mEnquiryCancelAccount = (TextView) OperationAccoutView.findViewById(R.id.micro_mall_member_layout1_canceled_account);
	// 注销
	mEnquiryCancelAccount.setOnClickListener(this);
	// The card image height follows the width less two 8 dp margins; for a 720 px screen with 16
	// px margins that is 688 × 0.59210527 ≈ 407.37, truncated to 407.
	int screenWidth = AppsFragmentContainerActivity.screenWidth - DisplayUtils.dip2px(mContext, 8) * 2;
	int screenheight = (int) (screenWidth * 0.59210527f);
	mImg.getLayoutParams().height = screenheight;
	// 论坛
	my_forum = (TextView) OperationAccoutView.findViewById(R.id.Myforum);
	collect_forum = (TextView) OperationAccoutView.findViewById(R.id.collect_forum);
	LinearLayout loop = (LinearLayout) OperationAccoutView.findViewById(R.id.show_or_hide_form);
	// Both forum entries and their container are hidden when no forum tab is configured; their
	// click listeners are still attached.
	if (AppsUtils.getLynxforumFragmentInfo(mContext) == null) {
	    my_forum.setVisibility(View.GONE);
	    collect_forum.setVisibility(View.GONE);
	    loop.setVisibility(View.GONE);
	}
	my_forum.setOnClickListener(this);
	collect_forum.setOnClickListener(this);
	// LoginView is filled last, so by the time onResume runs both panels have all their widgets.
	initView(LoginView);
	return view;
    }

    /**
     * 初始化登陆界面
     */
    public void initView(View v) {
	mRegister = (TextView) v.findViewById(R.id.micro_mall_member_layout1_account_register);
	mlogin = (Button) v.findViewById(R.id.micro_mall_member_layout1_account_login);
	mUserPhone = (EditText) v.findViewById(R.id.micro_mall_member_layout1_account_username);
	mPassWord = (EditText) v.findViewById(R.id.micro_mall_member_layout1_account_password);
	mForgetPassWord = (TextView) v.findViewById(R.id.micro_mall_member_layout1_account_forget_password);
	mRegister.setOnClickListener(this);
	mlogin.setOnClickListener(this);
	mForgetPassWord.setOnClickListener(this);
	// 颜色的更改
	SpannableStringBuilder style = new SpannableStringBuilder(mRegister.getText().toString());
	// Characters 0 to 8 of the register text become black and the rest take the forum colour, so
	// the string resource needs at least eight characters or setSpan throws.
	style.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.forunm_colo_text)), 8, mRegister.getText().toString().length(),
		Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
	mRegister.setText(style);

	// 用户名
	if (!AppsUtils.isLogin(getActivity())) {
	    String Name = (String) (PrefsConfig.readConfig(mContext, "loginFile", "loginName", null, 5));
	    mUserPhone.setText(Name);
	    // 密码
	    String pwd = (String) (PrefsConfig.readConfig(mContext, "loginFile", "password", null, 5));
	    mPassWord.setText(pwd);
	}
	// 自定义交易提示框
	mToastView = new OrderToast(mContext);
	// The toast reports both login success and login failure further down.
	mToastView.setDuration(500);
	mToastView.setGravity(Gravity.CENTER, 0, 0);
    }

    String code;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	try {
	    // NONE is 0, the value of Activity.RESULT_CANCELED, so a cancelled camera or gallery
	    // returns before any handling.
	    if (resultCode == NONE)
		return;
	    if (requestCode == PHOTOHRAPH) {
		if (resultCode == getActivity().RESULT_OK) {
		    PhotoPaths.uploadPath = null;
		    // An empty captured path means there is no file to upload, so an error dialog is shown
		    // and the method returns.
		    if (TextUtils.isEmpty(PhotoPaths.capturedPath)) {
			CommonDialog mTipDialog = new CommonDialog(getActivity(), 1);
			mTipDialog.show();
			mTipDialog.setDialogMessage(R.string.operation_faile);
			mTipDialog.setDialogLeftButText(R.string.sure);
			mTipDialog.setDialogBtClickinterfaceListen(new ExitDialogListener(this, mTipDialog));
			return;
		    }
		    // 加载本地图像
		    File old = new File(PhotoPaths.capturedPath);
		    // Copies the captured path into the upload slot and checks it in one step. Because the
		    // path was already checked non-empty above, the upload task starts whenever this point
		    // is reached.
		    if (!TextUtils.isEmpty(PhotoPaths.uploadPath = PhotoPaths.capturedPath)) {
			PhotoUploadTask uploadTask = new PhotoUploadTask(this, mContext);
			uploadTask.execute();
		    }
		}
	    }
	    if (requestCode == PHOTOGET) {

		// A gallery result without data has no image URI to resolve, so it stops here.
		if (data == null) {
		    Toast.makeText(getActivity(), "data null", Toast.LENGTH_LONG).show();
		    return;
		}
		PhotoPaths.uploadPath = null;
		Uri imageUri = data.getData();
		// 耗时的工作采用子线程，消息发送给主线程
		new ImagePathThread(this, imageUri).start();

	    }

	    super.onActivityResult(requestCode, resultCode, data);
	} catch (Exception e) {
	    e.printStackTrace();
	    CommonDialog mTipDialog = new CommonDialog(getActivity(), 1);
	    mTipDialog.show();
	    mTipDialog.setDialogMessage(R.string.operation_faile);
	    mTipDialog.setDialogBtClickinterfaceListen(new TipDialogListener(this, mTipDialog));
	}
    }

    @Override
    public void onClick(View v) {
	// Each case opens a sub-screen or acts on a widget by its view id. Cases that use member data
	// do nothing until mMemberVo has been loaded.
	switch (v.getId()) {
	// 注册
	case R.id.micro_mall_member_layout1_account_register:
	    MemberLayout1Fragment_Register memLayout1Register = new MemberLayout1Fragment_Register();
	    // The flag is forwarded only when set, so the register screen keeps its own default
	    // otherwise.
	    if (isFromCarNo) {
		memLayout1Register.SetCarNoValue(isFromCarNo);
	    }
	    navigationFragment.pushNext(memLayout1Register, true);
	    break;
	// 登陆
	case R.id.micro_mall_member_layout1_account_login:
	    String username = mUserPhone.getText().toString();
	    String password = mPassWord.getText().toString();
	    CommonUtils.hideKeyboard(mContext, mUserPhone.getWindowToken());
	    CommonUtils.hideKeyboard(mContext, mPassWord.getWindowToken());
	    if (TextUtils.isEmpty(username)) {
		Toast.makeText(mContext, resources.getString(R.string.username_or_phone_is_empty), Toast.LENGTH_SHORT).show();
		return;
	    }
	    // The length check happens only after the empty check. Names over 32 by
	    // CommonUtils.getWordCount are rejected, and passwords must be 6 to 16 by getCharCount,
	    // both inclusive, so for example a 5-character password is refused.
	    int nameLen = CommonUtils.getWordCount(username.toString());
	    int mobile = 32;
	    if (nameLen > mobile) {
		Toast.makeText(
			mContext,
			mContext.getResources().getString(R.string.mobile_and_email) + resources.getString(R.string.not_exceed) + mobile
				+ resources.getString(R.string.ge_zifu), Toast.LENGTH_SHORT).show();
		return;
	    }

	    if (TextUtils.isEmpty(password)) {
		Toast.makeText(mContext, resources.getString(R.string.password_is_empty), 500).show();
		return;
	    }
	    int pwdLen = CommonUtils.getCharCount(password);
	    if (pwdLen < 6 || pwdLen > 16) {
		Toast.makeText(mContext, resources.getString(R.string.password_too_short), Toast.LENGTH_SHORT).show();
		return;
	    }
	    postData(username, password);
	    break;
	case R.id.micro_mall_member_layout1_account_forget_password:
	    MemberLayout1_ForgetPasswordFragment memLayout1ForgetPassword = new MemberLayout1_ForgetPasswordFragment();
	    navigationFragment.pushNext(memLayout1ForgetPassword, true);
	    break;// 忘记密码
	case R.id.car_no_yuecunyue:
	    MemberLayout1FragmentCodePre code1 = new MemberLayout1FragmentCodePre();
	    navigationFragment.pushNext(code1, true);
	    break;// 会员卡预存余额查看
	case R.id.car_no_code:
	    if (mMemberVo != null) {
		// The member object and invitation code go to the code screen as arguments, and a
		// broadcast scoped to this appID carries the score to any listening receiver before the
		// push.
		Bundle bd = new Bundle();
		bd.putSerializable("mMemberVo", mMemberVo);
		Intent intent2 = new Intent();
		intent2.putExtra("membercode", mMemberVo.getScore());
		intent2.setAction("Code" + AppsProjectInfo.getInstance(getActivity()).appID);
		bd.putString("invitationCode", mMemberVo.getInvitationCode());
		mContext.sendBroadcast(intent2);
		MemberLayout1FragmentCode memLayout1FragmentCode = new MemberLayout1FragmentCode();
		memLayout1FragmentCode.setArguments(bd);
		navigationFragment.pushNext(memLayout1FragmentCode, true);
	    }
	    break;// 积分兑换
	case R.id.re_member_review_view:// 积分消费
	    MemberLayout1FragmentReview mr = new MemberLayout1FragmentReview();
	    navigationFragment.pushNext(mr, true);
	    break;
	case R.id.member_car_no_order:// 我的订单
	    MemberLayout1_MyOrderFragment memLayout1_MyOrderFragment = new MemberLayout1_MyOrderFragment();
	    navigationFragment.pushNext(memLayout1_MyOrderFragment, true);
	    break;
	case R.id.member_car_no_collect:// 我的收藏
	    MemberLayout1_MyCollectFragment myCollectFragment = new MemberLayout1_MyCollectFragment();
	    navigationFragment.pushNext(myCollectFragment, true);
	    break;
	case R.id.member_car_no_simple_coupon:// 我的兑换
	    MemberLayout1FragmentSimple_Coupon tfm = new MemberLayout1FragmentSimple_Coupon();
	    navigationFragment.pushNext(tfm, true);
	    break;
	case R.id.car_no_mycode:// 我的积分
	    if (mMemberVo != null) {
		Bundle bd4 = new Bundle();
		bd4.putSerializable("mMemberVo", mMemberVo);
		Intent intent3 = new Intent();
		intent3.putExtra("membercode", mMemberVo.getScore());
		intent3.setAction("Code" + AppsProjectInfo.getInstance(getActivity()).appID);
		bd4.putString("invitationCode", mMemberVo.getInvitationCode());
		mContext.sendBroadcast(intent3);
		CardNoLayout1FragmentCode memLayout1mycode = new CardNoLayout1FragmentCode();
		memLayout1mycode.setArguments(bd4);
		navigationFragment.pushNext(memLayout1mycode, true);
	    }
	    break;
	case R.id.micro_order:// 微商城订单
	    // Mall screens are built by reflection from class names with an (AppsRootFragment, int)
	    // constructor. The class must exist with that constructor signature, or no fragment is
	    // created.
	    AppsFragment microOrderFragment = (AppsFragment) CommonUtils.createInstanceByConstructor(
		    "cn.tormerio.shell.tabs.micromall.layout1.order.MicroMallLayout1OrderFragment", new Class[] { AppsRootFragment.class, int.class },
		    new Object[] { this.navigationFragment, 0 });
	    navigationFragment.pushNext(microOrderFragment, true);
	    break;
	case R.id.my_order_car:// 购物车
	    AppsFragment microCarFragment = (AppsFragment) CommonUtils.createInstanceByConstructor(
		    "cn.tormerio.shell.tabs.micromall.layout1.shoppingcar.MicroMallLayout1CarFragment", new Class[] { AppsRootFragment.class, int.class },
		    new Object[] { this.navigationFragment, 0 });
	    navigationFragment.pushNext(microCarFragment, true);
	    break;
	case R.id.my_collect:// 收藏
	    // The collection screen gets a fresh info object copying this tab's id, system name and
	    // layout, assigned after the push.
	    AppsFragmentInfo collectInfo = new AppsFragmentInfo();
	    collectInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
	    collectInfo.setSysTabName(fragmentInfo.getSysTabName());
	    collectInfo.setLayout(fragmentInfo.getLayout());
	    AppsFragment microCollectFragment = (AppsFragment) CommonUtils.createInstanceByConstructor(
		    "cn.tormerio.shell.tabs.micromall.layout1.collect.Micro_MallLayout1FragmentCollet",
		    new Class[] { AppsRootFragment.class, int.class }, new Object[] { this.navigationFragment, 0 });
	    navigationFragment.pushNext(microCollectFragment, true);
	    microCollectFragment.fragmentInfo = collectInfo;
	    break;
	// 选中修改用户信息
	case R.id.micro_mall_member_layout1_change_member_information:
	    if (mMemberVo != null) {
		AppsFragmentInfo userInfo = new AppsFragmentInfo();
		userInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
		userInfo.setSysTabName(fragmentInfo.getSysTabName());
		userInfo.setLayout(fragmentInfo.getLayout());
		MemberLayout1Fragment_UserInformation memLayout1UserInformation = new MemberLayout1Fragment_UserInformation();
		navigationFragment.pushNext(memLayout1UserInformation, true);
		memLayout1UserInformation.fragmentInfo = userInfo;
	    }
	    break;
	case R.id.micro_mall_member_layout1_change_password:// 修改密码
	    if (mMemberVo != null) {
		MemberLayout1Fragment_ChangePassword memLayout1ChangePassword = new MemberLayout1Fragment_ChangePassword();
		navigationFragment.pushNext(memLayout1ChangePassword, true);
	    }
	    break;
	case R.id.rel_member_interests:// 会员权益
	    if (mMemberVo != null) {
		Bundle bd3 = new Bundle();
		bd3.putString("mMemberVo", mMemberVo.getScoreRule());
		// Subclasses can add entries to the rights bundle through onPutArguments before it is
		// attached.
		onPutArguments(bd3);
		MemberLayout1Fragment_JonDtail memLayout1Fragment_JonDtail = new MemberLayout1Fragment_JonDtail();
		memLayout1Fragment_JonDtail.setArguments(bd3);
		navigationFragment.pushNext(memLayout1Fragment_JonDtail, true);
	    }
	    break;
	case R.id.Myforum:
	    // 我的论坛
	    Member_layout1Fragment_MyForum myForum = new Member_layout1Fragment_MyForum();
	    // Forum screens use push, not navigationFragment.pushNext like the other cases.
	    push(myForum, true);
	    break;
	case R.id.collect_forum:
	    Member_layout1Fragment_CollectMyForum myCollect = new Member_layout1Fragment_CollectMyForum();
	    push(myCollect, true);
	    break;
	case R.id.micro_mall_member_layout1_canceled_account:
	    // 点击注销按钮。
	    CommonDialog mDialog = new CommonDialog(mContext, 2);
	    mDialog.show();
	    mDialog.setDialogMessage(mContext.getResources().getString(R.string.is_logout));
	    mDialog.setDialogLeftButText(R.string.sure);
	    mDialog.setDialogRightButText(R.string.quit);
	    mDialog.setDialogBtClickinterfaceListen(new LogoutDialogListener(this, mDialog));
	    break;
	}
    }

    protected void onPutArguments(Bundle bd) {
    }

    @Override
    public void onDestroyView() {
	// The keyboard is closed for both fields before the view goes away, so it does not stay open
	// over the next screen.
	CommonUtils.hideKeyboard(mContext, mUserPhone.getWindowToken());
	CommonUtils.hideKeyboard(mContext, mPassWord.getWindowToken());
	super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
	unRegisterReeiverBoast();
	super.onDestroy();

    }

    @Override
    public void onResume() {
	// Login state decides which panel shows, and a logged-in resume always fetches fresh member
	// data.
	if (AppsUtils.isLogin(getActivity())) {
	    LoginView.setVisibility(View.GONE);
	    OperationAccoutView.setVisibility(View.VISIBLE);
	    if (mMemberVo == null) {
		initData();
	    } else {
		// isRefreash is set true just before the check, so this branch always calls initData and
		// never reaches showUserInformation.
		isRefreash = true;
		if (isRefreash) {
		    isRefreash = false;
		    initData();
		} else {
		    // 设置数据
		    showUserInformation();
		}

	    }
	} else {
	    LoginView.setVisibility(View.VISIBLE);
	    OperationAccoutView.setVisibility(View.GONE);
	}
	super.onResume();
	showNavigationBar(true);
	// The title comes from the member tab's configuration and is left unchanged when none is
	// found.
	AppsFragmentInfo info = AppsUtils.getMemberAppsFragmentInfo(mContext);
	if (info != null) {
	    setTitle(info.getTitle());
	}

    }

    @Override
    public void httpRequestDidFinish(HttpRequester httpRequester, String respondedUrl, String response) {
	// Replies are told apart by URL: UserURL for member data, destUrl for member updates, PicUrl
	// for the card, and anything else is treated as a login reply. Empty responses are ignored
	// after the dialog is dismissed.
	onCancelLoadingDialog();
	if (!TextUtils.isEmpty(response)) {
	    if (respondedUrl.equals(UserURL)) {
		// A parse failure leaves mMemberVo as it was, so the panel either keeps earlier data or
		// stays unfilled.
		JSONObject jsonObject = AppsUtils.subStringToJSONObject(response);
		try {
		    mMemberVo = JSON.parseObject(jsonObject.toString(), MicroMallMemberVo.class);
		} catch (Exception e) {
		    e.printStackTrace();

		}
		if (mMemberVo != null) {
		    showUserInformation();
		}
	    } else {

		if (respondedUrl.equals(destUrl)) {
		    int status = 0;
		    String reason = null;
		    if (!TextUtils.isEmpty(response)) {
			try {
			    // The text between the first "{" and the final character is parsed, for example
			    // cb({"status":1}) gives {"status":1}. A reply without "{" makes substring throw,
			    // which is caught as a failed update.
			    String jsonString = response.substring(response.indexOf("{"), response.length() - 1);
			    JSONObject jsonObject = new JSONObject(jsonString);
			    // Only a status of exactly 1 counts as success.
			    status = jsonObject.getInt("status") == 1 ? 1 : 0;
			    if (jsonObject.has("reason")) {
				reason = jsonObject.getString("reason");
			    }

			} catch (Exception e) {
			    status = 0;
			    reason = null;
			}
		    }
		    // json解析
		    if (status != 0) {
			Toast.makeText(mContext, mContext.getResources().getString(R.string.sumbit_sucess), 500).show();
			// The uploaded address is copied onto the head portrait or background only when a
			// member is loaded and an upload produced a URL. After that the shared paths and
			// URLupload are cleared so the next upload starts empty.
			if (mMemberVo != null && !TextUtils.isEmpty(URLupload)) {
			    if (open == PeopleHeadImage) {
				mMemberVo.setHeadPortrait(URLupload);
				showUserInformation();

			    } else {
				if (open == HeadBG) {
				    mMemberVo.setBackground(URLupload);
				    showUserInformation();
				}
			    }
			}
			PhotoPaths.capturedPath = null;
			PhotoPaths.uploadPath = null;
			URLupload = null;
		    } else {
			if (!TextUtils.isEmpty(reason)) {
			    createDialog(reason);
			} else {
			    createDialog(mContext.getResources().getString(R.string.sumbit_faile));
			}
		    }
		} else if (respondedUrl.equals(PicUrl)) {
		    // A reply that fails to parse leaves mCarNo unchanged, and ShowCardNo then draws from
		    // whatever mCarNo holds, falling back to the default drawable when it is null.
		    JSONObject jsonObject = null;
		    try {
			jsonObject = AppsUtils.subStringToJSONObject(response);
			if (jsonObject != null) {
			    mCarNo = CarNoElectronicsCard.createFromJSON(jsonObject);
			}

		    } catch (Exception e) {
			e.printStackTrace();
		    }
		    // 电子卡。
		    ShowCardNo();
		} else {

		    int status = 0;

		    String reason = null;
		    String id = null;
		    String userName = null;
		    try {
			// The first five characters and the last one are dropped before parsing, for example
			// xxxx({"status":1}) gives {"status":1}. An unparsable body shows the failure toast
			// and returns.
			String jsonString = response.substring(5, response.length() - 1);
			JSONObject jsonObject = new JSONObject(jsonString);
			status = jsonObject.getInt("status");
			if (jsonObject.has("id")) {
			    id = jsonObject.getString("id");
			}
			if (jsonObject.has("reason")) {
			    reason = jsonObject.getString("reason");
			}
			if (jsonObject.has("userName")) {
			    userName = jsonObject.getString("userName");
			}
		    } catch (JSONException e1) {
			// 登陆不成功。无法解析则判断不成功
			mToastView.setToastTitle(resources.getString(R.string.login_faile));
			mToastView.setToastTextView(false);
			mToastView.show();
			e1.printStackTrace();
			return;
		    }
		    // status 用于判断是否成功

		    if (status == 1) {
			// 添加用户信息
			AppsUtils.setLogin(true, getActivity());
			PrefsConfig.saveConfig(mContext, "loginFile", "memberId", id, 5, true);
			String memberId = (String) (PrefsConfig.readConfig(mContext, "loginFile", "memberId", null,
				5));
			// 用户名
			PrefsConfig.saveConfig(mContext, "loginFile", "loginName", mUserPhoneLogin, 5, true);
			// 添加显示信息
			PrefsConfig
				.saveConfig(mContext, "loginFile", "savemUsername", userName, 5, true);
			PrefsConfig.saveConfig(mContext, "loginFile", "password", mPasswordLogin, 5, true);
			Boolean isLogin = AppsUtils.isLogin(getActivity());
			PrefsConfig.saveConfig(mContext, "loginFile", "IsLogin", isLogin, 2, true);

			mToastView.setToastTitle(resources.getString(R.string.login_success));
			mToastView.setToastTextView(true);
			mToastView.show();
			Log.i("gdc", "isFromCarNo" + isFromCarNo);
			// When a redirect is waiting, the member broadcast runs after a 100 ms delay instead
			// of this screen showing the account panel; otherwise the panels swap and member data
			// loads.
			if (AppsUtils.loginRedirectPending) {
			    onCancelLoadingDialog();
			    Handler msghandler = new Handler();
			    MemberBroadcastRunnable broadcast = new MemberBroadcastRunnable(this);
			    msghandler.postDelayed(broadcast, 100);
			} else {
			    LoginView.setVisibility(View.GONE);
			    OperationAccoutView.setVisibility(View.VISIBLE);
			    initData();
			}

		    } else {

			// The server's reason is shown when present, otherwise a generic failure message.
			if (!TextUtils.isEmpty(reason)) {
			    mToastView.setToastTitle(reason);
			    mToastView.setToastTextView(false);
			    mToastView.show();
			} else {
			    mToastView.setToastTitle(resources.getString(R.string.login_faile));
			    mToastView.setToastTextView(false);
			    mToastView.show();
			}
		    }

		}
	    }
	}
    }

    @Override
    public void httpRequestDidFail(HttpRequester httpRequester, String requestUrl) {
	onCancelLoadingDialog();
	// A failed member-data request only dismisses the dialog, which happens above; login failures
	// show the toast and any other failure shows a dialog.
	if (requestUrl.equals(UserURL)) {

	} else {

	    if (requestUrl.equals(url)) {
		// 登陆失败的提示
		mToastView.setToastTitle(resources.getString(R.string.login_faile));
		mToastView.setToastTextView(false);
		mToastView.show();

	    } else {
		createDialog(mContext.getResources().getString(R.string.sumbit_faile));
	    }
	}
    }

    @Override
    public void onLowMemory() {
	try {
	    // Asks the runtime to collect garbage before the superclass handles low memory.
	    System.gc();
	} catch (Exception e) {
	    e.printStackTrace();
	}
	super.onLowMemory();
    }
}
