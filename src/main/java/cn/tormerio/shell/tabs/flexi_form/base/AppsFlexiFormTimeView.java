/*
 * A form field that lets the user pick a time of day from a dialog and shows it as text. initView
 * must run first to inflate one of two layouts, load the clock icon and wire the tap area;
 * SetFlexiFormValue then fills the label and the required marker. Each tap builds a new
 * TimePickerDialog seeded with the current hour and minute. Its listener writes into timeText, and
 * GetUpLoadValues, SaveInputValue and isValidInput read the value back from there.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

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

public class AppsFlexiFormTimeView extends AppsFlexiFormBaseView implements OnClickListener {
	private Context context;
	TextView timeText;
	/**
	 * Refreshed on every tap, so the picker opens at the current time.
	 */
	private Calendar calendar;
	private RelativeLayout timeButtonLayout;
	private TextView titleText;
	private TextView requiredText;
	private View view;
	private Button imageButton;

	public AppsFlexiFormTimeView(Context context) {
		super(context);
		this.context = context;
	}

	public AppsFlexiFormTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Only this constructor gives flexiForm a default object; the one-argument constructor
		// leaves it as it is until SetFlexiFormValue runs.
		flexiForm = new FlexiForm();
	}

	// 设置 开始时间
	class TimeSetListener implements OnTimeSetListener {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			timeText.setText(""
					+ (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":"
					+ ("" + minute).substring(0, 1) + "0" + ":"
					+ 00);
		}

	}


	public void SetTitleCon(String result) {
		titleText.setText(flexiForm.getInputLabel());
	}
	
	@Override
	public void SetFlexiFormValue(FlexiForm mFlexiForm) {
		this.flexiForm = mFlexiForm;
		// Needs initView to have run first, because titleText and requiredText are only looked up
		// there.
		SetTitleCon(this.flexiForm.getInputLabel());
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
		// Type 1 uses the first layout; any other value uses the second.
		if (layoutType == 1) {
			view = mInflater
					.inflate(
							R.layout.fragment_tabs_flexi_form_base_layout1_time_view,
							null);
		} else {
			view = mInflater
					.inflate(
							R.layout.fragment_tabs_flexi_form_base_layout2_time_view,
							null);
		}
		timeText = (TextView) view.findViewById(R.id.apps_flexiform_time);
		titleText = (TextView) view.findViewById(R.id.apps_flexiform_times_view);
		requiredText = (TextView) view.findViewById(R.id.apps_flexiform_inputRequired);
		titleText = (TextView) view.findViewById(R.id.apps_flexiform_times_view);
		imageButton = (Button) view.findViewById(R.id.apps_flexiform_time_button);
		// Uses the skin-specific icon first and falls back to the shared icon path if the skin's
		// bitmap is missing.
		String imagepath = "assets/projectinfo/www/css/skin-"
				+ AppsDataInfo.getInstance(context).getHomePageSkin()
				+ "/images/flexi-time.png";
		Bitmap bitmap = LocalImageStore.getInstance().getBitmap(context,
				imagepath);
		if (bitmap == null) {
			imagepath = "assets/projectinfo/www/css/flexi-time.png";
			bitmap = LocalImageStore.getInstance().getBitmap(context, imagepath);
		}
		imageButton.setBackgroundDrawable(new BitmapDrawable(bitmap));
		timeButtonLayout = (RelativeLayout) view
				.findViewById(R.id.apps_flexiform_time_btn);
		timeButtonLayout.setOnClickListener(this);
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss ");
		Date date = new Date();
		dateFormat.format(date);
		addView(view, params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A fresh Calendar and dialog are made on each tap, and the final true argument shows the
		// picker in 24-hour mode.
		case R.id.apps_flexiform_time_btn: {
			calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			new TimePickerDialog(context, minute, new TimeSetListener(), hour,
					minute, true).show();
			break;
		}

		default:
			break;
		}
	}

	@Override
	public Map<String, String> GetUpLoadValues() {
		Map<String, String> valuemap = new HashMap<String, String>();
		// Empty text adds no entry, so the map is returned empty.
		if (!TextUtils.isEmpty(timeText.getText().toString())) {
			valuemap.put(flexiForm.getId(), timeText.getText().toString());
		}
		return valuemap;
	}

	@Override
	public String SaveInputValue() {
		String InputValue = timeText.getText().toString();
		// Empty text is reported as null.
		return (TextUtils.isEmpty(InputValue)) ? null : InputValue;
	}

	@Override
	public void SetSaveInputValue(String value) {
		// Null or empty input leaves the current text; SetInputValueEmpty is the way to clear it.
		if (!TextUtils.isEmpty(value)) {
			timeText.setText(value);
		}
	}

	@Override
	public void SetInputValueEmpty() {
		timeText.setText("");
		SetisValidInputEmpty();
	}

	@Override
	public boolean isValidInput() {
		// Hides the keyboard, then fails only when the trimmed text is empty and the required flag
		// is "1", building errorMessage from the title and the empty-field string; otherwise it
		// passes and leaves errorMessage as it was.
		CommonUtils.hideKeyboard(context, timeText.getWindowToken());
		String value = timeText.getText().toString().trim();
		if (TextUtils.isEmpty(value)
				&& flexiForm.getInputRequired().equals("1")) {

			errorMessage = titleText.getText().toString()
					+ context.getResources().getString(R.string.empty);
			return false;
		} else {
			return true;
		}
	}
}
