/*
 * Displays an HTML string passed in as the "url" argument inside a WebView, titled by the "title"
 * argument or a default resource string. onCreate reads both arguments, falling back to "",
 * onCreateView sets up the WebView, and onResume sets the title and loads the content again each
 * time the fragment resumes.
 */
package cn.tormerio.base.product_level3;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public class Product_Level3Layout1ShopInformationFragment extends AppsNormalFragment
        implements LoadingCancelListener {

    private FragmentActivity activity;
    private LoadingDialog loadingDialog;
    private String serverUrl;
    private WebView webView;
    private String url;
    private String title;

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this.getActivity();
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
        serverUrl = AppsDataInfo.getInstance(activity).getServer();
        // Missing arguments become "", which gives a blank page and the default title.
        if (getArguments() != null && getArguments().getString("url") != null) {
            url = getArguments().getString("url");
        } else {
            url = "";
        }
        if (getArguments() != null && getArguments().getString("title") != null) {
            title = getArguments().getString("title");
        } else {
            title = "";
        }
    }

    @Override
    @SuppressLint("InlinedApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_base_product_level3_layout1_shop_information, container, false);
        webView = (WebView) view.findViewById(R.id.web);
        // UTF-8 is set as the default text encoding, matching the encoding passed when the content
        // is loaded.
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        webView.setSelected(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the content, while file access and scripts
        // opening windows on their own are turned off.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setNeedInitialFocus(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty title argument falls back to the default string resource.
        if(TextUtils.isEmpty(title)){
            this.setTitle(activity.getResources().getString(
                    R.string.shop_detail_more));
        }else{
            this.setTitle(title);
        }
        // The "url" argument is rendered as HTML markup, not fetched; with a null base URL,
        // relative links in it have no page address to resolve against.
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
