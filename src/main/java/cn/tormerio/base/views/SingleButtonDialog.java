/*
 * One-button dialog that shows a message and a confirm button. Tapping the button calls the
 * listener's DialogOneButton and leaves dismissal to the listener. The message and button views
 * exist only after onCreate, so their setters must be called after the dialog has been created.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;

public final class SingleButtonDialog extends Dialog implements
		android.view.View.OnClickListener
{

	private TextView messageText;
	private TextView sureButton;
	private Resources resources;
	private Context mContext;
	Context context;
	DialogListener listener;

	public SingleButtonDialog(Context context)
	{
		super(context, R.style.dialog_lottery);
		this.context = context;
		this.mContext = context;
		resources = mContext.getResources();
	}

	public void DialgCancel()
	{
		cancel();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

		// The confirm button is the only view given this click handler, so its id is the only case
		// needed.
		case R.id.times_sure:
			if (listener != null)
			{
				listener.DialogOneButton();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.roulette_base_times_base_dialog);

		messageText = (TextView) findViewById(R.id.times_message);
		sureButton = (TextView) findViewById(R.id.times_sure);

		sureButton.setOnClickListener(this);
	}

	public void setDialogBtClickinterfaceListen(DialogListener listener)
	{
		this.listener = listener;
	}

	public void setDialogTimesSumitButText(int resId)
	{
		this.sureButton.setText(resId);
	}

	/**
	 * Takes a string resource id; the overload below takes literal text.
	 */
	public void setTimesDialogMessage(int resId)
	{
		this.messageText.setText(resId);
	}

	public void setTimesDialogMessage(String message)
	{
		this.messageText.setText(message);
	}
}
