/*
 * Binds gallery rows two pictures wide. Each row item holds a picture list; entry 0 fills the left
 * cell and entry 1 fills the right cell. Each cell's title and image come from its entry. A cell
 * whose entry is missing is hidden. Each cell also gets a click listener that opens that picture's
 * detail screen through the owning list fragment.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.ListDataAdapter;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.nh.Photo_Gallery_FirstPictureVOList;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.List;

/**
 * 适配器
 *
 */
public final class PhotoGalleryDetailAdapter extends ListDataAdapter<Photo_Gallery_FirstPictureVOList> {
	/**
	 * The list fragment whose pushNext the click listeners call to open a detail screen.
	 */
	final Photo_Gallery_Level2_Layout2_Detail_Fragment fragment;// 显示列表碎片
	HashMap<String, Object> valueMap = new HashMap<>();

	public PhotoGalleryDetailAdapter(Photo_Gallery_Level2_Layout2_Detail_Fragment aFragment, List<Photo_Gallery_FirstPictureVOList> aItems, Context aContext) {
		super(aItems, aContext);
		fragment = aFragment;
	}

	@Override
	public final View getView(final int aPosition, View aConvertView, final ViewGroup aParent) {
		ViewHolder lViewHolder = null;
		// A new row inflates the layout once and caches its child views in a holder on the tag;
		// recycled rows reuse the holder and skip the lookups.
		if (aConvertView == null) {
			lViewHolder = new ViewHolder(this);
			aConvertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_gallery_level2_layout2__detail_cell, null);
			lViewHolder.photoImage = (AppsImageView) aConvertView.findViewById(R.id.show_photo_gallery_level2_layout2_detail_image_view);
			lViewHolder.titleText = (TextView) aConvertView.findViewById(R.id.photo_gallery_level2_layout2_detail_text_view);
			lViewHolder.photoImage2 = (AppsImageView) aConvertView.findViewById(R.id.show_photo_gallery_level2_layout2_detail_image2_view);
			lViewHolder.titleText2 = (TextView) aConvertView.findViewById(R.id.photo_gallery_level2_layout2_detail_text2_view);
			lViewHolder.container1 = (RelativeLayout) aConvertView.findViewById(R.id.photo_gallery_level2_layout2_detail_relative1);
			lViewHolder.container2 = (RelativeLayout) aConvertView.findViewById(R.id.photo_gallery_level2_layout2_detail_relative2);
			aConvertView.setTag(lViewHolder);
		} else {
			lViewHolder = (ViewHolder) aConvertView.getTag();
		}

		// The guard lets a row render with its previous contents when items has been released or
		// the position is out of range.
		if (items != null && aPosition < items.size()) {
			if (items.get(aPosition).getmPhoto_Gallery_FirstPictureVOList() != null && items.get(aPosition).getmPhoto_Gallery_FirstPictureVOList().size() > 0
					&& items.get(aPosition).getmPhoto_Gallery_FirstPictureVOList().get(0) != null) {
				lViewHolder.container1.setVisibility(View.VISIBLE);
				lViewHolder.titleText.setText(items.get(aPosition).getmPhoto_Gallery_FirstPictureVOList().get(0).getTitle());
				if (!TextUtils.isEmpty((items.get(aPosition).getmPhoto_Gallery_FirstPictureVOList().get(0).getPictureURL()))) {
					String lImageUrl = items.get(aPosition).getmPhoto_Gallery_FirstPictureVOList().get(0).getPictureURL();
					lViewHolder.photoImage.setVisibility(View.VISIBLE);
					lViewHolder.photoImage.startLoadImage(lImageUrl);
				} else {
					// An empty URL hides the image with INVISIBLE rather than GONE, so the cell
					// keeps its size and the row layout stays aligned.
					lViewHolder.photoImage.setBackgroundDrawable(null);
					lViewHolder.photoImage.setVisibility(View.INVISIBLE);
				}
			} else {
				// The left cell is only made invisible, so a row's height does not change when one
				// picture is missing.
				lViewHolder.container1.setVisibility(View.INVISIBLE);
			}

			// The right cell needs at least two entries; a row with one picture shows only the
			// left cell.
			if (items.get(aPosition).getmPhoto_Gallery_FirstPictureVOList() != null && items.get(aPosition).getmPhoto_Gallery_FirstPictureVOList().size() >= 2
					&& items.get(aPosition).getmPhoto_Gallery_FirstPictureVOList().get(1) != null) {
				lViewHolder.container2.setVisibility(View.VISIBLE);
				lViewHolder.titleText2.setText(items.get(aPosition).getmPhoto_Gallery_FirstPictureVOList().get(1).getTitle());
				if (!TextUtils.isEmpty((items.get(aPosition).getmPhoto_Gallery_FirstPictureVOList().get(1).getPictureURL()))) {
					String lImageUrl = items.get(aPosition).getmPhoto_Gallery_FirstPictureVOList().get(1).getPictureURL();
					lViewHolder.photoImage2.setVisibility(View.VISIBLE);
					lViewHolder.photoImage2.startLoadImage(lImageUrl);
				} else {
					lViewHolder.photoImage2.setBackgroundDrawable(null);
					lViewHolder.photoImage2.setVisibility(View.INVISIBLE);
				}
			} else {
				lViewHolder.container2.setVisibility(View.INVISIBLE);
			}
		}

		// Listeners are replaced on every bind because a recycled row may have held another
		// position; an invisible cell receives no clicks, so its listener never fires.
		lViewHolder.container1.setOnClickListener(new FirstItemClickListener(this, aPosition));
		lViewHolder.container2.setOnClickListener(new SecondItemClickListener(this, aPosition));
		return aConvertView;
	}

	@Override
	public final void release() {
		if (items != null) {
			items.clear();
			notifyDataSetChanged();
			items = null;
		}
		context = null;
	}
}
