/*
 * Shows a paged, pull-to-refresh list of comments for one photo-info tab and lets the user post a
 * new comment, optionally with a photo from the camera or the album. Page requests and comment
 * submissions both go through HttpRequester with this fragment as listener, and
 * httpRequestDidFinish tells them apart by URL: list pages are merged into the comments list by
 * showComments, while any other reply is read as a submit result. At creation the user's stored
 * coordinates are reverse-geocoded, so MyMKSearchListener can fill in the city sent as the
 * comment's address. A picked photo is uploaded first by uploadImage, whose returned URL is kept
 * in uploadedImageUrl and attached as the pic parameter of the next submit. When a list request
 * fails or returns nothing, a cached first page is shown if caching is switched on in the
 * preferences.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.tabs.maps.AppsMapApplication;
import cn.tormerio.base.tabs.maps.AppsMapApplication.MyGeneralListener;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.ImageLoadHelper;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.PhotoPathHolder;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.utilities.BitmapUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.ItemsDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadMoreRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.AppsCommentInfors;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has both a no-argument constructor and one taking a root fragment and an index; the lint
 * suppression covers that second, non-default constructor.
 */
@SuppressLint("ValidFragment")
public class SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment extends AppsNormalFragment implements
        View.OnClickListener, HttpRequestListener, OnLoadMoreRefreshListener, LoadingCancelListener {

    private AppsEmptyView emptyView;
    // View data...
    protected LoadingDialog loadingDialog;
    protected LoadingDialog submitDialog;
    protected AppsRefreshListView listView;

    private RelativeLayout sendButton;
    RelativeLayout sendImageButton;
    private EditText sendText;
    AppsFitnessImageView takePhotoImage;
    private CommentListAdapter commentAdapter;
    private ArrayList<CommentVO> comments;
    private String title;

    /**
     * 1-based index of the last requested page; loadPage stores it before sending, so onLoadMore
     * can step on from it.
     */
    private int currentPage = 1;
    /**
     * Set by showComments once the loaded comment count reaches the total the server reports;
     * onLoadMore sends nothing while it is true.
     */
    protected boolean isLastPage = false;

    private AppsFragmentInfo listFragmentInfo;
    /**
     * Last parsed list response. When it is non-null, onResume redraws it instead of reloading,
     * and request failures skip the cache fallback.
     */
    private AppsCommentInfors commentInfors;

    // Data...
    private String serverUrl;
    private String tabId;
    private String commentListUrl;
    HttpRequester requestHelper;
    String addCommentUrl;

    FragmentActivity activity;

    // ***************************************************************************
    // Adding Comment Function for search Geo position...
    // ***************************************************************************

    private MKSearch search;
    private MyMKSearchListener searchListener;
    /**
     * City name sent with each comment; starts as the unknown-place string and is replaced by
     * MyMKSearchListener when reverse geocoding succeeds.
     */
    String address;
    /**
     * Stored coordinates as decimal strings, or "0" when none were saved.
     */
    String userLatitude, userLongitude;
    private Resources resources;
    final String imageMimeType = "image/*";
    /** Pick from albums. */
    final int albumRequestCode = 2;
    String photoDir = null;
    /** Pick camera. */
    private final int cameraRequestCode = 1;
    /**
     * Zero, the same value as Activity.RESULT_CANCELED, so onActivityResult ignores cancelled
     * pickers.
     */
    private int canceledResultCode = 0;
    private final int dialogStyle = 1;
    /** Load camera pick image to the number of bytes. */
    final int maxUploadSize = 500000;
    /** Temporary file name for the camera directory. */
    final String tempPhotoName = "xinpu_temp.jpg";
    /**
     * URL returned by the last successful image upload; sent as pic with the next comment and
     * cleared after a successful submit.
     */
    String uploadedImageUrl = null;
    /**
     * Set by uploadImage when the server rejects an upload with the too-many-images message.
     */
    boolean imageUploadLimitReached = false;

    // ***************************************************************************
    // The Android life cycle..
    // ***************************************************************************

    public SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment() {

    }

    public SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment(
            AppsRootFragment rootFragment, int index) {
        super(rootFragment, index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Get this item's parent fragmentinfo, use it's title as activity's
        // title...
        listFragmentInfo = AppsUtils.getO2ONewsListFragmentInfo(activity);
        // Camera photos are written to a folder named after the package, under the external
        // storage root.
        photoDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + activity.getPackageName();

        // Init some data
        comments = new ArrayList<CommentVO>();
        commentAdapter = new CommentListAdapter(comments, activity);
        // Read with a default of "0", which the check below treats as no stored location.
        userLatitude = (String) PrefsConfig.readConfig(activity, "cache.data",
                "UserLocationLatitude", "0", 5);
        userLongitude = (String) PrefsConfig.readConfig(activity, "cache.data",
                "UserLocationLongitude", "0", 5);
        // Init search object..
        resources = activity.getResources();
        AppsMapApplication app = (AppsMapApplication) activity
                .getApplicationContext();
        // The map manager lives on the application object, so it is created and initialised only
        // once and then shared by every fragment that searches.
        if (app.mapManager == null) {
            app.mapManager = new BMapManager(activity);
            app.mapManager.init("YOUR_BAIDU_MAP_KEY",
                    new MyGeneralListener());
        }
        address = resources.getString(R.string.unknow);
        search = new MKSearch();
        searchListener = new MyMKSearchListener(this);
        // The listener gets this fragment so it can write the geocoded city into address.
        search.init(app.mapManager, searchListener);
        // check user location first...
        if (!userLatitude.equals("0") && !userLongitude.equals("0")) {
            // GeoPoint takes integer micro-degrees, so a latitude string of "31.5" becomes
            // 31500000. The result comes back later through MyMKSearchListener.onGetAddrResult.
            search.reverseGeocode(new GeoPoint((int) (Float.valueOf(userLatitude) * 1E6), (int) (Float.valueOf(userLongitude) * 1E6)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_sqphoto_info_tab_comment,
                container, false);

        // Get the argument..
        title = (String) getArguments().get("title");
        commentAdapter.showTitle = title;
        tabId = (String) getArguments().get("id");
        serverUrl = AppsDataInfo.getInstance(activity).getServer();

        // Also set up...
        loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
        submitDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);

        // set up view...
        initView(view);

        // url...
        StringBuffer sb = new StringBuffer();
        // Both endpoints are built once the server address is known; onResume, which runs after
        // this, relies on commentListUrl being set before it calls onRefresh.
        commentListUrl = sb.append(serverUrl)
                .append("/Apps123/tabs_getCommentList.action").toString();
        sb = new StringBuffer();
        addCommentUrl = sb.append(serverUrl)
                .append("/Apps123/tabs_addCommentCheckShield.action")
                .toString();
        return view;
    }

    // **********************************************************
    // Public methods
    // **********************************************************
    public void initView(View view) {
        emptyView = (AppsEmptyView) view.findViewById(R.id.emptyView);
        sendButton = (RelativeLayout) view.findViewById(R.id.level2_comment_sendButton);//评论 底部
        sendImageButton = (RelativeLayout) view.findViewById(R.id.level2_comment_sendimageButton);//评论 照相机
        listView = (AppsRefreshListView) view.findViewById(R.id.level2_comment_listView);

        sendButton.setOnClickListener(this);
        sendImageButton.setOnClickListener(this);

        // Both pull directions are on, and this fragment is the refresh listener, so pulls call
        // onRefresh and onLoadMore.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setRefreshListViewListener(this);
        listView.setDividerHeight(0);
        listView.setAdapter(commentAdapter);
        sendText = (EditText) view.findViewById(R.id.level2_comment_sendText);
        takePhotoImage = (AppsFitnessImageView) view.findViewById(R.id.take_photo_image);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prefers the parent list's title and falls back to the title argument.
        if (!TextUtils.isEmpty(listFragmentInfo.getTitle())) {
            setTitle(listFragmentInfo.getTitle());
        } else {
            setTitle(title);
        }
        // When data was already parsed the fragment just redraws it; on the first resume there is
        // none, so page 1 is loaded.
        if (commentInfors != null)// 说明，已经有数据了，不需要进行刷新
        {
            showComments(commentInfors);
        } else
            onRefresh();

    }

    @Override
    public void onDestroyView() {
        // Hides the soft keyboard through the input's window token while the view still exists,
        // before the parent tears it down.
        CommonUtils.hideKeyboard(activity, sendText.getWindowToken());
        appsFragmentsetShareBtINVISIBLE();
        super.onDestroyView();
    }

    // **********************************************************
    // Private methods
    // **********************************************************
    private void loadPage(int page) {
        // Each call makes a fresh HttpRequester; the reply arrives in httpRequestDidFinish or
        // httpRequestDidFail with commentListUrl as its url.
        this.currentPage = page;

        requestHelper = new HttpRequester(activity);
        Map<String, String> params = new HashMap<String, String>();
        params.put("photoInfoTabId", tabId);
        params.put("current", currentPage + "");
        // The reply is passed through AppsUtils.subStringToJSONObject before it is parsed.
        params.put("jsoncallback", "apps123callback");
        if (loadingDialog != null) {
            loadingDialog.show(CommonUtils.getString(activity, R.string.str_loading));
        }
        requestHelper.post(this, commentListUrl, params);
    }

    /**
     * Merges one parsed page into comments: page 1 replaces the list and any later page is
     * appended. Null input does nothing, which lets DealCacheView pass a failed cache read
     * straight in.
     */
    private void showComments(AppsCommentInfors commentInfors) {
        if (commentInfors != null) {
            // Clearing and notifying first means a page 1 with no items leaves the list empty
            // instead of keeping the old rows.
            if (commentInfors.getCurrent() == 1) {
                comments.clear();
                commentAdapter.notifyDataSetChanged();
                if (commentInfors.getPageList() != null
                        && commentInfors.getPageList().size() > 0) {
                    comments.addAll(commentInfors.getPageList());
                    if (comments != null && comments.size() > 0) {
                        commentAdapter.setCount(comments);
                    }
                }
                commentAdapter.notifyDataSetChanged();
            } else {
                if (commentInfors.getPageList() != null
                        && commentInfors.getPageList().size() > 0) {
                    comments.addAll(commentInfors.getPageList());
                    if (comments != null && comments.size() > 0) {
                        commentAdapter.setCount(comments);
                    }
                }
            }
            // The page counts as the last once the loaded count reaches the server's total. With a
            // total of 25 and pages of 10, 20 loaded keeps load-more on, and 25 turns it off.
            if (comments != null && comments.size() < commentInfors.getCount()) {
                this.isLastPage = false;
                listView.setIsLastPage(isLastPage);
                listView.setPullLoadEnable(true);
            } else {
                this.isLastPage = true;
                listView.setIsLastPage(isLastPage);
            }
            if (comments != null && comments.size() > 0) {
                listView.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.GONE);
            }
        }
    }

    // **********************************************************
    // Inherited methods
    // **********************************************************
    @Override
    public void onRefresh() {
        // Always restarts at page 1, which showComments treats as a replace.
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last one requested; loadPage stores the same value in
        // currentPage again. On the last page the pull is ignored.
        if (!isLastPage) {
            this.currentPage = this.currentPage + 1;
            loadPage(currentPage);
        }
    }

    @Override
    public void onClick(View v) {
        // sendButton posts the comment; any other clicked view, here the camera button, opens the
        // album/camera chooser.
        if (v == sendButton) {
            // The submit path runs only when AppsUtils.LoginMember returns false.
            if (!AppsUtils.LoginMember(activity)) {
                // Disabled while the request runs so a second tap cannot post the same comment
                // twice; it is re-enabled on empty text and in the request callbacks.
                sendButton.setEnabled(false);
                String commentString = sendText.getText().toString().trim();
                if (TextUtils.isEmpty(commentString)) {
                    String text = getResources().getString(
                            R.string.comment_can_not_be_empty);
                    CommonDialog dialog = new CommonDialog(activity, dialogStyle);
                    dialog.show();
                    dialog.setDialogMessage(text);
                    dialog.setDialogBtClickinterfaceListen(new CommentDialogCloseListener(this, dialog));
                    sendButton.setEnabled(true);
                } else if (!TextUtils.isEmpty(commentString)) {

                    // This is the geocoded city, or the unknown-place string if geocoding has not
                    // yet returned.
                    String tabaddress = address;

                    // json params...
                    String imageUrl = uploadedImageUrl;
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("photoInfoTabId", tabId);
                    params.put("comment", commentString);
                    params.put("address", tabaddress);
                    // The pic field is sent only after an image upload has returned a URL.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        params.put("pic", imageUrl);
                    }
                    // memberId and token are read from stored preferences, with null as the
                    // default when absent.
                    params.put("memberId", (String) PrefsConfig.readConfig(activity,
                            "loginFile", "memberId", null, 5));
                    params.put("token", (String) PrefsConfig.readConfig(activity,
                            "tokenFile", "token", null, 5));

                    if (submitDialog != null) {
                        submitDialog.show(CommonUtils.getString(activity, R.string.sumbiting));
                    }
                    // The reply reaches httpRequestDidFinish with addCommentUrl and falls into its
                    // submit-result branch.
                    new HttpRequester(activity).post(this, addCommentUrl, params);
                }
            }

        } else {
            // The chooser's first item is the album and the second the camera;
            // PickImageDialogListener receives the choice.
            ItemsDialog dialog = new ItemsDialog(activity);
            dialog.setCancellable(true);
            dialog.show();
            dialog.setDialogItems1Message(activity.getResources().getString(R.string.albums));
            dialog.setDialogItems2Message(activity.getResources().getString(R.string.camera));
            dialog.setDialogItemsBtClickinterfaceListen(new PickImageDialogListener(this, dialog));

        }
    }

    @Override
    public void httpRequestDidFail(HttpRequester requester, String url) {
        // Failures of both request kinds land here, so both dialogs are closed and both pull
        // indicators stopped.
        onCancelLoadingDialog();
        if (submitDialog != null)
            submitDialog.dismiss();
        listView.stopLoadMore();
        listView.stopRefresh();
        // With no page parsed yet, this falls back to the cache; false selects the no-network view
        // if the list stays empty.
        if (commentInfors == null) {
            DealCacheView(false);
        }
        if (url.equals(addCommentUrl)) {
            // call when submitComment time...
            sendButton.setEnabled(true);
        }
        refreshView(false);
    }

    @Override
    public void httpRequestDidFinish(HttpRequester requester, String url,
                                     String responseString) {
        onCancelLoadingDialog();
        if (submitDialog != null)
            submitDialog.dismiss();
        // An empty reply is treated as a finished request with no data: passing true makes an
        // empty list show the no-comments message rather than the no-network view.
        if (TextUtils.isEmpty(responseString)) {// 如果网络请求的信息为空时
            listView.stopLoadMore();
            listView.stopRefresh();
            if (url.equals(addCommentUrl)) {
                sendButton.setEnabled(true);
            }
            if (commentInfors == null) {
                DealCacheView(true);
            }

        } else if (url.equals(commentListUrl)) {
            listView.stopLoadMore();
            listView.stopRefresh();
            // It's comment list...
            try {
                // If parsing throws, commentInfors keeps its earlier value, which is then shown
                // again.
                commentInfors = AppsCommentInfors
                        .createFromJSON(AppsUtils.subStringToJSONObject(responseString));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (commentInfors != null) {
                showComments(commentInfors);
                if (commentInfors.getCurrent() == 1) {
                    // Only page 1 is cached, as the raw response string, under commentListUrl and
                    // the key "<customize tab id>:<tabId>", the same key ReadCacheDate reads.
                    if ((Boolean) PrefsConfig.readConfig(activity, "cache.data", "OpenCache", false, 2)) {
                        String type = fragmentInfo.getCustomizeTabId();
                        CacheManager.defaultManager().saveAndClear(activity, commentListUrl, type + ":" + tabId, responseString, 1);
                    }
                }
            }

            refreshView(true);
        } else {
            // It's the add comment result...
            String result = null;
            boolean isSuccess = false;
            if (!TextUtils.isEmpty(responseString)) {
                // Drops anything before the first brace, such as a callback prefix: "cb({...})"
                // becomes "{...})". With no brace, indexOf gives -1 and Math.max keeps the whole
                // string.
                String newString = responseString.substring(
                        Math.max(0, responseString.indexOf("{")), responseString.length());
                try {
                    JSONObject jsonObject = new JSONObject(newString);
                    if (jsonObject.has("status")) {
                        // Only a status of 1 counts as success; a missing status or any parse
                        // error counts as failure.
                        int sta = jsonObject.getInt("status");
                        if (sta == 1) {
                            isSuccess = true;
                        }
                    }
                    if (jsonObject.has("result")) {
                        result = jsonObject.getString("result");
                    }
                } catch (Exception e) {
                    isSuccess = false;
                    result = null;
                }
            }
            if (isSuccess) {
                // Show message and reload activity...
                
                takePhotoImage.setAppsFitnessImageViewImagebackgroudNull();
                // Resets the preview to the chat icon so the next comment starts without a
                // picture.
                takePhotoImage.setBackgroundResource(R.drawable.online_chat_tabs_layout1_icon_chat);
                
                sendButton.setEnabled(true);
                sendText.setText("");// 输入框 清空
                String succeedString = activity.getResources().getString(
                        R.string.comment_success);
                Toast.makeText(activity, succeedString, 500).show();// 提示 评论成功
                // Clears both the picked photo path and the uploaded URL so the image is not
                // attached to the next comment.
                PhotoPathHolder.selectedPhotoPath = null;
                uploadedImageUrl = null;
                // Reload comment list time from index 0
                onRefresh();

                // Notify the detail list to reload its data
                Intent intent = new Intent();
                // The broadcast action is the package name, then " :reloadDetailListData:", then
                // the parent's customize tab id, so only receivers registered for that exact
                // string react.
                intent.setAction(activity.getPackageName() + " :reloadDetailListData:" + listFragmentInfo.getCustomizeTabId());
                activity.sendBroadcast(intent);
            } else {
                // so it's failed...
                sendButton.setEnabled(true);
                // Shows the server's result text when it sent one, and otherwise the generic
                // failure string.
                if (TextUtils.isEmpty(result)) {// 意外的错误，显示 评论失败
                    Toast.makeText(activity,
                            activity.getResources().getString(R.string.comment_false),
                            500).show();
                } else {// 如果有报错信息 则根据报错信息进行提示
                    Toast.makeText(activity, result, 500).show();
                }
            }
        }
    }

    @Override
    public void onCancelLoadingDialog() {
        // Closes only the list loading dialog; submitDialog is closed separately in the request
        // callbacks.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 图片选择...
        try {
            // Cancelled pickers return zero and are ignored entirely, including the super call.
            if (resultCode != canceledResultCode) {
                if (requestCode == cameraRequestCode) {
                    // Take photo by camera...
                    // 回复无论是否成功取得资料（例如 userCancelled
                    // 或设备不带相机功能），都调用 onActivityResult
                    if (resultCode == Activity.RESULT_OK) {
                        PhotoPathHolder.selectedPhotoPath = null;
                        // cameraPhotoPath was stored by startCamera before the camera launched; if
                        // it is empty, an error dialog is shown and nothing is uploaded.
                        if (!TextUtils.isEmpty(PhotoPathHolder.cameraPhotoPath)) {
                            File temp = new File(PhotoPathHolder.cameraPhotoPath);// 路径
                            // Copies the camera path into selectedPhotoPath and tests it in one
                            // step before the upload task starts.
                            if (!TextUtils.isEmpty(PhotoPathHolder.selectedPhotoPath = PhotoPathHolder.cameraPhotoPath)) {
                                new ImageUploadTask(this, activity).execute();
                            }
                        } else {
                            CommonDialog dialog = new CommonDialog(activity, dialogStyle);
                            dialog.show();
                            dialog.setDialogMessage(R.string.operation_faile);
                            dialog.setDialogLeftButText(R.string.sure);
                            dialog.setDialogBtClickinterfaceListen(new CommentDialogDismissListener(this, dialog));
                            return;
                        }
                    }
                }
                // This is not an else of the camera check, so both request codes are tested on
                // every result.
                if (requestCode == albumRequestCode) {
                    // Select from albums...
                    if (data == null) {
                        Toast.makeText(activity, "data null",
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                    PhotoPathHolder.selectedPhotoPath = null;
                    Uri selectedImage = data.getData();
                    // Resolving the Uri is handed to ImagePathQueryThread, which is started here
                    // rather than run inline.
                    new ImagePathQueryThread(this, selectedImage).start();
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            // Any exception while handling the result is logged and shows the operation-failed
            // dialog.
            e.printStackTrace();
            CommonDialog dialog = new CommonDialog(activity, dialogStyle);
            dialog.show();
            dialog.setDialogMessage(R.string.operation_faile);
            dialog.setDialogBtClickinterfaceListen(new CommentDialogCancelListener(this, dialog));
        }
    }

    // Starts the camera, writing the photo into the app's directory on the sdcard
    void startCamera() {
        if (!BitmapUtils.isHasSdcard()) {
            Toast.makeText(activity, R.string.no_sdcard, Toast.LENGTH_LONG).show();
        } else {
            try {
                File dir = new File(photoDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                File photoFile = new File(dir, ImageLoadHelper.createPhotoName());
                // The path is kept in PhotoPathHolder so onActivityResult can find the file once
                // the camera returns.
                PhotoPathHolder.cameraPhotoPath = photoFile.getAbsolutePath();
                Uri uri = Uri.fromFile(photoFile);
                intent.putExtra("orientation", 0);
                // "output" is the key the capture intent reads as the file to write the full-size
                // photo into.
                intent.putExtra("output", uri);
                // The request code puts the fragment's unique tag in front of the camera code, so
                // a tag of "3" gives 31. If the tag is not all digits, parseInt throws and the
                // exception is only logged.
                int requestCode = Integer.parseInt(getUniqueTag()) * 10 + cameraRequestCode;
                // When the activity is nested in a parent, the parent launches the camera and so
                // receives the result.
                if (activity.getParent() == null) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.getParent().startActivityForResult(intent, requestCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the image at imagePath as a multipart form, with appId and token, to the upload
     * endpoint and returns the server's status flag. The execute call blocks on the network, so
     * this belongs on a background thread. A success stores the returned url in uploadedImageUrl;
     * an empty path, an empty reply or any exception returns false.
     */
    boolean uploadImage(String imagePath) {
        String token = (String) PrefsConfig.readConfig(activity, "tokenFile", "token", null, 5);//上传token
        StringBuffer sb_result_temp = new StringBuffer();
        String urlStr = AppsDataInfo.getInstance(activity).getServer() + "/Apps123/imageUpload_uploadImage.action";
        MultipartEntity mpEntity = new MultipartEntity();
        try {
            mpEntity.addPart("appId", new StringBody(AppsProjectInfo.getInstance(activity).appID));//appid
            // A failure while building the text parts is only logged, and the upload still goes
            // ahead.
            mpEntity.addPart("token", new StringBody(token));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            if (TextUtils.isEmpty(imagePath)) {
                return false;
            }
            File file = new File(imagePath);// 找到指定文件路径的，图片文件的地址
            // A missing file is simply left out of the form, and the server's status then decides
            // the result.
            if (file.exists()) {
                mpEntity.addPart("file", new FileBody(file));// 将要上传的图片加入
            }
            HttpPost httppost = new HttpPost(urlStr);
            httppost.setEntity(mpEntity);
            DefaultHttpClient httpclient = new DefaultHttpClient();// 上传图片
            HttpResponse response = httpclient.execute(httppost);//返回结果
            String line = null;
            InputStream inputstream = response.getEntity().getContent();
            BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
            while ((line = bufferedreader.readLine()) != null) {
                sb_result_temp.append(line);
            }
            // 输出返回结果
            String tempResult = sb_result_temp.toString();//返回结果
            boolean isSucceed = false;//是否成功
            if (!TextUtils.isEmpty(tempResult)) {
                JSONObject root = new JSONObject(tempResult);
                // Cleared before reading, so a reply without a url leaves no stale URL from an
                // earlier upload.
                uploadedImageUrl = null;
                // getBoolean throws if status is missing, and the outer catch turns that into
                // false.
                isSucceed = root.getBoolean("status");//获取是否成功
                if (root.has("url")) {
                    uploadedImageUrl = root.getString("url");//获取url
                }
                // 如果上传失败 可能是上传图片数量超过限制的原因
                try {
                    // A missing msg is only logged; the limit flag is set only for a failed upload
                    // whose message is exactly "image upload too many".
                    String message = root.getString("msg");//信息
                    if (!isSucceed) {
                        if (!TextUtils.isEmpty(message)
                                && message.equals("image upload too many")) {
                            imageUploadLimitReached = true;//当前是上传图片已经用完的许可
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return isSucceed;//是否成功
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    final Handler handler = new UploadHandler(this);

    /**
     * Fallback for when the network gives no page: shows the cached page 1 if the OpenCache
     * preference is on, then updates the empty view. true means the request finished with no data;
     * false means it failed.
     */
    public void DealCacheView(boolean islistfinish) {
        if ((Boolean) PrefsConfig.readConfig(activity, "cache.data", "OpenCache", false, 2)) {
            AppsCommentInfors appsdata = ReadCacheDate();
            showComments(appsdata);
        }
        refreshView(islistfinish);// 当获取网络数据为空，显示对应的布局
    }

    public AppsCommentInfors ReadCacheDate() {
        AppsCommentInfors appsCommentInfor = null;
        // Returns null when caching is off or nothing is stored under commentListUrl and the
        // "<customize tab id>:<tabId>" key.
        boolean openCache = (Boolean) PrefsConfig.readConfig(activity, "cache.data", "OpenCache", false, 2);
        String type = fragmentInfo.getCustomizeTabId();
        if (openCache) {
            appsCommentInfor = CacheManager.defaultManager().ReadAppsCommentInforsfromDetailCache(activity, commentListUrl, type + ":" + tabId);
        }
        return appsCommentInfor;
    }

    public void refreshView(boolean islistfinish) {
        // Chooses between the list and the empty view by comment count; islistfinish matters only
        // when there are no comments, picking the no-comments text (true) or the no-network view
        // (false).
        if (comments != null && comments.size() == 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            if (islistfinish) {// 说明网络请求数据成功，暂时没有获取到数据
                emptyView.setEmptyContentShow(getResources().getString(R.string.sqphoto_info_base_no_comment_title));
            } else {
                emptyView.setNotNetShow();
            }
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }
}
