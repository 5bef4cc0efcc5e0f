/*
 * Dialog that collects a name and a phone number from two edit fields in its layout. It reports
 * its OK, cancel and back-key actions to a single DialogListener. Views are looked up in onCreate,
 * so the getters, setters and isValid only work once the dialog has been created. Validation runs
 * only when a caller invokes isValid, which shows a toast for the first rule that fails.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public final class PhoneInputDialog extends Dialog implements
		android.view.View.OnClickListener
{

	/**
	 * Both context fields hold the constructor's context. The toasts and resource lookups read
	 * mContext and resources.
	 */
	Context context;
	private EditText nameEdit;
	private EditText phoneEdit;
	private TextView okButton;
	private TextView cancelButton;
	private TextView titleText;
	private TextView messageText;

	/**
	 * Receives the button and back-key callbacks. While it is null, those events reach no
	 * callback.
	 */
	DialogListener listener;

	private Resources resources;
	private Context mContext;

	public PhoneInputDialog(Context context)
	{
		super(context, R.style.dialog_lottery);
		this.context = context;
		this.mContext = context;
		resources = mContext.getResources();
	}

	/**
	 * Goes through Dialog.cancel, so any cancel listener set on the dialog runs before it is
	 * dismissed.
	 */
	public void DialgCancel()
	{
		cancel();
	}

	public String getPhoneNumber()
	{
		return phoneEdit.getText().toString();
	}

	public String getUserName()
	{
		return nameEdit.getText().toString();
	}

	/**
	 * Checks the rules in order and stops at the first failure: empty name, empty phone, a phone
	 * whose CommonUtils.getCharCount is not exactly 11, then a name whose CommonUtils.getWordCount
	 * exceeds 10. For example, a filled name with phone "12345" fails at the length check and
	 * shows the length toast.
	 */
	public boolean isValid()
	{
		String phone = phoneEdit.getText().toString();
		String name = nameEdit.getText().toString();
		if (TextUtils.isEmpty(name))
		{
			Toast.makeText(mContext,
					resources.getString(R.string.lottty_sname_is_empty),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(phone))
		{
			Toast.makeText(mContext, resources.getString(R.string.phone_number_is_empty),
					500).show();
			return false;
		}
		if (CommonUtils.getCharCount(phone) != 11)
		{
			Toast.makeText(mContext, resources.getString(R.string.phone_length_is_invail),
					500).show();
			return false;
		}
		if (CommonUtils.getWordCount(name) > 10)
		{
			// The message is built from three string resources with the limit 10 placed between
			// them.
			Toast.makeText(mContext,
					mContext.getResources().getString(R.string.ssname)
							+ resources.getString(R.string.not_exceed) + ""
							+ 10 + resources.getString(R.string.ge_zifu),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View v)
	{
		// Both buttons hide the soft keyboard using the name field's window token before notifying
		// the listener. Neither button dismisses the dialog here, so closing it is up to the
		// listener.
		switch (v.getId())
		{
		// The OK button maps to DialogLeftBTOnClick and the cancel button to DialogRigtBTOnClick.
		case R.id.roulette_dialog_butOk:
			CommonUtils.hideKeyboard(mContext, nameEdit.getWindowToken());

			if (listener != null)
			{
				listener.DialogLeftBTOnClick();
			}
			break;
		case R.id.roulette_dialog_butCancel:
			CommonUtils.hideKeyboard(mContext, nameEdit.getWindowToken());

			if (listener != null)
			{
				listener.DialogRigtBTOnClick();
			}
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.roulette_base_dialog);

		titleText = (TextView) findViewById(R.id.roulette_txt_dialog_title);
		messageText = (TextView) findViewById(R.id.roulette_txt_dialog_message);
		nameEdit = (EditText) findViewById(R.id.roulette_test);
		phoneEdit = (EditText) findViewById(R.id.roulette_phone);
		okButton = (TextView) findViewById(R.id.roulette_dialog_butOk);
		cancelButton = (TextView) findViewById(R.id.roulette_dialog_butCancel);

		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key notifies the listener's callBack first, then still passes the event on to
		// Dialog's default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.listener != null))
		{
			this.listener.callBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setDialogBtClickinterfaceListen(DialogListener listener)
	{
		this.listener = listener;
	}

	/**
	 * This and the other view setters below use views assigned in onCreate, so they must be called
	 * after the dialog has been created.
	 */
	public void setDialogLeftButText(int resId)
	{
		this.okButton.setText(resId);
	}

	public void setDialogMessage(String message)
	{
		this.messageText.setText(message);
	}

	public void setDialogRightButText(int resId)
	{
		this.cancelButton.setText(resId);
	}

	public void setDialogTitle(String title)
	{
		this.titleText.setText(title);
	}
}
