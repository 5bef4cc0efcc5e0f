/*
 * List adapter that turns each PageInfo into a row with a picture, a title and a brief
 * description. The constructors only forward to AppsListAdapter. getView always inflates the same
 * cell layout, whatever cellLayoutId was passed. It keeps the row's views in a ViewHolder stored
 * as the row's tag.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.ImageHelper;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class PhotoInfoAdapter extends
		AppsListAdapter<PageInfo> {
	public PhotoInfoAdapter(Context context,
			int cellLayoutId, int loadMoreLayoutId,
			List<PageInfo> items, View emptyView) {
		super(context, cellLayoutId, loadMoreLayoutId, items, emptyView);
	}

	public PhotoInfoAdapter(Context context,
			int cellLayoutId, int loadMoreLayoutId,
			List<PageInfo> items) {
		super(context, cellLayoutId, loadMoreLayoutId, items);
	}

	public PhotoInfoAdapter(Context context, int loadMoreLayoutId,
			List<PageInfo> items) {
		super(context, loadMoreLayoutId, items);
	}

	/**
	 * Fills the row for items[position], where items is the list held by the base class.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated without attaching it to parent, and its holder is saved as the
		// tag; a reused row gets its holder back from that tag.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater
					.from(this.context)
					.inflate(
							R.layout.adapter_tabs_photo_info_tab_level2_layout2_cellsp,
							parent, false);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.level2_layout2_imageView);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.level2_layout2_textview_name);
			holder.descriptionView = (TextView) convertView
					.findViewById(R.id.level2_layout2_textview_description);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PageInfo pageInfo = this.items.get(position);
		// The three views are looked up again on every call, so the holder fields are reset even
		// for a reused row.
		holder.imageView = (ImageView) convertView
				.findViewById(R.id.level2_layout2_imageView);
		// A non-empty picture URL is handed to ImageHelper with a requested size of 160 by 120; an
		// empty one clears the view's background drawable instead.
		if (!pageInfo.getPicture1().equals("")) {
			ImageHelper.setBitmapWithURL(holder.imageView,
					pageInfo.getPicture1(), 160, 120);
		}else{
			holder.imageView.setBackgroundDrawable(null);
		}
		holder.nameView = (TextView) convertView
				.findViewById(R.id.level2_layout2_textview_name);
		holder.descriptionView = (TextView) convertView
				.findViewById(R.id.level2_layout2_textview_description);
		holder.nameView.setText(pageInfo.getTitle());
		holder.descriptionView.setText(pageInfo.getBriefDescription());
		return convertView;
	}
}
