/*
 * Shows a paged feed of circle comments for one customize tab, headed by a row that carries the
 * logged-in member. On resume it fetches member info first, and only when that succeeds does it
 * fetch page 1 of comments. Pull-to-refresh restarts at page 1, and load-more asks for the page
 * after currentPage. Both requests report back to httpRequestDidFinish or httpRequestDidFail,
 * which tell them apart by comparing the URL with memberUrl or commentsUrl. When the cache
 * preference is on, responses are saved and read back after a failed request. The fragment also
 * registers a broadcast receiver for its lifetime, starts a reverse geocode of the stored location
 * and adds a compose button to the host activity's navigation bar.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.tabs.maps.AppsMapApplication;
import cn.tormerio.base.tabs.maps.AppsMapApplication.MyGeneralListener;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.CirclePages;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.base.vo.nh.MemberVo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One instance is the target for clicks, HTTP results, list refresh and load-more, item clicks and
 * loading-dialog cancel, so each callback below runs on this fragment's shared state.
 */
public class CircleLayout1Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, OnLoadMoreRefreshListener, ItemClickListener, LoadingCancelListener {

    private Context context;
    private Resources resources;

    private AppsRefreshListView listView;
    private CommentAdapter adapter;
    private View commentView;
    private RelativeLayout relativeLayout;

    /**
     * Holds the last page number the server reported through vo.getCurrent(), and
     * requestMemberInfo resets it to 1. It is not changed when a request is sent. showCommentList
     * replaces the list when this is 1 and appends otherwise.
     */
    private int currentPage = 1;

    protected LoadingDialog loadingDialog;

    private HttpRequester memberRequester;
    private HttpRequester commentRequester;

    /**
     * This list is shared with the adapter from onCreate onward. After page 1 is shown, index 0 is
     * a header entry that holds the member.
     */
    private ArrayList<CommentVO> comments;
    private MemberVo member;

    private AppsEmptyView emptyView;
    private String serverUrl;
    private String memberUrl;
    private String commentsUrl;


    private RelativeLayout navigationView;
    private View enterCommentView;
    private Button commentButton;


    /**
     * Set once the list reaches the server's count or holds only the header. onLoadMore stops
     * requesting while it is true, and onResume reapplies it to the list view.
     */
    protected boolean isLastPage;

    private ImageLoader imageLoader = new ImageLoader();
    TextView titleView;
    RelativeLayout.LayoutParams layoutParams;


    private BroadcastReceiver receiver;
    public String receiverAction;

    String latitude;
    String longitude;

    private MKSearch searchEngine;
    private MyMKSearchListener searchListener;

    private final String mimeType = "image/*";
    private final int galleryRequestCode = 2;
    /**
     * Stays null in this class and is passed unchanged to the compose fragment.
     */
    private String commentId = null;

    AppsFitnessImageView imageView;
    private Bitmap bitmap;
    private final int cameraRequestCode = 1;
    private int retryCount = 0;

    private final int firstPage = 1;
    private Boolean isAnnounce = false;

    /**
     * Public so other code can request a reload. The next onResume clears it and refetches the
     * member, which then reloads page 1.
     */
    public boolean needRefresh = false;


    /*离线*/
    protected Boolean cacheEnabled = false;

    public CircleLayout1Fragment() {
    }

    /**
     * Reuses an existing receiver object if one exists. The action is built from "cirlce" plus the
     * app ID, so only broadcasts with that app-specific action reach it. It is called from
     * onCreate and paired with unRegisterReeiverBoast in onDestroy.
     */
    public void RegisterReeiverBoast() {

        if (receiver == null) {
            receiver = new CommentBroadcastReceiver(this);
        }

        receiverAction = "cirlce" + AppsProjectInfo.getInstance(context).appID;
        IntentFilter filter = new IntentFilter();
        filter.addAction(receiverAction);
        context.registerReceiver(receiver, filter);
    }

    public void unRegisterReeiverBoast() {

        // Android throws IllegalArgumentException when the receiver is not registered. Catching it
        // lets onDestroy continue to super.onDestroy.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = getActivity();
        // Read once per creation, so changing the preference later has no effect on this instance.
        cacheEnabled = (Boolean) PrefsConfig.readConfig(context, "cache.data", "OpenCache", false, 2);
        RegisterReeiverBoast();
        AppsMapApplication app = (AppsMapApplication) context.getApplicationContext();
        // The map manager lives on the application object, so it is built once and shared.
        // MKSearch.init below needs it to exist.
        if (app.mapManager == null) {
            app.mapManager = new BMapManager(context);
            app.mapManager.init("YOUR_BAIDU_MAP_KEY",
                    new MyGeneralListener());
        }
        // Coordinates are stored as strings, and "0" is the default when none was saved.
        latitude = (String) PrefsConfig.readConfig(context, "cache.data", "UserLocationLatitude", "0", 5);
        longitude = (String) PrefsConfig.readConfig(context, "cache.data", "UserLocationLongitude", "0", 5);
        searchEngine = new MKSearch();
        searchListener = new MyMKSearchListener(this);
        searchEngine.init(app.mapManager, searchListener);
        // The geocode is skipped when either value is "0". Otherwise degrees are scaled to integer
        // millionths, so "121.5" becomes 121500000. The result arrives in
        // MyMKSearchListener.onGetAddrResult.
        if (!latitude.equals("0") && !longitude.equals("0")) {
            searchEngine.reverseGeocode(new GeoPoint((int) (Float.valueOf(latitude) * 1e6), (int) (Float
                    .valueOf(longitude) * 1e6)));
        }
        resources = context.getResources();
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The list and adapter are built here, not in onCreateView, so they survive view
        // recreation. That lets onResume rebind existing comments without a network call.
        comments = new ArrayList<CommentVO>();
        adapter = new CommentAdapter(this, comments, context);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_circle_layout1_view, container, false);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.circle_relative);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        commentView = mInflater.inflate(R.layout.fragment_tabs_circle_layout1_comment_view, null);
        // The comment list layout is added in code and fills circle_relative.
        relativeLayout.addView(commentView, layoutParams);
        initCommentView(commentView);

        //朋友圈发布评论按钮
        navigationView = (RelativeLayout) ((AppsFragmentActivity) getActivity()).appsFragmentGetNavigationView();
        // This button view goes into the activity's navigation bar, which outlives this fragment's
        // view. That is why onDestroyView removes it.
        enterCommentView = inflater.inflate(R.layout.fragment_tabs_circle_layout1_enter_comment_view, null);
        navigationView.addView(enterCommentView, layoutParams);
        commentButton = (Button) enterCommentView.findViewById(R.id.comment_setting_Button);
        commentButton.setOnClickListener(this);
        commentButton.setBackgroundResource(R.drawable.quan_topic);

        // Both request methods build their URLs from serverUrl, so they must run after
        // onCreateView. onResume runs after it.
        serverUrl = AppsDataInfo.getInstance(context).getServer();

        // Passing this makes cancelling the dialog call onCancelLoadingDialog.
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        return view;
    }

    /**
     * Sets up the list view with pull-to-refresh and load-more, this fragment as listener, and the
     * shared adapter. It does nothing when commentView is null.
     */
    public void initCommentView(View view) {

        if (commentView != null) {
            listView = (AppsRefreshListView) commentView.findViewById(R.id.cicle_listView);
            listView.setPullLoadEnable(true);
            listView.setPullRefreshEnable(true);
            listView.setRefreshListViewListener(this);
            listView.setDividerHeight(0);
            listView.setOnItemClickListener(this);
            listView.setAdapter(adapter);

            emptyView = (AppsEmptyView) commentView.findViewById(R.id.cicle_emptyview);
        }
    }

    @Override
    public void onResume() {

        // The order matters. With no member, or when needRefresh is set, it fetches the member,
        // which chains into page 1. Otherwise kept comments are rebound, or page 1 is requested if
        // the list is empty.
        if (member == null) {
            requestMemberInfo();
        } else if (needRefresh) {
            needRefresh = false;
            requestMemberInfo();
        } else {
            if (comments.size() <= 0) {
                requestCommentList(firstPage);
            } else {
                adapter.setCount(comments);
                if (isLastPage == true) {
                    listView.setIsLastPage(true);
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        unRegisterReeiverBoast();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Dismisses the loading dialog so it is not left showing over a view being torn down.
        onCancelLoadingDialog();
        if (navigationView != null && enterCommentView != null) {
            navigationView.removeView(enterCommentView);
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.isRecycled();
            bitmap = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onLoadMore() {
        // For example, after the server reported page 2, this asks for page 3.
        if (!isLastPage) {
            requestCommentList(currentPage + 1);
        }
    }

    /*离线*/
    public void DealMemberVoCacheView(boolean isEmptyContent) {
        // A cached member replaces the in-memory one only when found. Otherwise a member loaded
        // earlier is kept and still lets the list show.
        if (cacheEnabled) {
            MemberVo vo = ReadMemberVoCacheDate();
            if (vo != null) {
                member = vo;
            }
        }

        if (member != null) {

            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            AppsUtils.memberNoComment = member.isNoComment();

            // The comment request still goes out. If it also fails, httpRequestDidFail falls back
            // to DealCirclePagesCacheView.
            requestCommentList(firstPage);

        } else {

            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            // The failure path passes false, so a missing member offline shows the no-network
            // view, not the empty-content view.
            if (isEmptyContent) {

                emptyView.setEmptyContentShow();

            } else {

                emptyView.setNotNetShow();

            }

        }
    }

    /*离线*/
    public void DealCirclePagesCacheView() {

        // Does nothing when the cache is off.
        if (cacheEnabled) {

            CirclePages vo = ReadCirclePagesCacheDate();
            if (vo != null) {
                // The cached page number is set before showCommentList, so a cached page 1
                // replaces the list instead of being appended.
                currentPage = vo.getCurrent();
            }

            if (vo != null && vo.getPageList() != null && vo.getPageList().size() > 0) {

                showCommentList(vo.getPageList());

                // The minus one discounts the header entry, using the same test as the success
                // path in httpRequestDidFinish.
                if (comments.size() - 1 >= vo.getCount()) {
                    isLastPage = true;
                    listView.setIsLastPage(true);
                } else {
                    isLastPage = false;
                    listView.setIsLastPage(false);
                    listView.setPullLoadEnable(true);
                }

            } else {

                if (member != null) {
                    showCommentList(new ArrayList<CommentVO>());
                } else {
                    listView.setVisibility(View.INVISIBLE);
                }
            }
        }


    }

    /*离线*/
    public MemberVo ReadMemberVoCacheDate() {

        MemberVo vo = null;

        if (cacheEnabled) {

            // The key is memberUrl plus the stored memberId, the same pair httpRequestDidFinish
            // saves under. memberUrl is only set once requestMemberInfo has run.
            String memberId = (String) PrefsConfig.readConfig(context, "loginFile", "memberId", null, 5);

            vo = CacheManager.defaultManager().ReadMemberVoCache(context, memberUrl, memberId);
        }
        return vo;

    }

    /*离线*/
    public CirclePages ReadCirclePagesCacheDate() {

        // The key is commentsUrl plus the tab ID, the same pair httpRequestDidFinish saves page 1
        // under. It returns null when the cache is off.
        return cacheEnabled ? CacheManager.defaultManager().ReadCirclePagesCache(context, commentsUrl, fragmentInfo.getCustomizeTabId()) : null;

    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onRefresh() {
        requestCommentList(firstPage);
    }

    private void requestMemberInfo() {
        // Resetting to 1 makes the comment response that follows replace the list instead of
        // appending to it.
        currentPage = firstPage;
        if (memberRequester == null) {
            memberRequester = new HttpRequester(getActivity());
        }
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("customizetabId", fragmentInfo.getCustomizeTabId());
        parameters.put("jsoncallback", "apps123callback");
        parameters.put("memberId", (String) PrefsConfig.readConfig(
                context, "loginFile", "memberId", null,
                5));
        StringBuffer buffer = new StringBuffer();
        buffer.append(serverUrl);
        buffer.append("/Apps123/tabs_getMember.action");
        // Stored so the callbacks can recognize this request by string equality with the URL they
        // receive.
        memberUrl = buffer.toString();

        if (loadingDialog != null) loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
        memberRequester.post(this, memberUrl, parameters);
    }

    /**
     * The parameter shadows the field. The field only changes when the response arrives with
     * vo.getCurrent().
     */
    private void requestCommentList(int currentPage) {
        if (commentRequester == null) {
            commentRequester = new HttpRequester(getActivity());
        }
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("customizeTabId", fragmentInfo.getCustomizeTabId());
        parameters.put("current", "" + currentPage);
        parameters.put("jsoncallback", "apps123callback");

        StringBuffer buffer = new StringBuffer();
        buffer.append(serverUrl);
        buffer.append("/Apps123/tabs_getCircleComments.action");
        commentsUrl = buffer.toString();

        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) { // loading没显示的时候才显示
                loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
            }
        }
        commentRequester.post(this, commentsUrl, parameters);
    }

    @Override
    public void httpRequestDidFail(HttpRequester http, String url) {

        // Whichever request failed, the dialog is dismissed and both list animations stop first.
        onCancelLoadingDialog();
        listView.stopLoadMore();
        listView.stopRefresh();
        if (url.equals(memberUrl)) { // 获取用户信息失败
            //离线
            if (cacheEnabled) {

                DealMemberVoCacheView(false);

            } else {
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setNotNetShow();
            }

        } else if (url.equals(commentsUrl)) { // 获取评论信息失败
            // The cache is used only while the field is 1, meaning the last loaded page was the
            // first. Otherwise the current list is rebound unchanged, or reduced to the header on
            // page 1.
            if (cacheEnabled && currentPage == 1) {
                DealCirclePagesCacheView();
            } else {
                if (member != null) {
                    showCommentList(new ArrayList<CommentVO>());
                } else {
                    listView.setVisibility(View.INVISIBLE);
                }
            }

        }
    }

    @Override
    public void httpRequestDidFinish(HttpRequester http, String url, String string) {

        onCancelLoadingDialog();
        listView.stopLoadMore();
        listView.stopRefresh();

        // An empty body leaves the list exactly as it was, apart from the stopped animations.
        if (!TextUtils.isEmpty(string)) {
            if (url.equals(memberUrl)) { // 获取用户信息成功
                //离线
                if (cacheEnabled) {

                    String memberId = (String) PrefsConfig.readConfig(context, "loginFile", "memberId", null, 5);

                    // The raw response string is saved, not the parsed object, so the cache
                    // readers rebuild MemberVo from it.
                    CacheManager.defaultManager().saveAndClear(context, memberUrl, memberId, string, 1);

                }

                JSONObject memberJson = AppsUtils.subStringToJSONObject(string);
                try {
                    // If parsing throws, member keeps its previous value, so an earlier member
                    // still lets comments load.
                    member = MemberVo.createFromJSON(memberJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (member != null) {
                    listView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    // This static flag is read by onClick to decide between opening the compose
                    // fragment and showing the cannot-comment dialog.
                    AppsUtils.memberNoComment = member.isNoComment();
                    requestCommentList(firstPage);
                } else {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setEmptyContentShow();
                }

            } else if (url.equals(commentsUrl)) { // 获取评论信息成功
                JSONObject commentJson = AppsUtils.subStringToJSONObject(string);
                CirclePages vo = null;
                try {
                    // Only NullPointerException is caught here. In that case vo stays null and the
                    // empty-page branch below runs.
                    vo = CirclePages.createFromJSON(commentJson);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (vo != null) {
                    // Updated before caching and showCommentList, so both see the page the server
                    // actually returned.
                    currentPage = vo.getCurrent();
                }

                //离线
                if (cacheEnabled && currentPage == 1) {

                    // Only page 1 is cached, since the failure fallback reads the cache only when
                    // currentPage is 1.
                    CacheManager.defaultManager().saveAndClear(context, commentsUrl, fragmentInfo.getCustomizeTabId(), string, 1);
                }

                if (vo != null && vo.getPageList() != null && vo.getPageList().size() > 0) {
                    showCommentList(vo.getPageList());

                    // With count 20, a header plus 20 items gives 21 - 1 >= 20, so this is the
                    // last page. With 19 items, 19 < 20 keeps load-more enabled.
                    if (comments.size() - 1 >= vo.getCount()) {
                        isLastPage = true;
                        listView.setIsLastPage(true);
                    } else {
                        isLastPage = false;
                        listView.setIsLastPage(false);
                        listView.setPullLoadEnable(true);
                    }

                } else {
                    // With a member, an empty page 1 leaves just the header, and showCommentList
                    // then marks the last page.
                    if (member != null) {
                        showCommentList(new ArrayList<CommentVO>());
                    } else {
                        listView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Merges one page into the shared comments list. Page 1 rebuilds the list around a fresh
     * header, and later pages are appended.
     */
    private void showCommentList(ArrayList<CommentVO> commentList) {

        if (currentPage == firstPage) {
            comments.clear();
            adapter.notifyDataSetChanged();

            // The header is a blank CommentVO that carries the member. It always sits at index 0
            // after page 1.
            CommentVO vo = new CommentVO();
            if (member != null) vo.setmMemberVo(member);
            comments.add(vo);

            if (commentList.size() > 0) {
                comments.addAll(commentList);
            }
        } else {
            if (commentList.size() > 0) {
                comments.addAll(commentList);
            }
        }

        // setCount hands the adapter the updated list after every merge, including when nothing
        // was appended.
        adapter.setCount(comments);

        // A list holding only the header has nothing more to load, so load-more is closed.
        if (comments.size() == 1) {
            isLastPage = true;
            if (isLastPage == true) {
                listView.setIsLastPage(true);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Both cicle_main ids open the user home fragment. The comment_setting_Button id is the
        // compose button added in onCreateView.
        switch (v.getId()) {

            case R.id.cicle_main_people:
            case R.id.cicle_main_operation: {
                CircleLayout1UserHomeFragment userHomeFragment = new CircleLayout1UserHomeFragment();
                userHomeFragment.fragmentInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
                Bundle bundle = new Bundle();
                bundle.putString("title", fragmentInfo.getTitle());
                userHomeFragment.setArguments(bundle);
                pushNext(userHomeFragment, true);
            }
            break;

            case R.id.comment_setting_Button: {
                // memberNoComment comes from the last member response, or from the cached member
                // when offline.
                if (!AppsUtils.memberNoComment) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("announce", true);
                    bundle.putString("title", fragmentInfo.getTitle());
                    bundle.putString("commentId", commentId);

                    CircleLayout1Fragment_tabs_Comment_layout1 commentFragment = new CircleLayout1Fragment_tabs_Comment_layout1();

                    commentFragment.fragmentInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
                    commentFragment.setArguments(bundle);
                    pushNext(commentFragment, true);

                } else {
                    String string = context.getResources().getString(R.string.issue_can_not_comment);
                    CommonDialog d = new CommonDialog(context, 1);
                    d.show();
                    d.setDialogMessage(string);
                    // The dialog's button listener receives this fragment and the dialog it
                    // belongs to.
                    d.setDialogBtClickinterfaceListen(new CommonDialogClickListener(this, d));
                }
                break;
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        CircleLayout1Fragment_tabs_Comment_Detail_layout1 commentDetailFragment = new CircleLayout1Fragment_tabs_Comment_Detail_layout1();
        commentDetailFragment.fragmentInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromLocalUserMain", false);
        bundle.putString("title", fragmentInfo.getTitle());
        // The position is used directly as an index into comments, where index 0 is the header
        // entry.
        bundle.putString("commentId", comments.get(position).getId());
        commentDetailFragment.setArguments(bundle);
        pushNext(commentDetailFragment, true);
    }

}
