/*
 * Limits the name input of MicroMallLayout1CarSubmitOrderFragment. The text saved in
 * beforeTextChanged is counted with CommonUtils.getWordCount, and above 15 words the character
 * before the cursor is removed.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.CommonUtils;

/** TextWatcher that limits the name field to 15 words */
final class NameWordLimitWatcher implements TextWatcher {
	private CharSequence previousText;
	final MicroMallLayout1CarSubmitOrderFragment fragment;
	private int selectionStart;
	private int selectionEnd;

	NameWordLimitWatcher(MicroMallLayout1CarSubmitOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { previousText = s; }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		selectionStart = fragment.nameInput.getSelectionStart();
		selectionEnd = fragment.nameInput.getSelectionEnd();
		if (CommonUtils.getWordCount(previousText.toString()) > 15) {
			// With the cursor at 16, delete(15, 16) drops that character, the edited text is set
			// back on the input and the cursor returns to 15.
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart - 1;
			fragment.nameInput.setText(s);
			fragment.nameInput.setSelection(tempSelection);
		}
	}
}
