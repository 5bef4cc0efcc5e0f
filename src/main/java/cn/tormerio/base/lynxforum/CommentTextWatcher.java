/*
 * Keeps the detail fragment's comment counter in step with its input: on every text change it
 * shows the current length of the fragment's comment field over 1000.
 */
package cn.tormerio.base.lynxforum;

import android.text.Editable;
import android.text.TextWatcher;

/** 回复输入框字数统计 */
final class CommentTextWatcher implements TextWatcher {
    final LynxforumLayout1DetailFragment fragment;

    CommentTextWatcher(LynxforumLayout1DetailFragment lynxforumLayout1DetailFragment) {
        fragment = lynxforumLayout1DetailFragment;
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
        // Reads the whole text from the field rather than the arguments; 12 characters shows
        // 12/1000. Length counts UTF-16 chars, and nothing here blocks going past 1000.
        int length = fragment.commentEditText.getText().toString().length();
        fragment.commentCountText.setText((new StringBuilder()).append(length)
                .append("/1000").toString());
    }
}
