/*
 * A single-line text input field for the form. initView inflates one of two layouts and creates
 * the EditText in code inside the layout's container; SetFlexiFormValue then sets the label, the
 * required marker and limitLength from the form. isValidInput checks the required flag and then
 * the length limit, and LimiteWord can attach a watcher that is given this view. Uploaded and
 * saved values are the raw EditText text.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.HashMap;
import java.util.Map;

public class AppsFlexiFormSinEdit extends AppsFlexiFormBaseView {
	private Context context;
	EditText editText;
	private LinearLayout editContainer;
	private TextView titleText;
	private TextView requiredText;
	private View view;
	/**
	 * Maximum count taken from the form; zero or below means isValidInput skips the limit check.
	 */
	private int limitLength;

	public AppsFlexiFormSinEdit(Context context) {
		super(context);
		this.context = context;
	}

	public AppsFlexiFormSinEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void LimiteWord() {
		// Adds a SingleEditWordLimitWatcher built with this view; each call adds another watcher.
		editText.addTextChangedListener(new SingleEditWordLimitWatcher(this));
	}

	public void SetTitleCon(String result) {
		titleText.setText(flexiForm.getInputLabel());
	}

	@Override
	public void SetFlexiFormValue(FlexiForm mFlexiForm) {
		this.flexiForm = mFlexiForm;
		SetTitleCon(this.flexiForm.getInputLabel());
		if (!TextUtils.isEmpty(this.flexiForm.getInputRequired())
				&& this.flexiForm.getInputRequired().equals("1")) {
			requiredText.setVisibility(View.VISIBLE);
		} else {
			requiredText.setVisibility(View.GONE);
		}
		// A non-numeric limit prints the stack trace and keeps the previous limitLength.
		if (!TextUtils.isEmpty(this.flexiForm.getInputLimitLen())) {
			try {
				limitLength = Integer.valueOf(this.flexiForm.getInputLimitLen()).intValue();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void initView(int layoutType) {
		try {
			// Any failure here is swallowed and limitLength stays unchanged; SetFlexiFormValue
			// reads the limit again later.
			limitLength = Integer.valueOf(flexiForm.getInputLimitLen());
		} catch (Exception e) {
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (layoutType == 1) {
			view = mInflater
					.inflate(
							R.layout.fragment_tabs_flexi_form_base_layout1_edit_view,
							null);
		} else {
			view = mInflater
					.inflate(
							R.layout.fragment_tabs_flexi_form_base_layout2_edit_view,
							null);
		}
		titleText = (TextView) view.findViewById(R.id.apps_flexiform_textview_view);
		editContainer = (LinearLayout) view.findViewById(R.id.flexiform_linear);
		// Clears whatever the inflated container held, so the EditText created below is its only
		// child.
		editContainer.removeAllViews();
		editText = new EditText(context);
		editText.setTextColor(Color.BLACK);
		editText.setTextSize(14.0f);
		editText.setBackgroundDrawable(null);
		editText.setSingleLine();
		editText.setPadding(10, 0, 10, 0);
		editText.setGravity(Gravity.LEFT);
		editText.setGravity(Gravity.CENTER_VERTICAL);
		editText.setText("");
		requiredText = (TextView) view
				.findViewById(R.id.apps_flexiform_textview_inputRequired);
		// The same MATCH_PARENT params are used for the EditText and for the inflated view.
		editContainer.addView(editText, params);
		addView(view, params);
	}

	@Override
	public Map<String, String> GetUpLoadValues() {
		Map<String, String> valuemap = new HashMap<String, String>();
		if (!TextUtils.isEmpty(editText.getText().toString())) {
			valuemap.put(flexiForm.getId(), editText.getText().toString());
		}
		return valuemap;
	}

	@Override
	public String SaveInputValue() {
		String InputValue = editText.getText().toString();
		return (TextUtils.isEmpty(InputValue)) ? null : InputValue;
	}

	@Override
	public void SetSaveInputValue(String value) {
		// Null or empty input leaves the current text; SetInputValueEmpty is the way to clear it.
		if (!TextUtils.isEmpty(value)) {
			editText.setText(value);
		}
	}

	@Override
	public void SetInputValueEmpty() {
		editText.setText("");
		SetisValidInputEmpty();
	}

	@Override
	public boolean isValidInput() {
		CommonUtils.hideKeyboard(context, editText.getWindowToken());
		String value = editText.getText().toString().trim();
		// The required check runs first; a filled field is then checked against the limit on its
		// untrimmed text. With limitLength 10, a word count above 10 fails, and the message shows
		// 20 because the limit is doubled in the text.
		if (TextUtils.isEmpty(value) && "1".equals(flexiForm.getInputRequired())) {
			errorMessage = titleText.getText().toString()
						+ context.getResources().getString(R.string.empty);
			return false;
		} else if (limitLength > 0 && CommonUtils.getWordCount(editText.getText().toString()) > limitLength) {
			errorMessage = titleText.getText().toString()
						+ context.getResources().getString(R.string.not_exceed) + limitLength * 2
						+ context.getResources().getString(R.string.ge_zifu);
			return false;
		}
		// Clears any earlier message on success, so an old error does not linger.
		errorMessage = null;
		return true;
	}
}
