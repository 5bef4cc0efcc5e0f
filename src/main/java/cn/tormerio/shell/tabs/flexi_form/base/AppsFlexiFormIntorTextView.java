/*
 * Shows a form's description as HTML in a WebView, as a field that takes no input. initView must
 * run before SetFlexiFormValue, which stores the form and loads its description text. isValidInput
 * always returns true, so this field never reports an error.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public class AppsFlexiFormIntorTextView extends AppsFlexiFormBaseView {

	private Context context;
	private View view;
	private WebView webView;

	public AppsFlexiFormIntorTextView(Context context) {
		super(context);
		this.context = context;
	}
	
	
	public AppsFlexiFormIntorTextView(Context context,
			AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
	}

	public void SetTitleCon(String result) {
		// Reads the description from flexiForm rather than from the argument, so flexiForm must
		// already be set; the HTML loads with an empty base URL and UTF-8 encoding.
		webView.loadDataWithBaseURL("", flexiForm.getFormDesc(), "text/html",
				"UTF-8", "");

	}

	@Override
	public void SetFlexiFormValue(FlexiForm mFlexiForm) {
		this.flexiForm = mFlexiForm;
		SetTitleCon(this.flexiForm.getFormDesc());
	}

	/**
	 * The layoutType argument is not consulted; one layout is always used.
	 */
	public void initView(int layoutType) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = mInflater.inflate(
				R.layout.fragment_tabs_flexi_form_base_layout1_introtextview_view,null);
		webView = (WebView) view.findViewById(R.id.textview_apps);
		addView(view, params);
	}

	@Override
	public boolean isValidInput() {
		return true;
	}
}
