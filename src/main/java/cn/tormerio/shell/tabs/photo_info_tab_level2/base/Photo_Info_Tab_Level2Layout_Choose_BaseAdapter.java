/*
 * Binds PageInfo items into list rows for the photo-info tab. getView inflates one fixed row
 * layout whenever no recycled view is offered, gives it a background bitmap loaded from the
 * current skin directory, then fills the picture, title and brief description of the item at the
 * given position. The constructors only forward their arguments to AppsListAdapter, which holds
 * context and items.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.ImageHelper;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final  class Photo_Info_Tab_Level2Layout_Choose_BaseAdapter extends
		AppsListAdapter<PageInfo> {

	public Photo_Info_Tab_Level2Layout_Choose_BaseAdapter(Context context,
			int cellLayoutReresouce, int layoutReresouce,
			List<PageInfo> items) {
		super(context, cellLayoutReresouce, layoutReresouce, items);
	}

	public Photo_Info_Tab_Level2Layout_Choose_BaseAdapter(Context context,
			int cellLayoutReresouce, int layoutReresouce,
			List<PageInfo> items, View view) {
		super(context, cellLayoutReresouce, layoutReresouce, items, view);
	}

	public Photo_Info_Tab_Level2Layout_Choose_BaseAdapter(Context context,
			int layoutReresouce, List<PageInfo> items) {
		super(context, layoutReresouce, items);
	}

	@SuppressWarnings("deprecation")
	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		// Only a newly inflated row gets the layout and the skin background; a recycled
		// convertView is reused as it is and only its fields are refilled.
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(
					R.layout.adapter_tabs_photo_info_tab_level2_base_list, null);

			// The background path is the skin path plus /images/more-bg.png, e.g. a skin path of
			// /skins/a gives /skins/a/images/more-bg.png, loaded through LocalImageStore.
			String path = AppsDataInfo.getInstance(getContext()).getSkinPath();
			Bitmap seletBitmap = LocalImageStore.getInstance().getBitmap(
					context, path + "/images/more-bg.png");
			BitmapDrawable drawable = new BitmapDrawable(seletBitmap);
			view.setBackgroundDrawable(drawable);
		}
		PageInfo currentItem = items.get(position);
		ImageView logoImageView = (ImageView) view
				.findViewById(R.id.imageView1);

		// A null item leaves the row untouched, so a recycled row keeps the previous item's text;
		// the picture is requested at 80 by 60 only for a non-empty URL.
		if (currentItem != null) {
			String logoPic = currentItem.getPicture1();
			if (null != logoPic && !logoPic.equals("")) {
				ImageHelper.setBitmapWithURL(logoImageView, logoPic, 80, 60);
			} 
			TextView title =(TextView) view
					.findViewById(R.id.textview_title);
			title.setText(currentItem.getTitle());
			TextView desc =(TextView) view
					.findViewById(R.id.textview_desc);
			desc.setText(currentItem.getBriefDescription());
		}
		return view;
	}

}
