package cn.tormerio.shell.tabs.video_gallery.layout1;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class SecondVideoClickListener implements View.OnClickListener {
	final int position;
	final VideoGalleryAdapter adapter;

	SecondVideoClickListener(VideoGalleryAdapter adapter2, int i) {
		adapter=adapter2;
		position=i;
	}

	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.video_gallerylayout1_image_layout2:
			if(adapter.fragment.mVideoInforsList!=null&&adapter.fragment.mVideoInforsList.size()>0&&position<adapter.fragment.mVideoInforsList.size()){
				String re1=adapter.fragment.mVideoInforsList.get(position).getVideoInforsList().get(1).getVideo();
				if(!CommonUtils.stringIsEmpty(re1)){
					String urlvalue=re1.startsWith("https://")?re1:"http://"+re1.replaceAll("http://", "");
					Intent mIntent = new Intent(Intent.ACTION_VIEW);
		             mIntent.setDataAndType(Uri.parse(urlvalue), "video/*");
					adapter.fragment.startActivity(mIntent); 
				}
			}
			break;
		}
	}
}
