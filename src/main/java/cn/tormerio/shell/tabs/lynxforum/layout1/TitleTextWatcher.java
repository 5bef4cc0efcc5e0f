/*
 * Text watcher for the post title field; unlike ContentTextWatcher, it updates no counter and
 * changes no fragment state in any of its three callbacks.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.text.Editable;
import android.text.TextWatcher;

final class TitleTextWatcher implements TextWatcher {
    final LynxforumLayout1ListFragment fragment;

    TitleTextWatcher(LynxforumLayout1ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        fragment.titleEdit.getText().toString().length();
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int start,
            int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int start, int before,
            int count) {
    }
}
