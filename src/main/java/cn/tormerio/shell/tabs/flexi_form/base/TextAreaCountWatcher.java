/*
 * Text watcher for the multi-line field that records the caret and selection and passes the text
 * captured in beforeTextChanged to CommonUtils.getWordCount. FlexiFormTextAreaView.LimiteWord
 * attaches it.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.CommonUtils;

/**
 * 可自定义表单-多行输入-输入监听
 */

final class TextAreaCountWatcher implements TextWatcher {

	private CharSequence previousText;
	private int selStart, selEnd;
	private final FlexiFormTextAreaView owner;

	TextAreaCountWatcher(FlexiFormTextAreaView flexiFormTextAreaView) {
		this.owner = flexiFormTextAreaView;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		selStart =  owner.inputEdit.getSelectionStart();
		selEnd = owner.inputEdit.getSelectionEnd();
		// 只计算字数，不做截断
		CommonUtils.getWordCount(previousText.toString());

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Stores the sequence passed in, which afterTextChanged then counts.
		previousText = s;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

}
