/*
 * Per-row cache of child views, stored as the row view's tag so that getView can fill a recycled
 * row without looking up its children again.
 */
package cn.tormerio.base.tabs.message_center;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class MessageViewHolder {

	public TextView titleLabel;

	public TextView infoLabel;

	public ImageView messageReadImage;

	public ImageView statusImage;

	public TextView bodyLabel;
	
	public ImageView thumbnailImage;
	
	public ProgressBar progressBar;
	
	public LinearLayout attachmentLayout;
	
	public Button openFileButton;
	
	public Button downloadFileButton;
	
	/**
	 * Row kind: 1 is incoming, 2 is outgoing and 0 is the empty placeholder. getView reuses a
	 * holder only when this value matches.
	 */
	private int type=1;//1：接收  2：发送  0:空白

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}
	
	
}
