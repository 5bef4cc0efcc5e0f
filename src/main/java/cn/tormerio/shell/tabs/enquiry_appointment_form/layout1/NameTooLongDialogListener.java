/*
 * Handles the dialog raised when the name's word count is over 20; the left, right and callBack
 * hooks are empty, and the single-button hook cancels the dialog.
 */
package cn.tormerio.shell.tabs.enquiry_appointment_form.layout1;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class NameTooLongDialogListener implements DialogListener {
	final CommonDialog cd;

	NameTooLongDialogListener(Enquiry_Appointment_FormLayout1Fragment enquiry_Apponintment_Form, CommonDialog cd)
	{
		this.enquiry_Apponintment_Form = enquiry_Apponintment_Form;
		this.cd = cd;
	}
	public void callBack()
	{
		
	}
	public void DialogRigtBTOnClick()
	{ 
		
	}
	public void DialogLeftBTOnClick()
	{
		
	}
	/**
	 * Cancels the same dialog this listener was attached to.
	 */
	public void DialogOneButton()
	{
		cd.DialgCancel();
	}
	final  Enquiry_Appointment_FormLayout1Fragment enquiry_Apponintment_Form;
}
