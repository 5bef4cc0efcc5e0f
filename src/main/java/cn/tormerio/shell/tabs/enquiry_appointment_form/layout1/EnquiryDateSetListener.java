/*
 * Writes the date chosen in the fragment's picker into its date field as year-MM-DD, then cancels
 * that picker dialog.
 */
package cn.tormerio.shell.tabs.enquiry_appointment_form.layout1;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class EnquiryDateSetListener implements DatePickerDialog.OnDateSetListener {
	EnquiryDateSetListener(Enquiry_Appointment_FormLayout1Fragment enquiry_Appointment_FormLayout1Fragment)
	{
		enquiry_Apponintment_Form = enquiry_Appointment_FormLayout1Fragment;
	}
	final public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth)
	{
		// DatePicker months start at 0, so 1 is added; monthOfYear 0 with dayOfMonth 7 gives the
		// year followed by -01-07.
		int month = monthOfYear+1;
		String monthString =(month < 10) ? "0"+month  :month+"";
		String dayString =(dayOfMonth < 10) ? "0"+dayOfMonth : dayOfMonth+"";
		enquiry_Apponintment_Form.eDate.setText(year+"-"+monthString+"-"+dayString);
		enquiry_Apponintment_Form.mDatePickerDialog.cancel();
	}

	private  Enquiry_Appointment_FormLayout1Fragment enquiry_Apponintment_Form;
}
