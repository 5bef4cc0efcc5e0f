/*
 * When a comment row is long-pressed, opens a two-button dialog with confirm on the left and quit
 * on the right. It gives the dialog a ReviewDeleteDialogListener, which reads this listener's
 * adapter and position. Returning false reports the long press as not consumed.
 */
package cn.tormerio.shell.tabs.member.layout1.review;

import android.view.View;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.shell.jiaodaipingtaiO2O.R;

/**
 * 长按弹窗监听类
 */
final class ReviewItemLongClickListener implements View.OnLongClickListener {
	
	final ReviewAdapter adapter;
	
	final int position;

	ReviewItemLongClickListener(ReviewAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onLongClick(View view) {
		CommonDialog dialog = new CommonDialog(adapter.context, 2);
		dialog.show();
		dialog.setDialogMessage(R.string.is_delete);
		dialog.setDialogLeftButText(R.string.sure);
		dialog.setDialogRightButText(R.string.quit);
		dialog.setDialogBtClickinterfaceListen(new ReviewDeleteDialogListener(this, dialog));
		return false;
	}
}
