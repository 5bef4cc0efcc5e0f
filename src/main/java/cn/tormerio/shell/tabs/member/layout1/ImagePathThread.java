/*
 * Turns a content Uri into a file path off the UI thread. It queries the _data column and keeps
 * the first row's path only if it ends in jpg or png. It then hands that path to fragment.mHandler
 * as a what=1 message.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

/** 选取的图片文件路径线程 */
final class ImagePathThread extends Thread {
	final MemberLayout1Fragment	fragment;
	final Uri					uri;

	ImagePathThread(MemberLayout1Fragment fragment, Uri uri) {
		this.fragment = fragment;
		this.uri = uri;
	}

	public final void run() {
		try {
			String[] projection = new String[] { "_data" };
			Cursor cursor = fragment.getActivity().managedQuery(uri, projection, null, null, null);
			if (cursor != null) {
				fragment.getActivity().getContentResolver();
				int i = cursor.getColumnIndexOrThrow("_data");
				// On an empty cursor getString throws, and the catch below ends the thread without
				// sending anything.
				cursor.moveToFirst();
				String path = cursor.getString(i);
				// The suffix test is case-sensitive, so a path ending in JPG is dropped.
				if (TextUtils.isEmpty(path) || !path.endsWith("jpg") && !path.endsWith("png")) {
					return;
				}
				Message message = new Message();
				message.obj = path;
				message.what = 1;
				fragment.mHandler.sendMessage(message);
				return;
			}
		} catch (Exception exception) {
			return;
		}
	}
}
