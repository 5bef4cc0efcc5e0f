package cn.tormerio.base.tabs.message_center;

import android.view.View;

final class AttachmentClickListener implements View.OnClickListener {
	private final MessageCenterAdapter adapter;
	private final String attachmentLink;
	private final long messageId;
	
	AttachmentClickListener(MessageCenterAdapter adapter2, String attachmentLink2, long messId) {
		this.adapter = adapter2;
		this.attachmentLink = attachmentLink2;
		this.messageId = messId;
	}

	@Override
	public final void onClick(View arg0) {
		adapter.downloadAttachment(attachmentLink, messageId);
	}
}
