/*
 * Shows one photo full screen with touch zooming. The picture URL and title come from the
 * arguments set by the detail fragment's didClick. onCreateView attaches an ImageZoomTouchListener
 * to the image view and starts a DownloadImageTask that loads the URL into it, and onResume shows
 * the title.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.ImageZoomTouchListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public class Photo_GalleryLayout2_Detail_Zoom_Fragment extends AppsNormalFragment implements LoadingCancelListener {
    private String title;
    private ImageView imageView;
    private String imageUrl;
    Context context;
    Bitmap bitmap;
    int screenWidth;
    public static final String photoDirectory = Environment.getExternalStorageDirectory()
            + "/photosShow";
    protected LoadingDialog loadingDialog;

    /**
     * The owning fragment and container id go to AppsNormalFragment; the detail fragment passes
     * itself and 0.
     */
    public Photo_GalleryLayout2_Detail_Zoom_Fragment(AppsRootFragment fragment, int containerId) {
        super(fragment, containerId);
    }

    /**
     * Starts a new download each call; imageView and imageUrl must already be set, which
     * onCreateView does before calling it.
     */
    public void initViewShow() {
        DownloadImageTask downloadTask = new DownloadImageTask(this, imageView);
        downloadTask.execute(imageUrl);
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_photo_gallery_layout2_detail_zoom, container, false);
        context = this.getActivity();
        screenWidth = this.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        imageView = (ImageView) view.findViewById(R.id.photo_gallery_tab_level1_layout2_zoom_touch_view);
        imageUrl = getArguments().getString("url");
        title = getArguments().getString("showTitle");
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        imageView.setOnTouchListener(new ImageZoomTouchListener());
        initViewShow();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it is shown again after returning to this screen.
        setTitle(title);
    }

}
