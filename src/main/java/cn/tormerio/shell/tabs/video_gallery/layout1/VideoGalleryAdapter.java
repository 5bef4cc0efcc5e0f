/*
 * Binds each row group of the gallery list (a VideoInforsList of one or two entries) to a two-cell
 * item view. getView inflates the item layout only when no row is recycled, and keeps its child
 * views in a VideoItemViewHolder stored as the row's tag. It then fills each cell's title and
 * thumbnail from the group's first and second entries, and hides a cell whose entry is missing.
 * Every bind attaches new click listeners that carry the row position; these reach the fragment's
 * row list to launch the video. release empties and drops the item list and the image loader.
 */
package cn.tormerio.shell.tabs.video_gallery.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.ListDataAdapter;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.ImageHelper;
import cn.tormerio.base.vo.nh.VideoInforsList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class VideoGalleryAdapter extends ListDataAdapter<VideoInforsList> {
	final Video_GalleryLayout1Fragment fragment;

	/** 实例化图片读取 */
	private AsyncImageLoader helper;
	/** Android 上下文 */
	private Context context3;
	/**
	 * Rows inflated in getView are stored here under the position they were first inflated for.
	 * Recycled rows are not added again.
	 */
	HashMap<Integer, View> viewCache=new HashMap<Integer, View>();
	/**
	 * 
	 * @param ItemValues
	 *            ListData
	 * @param context
	 *            Context
	 */
	public VideoGalleryAdapter(Video_GalleryLayout1Fragment fragment,ArrayList ItemValues, Context context) {
		super(ItemValues, context);
		context3 = context;
		this.fragment=fragment;
		// Image loader, released and nulled in release.
		helper = new AsyncImageLoader();
	}

	/**
	 * 得到View
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		VideoItemViewHolder holder;
		View row;
		// A null convertView means there is no row to recycle, so a new row is inflated and its
		// children are looked up once. A recycled row gets its holder back from its tag.
		if (convertView == null) {
			holder = new VideoItemViewHolder(this);
			row =LayoutInflater.from(context).inflate(R.layout.adapter_tabs_video_gallery_layout1_item, null);
			holder.image1 = (ImageView) row.findViewById(R.id.video_gallerylayout1_image_view1);
			holder.open1 = (ImageView) row.findViewById(R.id.video_galleryopen1);
			holder.title1 = (TextView) row.findViewById(R.id.video_gallerylayout1_show_text1);
			holder.layout1 = (LinearLayout) row.findViewById(R.id.video_gallerylayout1_image_layout1);
			holder.image2 = (ImageView) row.findViewById(R.id.video_gallerylayout1_image_view2);
			holder.open2 = (ImageView) row.findViewById(R.id.video_galleryopen2);
			holder.title2 = (TextView) row.findViewById(R.id.video_gallerylayout1_show_text2);
			holder.layout2 = (LinearLayout) row.findViewById(R.id.video_gallerylayout1_image_layout2);
			viewCache.put(position, row);
			row.setTag(holder);
		} else {
			row = convertView;
			holder = (VideoItemViewHolder) row.getTag();
		}
		// A position outside items leaves a recycled row's previous contents and visibility
		// unchanged.
		if (items != null && position < items.size()) {
			// The first cell is shown only when the group has a non-null first entry. Otherwise
			// the whole cell becomes INVISIBLE and still takes up its space in the row.
			if (items.get(position).getVideoInforsList()!=null&&items.get(position).getVideoInforsList().size()>0&&items.get(position).getVideoInforsList().get(0)!=null) {
				holder.layout1.setVisibility(View.VISIBLE);
				holder.title1.setText(items.get(position).getVideoInforsList().get(0).getTitle());
					// With a picture URL, the thumbnail loads at 232 by 232 through ImageHelper.
					// Without one, the image is cleared and hidden, but the open icon stays
					// visible.
					if (items.get(position).getVideoInforsList().get(0).getPicture1() != null && !TextUtils.isEmpty(items.get(position).getVideoInforsList().get(0).getPicture1())) {
						String mURLString = items.get(position).getVideoInforsList().get(0).getPicture1();
						holder.image1.setVisibility(View.VISIBLE);
						holder.open1.setVisibility(View.VISIBLE);
						if(!TextUtils.isEmpty(mURLString))
							 ImageHelper.setBitmapWithURL(holder.image1, mURLString, 232, 232);
						else
							holder.image1.setBackgroundDrawable(null);
						holder.title1.setText(items.get(position).getVideoInforsList().get(0).getTitle());
					} else {
						holder.image1.setBackgroundDrawable(null);
						holder.image1.setVisibility(View.INVISIBLE);
						holder.open1.setVisibility(View.VISIBLE);
					}
			} else {
				holder.layout1.setVisibility(View.INVISIBLE);
			}
			// The second cell needs at least two entries. A one-entry group, such as the last row
			// of an odd count, leaves it INVISIBLE.
			if (items.get(position).getVideoInforsList()!=null&&items.get(position).getVideoInforsList().size()>=2&&items.get(position).getVideoInforsList().get(1)!=null) {
				holder.layout2.setVisibility(View.VISIBLE);
				holder.title2.setText(items.get(position).getVideoInforsList().get(1).getTitle());
					if (items.get(position).getVideoInforsList().get(1).getPicture1() != null && !TextUtils.isEmpty(items.get(position).getVideoInforsList().get(1).getPicture1())) {
						String mURLString = items.get(position).getVideoInforsList().get(1).getPicture1();
						holder.image2.setVisibility(View.VISIBLE);
						holder.open2.setVisibility(View.VISIBLE);
						// The picture URL is also stored as the image view's tag before loading.
						holder.image2.setTag(mURLString); 
                        ImageHelper.setBitmapWithURL(holder.image2, mURLString, 232, 232);
						holder.title2.setText(items.get(position).getVideoInforsList().get(1).getTitle());
					} else {
						holder.image2.setBackgroundDrawable(null);
						holder.image2.setVisibility(View.INVISIBLE);
						holder.open2.setVisibility(View.VISIBLE);
					}
			} else {
				holder.layout2.setVisibility(View.INVISIBLE);
			}

		}
		// Listeners are replaced on every bind, so a recycled row always opens the video for its
		// current position.
		holder.layout1.setOnClickListener(new FirstVideoClickListener(this,position));
		holder.layout2.setOnClickListener(new SecondVideoClickListener(this, position));
		return row;
	}

	/**
	 *
	 * 释放缓存
	 */
	@Override
	public final void release() {
		// Items are cleared and the view is notified before the reference is dropped. Context and
		// the loader are then nulled, so the adapter can't bind rows after release.
		if (items != null) {
			items.clear();
			this.notifyDataSetChanged();
			items = null;
		}
		context = null;

		if (helper != null) {
			helper.release();
			helper = null;
		}
	}
}
