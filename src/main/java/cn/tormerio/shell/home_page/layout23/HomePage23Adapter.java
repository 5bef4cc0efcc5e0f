/*
 * Binds a list of TabGroup rows to a four-cell grid row layout. Each cell k, from 0 to 3, is shown
 * only when the row's list has more than k entries and entry k is non-null. A shown cell takes its
 * icon from the fragment's iconList at row*4+k. Taps go through Cell1 to Cell4ClickListener, which
 * pass the same flat index to the fragment's select. One menu background bitmap, loaded in the
 * constructor, is shared by the cells.
 */
package cn.tormerio.shell.home_page.layout23;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class HomePage23Adapter extends BaseListAdapter<TabGroup> {
	final Home_PageLayout23Fragment	fragment;
	/**
	 * This bitmap is shared by all cells; when getBitmap returns null, cell backgrounds are left
	 * unchanged.
	 */
	Bitmap	background;

	public HomePage23Adapter(Home_PageLayout23Fragment fragment, List<TabGroup> list, Context context) {
		super(list, context);
		this.fragment = fragment;

		String path = AppsDataInfo.getInstance(fragment.getActivity()).getSkinPath() + "/images/menubg.png";
		LocalImageStore localImageStore = LocalImageStore.getInstance();
		// The bitmap is loaded through the LocalImageStore singleton once per adapter, not once
		// per row.
		background = localImageStore.getBitmap(fragment.getActivity(), path);
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup arg2) {

		ViewHolder holder = null;
		// A fresh row inflates the layout and caches its views in a ViewHolder tag; a recycled row
		// reuses the tagged holder.
		if (convertView == null) {
			holder = new ViewHolder(fragment);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_page_layout23_cell, null);
			holder.img1 = (ImageView) convertView.findViewById(R.id.homepage23_img1);
			holder.img2 = (ImageView) convertView.findViewById(R.id.homepage23_img2);
			holder.img3 = (ImageView) convertView.findViewById(R.id.homepage23_img3);
			holder.img4 = (ImageView) convertView.findViewById(R.id.homepage23_img4);

			holder.layout1 = (RelativeLayout) convertView.findViewById(R.id.homepage23_nar_ralative1);
			holder.layout2 = (RelativeLayout) convertView.findViewById(R.id.homepage23_nar_ralative2);
			holder.layout3 = (RelativeLayout) convertView.findViewById(R.id.homepage23_nar_ralative3);
			holder.layout4 = (RelativeLayout) convertView.findViewById(R.id.homepage23_nar_ralative4);

			holder.content1 = (TextView) convertView.findViewById(R.id.homepage23_content1);
			holder.content2 = (TextView) convertView.findViewById(R.id.homepage23_content2);
			holder.content3 = (TextView) convertView.findViewById(R.id.homepage23_content3);
			holder.content4 = (TextView) convertView.findViewById(R.id.homepage23_content4);

			convertView.setTag(holder);
		} else {
			// The tag was set when this row was first inflated above, so it holds a ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}
		// With an empty item list, the row is returned without binding.
		if (items.size() > 0) {

			// Listeners are created on every bind because a recycled row may now show a different
			// index; keeping the old ones would select the wrong row's items.
			holder.layout1.setOnClickListener(new Cell1ClickListener(this, index));
			holder.layout2.setOnClickListener(new Cell2ClickListener(this, index));
			holder.layout3.setOnClickListener(new Cell3ClickListener(this, index));
			holder.layout4.setOnClickListener(new Cell4ClickListener(this, index));

			if (items.get(index).getmArrayList().size() > 0 && items.get(index).getmArrayList().get(0) != null) {
				holder.layout1.setClickable(true);
				if (background != null) {
					holder.layout1.setBackgroundDrawable(new BitmapDrawable(background));
				}
				LocalImageStore localImageStore = LocalImageStore.getInstance();
				// For example, row 2, cell 1 loads iconList.get(8), so iconList must hold an entry
				// at every shown cell's flat index.
				Bitmap bitmap = localImageStore.getBitmap(context, "assets/projectinfo/www/images/icon/" + fragment.iconList.get(index * 4 + 0));
				// The cell is made visible again because a previous bind may have hidden this
				// recycled cell.
				holder.layout1.setVisibility(View.VISIBLE);
				holder.img1.setBackgroundDrawable(new BitmapDrawable(bitmap));

				// An empty title hides the text but keeps cell 1 clickable.
				if (!TextUtils.isEmpty(items.get(index).getmArrayList().get(0).getTitle())) {
					holder.content1.setVisibility(View.VISIBLE);
					holder.content1.setText(items.get(index).getmArrayList().get(0).getTitle());
				} else {
					holder.content1.setVisibility(View.INVISIBLE);
				}
			} else {
				// INVISIBLE keeps the empty cell's space in the row, unlike GONE.
				holder.layout1.setVisibility(View.INVISIBLE);
				holder.layout1.setClickable(false);
			}

			if (items.get(index).getmArrayList().size() >= 2 && items.get(index).getmArrayList().get(1) != null) {
				if (background != null) {
					holder.layout2.setBackgroundDrawable(new BitmapDrawable(background));
				}

				holder.layout2.setClickable(true);
				LocalImageStore localImageStore = LocalImageStore.getInstance();
				Bitmap bitmap = localImageStore.getBitmap(context, "assets/projectinfo/www/images/icon/" + fragment.iconList.get(index * 4 + 1));
				holder.layout2.setVisibility(View.VISIBLE);
				holder.img2.setBackgroundDrawable(new BitmapDrawable(bitmap));
				if (!TextUtils.isEmpty(items.get(index).getmArrayList().get(1).getTitle())) {
					holder.content2.setVisibility(View.VISIBLE);
					holder.content2.setText(items.get(index).getmArrayList().get(1).getTitle());
				} else {
					// Unlike cells 1 and 4, cells 2 and 3 become non-clickable when their title is
					// empty.
					holder.layout2.setClickable(false);
					holder.content2.setVisibility(View.INVISIBLE);
				}
			} else {
				// Cells 2 and 3 are only hidden here, so their clickability stays as the last bind
				// left it; their listeners still check the entry before selecting.
				holder.layout2.setVisibility(View.INVISIBLE);
			}

			if (items.get(index).getmArrayList().size() >= 3 && items.get(index).getmArrayList().get(2) != null) {
				holder.layout3.setClickable(true);
				if (background != null) {
					holder.layout3.setBackgroundDrawable(new BitmapDrawable(background));
				}
				LocalImageStore localImageStore = LocalImageStore.getInstance();
				Bitmap bitmap = localImageStore.getBitmap(context, "assets/projectinfo/www/images/icon/" + fragment.iconList.get(index * 4 + 2));
				holder.layout3.setVisibility(View.VISIBLE);
				holder.img3.setBackgroundDrawable(new BitmapDrawable(bitmap));
				if (!TextUtils.isEmpty(items.get(index).getmArrayList().get(2).getTitle())) {
					holder.content3.setVisibility(View.VISIBLE);
					holder.content3.setText(items.get(index).getmArrayList().get(2).getTitle());
				} else {
					holder.layout3.setClickable(false);
					holder.content3.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.layout3.setVisibility(View.INVISIBLE);
			}

			if (items.get(index).getmArrayList().size() >= 4 && items.get(index).getmArrayList().get(3) != null) {
				if (background != null) {
					holder.layout4.setBackgroundDrawable(new BitmapDrawable(background));
				}
				holder.layout4.setClickable(true);
				LocalImageStore localImageStore = LocalImageStore.getInstance();
				Bitmap bitmap = localImageStore.getBitmap(context, "assets/projectinfo/www/images/icon/" + fragment.iconList.get(index * 4 + 3));
				holder.layout4.setVisibility(View.VISIBLE);
				holder.img4.setBackgroundDrawable(new BitmapDrawable(bitmap));

				if (!TextUtils.isEmpty(items.get(index).getmArrayList().get(3).getTitle())) {
					holder.content4.setVisibility(View.VISIBLE);
					holder.content4.setText(items.get(index).getmArrayList().get(3).getTitle());
				} else {
					holder.content4.setVisibility(View.INVISIBLE);
				}

			} else {

				// A missing cell 4 is disabled and hidden, as cell 1 is.
				holder.layout4.setClickable(false);
				holder.layout4.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

}
