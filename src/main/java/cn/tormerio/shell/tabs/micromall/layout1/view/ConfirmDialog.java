/*
 * Shows a message with two buttons in the dialog_mall theme and forwards each button tap to a
 * DialogListener. The views exist only after onCreate, so the text setters need the dialog to have
 * been created first, for example by show(). Tapping a button does not close the dialog here; the
 * listener or DialgCancel must do that.
 */
package cn.tormerio.shell.tabs.micromall.layout1.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.base.views.DialogListener;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public final class ConfirmDialog extends Dialog implements View.OnClickListener{

	 DialogListener dialogListener;
	 private TextView messageText;     
	 private TextView okButton, cancelButton;     
	 Context  context;
	 
	 private Context ownerContext;
     private Resources resources;

     //设置dialog
	 public ConfirmDialog(Context context) {
		super(context, R.style.dialog_mall);
		this.context = context;
		this.ownerContext = context;
		this.resources = this.ownerContext.getResources();
	 }
	 


	 /**
	  * Uses Dialog.cancel, so any cancel listener set on the dialog also runs.
	  */
	 public final void DialgCancel()
	 {
		 this.cancel();
	 }
	 
	 /**
	  * 设置确定和取消回掉
	  */
		 public final void onClick(View v) {
		        // The OK view maps to the left callback and the cancel view to the right one; with
		        // no listener set, taps are ignored.
		        switch (v.getId()) {
		            case R.id.mall_dialog_butOk:
		                if(dialogListener != null)
		                {
		                	dialogListener.DialogLeftBTOnClick();
		                }
		                break;
		                
		            case R.id.mall_dialog_butCancel:
		            	if(dialogListener != null)
		            	{
		            		dialogListener.DialogRigtBTOnClick();
		            	}
		                break;
		        }
		 }
		    
		@Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_mall_dialog);
        messageText = (TextView) findViewById(R.id.mall_txt_dialog_message);
        okButton = (TextView) findViewById(R.id.mall_dialog_butOk);
        cancelButton = (TextView) findViewById(R.id.mall_dialog_butCancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Writes the same message view as setDialogMessage, so whichever is called last is the text
     * shown.
     */
    public final void setDialogTitle(String text){
        messageText.setText(text);
    }

    public final void setDialogMessage(String messege){
        messageText.setText(messege);
    }

    /**
     * Takes a string resource id, not literal text, and resolves it through TextView.setText(int).
     */
    public final void setDialogLeftButText(int text){
        okButton.setText(text);
    }

    public final void setDialogRightButText(int text){
        cancelButton.setText(text);
    }
    
    
    public final void setDialogBtClickinterfaceListen(DialogListener listener)
    {
    	dialogListener	= listener;
    }
}
