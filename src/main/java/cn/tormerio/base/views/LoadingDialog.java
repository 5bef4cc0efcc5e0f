/*
 * A loading dialog that outside touches cannot dismiss. When it is cancelled, it calls its cancel
 * listener and then its back listener. The layout is set in the constructor, so show(String) can
 * set the message text before the dialog appears.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 加载中对话框：显示提示文字，被取消时通知LoadingCancelListener
 */
public class LoadingDialog extends Dialog implements DialogInterface.OnCancelListener {
	private final LoadingCancelListener cancelListener;
	private DialogBackListener backListener;
	private final TextView messageView;

	public LoadingDialog(Context context, LoadingCancelListener listener) {
		this(context, R.style.LoadingDialog, listener);
	}

	public LoadingDialog(Context context, int theme, LoadingCancelListener listener) {
		super(context, theme);
		this.cancelListener = listener;
		setContentView(R.layout.base_loading_dialog);
		messageView = (TextView) findViewById(R.id.loading_dialog_message);
		// Only outside touches are blocked; the back key still cancels the dialog and reaches
		// onCancel.
		setCanceledOnTouchOutside(false);
		setOnCancelListener(this);
	}

	/** 按返回键时回调 */
	public void setAppsLoadingDialogBackInterfaceListen(DialogBackListener listener) {
		this.backListener = listener;
	}

	/** 显示对话框及提示文字 */
	public void show(String message) {
		messageView.setText(message);
		try {
			// Any exception from show() is caught here, and the dialog then simply stays hidden.
			show();
		} catch (Exception e) {
			// 所在的Activity已关闭
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Both listeners are optional and are called in this order.
		if (cancelListener != null)
			cancelListener.onCancelLoadingDialog();
		if (backListener != null)
			backListener.callBack();
	}
}
