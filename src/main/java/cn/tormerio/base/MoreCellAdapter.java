/*
 * List adapter for plain rows that each show a title and an arrow. Each item must be an
 * AppsFragmentInfo. The arrow image is loaded from the current skin directory through the local
 * image store.
 */
package cn.tormerio.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class MoreCellAdapter extends AppsListAdapter {
	/**
	 * More Cell
	 * 
	 * @param ct
	 * @param row_id
	 * @param id
	 * @param items
	 */
	public MoreCellAdapter(Context ct, int row_id, int id, List items) {
		super(ct, row_id, id, items);
	}

	public MoreCellAdapter(Context ct, int row_id, int id,
			List items, View more_header) {
		super(ct, row_id, id, items, more_header);
	}

	public MoreCellAdapter(Context ct, int row_id,
			List items) {
		super(ct, row_id, items);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and a new row is inflated only when there is none to reuse.
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = LayoutInflater.from(context);
			v = vi.inflate(R.layout.adapter_base_more_cell, null);
		}
		// The cast fails at runtime if the list holds any other type.
		AppsFragmentInfo o = (AppsFragmentInfo) items.get(position);
		TextView text = (TextView) v
				.findViewById(R.id.textView);
		text.setText(o.getTitle());
		// 箭头
		ImageView mImageView = (ImageView) v
				.findViewById(R.id.imageView1);
		// 箭头图片
		Bitmap arrowBitmap = LocalImageStore.getInstance().getBitmap(context, AppsDataInfo
				.getInstance(getContext()).getSkinPath()
				+ "/images/more_base_arrow_img.png");
		// When the image can't be loaded, the ImageView keeps whatever background it already had,
		// which on a recycled row may be the image set for an earlier row.
		if (arrowBitmap != null) {
			BitmapDrawable arrowDrawable = new BitmapDrawable(arrowBitmap);
			mImageView.setBackgroundDrawable(arrowDrawable);
		}
		return v;
	}
}
