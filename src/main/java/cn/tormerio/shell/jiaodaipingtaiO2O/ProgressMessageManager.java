package cn.tormerio.shell.jiaodaipingtaiO2O;

import android.content.Context;
import android.widget.ProgressBar;

import cn.tormerio.apn.client.MessageManager;

/**
 * Adds progress-bar tracking to message handling. A bar is forgotten once its message is deleted
 * or gets a new status.
 */
public final class ProgressMessageManager extends MessageManager {
	private ProgressBarMap progressBars;

	public ProgressMessageManager(Context context, String tabId, boolean accendingOrder) {
		super(context, tabId, accendingOrder);
	}

	/**
	 * Adds the progress bar.
	 *
	 * @param messageId the message id
	 * @param progressBar the progress bar
	 */
	public final void addProgressBar(long messageId, ProgressBar progressBar) {
		if (messageId >= 0 && progressBar != null) {
			// Created on the first add, so the delete and find methods must check for null.
			if (progressBars == null) {
				progressBars = new ProgressBarMap();
			}
			progressBars.putProgressBar(messageId, progressBar);
		}
	}

	/**
	 * Deletes the message and its progress bar by id.
	 *
	 * @param messageId the message id
	 */
	@Override
	public final synchronized void deleteMessageById(long messageId) {
		// The bar is removed first, so no bar stays mapped to a message that no longer exists.
		deleteProgressBar(messageId);
		super.deleteMessageById(messageId);
	}

	/**
	 * Deletes a progress bar by id.
	 *
	 * @param messageId the message id
	 */
	public final void deleteProgressBar(long messageId) {
		if (messageId >= 0 && progressBars != null) {
			progressBars.deleteProgressBar(messageId);
		}
	}

	/**
	 * Find progress bar by id.
	 *
	 * @param messageId the message id
	 */
	public final ProgressBar findProgressBarById(long messageId) {
		// The inner lookup is only reached after a put, because getSize is 0 while the inner map
		// is still null.
		if (progressBars != null && progressBars.getSize() > 0){
			return progressBars.findProgressBarById(messageId);
		}
		return null;
	}
	
	public final void progressBarListDebug(){
		if(progressBars != null){
			progressBars.debug();
		}
	}

	/**
	 * 删除进度条实体并设置消息状态
	 *
	 * @param messageId
	 * @param status
	 */
	@Override
	public final synchronized void setMessageStatus(long messageId, int status) {
		// Any status change drops the bar, so a bar is tracked only until the message's status is
		// set.
		deleteProgressBar(messageId);
		super.setMessageStatus(messageId, status);
	}
}
