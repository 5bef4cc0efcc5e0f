/*
 * Shows one shop image in an ImageView with touch zoom and a fixed title. onCreateView reads the
 * "url" argument, falling back to "", measures the screen width and creates the loading dialog,
 * then starts ShopImageLoadTask with this fragment, the ImageView and that URL.
 */
package cn.tormerio.base.product_level3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.views.ImageZoomTouchListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

@SuppressLint("ValidFragment")
public class Product_Level3Layout1ShopImgDetailFragment extends AppsNormalFragment implements
        LoadingCancelListener {

    private ImageView photoView;
    private String imageUrl;
    Context context;
    /**
     * Package-visible and measured in onCreateView before the load task is started.
     */
    int screenWidth;
    Bitmap bitmap;
    protected LoadingDialog loadingDialog;
    public static final String PHOTO_DIR = Environment.getExternalStorageDirectory() + "/photosShow";
    private String showTitle;

    /**
     * Needs photoView and imageUrl to be set first, so it is called only at the end of
     * onCreateView.
     */
    public void initViewShow() {
        new ShopImageLoadTask(this, photoView).execute(new String[] { imageUrl });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_base_product_level3_layout1_shop_detail_img_info, container, false);
        context = this.getActivity();
        WindowManager wm = getActivity().getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
        photoView = (ImageView) view
                .findViewById(R.id.photo_gallery_tab_level1_layout1_zoom_touch_view);
        if (this.getArguments() != null && this.getArguments().getString("url") != null) {
            imageUrl = this.getArguments().getString("url");
        } else {
            imageUrl = "";
        }
        if (this.getArguments() != null && this.getArguments().getString("showTitle") != null) {
            showTitle = this.getArguments().getString("showTitle");
        } else {
            showTitle = "";
        }
        showTitle = "hiha";
        // Created before initViewShow runs, so the dialog already exists when the load task
        // starts.
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        // Zoom and pan gestures on the image are handled by ImageZoomTouchListener.
        photoView.setOnTouchListener(new ImageZoomTouchListener());
        initViewShow();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.setTitle(getResources().getString(R.string.shop_detail_img));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
