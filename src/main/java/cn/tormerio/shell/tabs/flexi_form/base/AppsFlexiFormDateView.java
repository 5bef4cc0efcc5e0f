/*
 * A form field that lets the user pick a date from a dialog and shows it as text. initView must
 * run first: it inflates one of two layouts, loads the calendar icon, wires the tap area and
 * builds one picker dialog seeded with today's date. SetFlexiFormValue then fills the label and
 * the required marker. The picked date is written into dateText, and GetUpLoadValues,
 * SaveInputValue and isValidInput all read it back from there, so that TextView is the field's
 * only stored value.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.LocalImageStore;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AppsFlexiFormDateView extends AppsFlexiFormBaseView implements OnClickListener {

	private Context context;
	private View view;
	private TextView labelText;
	private TextView requiredText;
	private RelativeLayout dateButtonLayout;
	TextView dateText;
	DatePickerDialog datePicker;
	private Button imageButton;
	private TextView titleText;

	public AppsFlexiFormDateView(Context context) {
		super(context);
		this.context = context;
	}

	public AppsFlexiFormDateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * The single picker dialog built in initView uses this listener; field initialisers run before
	 * any constructor body, so it is ready by then.
	 */
	OnDateSetListener dateSetListener = new DateSetListener();

	/**
	 * Formats the chosen date as year-month-day with a two-digit month and day and a trailing
	 * space, so month index 2 and day 5 become "-03-05 "; isValidInput trims that space, but
	 * uploaded and saved values keep it.
	 */
	class DateSetListener implements OnDateSetListener {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			year = view.getYear();
			// DatePicker months are zero-based, so one is added before display.
			monthOfYear = view.getMonth() + 1;
			dayOfMonth = view.getDayOfMonth();
			// 更新日期文本 小于10加0
			dateText.setText(new StringBuilder()
					.append(year)
					.append("-")
					.append((monthOfYear < 10) ? "0" + monthOfYear
							: monthOfYear)
					.append("-")
					.append((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth)
					.append(" "));

		}
	}

	public void SetTitleCon(String result) {
		titleText.setText(flexiForm.getInputLabel());
	}

	@Override
	public void SetFlexiFormValue(FlexiForm mFlexiForm) {
		// Needs initView to have run, since labelText and requiredText are only looked up there.
		this.flexiForm = mFlexiForm;
		labelText.setText(this.flexiForm.getInputLabel());
		// Only the exact string "1" shows the required marker; null, empty or any other value
		// hides it.
		if (!TextUtils.isEmpty(this.flexiForm.getInputRequired())
				&& this.flexiForm.getInputRequired().equals("1")) {
			requiredText.setVisibility(View.VISIBLE);
		} else {
			requiredText.setVisibility(View.GONE);
		}
	}

	public void initView(int layoutType) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Layout type 1 picks the first layout; every other value falls back to the second.
		if (layoutType == 1) {
			view = mInflater.inflate(R.layout.fragment_tabs_flexi_form_base_layout1_date_view,null);
		} else {
			view = mInflater.inflate(R.layout.fragment_tabs_flexi_form_base_layout2_date_view,null);
		}
		imageButton = (Button) view.findViewById(R.id.flexi_date_image);
		dateText = (TextView) view.findViewById(R.id.apps_flexiform_date);
		// Tries the icon of the current home-page skin first; if that bitmap cannot be loaded, the
		// shared icon path is used instead.
		String imagepath = "assets/projectinfo/www/css/skin-"
				+ AppsDataInfo.getInstance(context).getHomePageSkin()
				+ "/images/flexi-date.png";
		Bitmap bitmap = LocalImageStore.getInstance().getBitmap(context,
				imagepath);
		if (bitmap == null) {
			imagepath = "assets/projectinfo/www/css/flexi-date.png";
			bitmap = LocalImageStore.getInstance().getBitmap(context, imagepath);
		}
		imageButton.setBackgroundDrawable(new BitmapDrawable(bitmap));
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		dateButtonLayout = (RelativeLayout) view
				.findViewById(R.id.apps_flexiform_date_btn);
		Date date = new Date();
		dateFormat.format(date);
		labelText = (TextView) view.findViewById(R.id.apps_flexiform_date_textview);
		requiredText = (TextView) view.findViewById(R.id.apps_flexiform_date_inputRequired);
		dateButtonLayout.setOnClickListener(this);
		// Calendar.MONTH is already zero-based, as DatePickerDialog expects, so no adjustment is
		// made here.
		final Calendar calendar = Calendar.getInstance();
		int mYear = calendar.get(Calendar.YEAR);
		int mMonth = calendar.get(Calendar.MONTH);
		int mDay = calendar.get(Calendar.DAY_OF_MONTH);
		datePicker = new DatePickerDialog(context,
				dateSetListener, mYear, mMonth, mDay);
		addView(view, params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the date row opens the picker, and each tap reuses the same dialog.
		case R.id.apps_flexiform_date_btn:
			datePicker.show();
			break;

		default:
			break;
		}
	}



	@Override
	public Map<String, String> GetUpLoadValues() {
		Map<String, String> valuemap = new HashMap<String, String>();
		// An empty field adds nothing, so the map is returned empty rather than holding an empty
		// value under the form id.
		if (!TextUtils.isEmpty(dateText.getText().toString())) {
			valuemap.put(flexiForm.getId(), dateText.getText().toString());
		}
		return valuemap;
	}

	@Override
	public String SaveInputValue() {
		String InputValue = dateText.getText().toString();
		// Empty text is reported as null.
		return (TextUtils.isEmpty(InputValue)) ? null : InputValue;
	}

	@Override
	public void SetSaveInputValue(String value) {
		// Null or empty values are ignored, so this cannot clear the field; SetInputValueEmpty
		// does that.
		if (!TextUtils.isEmpty(value)) {
			dateText.setText(value);
		}
	}

	@Override
	public void SetInputValueEmpty() {
		dateText.setText("");
       SetisValidInputEmpty();
	}

	@Override
	public boolean isValidInput() {
		// Hides the keyboard, then fails only when the trimmed text is empty and the required flag
		// is "1", setting errorMessage to the label followed by the empty-field string; on success
		// errorMessage is left as it was.
		CommonUtils.hideKeyboard(context, dateText.getWindowToken());
		String value = dateText.getText().toString().trim();
		if (TextUtils.isEmpty(value)
				&& "1".equals(flexiForm.getInputRequired())) {

			errorMessage = labelText.getText().toString()
					+ context.getResources().getString(R.string.empty);
			return false;
		} else {
			return true;
		}
	}
}
