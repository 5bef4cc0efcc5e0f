/*
 * Builds each list row for a photo-info page from a picture, loaded by the image loader, and the
 * page title. A recycled view is reused when one is passed in, and every row's image load reports
 * to a fresh AdapterPicLoadListener.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class PhotoInfoListAdapter extends AppsListAdapter<PageInfo>{
	private ImageLoader imageLoader = new ImageLoader();
	public  PhotoInfoListAdapter(Context context, int resourceId, List<PageInfo> messages) {
		 super(context,resourceId, messages);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View convertV = convertView;
		// The cell layout is named here directly rather than taken from the constructor's resource
		// id, and it is inflated only when no recycled view is given.
		if(convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertV = inflater.inflate(R.layout.adapter_tabs_photo_info_tab_level1_layout5_cell, null);

		}
			
		PageInfo info = items.get(position);
			
		ImageView imageView = (ImageView)convertV.findViewById(R.id.imageView1);
		// The image view is tagged with its row position, the same position handed to the loader.
		imageView.setTag(new Integer(position));

        imageLoader.synLimitedSizeImage(context, info.getPicture1(),160,120, position, imageView, true, new AdapterPicLoadListener(this));
		TextView titleView = (TextView)convertV.findViewById(R.id.textview_title);
	    titleView.setText(info.getTitle());
		
		return convertV;
		}
}
