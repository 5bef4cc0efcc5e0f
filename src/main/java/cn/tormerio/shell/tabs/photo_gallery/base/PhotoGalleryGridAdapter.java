/*
 * Lays out gallery entries three per grid row, loading each picture from its URL into one of three
 * image views. Each filled image view carries its entry as a tag and this adapter as its click
 * handler. onClick reads the tag back and forwards the entry to the listener set through
 * setOnGalleryClick.
 */
package cn.tormerio.shell.tabs.photo_gallery.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.ImageHelper;
import cn.tormerio.base.vo.nh.PhotoGalleryDetailVO;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class PhotoGalleryGridAdapter extends AppsListAdapter<PhotoGalleryDetailVO>
		implements OnClickListener {
	private OnGalleryClickListener listener;
	
	public PhotoGalleryGridAdapter(Context context, int showHead,
                                   List<PhotoGalleryDetailVO> list) {
		super(context, showHead, list);
		
	}

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	if (convertView == null)
    		convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_gallery_base_cell, null);

		// each row shows up to three pictures
		int start = position * 3;
		if (start < getCount()) {
			PhotoGalleryDetailVO temp = (PhotoGalleryDetailVO)items.get(start);
			ImageView imageView = (ImageView)convertView.findViewById(R.id.imageview1);
	    	ImageHelper.setBitmapWithURL(imageView, temp.getPictureURL(), 200, 200);
			imageView.setTag(temp);
			imageView.setOnClickListener(this);
			
			if (start + 1 < getCount()) {
				temp = (PhotoGalleryDetailVO)items.get(start + 1);
				imageView = (ImageView)convertView.findViewById(R.id.imageview2);
		    	ImageHelper.setBitmapWithURL(imageView, temp.getPictureURL(), 200, 200);
				imageView.setTag(temp);
				imageView.setOnClickListener(this);
				
				if (start + 2 < getCount()) {
					temp = (PhotoGalleryDetailVO)items.get(start + 2);
					imageView = (ImageView)convertView.findViewById(R.id.imageview3);
			    	ImageHelper.setBitmapWithURL(imageView, temp.getPictureURL(), 200, 200);
					imageView.setTag(temp);
					imageView.setOnClickListener(this);
				} else {
					// Rows are recycled through convertView, so unused slots must be reset.
					// Otherwise a short last row would still show, and respond to taps on,
					// pictures from the row it last displayed.
					clearImageView(convertView, R.id.imageview3);
				}
			} else {
				clearImageView(convertView, R.id.imageview2);
				clearImageView(convertView, R.id.imageview3);
			}
		}

    	return convertView;
    }
    
	/**
	 * Clears the background, tag and click handler together, so a tap on an emptied slot cannot
	 * reach onClick with an entry.
	 */
	private void clearImageView(View row, int id) {
		ImageView imageView = (ImageView)row.findViewById(id);
		imageView.setBackgroundDrawable(null);
		imageView.setTag(null);
		imageView.setOnClickListener(null);
	}

	public final void setOnGalleryClick(OnGalleryClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		// A null tag (a cleared slot) or no registered listener makes the tap a no-op.
		PhotoGalleryDetailVO temp = (PhotoGalleryDetailVO)v.getTag();
		if (listener != null && temp != null)
			listener.onGalleryClick(temp);
	}	
}
