/*
 * A full-screen two-item dialog that routes item clicks and the back key to one
 * ItemsDialogListener. The other setter overloads wrap a two-item listener or a sure/cancel
 * listener in adapters whose back callbacks do nothing. The item text views exist only after
 * onCreate, which Android runs when the dialog is first shown or created. The message setters
 * therefore need the dialog shown or created first.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * @ClassName: ItemsDialog
 * @Description: 两个选项的对话框(如 相册/拍照)
 */
public final class ItemsDialog extends Dialog implements View.OnClickListener {

	private ItemsDialogListener listener;

	private TextView item1Text;
	private TextView item2Text;

	public ItemsDialog(Context context) {
		super(context, R.style.dialog_fullscreen);
	}

	public void setCancellable(boolean allow) {
		// Controls only touches outside the dialog, not the back key.
		this.setCanceledOnTouchOutside(allow);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_items_dialog);
		item1Text = (TextView) findViewById(R.id.items1);
		item2Text = (TextView) findViewById(R.id.items2);
		item1Text.setOnClickListener(this);
		item2Text.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored until a listener is set.
		if (listener == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.items1:
			listener.DialogItems1OnClick();
			break;
		case R.id.items2:
			listener.DialogItems2OnClick();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The listener hears about the back press, and then the base handling still runs as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
			listener.callBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 设置第一项的文字
	 */
	public void setDialogItems1Message(String message) {
		// item1Text is assigned in onCreate, so this needs onCreate to have run.
		item1Text.setText(message);
	}

	/**
	 * 设置第二项的文字
	 */
	public void setDialogItems2Message(String message) {
		item2Text.setText(message);
	}

	public void setDialogItemsBtClickinterfaceListen(ItemsDialogListener listener) {
		this.listener = listener;
	}

	public void setDialogItemsBtClickinterfaceListen(InterfaceSetItemOnclickDialog listener) {
		// Each overload replaces any earlier listener; the wrapping adapter ignores the back key.
		this.listener = new ItemsOnclickDialogListener(listener);
	}

	public void setDialogItemsBtClickinterfaceListen(DialogItemsBtClickinterface listener) {
		this.listener = new ItemsSureCancelListener(listener);
	}

	/**
	 * 选项的点击监听：第一项为onSure，第二项为onCancle
	 */
	public interface DialogItemsBtClickinterface {

		public void onSure();

		public void onCancle();
	}
}
