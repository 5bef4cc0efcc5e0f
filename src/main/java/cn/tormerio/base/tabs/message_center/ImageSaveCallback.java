/*
 * Completion callback for an attachment download started by
 * MessageCenterAdapter.downloadAttachment. On a result with status 1 it stores the bitmap in the
 * device image store, saves the returned URI as the message's local link and marks the message
 * downloaded. On any failure it shows a centered toast and marks the message failed. Each outcome
 * then sends a message to the refresh handler so the list redraws with the new status. A null
 * result changes nothing and sends nothing.
 */
package cn.tormerio.base.tabs.message_center;

import android.graphics.Bitmap;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Toast;

import cn.tormerio.shell.jiaodaipingtaiO2O.R;
import com.tormerio.net.ResultCallback;
import com.tormerio.net.LoadResult;

import java.util.Calendar;

final class ImageSaveCallback extends ResultCallback {
	private final MessageCenterAdapter adapter;
	private final long messageId;
	private final Handler handler;
	ImageSaveCallback(MessageCenterAdapter adapter, long messId, Handler handler) {
		this.adapter=adapter;
		this.messageId = messId;
		this.handler = handler;
	}
    
	@Override
	public void performAction(LoadResult result) {
		if (result != null) {
			if (result.getStatus() == 1) {
				try {
					Calendar jOrdinarycalendar = Calendar.getInstance();
					//保存图片
					String titleString=""+jOrdinarycalendar.getTimeInMillis();
					String choiceString=""+Calendar.getInstance().getTimeInMillis();
					String imageFileUrl = "";
					// insertImage returns the new image's content URI as a string;
					// OpenFileClickListener later parses this stored link to open the file.
					imageFileUrl = MediaStore.Images.Media.insertImage(adapter.context.getContentResolver(),  
							(Bitmap)result.getObject(), titleString , choiceString);
					adapter.messProvider.setAttachmentLocalLink(messageId, imageFileUrl);
					// 1: downloaded
					adapter.messProvider.setMessageStatus(messageId, 1);
					handler.sendEmptyMessage(1);
				} catch (Exception e) {
					e.printStackTrace();
					Toast toast=Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.message_center_unableSaveFile), Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.show();
					// 3: download failed
					adapter.messProvider.setMessageStatus(messageId, 3);
					handler.sendEmptyMessage(1);
				}
			} else {
				// 3: download failed
				adapter.messProvider.setMessageStatus(messageId, 3);
				// The toast appears only when the result carries a message; the status is set to
				// failed either way.
				if(result.getMessage()!=null){
					Toast toast=Toast.makeText(adapter.context, result.getMessage(), Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.show();
				}
				handler.sendEmptyMessage(1);
			}
		}
	}
}
