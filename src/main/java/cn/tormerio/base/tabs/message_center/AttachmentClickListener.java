/*
 * Click listener for a row's download button; it keeps the attachment URL and message id captured
 * when the row was bound and passes both to the adapter's downloadAttachment.
 */
package cn.tormerio.base.tabs.message_center;

import android.view.View;

final class AttachmentClickListener implements View.OnClickListener {
	private final MessageCenterAdapter adapter;
	private final String attachmentLink;
	private final long messageId;
	
	AttachmentClickListener(MessageCenterAdapter adapter, String attachmentLink, long messageId) {
		this.adapter = adapter;
		this.attachmentLink = attachmentLink;
		this.messageId = messageId;
	}

	@Override
	public final void onClick(View arg0) {
		adapter.downloadAttachment(attachmentLink, messageId);
	}
}
