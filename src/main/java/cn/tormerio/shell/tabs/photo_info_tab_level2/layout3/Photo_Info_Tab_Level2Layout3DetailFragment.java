/*
 * Shows one photo-info entry. onCreateView reads the cache switch and the "id" argument, finds the
 * views, shows a loading dialog and posts the id to the server. Both HTTP callbacks dismiss the
 * dialog first. A successful reply is parsed into pageInfo, saved to the cache when caching is on,
 * and drawn by refreshView; a failed or empty reply goes to DealCacheView, which shows cached data
 * or an empty view. The share button builds an ACTION_SEND intent from pageInfo, attaching the
 * locally cached picture when that file exists.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShareListener;
import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.HttpRequester;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.utilities.PrefsConfig;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.PageInfors;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout3DetailFragment extends AppsNormalFragment implements AppsShareListener, HttpRequestListener, LoadingCancelListener {

    private String serverUrl;
    /**
     * The "id" argument; it is sent as tabContentId and, together with requestUrl, keys the cache
     * entry.
     */
    String contentId;
    HttpRequester request;

    protected LoadingDialog loadingDialog;

    /**
     * Set in onCreateView; it is both the post target and part of the cache key.
     */
    private String requestUrl;

    private Context context;

    /**
     * Read from config in onCreateView; while false, nothing is saved to or read from the cache.
     */
    protected Boolean cacheEnabled = false;

    private AppsEmptyView emptyView;
    private ScrollView scrollView;

    private ImageView imageView;
    private WebView descriptionView;
    private TextView titleView;

    private TextView priceView, priceUnitView, priceTitleView;
    private AppsRatingView ratingView;

    /**
     * Stays null until a reply parses or cached data is read; refreshView and the share handler
     * both read it.
     */
    private PageInfors pageInfo;

    public Photo_Info_Tab_Level2Layout3DetailFragment() {
        super();
    }

    /**
     * Binds the fragment to a parent fragment and container id; openDetail in the list fragment
     * passes itself and 0.
     */
    public Photo_Info_Tab_Level2Layout3DetailFragment(AppsRootFragment parentFragment, int containerId) {
        super(parentFragment, containerId);
    }

    /**
     * 有缓存时显示缓存数据，否则显示空视图
     * @param isEmptyContent
     */
    public void DealCacheView(boolean isEmptyContent){
        // isEmptyContent picks the empty-content message when true and the no-network message when
        // false, in both empty-view branches.
        if (cacheEnabled) {
            PageInfors tempPageInfor = ReadCacheDate();
            if (tempPageInfor != null) {
                pageInfo = tempPageInfor;
                if (pageInfo != null) {
                    if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
                        // The cached entry's share picture is fetched with CacheImageCallback,
                        // whose callback does nothing; refreshView then loads Picture1 into the
                        // image view.
                        imageLoader.loadBitmap(context, pageInfo.getSharePic(), null, new CacheImageCallback(this), true);
                    }
                    refreshView();
                }
            }
            else{
                // On a cache miss, the scroll view is hidden and the empty view is shown in its
                // place.
                emptyView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                if(isEmptyContent){
                    emptyView.setEmptyContentShow();
                }else{
                    emptyView.setNotNetShow();
                }
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            if(isEmptyContent){
                emptyView.setEmptyContentShow();
            }else{
                emptyView.setNotNetShow();
            }
        }
    }

    /**
     * 读取缓存数据
     */
    public PageInfors ReadCacheDate(){
        // Returns null when caching is off, which DealCacheView handles like a cache miss.
        return cacheEnabled ? CacheManager.defaultManager().ReadPhotoInfoDetailfromDetailCache(context,requestUrl, contentId) : null;
    }

    @Override
    public void appsShareBtClickt(Button which) {
        // The button does nothing until pageInfo has been filled from a reply or from the cache.
        if (pageInfo != null) {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("image/*");// 分享-如果是中文注意在分享里添加TEXT
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, pageInfo.getTitle());
            intent.putExtra(android.content.Intent.EXTRA_TITLE, pageInfo.getPicture1());

            String imagePath = null;
            File file = null;

            if (!TextUtils.isEmpty(pageInfo.getPicture1())) {

                // The picture is looked up in the app's cachedImages folder by the last segment of
                // its URL; for example, a URL ending in /b.jpg maps to <storage path>/b.jpg.
                imagePath = LocalImageStore.getInstance().getStoragePath(context, context.getPackageName() + "/cachedImages");

                file = new File(imagePath + "/"
                        + pageInfo.getPicture1().substring(pageInfo.getPicture1().lastIndexOf("/") + 1));
                Log.i("gg", "appsShareBtClickt---file.exists() " + file.exists());
                // Only an existing file is attached as EXTRA_STREAM; otherwise the intent carries
                // text alone.
                if (file.exists()) {
                    Uri imageUri = Uri.fromFile(file);
                    intent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);

                }
            }

            // 加载参数
            String currency = "";

            // The currency text is built as in the list cell: the filtered currency, plus "/" and
            // the filtered unit when the unit is not empty.
            if ("".equals(pageInfo.getUnit())) {
                currency = AppsUtils.filterCurrency(pageInfo.getCurrency(), context);
            } else {
                currency = AppsUtils.filterCurrency(pageInfo.getCurrency(), context) + "/"
                        + CommonUtils.filterUnit(pageInfo.getUnit().toString(), "");
            }
            String detailDesc = pageInfo.getBriefDescription();
            String title = pageInfo.getTitle();
            // res starts as the raw brief description, and that is what gets sent when the
            // description is empty.
            String res = detailDesc;
            if (!TextUtils.isEmpty(detailDesc)) {
                detailDesc = CommonUtils.filterHtmlEncoding(CommonUtils.filterHtmlTag(detailDesc));

                title = pageInfo.getTitle();

                String app_name = AppsProjectInfo.getInstance(getActivity()).getAppName();
                String shareContent = context.getResources().getString(R.string.share_content).replaceAll("(XXX)", "\""+app_name+"\"");

                // The text budget is 140, or 110 when an image file is attached; the word count of
                // the title plus the share content is then subtracted from it.
                int warningMaxSize = 140;
                if(file != null && file.exists()){
                    warningMaxSize = 110;
                }
                int maxSize = warningMaxSize - CommonUtils.getWordCount(title+ " "+ shareContent);

                // A longer description is cut to maxSize minus 6 characters (floored at 0) and
                // ended with "......". For example, a budget of 140 minus a count of 40 gives
                // maxSize 100, so the first 94 characters are kept.
                if(detailDesc.length() > maxSize){
                    maxSize -= 6;
                    String tempStr = detailDesc.substring(0 , Math.max(maxSize, 0));
                    res = title + " " + pageInfo.getPrice() + currency + " " + tempStr + "......"+shareContent;
                }else{
                    res = title + " " + pageInfo.getPrice() + currency + " " + detailDesc+shareContent;
                }
            }
            // The same text goes into both sms_body and EXTRA_TEXT.
            intent.putExtra("sms_body", res);

            intent.putExtra(android.content.Intent.EXTRA_TEXT, res);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The chooser is titled with the entry title, and the NEW_TASK flag is set on the
            // intent before it starts.
            context.startActivity(Intent.createChooser(intent, pageInfo.getTitle()));

        }
    }

    @Override
    public void httpRequestDidFail(HttpRequester request, String url) {
        // The loading dialog is closed before the cached data or the no-network view is shown.
        onCancelLoadingDialog();
        DealCacheView(false);// 都是出现网络断开的情况，没有数据返回才设置为false
    }

    @Override
    public void httpRequestDidFinish(HttpRequester request, String url, String resp) {

        onCancelLoadingDialog();

        // An empty reply counts as empty content, and the cache is then tried as a fallback.
        if (TextUtils.isEmpty(resp)) {
            DealCacheView(true);
        }
        else{
            try {
                try {
                    // A reply that yields no JSON object leaves pageInfo unchanged and saves
                    // nothing.
                    JSONObject json = AppsUtils.subStringToJSONObject(resp);
                    if (json != null) {
                        if(cacheEnabled){
                            // The raw reply is cached under requestUrl and contentId before it is
                            // parsed.
                            CacheManager.defaultManager().saveAndClear(context,requestUrl, contentId, resp, 1);
                        }
                        pageInfo = PageInfors.createFromJSON(json);
                    }
                } catch (Exception e) {
                    // Parse failures are only logged; the check below then decides what to show
                    // from pageInfo alone.
                    e.printStackTrace();
                }

            } catch (NullPointerException nullEx) {
                nullEx.printStackTrace();
            }

            // pageInfo can still be null here when nothing parsed, and that case shows the
            // empty-content view.
            if (pageInfo != null) {
                if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
                    // Picture1 is fetched with ResponseImageCallback, whose callback does nothing;
                    // refreshView loads the same picture into the image view.
                    imageLoader.loadBitmap(context, pageInfo.getPicture1(), null, new ResponseImageCallback(this), true);
                }

                refreshView();
            } else {
                scrollView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setEmptyContentShow();
            }
        }

    }

    /**
     * Caches every view that the callbacks and refreshView write to; onCreateView calls it before
     * posting the request.
     */
    public void initView(View v) {
        scrollView = (ScrollView) v.findViewById(R.id.level2_layout3_detail_scrollview);
        emptyView = (AppsEmptyView) v.findViewById(R.id.level2_layout3_detail_empty);
        titleView = (TextView) v.findViewById(R.id.level2_layout3_textview_title);

        descriptionView = (WebView) v.findViewById(R.id.level2_layout3_myshow_description);
        imageView = (ImageView) v.findViewById(R.id.level2_layout3_imageview);
        priceTitleView = (TextView) v.findViewById(R.id.level2_layout3_price_titile);
        priceView = (TextView) v.findViewById(R.id.level2_layout3_price);
        priceUnitView = (TextView) v.findViewById(R.id.level2_layout3_price_unit);

        ratingView = (AppsRatingView) v.findViewById(R.id.level2_layout3_rating_view);
    }

    @Override
    public void onCancelLoadingDialog() {
        // The dialog is created in onCreateView, so before that point this method does nothing.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_layout3_detail, container, false);
        context = getActivity();

        // The OpenCache entry of the cache.data config switches caching on; it defaults to false.
        cacheEnabled = (Boolean) PrefsConfig.readConfig(context, "cache.data", "OpenCache", false, 2);

        // 设置右上角分享按钮可见
        appsFragmentsetShareBtVisiable();
        appsFragmentsetShareBtClicktListener(this);

        Bundle bundle = getArguments();
        // The "id" argument is set by openDetail in the list fragment.
        contentId = (String) bundle.get("id");

        serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();

        // This fragment is registered as the dialog's cancel listener.
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        initView(view);
        request = new HttpRequester(getActivity());
        Map<String, String> params = new HashMap<String, String>();
        params.put("tabContentId", contentId);
        params.put("jsoncallback", "apps123callback");
        requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoInfoTab.action").toString();
        if (loadingDialog != null) {
            loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
        }
        // The reply arrives later in httpRequestDidFinish or httpRequestDidFail, both of which use
        // the views found above.
        request.post(Photo_Info_Tab_Level2Layout3DetailFragment.this, requestUrl, params);

        return view;
    }

    @Override
    public void onDestroyView() {
        // 设置右上角分享按钮不可见
        appsFragmentsetShareBtINVISIBLE();
        super.onDestroyView();
    }

    public void refreshView() {

        // Requires pageInfo to be non-null and initView to have run; both callers check pageInfo
        // first.
        titleView.setText(pageInfo.getTitle());

        // The detail description is rendered as UTF-8 HTML with an empty base URL.
        descriptionView.loadDataWithBaseURL("", pageInfo.getDetailDescription(), "text/html", "UTF-8", "");


        try {
            // The first character of Rating1 is passed as the rating; a null or empty value
            // throws, the exception is ignored, and the rating view is left as it was.
            ratingView.setRating(pageInfo.getRating1().charAt(0));
        } catch (Exception e) {
        }

        // 加载参数
        priceView.setText(pageInfo.getPrice());
        // The unit view gets the filtered currency, plus "/" and the unit when one is present;
        // filter exceptions are ignored.
        try {
            if (!TextUtils.isEmpty(pageInfo.getUnit())) {
                priceUnitView.setText(AppsUtils.filterCurrency(pageInfo.getCurrency(), context) + "/"
                        + CommonUtils.filterUnit(pageInfo.getUnit().toString(), ""));
            } else {
                priceUnitView.setText(AppsUtils.filterCurrency(pageInfo.getCurrency(), context));
            }
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
            // With a picture, the image view is tagged 0 and loaded with RefreshImageCallback,
            // whose callback does nothing. Without one, the image view is hidden.
            imageView.setTag(0);
            imageLoader.synImage(getActivity(), pageInfo.getPicture1(), 0, imageView, true, new RefreshImageCallback(this));
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

}
