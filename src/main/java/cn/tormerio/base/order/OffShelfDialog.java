/*
 * A styled dialog that lists shopping-cart items by title through a ShoppingCartAdapter, with one
 * cancel button. The constructor creates the item list and the adapter up front, so
 * SetOffShelfList can refill them before or after onCreate inflates the layout and binds the
 * ListView. Clicks on the cancel view and the back key are forwarded to the DialogListener
 * registered through setDialogBtClickinterfaceListen.
 */
package cn.tormerio.base.order;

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

public final class OffShelfDialog extends Dialog implements android.view.View.OnClickListener {

	private Context appContext;
	private TextView messageView;
	private TextView cancelView;
	private Resources resources;

	private ListView listView;
	Context context;

	private ShoppingCartAdapter adapter;

	protected ArrayList<ShoppingCart> items;

	DialogListener listener;

	public final void DialgCancel() {
		cancel();
	}

	/**
	 * An empty list is ignored, so the previous contents stay. Otherwise the shared items list is
	 * replaced in place and handed back to the adapter, which was built around that same list.
	 */
	public final void SetOffShelfList(ArrayList<ShoppingCart> offshelfs) {
		if(offshelfs.size() > 0){
			items.clear();
			items.addAll(offshelfs);
			adapter.setCount(this.items);
		}
	}

	public final void setDialogBtClickinterfaceListen(DialogListener listener) {
		this.listener = listener;
	}

	public OffShelfDialog(Context context) {
		super(context, R.style.dialog_mall);
		this.context = context;
		appContext = context;
		resources = appContext.getResources();
		items = new ArrayList<ShoppingCart>();
    	adapter = new ShoppingCartAdapter(items, context);
	}

	@Override
	public final void onClick(View button) {
		switch (button.getId()) {
		// Only the cancel view has this listener. Without a registered DialogListener the click
		// does nothing and the dialog stays open.
		case R.id.dialog_butCancel:
			if (listener != null)
				listener.DialogOneButton();
			break;
		default:
			break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_offshelf_dialog);
		listView = (ListView) this.findViewById(R.id.listView);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		messageView = (TextView) findViewById(R.id.mall_txt_dialog_message);
		cancelView = (TextView) findViewById(R.id.dialog_butCancel);
		cancelView.setOnClickListener(this);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key notifies the listener's callBack and still falls through to the default key
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
			listener.callBack();
		}
		return super.onKeyDown(keyCode, event);
	}
}
