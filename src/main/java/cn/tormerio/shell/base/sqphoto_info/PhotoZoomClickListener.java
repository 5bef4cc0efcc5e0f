/*
 * Click handler that opens a zoomable full-size view of a comment image. It pushes a zoom
 * fragment, with the image URL in its arguments, onto the current root fragment's navigation.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;

/**
 * 点击评论图片：打开可缩放的大图
 */
final class PhotoZoomClickListener implements View.OnClickListener {
	final CommentCellView cellView;
	final Context context;
	final String imageUrl;

	PhotoZoomClickListener(CommentCellView cellView, Context context, String imageUrl) {
		this.cellView = cellView;
		this.context = context;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onClick(View v) {
		// The context must be an AppsFragmentActivity, or this cast throws ClassCastException.
		AppsFragment current = ((AppsFragmentActivity) context).GetCurrentFragment();
		// When the current fragment is not itself a root, its navigationFragment hosts the zoom
		// view instead.
		AppsRootFragment root = current instanceof AppsRootFragment ? (AppsRootFragment) current : current.navigationFragment;
		Bundle bundle = new Bundle();
		bundle.putString("url", imageUrl);
		SQPhoto_Info_Tab_Level1LayoutBase_Zoom_layout1 zoomFragment = new SQPhoto_Info_Tab_Level1LayoutBase_Zoom_layout1(root, 0);
		zoomFragment.setArguments(bundle);
		// The zoom fragment is created with that root, so it is pushed onto the same navigation
		// stack it belongs to.
		root.pushNext(zoomFragment, true);
	}
}
