/*
 * Keeps an email field within owner.limitLen words: the text recorded before each edit is counted
 * afterwards, and if it is over the limit the character before the cursor is removed.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.CommonUtils;

/**
 * 可自定义表单-E-MAIL-输入限制监听
 */

final class EmailWordLimitWatcher implements TextWatcher {
	
	/**
	 * Read by afterTextChanged, so it depends on beforeTextChanged having run first for each edit.
	 */
	private CharSequence previousText;
	private int selStart, selEnd;
	private final FlexiFormEmailView owner;
     
	EmailWordLimitWatcher(FlexiFormEmailView flexiFormEmailView){
		this.owner = flexiFormEmailView;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		selStart = owner.inputEdit.getSelectionStart();
		selEnd = owner.inputEdit.getSelectionEnd();
		if (CommonUtils.getWordCount(previousText.toString()) > owner.limitLen) {
			// With the cursor at 10, this deletes range 9 to 10, the one character just before the
			// cursor.
			s.delete(selStart - 1, selEnd);
			int tempSelection = selStart - 1;
			owner.inputEdit.setText(s);
			owner.inputEdit.setSelection(tempSelection);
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
