/*
 * Binds PageInfo entries to list rows for this layout: each row shows a picture loaded at 160 by
 * 120 from the entry's URL, the title, a plain-text brief and a phone button. Rows are recycled,
 * so each branch below sets or clears its view, and the phone button gets a fresh TelClickListener
 * tied to the row's own entry on every bind.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.ImageHelper;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.List;

public final class InfoListAdapter extends AppsListAdapter<PageInfo> {

	public InfoListAdapter(Context context, int resource,
			int textViewResourceId, List<PageInfo> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public InfoListAdapter(Context context, int resource,
			int textViewResourceId, List<PageInfo> objects,
			View additionalFooterView) {
		super(context, resource, textViewResourceId, objects,
				additionalFooterView);
	}

	public InfoListAdapter(Context context, int textViewResourceId,
			List<PageInfo> objects) {
		super(context, textViewResourceId, objects);

	}

	/**
	 * Holds the phone button of the row bound most recently; each getView call overwrites it.
	 */
	private Button telButton;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled view is offered; a reused view still shows the previous
		// entry until the steps below overwrite it.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(
					R.layout.adapter_tabs_photo_info_tab_level2_layout6, null);

		}
		final PageInfo info = items.get(position);
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.level2_layout6_imageView1);
		if (info != null) {
			if (info.getPicture1() != null && !info.getPicture1().equals("")) {// 添加照片

				ImageHelper.setBitmapWithURL(imageView, info.getPicture1(),
						160, 120);
			} else {
				imageView.setBackgroundDrawable(null);
			}

			TextView Title = (TextView) convertView
					.findViewById(R.id.level2_layout6_textview_title);
			Title.setText(info.getTitle());

			TextView Description = (TextView) convertView
					.findViewById(R.id.level2_layout6_textview_desc);

			// Tags are stripped before entities are decoded; an empty brief sets empty text so a
			// recycled row drops the old one.
			if (!TextUtils.isEmpty(info.getBriefDescription())) {
				Description.setText(CommonUtils
						.filterHtmlEncoding(CommonUtils.filterHtmlTag(info
								.getBriefDescription())));
			} else {
				Description.setText("");
			}

			telButton = (Button) convertView
					.findViewById(R.id.level2_layout6_tel);// 电话

			if (info != null && !TextUtils.isEmpty(info.getPhone())) {
				telButton.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the button's space, so the row layout is the
				// same with or without a phone number.
				telButton.setVisibility(View.INVISIBLE);
			}
			telButton.setOnClickListener(new TelClickListener(this, info));

		}
		return convertView;
	}

}
