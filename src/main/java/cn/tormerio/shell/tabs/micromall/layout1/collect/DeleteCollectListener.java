/*
 * Handles the delete dialog for one list position: the left button deletes that row from the
 * database and from the fragment's list, refreshes the adapter and reloads from the database,
 * while the right button only closes the dialog.
 */
package cn.tormerio.shell.tabs.micromall.layout1.collect;

import cn.tormerio.base.views.CommonDialog;
import cn.tormerio.base.views.DialogListener;

final class DeleteCollectListener implements DialogListener {
	final Micro_MallLayout1FragmentCollet fragment;
	final CommonDialog dialog;
	final int position;

	DeleteCollectListener(Micro_MallLayout1FragmentCollet fragment, CommonDialog dialog, int position) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public final void DialogLeftBTOnClick() {
	    try {
	        // The database delete comes first because it takes the entity from the list at this
	        // position; after the remove, the index would point at another row.
	        fragment.ShoppingCartDao.delete(fragment.mPageInfoList.get(position));
	        fragment.mPageInfoList.remove(position);
	        // 数据一发生变化,就刷新
	        fragment.collet_Adapter.notifyDataSetChanged();
	        // 再次重新请求数据，刷新页面
	        fragment.initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
		// Sits outside the try, so the dialog closes even when the delete or the reload throws.
		dialog.DialgCancel();

	}

	@Override
	public final void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public final void DialogOneButton() {
	}

	@Override
	public final void callBack() {
	}
}
