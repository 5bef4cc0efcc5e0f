/*
 * Shows one forum topic: a header with title, author, date, HTML body and favourite star sits
 * above a paged list of replies, and a popup is used for writing a reply. onCreate reads the topic
 * and section ids from the arguments, onCreateView builds the adapter and views, and onResume
 * requests the topic detail if none is loaded. Every request goes through one HttpRequester after
 * setting requestAction, and httpRequestDidFinish uses that field to pick how to parse the
 * response. A topic-detail response leads to refreshData for page 1 of replies, and load-more
 * fetches later pages. Favourites live in a local ORMLite table reached through forumDetailDao.
 */
package cn.tormerio.base.lynxforum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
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
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.ForumDetailComment;
import cn.tormerio.base.vo.ForumDetailCommentItem;
import cn.tormerio.base.vo.ForumListDetail;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class LynxforumLayout1DetailFragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, OnLoadMoreRefreshListener, ItemClickListener, LoadingCancelListener {
    // Context
    protected Context context;
    /**
     * Single requester for all calls; this fragment receives every response as the
     * HttpRequestListener.
     */
    private HttpRequester httpRequest;
    protected LoadingDialog loadingDialog;
    private String sectionId, type;
    private String topicId, title, memberId;
    // Data
    private ArrayList<ForumDetailCommentItem> comments;
    // Subviews
    private RelativeLayout navigationView;
    private RelativeLayout topMenuView;
    private LinearLayout headerView;

    private RelativeLayout.LayoutParams layoutParams;
    private PopupWindow popupWindow;
    private Button topButton;

    // Adapter
    private ForumCommentAdapter adapter;
    /**
     * Last parsed reply page; its current page number and item count decide whether the list is
     * cleared and whether more can load.
     */
    private ForumDetailComment replyPage;
    /**
     * Topic parsed from the detail response; it stays null until the first successful parse, and
     * onResume checks it to decide whether to fetch.
     */
    private ForumListDetail topicDetail;

    AppDatabaseHelper databaseHelper;
    private String projectDB;
    private AppsRefreshListView listView;
    // header
    private ImageView topImage, memberHeadImage, collectImage;
    private TextView titleText;
    private TextView memberNameText;
    private TextView dateText;
    private WebView contentWebView;
    private TextView putPeopleText;
    // pop
    EditText commentEditText;
    /**
     * Counter view in the reply popup, updated by CommentTextWatcher as the text changes.
     */
    TextView commentCountText;

    // 显示页
    private int currentPage = 1;

    private AppsFragmentInfo fragmentInfo;
    private AppsEmptyView emptyView;
    /**
     * Parent reply id for the next reply sent: empty for a reply to the topic, set to a tapped
     * comment's id in onItemClick.
     */
    private String replyToId = "";
    /**
     * Type of the most recent request sent. Responses are matched against it rather than the url,
     * so each new request changes how the next response is read.
     */
    private String requestAction = "";
    /**
     * Stays null if opening the DAO fails in onCreate.
     */
    private Dao<ForumListDetail, Integer> forumDetailDao = null;
    /**
     * Once true, favourite toggles run without toasts and a reloaded topic rewrites its stored
     * favourite row. It is set only after a reply is posted, and nothing here sets it back to
     * false.
     */
    private boolean collected = false;

    public LynxforumLayout1DetailFragment() {
    }

    /**
     * Passes the hosting activity and container id up to AppsRootFragment.
     */
    public LynxforumLayout1DetailFragment(AppsFragmentActivity context, int containerId) {
        super(context, containerId);
    }

    /**
     * 判断是否已收藏
     * 
     * @return 是否收藏
     */
    private boolean isCollected() {
        boolean isCollect = false;
        // Looks up local favourites by topic id and sets the star icon to match. A query failure
        // leaves list null, which counts as not collected. topicDetail must be non-null here.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", topicDetail.getId());
        List<ForumListDetail> list = null;
        try {
            list = forumDetailDao.queryForFieldValues(params);
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            isCollect = true;
            collectImage.setBackgroundResource(R.drawable.celect_check);
        } else {
            isCollect = false;
            collectImage.setBackgroundResource(R.drawable.celect_uncheck);
        }

        return isCollect;
    }

    /**
     * Flips the topic's favourite state: it deletes the stored row if one matches the topic id, or
     * otherwise copies the topic's non-empty fields into a new row. Each path updates the star,
     * and toasts are shown only while collected is false.
     */
    private void toggleCollect() {
        if (topicDetail == null || topicDetail.getId() == null)
            return;

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", topicDetail.getId());
        List<ForumListDetail> list = null;
        try {
            list = forumDetailDao.queryForFieldValues(params);
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
        if (list != null && list.size() > 0) {// 已收藏，取消收藏
            try {
                // The row is looked up by topic id but deleted by its forumId key; a delete
                // failure shows the failure toast.
                forumDetailDao.deleteById(list.get(0).getForumId());
            } catch (SQLException e) {
                e.printStackTrace();
                Toast.makeText(context,
                        context.getResources().getString(R.string.micro_mall_collect_failure),
                        Toast.LENGTH_SHORT).show();
            }
            // With collected already true the toast is skipped and the flag stays true.
            if (!collected) {
                Toast.makeText(context, context.getResources().getString(R.string.comment_remove),
                        Toast.LENGTH_SHORT).show();
            } else {
                collected = true;
            }
            collectImage.setBackgroundResource(R.drawable.celect_uncheck);
        } else {// 没收藏则收藏
            // Only non-empty string fields are copied, so missing values are left at the new
            // object's defaults rather than set to empty strings.
            ForumListDetail detail = new ForumListDetail();
            if (!TextUtils.isEmpty(topicDetail.getId()))
                detail.setId(topicDetail.getId());
            if (!TextUtils.isEmpty(topicDetail.getContent()))
                detail.setContent(topicDetail.getContent());
            if (!TextUtils.isEmpty(topicDetail.getCreateDate()))
                detail.setCreateDate(topicDetail.getCreateDate());
            if (!TextUtils.isEmpty(topicDetail.getCreateName()))
                detail.setCreateName(topicDetail.getCreateName());
            if (!TextUtils.isEmpty(topicDetail.getReadingTimes()))
                detail.setReadingTimes(topicDetail.getReadingTimes());
            if (!TextUtils.isEmpty(topicDetail.getReplyCount()))
                detail.setReplyCount(topicDetail.getReplyCount());
            if (!TextUtils.isEmpty(topicDetail.getTitle()))
                detail.setTitle(topicDetail.getTitle());
            if (!TextUtils.isEmpty(topicDetail.getTop()))
                detail.setTop(topicDetail.getTop());
            if (!TextUtils.isEmpty(topicDetail.getSectionId()))
                detail.setSectionId(topicDetail.getSectionId());
            // ORMLite's create returns the number of rows inserted, so a result of 1 means success
            // and 0 means the insert failed or threw.
            int collectId = 0;
            try {
                collectId = forumDetailDao.create(detail);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (collectId > 0) {
                if (!collected) {
                    Toast.makeText(
                            context,
                            context.getResources().getString(R.string.micro_mall_collect_success),
                            Toast.LENGTH_SHORT).show();
                } else {
                    collected = true;
                }
                collectImage.setBackgroundResource(R.drawable.celect_check);
            } else {
                if (!collected) {
                    Toast.makeText(context,
                            context.getResources().getString(R.string.micro_mall_collect_failure),
                            Toast.LENGTH_SHORT).show();
                } else {
                    collected = true;
                }
            }
        }
    }

    /**
     * Any failed request, including a load-more page, hides the list and shows the empty view.
     */
    @Override
    public void httpRequestDidFail(HttpRequester request, String url) {
        onCancelLoadingDialog();
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyShow();
        listView.setVisibility(View.GONE);
    }

    /**
     * Handles a response according to requestAction: the topic detail, a reply page, or the result
     * of posting a reply. Every branch stops the load-more spinner and dismisses the loading
     * dialog first.
     */
    @Override
    public void httpRequestDidFinish(HttpRequester request, String url, String info) {
        listView.stopLoadMore();
        onCancelLoadingDialog();
        if (!TextUtils.isEmpty(info)) {
            if (requestAction.equalsIgnoreCase("forum_getTopicDetail.action")) {
                try {
                    // AppsUtils.subString extracts the payload from the callback-wrapped response;
                    // a null result or a parse exception leaves the previous topicDetail in place.
                    String subString = AppsUtils.subString(info);
                    if (subString != null) {
                        topicDetail = JSON.parseObject(subString, ForumListDetail.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A topic without a section id is treated as missing: the list and top menu are
                // hidden and a "post does not exist" message is shown.
                if (topicDetail != null && !TextUtils.isEmpty(topicDetail.getSectionId())) {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    emptyView.setEmptyContentShow("该帖子不存在");
                    topMenuView.setVisibility(View.INVISIBLE);
                }
                if (topicDetail != null) {

                    AppsProjectInfo projectInfo = AppsProjectInfo.getInstance(context);

                    // Called only to set the star icon here; the return value is not used.
                    isCollected();

                    // topImage
                    if (!TextUtils.isEmpty(topicDetail.getPic1())) {

                        ImageLoadHelper.imageFitload(context, topImage, topicDetail.getPic1(),
                                R.dimen.picsso_width, R.dimen.picsso_height);
                    }
                    titleText.setText(topicDetail.getTitle());// title
                    // Assumes the creation date has at least 16 characters; a shorter or null date
                    // throws.
                    String createDate = topicDetail.getCreateDate().substring(0, 16);// create
                                                                                     // date
                    dateText.setText(createDate);

                    if (topicDetail != null && topicDetail.getContent() != null) {
                        contentWebView.setVisibility(View.VISIBLE);
                        // Wraps the body in a paragraph that breaks long words and turns newlines
                        // into line breaks, then loads it as HTML with an empty base URL. The body
                        // is inserted as received.
                        StringBuffer contentHtml = new StringBuffer(
                                "<p style=\"word-break:break-all;\">");
                        String replaceAll = topicDetail.getContent().replace("\n", "<br>");
                        contentHtml.append(replaceAll).append("</p>");
                        String htmlStr = contentHtml.toString();
                        contentWebView.loadDataWithBaseURL("", htmlStr, "text/html", "UTF-8", "");
                    }
                    // 头像与名字
                    if (topicDetail != null && topicDetail.getMember() != null
                            && !TextUtils.isEmpty(topicDetail.getMember().getHeadPortrait())) {
                        // Three avatar cases: a member with a portrait loads it, a member without
                        // one gets info_default, and no member gets the app icon.
                        ImageLoadHelper.imageload(context, memberHeadImage, topicDetail.getMember()
                                .getHeadPortrait());

                    } else if (topicDetail.getMember() != null
                            && TextUtils.isEmpty(topicDetail.getMember().getHeadPortrait())) {
                        memberHeadImage.setBackgroundResource(R.drawable.info_default);
                    } else {
                        memberHeadImage.setBackgroundResource(R.drawable.icon);
                    }
                    // The author name falls back to the app name only when there is no member at
                    // all; a member without a surname leaves the text unchanged.
                    if (topicDetail != null && topicDetail.getMember() != null
                            && !TextUtils.isEmpty(topicDetail.getMember().getSurname()))
                        memberNameText.setText(topicDetail.getMember().getSurname());
                    else if (topicDetail != null && topicDetail.getMember() == null
                            && !TextUtils.isEmpty(projectInfo.getAppName()))
                        memberNameText.setText(projectInfo.getAppName());

                    // 如果已收藏则刷新收藏表的已数据
                    if (collected && isCollected()) {
                        // Runs after a reply is posted, when collected is true and the topic is
                        // stored. The stored row is deleted and toggleCollect re-creates it from
                        // the freshly loaded topicDetail, so fields such as the reply count are
                        // updated. Because collected is true, no toast appears.
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("id", topicDetail.getId());
                        List<ForumListDetail> list = null;
                        try {
                            list = forumDetailDao.queryForFieldValues(params);
                        } catch (SQLException e1) {
                            e1.printStackTrace();
                        }
                        if (list != null && list.size() > 0) {
                            try {
                                forumDetailDao.deleteById(list.get(0).getForumId());
                                toggleCollect();
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Each topic load is followed by a reload of reply page 1, which overwrites
                // requestAction.
                refreshData();

            } else if (requestAction.equalsIgnoreCase("forum_getReplyPage.action")) { // 回复列表
                try {
                    String subString = AppsUtils.subString(info);
                    if (subString != null) {
                        replyPage = JSON.parseObject(subString, ForumDetailComment.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Page "1" replaces the list, and later pages append to it.
                if (replyPage != null && !TextUtils.isEmpty(replyPage.getCurrent())
                        && replyPage.getCurrent().trim().equalsIgnoreCase("1")) {
                    comments.clear();
                }
                if (replyPage != null && replyPage.getPageList() != null) {
                    comments.addAll(replyPage.getPageList());
                }
                // The adapter wraps this same list, so this notify is what redraws the rows.
                adapter.notifyDataSetChanged();

                // A page with fewer than 10 items is taken as the last one; for example, 7 items
                // stops load-more while 10 leaves it enabled. A missing page list takes the else
                // branch.
                if (replyPage != null && replyPage.getPageList() != null
                        && replyPage.getPageList().size() < 10) {
                    listView.setIsLastPage(true);
                } else {
                    listView.setIsLastPage(false);
                    listView.setPullLoadEnable(true);
                }

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (requestAction.equalsIgnoreCase("forum_addReply.action")) { // 回复帖子
                try {
                    String subString = AppsUtils.subString(info);
                    if (subString != null) {
                        // getString throws if isSuccess is absent; the catch below swallows that,
                        // so no toast is shown.
                        JSONObject jsonObject = new JSONObject(subString);
                        String isSuccess = jsonObject.getString("isSuccess");
                        if (!TextUtils.isEmpty(isSuccess) && isSuccess.trim().equalsIgnoreCase("1")) {
                            Toast.makeText(
                                    context,
                                    context.getResources().getString(R.string.add_comment_sussus),
                                    Toast.LENGTH_SHORT).show();
                            // Setting collected before initData makes the following detail
                            // response silently refresh a stored favourite row.
                            collected = true;
                            // 加载数据
                            initData();
                            // Broadcasts an update flag under this class's name for receivers
                            // elsewhere that show this topic.
                            Intent intent = new Intent();
                            intent.putExtra("update", true);
                            intent.setAction("LynxforumLayout1DetailFragment");
                            context.sendBroadcast(intent);
                        } else {
                            Toast.makeText(context,
                                    context.getResources().getString(R.string.add_comment_fiuld),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }
    }

    /**
     * Posts a reply to the topic, or to the comment replyId when that is non-empty. The result is
     * handled in the addReply branch of httpRequestDidFinish.
     */
    public void initAddCommentData(String conten, String replyId) {
        requestAction = "forum_addReply.action";
        // Re-read here so a login made after onCreate supplies the current member id.
        memberId = (String) PrefsConfig.readConfig(context, "loginFile", "memberId", null, 5);

        if (loadingDialog != null) {
            loadingDialog.show(CommonUtils.getString(context, R.string.str_getlink));
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("jsoncallback", "apps123callback");
        params.put("projectDB", projectDB);
        params.put("content", conten);// 内容
        // A top-level reply leaves parentId out entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(replyId)) {
            params.put("parentId", replyId);
        }
        params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
        params.put("memberId", memberId);
        params.put("secctionId", sectionId);
        params.put("topicId", topicId);
        httpRequest.post(this, AppsDataInfo.getInstance(context).getServer()
                + "/Apps123/forum_addReply.action", params);
    }

    /**
     * Requests the next reply page. currentPage is incremented after posting, so it always holds
     * the page the next call will ask for.
     */
    public void initCommentData() {
        requestAction = "forum_getReplyPage.action";
        if (loadingDialog != null) {
            loadingDialog.show(CommonUtils.getString(context, R.string.str_getlink));
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("jsoncallback", "apps123callback");
        params.put("projectDB", projectDB);
        params.put("topicId", topicId);
        // Example: after refreshData has set currentPage to 2, the first load-more sends current=2
        // and leaves currentPage at 3.
        params.put("current", currentPage + "");
        httpRequest.post(this, AppsDataInfo.getInstance(context).getServer()
                + "/Apps123/forum_getReplyPage.action", params);
        currentPage++;
    }

    /**
     * 加载数据
     */
    public void initData() {
        // Requests the topic detail; the response also triggers a reload of reply page 1 through
        // refreshData.
        requestAction = "forum_getTopicDetail.action";
        if (loadingDialog != null) {
            loadingDialog.show(CommonUtils.getString(context, R.string.str_getlink));
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("jsoncallback", "apps123callback");
        params.put("projectDB", projectDB);
        params.put("topicId", topicId);
        httpRequest.post(this,
                AppsDataInfo.getInstance(getActivity()).getServer()
                        + "/Apps123/forum_getTopicDetail.action", params);
        Log.d("lllllll", AppsDataInfo.getInstance(getActivity()).getServer()
                + "/Apps123/forum_getTopicDetail.action");
        Log.d("lllllll", "" + params);
    }

    /**
     * Builds the top menu in the activity's navigation bar, the list with the topic header, and
     * the reply popup, and wires their click and text listeners. It needs adapter already created,
     * as onCreateView does.
     */
    @SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
    public void initView(View view) {
        AppsFragmentActivity activity = (AppsFragmentActivity) getActivity();
        navigationView = (RelativeLayout) activity.appsFragmentGetNavigationView();

        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        topMenuView = (RelativeLayout) activity.getLayoutInflater().inflate(
                R.layout.adapter_base_forum_detail_view_top_meum, null);
        headerView = (LinearLayout) activity.getLayoutInflater().inflate(
                R.layout.fragment_base_lynxform_detail_top_view, null);

        // headerView中的控件
        memberHeadImage = (ImageView) headerView.findViewById(R.id.lynxform_detail_img);
        collectImage = (ImageView) headerView.findViewById(R.id.lynxform_detail_colect);
        topImage = (ImageView) headerView.findViewById(R.id.lynxform_detail_img_icon);
        titleText = (TextView) headerView.findViewById(R.id.lynxform_detail_tv_title);
        memberNameText = (TextView) headerView.findViewById(R.id.lynxform_detail_tv_member);
        dateText = (TextView) headerView.findViewById(R.id.lynxform_detail_tv_date);
        contentWebView = (WebView) headerView.findViewById(R.id.lynxform_detail_tv_content);
        putPeopleText = (TextView) headerView.findViewById(R.id.lynxform_detail_tv_put_people);

        // Added to the activity's shared navigation view, so onDestroyView must remove it again.
        navigationView.addView(topMenuView, layoutParams);
        topButton = (Button) topMenuView.findViewById(R.id.button);

        listView = (AppsRefreshListView) view.findViewById(R.id.listView);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(this);
        listView.setRefreshListViewListener(this);
        emptyView = (AppsEmptyView) view.findViewById(R.id.emptyview);
        // The header is added before setAdapter, as older ListView versions require, and it takes
        // list position 0.
        listView.addHeaderView(headerView);

        LinearLayout popupwindow_layout = (LinearLayout) activity.getLayoutInflater().inflate(
                R.layout.adapter_base_forum_detail_pop_view, null);
        // The popup is focusable so its EditText can take input, and adjust-resize keeps it above
        // the soft keyboard.
        popupWindow = new PopupWindow(popupwindow_layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.update();

        topButton.setOnClickListener(this);
        listView.setAdapter(adapter);
        commentEditText = (EditText) popupwindow_layout.findViewById(R.id.et_commnent_content);
        commentCountText = (TextView) popupwindow_layout.findViewById(R.id.tv_number);
        Button cancel_btn = (Button) popupwindow_layout.findViewById(R.id.btn_cancell);
        Button sure_btn = (Button) popupwindow_layout.findViewById(R.id.btn_sure);
        sure_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
        collectImage.setOnClickListener(this);
        commentEditText.addTextChangedListener(new CommentTextWatcher(this));

    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Routes taps from the reply button, the popup's confirm and cancel buttons, and the favourite
     * star. Replying and favouriting need a logged-in member, otherwise the login flow is started.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button:
            if (AppsUtils.isLogin(context)) {
                // The top button always opens a reply to the topic itself, clearing any comment
                // chosen earlier.
                replyToId = "";
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAtLocation(navigationView, Gravity.BOTTOM, 0, 0);
                }
            } else {
                AppsUtils.LoginMember(context);
            }
            break;
        case R.id.btn_sure:
            // Trimmed text is sent and the field is cleared at once; the popup itself is dismissed
            // when the response arrives.
            String content = commentEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                initAddCommentData(content, replyToId);
                commentEditText.setText("");
            } else {
                Toast.makeText(context,
                        context.getResources().getString(R.string.sure_comment_content),
                        Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.btn_cancell:
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            commentEditText.setText("");
            break;
        case R.id.lynxform_detail_colect:
            if (AppsUtils.isLogin(context))
                toggleCollect();
            else
                AppsUtils.LoginMember(context);
            break;
        }
    }

    /**
     * Opens the favourites DAO and reads this fragment's arguments: id, sectionId and type default
     * to an empty string, while name may stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        databaseHelper = new AppDatabaseHelper(context);
        try {
            forumDetailDao = databaseHelper.getForumDetailCommentDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragmentInfo = AppsUtils.getLynxforumFragmentInfo(context);
        httpRequest = new HttpRequester(getActivity());
        comments = new ArrayList<ForumDetailCommentItem>();
        memberId = (String) PrefsConfig.readConfig(context, "loginFile", "memberId", null, 5);
        topicId = getArguments() != null && getArguments().getString("id") != null ? getArguments()
                .getString("id") : "";
        sectionId = getArguments() != null && getArguments().getString("sectionId") != null ? getArguments()
                .getString("sectionId") : "";
        type = getArguments() != null && getArguments().getString("type") != null ? getArguments()
                .getString("type") : "";

        title = getArguments() != null ? getArguments().getString("name") : null;
        projectDB = AppsUtils.getProjectDB(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // UI
        View view = inflater.inflate(R.layout.fragment_base_lynxform_detail, container, false);
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        // Init adapter
        adapter = new ForumCommentAdapter(comments, context);
        // The adapter is created before initView so setAdapter there receives it; it shares the
        // comments list filled by the reply-page responses.
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes the menu that initView added to the activity's navigation view, so it does not
        // stay after this view is gone.
        navigationView.removeView(topMenuView);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so comment i sits at list position i + 1.
        if (position != 0) {
            if (AppsUtils.isLogin(context)) {
                replyToId = comments.get(position - 1).getId();
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAtLocation(navigationView, Gravity.BOTTOM, 0, 0);
                }
            } else {
                AppsUtils.LoginMember(context);
            }

        }
    }

    @Override
    public void onLoadMore() {
        initCommentData();// 查回复帖子列表接口
    }

    /**
     * Pull-to-refresh is disabled in initView, so this callback has nothing to do.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(title);
        // Fetches only while no topic has been parsed, so returning to this fragment keeps the
        // loaded data.
        if (topicDetail == null)
            initData();// 帖子详情接口

    }

    /**
     * 刷新
     */
    public void refreshData() {
        // Restarts paging: it requests page 1, which clears the list on response, and leaves
        // currentPage at 2 for the next load-more.
        currentPage = 1;
        requestAction = "forum_getReplyPage.action";
        if (loadingDialog != null) {
            loadingDialog.show(CommonUtils.getString(context, R.string.str_getlink));
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("jsoncallback", "apps123callback");
        params.put("projectDB", projectDB);
        params.put("topicId", topicId);
        params.put("current", 1 + "");
        httpRequest.post(this, AppsDataInfo.getInstance(context).getServer()
                + "/Apps123/forum_getReplyPage.action", params);
        currentPage++;
    }
}
