/*
 * Message provider that keeps a lazily created registry of progress bars keyed by message id. It
 * drops a message's bar before the base class deletes that message or changes its status.
 */
package cn.tormerio.base.tabs.message_center;

import android.content.Context;
import android.widget.ProgressBar;

import cn.tormerio.apn.client.MessageProvider;

public final class ProgressMessageProvider extends MessageProvider {
	private ProgressBarRegistry progressBars;

	public ProgressMessageProvider(Context context, String tabId, boolean accendingOrder) {
		super(context,  tabId,  accendingOrder);
	}

	public final void addProgressBar(long mid, ProgressBar view) {
		// Negative ids and null views are ignored, so the registry never holds them.
		if (mid < 0 || null == view) {
			return;
		}

		if (null == progressBars) {
			this.progressBars = new ProgressBarRegistry();
		}

		this.progressBars.putProgressBar(mid, view);

	}

	@Override
	public final synchronized void deleteMessageById(long messageId) {
		deleteProgressBar(messageId);
		super.deleteMessageById(messageId);
	}

	public final void deleteProgressBar(long mid) {
		if (mid < 0 || null == this.progressBars) {
			return;
		}

		this.progressBars.deleteProgressBar(mid);
	}

	public final ProgressBar findProgressBarById(long mid) {
		// Returns null when there is no registry or it is empty, without asking the registry.
		return null != this.progressBars && this.progressBars.getSize() > 0 ? this.progressBars
				.findProgressBarById(mid) : null;
	}

	public final void progressBarListDebug() {
		if (null == this.progressBars) {
			return;
		}

		this.progressBars.debug();
	}

	@Override
	public final synchronized void setMessageStatus(long messageId, int status) {
		// Any status change removes the bar first, so a message whose status was updated no longer
		// has a tracked progress bar.
		deleteProgressBar(messageId);
		super.setMessageStatus(messageId, status);
	}
}
