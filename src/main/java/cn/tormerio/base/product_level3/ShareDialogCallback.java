/*
 * Listens to the share dialog on the group detail screen. When an item is chosen it closes the
 * dialog, then passes the item index, the fragment's share text and its local picture path to
 * ShareTargets.
 */
package cn.tormerio.base.product_level3;

import cn.tormerio.base.views.ShareItemsDialog;
import cn.tormerio.shell.base.share.ShareItemsListener;
import cn.tormerio.shell.base.share.ShareTargets;

/**
 * 团购详情的分享框：选了哪一项就把分享内容和图片交给它，第7项取消
 */
final class ShareDialogCallback extends ShareItemsListener {
	final Product_Level3Layout1GroupDetailFragment fragment;

	ShareDialogCallback(Product_Level3Layout1GroupDetailFragment fragment, ShareItemsDialog dialog) {
		super(dialog);
		this.fragment = fragment;
	}

	@Override
	protected void share(int item) {
		// The dialog is closed first, before the share target is started.
		dialog.dismiss();
		ShareTargets.share(fragment.activity, item, fragment.getShareDesContent(), fragment.getSharePicLocalPath());
	}
}
