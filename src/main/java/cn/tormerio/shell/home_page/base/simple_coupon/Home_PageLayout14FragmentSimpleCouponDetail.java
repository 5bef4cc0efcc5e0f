/*
 * Loads one coupon by the id in the fragment arguments and shows its title, end date, picture and
 * HTML description. onResume requests the coupon only while simpleCopon is null; the reply is
 * parsed into simpleCopon and rendered by showCoupon. The share and collect buttons act only on
 * that stored value. Sharing builds an ACTION_SEND chooser with a cached picture file and
 * length-limited text, and collecting adds or removes a local database row keyed by the coupon id
 * and member id, whose presence also sets the collect button's label.
 */
package cn.tormerio.shell.home_page.base.simple_coupon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.database.entity.CouponObject;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.O2OsimpleCouponVo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券详情
 * 
 */
public class Home_PageLayout14FragmentSimpleCouponDetail extends AppsRootFragment implements View.OnClickListener, HttpRequestListener,LoadingCancelListener {
	/** 请求URL */
	String requestUrl = "";
	/** 请求类 */
	private HttpRequester httpRequest;
	/** 服务器地址 */
	private String serverAddress;
	
	/** 优惠券ID */
	private String couponId;
	
	protected LoadingDialog loadingDialog;
	
	
	/** 内容view */
	private View contentView;
	/** 返回 */
	private TextView backView;
	/** 分享按钮 */
	private TextView shareView;
	/** 标题 */
	private TextView titleView;
	/** 使用期限 */
	private TextView usedDateView;
	/** 图片 */
	private ImageView imageView;
	/** 收藏图 */
	private TextView collectView;
	/** 存放内容的webView */
	private WebView webView;
	/** 优惠券Vo */
	private O2OsimpleCouponVo simpleCopon;
	/** 加载失败view */
	private AppsEmptyView emptyView;
	/** 外层的scrollView */
	private ScrollView scrollView;
	
	/** 环境 */
	private Context context;
	/** 静态变量 初始化为1 */
	public static int initialState=1;
	
	/** 数据库帮助类 */
	AppDatabaseHelper databaseHelper;
	/** dao */
	private Dao<CouponObject, Integer> dao = null;
	//当前优惠券是否收藏
	boolean isCollected = false;
	/** memberId */
	String memberId;
	
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The context and arguments are read before super.onCreate; the arguments must hold "id",
		// or getArguments().get fails on a null bundle.
		context = getActivity();
		loadingDialog = new LoadingDialog(getActivity(),R.style.LoadingDialog,this);
		serverAddress = AppsDataInfo.getInstance(context).getServer();
		couponId = (String) getArguments().get("id");
		// null when nothing is stored, in which case collect queries match rows with a null
		// memberId.
		memberId = (String) PrefsConfig.readConfig(context,"loginFile","memberId", null, 5);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_home_page_layout14_simple_coupon_detail_view, container, false);
		// A new helper is made for each view; dao stays null if getSimpleCoupon throws.
		databaseHelper = new AppDatabaseHelper(context);
		try {
			dao = databaseHelper.getSimpleCoupon();
		} catch (Exception e) {
			e.printStackTrace();
		}
		View view = contentView;
		titleView = (TextView) view.findViewById(R.id.title);
		usedDateView = (TextView) view.findViewById(R.id.used_date);
		imageView = (ImageView) view.findViewById(R.id.imageview);
		emptyView = (AppsEmptyView) view.findViewById(R.id.base_detail_empty);
		scrollView = (ScrollView) view.findViewById(R.id.scrollview);
		collectView = (TextView) view.findViewById(R.id.collectSimpleCoupon);
		collectView.setOnClickListener(this);
		
		backView = (TextView) view.findViewById(R.id.back);
		shareView = (TextView) view.findViewById(R.id.share);
		backView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		
		webView = (WebView) view.findViewById(R.id.webview);
		webView.setHorizontalScrollBarEnabled(false);// 水平滚动条不显示
		webView.setVerticalScrollBarEnabled(true);// 垂直滚动条显示
		return contentView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Back pops this fragment off the navigation stack.
			navigationFragment.pop();
			break;
		case R.id.share:
			// Sharing does nothing until the coupon has loaded.
			if(simpleCopon!=null && simpleCopon.getSimpleCoupon()!=null){
				// 调用系统自带分享功能
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_SUBJECT, simpleCopon.getSimpleCoupon().getTitle() + simpleCopon.getSimpleCoupon().getCouponEndDate());
				intent.putExtra(Intent.EXTRA_TITLE, simpleCopon.getSimpleCoupon().getTitle() + simpleCopon.getSimpleCoupon().getCouponEndDate());
				
				File file = null;
				//先分享图片
				if(!TextUtils.isEmpty(simpleCopon.getSimpleCoupon().getPicture1())){
					String str = LocalImageStore.getInstance().getStoragePath(context, context.getPackageName() + "/cachedImages");
					// The file name is the part of picture1 after its last '/', so ".../img/a.jpg"
					// looks for "a.jpg" in the cachedImages storage folder; it is attached only if
					// that file exists.
					file = new File(str + "/" + simpleCopon.getSimpleCoupon().getPicture1().substring(simpleCopon.getSimpleCoupon().getPicture1().lastIndexOf("/") + 1));
					if(file.exists()){
						Uri uri = Uri.fromFile(file);
						intent.putExtra(Intent.EXTRA_STREAM, uri);
					}
				}
				
				//处理分享文字
				String shareText = simpleCopon.getSimpleCoupon().getBriefDescription();
				if(!TextUtils.isEmpty(shareText)){
					//过滤内容
					String filteredContent = CommonUtils.filterHtmlTag(shareText);
					filteredContent = CommonUtils.filterHtmlEncoding(filteredContent);
					String title = simpleCopon.getSimpleCoupon().getTitle() + " " + context.getResources().getString(R.string.simple_coupon_valid) +  simpleCopon.getSimpleCoupon().getCouponEndDate();
					//描述文字截断
					String wordLength = context.getResources().getString(R.string.share_extra) + "\"" + AppsProjectInfo.getInstance(getActivity()).getAppName() + "\"" + context.getResources().getString(R.string.photo_gallery_title_extra_end);
					// A 140-unit budget: 30 are reserved when a picture is attached, and the word
					// count of the title plus the suffix is taken off; for example, 140 − 30 − 40
					// = 70, and a longer description is passed to splitString with 140.
					int desLength = 140;
					if(file != null && file.exists()){
						desLength = desLength - 30;
					}
					desLength = desLength - CommonUtils.getWordCount(title + wordLength);
					//描述内容截断
					String description = filteredContent;
					if(CommonUtils.getWordCount(filteredContent) > desLength) {
						description = CommonUtils.splitString(filteredContent, desLength * 2);
					}
					//组装内容
					shareText = title + " " + description + "......" + wordLength;
				}
				// With an empty description, shareText is sent as the server gave it.
				intent.putExtra(Intent.EXTRA_TEXT, shareText);
				
				// NEW_TASK is set because the chooser is started from the stored context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(Intent.createChooser(intent, simpleCopon.getSimpleCoupon().getTitle()));
			}
			break;
		case R.id.collectSimpleCoupon:
			// Collecting requires login; otherwise the member login flow starts and nothing is
			// stored.
			if(AppsUtils.isLogin(context)){
				if(!iSexistInCollectTab(memberId)){
					int flag = collectSimpleCoupon(memberId);
					// collectSimpleCoupon returns 2 only when a row was inserted; any other result
					// leaves the label and shows no toast.
					if(flag == 2){
						Toast t = Toast.makeText(context, context.getResources().getString(R.string.micro_mall_collect_success), 500);
						t.show();
						collectView.setText("取消收藏");	//替换收藏icon
					}
				}else{
					// The removal toast and label change happen whether or not a row was actually
					// deleted.
					removeFromCollectTab(memberId);
					Toast t = Toast.makeText(context, context.getResources().getString(R.string.micro_mall_collect_remove), 500);
					t.show();
					collectView.setText("收藏");	//替换收藏icon
				}
			}else{
				AppsUtils.LoginMember(context);
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		showNavigationBar(false);
		// The coupon is fetched once per fragment instance; on later resumes the stored value is
		// just redrawn.
		if (simpleCopon == null) {
			if (this.httpRequest == null) {
				this.httpRequest = new HttpRequester(getActivity());
			}
			Map<String, String> datas = new HashMap<String, String>();
			datas.put("jsoncallback", "apps123callback");
			datas.put("id", couponId);
			requestUrl = new StringBuffer().append(serverAddress).append("/Apps123/mctab_getMemberCoupon.action").toString();
			this.httpRequest.post(this, requestUrl, datas);
		} else {
			showCoupon(simpleCopon);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void httpRequestDidFinish(HttpRequester httpRequester, String url,String response) {
		onCancelLoadingDialog();
		// An empty reply, a parse error and a failed request all show the same deleted-coupon
		// message.
		if (TextUtils.isEmpty(response)) {
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			emptyView.setEmptyContentShow("该优惠卷已被删");
		} else {
			try {
				// Drops the 16-character callback prefix and the trailing ')' in the same way as
				// the list fragment.
				String json = response.substring(16, response.length() - 1);
				simpleCopon = JSON.parseObject(json, O2OsimpleCouponVo.class);
				showCoupon(simpleCopon);
			} catch (Exception e) {
				e.printStackTrace();
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				emptyView.setEmptyContentShow("该优惠卷已被删");
			}
		}
	}
	
	/**
	 * 显示优惠券信息
	 */
	private void showCoupon(O2OsimpleCouponVo simpleCopon) {
		// Requires getSimpleCoupon() to be non-null; from httpRequestDidFinish, a throw here is
		// caught and the empty view is shown.
		titleView.setText(simpleCopon.getSimpleCoupon().getTitle());
		usedDateView.setText(simpleCopon.getSimpleCoupon().getCouponEndDate());// 使用期限
		if (simpleCopon.getSimpleCoupon().getPicture1() != null) {
			ImageLoadHelper.imageload(context, imageView, simpleCopon.getSimpleCoupon().getPicture1());
		}
		if (!TextUtils.isEmpty(simpleCopon.getSimpleCoupon().getBriefDescription())) {
			// The description is rendered as HTML with an empty base URL, so it can't resolve
			// relative links.
			webView.loadDataWithBaseURL("", simpleCopon.getSimpleCoupon().getBriefDescription(), "text/html", "UTF-8", "");
		}
		// The label follows the database for the current member, so it is right after a reload.
		if(iSexistInCollectTab(memberId))
			collectView.setText("取消收藏");
		else
			collectView.setText("收藏");	//替换收藏icon
	}
	

	@Override
	public void httpRequestDidFail(HttpRequester httpRequester, String url) {
		onCancelLoadingDialog();
		emptyView.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.GONE);
		emptyView.setEmptyContentShow("该优惠卷已被删");
	}
	
	//根据某个参数取消收藏 
	public void removeFromCollectTab(String memberId){
		if (simpleCopon != null) {
			// Rows are matched on the outer vo's id, not the inner coupon's, together with the
			// member id.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("recordId", simpleCopon.getId());
			map.put("memberId", memberId);
			
			try {
				List<CouponObject> infos = dao.queryForFieldValues(map);
				if (infos != null && infos.size() > 0) {
					//已经存在的话就删除  收藏时再added
					dao.deleteById(infos.get(0).getId());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	//根据某个参数收藏
	public int collectSimpleCoupon(String memberId){
		// Returns 2 after an insert, and 1 when the coupon is not loaded, a row already exists,
		// create inserts nothing or a SQLException occurs.
		try {
			if (simpleCopon != null) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("recordId", simpleCopon.getId());
				map.put("memberId", memberId);
				List<CouponObject> infos = dao.queryForFieldValues(map);
				if (infos == null || infos.size() <= 0) {
					CouponObject info = new CouponObject();
					if (!TextUtils.isEmpty(simpleCopon.getId())) {
						info.setRecordId(simpleCopon.getId());
					}
					// String.valueOf turns a null title into "null", so this check passes for null
					// titles too, and setTitle may then get null.
					if (!TextUtils.isEmpty(String.valueOf(simpleCopon.getSimpleCoupon().getTitle()))) {
						info.setTitle(simpleCopon.getSimpleCoupon().getTitle());
					}
					if(!TextUtils.isEmpty(String.valueOf(simpleCopon.getSimpleCoupon().getScore()))){
						try{
							// A score that does not parse as an int, "null" included, is printed
							// and left unset.
							info.setScore(Integer.parseInt(simpleCopon.getSimpleCoupon().getScore()));
						}catch(Exception e){
							e.printStackTrace();
						}
					}
					if(!TextUtils.isEmpty(simpleCopon.getSimpleCoupon().getPicture1())){
						info.setPicture1(simpleCopon.getSimpleCoupon().getPicture1());
					}
					if(!TextUtils.isEmpty(simpleCopon.getSimpleCoupon().getCouponEndDate())){
						info.setCouponEndDate(simpleCopon.getSimpleCoupon().getCouponEndDate());
					}
					if(!TextUtils.isEmpty(simpleCopon.getSimpleCoupon().getBriefDescription())){
						info.setHelp(simpleCopon.getSimpleCoupon().getBriefDescription());
					}
					if (!TextUtils.isEmpty(memberId)) {
						info.setMemberId(memberId);
					}
					int flag = dao.create(info);
					// dao.create returns the number of rows inserted, so any positive count means
					// success.
					return flag > 0 ? 2 : 1;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 1;
	}
	//根据某个参数是否存在
	public boolean iSexistInCollectTab(String memberId){
		// Returns true only if at least one row matches; it is false when the coupon is not loaded
		// or the query throws a SQLException.
		boolean j = false;
		if (simpleCopon != null) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("recordId", simpleCopon.getId());
			map.put("memberId", memberId);
			
			try {
				List<CouponObject> infos = dao.queryForFieldValues(map);
				if (infos != null && infos.size() > 0) {
					return true;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return j;
	}
}
