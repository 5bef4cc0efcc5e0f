/*
 * Lists shopping-cart items in a one-button dialog, using a ShoppingCartAdapter built in the
 * constructor over the dialog's own offShelfList. Data can be set before or after onCreate, since
 * the list and adapter exist from construction. The button and the back key both report to a
 * DialogListener, and a button tap alone does not close the dialog.
 */
package cn.tormerio.shell.tabs.micromall.layout1.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.views.DialogListener;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

import java.util.ArrayList;

public final class MicroMallLayout1Dialog extends Dialog implements View.OnClickListener{

	 DialogListener dialogListener;
	 private TextView messageText;     
	 private TextView  cancelButton;     
	 Context  context;
	 
	 private Context ownerContext;
	 private ListView listView;
     private Resources resources;
     /**
      * Owned by this dialog and filled by copying, so later changes to a caller's list do not show
      * up here.
      */
     protected ArrayList<ShoppingCart> offShelfList;
	 private ShoppingCartAdapter adapter;
	 public MicroMallLayout1Dialog(Context context) {
		super(context, R.style.dialog_mall);
		this.context = context;
		this.ownerContext = context;
		this.resources = this.ownerContext.getResources();
		offShelfList = new ArrayList<ShoppingCart>();
		adapter = new ShoppingCartAdapter(offShelfList, context);
	 }
	 


	 public final void DialgCancel()
	 {
		 this.cancel();
	 }
	 
	 
	 /**
	  * 设置数据
	  */
	 public final void SetOffShelfList(ArrayList<ShoppingCart> offShelfList)
	 {
		 // An empty list is ignored and the previous items stay; a null list throws
		 // NullPointerException. Otherwise the contents are replaced, so three old items followed
		 // by two new ones leave two.
		 if(offShelfList.size() > 0)
			{
				this.offShelfList.clear();
				this.offShelfList.addAll(offShelfList);
				adapter.setCount(this.offShelfList);
			}
	 }
	 
	 /**
	  * 设置确定和取消回掉
	  */
		 public final void onClick(View v) {
		        switch (v.getId()) {
		                
		            case R.id.dialog_butCancel:
		            	if(dialogListener != null)
		            	{
		            		dialogListener.DialogOneButton();
		            	}
		                break;
		        }
		 }
		    
		@Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_offshelf_dialog);
        listView = (ListView)findViewById(R.id.listView);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        messageText = (TextView) findViewById(R.id.mall_txt_dialog_message);
        cancelButton = (TextView) findViewById(R.id.dialog_butCancel);
        cancelButton.setOnClickListener(this);
    }
		    

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The listener's callBack runs before super handles the key, so default back handling
		// still follows.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(dialogListener != null)
        	{
				dialogListener.callBack();
        	}
		}
        return super.onKeyDown(keyCode, event);
	}
   
    public final void setDialogBtClickinterfaceListen(DialogListener listener)
    {
    	dialogListener	= listener;
    }
}
