/*
 * Shows one circle post with its author, picture, date, distance and address, and under it a paged
 * list of replies. onResume picks what to load. A successful detail response shows the post and
 * then asks for reply page 1, and onLoadMore asks for the next page. Both requests report back to
 * httpRequestDidFinish or httpRequestDidFail, which tell them apart by comparing the URL with
 * detailUrl or listUrl. When caching is on, failures fall back to copies saved on earlier
 * successes. The broadcast receiver lives from onCreate to onDestroy, and the comment button in
 * the navigation bar lives from onCreateView to onDestroyView.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.DateUtils;
import cn.tormerio.base.utilities.DisplayUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsExpansListView;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadMoreListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.CirclePages;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as click listener, HTTP callback, load-more listener and loading-dialog cancel listener
 * for its own views and requests, so every response and tap comes back to this instance;
 * onItemClick is left empty.
 */
public class CircleLayout1Fragment_tabs_Comment_Detail_layout1 extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, ItemClickListener, LoadMoreListener, LoadingCancelListener{
		private Context context;
		private LinearLayout headerLayout;
		TextView dateView,distanceView,cityView,commentCountView;
		private AppsFitnessImageView headImage,commentImage;
		private TextView userNameView,contentView,bodyView,publishTextView;
		private View commentEntryView;
		private RelativeLayout navigationView;
		private Button commentButton;
		private AppsEmptyView emptyView;
		private ScrollView scrollView;
		private AppsExpansListView listView;
		
		
		/**
		 * Created on first use and reused for every later request of the same kind.
		 */
		private HttpRequester detailRequest,listRequest;
		private String serverUrl;
		/**
		 * Set only when a request is sent and null until then; the callbacks match responses
		 * against them, and the cache reads use them as keys.
		 */
		private String detailUrl,listUrl;
		private String commentId,title;
		String latitude;
		String longitude;
		
		/**
		 * Null until a detail has been parsed from the network or cache; onResume treats null as
		 * "detail never loaded".
		 */
		private CommentVO comment;
		/**
		 * Collects reply pages in order; the adapter rebuilt in each onResume is bound to this
		 * same list, so loaded replies survive leaving and returning.
		 */
		private ArrayList<CommentVO> commentList;
		CommentAdapter adapter;
		
		private ImageLoader utilsHelper = new ImageLoader();
		private BroadcastReceiver commentReceiver;
		
		protected LoadingDialog loadingDialog;
		/**
		 * isLastPage stops onLoadMore, and currentPage is the page number last reported by the
		 * server.
		 */
		protected boolean isLastPage;
		private int currentPage;
		
		private boolean fromLocalUser=false;
		/**
		 * When this is true at the next onResume, the detail and replies are fetched again and the
		 * flag is cleared.
		 */
		public boolean needRefresh = false;
		protected Boolean cacheEnabled = false;
		
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			context = getActivity();
			// The cache switch is read once here, so toggling the preference takes effect only for
			// new instances of this fragment.
			cacheEnabled = (Boolean) PrefsConfig.readConfig(context, "cache.data", "OpenCache", false, 2);
			// Registered before any view exists and kept until onDestroy, so broadcasts arrive
			// even while another fragment is pushed on top.
			RegisterReeiverBoast();
			// A missing location falls back to "0", and ShowCommentView measures the distance from
			// that point.
			latitude = (String)PrefsConfig.readConfig(context, "cache.data", "UserLocationLatitude", "0", 5);
			longitude = (String)PrefsConfig.readConfig(context, "cache.data", "UserLocationLongitude", "0", 5);
			commentList = new ArrayList<CommentVO>();
			serverUrl = AppsDataInfo.getInstance(context).getServer();
			loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		}


		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
			// Inflate the layout for this fragment
			
			View v = inflater.inflate(R.layout.fragment_tabs_circle_layout1_comment_detail,container, false);
			
			// The arguments must carry title and commentId; a missing isFromLocalUserMain reads as
			// false.
			title = getArguments().getString("title");
			commentId = getArguments().getString("commentId");
			fragmentInfo.setTitle(title);
			fromLocalUser = getArguments().getBoolean("isFromLocalUserMain");
			
			// The entry view goes into the activity's shared navigation bar rather than this
			// fragment's layout, so onDestroyView must remove it or it would stay behind over
			// other screens.
			navigationView = (RelativeLayout) ((AppsFragmentActivity) getActivity())
					.appsFragmentGetNavigationView();
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			
			commentEntryView = inflater.inflate(R.layout.fragment_tabs_circle_layout1_enter_comment_view, null);
			navigationView.addView(commentEntryView, params);
			commentButton = (Button) commentEntryView.findViewById(R.id.comment_setting_Button);
			commentButton.setBackgroundResource(R.drawable.quan_write_review);
			commentButton.setOnClickListener(this);
			
			initView(v);
			
			return v;
		}
		
		@Override
		public void onResume() {
			// The adapter is rebuilt before the branches so every branch binds a fresh adapter
			// over the retained commentList.
			adapter = new CommentAdapter(commentList, context);
			super.onResume();
			setTitle(title);
			// Four cases: no detail yet means a first load; needRefresh means a full reload;
			// replies already held are rebound without network and the last-page state is
			// restored; a detail with no replies is redrawn and page 1 is requested.
			if(comment == null){
				requestCommentDetail();
				isLastPage = false;
			}else if(needRefresh){
				needRefresh= false;
				isLastPage = false;
				requestCommentDetail();
			}else if(commentList!=null&&commentList.size()>0){
				ShowCommentView();
				adapter.setCount(commentList);
				listView.setAdapter(adapter);
				if(isLastPage){
					listView.setIsLastPage(isLastPage);
				}
			}else{
				ShowCommentView();
				requestCommentList(1);
			}
		}
		
		@Override
		public void onDestroyView() {
			// The view is hidden and then detached from the navigation bar, undoing what
			// onCreateView added.
			commentEntryView.setVisibility(View.GONE);
			if (navigationView != null && commentEntryView != null) {
				navigationView.removeView(commentEntryView);
			}
			super.onDestroyView();
		}

		@Override
		public void onDestroy() {
			// unregisterReceiver throws when the receiver is not registered, so the call is
			// wrapped and the error only logged.
			unRegisterReeiverBoast();
			super.onDestroy();
		}
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			Bundle bundle = new Bundle();
			switch(id){
			case R.id.imageView1_linear://点击头像区域
				// When this page was opened from the local user's own screen, popping returns
				// there instead of stacking another profile page; otherwise a profile is pushed
				// only once the author is known.
				if(fromLocalUser){
					navigationFragment.pop();
				}else{
					CircleLayout1ShowOtherUserFragment showOtherUserFragment;
					if(comment!=null&&comment.getmMemberVo()!=null){
						showOtherUserFragment = new CircleLayout1ShowOtherUserFragment();
						showOtherUserFragment.fragmentInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
						bundle.putString("showTitle", title);
						bundle.putString("customizeTabId", fragmentInfo.getCustomizeTabId());
						bundle.putString("memberId", comment.getmMemberVo().getId());
						showOtherUserFragment.setArguments(bundle);
						this.navigationFragment.pushNext(showOtherUserFragment, true);
					}
				}
				break;
			case R.id.comment_setting_Button://评论按钮
				// The static memberNoComment flag blocks commenting; a blocked member gets a
				// dialog whose buttons both just dismiss it.
				if(!AppsUtils.memberNoComment){
					bundle.putBoolean("announce", false);
					bundle.putString("title", fragmentInfo.getTitle());
					bundle.putString("commentId", commentId);
					CircleLayout1Fragment_tabs_Comment_layout1 showCommentFragment = new CircleLayout1Fragment_tabs_Comment_layout1();
					showCommentFragment.fragmentInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
					showCommentFragment.setArguments(bundle);
					pushNext(showCommentFragment, true);
				}else{
					CommonDialog dialog;
					String message = context.getResources().getString(R.string.comment_can_not_comment);
					dialog = new CommonDialog(context, 1);
					dialog.show();
					dialog.setDialogMessage(message);
					dialog.setDialogBtClickinterfaceListen(new CommonDialog.DialogBtClickinterfaceListen() {
						
						@Override
						public void okButtonClick(View view, CommonDialog dialog) {
							dialog.dismiss();
						}
						
						@Override
						public void cancelButtonClick(View view, CommonDialog dialog) {
							dialog.dismiss();
							
						}
					});
				}
				
				break;
			case R.id.comment_datail_cell_image:
				if(!TextUtils.isEmpty(comment.getPic())){
					// The zoom page gets the full picture URL, not the 110x110 variant used for
					// the thumbnail.
					CircleLayout1Fragment_tabs_Comment_Zoom_layout1 zoomFragment = new CircleLayout1Fragment_tabs_Comment_Zoom_layout1(navigationFragment, 0);
					Bundle zoomBundle = new Bundle();
					zoomBundle.putString("url", comment.getPic());
					zoomBundle.putString("showTitle", fragmentInfo.getTitle());
					zoomFragment.setArguments(zoomBundle);
					this.navigationFragment.pushNext(zoomFragment, true);
				}
				break;
			default:
				break;
			}
		}
		
		
		@Override
		public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {}

		
		@Override
		public void onLoadMore() {
			// Asks for the page after the last one the server reported, and does nothing once the
			// last page is reached.
			if(isLastPage == false){
				requestCommentList(currentPage+1);
			}
		}

		@Override
		public void onCancelLoadingDialog() {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
		
		/**
		 * 请求帖子详情页信息
		 */
		private void requestCommentDetail() {
			if(detailRequest == null){
				detailRequest = new HttpRequester(getActivity());
			}
			Map<String, String> params = new HashMap<String, String>();
			// The detail request sends the same jsoncallback value as the list request, and both
			// responses pass through AppsUtils.subStringToJSONObject before parsing.
			params.put("jsoncallback", "apps123callback");
			params.put("commentId", commentId);
			detailUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getCommentDetail.action").toString();
			// Shown every time, since the detail request is the first network step of a load.
			if(loadingDialog !=null){
				loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
			}
			detailRequest.post(this, detailUrl, params);
		}
		
		/**
		 * 请求评论列表
		 * @param current
		 */
		private void requestCommentList(int current) {
			if(listRequest == null){
				listRequest = new HttpRequester(getActivity());
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("current", String.valueOf(current));
			params.put("jsoncallback", "apps123callback");
			params.put("commentId", commentId);
			listUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getCircleComments.action").toString();
			// The extra isShowing check keeps an already visible dialog from being shown again.
			if(loadingDialog !=null && loadingDialog.isShowing() == false){
				loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
			}
			listRequest.post(this, listUrl, params);
		}
		
		/**
		 * 处理获取到的评论列表数据
		 * @param newListArray
		 */
		private void showCommentList(ArrayList<CommentVO> newListArray) {
			// currentPage is set from the response before this runs. Page 1 replaces the list, and
			// later pages append: 10 items from page 1 plus 10 from page 2 give 20.
			if(currentPage == 1){
				commentList.clear();
				adapter.notifyDataSetChanged();
				if(newListArray.size()>0){
					commentList.addAll(newListArray);
				}
			}else{
				if(newListArray.size()>0){
					commentList.addAll(newListArray);
				}
			}
			// The adapter is set again after each change so the list view picks up the new count.
			adapter.setCount(commentList);
			listView.setAdapter(adapter);
			listView.setIsLastPage(isLastPage);
		}

		//处理缓存评论列表界面显示
		public void DealCirclePagesCacheView(){
			// Follows the list success branch, but with the cached first page in place of a
			// network response.
			if(cacheEnabled){
				CirclePages pages = ReadCirclePagesCacheDate();
				if (pages != null) {
					currentPage = pages.getCurrent();
				}
				if (pages != null && pages.getPageList()!=null && pages.getPageList().size()>0) {
					listView.setVisibility(View.VISIBLE);
					showCommentList(pages.getPageList());
					// Last page once the held replies reach the server's total: with a total of 25
					// and pages of 10, 10 and 5, the list holds 25 after page 3, so loading stops.
					if(commentList.size()>=pages.getCount()){
						isLastPage=true;
						listView.setIsLastPage(isLastPage);
					}else{
						isLastPage=false;
						listView.setIsLastPage(isLastPage);
					}
				}else{
					listView.setVisibility(View.INVISIBLE);
				}
			}
		}
		
		//处理缓存评论详情界面显示
		public void DealCommentVOCacheView(){
			if(cacheEnabled){
				CommentVO commentVo = ReadCommentVOCacheDate();
				// An empty cache leaves any comment already shown in place; only with neither is
				// the no-network view shown.
				if (commentVo != null) {
					comment = commentVo;
				}
				if (comment != null) {
					emptyView.setVisibility(View.GONE);
					scrollView.setVisibility(View.VISIBLE);
					ShowCommentView();
					// The reply list is still requested from the network, and that request can
					// fall back to the list cache in turn.
					requestCommentList(1);
				}else{
					emptyView.setVisibility(View.VISIBLE);
					scrollView.setVisibility(View.GONE);
					emptyView.setNotNetShow();
				}
			}
		}
		
		//获取评论列表缓存
		public CirclePages ReadCirclePagesCacheDate(){
			// Keyed by listUrl and commentId, the same pair httpRequestDidFinish saves under.
			return cacheEnabled?CacheManager.defaultManager().ReadCirclePagesCache(context, listUrl, commentId):null;
		}

		//获取详情界面缓存
		public CommentVO ReadCommentVOCacheDate(){
			return cacheEnabled?CacheManager.defaultManager().ReadCommentVOCache(context, detailUrl, commentId):null;
		}
		
		//注册广播
		public void RegisterReeiverBoast(){
			if(commentReceiver == null){
				commentReceiver = new CommentReceiver(this);
			}
			// The action name joins "comment" and the project's appID, so only broadcasts carrying
			// this app's ID are received.
			String comment_action= "comment"+AppsProjectInfo.getInstance(context).appID;// 项目id
			IntentFilter filter = new IntentFilter();// 创建IntentFilter对象
			filter.addAction(comment_action);
			context.registerReceiver(commentReceiver, filter);
		}

	    //销毁广播
	    public void unRegisterReeiverBoast(){
	    	try {
	    		context.unregisterReceiver(commentReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
		

		
		//显示评论界面
		public void ShowCommentView(){
			// Nothing is drawn until both the comment and its author are present.
			if(comment!=null&&comment.getmMemberVo() !=null){
				userNameView.setText(comment.getmMemberVo().getSurname());
				contentView.setText(comment.getTitle());
				if(!TextUtils.isEmpty(comment.getPic())){
					commentImage.setVisibility(View.VISIBLE);
					// The thumbnail URL gets "_r110x110" inserted before the last dot, so
					// "pics/a.jpg" becomes "pics/a_r110x110.jpg".
					String sizePart = "_r" + String.format("%dx%d",110,110);
					String commentPic = comment.getPic();
					String url = commentPic.substring(0, commentPic.lastIndexOf("."))+sizePart+commentPic.substring(commentPic.lastIndexOf("."),commentPic.length());
					commentImage.startLoadImage(url, 0, true, new int[]{DisplayUtils.dip2px(context, 55),DisplayUtils.dip2px(context, 55)});
				}else{
					commentImage.setVisibility(View.GONE);
				}
				
				commentCountView.setText(""+comment.getCommentNum());
				// An empty parentId marks an original post, which gets the publish label and no
				// quoted title; a reply gets the comment label and shows the title.
				if (TextUtils.isEmpty(comment.getParentId())) {
					publishTextView.setText(context.getResources().getString(R.string.publish_issue));
					contentView.setVisibility(View.GONE);
				}else{
					contentView.setVisibility(View.VISIBLE);
					publishTextView.setText(context.getResources().getString(R.string.comment_issue));
					contentView.setText(comment.getTitle());
				}
				bodyView.setText(comment.getComment());
				//图片显示
				headImage.setTag(new Integer(0));
				if(comment!=null&&comment.getmMemberVo()!=null&&!TextUtils.isEmpty(comment.getmMemberVo().getHeadPortrait())){
					headImage.startLoadImage(comment.getmMemberVo().getHeadPortrait(), 0, true, new int[]{90,90});
				}else{
					headImage.setBackgroundResource(R.drawable.quan_head_portrait);
				}
				//日期显示
				try {
					// A date that fails to parse is logged, and the date text keeps whatever it
					// held before.
					dateView.setText(DateUtils.getMothStringFromDate(DateUtils.getMothDateFromString(comment.getCreateDate())));
				} catch (Exception e) {e.printStackTrace();}
				
				//距离显示
				int tempDistance=1;
				// tempDistance stays 1 if any coordinate fails to parse.
				try {
					tempDistance = (int)AppsUtils.getDistance(Double.valueOf(latitude),Double.valueOf(longitude),Double.valueOf(comment.getLatitude()),Double.valueOf(comment.getLongitude()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Values over 1000 are divided by 1000 and labelled in kilometres, truncating:
				// 2500 becomes "2" kilometres, while exactly 1000 stays "1000" metres.
				if(tempDistance>1000){
					tempDistance = tempDistance/1000;
					distanceView.setText(String.valueOf(tempDistance)+context.getResources().getString(R.string.kilometer));
				}else{
					distanceView.setText(String.valueOf(tempDistance)+context.getResources().getString(R.string.meter));
				}
				
				//地址显示判断
				cityView.setText(comment.getAddress());
			}
		}
		
		@Override
		public void httpRequestDidFinish(HttpRequester requester, String url, String data) {
			// The dialog is dismissed before anything else; an empty body returns at once and
			// leaves the current views unchanged.
			onCancelLoadingDialog();
			if(TextUtils.isEmpty(data)) return;
			if(url.equals(this.detailUrl)){
				// The raw response is cached before parsing, so even a body that parses to null is
				// what the failure path reads later.
				if (cacheEnabled) {
					CacheManager.defaultManager().saveAndClear(
							context, detailUrl, commentId,data,1);
				}
				// A null parse result shows the empty-content view instead of the post.
				comment = CommentVO.createFromJSON(AppsUtils.subStringToJSONObject(data));
				if (comment != null) {
					emptyView.setVisibility(View.GONE);
					scrollView.setVisibility(View.VISIBLE);
					ShowCommentView();
					requestCommentList(1);
				}else{
					emptyView.setVisibility(View.VISIBLE);
					scrollView.setVisibility(View.GONE);
					emptyView.setEmptyContentShow();
				}
			}else if(url.equals(listUrl)){
				CirclePages pages = CirclePages.createFromJSON(AppsUtils.subStringToJSONObject(data));
				if (pages != null) {
					// currentPage must be updated before showCommentList, which relies on it to
					// replace or append.
					currentPage = pages.getCurrent();
				}
				
				// Only page 1 is cached, so the failure path can restore at most the first page of
				// replies.
				if (cacheEnabled && currentPage==1) {
					CacheManager.defaultManager().saveAndClear(
							context, listUrl, commentId,data,1);
				}
				if (pages != null && pages.getPageList()!=null && pages.getPageList().size()>0) {
					listView.setVisibility(View.VISIBLE);
					showCommentList(pages.getPageList());
					if(commentList.size()>=pages.getCount()){
						isLastPage=true;
						listView.setIsLastPage(isLastPage);
					}else{
						isLastPage=false;
						listView.setIsLastPage(isLastPage);
					}
				}else{
					// INVISIBLE hides the empty list but keeps its space in the layout.
					listView.setVisibility(View.INVISIBLE);
				}
			}
		}
		
		@Override
		public void httpRequestDidFail(HttpRequester requester, String url) {
			onCancelLoadingDialog();
			// With caching off, a failed detail shows the no-network view, and no reply list is
			// requested.
			if(url.equals(this.detailUrl)){
				if (cacheEnabled){
					DealCommentVOCacheView();
				}else{
					emptyView.setVisibility(View.VISIBLE);
					scrollView.setVisibility(View.GONE);
					emptyView.setNotNetShow();
				}
			}else if(url.equals(this.listUrl)){
				if (cacheEnabled) {
					DealCirclePagesCacheView();
				}else{
					listView.setVisibility(View.INVISIBLE);
				}
			}
		}
		
		/**
		 * Must run before any callback touches these fields; the header and the thumbnail route
		 * their taps to onClick.
		 */
		public void initView(View v){
			listView = (AppsExpansListView) v.findViewById(R.id.cicle_listView);
			// Scrolling to the list's end calls onLoadMore on this fragment.
			listView.setMAppsExpansListViewLoadMoreListenter(this);
			
			headImage = (AppsFitnessImageView) v.findViewById(R.id.imageView1);
			headerLayout = (LinearLayout) v.findViewById(R.id.imageView1_linear);
			headerLayout.setOnClickListener(this);
			userNameView = (TextView) v.findViewById(R.id.circle_comment_datail_user_textview);

			contentView = (TextView) v.findViewById(R.id.comment_datail_comment_content_textview);
			publishTextView = (TextView) v.findViewById(R.id.comment_datail_comment_publish_or_comment_textview);
			bodyView = (TextView) v.findViewById(R.id.comment_datail_cell_body);
			dateView = (TextView) v.findViewById(R.id.comment_datail_cell_data);
			distanceView = (TextView) v.findViewById(R.id.comment_datail_cell_distans);
			cityView = (TextView) v.findViewById(R.id.comment_datail_cell_city);
			commentCountView = (TextView) v.findViewById(R.id.comment_datail_cell_comment_num);
			commentImage = (AppsFitnessImageView) v.findViewById(R.id.comment_datail_cell_image);
			commentImage.setOnClickListener(this);
			
			emptyView = (AppsEmptyView) v.findViewById(R.id.emptyview_base);
			scrollView = (ScrollView) v.findViewById(R.id.circle_detail_scrollview);
			}
		}
