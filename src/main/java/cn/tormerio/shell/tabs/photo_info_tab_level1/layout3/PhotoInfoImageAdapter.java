/*
 * Binds each PageInfo to a row with a thumbnail, title and brief description. Thumbnails come from
 * this adapter's own ImageLoader. Each request asks for a 160 by 120 image and passes along the
 * row position and the target ImageView. Rows without a picture have their image background
 * cleared.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout3;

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

public final class PhotoInfoImageAdapter extends AppsListAdapter<PageInfo> {
	
	/**
	 * One loader per adapter, shared by every row it binds.
	 */
	private ImageLoader imageLoader = new ImageLoader();
	
	public PhotoInfoImageAdapter(Context context, int viewResourceId, int HeadViewNum, List<PageInfo> items) {
		super(context, viewResourceId, HeadViewNum, items);
	}

	public PhotoInfoImageAdapter(Context context, int viewResourceId,int HeadViewNum, List<PageInfo> items, View footView) {
		super(context, viewResourceId, HeadViewNum, items, footView);
	}
	public PhotoInfoImageAdapter(Context context, int viewResourceId, List<PageInfo> items) {
		super(context, viewResourceId, items);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused. Only when none is offered is the layout3 cell inflated, with
		// no parent.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level1_layout3_cell,null);
		}
		final PageInfo pageInfo = items.get(position);
		// A null item leaves the row untouched, so a recycled row keeps the content it already
		// had.
		if(pageInfo!=null){
			ImageView pictureView = (ImageView) convertView.findViewById(R.id.imageView1);
			if(pageInfo.getPicture1() != null && !pageInfo.getPicture1().equals("")){
				//设置图片
				pictureView.setTag(new Integer(position));
				imageLoader.synLimitedSizeImage(context, pageInfo.getPicture1(), 160, 120, position,pictureView, true, new AdapterImageLoadListener(PhotoInfoImageAdapter.this));
			} else {
				pictureView.setTag(new Integer(position));
				// Clears any background drawable left on a recycled view when this item has no
				// picture.
				pictureView.setBackgroundDrawable(null);
			}
			TextView title = (TextView) convertView.findViewById(R.id.textview_title);
			title.setText(pageInfo.getTitle());
			TextView desc = (TextView) convertView.findViewById(R.id.textview_desc);
			desc.setText(pageInfo.getBriefDescription());
		}
		return convertView;
	}
}
