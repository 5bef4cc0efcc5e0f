/*
 * Writes the time chosen in a TimePickerDialog into the owner's timeText as hour:minute.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * 可自定义表单-时间-时间提示文本监听
 */
final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	
	private final AppsFlexiFormTimeView owner;
	
	TimeSetListener(AppsFlexiFormTimeView flexiFormTimeView){
		this.owner = flexiFormTimeView;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// Only minutes are zero-padded: 9:05 shows "9:05", 14:30 shows "14:30", and 7:00 shows
		// "7:00".
		if(minute<10){
			owner.timeText.setText(hourOfDay + ":0" + minute);
		}
		else{
			owner.timeText.setText(hourOfDay + ":" + minute);
		}
	}

}
