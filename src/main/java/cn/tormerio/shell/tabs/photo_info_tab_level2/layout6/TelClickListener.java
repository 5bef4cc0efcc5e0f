/*
 * Click handler for a list row's phone button: holds the adapter and that row's PageInfo, and on
 * click starts a CALL intent with a "tel:" URI from the adapter's context, only when a phone
 * number is set; any exception is swallowed.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.vo.PageInfo;

final class TelClickListener implements View.OnClickListener {
	final InfoListAdapter adapter;
	final PageInfo info;

	TelClickListener(InfoListAdapter infoListAdapter, PageInfo myInfo) {
		adapter = infoListAdapter;
		info = myInfo;
	}

	@Override
	public final void onClick(View arg0) {
		try {
			if (info != null && !TextUtils.isEmpty(info.getPhone())) {
				String uri = "tel:" + info.getPhone();
				Intent telIntent = new Intent("android.intent.action.CALL",
						Uri.parse(uri));
				adapter.context.startActivity(telIntent);
			}
		} catch (Exception e) {
		}
	}
}
