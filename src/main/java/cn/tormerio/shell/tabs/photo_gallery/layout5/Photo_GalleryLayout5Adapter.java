/*
 * Binds a list of rows, each carrying a photo list, to two-cell list rows: entry 0 fills the left
 * cell and entry 1 the right, each with a title and a picture. Row views are recycled through a
 * CellViewHolder stored as the view's tag. Each bind attaches new left and right click listeners
 * that carry the row position and reach back into this adapter's items and fragment. release
 * empties the items and drops the context.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout5;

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

// 内容列表适配器
public final class Photo_GalleryLayout5Adapter extends
		ListDataAdapter<AppsPhotoInforsList> {

	/**
	 * The list fragment that the click listeners push detail pages onto and read customizeTabId
	 * from.
	 */
	final Photo_GalleryLayout5Fragment fragment;

	HashMap<String, Object> imageCache = new HashMap<String, Object>();

	public Photo_GalleryLayout5Adapter(Photo_GalleryLayout5Fragment fragment,
			List<AppsPhotoInforsList> items, Context context) {
		super(items, context);
		this.fragment = fragment;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CellViewHolder holder;
		// The first use inflates the cell layout and caches its six child views in a holder. Later
		// calls reuse the holder from the tag, so the tag of any view passed in here must be a
		// CellViewHolder.
		if (convertView == null) {
			holder = new CellViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_tabs_photo_gallery_layout5_cell, null);
			holder.leftImage = (AppsImageView) convertView
					.findViewById(R.id.show_photo_gallery_level1_layout5_image_view);
			holder.leftText = (TextView) convertView
					.findViewById(R.id.photo_gallery_level1_layout5_text_view);
			holder.rightImage = (AppsImageView) convertView
					.findViewById(R.id.show_photo_gallery_level1_layout5_image2_view);
			holder.rightText = (TextView) convertView
					.findViewById(R.id.photo_gallery_level1_layout5_text2_view);
			holder.leftLayout = (RelativeLayout) convertView
					.findViewById(R.id.photo_gallery_level1_layout5_relative1);
			holder.rightLayout = (RelativeLayout) convertView
					.findViewById(R.id.photo_gallery_level1_layout5_relative2);

			convertView.setTag(holder);
		} else {
			holder = (CellViewHolder) convertView.getTag();
		}
		if (items != null && position < items.size()) {
			// The left cell is shown only when entry 0 exists and is non-null. Otherwise INVISIBLE
			// keeps its space in the row instead of collapsing it.
			if (items.get(position).getAppsPhotoInforsList() != null
					&& items.get(position).getAppsPhotoInforsList().size() > 0
					&& items.get(position).getAppsPhotoInforsList().get(0) != null) {
				holder.leftLayout.setVisibility(View.VISIBLE);
				// 标题
				holder.leftText.setText(items.get(position)
						.getAppsPhotoInforsList().get(0).getTitle());
				// 图片
				if (items.get(position).getAppsPhotoInforsList().get(0)
						.getmPhotoGalleryDetailVO() != null
						&& !TextUtils.isEmpty(items.get(position)
								.getAppsPhotoInforsList().get(0)
								.getmPhotoGalleryDetailVO().getPictureURL())) {
					final String photoURL = items.get(position)
							.getAppsPhotoInforsList().get(0)
							.getmPhotoGalleryDetailVO().getPictureURL();
					holder.leftImage.setVisibility(View.VISIBLE);
					holder.leftImage.startLoadImage(photoURL);
				} else {
					// Without a detail VO or with an empty URL, no load starts: the background
					// drawable is cleared and the image view is hidden while the title stays.
					holder.leftImage.setBackgroundDrawable(null);
					holder.leftImage.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.leftLayout.setVisibility(View.INVISIBLE);
			}
			// The right cell needs at least two entries. For example, a row whose list has one
			// photo shows the left cell and an invisible right one.
			if (items.get(position).getAppsPhotoInforsList() != null
					&& items.get(position).getAppsPhotoInforsList().size() >= 2
					&& items.get(position).getAppsPhotoInforsList().get(1) != null) {
				holder.rightLayout.setVisibility(View.VISIBLE);
				// 标题
				holder.rightText.setText(items.get(position)
						.getAppsPhotoInforsList().get(1).getTitle());
				// 图片
				if (items.get(position).getAppsPhotoInforsList().get(1)
						.getmPhotoGalleryDetailVO() != null
						&& !TextUtils.isEmpty(items.get(position)
								.getAppsPhotoInforsList().get(1)
								.getmPhotoGalleryDetailVO().getPictureURL())) {
					final String photoURL = items.get(position)
							.getAppsPhotoInforsList().get(1)
							.getmPhotoGalleryDetailVO().getPictureURL();
					holder.rightImage.setVisibility(View.VISIBLE);
					holder.rightImage.startLoadImage(photoURL);
				} else {
					holder.rightImage.setBackgroundDrawable(null);
					holder.rightImage.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.rightLayout.setVisibility(View.INVISIBLE);
			}
		}

		// Listeners are replaced on every bind, since a recycled row view may now show a different
		// position.
		holder.leftLayout.setOnClickListener(new FirstCellClickListener(this, position));// 点击某个条目

		holder.rightLayout.setOnClickListener(new SecondCellClickListener(this, position));// 点击某个条目
		return convertView;

	}

	@Override
	public final void release() {
		// Clearing and then notifying lets an attached list redraw empty before the list reference
		// and the context are dropped.
		if (items != null) {
			items.clear();
			this.notifyDataSetChanged();
			items = null;
		}
		context = null;
	}
}
