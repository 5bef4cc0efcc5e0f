/*
 * Removes one character before the caret of AppsFlexiFormSinEdit's editText whenever
 * CommonUtils.getWordCount of the text captured in beforeTextChanged exceeds a fixed 20.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.CommonUtils;

/**
 * 可自定义表单-表单输入-输入字数限制监听
 */

final class SingleEditWordLimitWatcher implements TextWatcher {

	private CharSequence previousText;
	private int selStart, selEnd;
	private final AppsFlexiFormSinEdit owner;

	SingleEditWordLimitWatcher(AppsFlexiFormSinEdit flexiFormSinEdit) {
		this.owner = flexiFormSinEdit;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		selStart = owner.editText.getSelectionStart();
		selEnd = owner.editText.getSelectionEnd();
		if (CommonUtils.getWordCount(previousText.toString()) > 20) {
			// Deletes from one before the caret to the selection end. For example, with the caret
			// at 8 and no selection, index 7 is dropped. setText resets the caret, so it is put
			// back at 7.
			s.delete(selStart - 1, selEnd);
			int tempSelection = selStart - 1;
			owner.editText.setText(s);
			owner.editText.setSelection(tempSelection);
		}

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		previousText = s;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

}
