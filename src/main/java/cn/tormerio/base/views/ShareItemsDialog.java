/*
 * Full-screen dialog showing seven tappable items from its layout, each tap forwarded to the
 * matching numbered method of a DialogItemsListener. Views are bound and click handlers attached
 * in onCreate, so taps are routed only after the dialog has been created. A tap does not dismiss
 * the dialog; that is left to the listener or to DialgCancel. The back key also notifies the
 * listener before the default handling runs.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public final class ShareItemsDialog extends Dialog implements android.view.View.OnClickListener {

	private Context context;

	/**
	 * Null until setDialogShareItemsBtClickinterfaceListen is called. While it is null, taps and
	 * back presses reach no callback.
	 */
	private DialogItemsListener listener;

	public ShareItemsDialog(Context context) {
		super(context, R.style.dialog_fullscreen);
		this.context = context;
	}

	private LinearLayout weixinLayout;

	public void DialgCancel() {
		cancel();
	}

	/**
	 * Controls only cancellation by touching outside the dialog. Back-key cancellation still
	 * follows the dialog's cancelable setting.
	 */
	public void setCancellable(boolean allow) {
		this.setCanceledOnTouchOutside(allow);
	}

	@Override
	public void onClick(View v) {
		// Item ids map one-to-one onto listener methods: items1 goes to DialogItems1OnClick, and
		// so on through items7 to DialogItems7OnClick. Any other id is ignored.
		switch (v.getId()) {

		case R.id.items1:

			if (listener != null) {
				listener.DialogItems1OnClick();
			}
			break;

		case R.id.items2:

			if (listener != null) {
				listener.DialogItems2OnClick();
			}
			break;

		case R.id.items3:

			if (listener != null) {
				listener.DialogItems3OnClick();
			}
			break;

		case R.id.items4:

			if (listener != null) {
				listener.DialogItems4OnClick();
			}
			break;

		case R.id.items5:

			if (listener != null) {
				listener.DialogItems5OnClick();
			}
			break;

		case R.id.items6:

			if (listener != null) {
				listener.DialogItems6OnClick();
			}
			break;

		case R.id.items7:

			if (listener != null) {
				listener.DialogItems7OnClick();
			}
			break;
		}
	}

	/**
	 * These views are held so that onCreate can attach this dialog as their click handler.
	 */
	private TextView item2Text;
	private TextView item1Text;
	private TextView item3Text;
	private TextView item4Text;
	private TextView item5Text;
	private TextView item6Text;
	private TextView item7Text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.base_share_items_dialog);
		weixinLayout = (LinearLayout) findViewById(R.id.show_or_hidden_weixin);
		item1Text = (TextView) findViewById(R.id.items1);
		item2Text = (TextView) findViewById(R.id.items2);
		item3Text = (TextView) findViewById(R.id.items3);
		item4Text = (TextView) findViewById(R.id.items4);
		item5Text = (TextView) findViewById(R.id.items5);
		item6Text = (TextView) findViewById(R.id.items6);
		item7Text = (TextView) findViewById(R.id.items7);
		item1Text.setOnClickListener(this);
		item2Text.setOnClickListener(this);
		item3Text.setOnClickListener(this);
		item4Text.setOnClickListener(this);
		item5Text.setOnClickListener(this);
		item6Text.setOnClickListener(this);
		item7Text.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The listener's callBack runs first, and Dialog's own back-key handling still proceeds
		// afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.listener != null)) {
			this.listener.callBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * May be called before or after the dialog is shown, because onClick reads the field only at
	 * tap time.
	 */
	public void setDialogShareItemsBtClickinterfaceListen(DialogItemsListener listener) {
		this.listener = listener;
	}

}
