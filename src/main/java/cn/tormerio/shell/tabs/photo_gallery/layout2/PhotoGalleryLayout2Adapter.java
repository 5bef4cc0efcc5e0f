/*
 * Binds gallery rows in which each item holds up to two pictures, at list indexes 0 and 1, shown
 * side by side. getView inflates a row once, keeps its subviews in a ViewHolder stored as the
 * view's tag, and fills or hides each half from the item's list. Each half gets a click listener
 * that opens the detail fragment for that entry. release empties the data and drops the item list
 * and context references.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.ListDataAdapter;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.nh.AppsPhotoInforsList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;

public final class PhotoGalleryLayout2Adapter extends ListDataAdapter<AppsPhotoInforsList>{
	HashMap<String, Object> cache = new HashMap<String, Object>();
	final Photo_GalleryLayout2Fragment fragment;
	
	
	public PhotoGalleryLayout2Adapter(
			Photo_GalleryLayout2Fragment photo_GalleryFragment,List<AppsPhotoInforsList> list, Context context) {
		super(list,context);
		fragment = photo_GalleryFragment;
	}

	/**
	 * Both halves are handled the same way: the container is shown when its entry exists, and the
	 * image view is shown only when that entry has a detail with a non-empty picture URL.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row inflates its layout and finds its subviews once. A recycled row takes them
		// back from its tag.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_gallery_layout2_cell, null);
			holder.imageView = (AppsImageView) convertView.findViewById(R.id.show_photo_gallery_level1_layout2_image_view);
			holder.titleView = (TextView) convertView.findViewById(R.id.photo_gallery_level1_layout2_text_view);
			holder.image2View = (AppsImageView) convertView.findViewById(R.id.show_photo_gallery_level1_layout2_image2_view);
			holder.title2View = (TextView) convertView.findViewById(R.id.photo_gallery_level1_layout2_text2_view);
			holder.container1 = (RelativeLayout) convertView.findViewById(R.id.photo_gallery_level1_layout2_relative1);
			holder.container2 = (RelativeLayout) convertView.findViewById(R.id.photo_gallery_level1_layout2_relative2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}	
		// Views are filled only for a position inside a non-null list. Otherwise they keep
		// whatever the recycled row last showed.
		if(items!=null && position < items.size()){
			if (items.get(position).getAppsPhotoInforsList()!=null && items.get(position).getAppsPhotoInforsList().size() > 0  && items.get(position).getAppsPhotoInforsList().get(0)!=null) {
				holder.container1.setVisibility(View.VISIBLE);
				holder.titleView.setText(items.get(position).getAppsPhotoInforsList().get(0).getTitle());
				if(items.get(position).getAppsPhotoInforsList().get(0).getmPhotoGalleryDetailVO()!=null && !TextUtils.isEmpty(items.get(position).getAppsPhotoInforsList().get(0).getmPhotoGalleryDetailVO().getPictureURL())){
					String url = items.get(position).getAppsPhotoInforsList().get(0).getmPhotoGalleryDetailVO().getPictureURL();
					holder.imageView.setVisibility(View.VISIBLE);
					holder.imageView.startLoadImage(url);
				}else{
					// An entry with no detail or an empty URL hides the image view and clears its
					// background.
					holder.imageView.setBackgroundDrawable(null);
					holder.imageView.setVisibility(View.INVISIBLE);
				}
			} else {
				// INVISIBLE keeps the cell's space, so the remaining cell stays in its column.
				holder.container1.setVisibility(View.INVISIBLE);
			}
			// The second half needs at least two entries. A list of one entry shows the first cell
			// and hides the second.
			if(items.get(position).getAppsPhotoInforsList()!=null && items.get(position).getAppsPhotoInforsList().size() >= 2  && items.get(position).getAppsPhotoInforsList().get(1)!=null) {
				holder.container2.setVisibility(View.VISIBLE);
				holder.title2View.setText(items.get(position).getAppsPhotoInforsList().get(1).getTitle());
				if(items.get(position).getAppsPhotoInforsList().get(1).getmPhotoGalleryDetailVO()!=null && !TextUtils.isEmpty(items.get(position).getAppsPhotoInforsList().get(1).getmPhotoGalleryDetailVO().getPictureURL())){
					String url = items.get(position).getAppsPhotoInforsList().get(1).getmPhotoGalleryDetailVO().getPictureURL();
					holder.image2View.setVisibility(View.VISIBLE);
					holder.image2View.startLoadImage(url);
				}else{
					holder.image2View.setBackgroundDrawable(null);
					holder.image2View.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.container2.setVisibility(View.INVISIBLE);
			}
		}
		// New listeners are set on every bind because a recycled row now stands for a different
		// position.
		holder.container1.setOnClickListener(new FirstItemClickListener(this, position));
		holder.container2.setOnClickListener(new SecondItemClickListener(this, position));
		return convertView;
	}
	@Override
	public final void release(){
		if (items != null) {
			items.clear();
			this.notifyDataSetChanged();
			items = null;
		}
		context = null;
	}
}
