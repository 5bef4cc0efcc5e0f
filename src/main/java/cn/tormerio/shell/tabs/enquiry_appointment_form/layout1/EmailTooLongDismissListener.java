/*
 * Dismisses the alert raised when the trimmed email is over its length limit, using the dialog
 * handed to onClick rather than a stored reference.
 */
package cn.tormerio.shell.tabs.enquiry_appointment_form.layout1;

import android.content.DialogInterface;

final class EmailTooLongDismissListener implements android.content.DialogInterface.OnClickListener {

	EmailTooLongDismissListener(Enquiry_Appointment_FormLayout1Fragment enquiry_Apponintment_Form)
	{
		this.enquiry_Apponintment_Form = enquiry_Apponintment_Form;
	}

	final public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}

	final  Enquiry_Appointment_FormLayout1Fragment enquiry_Apponintment_Form;
}
