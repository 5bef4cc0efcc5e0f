package cn.tormerio.base.product_level3;

import cn.tormerio.base.views.DialogItemsListener;
import cn.tormerio.base.views.ShareItemsDialog;
import cn.tormerio.shell.base.share.ShareTargets;

/**
 * 商家详情的分享框：选了哪一项就把分享内容和图片交给它，第7项取消
 */
final class ShareDialogClickListener implements DialogItemsListener {
	final Product_Level3Layout1ShopDetailFragment fragment;
	final ShareItemsDialog dialog;

	ShareDialogClickListener(Product_Level3Layout1ShopDetailFragment fragment, ShareItemsDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	private void share(int item) {
		dialog.dismiss();
		ShareTargets.share(fragment.activity, item, fragment.getShareDesContent(), fragment.getSharePicLocalPath());
	}

	@Override
	public final void DialogItems1OnClick() {
		share(1);
	}

	@Override
	public final void DialogItems2OnClick() {
		share(2);
	}

	@Override
	public final void DialogItems3OnClick() {
		share(3);
	}

	@Override
	public final void DialogItems4OnClick() {
		share(4);
	}

	@Override
	public final void DialogItems5OnClick() {
		share(5);
	}

	@Override
	public final void DialogItems6OnClick() {
		share(6);
	}

	@Override
	public final void DialogItems7OnClick() {
		dialog.dismiss();
	}

	@Override
	public final void callBack() {
		dialog.dismiss();
	}
}
