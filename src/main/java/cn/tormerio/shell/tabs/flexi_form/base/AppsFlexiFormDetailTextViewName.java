/*
 * A read-only form row that shows a title and a value. Both constructors inflate the layout and
 * find the two TextViews at once, so SetContentTitle can be called right after construction.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public class AppsFlexiFormDetailTextViewName extends AppsFlexiFormBaseView {

	private Context context;
	private View view;
	private TextView titleText;
	private TextView contentText;

	public AppsFlexiFormDetailTextViewName(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public AppsFlexiFormDetailTextViewName(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public void SetContentTitle(String title, String result) {
		// Appends two spaces and a colon to the title, so "Name" shows as "Name  :", while the
		// value is shown unchanged.
		titleText.setText(title + "  :");
		contentText.setText(result);
	}

	public void initView() {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		view = mInflater.inflate(
				R.layout.fragment_tabs_flexi_form_base_detail_textview_name_view,
				null);
		titleText = (TextView) view
				.findViewById(R.id.apps_flexiform_txtname);
		contentText = (TextView) view
				.findViewById(R.id.apps_flexiform_txtname_con);
		// Both layout params are MATCH_PARENT, so the inflated row fills this view.
		addView(view, params);
	}
}
