/*
 * Dials the phone number of the detail fragment's current branch when the call button is clicked.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout4;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

final class CallClickListener implements View.OnClickListener {
	final Branches_Enquiry_layout4DetailFragment fragment;

	CallClickListener(Branches_Enquiry_layout4DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Nothing happens if there is no branch or its phone is empty.
		if (fragment.infors != null) {
			if (!TextUtils.isEmpty(fragment.infors.getPhone())) {
				// ACTION_CALL places the call directly; for example, a phone value of 12345
				// becomes the URI tel:12345.
				Intent intent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + fragment.infors.getPhone()));
				fragment.context.startActivity(intent);

			}
		}
	}
}
