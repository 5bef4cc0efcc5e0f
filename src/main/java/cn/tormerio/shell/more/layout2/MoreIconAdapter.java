/*
 * Builds each more-tab row from an AppsFragmentInfo: the title, a left icon named by the first
 * entry of the matching shared icon list, and a fixed right arrow. Both images are loaded from
 * assets through LocalImageStore. A recycled view is reused when one is given. Row clicks go to
 * the listener set by setMoreLayout2FragmentViewAdapterListener, and MoreLayout2Fragment registers
 * itself there and routes clicks to select.
 */
package cn.tormerio.shell.more.layout2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class MoreIconAdapter extends BaseListAdapter<AppsFragmentInfo> {
	/**
	 * Package-private so that AdapterClickListener can read it at click time; when it is null, row
	 * clicks are dropped.
	 */
	DidClickListener listener;

	private View itemView;

	public MoreIconAdapter(List<AppsFragmentInfo> infos, Context context) {
		super(infos, context);
	}

	public void setMoreLayout2FragmentViewAdapterListener(
			DidClickListener listener) {

		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_more_layout2, null);
		}
		itemView = convertView;
		AppsFragmentInfo info = items.get(position);
		TextView textview = (TextView) convertView.findViewById(R.id.tv_layout2);
		textview.setText(info.getTitle());
		ImageView img_left = (ImageView) convertView
				.findViewById(R.id.more_img_left_layout2);
		// The left icon is set only when the icon list has an entry at this position and that
		// entry is non-empty. For example, at position 3 with only three icon entries the image is
		// left untouched, so a recycled row keeps its old background.
		if (position < AppsDataInfo.getInstance(context).getAllMoreIconsList()
				.size()
				&& AppsDataInfo.getInstance(context).getAllMoreIconsList()
						.get(position).size() > 0
				&& AppsDataInfo.getInstance(context).getAllMoreIconsList()
						.get(position) != null) {
			String icon = AppsDataInfo.getInstance(context)
					.getAllMoreIconsList().get(position).get(0);
			Bitmap bitma = LocalImageStore.getInstance().getBitmap(context,
					"assets/projectinfo/www/images/icon/" + icon);
			Drawable drawable = new BitmapDrawable(bitma);
			img_left.setBackgroundDrawable(drawable);
		}

		// A new listener is attached on every bind, so a recycled view reports the position it now
		// shows, not the one it was built for.
		convertView.setOnClickListener(new AdapterClickListener(this, position));

		ImageView img_right = (ImageView) convertView
				.findViewById(R.id.more_img_right_layout2);
		Bitmap bitma = LocalImageStore.getInstance().getBitmap(context,
				"assets/projectinfo/www/css/more_base_arrow_img.png");
		Drawable drawable = new BitmapDrawable(bitma);
		img_right.setBackgroundDrawable(drawable);
		return convertView;
	}

	private boolean enabled = true;

}
