/*
 * Full-screen dialog built from base_dialog, whose button row depends on buttonMode. Mode 1 keeps
 * the one-button row, mode 2 the two-button row, and any other value the three-button row;
 * onCreate removes the other rows. Every click goes to a single DialogListener. The
 * setDialogBtClickinterfaceListen overloads replace that listener, wrapping other callback types
 * first. Views are looked up in onCreate, so the setters work only after the dialog has been
 * created, for example by show().
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * @ClassName: CommonDialog
 * @Description:通用Dialog
 */
public final class CommonDialog extends Dialog implements View.OnClickListener {
	
	/** 上下文 */
	Context context;
	
	/** 标题 */
	TextView title;

	/** 信息 */
	TextView message;

	/** OK按钮 */
	Button okButton;

	/**
	 * Cancel button. Its clicks reach DialogRigtBTOnClick.
	 */
	Button cancelButton;
	
	/** 单个按钮 */
	Button submitButton;
	
	/** 按钮一 */
	Button oneButton;

	/** 按钮二 */
	Button twoButton;

	/** 按钮三 */
	Button threeButton;

	/** 按钮OneBut容器 */
	LinearLayout oneButLayout;
	
	/** 按钮TwoBut容器 */
	LinearLayout twoButLayout;
	
	/** 按钮ThreeBut容器 */
	LinearLayout threeButLayout;
	
	/** 对话框点击事件监听 */
	DialogListener listener;

	/** 按钮个数 */
	int buttonMode;
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param buttonMode
	 *            按钮个数：1，2，其他为3
	 */
	public CommonDialog(Context context, int buttonMode) {
		super(context, R.style.dialog_fullscreen);
		// buttonMode is only read in onCreate, so changing it after creation has no effect on the
		// layout.
		this.context = context;
		this.buttonMode = buttonMode;
	}
	
	/**
	 * 关闭Dialog
	 */
	public void DialgCancel() {
		// Dialog.cancel() notifies any cancel listener and then dismisses the dialog.
		cancel();
	}

	@Override
	public void onClick(View v) {
		// Six ids fold into three callbacks. The one-button row id and OK call
		// DialogLeftBTOnClick; the two-button row id and submit call DialogOneButton; the
		// three-button row id and Cancel call DialogRigtBTOnClick. With no listener set, clicks do
		// nothing.
		switch (v.getId()) {
		case R.id.dialog_one_but:
			if (listener != null) {
				listener.DialogLeftBTOnClick();
			}
			break;

		case R.id.dialog_two_but:
			if (listener != null) {
				listener.DialogOneButton();
			}
			break;

		case R.id.dialog_three_but:
			if (listener != null) {
				listener.DialogRigtBTOnClick();
			}
			break;
		case R.id.dialog_butSumit:
			if (listener != null) {
				listener.DialogOneButton();
			}
			break;
		case R.id.dialog_butOk:
			if (listener != null) {
				listener.DialogLeftBTOnClick();
			}
			break;
		case R.id.dialog_butCancel:
			if (listener != null) {
				listener.DialogRigtBTOnClick();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_dialog);

		LinearLayout layContent = (LinearLayout) this.findViewById(R.id.dialog_bg);
		// Drawable alpha runs from 0 to 255, so 1 leaves the background almost fully transparent.
		// The dialog_bg layout must have a background, or this call fails.
		layContent.getBackground().setAlpha(1);

		title = (TextView) this.findViewById(R.id.txt_dialog_title);
		// The title starts as str_tips until setDialogTitle replaces it.
		title.setText(R.string.str_tips);
		message = (TextView) this.findViewById(R.id.txt_dialog_message);

		// OK, Cancel and submit are wired regardless of buttonMode.
		okButton = (Button) this.findViewById(R.id.dialog_butOk);
		okButton.setOnClickListener(this);
		cancelButton = (Button) this.findViewById(R.id.dialog_butCancel);
		cancelButton.setOnClickListener(this);
		submitButton = (Button) this.findViewById(R.id.dialog_butSumit);
		submitButton.setOnClickListener(this);

		oneButton = (Button) this.findViewById(R.id.dialog_one_but);
		twoButton = (Button) this.findViewById(R.id.dialog_two_but);
		threeButton = (Button) this.findViewById(R.id.dialog_three_but);

		oneButton.setOnClickListener(this);
		twoButton.setOnClickListener(this);
		threeButton.setOnClickListener(this);

		oneButLayout = (LinearLayout) this.findViewById(R.id.linear_dialog_oneBut);
		twoButLayout = (LinearLayout) this.findViewById(R.id.linear_dialog_twoBut);
		threeButLayout = (LinearLayout) this.findViewById(R.id.linear_dialog_threeBut);

		// Example: buttonMode 2 removes oneButLayout and threeButLayout and keeps twoButLayout. A
		// value of 0 or 5 keeps only threeButLayout.
		if (buttonMode == 1) {
			layContent.removeView(twoButLayout);
			layContent.removeView(threeButLayout);
		} else if (buttonMode == 2) {
			layContent.removeView(oneButLayout);
			layContent.removeView(threeButLayout);
		} else {
			layContent.removeView(oneButLayout);
			layContent.removeView(twoButLayout);
		}
	}

	/**
	 * 返回键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first notifies callBack, then still reaches the default Dialog handling, which
		// cancels the dialog when it is cancelable.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回
			if (listener != null)
				listener.callBack();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 设置Dialog监听
	 * @param listener
	 */
	public void setDialogBtClickinterfaceListen(DialogListener listener) {
		// All four overloads write the same field, so only the most recently set listener receives
		// clicks.
		this.listener = listener;
	}

	/**
	 * 设置Dialog监听(确定/取消)
	 * @param listener
	 */
	public void setDialogBtClickinterfaceListen(DialogBtClickinterface listener) {
		// The DialogBtClickinterface is wrapped so onClick can reach it through the DialogListener
		// methods.
		this.listener = new SureCancelDialogListener(listener);
	}

	/**
	 * 设置Dialog监听(按钮和对话框)
	 * @param listener
	 */
	public void setDialogBtClickinterfaceListen(DialogBtClickinterfaceListen listener) {
		// The wrapper also gets this dialog, matching the CommonDialog parameter of the callbacks.
		this.listener = new ButtonClickDialogListener(this, listener);
	}

	/**
	 * 设置Dialog监听(左右按钮)
	 * @param listener
	 */
	public void setDialogBtClickinterfaceListen(InterFaceSetOnClick listener) {
		this.listener = new SetOnClickDialogListener(listener);
	}

	/**
	 * 确定/取消按钮的点击监听
	 */
	public interface DialogBtClickinterface {

		public void onSure();

		public void onCancle();
	}

	/**
	 * 按钮的点击监听，带上被点击的按钮和对话框
	 */
	public interface DialogBtClickinterfaceListen {

		/**
		 * Receives the clicked view and the dialog that owns it.
		 */
		public void okButtonClick(View view, CommonDialog dialog);

		public void cancelButtonClick(View view, CommonDialog dialog);
	}
	
	/**
	 * 设置对话框一的显示内容
	 * 
	 * @param oneBut
	 */
	public void setDialogOneButText(int oneBut) {
		// oneButton is null until onCreate runs, so calling this earlier throws; the same holds
		// for every setter below.
		this.oneButton.setText(oneBut);
	}

	/**
	 * 设置对话框一的显示内容
	 * 
	 * @param oneBut
	 */
	public void setDialogOneButText(String oneBut) {
		this.oneButton.setText(oneBut);
	}

	/**
	 * 设置对话框二的显示内容
	 * 
	 * @param twoBut
	 */
	public void setDialogTwoButText(int twoBut) {
		this.twoButton.setText(twoBut);
	}

	/**
	 * 设置对话框二的显示内容
	 * 
	 * @param twoBut
	 */
	public void setDialogTwoButText(String twoBut) {
		this.twoButton.setText(twoBut);
	}

	/**
	 * 设置对话框三的显示内容
	 * 
	 * @param threeBut
	 */
	public void setDialogThreeButText(int threeBut) {
		this.threeButton.setText(threeBut);
	}

	/**
	 * 设置对话框三的显示内容
	 * 
	 * @param threeBut
	 */
	public void setDialogThreeButText(String threeBut) {
		this.threeButton.setText(threeBut);
	}

	/**
	 * 设置对话框标题的显示内容
	 * 
	 * @param dialog_title
	 */
	public void setDialogTitle(int dialog_title) {
		this.title.setText(dialog_title);
	}

	/**
	 * 设置对话框标题的显示内容
	 * 
	 * @param dialog_title
	 */
	public void setDialogTitle(String dialog_title) {
		this.title.setText(dialog_title);
	}

	/**
	 * 显示对话框的信息
	 * 
	 * @param dialog_message
	 */
	public void setDialogMessage(int dialog_message) {
		this.message.setText(dialog_message);
	}
	
	/**
	 * 显示对话框的信息
	 * 
	 * @param dialog_message
	 */
	public void setDialogMessage(String dialog_message) {
		this.message.setText(dialog_message);
	}

	/**
	 * 设置对话框确定按钮的文字
	 * 
	 * @param leftButton_txt
	 */
	public void setDialogLeftButText(int leftButton_txt) {
		// Sets the label of the OK button, whose clicks reach DialogLeftBTOnClick.
		this.okButton.setText(leftButton_txt);
	}

	/**
	 * 设置对话框确定按钮的文字(确认按钮)
	 * 
	 * @param leftButton_txt
	 */

	public void setDialogLeftButText(String leftButton_txt) {
		this.okButton.setText(leftButton_txt);
	}

	/**
	 * 设置对话框取消按钮的文字
	 * 
	 * @param rightButton_txt
	 */
	public void setDialogRightButText(int rightButton_txt) {
		// Sets the label of the Cancel button, whose clicks reach DialogRigtBTOnClick.
		this.cancelButton.setText(rightButton_txt);
	}

	/**
	 * 设置对话框取消按钮的文字
	 * 
	 * @param rightButton_txt
	 */
	public void setDialogRightButText(String rightButton_txt) {
		this.cancelButton.setText(rightButton_txt);
	}

	/**
	 * 设置对话框一个按钮的显示内容
	 * 
	 * @param submitB_txt
	 */
	public void setDialogSumitButText(int submitB_txt) {
		// Sets the label of the submit button, whose clicks reach DialogOneButton.
		this.submitButton.setText(submitB_txt);
	}

	/**
	 * 设置对话框一个按钮的显示内容
	 * 
	 * @param submitB_txt
	 */
	public void setDialogSumitButText(String submitB_txt) {
		this.submitButton.setText(submitB_txt);
	}

}
