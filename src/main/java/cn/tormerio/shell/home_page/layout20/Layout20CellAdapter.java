/*
 * Fills each row of the layout20 tab list with a black title, an optional shared menu background,
 * the tab's icon loaded from packaged asset images by row position, and a fixed arrow image. A row
 * is inflated only when no recycled view is passed in, and the title, icon background and arrow
 * are set again on each call.
 */
package cn.tormerio.shell.home_page.layout20;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

/**
 * layout20 标签列表的数据适配器
 */
public final class Layout20CellAdapter extends BaseAdapter {

	List<AppsFragmentInfo> tabs;
	Context context;

	public Layout20CellAdapter(Context context, List<AppsFragmentInfo> tabs) {
		this.context = context;
		this.tabs = tabs;
	}

	@Override
	public final int getCount() {
		return tabs.size();
	}

	@Override
	public final Object getItem(int position) {
		return tabs.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so an id follows the row slot rather than the tab.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		// Recycled rows skip inflation; inflating with a null parent drops the layout root's own
		// layout parameters.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_home_page_layout20_cell, null);
		}

		TextView tv = (TextView) view.findViewById(R.id.homepage20_content);
		try {
			tv.setTextColor(Color.BLACK);
		} catch (Exception e) {
		}

		RelativeLayout nar = (RelativeLayout) view.findViewById(R.id.homepage20_nar);
		Bitmap cellbj = AppsDataInfo.getInstance(context).getHomepage20MenuBackground();
		// Without a configured menu background the row keeps its current background.
		if (cellbj != null) {
			nar.setBackgroundDrawable(new BitmapDrawable(cellbj));
		}

		ImageView iv_img = (ImageView) view.findViewById(R.id.homepage20_img);
		try {
			// The icon name is the first entry of the icon list at this row's position; a missing
			// entry throws here and is caught, leaving the icon background unchanged.
			String tabBg = AppsDataInfo.getInstance(context).getAllTabIconsListNoMore().get(position).get(0);
			Bitmap bgBm = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/images/icon/" + tabBg);
			iv_img.setBackgroundDrawable(new BitmapDrawable(bgBm));

		} catch (Exception e) {
		}

		Bitmap bjimg = LocalImageStore.getInstance().getBitmap(context, "assets/projectinfo/www/css/more_base_arrow_img.png");
		ImageView iv_jt = (ImageView) view.findViewById(R.id.homepage20_jian);
		iv_jt.setBackgroundDrawable(new BitmapDrawable(bjimg));
		tv.setText(tabs.get(position).getTitle());
		return view;
	}
}
