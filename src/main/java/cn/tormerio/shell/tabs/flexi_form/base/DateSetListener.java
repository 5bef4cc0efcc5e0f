/*
 * Formats the date picked in a DatePickerDialog as zero-padded year-month-day text, writes it into
 * the owning date view's text field, then closes that view's picker.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener
{  
    final AppsFlexiFormDateView view;
   
    DateSetListener(final AppsFlexiFormDateView view)
    {
      this.view = view;
    }
  
    @Override
    public final void onDateSet(DatePicker view,
      final int year, final int monthOfYear, final int dayOfMonth)
    {
      // DatePicker months start at 0, so 1 is added before padding; monthOfYear 2 with dayOfMonth
      // 5 gives "03" and "05".
      String month = (monthOfYear+1) < 10 ? new StringBuffer("0").append(monthOfYear+1).toString():(monthOfYear+1)+""; 
      String day = dayOfMonth < 10 ? new StringBuffer("0").append(dayOfMonth).toString():dayOfMonth+""; 
      this.view.dateText.setText(year + "-" + month + "-" + day);
      this.view.datePicker.cancel();
    }
  
}
