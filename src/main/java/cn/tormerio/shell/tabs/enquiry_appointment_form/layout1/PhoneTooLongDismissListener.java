/*
 * Dismisses the alert raised when the phone's word count is over 15, acting on the dialog passed
 * to onClick.
 */
package cn.tormerio.shell.tabs.enquiry_appointment_form.layout1;

import android.content.DialogInterface;

final class PhoneTooLongDismissListener implements android.content.DialogInterface.OnClickListener {

	PhoneTooLongDismissListener(Enquiry_Appointment_FormLayout1Fragment enquiry_Apponintment_Form)
	{
		this.enquiry_Apponintment_Form = enquiry_Apponintment_Form;
	}

	final public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}

	final  Enquiry_Appointment_FormLayout1Fragment enquiry_Apponintment_Form;
}
