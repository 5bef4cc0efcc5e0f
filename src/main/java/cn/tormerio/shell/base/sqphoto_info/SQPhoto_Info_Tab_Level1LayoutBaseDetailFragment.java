/*
 * Detail screen for one photo-info item named by contentId. onCreate builds the detail and comment
 * endpoints from the server address and reads the cache setting. onResume posts the detail
 * request, and httpRequestDidFinish parses the JSON into pageInfo, renders it with refreshView and
 * then requests the first comment page. On failure or an empty reply, the screen falls back to
 * cached data or an empty-state view. The bottom bar shares the text and a locally cached image,
 * opens the comment list, or toggles a favourite row in the local InformationObject table keyed by
 * tab id, record id and member id.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.database.entity.InformationObject;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.ShareItemsDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.AppsCommentInfors;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener,
		LoadingCancelListener {

	/**
	 * Id of the item to show; when it is empty, onCreate takes it from the "id" argument. It is
	 * sent as a request parameter and is part of both cache keys.
	 */
	public String contentId = "";

	protected LoadingDialog loadingDialog;

	private ScrollView scrollView;
	private AppsEmptyView emptyView;
	private TextView titleView, dateView, commentCountView;
	private WebView descriptionView;

	private LinearLayout commentListLayout, commentGapLayout;// 最近的评论列表

	private FragmentActivity hostActivity;

	HttpRequester detailHttpRequest;
	HttpRequester commentHttpRequest;

	private String detailUrl, serverUrl;
	String commentUrl;
	/**
	 * Copied from the cache preference in onCreate; it gates both reading and writing of the
	 * detail cache.
	 */
	protected Boolean cacheEnabled = false;

	SQPageInfo pageInfo;
	AppsCommentInfors commentInfors;

	boolean dataLoaded = false;
	/**
	 * When true, the next onResume refetches even though pageInfo is loaded; onResume clears it
	 * afterwards.
	 */
	boolean needReload = false;

	// 收藏、分享、评论图标
	private RelativeLayout shareLayout, commentLayout, collectLayout;
	private TextView collectImage;
	private AppsFragmentInfo listFragmentInfo;
	/**
	 * Set in onCreateView; it stays null if opening the favourites table throws.
	 */
	private Dao<InformationObject, Integer> infoDao = null;
	AppDatabaseHelper databaseHelper;
	/**
	 * Logged-in member id from preferences; it is null when not logged in and is read again on a
	 * favourite tap while still null.
	 */
	private String memberId;

	public SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment() {
	}

	public SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment(AppsRootFragment root, int containerId) {
		super(root, containerId);
	}

	public SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment(AppsRootFragment root, int viewIndex, String id) {
		super(root, viewIndex);
		contentId = id;
	}

	/**
	 * Fallback when the network gives no usable detail. With caching on and an entry found, the
	 * cached page is rendered and its share image loaded. Otherwise the empty view replaces the
	 * scroll view: isError true shows the empty-content state and false shows the no-network
	 * state.
	 */
	public void DealCacheView(boolean isError) {
		if (cacheEnabled) {
			SQPageInfo info = ReadCacheDate();
			if (info != null) {
				this.pageInfo = info;
				if (pageInfo != null) {
					if (!TextUtils.isEmpty(pageInfo.getSharePic()))
						imageLoader.loadBitmap(hostActivity, pageInfo.getSharePic(), null, new DetailImageLoadedNoOpListener(this), true);
					refreshView();
				}
			} else {
				// 没有缓存，显示emptyview状态
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if (isError)
					emptyView.setEmptyContentShow();
				else
					emptyView.setNotNetShow();
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (isError)
				emptyView.setEmptyContentShow();
			else
				emptyView.setNotNetShow();
		}
	}

	/**
	 * Reads the preference itself instead of using cacheEnabled. When caching is on, the cached
	 * page replaces commentInfors even if it is null, and the list is redrawn, which empties it
	 * when nothing was cached.
	 */
	public void DealCommentCacheView() {
		Boolean cache = (Boolean) PrefsConfig.readConfig(hostActivity, "cache.data", "OpenCache", false, 2);
		if (cache) {
			// 有缓存，显示界面
			AppsCommentInfors infors = ReadCommentCacheDate();
			commentInfors = infors;
			refreshCommentView();
		}
	}

	/**
	 * Detail cache entries are keyed by the detail URL and contentId; the result is null whenever
	 * caching is off.
	 */
	public SQPageInfo ReadCacheDate() {
		return cacheEnabled ? CacheManager.defaultManager().ReadSQPhotoInfoDetailfromDetailCache(hostActivity, detailUrl, contentId) : null;
	}

	public AppsCommentInfors ReadCommentCacheDate() {
		AppsCommentInfors apps = null;
		Boolean cache = (Boolean) PrefsConfig.readConfig(hostActivity, "cache.data", "OpenCache", false, 2);
		String id = fragmentInfo.getCustomizeTabId();
		// The comment cache key joins tab id and content id; for example, tab "12" and item "34"
		// give "12:34".
		apps = cache ? CacheManager.defaultManager().ReadAppsCommentInforsfromDetailCache(hostActivity, commentUrl, id + ":" + contentId) : null;
		return apps;
	}

	/**
	 * 添加一条数据到收藏表。
	 * 
	 * @param memberId
	 *            插入数据所需要的参数 :memberId
	 * @return 2：插入数据成功 1：未插入数据
	 */
	public int collectProductGroup(String memberId) {
		// Stays 1 when the item is already a favourite, pageInfo is null, create reports no rows
		// or a SQLException is thrown.
		int flag = 1;
		try {
			// 添加数据之前，先查询下数据库，判断之前有没有添加过这条数据,以确定表中数据没有重复的
			if (pageInfo != null) {
				// Uses the same three-field match as iSexistInCollectTab and removeFromCollectTab,
				// so all three agree on what counts as one favourite.
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("customizeTabId", AppsUtils.getO2ONewsListFragmentInfo(hostActivity).getCustomizeTabId());
				map.put("recordId", pageInfo.getId());
				map.put("memberId", memberId);
				List<InformationObject> list = infoDao.queryForFieldValues(map);
				if (list != null && list.size() > 0) {

				} else {
					// Only non-empty page fields are copied onto the entity; the others keep the
					// entity's defaults.
					InformationObject entity = new InformationObject();
					if (!TextUtils.isEmpty(pageInfo.getId()))
						entity.setRecordId(pageInfo.getId());
					if (!TextUtils.isEmpty(memberId))
						entity.setMemberId(memberId);
					entity.setCustomizeTabId(AppsUtils.getO2ONewsListFragmentInfo(hostActivity).getCustomizeTabId());
					if (!TextUtils.isEmpty(pageInfo.getTitle()))
						entity.setTitle(pageInfo.getTitle());
					if (!TextUtils.isEmpty(pageInfo.getPicture1()))
						entity.setPicture1(pageInfo.getPicture1());
					if (!TextUtils.isEmpty(pageInfo.getBriefDescription()))
						entity.setBriefDescription(pageInfo.getBriefDescription());
					int num = infoDao.create(entity);
					if (num > 0) {
						// 插入数据成功
						flag = 2;
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return flag;
	}

	// 获取分享的文本内容
	public String getShareDesContent() {
		// Returns "" when there is no page or no description. Otherwise the result is the title, a
		// space, then the tag-stripped description fitted to a budget of 140, with the app-name
		// suffix at the end.
		if (pageInfo != null) {
			String des = pageInfo.getDetailDescription();
			if (!TextUtils.isEmpty(des)) {
				des = CommonUtils.filterHtmlTag(des);

				des = CommonUtils.filterHtmlEncoding(des);
				int desCount = 140;

				String titleStr = pageInfo.getTitle();
				String ss = hostActivity.getResources().getString(R.string.share_content);
				File file = null;
				if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
					String savePath = LocalImageStore.getInstance().getStoragePath(hostActivity, hostActivity.getPackageName() + "/cachedImages");
					file = new File(savePath + "/" + pageInfo.getSharePic().substring(pageInfo.getSharePic().lastIndexOf("/") + 1));
				}
				// The budget shrinks by 30 when the share image is already saved locally.
				if (file != null && file.exists())
					desCount -= 30;
				// replaceAll takes a regex, and here the parentheses only group, so each literal
				// XXX in the template becomes the quoted app name.
				ss = ss.replaceAll("(XXX)", "\"" + AppsProjectInfo.getInstance(hostActivity).getAppName() + "\"");

				// Room left for the description. For example, a budget of 140 and a count of 40
				// for title plus suffix give 100; a 150-character description is then cut to its
				// first 94 characters plus "......" and the suffix.
				int needLength = desCount - CommonUtils.getWordCount(titleStr + " " + ss);
				if (des.length() > needLength) {
					// Math.max keeps the cut index at zero or above when title and suffix already
					// use the whole budget, leaving only the dots and suffix.
					des = des.substring(0, Math.max(0, needLength - 6)) + "......" + ss;
				} else {
					des = des + ss;
				}
				des = titleStr + " " + des;
				return des;
			}
		}
		return "";
	}

	// 获取分享的图片
	public Bitmap getSharePic() {
		// Looks for the share image in the cached-images folder under the last segment of its URL;
		// for example, ".../img/a.jpg" maps to ".../cachedImages/a.jpg". Returns null until a file
		// exists there.
		if (pageInfo != null && !TextUtils.isEmpty(pageInfo.getSharePic())) {
			String savePath = LocalImageStore.getInstance().getStoragePath(hostActivity, hostActivity.getPackageName() + "/cachedImages");
			File file = new File(savePath + "/" + pageInfo.getSharePic().substring(pageInfo.getSharePic().lastIndexOf("/") + 1));
			if (file.exists()) {
				return ImageLoader.loadBitmapFromUrl(file.getPath());
			}
		}
		return null;
	}

	// 获取分享图片的本地路径
	public String getSharePicLocalPath() {
		// Same path rule as getSharePic, but returns the file path instead of a decoded bitmap.
		if (pageInfo != null && !TextUtils.isEmpty(pageInfo.getSharePic())) {
			String savePath = LocalImageStore.getInstance().getStoragePath(hostActivity, hostActivity.getPackageName() + "/cachedImages");
			File file = new File(savePath + "/" + pageInfo.getSharePic().substring(pageInfo.getSharePic().lastIndexOf("/") + 1));
			if (file.exists()) {
				return file.getPath();
			}
		}
		return null;
	}

	@Override
	public void httpRequestDidFail(HttpRequester request, String url) {
		// Closes the dialog and cancels both requests. Cache is only read for whichever of page
		// and comments is still missing, so content already shown is kept.
		onCancelLoadingDialog();
		// 失败读取缓存数据
		if (pageInfo == null)
			DealCacheView(false);
		if (commentInfors == null)
			DealCommentCacheView();
	}

	@Override
	public void httpRequestDidFinish(HttpRequester request, String URLString, String result) {
		// This fragment listens only to the detail request. Dismissing here cancels pending
		// requests before the comment request is started below.
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject info = AppsUtils.subStringToJSONObject(result);
				// The raw reply is cached before pageInfo is built from it.
				if (cacheEnabled)
					CacheManager.defaultManager().saveAndClear(hostActivity, detailUrl, contentId, result, 1);
				if (info != null)
					pageInfo = SQPageInfo.createSQPageInfoFromJSON(info);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A parse failure leaves pageInfo at its earlier value, so a page loaded before is
			// redrawn instead of being replaced by the empty view.
			if (pageInfo != null) {
				if (!TextUtils.isEmpty(pageInfo.getSharePic()))
					imageLoader.loadBitmap(hostActivity, pageInfo.getSharePic(), null, new DetailImageLoadedListener(this), true);

				refreshView();
				// The comment request is only started here, once the detail has been shown.
				initCommentList();
			} else {
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		} else
		// 返回数据为空读取缓存数据
		if (pageInfo == null)
			DealCacheView(true);
	}

	/**
	 * 判断这条资讯是否已被收藏
	 * 
	 * @param memberId
	 *            用户ID
	 * @return 收藏表中存在这条数据时为 true
	 */
	public boolean iSexistInCollectTab(String memberId) {
		boolean isExist = false;
		// Without a loaded page there is nothing to look up, so the item reads as not collected.
		if (pageInfo != null) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("customizeTabId", AppsUtils.getO2ONewsListFragmentInfo(hostActivity).getCustomizeTabId());
			map.put("recordId", pageInfo.getId());
			map.put("memberId", memberId);
			try {
				List<InformationObject> list = infoDao.queryForFieldValues(map);
				if (list != null && list.size() > 0) {
					isExist = true;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return isExist;
	}

	public void initCommentList() {
		// The comment requester is made once and reused; its reply goes to DetailHttpCallback
		// rather than to this fragment.
		if (commentHttpRequest == null) {
			commentHttpRequest = new HttpRequester(hostActivity);
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("photoInfoTabId", contentId);
		// Only the first page of comments is requested here.
		map.put("current", "1");
		map.put("jsoncallback", "apps123callback");

		if (loadingDialog != null)
			loadingDialog.show(CommonUtils.getString(hostActivity,R.string.str_loading));
		commentHttpRequest.post(new DetailHttpCallback(this), commentUrl, map);
	}

	public void initData() {
		// A new detail requester is made on each call, replacing the old one, and this newest one
		// is what onCancelLoadingDialog cancels.
		detailHttpRequest = new HttpRequester(hostActivity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("tabContentId", contentId);
		map.put("jsoncallback", "apps123callback");

		if (loadingDialog != null)
			loadingDialog.show(CommonUtils.getString(hostActivity,R.string.str_loading));
		detailHttpRequest.post(this, detailUrl, map);
	}

	public void initView(View view) {
		emptyView = (AppsEmptyView) view.findViewById(R.id.sq_level1_layout1_detail_empty);
		scrollView = (ScrollView) view.findViewById(R.id.sq_level1_layout1_detail_scrollview);
		titleView = (TextView) view.findViewById(R.id.sq_level1_layout1_textview_title);
		dateView = (TextView) view.findViewById(R.id.sq_level1_layout1_textview_data);
		descriptionView = (WebView) view.findViewById(R.id.sq_level1_layout1_myshow_description);
		// Kept hidden until refreshView loads HTML into it.
		descriptionView.setVisibility(View.GONE);

		commentCountView = (TextView) view.findViewById(R.id.sq_level1_layout1_textview_comment);
		commentCountView.setOnClickListener(this);

		shareLayout = (RelativeLayout) view.findViewById(R.id.zixu_share);
		commentLayout = (RelativeLayout) view.findViewById(R.id.zixu_comment);
		collectLayout = (RelativeLayout) view.findViewById(R.id.zixu_collect);
		shareLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);

		collectImage = (TextView) view.findViewById(R.id.collect_image);

		commentListLayout = (LinearLayout) view.findViewById(R.id.latestCommentLayout);
		commentGapLayout = (LinearLayout) view.findViewById(R.id.latestCommentGapLineLayout);
	}

	@Override
	public void onCancelLoadingDialog() {
		// Cancels both requests as well as hiding the dialog, so closing the dialog stops any
		// loading in progress.
		if (loadingDialog != null)
			loadingDialog.dismiss();
		if (detailHttpRequest != null)
			detailHttpRequest.cancelRequest();
		if (commentHttpRequest != null)
			commentHttpRequest.cancelRequest();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sq_level1_layout1_textview_comment:
		case R.id.zixu_comment:
			toCommentList();
			break;
		case R.id.zixu_share:
			if (pageInfo != null) {
				ShareItemsDialog shareItemsDialog = new ShareItemsDialog(hostActivity);
				shareItemsDialog.setCancellable(true);
				shareItemsDialog.show();
				shareItemsDialog.setDialogShareItemsBtClickinterfaceListen(new ShareDialogListener(this,shareItemsDialog));
			}
			break;
		case R.id.zixu_collect:
			if (AppsUtils.isLogin(hostActivity)) {
				// Also covers a login that happened after onCreate, when memberId was still null.
				if (memberId == null) {
					memberId = (String) PrefsConfig.readConfig(hostActivity, "loginFile", "memberId", null, 5);
				}
				// Toggles the favourite: a present row is removed, otherwise one is inserted. The
				// icon switches to collected only when the insert reports success (flag 2).
				if (iSexistInCollectTab(memberId)) {
					// 取消收藏
					removeFromCollectTab(memberId);
					Toast toast = Toast.makeText(hostActivity, hostActivity.getResources().getString(R.string.micro_mall_collect_remove), 500);
					toast.show();
					collectImage.setBackgroundResource(R.drawable.sq_collect);
				} else {
					// 把数据存到数据库中
					int flag = collectProductGroup(memberId);
					if (flag == 2) {
						Toast toast = Toast.makeText(hostActivity, hostActivity.getResources().getString(R.string.micro_mall_collect_success), 500);
						toast.show();
						collectImage.setBackgroundResource(R.drawable.sq_collected);
					}
				}
			} else {
				// When not logged in, the login flow starts and nothing is stored.
				AppsUtils.LoginMember(hostActivity);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// hostActivity is used by everything below, and registering the receiver needs
		// listFragmentInfo, so registration has to stay after that lookup.
		hostActivity = this.getActivity();
		if (contentId.equals("")) {
			contentId = this.getArguments().getString("id");
		}
		loadingDialog = new LoadingDialog(hostActivity, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(hostActivity).getServer();

		// 获取是否被缓存
		cacheEnabled = (Boolean) PrefsConfig.readConfig(hostActivity, "cache.data", "OpenCache", false, 2);
		// Both endpoints are fixed paths appended to the configured server address.
		detailUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoInfoTab.action").toString();
		commentUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getCommentList.action").toString();
		memberId = (String) PrefsConfig
				.readConfig(hostActivity, "loginFile", "memberId", null, 5);

		listFragmentInfo = AppsUtils.getO2ONewsListFragmentInfo(hostActivity);
		registerBoradcastReceiver(true);

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int layId = R.layout.fragment_base_sqphoto_info_tab_detail_view;
		View view;
		view = inflater.inflate(layId, container, false);
		// A new database helper is made on each view creation.
		databaseHelper = new AppDatabaseHelper(hostActivity);
		try {
			infoDao = databaseHelper.getInformation();
		} catch (Exception e) {
			e.printStackTrace();
		}
		initView(view);
		return view;
	}

	@Override
	public void onDestroy() {
		registerBoradcastReceiver(false);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// On first show or when a reload is pending, the page is fetched from the network;
		// otherwise the page and comments held in memory are drawn again.
		if (pageInfo == null || needReload)
			initData();
		else {
			refreshView();
			refreshCommentView();
		}
		needReload = false;
		super.onResume();
		// Falls back to the generic information title when the list fragment has none.
		if (!TextUtils.isEmpty(listFragmentInfo.getTitle()))
			setTitle(listFragmentInfo.getTitle());
		else
			setTitle(getResources().getString(R.string.Information));
	}

	public void refreshCommentView() {
		// All rows are rebuilt on each call, so a null commentInfors leaves the list empty.
		commentListLayout.removeAllViews();
		if (commentInfors != null && commentInfors.getPageList() != null) {
			List<CommentVO> commentList = commentInfors.getPageList();
			for (int i = 0; i < commentList.size(); i++) {
				CommentVO comment = commentList.get(i);
				View cellView = new CommentCellView().getView(hostActivity, comment);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				commentListLayout.addView(cellView, params);
			}
			// An "all comments" button follows the rows, but only when at least one comment
			// exists.
			if (commentInfors.getPageList().size() > 0) {
				// 显示查看全部评论的 btn
				Button btn = new Button(hostActivity);
				btn.setPadding(0, 0, 0, 0);

				btn.setText(hostActivity.getResources().getString(R.string.sqphoto_info_base_comment_all_title));

				btn.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dip2px(hostActivity,227),DisplayUtils.dip2px(hostActivity,40));
				params.gravity = Gravity.CENTER;
				params.bottomMargin = DisplayUtils.dip2px(hostActivity, 5);
				params.topMargin = DisplayUtils.dip2px(hostActivity, 5);
				commentListLayout.addView(btn, params);
				btn.setOnClickListener(new ToCommentListClickListener(this));
			}
		}
		// The separator line follows the same non-empty rule as the button.
		if (commentInfors != null && commentInfors.getPageList() != null && commentInfors.getPageList().size() > 0) {
			commentGapLayout.setVisibility(View.VISIBLE);
		} else {
			commentGapLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Needs a non-null pageInfo. Each caller checks this first, and onResume only reaches here
	 * when pageInfo is set.
	 */
	public void refreshView() {
		titleView.setText(pageInfo.getTitle());
		// The HTML description is loaded with an empty base URL and shown only after this call.
		descriptionView.loadDataWithBaseURL("", pageInfo.getDetailDescription(), "text/html", "UTF-8", "");

		dateView.setText(pageInfo.getDate());
		commentCountView.setText(hostActivity.getResources().getString(R.string.my_comment) + pageInfo.getCommentNum());
		descriptionView.setVisibility(View.VISIBLE);

		// 判断当前数据是否被收藏，显示不同的图标。
		if (iSexistInCollectTab(memberId))
			collectImage.setBackgroundResource(R.drawable.sq_collected);
		else
			collectImage.setBackgroundResource(R.drawable.sq_collect);
	}

	// 操作广播接收者
	public void registerBoradcastReceiver(boolean register) {
		try {
			if (register) {
				IntentFilter myintentFilter = new IntentFilter();
				// The action joins the package name, a fixed tag and the list tab id, so only
				// broadcasts for this tab reach the receiver.
				myintentFilter.addAction(hostActivity.getPackageName() + " :reloadDetailListData:" + listFragmentInfo.getCustomizeTabId());
				// 注册广播
				hostActivity.registerReceiver(reloadReceiver, myintentFilter);
			} else {
				// unregisterReceiver throws for a receiver that is not registered; the catch below
				// absorbs that, along with registration errors.
				hostActivity.unregisterReceiver(reloadReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Field initialisers run before any constructor body, so the receiver exists by the time
	 * onCreate registers it.
	 */
	private BroadcastReceiver reloadReceiver = new ReloadBroadcastReceiver(this);

	/**
	 * 将数据在数据库里删除。 从收藏表中删除这条资讯。
	 * 
	 * @param memberId
	 *            用户ID
	 */
	public void removeFromCollectTab(String memberId) {
		if (pageInfo != null) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("customizeTabId", AppsUtils.getO2ONewsListFragmentInfo(hostActivity).getCustomizeTabId());
			map.put("recordId", pageInfo.getId());
			map.put("memberId", memberId);
			try {
				List<InformationObject> list = infoDao.queryForFieldValues(map);
				// Only the first match is deleted; the duplicate check in collectProductGroup
				// keeps a second row from being inserted there.
				if (list != null && list.size() > 0) {
					InformationObject info = list.get(0);
					infoDao.deleteById(info.getId());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void toCommentList() {
		Bundle bundle = new Bundle();
		bundle.putString("title", fragmentInfo.getTitle());
		// The comment fragment gets this tab's title and the item id as arguments and is pushed
		// onto the navigation stack.
		bundle.putString("id", contentId);
		SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment fragment = new SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment(navigationFragment, 0);
		fragment.setArguments(bundle);
		navigationFragment.pushNext(fragment, true);
	}
}
