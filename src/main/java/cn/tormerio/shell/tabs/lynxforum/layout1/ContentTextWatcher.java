/*
 * Keeps the post body's character counter current: on every change it reads the full text of
 * contentEdit and writes its length, followed by "/1000", into numberText.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.text.Editable;
import android.text.TextWatcher;

final class ContentTextWatcher implements TextWatcher {
    final LynxforumLayout1ListFragment fragment;

    ContentTextWatcher(LynxforumLayout1ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int start,
            int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int start, int before,
            int count) {
        // Reads the field itself rather than the callback arguments, so the count covers the whole
        // text, e.g. "hello" shows "5/1000".
        int length = fragment.contentEdit.getText().toString().length();
        fragment.numberText.setText((new StringBuilder()).append(length)
                .append("/1000").toString());
    }
}
