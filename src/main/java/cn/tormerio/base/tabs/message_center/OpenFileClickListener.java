/*
 * Click listener for a row's open button. It parses the stored local link into a URI and starts
 * OpenPhotoActivity with that URI as the intent data.
 */
package cn.tormerio.base.tabs.message_center;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.tormerio.base.utilities.OpenPhotoActivity;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

final class OpenFileClickListener implements View.OnClickListener {
	private final MessageCenterAdapter adapter;
	private final String localFileLink;
	
	OpenFileClickListener(MessageCenterAdapter adapter, String localFileLink) {
		this.adapter = adapter;
		this.localFileLink = localFileLink;
	}

	@Override
	public final void onClick(View v) {
		try{
			Intent intent = new Intent(adapter.context, OpenPhotoActivity.class);
			intent.setData(Uri.parse(localFileLink));
			adapter.context.startActivity(intent);
		} catch(Exception e){
			// Any failure, such as a null link making Uri.parse throw or the activity failing to
			// start, ends in a centered unable-to-open toast.
			e.printStackTrace();
			Toast toast=Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.message_center_unableOpenFile), Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.show();
		}
	}
}
