/*
 * Click handler for the first cell of a gallery row. For the row at position, it takes the first
 * entry of that row's group and opens its video URL through an ACTION_VIEW intent with a video
 * MIME type.
 */
package cn.tormerio.shell.tabs.video_gallery.layout1;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class FirstVideoClickListener implements View.OnClickListener {
	final VideoGalleryAdapter adapter;
	final int position;

	FirstVideoClickListener(VideoGalleryAdapter adapter,int position) {
		this.adapter=adapter;
		this.position=position;
	}
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.video_gallerylayout1_image_layout1:							
			// Acts only when the row list is non-empty and position is inside it; clicks on other
			// view ids are ignored.
			if(adapter.fragment.mVideoInforsList!=null&&adapter.fragment.mVideoInforsList.size()>0&&position<adapter.fragment.mVideoInforsList.size()){
				String videoUrl=adapter.fragment.mVideoInforsList.get(position).getVideoInforsList().get(0).getVideo();
				if(!CommonUtils.stringIsEmpty(videoUrl)){
					String urlvalue=videoUrl.startsWith("https://")?videoUrl:"http://"+videoUrl.replaceAll("http://", "");
					Intent mIntent = new Intent(Intent.ACTION_VIEW);
					mIntent.setDataAndType(Uri.parse(urlvalue), "video/*");
					adapter.fragment.startActivity(mIntent); 
				}
			}
			break;
		}
		
	}
}
