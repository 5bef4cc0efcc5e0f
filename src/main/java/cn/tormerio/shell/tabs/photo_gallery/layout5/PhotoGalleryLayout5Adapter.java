/*
 * Binds rows of a three-column photo grid, where each list item carries an inner list whose first
 * three photos fill the row's three columns. getView inflates a row once, sizes its images from
 * the screen width and caches a CellViewHolder2 in the view tag. Later calls reuse that holder and
 * only rebind visibility, image URLs and click listeners. Each column's listener opens the detail
 * show fragment through the detailFragment given at construction. release empties and drops the
 * item list and the context.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout5;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.tormerio.base.tabs.adapters.ListDataAdapter;
import cn.tormerio.base.utilities.ImageHelper;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.nh.PhotoGalleryDetailVOList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;

public final class PhotoGalleryLayout5Adapter extends ListDataAdapter<PhotoGalleryDetailVOList> {
	final Photo_GalleryLayout5_Detail_Fragment	detailFragment;
	HashMap<String, Object>						extras	= new HashMap<String, Object>();

	public PhotoGalleryLayout5Adapter(Photo_GalleryLayout5_Detail_Fragment detailFragment, List<PhotoGalleryDetailVOList> list, Context context) {
		super(list, context);
		this.detailFragment = detailFragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CellViewHolder2 holder;
		// Only a fresh view needs inflating and sizing; a recycled view keeps its holder and
		// layout params in the tag.
		if (convertView == null) {
			holder = new CellViewHolder2(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_gallery_layout5_detail_cell, null);
			holder.imageView = (AppsImageView) convertView.findViewById(R.id.show_photo_gallery_layout5_detail_image_view);
			holder.imageView2 = (AppsImageView) convertView.findViewById(R.id.show_photo_gallery_layout5_detail_image2_view);
			holder.imageView3 = (AppsImageView) convertView.findViewById(R.id.show_photo_gallery_layout5_detail_image3_view);
			holder.linearLayout1 = (LinearLayout) convertView.findViewById(R.id.show_photo_gallery_layout5_detail_linear1);
			holder.linearLayout2 = (LinearLayout) convertView.findViewById(R.id.show_photo_gallery_layout5_detail_linear2);
			holder.linearLayout3 = (LinearLayout) convertView.findViewById(R.id.show_photo_gallery_layout5_detail_linear3);
			int marginLeft = 20;
			// Cell width: screen width minus margin, split into three columns
			int widthScreen = (((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getWidth() - marginLeft) / 3;
			int heightScreen = (int) (widthScreen * 1.4);
			holder.imageView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightScreen));
			holder.imageView2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightScreen));
			holder.imageView3.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightScreen));
			convertView.setTag(holder);
		} else {
			holder = (CellViewHolder2) convertView.getTag();
		}

		// When items is null or position is past its end, the view is returned as freshly inflated
		// or as it was last bound.
		if (items != null && position < items.size()) {
			// A column is shown only if the inner list has an element at that column's index and
			// the element is non-null. INVISIBLE rather than GONE keeps the empty column's space
			// in the row.
			if (items.get(position).getPhotoGalleryDetailVOList() != null && items.get(position).getPhotoGalleryDetailVOList().size() > 0 && items.get(position).getPhotoGalleryDetailVOList().get(0) != null) {
				holder.linearLayout1.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(items.get(position).getPhotoGalleryDetailVOList().get(0).getPictureURL())) {
					holder.imageView.setVisibility(View.VISIBLE);
					String imgUrl = items.get(position).getPhotoGalleryDetailVOList().get(0).getPictureURL();
					holder.imageView.startLoadImage(imgUrl);
				} else {
					// An empty URL hides just the image, leaving the column itself visible and
					// clickable.
					holder.imageView.setVisibility(View.INVISIBLE);
				}

			} else {
				holder.linearLayout1.setVisibility(View.INVISIBLE);
			}

			if (items.get(position).getPhotoGalleryDetailVOList() != null && items.get(position).getPhotoGalleryDetailVOList().size() >= 2 && items.get(position).getPhotoGalleryDetailVOList().get(1) != null) {
				holder.linearLayout2.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(items.get(position).getPhotoGalleryDetailVOList().get(1).getPictureURL())) {
					holder.imageView2.setVisibility(View.VISIBLE);
					String imgUrl = items.get(position).getPhotoGalleryDetailVOList().get(1).getPictureURL();
					holder.imageView2.startLoadImage(imgUrl);
				} else {
					holder.imageView2.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.linearLayout2.setVisibility(View.INVISIBLE);
			}

			if (items.get(position).getPhotoGalleryDetailVOList() != null && items.get(position).getPhotoGalleryDetailVOList().size() >= 3 && items.get(position).getPhotoGalleryDetailVOList().get(2) != null) {
				holder.linearLayout3.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(items.get(position).getPhotoGalleryDetailVOList().get(2).getPictureURL())) {
					holder.imageView3.setVisibility(View.VISIBLE);
					// Unlike the first two columns, the third passes its URL through
					// ImageHelper.dealImageURL with the suffix '_r232x232'.
					String imgUrl = ImageHelper.dealImageURL(items.get(position).getPhotoGalleryDetailVOList().get(2).getPictureURL(), "_r" + "232x232");
					holder.imageView3.startLoadImage(imgUrl);
				} else {
					holder.imageView3.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.linearLayout3.setVisibility(View.INVISIBLE);
			}

			// New listeners are set on every bind, replacing those from the row's previous use.
			holder.linearLayout1.setOnClickListener(new FirstCellClickListener2(this));
			holder.linearLayout2.setOnClickListener(new SecondCellClickListener2(this));
			holder.linearLayout3.setOnClickListener(new ThirdCellClickListener(this));

		}

		return convertView;
	}

	@Override
	public void release() {
		// The list is cleared and observers are notified before the reference is dropped.
		if (items != null) {
			items.clear();
			notifyDataSetChanged();
			items = null;
		}
		context = null;
	}
}
