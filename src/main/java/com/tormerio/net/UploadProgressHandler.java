/*
 * Handler that applies the percentage in arg1 to the upload task's progress bar, skipping tasks
 * without one.
 */
package com.tormerio.net;

import android.os.Handler;
import android.os.Message;

final class UploadProgressHandler extends Handler {

	final ImageUploadTask task;
	
	UploadProgressHandler(ImageUploadTask task) {
		this.task = task;
	}
    @Override
    public final void handleMessage(Message msg) {
            if(task.progressBar != null){
            	task.progressBar.setProgress(msg.arg1);
            }
            super.handleMessage(msg);
    }
}
