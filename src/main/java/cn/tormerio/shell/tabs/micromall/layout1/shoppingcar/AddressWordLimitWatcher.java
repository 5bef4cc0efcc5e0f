/*
 * Keeps the address input of MicroMallLayout1CarSubmitOrderFragment at no more than 30 words by
 * undoing the latest edit at the cursor. beforeTextChanged saves the text, and afterTextChanged
 * counts its words with CommonUtils.getWordCount.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.CommonUtils;

/** TextWatcher that limits address field to 30 words */
final class AddressWordLimitWatcher implements TextWatcher {
	private CharSequence previousText;
	final MicroMallLayout1CarSubmitOrderFragment fragment;
	private int selectionStart;
	private int selectionEnd;

	AddressWordLimitWatcher(MicroMallLayout1CarSubmitOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { previousText = s; }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		selectionStart = fragment.addressInput.getSelectionStart();
		selectionEnd = fragment.addressInput.getSelectionEnd();
		// Past the limit, the character just before the cursor is cut. With the cursor at 31,
		// delete(30, 31) runs, the text is set back and the cursor returns to 30.
		if (CommonUtils.getWordCount(previousText.toString()) > 30) {
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart - 1;
			fragment.addressInput.setText(s);
			fragment.addressInput.setSelection(tempSelection);
		}
	}
}
