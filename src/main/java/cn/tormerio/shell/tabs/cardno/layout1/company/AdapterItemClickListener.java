/*
 * Click listener tied to one row position: on click it stores that position as the view's tag,
 * then hands the view to the adapter's onClick.
 */
package cn.tormerio.shell.tabs.cardno.layout1.company;

import android.view.View;

/** 分店图片的点击：把位置交给适配器 */
final class AdapterItemClickListener implements View.OnClickListener {
	final CardNoLayout1CompanyDetilAdapter adapter;
	final int position;

	AdapterItemClickListener(CardNoLayout1CompanyDetilAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		view.setTag(position);
		adapter.onClick(view);
	}
}
